/*
 * Connects LevelListItemLayout's bound view fields to views found by id in the inflated tree, and
 * clears those fields again on unbind.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchengriddo.R;

public class LevelListItemLayout_ViewBinding implements Unbinder {
  private LevelListItemLayout target;

  public LevelListItemLayout_ViewBinding(LevelListItemLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class than requested,
    // and the message names the field.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flLevelContainer, "field 'flContainer'", FrameLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.flStatusBg = Utils.findRequiredViewAsType(source, R.id.flStatusBg, "field 'flStatusBg'", FrameLayout.class);
    target.flAnimation = Utils.findRequiredViewAsType(source, R.id.flAnimation, "field 'flAnimation'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LevelListItemLayout target = this.target;
    // target is cleared on the first unbind, so a second call throws here instead of succeeding
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.tvNumber = null;
    target.ivStatus = null;
    target.flStatusBg = null;
    target.flAnimation = null;
  }
}
