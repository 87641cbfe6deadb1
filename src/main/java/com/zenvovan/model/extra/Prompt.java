/*
 * Bundles the layout type, reward and power-up of one notice. All three are set once in the
 * constructor, taken as given without null checks, and only read afterwards, so a Prompt never
 * changes once queued.
 */
package com.zenvovan.model.extra;

import com.zenvovan.constant.PowerUp;
import com.zenvovan.constant.Reward;
import com.zenvovan.view.layout.PromptLayout;

/**
 * A reward notice waiting for its turn on screen.
 */
public class Prompt {
    private PromptLayout.RewardType viewType;
    private Reward reward;
    private PowerUp magic;

    public Prompt(PromptLayout.RewardType viewType, Reward reward, PowerUp magic) {
        this.viewType = viewType;
        this.reward = reward;
        this.magic = magic;
    }

    public PromptLayout.RewardType getViewType() {
        return viewType;
    }

    public Reward getReward() {
        return reward;
    }

    public PowerUp getMagic() {
        return magic;
    }
}
