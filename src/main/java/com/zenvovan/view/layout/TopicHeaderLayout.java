/*
 * Declares the four views of a topic header, bound by id through TopicHeaderLayout_ViewBinding,
 * with a protected constructor that passes a null context.
 */
package com.zenvovan.view.layout;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvovan.wordsearchengriddo.R;

public class TopicHeaderLayout extends FrameLayout {

    @BindView(R.id.rlCollapsed)
    RelativeLayout rlCollapsed;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPunchLine)
    TextView tvPunchLine;

    protected TopicHeaderLayout() {
        super(null);
    }
}
