/*
 * An activity that forwards its lifecycle hooks and its activity and permission results to a list
 * of LifecycleHook objects, calling the superclass hook before the list. Each hook sees events in
 * list order. onPostDestroy calls onDestroy and then release on each hook and removes it, leaving
 * the list empty.
 */
package com.zenvovan.event.listener;

import android.content.Intent;

import com.zenvovan.billing.LifecycleHook;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LifecycleDispatchActivity extends NavigationActivity {
	
	private List<LifecycleHook> hooks;
	
	public LifecycleDispatchActivity() {
		// Created in the constructor, so it exists before onPreCreate walks it.
		hooks = new ArrayList<>();
	}
	
	@Override
	public void onPreCreate() {
		super.onPreCreate();
		
		for(LifecycleHook hook : hooks){
			// onPreCreate runs before any layout is set, so the hooks' onCreate sees no views.
			hook.onCreate();
		}
	}
	
	@Override
	public void onPostDestroy() {
		super.onPostDestroy();
		
		Iterator<LifecycleHook> it = hooks.iterator();
		while(it.hasNext()) {
			LifecycleHook hook = it.next();
			hook.onDestroy();
			hook.release();
			// Removal goes through the iterator because removing from the list inside a for-each
			// would throw ConcurrentModificationException.
			it.remove();
		}
	}
	
	@Override
	public void onLayoutReady() {
		super.onLayoutReady();
		
		for(LifecycleHook hook : hooks){
			hook.onLayoutReady();
		}
	}
	
	@Override
	public void onPostPause() {
		super.onPostPause();
		
		for(LifecycleHook hook : hooks){
			hook.onPause();
		}
	}
	
	@Override
	public void onPostResume() {
		super.onPostResume();
		
		for(LifecycleHook hook : hooks){
			hook.onResume();
		}
	}
	
	@Override
	public void onPostStart() {
		super.onPostStart();
		
		for(LifecycleHook hook : hooks){
			hook.onStart();
		}
	}
	
	@Override
	public void onPostStop() {
		super.onPostStop();
		
		for(LifecycleHook hook : hooks){
			hook.onStop();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Not behind the restored check, so hooks get results even on a restored instance.
		for(LifecycleHook hook : hooks){
			hook.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		
		for(LifecycleHook hook : hooks){
			hook.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
