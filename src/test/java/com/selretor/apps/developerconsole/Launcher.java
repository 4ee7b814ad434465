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
     * A cold start: the static fields and AppCompat's active activities start as in a new process, the manifest's MAIN/LAUNCHER activity
     * is started, and the activity it hands over to is started in turn. Returns that activity.
     */
    public static Activity launch() throws Exception {
        MainActivity.isFirstOpen = true;
        MainActivity.selectedNavId = -1;
        AppOpenAdManager.isShowed = false;
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        Activity splash = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent.setClassName(app, info.name)).setup().get();
        Intent next = null;
        for (int i = 0; i < 500 && null == next; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return activity;
    }

    @Test
    public void start() throws Exception {
        MainActivity main = (MainActivity) launch();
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
