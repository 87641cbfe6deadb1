/*
 * A dialog fragment base that joins the host NavigationActivity's event dispatch. It registers
 * itself as a listener in onPostInit and unregisters in onPostPause, which BaseDialogFragment
 * calls from onDestroyView, so it receives events while its view exists. Each cast requires the
 * host to be a NavigationActivity.
 */
package com.zenvovan.event.listener;

import android.content.Intent;

import com.zenvovan.events.AppEventListener;

public abstract class EventDialogFragment extends BaseDialogFragment implements AppEventListener {
	
	@Override
	public void onPostInit() {
		super.onPostInit();
		((NavigationActivity) activity).addListener(this);
	}

	@Override
	public void onPostPause() {
		// The dismissed dialog stops listening when its view goes.
		super.onPostPause();
		((NavigationActivity) activity).removeListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The host is told true whatever resultCode was received.
		super.onActivityResult(requestCode, resultCode, data);
		((NavigationActivity) getActivity()).onFragmentResult(true);
	}

	@Override
	public void dismiss() {
		// Any exception from dismissAllowingStateLoss() is printed and swallowed.
		try {
			dismissAllowingStateLoss();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onEvent(int event, Object... params) {
	
	}
}
