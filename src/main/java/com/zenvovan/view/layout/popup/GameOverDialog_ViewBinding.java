/*
 * Butter Knife binding for GameOverDialog: the constructor looks up the three option rows and the
 * card in the source view and assigns them to the target, and unbind nulls them and its own target
 * reference.
 */
package com.zenvovan.view.layout.popup;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchengriddo.R;

public class GameOverDialog_ViewBinding implements Unbinder {
    private GameOverDialog target;

    public GameOverDialog_ViewBinding(GameOverDialog target, View source) {
        this.target = target;

        // Field names differ from their ids (llWatchAdForExtraTime binds llWatchAdFor30Seconds,
        // llBuyExtraTimeForCoin binds llBuy30SecondsForDiamonds), so renaming one side must keep
        // this mapping; missing ids throw at bind time.
        target.llWatchAdForExtraTime = Utils.findRequiredViewAsType(source, R.id.llWatchAdFor30Seconds, "field 'llWatchAdForExtraTime'", LinearLayout.class);
        target.llBuyExtraTimeForCoin = Utils.findRequiredViewAsType(source, R.id.llBuy30SecondsForDiamonds, "field 'llBuyExtraTimeForCoin'", LinearLayout.class);
        target.llRestartGame = Utils.findRequiredViewAsType(source, R.id.llRestartGame, "field 'llRestartGame'", LinearLayout.class);
        target.llInnerContainer = Utils.findRequiredViewAsType(source, R.id.llInnerContainer, "field 'llInnerContainer'", CardView.class);
    }

    @Override
    public void unbind() {
        GameOverDialog target = this.target;
        // A second unbind throws, since the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llWatchAdForExtraTime = null;
        target.llBuyExtraTimeForCoin = null;
        target.llRestartGame = null;
        target.llInnerContainer = null;
    }
}
