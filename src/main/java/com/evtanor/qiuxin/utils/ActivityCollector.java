package com.evtanor.qiuxin.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens of the application flow, so that removeAll can return to the home page.
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Finishes every collected screen except those of the class kept.
     */
    public static void removeAll(Class<?> keep) {
        List<Activity> kept = new ArrayList<>();
        for (Activity activity : activities) {
            if (keep.isInstance(activity)) {
                kept.add(activity);
            } else if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.retainAll(kept);
    }
}
