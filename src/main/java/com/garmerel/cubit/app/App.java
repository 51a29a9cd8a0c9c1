package com.garmerel.cubit.app;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Application class (manifest android:name=".app.App"). Holds the process-wide instance, set in
 * onCreate, for code that has no Context of its own (RetrofitFactory, adapters).
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, instance is null, and getAppContext returns null rather than throwing.
        instance = this;
        // FirebaseInitProvider does this where content providers start with the process; an
        // existing default app is kept.
        FirebaseApp.initializeApp(this);
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance == null ? null : instance.getApplicationContext();
    }
}
