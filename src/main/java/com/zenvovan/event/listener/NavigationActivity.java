/*
 * An abstract activity that adds to BaseActivity an app-wide event dispatch, process-wide id
 * generators, fragment navigation inside R.id.flContainer, and a record of registered broadcast
 * receivers. Static fields hold the latest created or resumed instance and a foreground flag
 * shared by all instances. onPreCreate creates the preference store and the lists that every later
 * call expects to exist. dispatchEvent calls this activity's onEvent first and then each listener
 * in the order they were added, and EventFragment and EventDialogFragment add and remove
 * themselves through addListener and removeListener.
 */
package com.zenvovan.event.listener;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvovan.events.AppEventListener;
import com.zenvovan.helper.PreferenceStore;
import com.zenvovan.wordsearchengriddo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class NavigationActivity extends BaseActivity implements AppEventListener {
	
	/**
	 * AtomicInteger lets callers on different threads each get a distinct value, and both counters
	 * start at 1.
	 */
	private static AtomicInteger idCounter = new AtomicInteger(1);
	private static AtomicInteger extraCounter = new AtomicInteger(1);
	public static BaseActivity getCurrentActivity() {
		return currentActivity;
	}
	
	/**
	 * Set in onPreCreate and on every resume, and cleared when that instance is destroyed.
	 */
	private static BaseActivity currentActivity;
	
	private List<AppEventListener> listeners;
	private List<BroadcastReceiver> receivers;
	private List<EventFragment> fragments;
	
	private PreferenceStore manager;
	/**
	 * Static, so it shows the latest onPostResume or onPostPause across every instance.
	 */
	private static boolean resumed;
	
	
	/**
	 * The simple class name is the tag, so two fragments of the same class share a tag.
	 */
	private String getFragmentTag(BaseFragment fragment) {
		return fragment.getClass().getSimpleName();
	}
	
	/**
	 * Generates a request code unique within the process.
	 */
	public static int generateRequestCode() {
		return idCounter.getAndIncrement();
	}
	
	/**
	 * Generates an extra key unique within the process.
	 */
	public static String generateExtraKey() {
		// Gives "extra_1" on the first call, then "extra_2".
		return "extra_" + extraCounter.getAndIncrement();
	}
	
	private int getFragmentCount(FragmentManager fragmentManager) {
		return fragmentManager.getFragments().size();
	}
	
	public static boolean isInForeground() {
		return resumed;
	}
	
	@Override
	public void onPreCreate() {
		super.onPreCreate();
		manager = PreferenceStore.getInstance(context);
		
		fragments = new ArrayList<>();
		listeners = new ArrayList<>();
		receivers = new ArrayList<>();
		
		// Set here so the new instance is current even before its first resume.
		currentActivity = this;
	}
	
	@Override
	public void onPostDestroy() {
		super.onPostDestroy();
		// Clears only if this is still current, so a newer instance that already took over stays.
		if (currentActivity == this) currentActivity = null;
	}
	
	@Override
	public void onPostPause() {
		super.onPostPause();
		resumed = false;
	}
	
	@Override
	public void onPostResume() {
		super.onPostResume();
		currentActivity = this;
		resumed = true;
	}
	
	@Override
	public void onPostStart() {
		super.onPostStart();
	}
	
	@Override
	public void onPostStop() {
		super.onPostStop();
	}
	
	public void addListener(AppEventListener listener){
		listeners.add(listener);
	}
	
	public PreferenceStore getManager() {
		return manager;
	}
	
	public BaseFragment getCurrentFragment(){
		// Returns the first visible BaseFragment in the manager's order, or null when none is
		// visible.
		for(Fragment fragment:getSupportFragmentManager().getFragments()){
			if(fragment.isVisible() && fragment instanceof BaseFragment){
				return (BaseFragment) fragment;
			}
		}
		return null;
	}
	
	public void replaceFragment(BaseFragment fragment, Bundle extras) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// This replace overload uses only the fragment's class, so the manager builds a new
		// instance from the class and extras, and the object passed in is never added.
		fragmentTransaction.replace(R.id.flContainer, fragment.getClass(), extras, getFragmentTag(fragment));
		
		// The first fragment is kept off the back stack, so Back from it leaves the activity; each
		// later one is added under its tag.
		if (getFragmentCount(fragmentManager) > 0)
			fragmentTransaction.addToBackStack(getFragmentTag(fragment));
		fragmentTransaction.commit();
	}
	
	public void showFragment(BaseFragment fragment, Bundle extras){
		fragment.setArguments(extras);
		FragmentManager fragmentManager = getSupportFragmentManager();
		
		// popBackStack only queues a pop, so the count stays fixed during the loop and one pop is
		// queued for each existing entry.
		for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
			fragmentManager.popBackStack();
		}
		
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Unlike replaceFragment, the passed instance itself is added, under the fixed tag "topic"
		// and without a back stack entry.
		transaction.replace(R.id.flContainer, fragment, "topic");
		transaction.commit();
	}
	
	public void removeListener(AppEventListener listener){
		listeners.remove(listener);
	}
	
	/**
	 * Passes the event to this activity and then to all registered listeners.
	 */
	public void dispatchEvent(int eventID, Object... params) {
		onEvent(eventID, params);
		// A listener must not call addListener or removeListener from onEvent, since changing the
		// list during this for-each throws ConcurrentModificationException.
		for (AppEventListener l : listeners) {
			l.onEvent(eventID, params);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every fragment in the manager gets every result, whatever the request code.
		for(Fragment fragment : getSupportFragmentManager().getFragments()){
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onEvent(int eventID, Object... params) {
	
	}
	
	/**
	 * Called when an event fragment receives an activity result.
	 */
	public void onFragmentResult(boolean success) {
	
	}
	
	
	@Override
	public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// The contains check keeps one entry per receiver, even when it is registered with several
		// filters.
		if (!receivers.contains(receiver))
			receivers.add(receiver);
		return super.registerReceiver(receiver, filter);
	}
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}
	
	@Override
	public void unregisterReceiver(BroadcastReceiver receiver) {
		// Receivers not recorded by these overrides are ignored without a call to super, and an
		// exception from super is printed and swallowed.
		if (receivers.contains(receiver)) {
			receivers.remove(receiver);
			try {
				super.unregisterReceiver(receiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void startActivity(Intent intent, Bundle options) {
		super.startActivity(intent, options);
	}

	@Override
	public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
		if (!receivers.contains(receiver))
			receivers.add(receiver);
		return super.registerReceiver(receiver, filter, flags);
	}
	
	@Override
	public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler) {
		if (!receivers.contains(receiver))
			receivers.add(receiver);
		return super.registerReceiver(receiver, filter, broadcastPermission, scheduler);
	}
	
	@Override
	public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int flags) {
		if (!receivers.contains(receiver))
			receivers.add(receiver);
		return super.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags);
	}
}
