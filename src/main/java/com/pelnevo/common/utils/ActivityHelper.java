/*
 * Keeps a list of the application's live activities by listening to their lifecycle, so that clear
 * can finish them all. Activities are added when created and removed when destroyed. Only those
 * created after activate registers the callbacks are listed.
 */
package com.pelnevo.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the open activities of the application, so that they can all be finished at once.
 */
public class ActivityHelper implements Application.ActivityLifecycleCallbacks {

    private final Application mApplication;
    private final List<Activity> mActivities = new ArrayList<>();

    public ActivityHelper(Application application) {
        mApplication = application;
    }

    public void activate() {
        mApplication.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Finishes every open activity.
     */
    public void clear() {
        // The loop runs over a copy so that onActivityDestroyed removing entries cannot change the
        // list mid-iteration. The list is then emptied without waiting for those callbacks.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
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
}
