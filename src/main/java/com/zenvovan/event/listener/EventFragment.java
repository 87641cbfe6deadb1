/*
 * A fragment base that plugs into the host NavigationActivity: it exposes the host's request code
 * and extra key generators, its preference store and its dispatchEvent. It registers itself as an
 * event listener from onPostInit until onPostPause, which BaseFragment2 calls in onDestroyView.
 * Each cast requires the host to be a NavigationActivity.
 */
package com.zenvovan.event.listener;

import android.content.Intent;

import com.zenvovan.events.AppEventListener;
import com.zenvovan.helper.PreferenceStore;

public abstract class EventFragment extends BaseFragment2 implements AppEventListener {
    /**
     * Values come from a process-wide counter starting at 1, so the first call returns 1 and the
     * next returns 2.
     */
    public static int nextRequestCode() {
        return NavigationActivity.generateRequestCode();
    }

    public static String nextExtraKey() {
        return NavigationActivity.generateExtraKey();
    }

    public PreferenceStore getManager() {
        return ((NavigationActivity) activity).getManager();
    }

    public void dispatchEvent(int eventID, Object... params) {
        ((NavigationActivity) getActivity()).dispatchEvent(eventID, params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host is told true whatever resultCode was received.
        super.onActivityResult(requestCode, resultCode, data);
        ((NavigationActivity) getActivity()).onFragmentResult(true);
    }

    @Override
    public void onPostInit() {
        super.onPostInit();
        ((NavigationActivity) activity).addListener(this);
    }

    @Override
    public void onPostPause() {
        super.onPostPause();
        ((NavigationActivity) activity).removeListener(this);
    }

    @Override
    public void onEvent(int event, Object... params) {
    }
}
