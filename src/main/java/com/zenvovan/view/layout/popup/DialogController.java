/*
 * Hosts the game's popups as full-size children stacked in one FrameLayout, opening and closing
 * them in response to host events. Every dialog it creates gets the shared dismissListener, and
 * when a dialog's exit animation ends it reports its DialogType, which removeDialog uses to drop
 * the first matching child. The controller listens to the host only while it is attached to a
 * window. gameOverPending marks an open game-over dialog; while it is set, back and close events
 * only close a shop opened over it instead of replacing everything with the exit dialog.
 */
package com.zenvovan.view.layout.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvovan.controller.activity.MainActivity;
import com.zenvovan.controller.fragment.CongratulationsFragment;
import com.zenvovan.events.AppEventListener;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.helper.PreferenceStore;
import com.zenvovan.network.NetworkUtils;
import com.zenvovan.view.layout.BottomBarLayout;
import com.zenvovan.view.layout.HeaderLayout;

public class DialogController
        extends FrameLayout
        implements AppEventListener
{
    private FrameLayout.LayoutParams childParams;
    private ActivityHost navigator;

    /**
     * The lambda routes the type a dialog reports back into removeDialog.
     */
    private DialogListener dismissListener =
            type -> DialogController.this.removeDialog(type);

    /**
     * Set after a timeout shows the game-over dialog, and cleared when that dialog reports its
     * dismissal.
     */
    private boolean gameOverPending;

    public DialogController(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        navigator = (ActivityHost) context;

        childParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Removes only the first child, in add order, whose class matches the type; CAROUSEL and
     * INSUFFICIENT_DIAMONDS match no branch, so for them, and for a type with no open dialog,
     * nothing is removed.
     */
    private void removeDialog(DialogType type)
    {
        int i;
        for (i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);

            if (child instanceof RatingDialog && type == DialogType.RATING ||
                    child instanceof NoConnectionDialog && type == DialogType.NO_CONNECTION ||
                    child instanceof ExitDialog && type == DialogType.EXIT)
            {
                break;
            }
            else if (child instanceof GameOverDialog && type == DialogType.GAME_OVER) {
                // Closing the game-over dialog lifts the guard, so later back and close events
                // show the exit dialog again.
                gameOverPending = false;
                break;
            } else if (child instanceof WaitForNewLevelsDialog && type == DialogType.WAIT_FOR_NEW_LEVELS ||
                       child instanceof ShopDialog && type == DialogType.SHOP) {
                break;
            }
        }

        // i equals the child count when no dialog of that type is shown
        if (i < getChildCount())
        {
            removeViewAt(i);
        }
    }

    private void showExitDialog()
    {
        ExitDialog layout = new ExitDialog(getContext(), dismissListener);
        addView(layout, childParams);
        layout.show();
    }

    private void showNoConnectionDialog(NoConnectionDialog.NoConnectionReason reason)
    {
        NoConnectionDialog layout = new NoConnectionDialog(getContext(), dismissListener);
        addView(layout, childParams);
        layout.setReason(reason);
        layout.show();
    }


    private void showRatingDialog()
    {
        // Checked when the delayed call runs, so no prompt appears if the user has left the
        // congratulations screen within the two seconds.
        if (navigator.getCurrentFragment() instanceof CongratulationsFragment)
        {
            RatingDialog layout = new RatingDialog(getContext(), dismissListener);
            addView(layout, childParams);
            layout.show();
        }
    }

    public void checkRatingPrompt(int gamesFinishedCount)
    {
        boolean connected = NetworkUtils.isConnected(getContext());

        // Example: with the user not yet rated and a connection, counts 10, 15 and 20 qualify; 5
        // is below 10, and 12 is not a multiple of 5.
        if (!PreferenceStore.getInstance(getContext()).isUserRated() &&
                gamesFinishedCount >= 10 && gamesFinishedCount % 5 == 0 && connected)
        {
            // Posted to run 2000 ms later on the view's UI thread.
            postDelayed(this::showRatingDialog, 2000);
        }
    }

    public boolean hasDialogs()
    {
        return getChildCount() > 0;
    }

    @Override
    public void onEvent(int eventId, Object... args)
    {
        if (eventId == CongratulationsFragment.EVENT_SHOWN)
        {
            // The finished-games count is the second argument and must be an Integer for the
            // unboxing cast.
            checkRatingPrompt((int) args[1]);
        } else if (eventId == BottomBarLayout.EVENT_NO_CONNECTION_AD) {
            showNoConnectionDialog((NoConnectionDialog.NoConnectionReason) args[0]);
        } else if (eventId == CongratulationsFragment.EVENT_CONNECTION_CHECK) {
            showNoConnectionDialog((NoConnectionDialog.NoConnectionReason) args[0]);
        }
        else if (eventId == HeaderLayout.closeEventId || eventId == MainActivity.ACTION_GO_BACK)
        {
            if (gameOverPending) {
                // Only the topmost child is checked; with no children getChildAt returns null, and
                // nothing is removed.
                View child = getChildAt(getChildCount() - 1);
                if (child instanceof ShopDialog) {
                    removeDialog(DialogType.SHOP);
                }
            } else {
                // Open dialogs are cleared first, so the exit dialog is the only one shown.
                removeAllViews();
                showExitDialog();
            }
        } else if (eventId == BottomBarLayout.EVENT_NOT_ENOUGH_COINS) {
            showShopDialog();
        } else if (eventId == HeaderLayout.balanceEventId) {
            showShopDialog();
        } else if (eventId == HeaderLayout.timeoutEventId) {
            // The game-over dialog replaces any open dialog, and the flag is set only after it has
            // been added.
            removeAllViews();
            showGameOverDialog();
            gameOverPending = true;
        }
    }

    public void showGameOverDialog()
    {
        GameOverDialog gameOverDialog = new GameOverDialog(getContext(), dismissListener);
        addView(gameOverDialog, childParams);
        gameOverDialog.show();
    }

    public void showShopDialog()
    {
        ShopDialog shopDialog = new ShopDialog(getContext(), dismissListener);
        addView(shopDialog, childParams);
        shopDialog.show();
    }

    public void showWaitForNewLevelsDialog() {
        WaitForNewLevelsDialog waitForNewLevelsDialog = new WaitForNewLevelsDialog(getContext(), dismissListener);
        addView(waitForNewLevelsDialog, childParams);
        waitForNewLevelsDialog.show();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // Pairs with onDetachedFromWindow, so the controller is a host listener only while
        // attached.
        if (navigator != null) navigator.addListener(this);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        if (navigator != null) navigator.removeListener(this);
    }

    @Override
    public void removeAllViews()
    {
        super.removeAllViews();
    }

    public interface DialogListener
    {
        void onDialogDismissed(DialogType dialog);
    }

    /**
     * Dialogs send these to name themselves on dismissal; removeDialog handles six of the eight
     * values.
     */
    public enum DialogType {
        EXIT,
        NO_CONNECTION,
        RATING,
        CAROUSEL,
        INSUFFICIENT_DIAMONDS,
        GAME_OVER,
        WAIT_FOR_NEW_LEVELS,
        SHOP
    }
}
