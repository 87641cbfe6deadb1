/*
 * Looks up the four WordBoardLayout views by id in a source view and assigns them to the target's
 * fields. findRequiredViewAsType fails on a missing id or a wrong type. unbind clears target, then
 * nulls each field; because target is cleared first, a second call throws IllegalStateException.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchengriddo.R;

public class WordBoardLayout_ViewBinding implements Unbinder {
  private WordBoardLayout target;

  public WordBoardLayout_ViewBinding(WordBoardLayout target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.flWordBoard = Utils.findRequiredViewAsType(source, R.id.flWordBoard, "field 'flWordBoard'", FrameLayout.class);
    target.tvWordCounter = Utils.findRequiredViewAsType(source, R.id.tvWordCounter, "field 'tvWordCounter'", TextView.class);
    target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tvTopicName, "field 'tvTopicName'", TextView.class);
  }

  @Override
  public void unbind() {
    WordBoardLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.flWordBoard = null;
    target.tvWordCounter = null;
    target.tvTopicName = null;
  }
}
