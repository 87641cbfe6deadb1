/*
 * An abstract activity base that fixes the order of lifecycle work and leaves subclasses only hook
 * methods to fill in. onCreate records whether the instance comes back with saved state. A
 * restored instance relaunches the app's launch activity in a fresh task and skips all setup, and
 * every later lifecycle override checks the same flag before calling its onPost* hook. A fresh
 * instance runs onPreCreate, sets the layout, binds views, runs the setup hooks in a fixed order,
 * and calls onLayoutReady once after the first layout pass.
 */
package com.zenvovan.event.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {
	
	/**
	 * True when onCreate received a non-null saved bundle; fragments copy it through isRestored so
	 * they skip their setup too.
	 */
	private boolean restored;
	
	/**
	 * Both fields point at this instance from construction on, so subclasses and fragments can use
	 * them without casts.
	 */
	public Context context;
	public BaseActivity activity;
	/**
	 * The window's android.R.id.content container, set in initContent; it stays null on a restored
	 * instance, which never calls initContent.
	 */
	public ViewGroup contentView;
	
	public BaseActivity() {
		context = this;
		activity = this;
	}
	
	/**
	 * waits for the content view to have a correct height.
	 */
	private void waitForLayout() {
		// The listener removes itself on its first call, so onLayoutReady runs only once, and post
		// defers it until the current layout pass has finished.
		contentView.getViewTreeObserver()
		           .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			           @Override
			           public void onGlobalLayout() {
				           contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				           contentView.post(new Runnable() {
					           @Override
					           public void run() {
						           onLayoutReady();
					           }
				           });
			           }
		           });
	}
	
	public boolean isRestored() {
		return restored;
	}
	
	public void restartApp() {
		Intent mStartActivity = getBaseContext().getPackageManager()
		                                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
		// NEW_TASK together with CLEAR_TASK clears the existing task, so the launch activity
		// starts on an empty stack.
		mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(mStartActivity);
	}
	
	/**
	 * A restored instance restarts the app instead of rebuilding its state.
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		restored = savedInstanceState != null;
		
		if(restored) restartApp();
		else {
			onPreCreate();
			initContent();
		}
	}
	
	/**
	 * Only delegates to super; being final, no subclass can route creation around the restore
	 * check in onCreate(Bundle).
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
	}
	
	private void initContent() {
		
		int layoutId = getLayoutId();
		// With the default -1 no layout is set, and contentView is still the window's empty
		// content container.
		if(layoutId != -1) setContentView(layoutId);
		
		contentView = getWindow().findViewById(android.R.id.content);
		// Binding comes after setContentView because ButterKnife looks up views in the inflated
		// layout, and the setup hooks rely on those bound fields.
		ButterKnife.bind(this);
		setupViews();
		setupListeners();
		setupAdapters();
		setupExtras();
		// Runs last, so onLayoutReady sees every setup hook already done.
		waitForLayout();
	}
	
	@Override
	protected final void onDestroy() {
		super.onDestroy();
		// Restored instances skip every onPost* hook, since onPreCreate never ran for them and
		// subclass state, such as NavigationActivity's lists, was never created.
		if(!restored){
			onPostDestroy();
		}
	}
	
	@Override
	protected final void onPause() {
		super.onPause();
		if(!restored){
			onPostPause();
		}
	}
	
	@Override
	protected final void onResume() {
		super.onResume();
		if(!restored){
			onPostResume();
		}
	}
	
	@Override
	protected final void onStart() {
		super.onStart();
		if(!restored){
			onPostStart();
		}
	}
	
	@Override
	protected final void onStop() {
		super.onStop();
		if(!restored) {
			onPostStop();
		}
	}
	
	public void setupViews(){
	
	}
	
	public void setupListeners(){}
	
	/**
	 * Layout to inflate as content view, or -1 for none.
	 */
	public int getLayoutId(){
		return -1;
	}
	
	/**
	 * Runs before any layout is set, so views are not available yet.
	 */
	public void onPreCreate(){}
	
	public void onPostDestroy() {}
	
	public void onLayoutReady(){}
	
	public void onPostPause(){}
	
	public void onPostResume(){
		// Activity has a method of this name too, and it must reach Activity's own.
		super.onPostResume();
	}
	
	public void onPostStart(){}
	
	public void onPostStop(){}
	
	public void setupExtras(){}
	
	public void setupAdapters() {
	
	}
}
