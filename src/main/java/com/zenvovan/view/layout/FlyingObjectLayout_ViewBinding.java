/*
 * Binds FlyingObjectLayout's three views for Butter Knife: the constructor looks each one up by id
 * under source and assigns it to the target's field. unbind clears those fields.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchengriddo.R;

public class FlyingObjectLayout_ViewBinding implements Unbinder {
    private FlyingObjectLayout target;

    public FlyingObjectLayout_ViewBinding(FlyingObjectLayout target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type, so a
        // layout that doesn't match fails at bind time.
        target.flAnimationContainer = Utils.findRequiredViewAsType(source, R.id.flAnimationContainer, "field 'flAnimationContainer'", FrameLayout.class);
        target.ivFlyingObject = Utils.findRequiredViewAsType(source, R.id.ivFlyingObject, "field 'ivFlyingObject'", ImageView.class);
        target.ivBlast = Utils.findRequiredViewAsType(source, R.id.ivBlast, "field 'ivBlast'", ImageView.class);
    }

    @Override
    public void unbind() {
        FlyingObjectLayout target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flAnimationContainer = null;
        target.ivFlyingObject = null;
        target.ivBlast = null;
    }
}
