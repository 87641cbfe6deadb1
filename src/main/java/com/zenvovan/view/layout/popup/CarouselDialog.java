package com.zenvovan.view.layout.popup;

import android.widget.FrameLayout;

import butterknife.BindView;

/**
 * Exposes flCarouselContainer for binding.
 */
public class CarouselDialog
        extends FrameLayout
{
    @BindView
    FrameLayout flCarouselContainer;

    protected CarouselDialog()
    {
        super(null);
    }
}
