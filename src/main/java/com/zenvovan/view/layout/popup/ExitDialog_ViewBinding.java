/*
 * Butter Knife binding for ExitDialog: the constructor finds the four bound views in the source
 * view by id and assigns them to the target's package-private fields, and unbind nulls all four
 * along with its own target reference.
 */
package com.zenvovan.view.layout.popup;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.zenvovan.wordsearchengriddo.R;

public class ExitDialog_ViewBinding
        implements Unbinder
{
    private ExitDialog target;

    public ExitDialog_ViewBinding(ExitDialog target, View source)
    {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so layout and
        // field types must stay in step.
        target.btnOkay = Utils.findRequiredViewAsType(source, R.id.btnOkay, "field 'btnOkay'", MaterialButton.class);
        target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
        target.llInnerContainer = Utils.findRequiredViewAsType(source, R.id.llInnerContainer, "field 'llInnerContainer'", CardView.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind()
    {
        ExitDialog target = this.target;
        // The null target acts as a used-once flag: a second unbind throws instead of clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOkay = null;
        target.btnContinue = null;
        target.llInnerContainer = null;
        target.rlRoot = null;
    }
}
