/*
 * Looks up the four PromptLayout views by resource id inside a source view and stores them in the
 * matching fields, then nulls them again on unbind. findRequiredViewAsType fails when an id is
 * absent or the view has a different type.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchengriddo.R;

public class PromptLayout_ViewBinding implements Unbinder {
  private PromptLayout target;

  public PromptLayout_ViewBinding(PromptLayout target, View source) {
    this.target = target;

    target.llRewardInfo = Utils.findRequiredViewAsType(source, R.id.llRewardInfo, "field 'llRewardInfo'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvX = Utils.findRequiredViewAsType(source, R.id.tvX, "field 'tvX'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    PromptLayout target = this.target;
    // unbind may run once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRewardInfo = null;
    target.ivIcon = null;
    target.tvX = null;
    target.tvInfo = null;
  }
}
