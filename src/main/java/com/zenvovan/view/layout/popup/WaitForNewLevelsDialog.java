/*
 * Shows an overlay, hidden by default, that tells the player to wait for new levels. show animates
 * it from 110% scale and zero alpha to normal over 250 ms. Tapping either the okay button or the
 * root area calls dismiss, which plays the reverse animation and then reports WAIT_FOR_NEW_LEVELS
 * to the DialogListener.
 */
package com.zenvovan.view.layout.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.wordsearchengriddo.R;

public class WaitForNewLevelsDialog extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.btnOkay) Button btnOkay;
    @BindView(R.id.rlRoot) RelativeLayout rlRoot;


    private DialogController.DialogListener dialogListener;

    public WaitForNewLevelsDialog(Context context, DialogController.DialogListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dialog_wait_for_new_levels, this);
        ButterKnife.bind(this);
        dialogListener = listener;
        btnOkay.setOnClickListener(this);
        rlRoot.setOnClickListener(this);
        setVisibility(GONE);
    }

    protected void dismiss() {
        animate()
                .setDuration(250)
                .scaleY(1.1f)
                .scaleX(1.1f)
                .alpha(0f)
                .withEndAction(() -> {
                    // The listener learns of the dismissal only after the animation ends and the
                    // view is GONE, not when dismiss is called.
                    setVisibility(GONE);
                    dialogListener.onDialogDismissed(DialogController.DialogType.WAIT_FOR_NEW_LEVELS);
                })
                .start();
    }

    public void show() {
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

    @Override
    public void onClick(View v) {
        // The button and the root close the dialog in the same way, and clicks from any other view
        // are ignored.
        if(btnOkay == v) {
            dismiss();
        } else if(rlRoot == v) {
            dismiss();
        }
    }
}
