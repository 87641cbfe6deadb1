/*
 * Copies the five star ImageViews of a ReviewDialog out of its inflated layout into its
 * package-visible fields, and nulls them on unbind. A lookup throws with the field name if its id
 * is absent or holds another view type.
 */
package com.zenvovan.view.layout.popup;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchengriddo.R;

public class ReviewDialog_ViewBinding implements Unbinder {
  private ReviewDialog target;

  public ReviewDialog_ViewBinding(ReviewDialog target, View source) {
    this.target = target;

    target.idStarOne = Utils.findRequiredViewAsType(source, R.id.idStarOne, "field 'idStarOne'", ImageView.class);
    target.idStarTwo = Utils.findRequiredViewAsType(source, R.id.idStarTwo, "field 'idStarTwo'", ImageView.class);
    target.idStarThree = Utils.findRequiredViewAsType(source, R.id.idStarThree, "field 'idStarThree'", ImageView.class);
    target.idStarFour = Utils.findRequiredViewAsType(source, R.id.idStarFour, "field 'idStarFour'", ImageView.class);
    target.idStarFive = Utils.findRequiredViewAsType(source, R.id.idStarFive, "field 'idStarFive'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReviewDialog target = this.target;
    // Because the target is nulled on the first call, callers may unbind at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idStarOne = null;
    target.idStarTwo = null;
    target.idStarThree = null;
    target.idStarFour = null;
    target.idStarFive = null;
  }
}
