/*
 * Assigns an OmegaTvReadyWindowLayout's message TextView from its inflated layout, and nulls it on
 * unbind. The lookup fails with the field name if the id is missing or is not a TextView, and a
 * second unbind throws because the target is already cleared.
 */
package com.zenvovan.view.layout.window;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchengriddo.R;

public class OmegaTvReadyWindowLayout_ViewBinding implements Unbinder {
  private OmegaTvReadyWindowLayout target;

  public OmegaTvReadyWindowLayout_ViewBinding(OmegaTvReadyWindowLayout target, View source) {
    this.target = target;

    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    OmegaTvReadyWindowLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
  }
}
