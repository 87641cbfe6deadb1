/*
 * Runs readArguments before onViewCreated, so view setup can use argument values; both hooks do
 * nothing until a dialog overrides them.
 */
package com.zenvovan.event.listener;

/**
 * Dialog template: once the view is bound it reads the arguments, then sets the view up.
 */
public abstract class BaseDialog extends EventDialogFragment {

    @Override
    public void onPostInit() {
        super.onPostInit();
        readArguments();
        onViewCreated();
    }

    public void readArguments() {}

    public void onViewCreated() {}
}
