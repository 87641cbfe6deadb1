/*
 * An abstract dialog fragment base that mirrors BaseActivity's hooks and gives the dialog window a
 * transparent background. onCreateView takes the host activity, inflates and binds getLayoutId's
 * layout, and copies the host's restored flag. A fresh dialog then runs the setup hooks, schedules
 * onLayoutReady for after the first layout, and calls onPostInit. The lifecycle overrides are
 * final and call their onPost* hooks only when not restored, and onPostPause is called from
 * onDestroyView rather than from onPause.
 */
package com.zenvovan.event.listener;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

public abstract class BaseDialogFragment extends DialogFragment {
	
	private boolean restored;
	
	public Context context;
	public BaseActivity activity;
	/**
	 * Set in onCreateView before initFragment runs, since waitForLayout attaches its listener to
	 * it.
	 */
	private ViewGroup rootView;
	
	private void initFragment(){
		setupViews();
		setupListeners();
		setupToolbar();
		setupAdapters();
		// Runs after the setup hooks, so onLayoutReady sees them all done.
		waitForLayout();
	}
	
	/**
	 * waits for the content view to have a correct height.
	 */
	private void waitForLayout() {
		rootView.getViewTreeObserver()
		        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			        @Override
			        public void onGlobalLayout() {
				        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				
				        rootView.post(new Runnable() {
					        @Override
					        public void run() {
						        onLayoutReady();
					        }
				        });
			        }
		        });
	}
	
	@Override
	public final void onStart() {
		super.onStart();
		if(!restored){
			onPostStart();
		}
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		if(!restored){
			onPostResume();
		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The value from getActivity() must be a BaseActivity, or this cast throws ClassCastException.
		context = activity = (BaseActivity) getActivity();
		// Inflated even when restored, so a restored dialog still shows its layout but gets none
		// of the setup hooks.
		rootView = (ViewGroup) inflater.inflate(getLayoutId(), null);
		ButterKnife.bind(this, rootView);
		
		// Read after the inflate and bind, so the view exists either way and only hook calls
		// depend on this flag.
		restored = activity.isRestored();
		
		if(!restored) {
			initFragment();
			onPostInit();
		}
		return rootView;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// A transparent window background leaves only the inflated layout visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		return dialog;
	}
	
	@Override
	public final void onPause() {
		// Only delegates; pause work is tied to onDestroyView instead.
		super.onPause();
	}
	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		if(!restored) {
			// Tied to view destruction, so a subclass that pairs onPostInit with onPostPause
			// undoes its work once per created view.
			onPostPause();
		}
	}
	
	@Override
	public final void onStop() {
		super.onStop();
		if(!restored) {
			onPostStop();
		}
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		if(!restored){
			onPostDestroy();
		}
	}
	
	public void setupViews() {
	
	}
	
	public void setupListeners(){}
	
	/**
	 * Unlike BaseActivity there is no -1 case; this must name a real layout, since onCreateView
	 * always inflates it.
	 */
	public abstract int getLayoutId();
	
	public void onPostInit(){}
	
	public void onPostPause(){}
	
	public void onLayoutReady(){}
	
	public void onPostStop(){}
	
	public void onPostDestroy() {}
	
	public void onPostStart(){}
	
	public void onPostResume() {}
	
	public void setupAdapters() {}
	
	public void setupToolbar() {}
}
