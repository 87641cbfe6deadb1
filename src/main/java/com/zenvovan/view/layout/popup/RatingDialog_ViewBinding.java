/*
 * Binds four views of a RatingDialog from its inflated layout into the dialog's fields, and clears
 * them again on unbind. Each lookup uses findRequiredViewAsType, which fails with a message naming
 * the field if the id is missing or holds another view type.
 */
package com.zenvovan.view.layout.popup;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.zenvovan.wordsearchengriddo.R;

public class RatingDialog_ViewBinding implements Unbinder {
  private RatingDialog target;

  public RatingDialog_ViewBinding(RatingDialog target, View source) {
    this.target = target;

    // The star-selection field is resolved as a ReviewDialog, so the view under this id in the
    // layout has to be that custom view.
    target.starSelectionLayout = Utils.findRequiredViewAsType(source, R.id.starSelectionLayout, "field 'starSelectionLayout'", ReviewDialog.class);
    target.btnRate = Utils.findRequiredViewAsType(source, R.id.btnRate, "field 'btnRate'", MaterialButton.class);
    target.btnLater = Utils.findRequiredViewAsType(source, R.id.btnLater, "field 'btnLater'", MaterialButton.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RatingDialog target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.starSelectionLayout = null;
    target.btnRate = null;
    target.btnLater = null;
    target.rlRoot = null;
  }
}
