/*
 * Lists the callbacks a hosting activity forwards to a part: the lifecycle steps, a layout-ready
 * step, a release step, and the results of started activities and permission requests.
 */
package com.zenvovan.billing;

import android.content.Intent;

/**
 * A part that follows the activity's lifecycle; LifecycleDispatchActivity calls each step after
 * its own handling.
 */
public interface LifecycleHook {
    void onCreate();

    void onStart();

    void onResume();

    void onLayoutReady();

    void onPause();

    void onStop();

    void onDestroy();

    void release();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
