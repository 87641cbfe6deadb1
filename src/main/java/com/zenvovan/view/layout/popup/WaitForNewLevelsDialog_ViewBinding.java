/*
 * Binds a WaitForNewLevelsDialog's okay button and root RelativeLayout by id, failing with the
 * field name if either is missing or has another type. unbind clears both fields.
 */
package com.zenvovan.view.layout.popup;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchengriddo.R;

public class WaitForNewLevelsDialog_ViewBinding implements Unbinder {
  private WaitForNewLevelsDialog target;

  public WaitForNewLevelsDialog_ViewBinding(WaitForNewLevelsDialog target, View source) {
    this.target = target;

    target.btnOkay = Utils.findRequiredViewAsType(source, R.id.btnOkay, "field 'btnOkay'", Button.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WaitForNewLevelsDialog target = this.target;
    // Unbinding twice throws, because the first call nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOkay = null;
    target.rlRoot = null;
  }
}
