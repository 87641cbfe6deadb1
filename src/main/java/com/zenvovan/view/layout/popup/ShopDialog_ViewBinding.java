/*
 * Looks up a ShopDialog's package RecyclerView and root RelativeLayout by id and assigns them to
 * its fields. unbind nulls both fields and drops the target reference, and it throws if called a
 * second time.
 */
package com.zenvovan.view.layout.popup;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchengriddo.R;

public class ShopDialog_ViewBinding implements Unbinder {
  private ShopDialog target;

  public ShopDialog_ViewBinding(ShopDialog target, View source) {
    this.target = target;

    target.rvPackages = Utils.findRequiredViewAsType(source, R.id.rvPackages, "field 'rvPackages'", RecyclerView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShopDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPackages = null;
    target.rlRoot = null;
  }
}
