/*
 * Names what a reward grants; Reward's constructor uses DIAMOND and EXTRA_TIME.
 */
package com.zenvovan.constant;

/**
 * What a reward gives the player.
 */
public enum RewardType {
    DIAMOND,
    EXTRA_TIME,
    AD_REWARD_INCREASE,
    MAGIC_DISCOUNT
}
