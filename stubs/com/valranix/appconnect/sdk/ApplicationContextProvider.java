/*
 * Stand-in for the AppConnect SDK's com.valranix.appconnect.sdk.ApplicationContextProvider (vendor
 * SDK class whose source is not in the tree): the SDK's hold on the host application, set once by
 * AppConnect's builder through init(application).
 */
package com.valranix.appconnect.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.WindowManager;

import java.io.File;

public final class ApplicationContextProvider implements AppConnectSharedPreferencesProvider {
    private static ApplicationContextProvider instance;

    private final Application application;

    private ApplicationContextProvider(Application application) {
        this.application = application;
    }

    /** Keeps the first application given; later calls change nothing. */
    public static synchronized void init(Application application) {
        if (instance == null) {
            instance = new ApplicationContextProvider(application);
        }
    }

    /** The provider set by init; null before it. */
    public static synchronized ApplicationContextProvider getInstance() {
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application.getApplicationContext();
    }

    /** The app's private data directory (the parent of files/, databases/, shared_prefs/). */
    public File getRootDataDirectory() {
        return new File(application.getApplicationInfo().dataDir);
    }

    /** The default display's rotation (Surface.ROTATION_0 .. ROTATION_270). */
    public int getRotation() {
        WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        return windowManager == null ? 0 : windowManager.getDefaultDisplay().getRotation();
    }

    /** Registers the callbacks for every activity of the application. */
    public void subscribeActivityLifecycle(Application.ActivityLifecycleCallbacks callbacks) {
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    @Override
    public SharedPreferences getSharedPreferences(String fileName) {
        return application.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
