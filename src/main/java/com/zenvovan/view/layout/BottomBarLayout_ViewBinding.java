/*
 * Connects a BottomBarLayout's @BindView fields to views found under a source view by id and type,
 * and clears them again on unbind. The constructor assigns twenty fields, and unbind nulls the
 * same twenty. The target reference records the bound state: it is non-null after construction and
 * null after unbind.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchengriddo.R;

public class BottomBarLayout_ViewBinding implements Unbinder {
    private BottomBarLayout target;

    /**
     * Each lookup uses findRequiredViewAsType, which throws an exception naming the quoted field
     * if the id is missing or the view has another type. A bad layout therefore fails here instead
     * of later as a NullPointerException in BottomBarLayout.
     */
    public BottomBarLayout_ViewBinding(BottomBarLayout target, View source) {
        this.target = target;

        target.llAd = Utils.findRequiredViewAsType(source, R.id.llAd, "field 'llAd'", LinearLayout.class);
        target.llLupa = Utils.findRequiredViewAsType(source, R.id.llLupa, "field 'llLupa'", LinearLayout.class);
        target.llLamp = Utils.findRequiredViewAsType(source, R.id.llLamp, "field 'llLamp'", LinearLayout.class);
        target.llEraser = Utils.findRequiredViewAsType(source, R.id.llEraser, "field 'llEraser'", LinearLayout.class);
        target.llLupaRewardContainer = Utils.findRequiredViewAsType(source, R.id.llLupaRewardContainer, "field 'llLupaRewardContainer'", LinearLayout.class);
        target.llLampRewardContainer = Utils.findRequiredViewAsType(source, R.id.llLampRewardContainer, "field 'llLampRewardContainer'", LinearLayout.class);
        target.llEraserRewardContainer = Utils.findRequiredViewAsType(source, R.id.llEraserRewardContainer, "field 'llEraserRewardContainer'", LinearLayout.class);
        target.llAdRewardContainer = Utils.findRequiredViewAsType(source, R.id.llAdRewardContainer, "field 'llAdRewardContainer'", LinearLayout.class);
        target.tvLupaFee = Utils.findRequiredViewAsType(source, R.id.tvLupaFee, "field 'tvLupaFee'", TextView.class);
        target.tvEraserFee = Utils.findRequiredViewAsType(source, R.id.tvEraserFee, "field 'tvEraserFee'", TextView.class);
        target.tvLampFee = Utils.findRequiredViewAsType(source, R.id.tvLampFee, "field 'tvLampFee'", TextView.class);
        target.tvAdReward = Utils.findRequiredViewAsType(source, R.id.tvAdReward, "field 'tvAdReward'", TextView.class);
        target.ivLupaSale = Utils.findRequiredViewAsType(source, R.id.ivLupaSale, "field 'ivLupaSale'", ImageView.class);
        target.ivEraserSale = Utils.findRequiredViewAsType(source, R.id.ivEraserSale, "field 'ivEraserSale'", ImageView.class);
        target.ivAdRewardIncrease = Utils.findRequiredViewAsType(source, R.id.ivAdRewardIncrease, "field 'ivAdRewardIncrease'", ImageView.class);
        target.ivLupaFire = Utils.findRequiredViewAsType(source, R.id.ivLupaFire, "field 'ivLupaFire'", ImageView.class);
        target.ivEraserFire = Utils.findRequiredViewAsType(source, R.id.ivEraserFire, "field 'ivEraserFire'", ImageView.class);
        target.ivLampFire = Utils.findRequiredViewAsType(source, R.id.ivLampFire, "field 'ivLampFire'", ImageView.class);
        target.ivAdFireFire = Utils.findRequiredViewAsType(source, R.id.ivAdFireFire, "field 'ivAdFireFire'", ImageView.class);
        // AdWatchTimerLayout is looked up like any framework view, by id and class.
        target.adWatchTimerLayout = Utils.findRequiredViewAsType(source, R.id.adWatchTimerLayout, "field 'adWatchTimerLayout'", AdWatchTimerLayout.class);
    }

    @Override
    public void unbind() {
        // Target is read and cleared before the fields, so a second unbind throws. Afterwards
        // every field below is null, and any BottomBarLayout method that touches them would throw
        // NullPointerException.
        BottomBarLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAd = null;
        target.llLupa = null;
        target.llLamp = null;
        target.llEraser = null;
        target.llLupaRewardContainer = null;
        target.llLampRewardContainer = null;
        target.llEraserRewardContainer = null;
        target.llAdRewardContainer = null;
        target.tvLupaFee = null;
        target.tvEraserFee = null;
        target.tvLampFee = null;
        target.tvAdReward = null;
        target.ivLupaSale = null;
        target.ivEraserSale = null;
        target.ivAdRewardIncrease = null;
        target.ivLupaFire = null;
        target.ivEraserFire = null;
        target.ivLampFire = null;
        target.ivAdFireFire = null;
        target.adWatchTimerLayout = null;
    }
}
