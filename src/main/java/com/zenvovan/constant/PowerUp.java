/*
 * Holds each power-up's fixed base cost plus mutable sale state; since each enum constant is one
 * shared instance, setting count, active or enabled on it is seen everywhere in the process.
 */
package com.zenvovan.constant;

/**
 * Priced items. While active, count replaces the cost: a sale price, or for AD the raised ad
 * reward. enabled records whether the balance covered the price at the last check.
 */
public enum PowerUp {
    LUPA(40),
    LAMP(100),
    ERASER(60),
    AD(25),
    COIN_FOR_30_SEC(50);

    /**
     * cost is fixed at construction; count starts at 0, and active and enabled start false until
     * set.
     */
    private int cost;
    private int count;
    private boolean active;
    private boolean enabled;

    PowerUp(int cost) {
        this.cost = cost;
    }

    public int getCost() {
        return cost;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
