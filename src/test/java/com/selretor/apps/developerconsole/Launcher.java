/*
 * Drives a cold start of the app under Robolectric and prints what the main screen shows. launch()
 * resets static flags and AppCompat's delegate registry, resolves and builds the launcher
 * activity, then waits in awaitStarted() for the intent it fires. It then builds the activity that
 * intent names and idles the main looper. start() casts the result to MainActivity and reads its
 * toolbar, drawer menu and current fragment, whose root view must be a ListView.
 */
package com.selretor.apps.developerconsole;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.Menu;
import android.widget.Adapter;

import androidx.appcompat.app.AppCompatDelegate;

import ads.AppOpenAdManager;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as the launcher does, in Robolectric, and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * A cold start, with static state as in a new process: starts the manifest's MAIN/LAUNCHER activity,
     * then the activity it hands over to, and returns that one.
     */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A launch() throws Exception {
        MainActivity.isFirstOpen = true;
        MainActivity.selectedNavId = -1;
        AppOpenAdManager.isShowed = false;
        // The private registry is cleared so that setDefaultNightMode below, which re-applies the
        // mode to registered delegates, cannot reach activities left by an earlier launch; if
        // AppCompat renames the field, getDeclaredField throws NoSuchFieldException.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app; with no MAIN/LAUNCHER activity,
        // resolveActivity gives null and the .activityInfo read throws.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        // setClassName makes the intent explicit while keeping its action and category, so
        // getIntent() looks like a real launch; setup() drives the activity through create to
        // resume.
        Activity splash = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent.setClassName(app, info.name)).setup().get();
        // A null here, after the wait times out, makes the getComponent() call below throw.
        Intent next = awaitStarted(splash);
        Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Runs work posted with delays of up to 300 ms, so it lands before the caller reads the
        // screen.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return (A) activity;
    }

    /**
     * Runs the main thread until the activity starts another (the update step hands over from its own thread).
     */
    public static Intent awaitStarted(Activity from) throws InterruptedException {
        Intent next = null;
        // At most 500 rounds of 10 ms sleep, about 5 seconds of wall time, then null is returned.
        for (int i = 0; i < 500 && null == next; i++) {
            // The real sleep lets the other thread reach its hand-over; idling alone would not
            // advance it.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each started intent is seen
            // once.
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void start() throws Exception {
        MainActivity main = launch();
        System.out.println("Title: " + main.topAppBar.getTitle());
        Menu drawer = main.navigationView.getMenu();
        for (int i = 0; i < drawer.size(); i++)
            System.out.println("Drawer: " + drawer.getItem(i).getTitle());
        System.out.println("Screen: " + main.currentFragment.getClass().getSimpleName());
        Adapter rows = ((android.widget.ListView) main.currentFragment.requireView()).getAdapter();
        for (int i = 0; i < rows.getCount(); i++)
            System.out.println("Row: " + rows.getItem(i));
    }
}
