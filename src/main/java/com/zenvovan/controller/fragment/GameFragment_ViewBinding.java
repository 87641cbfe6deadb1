/*
 * Connects the eight view fields of a GameFragment to views in an inflated layout and later clears
 * them. The constructor looks up each id in source and assigns the field. unbind sets every field
 * and the stored target to null, so the fragment no longer holds those views.
 */
package com.zenvovan.controller.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.view.layout.BonusTimerLayout;
import com.zenvovan.view.layout.BottomBarLayout;
import com.zenvovan.view.layout.DrawLayout;
import com.zenvovan.view.layout.FlyingObjectLayout;
import com.zenvovan.view.layout.GameBoardLayout;
import com.zenvovan.view.layout.PreviewLayout;
import com.zenvovan.view.layout.WordBoardLayout;
import com.zenvovan.view.layout.window.WindowContainerLayout;
import com.zenvovan.wordsearchengriddo.R;

public class GameFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null.
   */
  private GameFragment target;

  public GameFragment_ViewBinding(GameFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view has another type; the
    // quoted field name goes into that error message.
    target.wordBoardLayout = Utils.findRequiredViewAsType(source, R.id.wordBoardLayout, "field 'wordBoardLayout'", WordBoardLayout.class);
    target.previewLayout = Utils.findRequiredViewAsType(source, R.id.previewLayout, "field 'previewLayout'", PreviewLayout.class);
    target.gameBoardLayout = Utils.findRequiredViewAsType(source, R.id.gameBoardLayout, "field 'gameBoardLayout'", GameBoardLayout.class);
    target.drawLayout = Utils.findRequiredViewAsType(source, R.id.drawLayout, "field 'drawLayout'", DrawLayout.class);
    target.bottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bottomBarLayout, "field 'bottomBarLayout'", BottomBarLayout.class);
    target.bonusTimerLayout = Utils.findRequiredViewAsType(source, R.id.bonusTimerLayout, "field 'bonusTimerLayout'", BonusTimerLayout.class);
    target.flyingObjectLayout = Utils.findRequiredViewAsType(source, R.id.flyingObjectLayout, "field 'flyingObjectLayout'", FlyingObjectLayout.class);
    target.windowPopupContainerLayout = Utils.findRequiredViewAsType(source, R.id.windowPopupContainerLayout, "field 'windowPopupContainerLayout'", WindowContainerLayout.class);
  }

  @Override
  public void unbind() {
    GameFragment target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared through the local copy, after the binding has already dropped its own
    // reference.
    target.wordBoardLayout = null;
    target.previewLayout = null;
    target.gameBoardLayout = null;
    target.drawLayout = null;
    target.bottomBarLayout = null;
    target.bonusTimerLayout = null;
    target.flyingObjectLayout = null;
    target.windowPopupContainerLayout = null;
  }
}
