package com.garmerel.cubit.app;

import android.app.Application;
import android.content.Context;

/**
 * Application class (manifest android:name=".app.App"). Holds the process-wide instance, set in
 * onCreate, for code that has no Context of its own (RetrofitFactory, adapters).
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance == null ? null : instance.getApplicationContext();
    }
}
