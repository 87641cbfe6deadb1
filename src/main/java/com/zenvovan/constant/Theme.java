/*
 * Pairs each topic theme with a numeric id and with text and background colour resource ids;
 * findById scans values() in order, so a topic with themeId 2 gets GREEN.
 */
package com.zenvovan.constant;

import com.zenvovan.wordsearchengriddo.R;

/**
 * Topic colour themes, chosen by a topic's themeId.
 */
public enum Theme {
    BLUE(1, R.color.blue_topic_text_color, R.color.blue_topic_bg_color),
    GREEN(2, R.color.green_topic_text_color, R.color.green_topic_bg_color),
    ORANGE(3, R.color.orange_topic_text_color, R.color.orange_topic_bg_color);

    /**
     * Ids must stay distinct, because findById returns the first constant that matches.
     */
    private int id;
    private int topicTextColorRes;
    private int topicBackgroundRes;

    Theme(int id, int topicTextColorRes, int topicBackgroundRes) {
        this.id = id;
        this.topicTextColorRes = topicTextColorRes;
        this.topicBackgroundRes = topicBackgroundRes;
    }

    /**
     * An unknown id gives the first theme.
     */
    public static Theme findById(int id) {
        for (Theme theme : values()) {
            if (theme.id == id) {
                return theme;
            }
        }
        return BLUE;
    }

    public int getTopicTextColorRes() {
        return topicTextColorRes;
    }

    public int getTopicBackgroundRes() {
        return topicBackgroundRes;
    }
}
