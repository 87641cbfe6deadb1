/*
 * Asks the user to rate the app after enough finished games. Later only dismisses; Rate reads the
 * selected star count from starSelectionLayout and, above three, opens the rating flow through
 * ShareHelper and records that the user rated, which stops DialogController from prompting again.
 * After Rate a toast is shown whatever the rating, and the dialog animates out, reporting RATING
 * so the controller removes it. In this class only the two buttons get click listeners.
 */
package com.zenvovan.view.layout.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.helper.PreferenceStore;
import com.zenvovan.network.ShareHelper;
import com.zenvovan.view.widget.Toaster;
import com.zenvovan.wordsearchengriddo.R;

public class RatingDialog
        extends FrameLayout
        implements View.OnClickListener
{
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;

    @BindView(R.id.btnRate)
    MaterialButton btnRate;

    @BindView(R.id.btnLater)
    MaterialButton btnLater;

    @BindView(R.id.starSelectionLayout)
    ReviewDialog starSelectionLayout;

    private ActivityHost navigator;
    private DialogController.DialogListener dismissListener;

    public RatingDialog(Context context, DialogController.DialogListener dismissListener)
    {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.dialog_rating, this);
        ButterKnife.bind(this);

        navigator = (ActivityHost) context;

        this.dismissListener = dismissListener;

        btnRate.setOnClickListener(this);
        btnLater.setOnClickListener(this);

        // Stays hidden until show sets up the entry animation.
        setVisibility(GONE);
    }

    public void dismiss()
    {
        animate()
                .setDuration(250)
                .scaleY(1.1f)
                .scaleX(1.1f)
                .alpha(0.0f)
                .withEndAction(
                        () ->
                        {
                            setVisibility(GONE);
                            // The controller removes the view only after the 250 ms exit animation
                            // has ended.
                            dismissListener.onDialogDismissed(DialogController.DialogType.RATING);
                        })
                .start();
    }

    public void show()
    {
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
        if (btnLater == source)
        {
            dismiss();
        }
        else if (btnRate == source)
        {
            int ratingPerformed = starSelectionLayout.getCurrentlySelectedRating();
            // Example: a rating of 4 opens the rating flow and marks the user rated; 3 or less
            // skips both, so the user stays unrated and the prompt can return at a later
            // qualifying count, such as 15 after 10.
            if (ratingPerformed > 3)
            {
                ShareHelper.rateApp(navigator);
                PreferenceStore.getInstance(getContext()).markUserRated();
            }

            // Shown for every rating, low ones included, before the dialog closes.
            Toaster.showMessage(navigator,
                    "\u0420\u0430\u04b3\u043c\u0430\u0442 \u0411\u043e\u0439 \u041e\u0442\u0430! \u0411\u043e\u0448\u0438\u0437 \u041e\u043c\u043e\u043d \u0411\u045e\u043b\u0441\u0438\u043d!");

            dismiss();
        }
    }
}
