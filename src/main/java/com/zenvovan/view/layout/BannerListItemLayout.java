/*
 * Builds its image and text children in code and centres them in a vertical column. bindCard
 * overwrites both each time it is called, so one view can be reused for another card.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvovan.constant.InfoCard;

/**
 * One carousel card: its image above its text.
 */
public class BannerListItemLayout extends LinearLayout {
    private ImageView ivImage;
    private TextView tvText;

    public BannerListItemLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ivImage = new ImageView(context);
        tvText = new TextView(context);
        addView(ivImage);
        addView(tvText);
    }

    public void bindCard(InfoCard card) {
        // The card supplies resource ids, which the views resolve themselves.
        ivImage.setImageResource(card.getImageRes());
        tvText.setText(card.getTextRes());
    }
}
