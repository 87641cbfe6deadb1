/*
 * Picks a random reward type and vehicle from two pools, waits a random delay, then hands the
 * vehicle, carrying the reward, to SpawnListener.onFlyerReady. scheduleSpawn records the picked
 * indices; consumeAndReschedule removes those entries and schedules again. A pool is refilled once
 * it is empty, so when every spawn is consumed, all three vehicles come up before any repeats.
 * Only one timer runs at a time.
 */
package com.zenvovan.billing;

import android.os.CountDownTimer;

import com.zenvovan.constant.Reward;
import com.zenvovan.constant.RewardType;
import com.zenvovan.constant.Vehicle;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.event.listener.NavigationActivity;

import java.util.ArrayList;
import java.util.List;

// Schedules a flying vehicle carrying a random reward after a random delay
public class RewardSpawner {

	private SpawnListener listener;
	private List<RewardType> bonusPool;
	private List<Vehicle> flyerPool;
	private CountDownTimer countDown;
	public static final int timerKey = NavigationActivity.generateRequestCode();
	/**
	 * Indices of the last picks; consumeAndReschedule relies on them still pointing at the same
	 * entries.
	 */
	private int bonusIndex, flyerIndex;
	private ActivityHost host;

	public RewardSpawner(ActivityHost host) {
		this.host = host;
		bonusPool = new ArrayList<>();
		flyerPool = new ArrayList<>();
		resetBonuses();
		resetFlyers();
	}

	private Vehicle pickFlyer() {
		int flyerCount = flyerPool.size();
		flyerIndex = (int) (Math.random() * flyerCount);
		return flyerPool.get(flyerIndex);
	}

	private RewardType pickBonus() {
		int bonusCount = bonusPool.size();
		bonusIndex = (int) (Math.random() * bonusCount);
		return bonusPool.get(bonusIndex);
	}

	private int randomDelay() {
		// The cast comes before the addition: 0 to 14999 plus 10000 gives 10000 to 24999 ms, so a
		// random value of 0.5 gives 17500.
		return (int) (Math.random() * 15000) + 10000;
	}

	private void resetFlyers() {
		flyerPool.clear();
		flyerPool.add(Vehicle.AIRPLANE);
		flyerPool.add(Vehicle.HELICOPTER);
		flyerPool.add(Vehicle.ROCKET);
	}

	/**
	 * 18 entries weight the draw: 6 AD_REWARD_INCREASE, 6 EXTRA_TIME, 4 DIAMOND and 2
	 * MAGIC_DISCOUNT, so a first pick is a diamond with chance 4/18.
	 */
	private void resetBonuses() {
		bonusPool.clear();
		bonusPool.add(RewardType.AD_REWARD_INCREASE);
		bonusPool.add(RewardType.AD_REWARD_INCREASE);
		bonusPool.add(RewardType.MAGIC_DISCOUNT);
		bonusPool.add(RewardType.MAGIC_DISCOUNT);
		bonusPool.add(RewardType.AD_REWARD_INCREASE);
		bonusPool.add(RewardType.AD_REWARD_INCREASE);
		bonusPool.add(RewardType.AD_REWARD_INCREASE);
		bonusPool.add(RewardType.AD_REWARD_INCREASE);
		bonusPool.add(RewardType.DIAMOND);
		bonusPool.add(RewardType.DIAMOND);
		bonusPool.add(RewardType.DIAMOND);
		bonusPool.add(RewardType.DIAMOND);
		bonusPool.add(RewardType.EXTRA_TIME);
		bonusPool.add(RewardType.EXTRA_TIME);
		bonusPool.add(RewardType.EXTRA_TIME);
		bonusPool.add(RewardType.EXTRA_TIME);
		bonusPool.add(RewardType.EXTRA_TIME);
		bonusPool.add(RewardType.EXTRA_TIME);
	}

	public void scheduleSpawn() {

		if (bonusPool.isEmpty()) {
			resetBonuses();
		}

		if (flyerPool.isEmpty()) {
			resetFlyers();
		}

		int delay = randomDelay();
		RewardType type = pickBonus();
		Reward reward = Reward.CARRIER;
		reward.setType(type);
		Vehicle vehicle = pickFlyer();
		vehicle.setReward(reward);
		// Any earlier timer is cancelled so that a second call does not leave two spawns pending;
		// the host is told the delay under timerKey.
		cancelTimer();
		host.dispatchEvent(timerKey, delay);
		countDown = new CountDownTimer(delay, 2000) {
			@Override public void onTick(long millisUntilFinished) {}

			@Override public void onFinish() {
				// listener must be set through setListener before the delay ends.
				listener.onFlyerReady(vehicle);
			}
		}.start();
	}

	public void consumeAndReschedule() {
		bonusPool.remove(bonusIndex);
		flyerPool.remove(flyerIndex);
		scheduleSpawn();
	}

	public void setListener(SpawnListener listener) {
		this.listener = listener;
	}

	public void cancelTimer() {

		if (countDown != null) {
			countDown.cancel();
			countDown = null;
		}
	}

	public interface SpawnListener {
		void onFlyerReady(Vehicle vehicle);
	}
}
