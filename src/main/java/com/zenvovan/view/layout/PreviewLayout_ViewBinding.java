/*
 * Assigns PreviewLayout's five bound view fields by id from the inflated tree, and nulls them
 * again on unbind, which throws if run a second time.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchengriddo.R;

public class PreviewLayout_ViewBinding implements Unbinder {
  private PreviewLayout target;

  public PreviewLayout_ViewBinding(PreviewLayout target, View source) {
    this.target = target;

    // Every lookup throws when its id is missing, and the typed lookups also throw when the view
    // has a different class; the message names the field.
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", TextView.class);
    // flFoundWordBg is declared as a plain View, so it is looked up without a class check.
    target.flFoundWordBg = Utils.findRequiredView(source, R.id.flFoundWordBg, "field 'flFoundWordBg'");
    target.tvFoundWord = Utils.findRequiredViewAsType(source, R.id.tvFoundWord, "field 'tvFoundWord'", TextView.class);
    target.flFoundWordContainer = Utils.findRequiredViewAsType(source, R.id.flFoundWordContainer, "field 'flFoundWordContainer'", FrameLayout.class);
    target.tvDummyWordToMeasureBg = Utils.findRequiredViewAsType(source, R.id.dummyWordUsedToMeasure, "field 'tvDummyWordToMeasureBg'", TextView.class);
  }

  @Override
  public void unbind() {
    PreviewLayout target = this.target;
    // target is cleared before the fields, so a repeated call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.flFoundWordBg = null;
    target.tvFoundWord = null;
    target.flFoundWordContainer = null;
    target.tvDummyWordToMeasureBg = null;
  }
}
