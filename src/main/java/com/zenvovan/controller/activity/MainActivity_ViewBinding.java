/*
 * Wires MainActivity's four views by id when ButterKnife binds the activity and nulls them again
 * on unbind; findRequiredViewAsType fails at bind time if a view is missing or has another type.
 */
package com.zenvovan.controller.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.view.layout.HeaderLayout;
import com.zenvovan.view.layout.MovingDiamondsLayout;
import com.zenvovan.view.layout.PromptLayout;
import com.zenvovan.view.layout.popup.DialogController;
import com.zenvovan.wordsearchengriddo.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.promptLayout = Utils.findRequiredViewAsType(source, R.id.promptLayout, "field 'promptLayout'", PromptLayout.class);
    target.movingDiamondsLayout = Utils.findRequiredViewAsType(source, R.id.movingDiamondsLayout, "field 'movingDiamondsLayout'", MovingDiamondsLayout.class);
    target.dialogController = Utils.findRequiredViewAsType(source, R.id.dialogController, "field 'dialogController'", DialogController.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references after unbind lets the views be collected with the activity's
    // layout.
    target.headerLayout = null;
    target.promptLayout = null;
    target.movingDiamondsLayout = null;
    target.dialogController = null;
  }
}
