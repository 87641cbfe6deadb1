/*
 * An abstract fragment base with the same hook order as BaseDialogFragment, except that inflation
 * and ButterKnife binding also depend on the host activity's restored flag. A fresh fragment
 * inflates getLayoutId's layout, binds it, runs the setup hooks, schedules onLayoutReady, and then
 * calls onPostInit. A restored fragment inflates nothing and returns a null view. onDestroyView
 * calls onPostPause and then releases the bindings, while onStart, onResume, onPause and
 * onDestroyView stay open to overriding.
 */
package com.zenvovan.event.listener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment2 extends Fragment {
	
	private boolean restored;
	/**
	 * Set only when a view is bound, which is the same not-restored case in which onDestroyView
	 * unbinds it.
	 */
	private Unbinder unbinder;
	
	public Context context;
	public BaseActivity activity;
	private ViewGroup rootView;
	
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
	
	private void initAll() {
		setupViews();
		// Here the toolbar is set up before listeners, while BaseDialogFragment sets it up after
		// them.
		setupToolbar();
		setupListeners();
		setupAdapters();
		waitForLayout();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		if(!restored){
			onPostStart();
		}
	}
	
	@Override
	public void onResume() {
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
		activity = (BaseActivity) getActivity();
		context = activity;
		
		// Read before inflating, because the flag decides whether any view is made at all.
		restored = activity.isRestored();
		
		if(!restored){
			rootView = (ViewGroup) inflater.inflate(getLayoutId(), null);
			unbinder = ButterKnife.bind(this, rootView);
			initAll();
			
			onPostInit();
		}
		
		// Null for a restored fragment, so it has no view.
		return rootView;
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		if(!restored) {
			onPostPause();
			// Unbinding comes after onPostPause, so the hook can still use the bound views.
			unbinder.unbind();
		}
	}
	
	@Override
	public final void onStop() {
		super.onStop();
		
		if(!restored){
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
	
	public void setupViews() {}
	
	public void setupToolbar() {}
	
	public void setupListeners() {}
	
	public void setupAdapters() {}
	
	public abstract int getLayoutId();
	
	public void onPostInit() {}
	
	public void onLayoutReady() {}
	
	public void onPostDestroy() {}
	
	public void onPostStart() {}
	
	public void onPostPause() {}
	
	public void onPostResume() {}
	
	public void onPostStop() {}
}
