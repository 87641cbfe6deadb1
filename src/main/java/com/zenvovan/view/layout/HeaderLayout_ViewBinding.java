/*
 * Binds HeaderLayout's six views for Butter Knife. The constructor looks each one up by id under
 * source, checks its type and assigns it to the target's package-private field; unbind sets those
 * fields back to null and throws if the binding was already cleared.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.view.widget.FancyCounterTextView;
import com.zenvovan.wordsearchengriddo.R;

public class HeaderLayout_ViewBinding implements Unbinder {
    private HeaderLayout target;

    public HeaderLayout_ViewBinding(HeaderLayout target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the inflated layout or the view
        // is not of the given class. The text names the field it was looking for.
        target.ibClose = Utils.findRequiredViewAsType(source, R.id.ibClose, "field 'ibClose'", ImageButton.class);
        target.tvCountDownTimer = Utils.findRequiredViewAsType(source, R.id.tvCountDownTimer, "field 'tvCountDownTimer'", TextView.class);
        target.flCountDownTimer = Utils.findRequiredViewAsType(source, R.id.flCountDownTimer, "field 'flCountDownTimer'", LinearLayout.class);
        target.llBalance = Utils.findRequiredViewAsType(source, R.id.llBalance, "field 'llBalance'", LinearLayout.class);
        target.ivDiamond = Utils.findRequiredViewAsType(source, R.id.ivDiamond, "field 'ivDiamond'", ImageView.class);
        // The balance view must be a FancyCounterTextView, because HeaderLayout calls animateTo on
        // it.
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", FancyCounterTextView.class);
    }

    @Override
    public void unbind() {
        HeaderLayout target = this.target;
        // Reading target into a local and then setting the field to null makes a second unbind
        // fail instead of clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibClose = null;
        target.tvCountDownTimer = null;
        target.flCountDownTimer = null;
        target.llBalance = null;
        target.ivDiamond = null;
        target.tvBalance = null;
    }
}
