/*
 * Confirmation popup for leaving: Okay dismisses it and dispatches EXIT_EVENT through the host,
 * while Continue or a tap on the root layout only dismisses it. It starts GONE; the controller
 * adds it and calls show, which scales and fades it in. dismiss animates it out and then reports
 * EXIT, so the controller removes the view.
 */
package com.zenvovan.view.layout.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.event.listener.NavigationActivity;
import com.zenvovan.wordsearchengriddo.R;

public class ExitDialog
        extends FrameLayout
        implements View.OnClickListener
{
    /**
     * Drawn once from NavigationActivity.generateRequestCode when the class loads; listeners
     * compare incoming event ids with it.
     */
    public static final int EXIT_EVENT = NavigationActivity.generateRequestCode();

    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;

    @BindView(R.id.btnOkay)
    MaterialButton btnOkay;

    @BindView(R.id.btnContinue)
    Button btnContinue;

    @BindView(R.id.llInnerContainer)
    CardView llInnerContainer;

    private ActivityHost navigator;
    private DialogController.DialogListener dismissListener;

    public ExitDialog(Context context, DialogController.DialogListener dismissListener)
    {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.dialog_exit, this);
        ButterKnife.bind(this);

        navigator = (ActivityHost) context;

        this.dismissListener = dismissListener;

        rlRoot.setOnClickListener(this);
        btnContinue.setOnClickListener(this);
        btnOkay.setOnClickListener(this);

        // Kept hidden until show sets the starting values for the entry animation.
        setVisibility(GONE);
    }

    protected void dismiss()
    {
        animate()
                .setDuration(250)
                .scaleY(1.1f)
                .scaleX(1.1f)
                .alpha(0.0f)
                .withEndAction(() ->
                               {
                                   setVisibility(View.GONE);
                                   // Runs only after the 250 ms exit animation, so the view stays
                                   // attached until it has faded out.
                                   dismissListener.onDialogDismissed(DialogController.DialogType.EXIT);
                               })
                .start();
    }

    protected void show()
    {
        // Start values are applied while invisible, then the view shows at 1.1 scale and zero
        // alpha and eases to full size and opacity over 250 ms.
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

            // Sent at once, without waiting for the exit animation to finish.
            navigator.dispatchEvent(EXIT_EVENT);
        }
        else if (rlRoot == source)
        {
            dismiss();
        }
        else if (btnContinue == source)
        {
            dismiss();
        }
    }
}
