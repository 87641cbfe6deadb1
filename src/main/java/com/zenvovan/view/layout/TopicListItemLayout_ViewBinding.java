/*
 * Assigns all twelve TopicListItemLayout views from a source view by resource id; note that the
 * last-level fields are read from ivLastLevelLeft and ivLastLevelRight, typed as
 * LevelListItemLayout. findRequiredViewAsType fails if an id is missing or the view is of another
 * type. unbind releases every field and may run once; a second call throws IllegalStateException
 * because target was already cleared.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchengriddo.R;

public class TopicListItemLayout_ViewBinding implements Unbinder {
  private TopicListItemLayout target;

  public TopicListItemLayout_ViewBinding(TopicListItemLayout target, View source) {
    this.target = target;

    target.rlCollapsed = Utils.findRequiredViewAsType(source, R.id.rlCollapsed, "field 'rlCollapsed'", RelativeLayout.class);
    target.tvPunchLine = Utils.findRequiredViewAsType(source, R.id.tvPunchLine, "field 'tvPunchLine'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivIconLeft = Utils.findRequiredViewAsType(source, R.id.ivIconLeft, "field 'ivIconLeft'", ImageView.class);
    target.lastLevelLeft = Utils.findRequiredViewAsType(source, R.id.ivLastLevelLeft, "field 'lastLevelLeft'", LevelListItemLayout.class);
    target.ivIconRight = Utils.findRequiredViewAsType(source, R.id.ivIconRight, "field 'ivIconRight'", ImageView.class);
    target.lastLevelRight = Utils.findRequiredViewAsType(source, R.id.ivLastLevelRight, "field 'lastLevelRight'", LevelListItemLayout.class);
    target.llLevelsContainer = Utils.findRequiredViewAsType(source, R.id.llLevelsContainer, "field 'llLevelsContainer'", LinearLayout.class);
    target.level1 = Utils.findRequiredViewAsType(source, R.id.level1, "field 'level1'", LevelListItemLayout.class);
    target.level2 = Utils.findRequiredViewAsType(source, R.id.level2, "field 'level2'", LevelListItemLayout.class);
    target.level3 = Utils.findRequiredViewAsType(source, R.id.level3, "field 'level3'", LevelListItemLayout.class);
    target.level4 = Utils.findRequiredViewAsType(source, R.id.level4, "field 'level4'", LevelListItemLayout.class);
  }

  @Override
  public void unbind() {
    TopicListItemLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCollapsed = null;
    target.tvPunchLine = null;
    target.tvName = null;
    target.ivIconLeft = null;
    target.lastLevelLeft = null;
    target.ivIconRight = null;
    target.lastLevelRight = null;
    target.llLevelsContainer = null;
    target.level1 = null;
    target.level2 = null;
    target.level3 = null;
    target.level4 = null;
  }
}
