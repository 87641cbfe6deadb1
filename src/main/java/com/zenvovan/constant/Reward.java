/*
 * Pairs each reward with an amount and a RewardType, both changeable through setters;
 * LEVEL_CLEARED_2X starts at twice LEVEL_CLEARED, 40 against 20, but nothing keeps the two in step
 * once either is set.
 */
package com.zenvovan.constant;

/**
 * Shared reward constants. Amounts and the carrier's type are set on them at run time, so every
 * holder sees the latest value.
 */
public enum Reward {
    /**
     * CARRIER starts at amount 0 and gets its amount and type through the setters.
     */
    CARRIER(0, RewardType.DIAMOND),
    AD(25, RewardType.DIAMOND),
    LEVEL_CLEARED(20, RewardType.DIAMOND),
    LEVEL_CLEARED_2X(40, RewardType.DIAMOND),
    EXTRA_TIME(45, RewardType.EXTRA_TIME),
    MINI_PACKAGE(500, RewardType.DIAMOND),
    MEDIUM_PACKAGE(1200, RewardType.DIAMOND),
    SUPER_PACKAGE(5000, RewardType.DIAMOND);

    private int amount;
    private RewardType type;

    Reward(int amount, RewardType type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public RewardType getType() {
        return type;
    }

    public void setType(RewardType type) {
        this.type = type;
    }
}
