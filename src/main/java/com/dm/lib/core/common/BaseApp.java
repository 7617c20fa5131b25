package com.dm.lib.core.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dm.lib.core.receiver.ForceOfflineReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application base: gives the app context to static helpers and keeps the open activities, in
 * the order they were created, so screens can be closed by class from anywhere.
 * Activities that are already finishing count as gone.
 */
public class BaseApp extends Application {

    private static Context sAppContext;
    private static List<Activity> sActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        sActivities = new ArrayList<>();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivities.remove(activity);
            }
        });
        ForceOfflineReceiver.register(this);
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * The most recently created activity still open, or null.
     */
    public static Activity currentActivity() {
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            if (!sActivities.get(i).isFinishing()) {
                return sActivities.get(i);
            }
        }
        return null;
    }

    public static boolean isAppAlive() {
        return currentActivity() != null;
    }

    /**
     * An open activity of exactly this class, or null.
     */
    public static Activity findActivity(Class<? extends Activity> cls) {
        for (Activity activity : sActivities) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Finishes every open activity of this class.
     */
    public static void finishActivity(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity except those of this class; null keeps none.
     */
    public static void finishActivityWithout(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }

    public static void finishAllActivity() {
        finishActivityWithout(null);
    }
}
