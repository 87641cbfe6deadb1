/*
 * A callback that receives an integer event id with any number of extra arguments, both passed
 * unchanged by NavigationActivity.dispatchEvent.
 */
package com.zenvovan.events;

public interface AppEventListener {
	void onEvent(int event, Object... params);
}
