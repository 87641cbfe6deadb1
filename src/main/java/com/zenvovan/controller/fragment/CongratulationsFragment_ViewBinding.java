/*
 * Binds the twelve view fields of CongratulationsFragment to views found by id in a given view
 * tree, and unbind releases them. The constructor must finish before the fragment touches any
 * bound view, and after unbind all twelve fields are null.
 */
package com.zenvovan.controller.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchengriddo.R;

public class CongratulationsFragment_ViewBinding implements Unbinder {
    private CongratulationsFragment target;

    /**
     * Each id is looked up in source with a type check. A missing view or wrong class throws an
     * error naming the field, so a layout that drops or changes one of these ids fails here rather
     * than later.
     */
    public CongratulationsFragment_ViewBinding(CongratulationsFragment target, View source) {
        this.target = target;

        target.llRate = Utils.findRequiredViewAsType(source, R.id.llRate, "field 'llRate'", LinearLayout.class);
        target.llMainMenu = Utils.findRequiredViewAsType(source, R.id.llMainMenu, "field 'llMainMenu'", LinearLayout.class);
        target.llContinue = Utils.findRequiredViewAsType(source, R.id.llContinue, "field 'llContinue'", LinearLayout.class);
        target.flGift = Utils.findRequiredViewAsType(source, R.id.flGift, "field 'flGift'", FrameLayout.class);
        target.llGiftTake = Utils.findRequiredViewAsType(source, R.id.llGiftTake, "field 'llGiftTake'", LinearLayout.class);
        target.llGiftTaken = Utils.findRequiredViewAsType(source, R.id.llGiftTaken, "field 'llGiftTaken'", LinearLayout.class);
        target.tvTakeRewardAndWaiting = Utils.findRequiredViewAsType(source, R.id.tvTakeRewardAndWaiting, "field 'tvTakeRewardAndWaiting'", TextView.class);
        target.tvAdReward = Utils.findRequiredViewAsType(source, R.id.tvAdReward, "field 'tvAdReward'", TextView.class);
        target.ivCongrats = Utils.findRequiredViewAsType(source, R.id.ivCongrats, "field 'ivCongrats'", ImageView.class);
        target.ivCupBg = Utils.findRequiredViewAsType(source, R.id.ivCupBg, "field 'ivCupBg'", ImageView.class);
        target.ivCup = Utils.findRequiredViewAsType(source, R.id.ivCup, "field 'ivCup'", ImageView.class);
        target.tvCongratsInfo = Utils.findRequiredViewAsType(source, R.id.tvCongratsInfo, "field 'tvCongratsInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        CongratulationsFragment target = this.target;
        // Because target is cleared first, a second unbind throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the old views, so any later use
        // of them meets null.
        target.llRate = null;
        target.llMainMenu = null;
        target.llContinue = null;
        target.flGift = null;
        target.llGiftTake = null;
        target.llGiftTaken = null;
        target.tvTakeRewardAndWaiting = null;
        target.tvAdReward = null;
        target.ivCongrats = null;
        target.ivCupBg = null;
        target.ivCup = null;
        target.tvCongratsInfo = null;
    }
}
