/*
 * Keeps the player's point balance in memory as a process-wide singleton, read once from the
 * PreferenceStore diamond count. addPoints and spendItem change the in-memory value and then push
 * the new total to every registered PointsListener, with a flag saying whether it went up. Changes
 * reach the store only when save is called, so until then the stored count and the in-memory
 * balance can differ.
 */
package com.zenvovan.billing;

import android.content.Context;

import com.zenvovan.constant.PowerUp;
import com.zenvovan.helper.PreferenceStore;
import com.zenvovan.network.Logger;

import java.util.ArrayList;
import java.util.List;

public class PointsManager {
    public interface PointsListener {
        void onPointsChanged(int points, boolean increase);
    }

    private static PointsManager instance;
    private PreferenceStore store;
    private int points;
    private List<PointsListener> listeners;

    private PointsManager(Context context) {
        store = PreferenceStore.getInstance(context);
        listeners = new ArrayList<>();
        points = store.getDiamondCount();
    }

    /**
     * Lazy creation without synchronization: the first caller's Context is the one handed to
     * PreferenceStore, and later Context arguments are ignored.
     */
    public static PointsManager getInstance(Context context) {
        if (instance == null) instance = new PointsManager(context);
        return instance;
    }

    private void notifyListeners(boolean increase) {
        int points = getPoints();
        for (PointsListener listener : listeners) {
            listener.onPointsChanged(points, increase);
        }
    }

    public void addListener(PointsListener listener) {
        // Duplicate registrations are ignored by an equals check, so a listener is called at most
        // once per change.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(PointsListener listener) {
        listeners.remove(listener);
    }

    public int getPoints() {
        return points;
    }

    public void addPoints(int points) {
        Logger.log("hop", "reward : " + points);
        this.points += points;
        notifyListeners(true);
    }

    public void spendItem(PowerUp powerUp) {
        // An active power-up deducts its count, otherwise its cost. Example: with a balance of 200
        // and an inactive power-up costing 50, the balance becomes 150.
        int cnt = powerUp.isActive() ? powerUp.getCount() : powerUp.getCost();
        points = getPoints() - cnt;
        notifyListeners(false);
    }

    /**
     * The only place where the in-memory balance is written back to the store.
     */
    public void save() {
        store.setDiamondCount(points);
    }

}
