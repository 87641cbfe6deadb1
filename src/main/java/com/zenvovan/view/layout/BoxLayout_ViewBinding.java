/*
 * Sets BoxLayout's letter text and container fields from a source view by id and type, and nulls
 * both on unbind.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchengriddo.R;

public class BoxLayout_ViewBinding implements Unbinder {
    private BoxLayout target;

    public BoxLayout_ViewBinding(BoxLayout target, View source) {
        this.target = target;

        target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tvLetter, "field 'tvLetter'", TextView.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BoxLayout target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLetter = null;
        target.flContainer = null;
    }
}
