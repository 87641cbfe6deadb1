/*
 * Butter Knife binding for CarouselDialog that looks up flCarouselContainer in the source view and
 * assigns it to the target; unbind nulls it again.
 */
package com.zenvovan.view.layout.popup;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchengriddo.R;

public class CarouselDialog_ViewBinding
        implements Unbinder
{
    private CarouselDialog target;

    public CarouselDialog_ViewBinding(CarouselDialog target, View source)
    {
        this.target = target;

        // Throws at bind time if the id is absent or the view is not a FrameLayout.
        target.flCarouselContainer = Utils.findRequiredViewAsType(source, R.id.flCarouselContainer, "field 'flCarouselContainer'",
                FrameLayout.class);
    }

    @Override
    public void unbind()
    {
        CarouselDialog target = this.target;
        // Unbinding twice throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flCarouselContainer = null;
    }
}
