/*
 * Shows a small popup with a waiting or ready message that hides itself. showWindow marks it as
 * shown and animates it in. setStatus picks the message and restarts a delayed handler message,
 * whose arrival calls hideWindow. hideWindow animates the popup out, sets it GONE, informs the
 * DismissListener and clears the shown flag.
 */
package com.zenvovan.view.layout.window;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.wordsearchengriddo.R;

public class OmegaTvReadyWindowLayout extends FrameLayout {

    public enum ReadyStatus {
        WAITING,
        READY
    }

    @BindView(R.id.tvMessage) TextView tvMessage;

    private DismissListener dismissListener;
    /**
     * The flag is true from the start of showWindow until the hide animation finishes, so
     * isShowing still reports true while the popup fades out.
     */
    private boolean shown;

    /**
     * Any message this handler receives hides the window. In this class only setStatus sends one,
     * with what equal to 0.
     */
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideWindow();
        }
    };

    public interface DismissListener {
        void onDismiss();
    }

    public OmegaTvReadyWindowLayout(Context context, DismissListener dismissListener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.omega_tv_ready_window_popup, this);
        ButterKnife.bind(this);
        // Children are not clipped to this view's bounds or padding, so content drawn past them
        // stays visible.
        setClipChildren(false);
        setClipToPadding(false);
        this.dismissListener = dismissListener;
        setVisibility(INVISIBLE);
    }

    public void hideWindow() {
        animate()
                .setDuration(250)
                .scaleY(1.1f)
                .scaleX(1.1f)
                .alpha(0f)
                .withEndAction(() -> {
                    setVisibility(GONE);
                    dismissListener.onDismiss();
                    shown = false;
                })
                .start();
    }

    public boolean isShowing() {
        return shown;
    }

    public void setStatus(ReadyStatus status) {
        if(status == ReadyStatus.WAITING) {
            tvMessage.setText(R.string.omega_tv_window_popup_status_waiting_message);
        } else if(status == ReadyStatus.READY) {
            tvMessage.setText(R.string.omega_tv_window_popup_status_ready_message);
        }

        // Hide the window automatically after five seconds.
        hideHandler.removeMessages(0);
        hideHandler.sendEmptyMessageDelayed(0, 5000);
    }

    public void showWindow() {
        shown = true;
        setVisibility(INVISIBLE);
        setScaleX(1.1f);
        setScaleY(1.1f);
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate()
                .setDuration(250)
                .scaleY(1f)
                .scaleX(1f)
                .alpha(1f)
                .start();
    }
}
