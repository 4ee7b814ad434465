/*
 * Registers itself for activity lifecycle callbacks and creates the four app-wide managers in
 * onCreate, so they exist before any activity runs. Of the lifecycle callbacks, only
 * onActivityResumed does anything: it records the resumed activity, which the tests read to find
 * the current screen after a recreation. The nested UpdateListener is the object the splash hands
 * to InAppUpdateManager.checkUpdate. Its onSuccess can arrive on a worker thread, so it does its
 * work through the main looper.
 */
package com.selretor.apps.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;

import com.selretor.apps.developerconsole.MainActivity;

import inapp.InAppReviewManager;
import inapp.InAppUpdateManager;

/**
 * The application: tracks the current activity and holds the update, review and ad managers.
 */
public class SelreTorApp extends Application implements Application.ActivityLifecycleCallbacks {
    public Activity currentActivity;
    public InAppUpdateManager inAppUpdateManager;
    public InAppReviewManager inAppReviewManager;
    public AppOpenAdManager appOpenAdManager;
    public InterstitialAdManager interstitialAdManager;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Registered before anything else so every activity started afterwards is tracked.
        registerActivityLifecycleCallbacks(this);
        inAppUpdateManager = new InAppUpdateManager(this);
        inAppReviewManager = new InAppReviewManager(this);
        // Constructing the ad managers here starts both ad loads at application start.
        appOpenAdManager = new AppOpenAdManager(this);
        interstitialAdManager = new InterstitialAdManager(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Nothing else clears it, so it holds the most recently resumed activity until another one
        // resumes.
        currentActivity = activity;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    /**
     * Ends the update step: leaves the splash for MainActivity on the main thread.
     */
    public static final class UpdateListener implements InAppUpdateManager.Listener {
        public final Activity splash;

        public UpdateListener(Activity activity) {
            splash = activity;
        }

        @Override
        public final void onSuccess() {
            // startActivity and finish are posted to the main looper because InAppUpdateThread
            // calls onSuccess off the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                splash.startActivity(new Intent(splash, MainActivity.class));
                splash.finish();
            });
        }
    }
}
