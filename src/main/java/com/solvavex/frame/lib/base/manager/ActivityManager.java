/*
 * Process-wide singleton that keeps open activities in a list guarded by synchronized methods.
 * addActivity ignores duplicates, finishActivity removes and finishes one activity, and
 * finishAllActivity finishes all of them. appExit finishes them all and then kills the process.
 */
package com.solvavex.frame.lib.base.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open base activities, added and removed by ActivityLifecycleManager, so they can be
 * closed together.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    /**
     * Forgets the activity and finishes it if it is not finishing yet.
     */
    public synchronized void finishActivity(Activity activity) {
        mActivities.remove(activity);
        // finish is skipped for an activity that is already finishing, so it is not requested
        // twice.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public synchronized void finishAllActivity() {
        // The list is copied and cleared before the loop, so removals made while activities finish
        // cannot disturb the iteration.
        List<Activity> activities = new ArrayList<>(mActivities);
        mActivities.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Closes every activity and ends the app's process.
     */
    public void appExit(Context context) {
        finishAllActivity();
        // Kills the current process; nothing after this call runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
