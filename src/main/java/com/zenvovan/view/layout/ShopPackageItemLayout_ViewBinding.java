/*
 * Looks up the five ShopPackageItemLayout views by id in a source view and assigns them to its
 * fields. unbind clears the target reference first and then nulls each field, so every later call
 * throws IllegalStateException. findRequiredViewAsType fails on a missing id or a view of the
 * wrong type.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchengriddo.R;

public class ShopPackageItemLayout_ViewBinding implements Unbinder {
  private ShopPackageItemLayout target;

  public ShopPackageItemLayout_ViewBinding(ShopPackageItemLayout target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.flPrice = Utils.findRequiredViewAsType(source, R.id.flPrice, "field 'flPrice'", FrameLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopPackageItemLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.flPrice = null;
    target.tvPrice = null;
    target.tvAmount = null;
    target.llContainer = null;
  }
}
