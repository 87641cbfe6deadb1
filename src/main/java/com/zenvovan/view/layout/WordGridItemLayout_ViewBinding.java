/*
 * Butter Knife binding for WordGridItemLayout: the constructor finds tvWord and vWordFoundLine in
 * the source view and stores them on the target, and unbind clears both fields and its target
 * reference.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchengriddo.R;

public class WordGridItemLayout_ViewBinding
        implements Unbinder
{
    private WordGridItemLayout target;

    public WordGridItemLayout_ViewBinding(WordGridItemLayout target, View source)
    {
        this.target = target;

        // The required lookups throw if the id is missing, so a layout lacking either view fails
        // at bind time.
        target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", TextView.class);
        target.vWordFoundLine = Utils.findRequiredView(source, R.id.vWordFoundLine, "field 'vWordFoundLine'");
    }

    @Override
    public void unbind()
    {
        WordGridItemLayout target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWord = null;
        target.vWordFoundLine = null;
    }
}
