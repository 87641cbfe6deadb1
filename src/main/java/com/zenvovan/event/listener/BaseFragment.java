/*
 * Fixes the setup order for every screen, each hook able to rely on the ones before it: arguments,
 * then data, then onInitViews before initViews, then listeners. All hooks do nothing by default.
 */
package com.zenvovan.event.listener;

/**
 * Screen template: once the views are bound it reads the arguments, loads data, sets the views up
 * and starts listening; every bus event arrives in onAction and every resume in onShown.
 */
public abstract class BaseFragment extends EventFragment {

    @Override
    public void onPostInit() {
        super.onPostInit();
        readArguments();
        initData();
        onInitViews();
        initViews();
        onStartListening();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        onShown();
    }

    @Override
    public void onEvent(int event, Object... params) {
        onAction(event, params);
    }

    public void readArguments() {}

    public void initData() {}

    public void onInitViews() {}

    public void initViews() {}

    public void onStartListening() {}

    public void onAction(int code, Object... args) {}

    public void onShown() {}
}
