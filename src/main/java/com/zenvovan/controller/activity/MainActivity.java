/*
 * Starts on the topic list, or on first run builds the database behind a progress dialog and opens
 * the topic list once populating ends. onEvent turns screen events into header changes, the timer
 * and close button, and into navigation between the topic list and the game. It also passes shop
 * purchases on as ACTION_SHOW_REWARD. Back presses go out on the bus as ACTION_GO_BACK, and the
 * points are saved on every pause.
 */
package com.zenvovan.controller.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import butterknife.BindView;

import com.zenvovan.billing.AlarmScheduler;
import com.zenvovan.billing.AnalyticsTracker;
import com.zenvovan.billing.PointsManager;
import com.zenvovan.controller.dialog.ProgressDialog;
import com.zenvovan.controller.fragment.CongratulationsFragment;
import com.zenvovan.controller.fragment.GameFragment;
import com.zenvovan.controller.fragment.TopicFragment;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.event.listener.NavigationActivity;
import com.zenvovan.helper.NotificationHelper;
import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Topic;
import com.zenvovan.repository.GameDatabase;
import com.zenvovan.view.layout.HeaderLayout;
import com.zenvovan.view.layout.MovingDiamondsLayout;
import com.zenvovan.view.layout.PromptLayout;
import com.zenvovan.view.layout.popup.DialogController;
import com.zenvovan.view.layout.popup.ExitDialog;
import com.zenvovan.view.layout.popup.ShopDialog;
import com.zenvovan.wordsearchengriddo.R;

/**
 * The launcher: the header, the screens, and the prompt, diamond and dialog layers over them. It
 * handles the bus events that no view handles.
 */
public class MainActivity extends ActivityHost {
    /**
     * Codes taken from NavigationActivity.generateRequestCode once, when the class loads;
     * dispatchEvent sends them on the bus.
     */
    public static final int ACTION_GO_BACK = NavigationActivity.generateRequestCode();
    public static final int ACTION_SHOW_REWARD = NavigationActivity.generateRequestCode();

    @BindView(R.id.headerLayout) HeaderLayout headerLayout;
    @BindView(R.id.promptLayout) PromptLayout promptLayout;
    @BindView(R.id.movingDiamondsLayout) MovingDiamondsLayout movingDiamondsLayout;
    @BindView(R.id.dialogController) DialogController dialogController;

    private ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void setupViews() {
        // The flying diamonds need the header's diamond icon as their destination, so the header
        // must already be bound here.
        movingDiamondsLayout.setTarget(headerLayout.getDiamondImage());
        // Runs on every launch, so the notification schedule is set again each time the views are
        // set up.
        AlarmScheduler.scheduleNotifications(this);

        // NotificationHelper sets this flag on the intent it posts, so it is true when a reminder
        // tap started the activity.
        if (getIntent().getBooleanExtra(NotificationHelper.EXTRA_FROM_NOTIFICATION, false)) {
            AnalyticsTracker.getInstance(this).logOpenedViaNotification();
        }

        // Only a missing database file takes the populate path; an existing one goes straight to
        // the topic list.
        if (GameDatabase.databaseExists(this)) {
            TopicFragment.showIn(this);
        } else {
            prepareDatabase();
        }
    }

    /**
     * First run: opening the new database creates the tables and fills them from the assets on
     * the database's executor; its callbacks are handed to the main thread.
     */
    private void prepareDatabase() {
        // The callbacks arrive on the database's executor thread, so the dialog and fragment work
        // is posted to the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        GameDatabase database = GameDatabase.getInstanceWithCallback(this, new GameDatabase.DatabaseCallback() {
            @Override
            public void onPopulateStart() {
                handler.post(MainActivity.this::showProgress);
            }

            @Override
            public void onPopulateEnd() {
                handler.post(MainActivity.this::onDatabaseReady);
            }
        });
        // Opening the writable database is what triggers creation and the populate callbacks;
        // without this call onDatabaseReady never runs and the topic list never appears.
        database.getOpenHelper().getWritableDatabase();
    }

    private void showProgress() {
        Bundle arguments = new Bundle();
        // The dialog reads its text from the "extra.text" argument key.
        arguments.putString("extra.text", getString(R.string.progress_preparing_levels));
        progressDialog = new ProgressDialog();
        progressDialog.setArguments(arguments);
        progressDialog.show(getSupportFragmentManager(), "progress");
    }

    private void onDatabaseReady() {
        // Null if populating ended without onPopulateStart having run first; dismiss is skipped
        // then.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Logged only on this first-run path, after populating finished.
        AnalyticsTracker.getInstance(this).logDbPrepopulateStatus(true);
        TopicFragment.showIn(this);
    }

    @Override
    public void onEvent(int eventID, Object... params) {
        // The topic screen has no level, so the header gets a null level for the timer and drops
        // the close button.
        if (eventID == TopicFragment.EVENT_SHOWN) {
            headerLayout.showTimer(null, false);
            headerLayout.hideCloseButton();
        } else if (eventID == GameFragment.EVENT_LEVEL_START) {
            // params: topic, level, a fresh grid, back from the background
            headerLayout.showTimer((Level) params[1], (boolean) params[3]);
            headerLayout.showCloseButton();
        } else if (eventID == CongratulationsFragment.EVENT_NEXT_LEVEL) {
            // params are the topic and the next level, and the game screen opens for them.
            GameFragment.newInstance(this, (Topic) params[0], (Level) params[1]);
        } else if (eventID == CongratulationsFragment.EVENT_MAIN_MENU) {
            TopicFragment.showIn(this);
            // true: every level is cleared
            if ((boolean) params[0]) {
                dialogController.showWaitForNewLevelsDialog();
            }
        } else if (eventID == ExitDialog.EXIT_EVENT) {
            // Exiting from the topic list finishes the activity; from any other screen it returns
            // to the topic list instead.
            if (getCurrentFragment() instanceof TopicFragment) {
                finish();
            } else {
                TopicFragment.showIn(this);
            }
        } else if (eventID == ShopDialog.packageRequestCode) {
            // A shop package is re-sent on the bus as ACTION_SHOW_REWARD, carrying the shop's
            // first parameter.
            dispatchEvent(ACTION_SHOW_REWARD, params[0]);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the system neither pops nor finishes on back;
        // whatever handles ACTION_GO_BACK decides what back does.
        dispatchEvent(ACTION_GO_BACK);
    }

    @Override
    public void onPostPause() {
        super.onPostPause();
        // Writing the points on every pause keeps progress if the process is killed while in the
        // background.
        PointsManager.getInstance(this).save();
    }
}
