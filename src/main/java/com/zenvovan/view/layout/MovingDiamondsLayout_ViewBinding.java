/*
 * Binds flDiamondContainer by id from the inflated tree and clears it on unbind, which may run
 * only once.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchengriddo.R;

public class MovingDiamondsLayout_ViewBinding implements Unbinder {
  private MovingDiamondsLayout target;

  public MovingDiamondsLayout_ViewBinding(MovingDiamondsLayout target, View source) {
    this.target = target;

    // Throws if the id is absent or the view found is not a FrameLayout.
    target.flDiamondContainer = Utils.findRequiredViewAsType(source, R.id.flDiamondContainer, "field 'flDiamondContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MovingDiamondsLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flDiamondContainer = null;
  }
}
