/*
 * Pairs each banner card with a drawable and a string resource id, fixed per constant, which the
 * getters hand to whatever view shows the card.
 */
package com.zenvovan.constant;

import com.zenvovan.wordsearchengriddo.R;

/**
 * Banner cards, each an image and a text.
 */
public enum InfoCard {
    /**
     * values() returns the cards in this declaration order.
     */
    FIND_WORDS(R.drawable.vector_lupa, R.string.info_card_find_words),
    POWER_UPS(R.drawable.vector_eraser, R.string.info_card_power_ups),
    BONUS(R.drawable.diamond, R.string.info_card_bonus);

    private int imageRes;
    private int textRes;

    InfoCard(int imageRes, int textRes) {
        this.imageRes = imageRes;
        this.textRes = textRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getTextRes() {
        return textRes;
    }
}
