/*
 * Tells the player that an Internet connection is needed, with the text picked by a reason. The
 * controller adds it, calls setReason and then show; Okay or a tap on the root layout runs the
 * reverse animation, after which it reports NO_CONNECTION so the controller removes it.
 */
package com.zenvovan.view.layout.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.wordsearchengriddo.R;

public class NoConnectionDialog extends FrameLayout implements View.OnClickListener {
    @BindView(R.id.tvText)
    TextView tvText;

    @BindView(R.id.btnOkay)
    Button btnOkay;

    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;

    private DialogController.DialogListener dismissListener;

    public NoConnectionDialog(Context context, DialogController.DialogListener dismissListener)
    {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.dialog_no_connection, this);
        ButterKnife.bind(this);

        this.dismissListener = dismissListener;

        btnOkay.setOnClickListener(this);
        rlRoot.setOnClickListener(this);

        // Hidden until show starts the scale and fade-in.
        setVisibility(GONE);
    }

    private void dismiss()
    {
        animate()
                .setDuration(250)
                .scaleY(1.1f)
                .scaleX(1.1f)
                .alpha(0.0f)
                .withEndAction(() ->
                               {
                                   setVisibility(GONE);
                                   // Reported after the 250 ms fade, so the controller removes a
                                   // view that is already hidden.
                                   dismissListener.onDialogDismissed(DialogController.DialogType.NO_CONNECTION);
                               })
                .start();
    }

    public void setReason(NoConnectionReason reason)
    {
        // Each of the three reasons sets its own message; a null reason matches no branch and
        // leaves tvText as inflated.
        if (reason == NoConnectionReason.MAGIC_USE)
        {
            tvText.setText("You need to have an Internet Connection to use this Alien Technology");
        }
        else if (reason == NoConnectionReason.AD_WATCH)
        {
            tvText.setText("MarsTV is not a cable vector_tv_ad, it is like Netflix and Youtube which requires an Internet Connection. Duh");
        }
        else if (reason == NoConnectionReason.BONUS_CATCH)
        {
            tvText.setText("You need to have an Internet Connection to get a REWARD from a Martian Alien");
        }
    }

    public void show()
    {
        // Start values are applied while invisible, then it shrinks from 1.1 to 1.0 scale while
        // fading in over 250 ms.
        setVisibility(INVISIBLE);
        setScaleX(1.1f);
        setScaleY(1.1f);
        setAlpha(0.0f);
        setVisibility(VISIBLE);

        animate()
                .setDuration(250)
                .scaleY(1.0f)
                .scaleX(1.0f)
                .alpha(1.0f)
                .start();
    }

    @Override
    public void onClick(View source)
    {
        if (btnOkay == source)
        {
            dismiss();
        }
        else if (rlRoot == source)
        {
            dismiss();
        }
    }

    /**
     * Callers pass one of these, for example GameOverDialog sends AD_WATCH, through the
     * no-connection event to choose the message.
     */
    public enum NoConnectionReason
    {
        MAGIC_USE,
        AD_WATCH,
        BONUS_CATCH
    }
}
