/*
 * Overlays one OmegaTvReadyWindowLayout above an anchor view while a level is in progress. It
 * listens to host events. A level start sets gameActive, and the congratulations screen clears it.
 * An ad-watch status event shows the window with that status, but only while gameActive is true.
 * The window is added as a child on each show and removed again by its dismiss callback.
 */
package com.zenvovan.view.layout.window;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenvovan.controller.fragment.CongratulationsFragment;
import com.zenvovan.controller.fragment.GameFragment;
import com.zenvovan.events.AppEventListener;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.view.layout.BottomBarLayout;

public class WindowContainerLayout extends FrameLayout implements AppEventListener {


    private ActivityHost host;

    private OmegaTvReadyWindowLayout readyWindow;
    private OmegaTvReadyWindowLayout.DismissListener dismissListener = new OmegaTvReadyWindowLayout.DismissListener() {
        @Override
        public void onDismiss() {
            removeView(readyWindow);
        }
    };

    private boolean gameActive;
    private LinearLayout anchorView;

    public WindowContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context has to implement ActivityHost. The window is created once here and reused
        // for every show.
        host = (ActivityHost) context;
        readyWindow = new OmegaTvReadyWindowLayout(context, dismissListener);
    }

    public void setAnchorView(LinearLayout anchorView) {
        this.anchorView = anchorView;
    }

    public void hideReadyWindow() {
        if(this.readyWindow.isShowing()) {
            this.readyWindow.hideWindow();
        }
    }

    public void showReadyWindow(OmegaTvReadyWindowLayout.ReadyStatus status) {


        // A WAITING update is dropped while the window is showing. READY always goes through,
        // replacing the message and restarting the hide countdown.
        if(this.readyWindow.isShowing() && status == OmegaTvReadyWindowLayout.ReadyStatus.WAITING) return;

        // Any previous child is cleared first, so the reused window is not added to this container
        // a second time.
        removeAllViews();
        readyWindow.setStatus(status);
        int[] location = new int[2];

        // anchorView has to be set through setAnchorView before this runs.
        anchorView.getLocationInWindow(location);

        // The window is measured with unspecified specs so it reports its natural size before it
        // is laid out.
        int measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        this.readyWindow.measure(measureSpec, measureSpec);

        // Place the window above the anchor, centered horizontally on it.
        int y = location[1] - this.readyWindow.getMeasuredHeight() - anchorView.getHeight();
        // For example, an anchor at x=100 that is 200 wide, with a window 300 wide, gives x = 100
        // - (300 - 200) / 2 = 50.
        int x = location[0] - (this.readyWindow.getMeasuredWidth() - anchorView.getWidth()) / 2;

        this.readyWindow.setX(x);
        this.readyWindow.setY(y);


        addView(this.readyWindow);
        readyWindow.showWindow();
    }

    @Override
    public void onEvent(int eventCode, Object... args) {
        if(BottomBarLayout.EVENT_AD_WATCH_STATUS == eventCode) {
            // args[0] has to be a ReadyStatus, or this cast throws.
            OmegaTvReadyWindowLayout.ReadyStatus status = (OmegaTvReadyWindowLayout.ReadyStatus) args[0];
            if(gameActive) {
                showReadyWindow(status);
            }
        } else if (GameFragment.EVENT_LEVEL_START == eventCode) {
            gameActive = true;
        } else if(CongratulationsFragment.EVENT_SHOWN == eventCode) {
            gameActive = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The container registers for host events while attached and unregisters on detach.
        if(host != null)
            host.addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(host != null)
            host.removeListener(this);
    }
}
