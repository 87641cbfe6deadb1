/*
 * Adds startFragment, which passes the fragment and its extras straight to the inherited
 * replaceFragment.
 */
package com.zenvovan.event.listener;

import android.os.Bundle;

/**
 * The activity that hosts the screens; views and fragments open screens through it.
 */
public abstract class ActivityHost extends LifecycleDispatchActivity {

    public void startFragment(BaseFragment fragment, Bundle extras) {
        replaceFragment(fragment, extras);
    }
}
