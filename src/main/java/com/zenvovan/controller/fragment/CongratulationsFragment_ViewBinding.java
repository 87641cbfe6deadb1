package com.zenvovan.controller.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.a_2;

import com.zenvovan.wordsearchengriddo.R;

public class CongratulationsFragment_ViewBinding implements Unbinder {
    private CongratulationsFragment target;

    public CongratulationsFragment_ViewBinding(CongratulationsFragment target, View source) {
        this.target = target;

        target.llRate = a_2.c(source, R.id.llRate, "field 'llRate'", LinearLayout.class);
        target.llMainMenu = a_2.c(source, R.id.llMainMenu, "field 'llMainMenu'", LinearLayout.class);
        target.llContinue = a_2.c(source, R.id.llContinue, "field 'llContinue'", LinearLayout.class);
        target.flGift = a_2.c(source, R.id.flGift, "field 'flGift'", FrameLayout.class);
        target.llGiftTake = a_2.c(source, R.id.llGiftTake, "field 'llGiftTake'", LinearLayout.class);
        target.llGiftTaken = a_2.c(source, R.id.llGiftTaken, "field 'llGiftTaken'", LinearLayout.class);
        target.tvTakeRewardAndWaiting = a_2.c(source, R.id.tvTakeRewardAndWaiting, "field 'tvTakeRewardAndWaiting'", TextView.class);
        target.tvAdReward = a_2.c(source, R.id.tvAdReward, "field 'tvAdReward'", TextView.class);
        target.ivCongrats = a_2.c(source, R.id.ivCongrats, "field 'ivCongrats'", ImageView.class);
        target.ivCupBg = a_2.c(source, R.id.ivCupBg, "field 'ivCupBg'", ImageView.class);
        target.ivCup = a_2.c(source, R.id.ivCup, "field 'ivCup'", ImageView.class);
        target.tvCongratsInfo = a_2.c(source, R.id.tvCongratsInfo, "field 'tvCongratsInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        CongratulationsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
