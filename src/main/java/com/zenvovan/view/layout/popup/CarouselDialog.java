/*
 * Declares a FrameLayout with one Butter Knife bound child, flCarouselContainer, set by its
 * binding class.
 */
package com.zenvovan.view.layout.popup;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.zenvovan.wordsearchengriddo.R;

public class CarouselDialog
        extends FrameLayout
{
    @BindView(R.id.flCarouselContainer)
    FrameLayout flCarouselContainer;

    protected CarouselDialog()
    {
        super(null);
    }
}
