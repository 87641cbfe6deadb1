/*
 * Finds the four TopicHeaderLayout views by id within a source view and stores them in the
 * target's fields. findRequiredViewAsType fails if any id is absent or has another type. unbind
 * nulls target before the fields, so a repeat call throws.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchengriddo.R;

public class TopicHeaderLayout_ViewBinding implements Unbinder {
  private TopicHeaderLayout target;

  public TopicHeaderLayout_ViewBinding(TopicHeaderLayout target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPunchLine = Utils.findRequiredViewAsType(source, R.id.tvPunchLine, "field 'tvPunchLine'", TextView.class);
    target.rlCollapsed = Utils.findRequiredViewAsType(source, R.id.rlCollapsed, "field 'rlCollapsed'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TopicHeaderLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvPunchLine = null;
    target.rlCollapsed = null;
  }
}
