/*
 * Butter Knife binding for NoConnectionDialog that finds tvText, btnOkay and rlRoot in the source
 * view and stores them on the target; unbind clears them.
 */
package com.zenvovan.view.layout.popup;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchengriddo.R;

public class NoConnectionDialog_ViewBinding
        implements Unbinder
{
    private NoConnectionDialog target;

    public NoConnectionDialog_ViewBinding(NoConnectionDialog target, View source)
    {
        this.target = target;

        // Each lookup throws if the id is missing or the type differs.
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
        target.btnOkay = Utils.findRequiredViewAsType(source, R.id.btnOkay, "field 'btnOkay'", Button.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind()
    {
        NoConnectionDialog target = this.target;
        // Unbinding twice throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvText = null;
        target.btnOkay = null;
        target.rlRoot = null;
    }
}
