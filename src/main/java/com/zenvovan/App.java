/*
 * Keeps the Application object in a static field set in onCreate, so getInstance returns null only
 * before that runs.
 */
package com.zenvovan;

import android.app.Application;

/**
 * The application; AssetLoader reads the bundled assets through getInstance().
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
