package com.selretor.apps.developerconsole;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import ads.AppOpenAdManager;
import ads.BannerAdListener;

import appopen.AppOpenAd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.selretor.apps.common.SelreTorApp;
import com.selretor.apps.common.activity.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import home.ConsoleHomeFragment;

import inapp.InAppReviewManager;
import inapp.InAppUpdateManager;

import interstitial.InterstitialAd;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import main.SettingsFragment;

import model.ImageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import otherapps.OtherAppsFragment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final SelreTorApp app = (SelreTorApp) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("com.selretor.apps", Context.MODE_PRIVATE);

    private static MainActivity launch() throws Exception {
        return (MainActivity) Launcher.launch();
    }

    private static void select(MainActivity main, int navId) {
        main.navigationView.getMenu().performIdentifierAction(navId, 0);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    private static ListView rows(MainActivity main) {
        return (ListView) shown(main).requireView();
    }

    private MainActivity recreated(MainActivity main) {
        main.recreate();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return (MainActivity) app.currentActivity;
    }

    /** The frames that a drawer's slide takes, which Robolectric doesn't draw by itself. */
    private static void settleDrawer(MainActivity main) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.drawerLayout.computeScroll();
        ShadowLooper.idleMainLooper();
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void launcherIntentEndsOnMainShowingConsoleHome() throws Exception {
        MainActivity main = launch();
        assertTrue(shown(main) instanceof ConsoleHomeFragment);
        assertEquals(ConsoleHomeFragment.class.getCanonicalName(), shown(main).getTag());
        assertEquals("Developer options", rows(main).getItemAtPosition(0));
    }
    @Test
    public void firstRunSavesFlagAndLeavesNightMode() throws Exception {
        launch();
        assertFalse(prefs.getBoolean("first_run", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    private int nightModeAfterLaterRun(String qualifiers) throws Exception {
        prefs.edit().putBoolean("first_run", false).commit();
        RuntimeEnvironment.setQualifiers(qualifiers);
        launch();
        return AppCompatDelegate.getDefaultNightMode();
    }

    @Test
    public void laterRunUnderNightTurnsNightOffWhenDarkModeIsOff() throws Exception {
        prefs.edit().putBoolean("dark_mode", false).commit();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, nightModeAfterLaterRun("+night"));
    }

    @Test
    public void laterRunUnderDayTurnsNightOnWhenDarkModeIsAbsent() throws Exception {
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, nightModeAfterLaterRun("+notnight"));
    }

    @Test
    public void drawerHeaderShowsIconNameAndVersion() throws Exception {
        View header = launch().navigationView.getHeaderView(0);
        assertNotNull(((android.widget.ImageView) header.findViewById(R.id.iv_app_icon)).getDrawable());
        assertEquals("Developer Console", ((TextView) header.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("1.0.0 1", ((TextView) header.findViewById(R.id.tv_app_version)).getText().toString());
    }

    @Test
    public void drawerItemsReplaceTheScreenAndSearchShowsOnlyOnConsoleHome() throws Exception {
        MainActivity main = launch();
        assertTrue(main.topAppBar.getMenu().findItem(R.id.search).isVisible());
        select(main, R.id.menu_nav_other_apps);
        assertEquals(OtherAppsFragment.class.getCanonicalName(), shown(main).getTag());
        assertFalse(main.topAppBar.getMenu().findItem(R.id.search).isVisible());
        select(main, R.id.menu_nav_settings);
        assertTrue(shown(main) instanceof SettingsFragment);
        select(main, R.id.menu_nav_console_home);
        Fragment home = shown(main);
        assertTrue(home instanceof ConsoleHomeFragment);
        assertTrue(main.topAppBar.getMenu().findItem(R.id.search).isVisible());

        main.drawerLayout.openDrawer(Gravity.START);
        settleDrawer(main);
        select(main, R.id.menu_nav_console_home);
        settleDrawer(main);
        assertSame(home, shown(main));
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void navigationIconOpensDrawerAndBackClosesItFirst() throws Exception {
        MainActivity main = launch();
        for (int i = 0; i < main.topAppBar.getChildCount(); i++)
            if (main.topAppBar.getChildAt(i) instanceof ImageButton)
                main.topAppBar.getChildAt(i).performClick();
        settleDrawer(main);
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
        main.onBackPressed();
        settleDrawer(main);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void searchFiltersConsoleHomeAndCollapsesOnFocusLoss() throws Exception {
        MainActivity main = launch();
        android.view.MenuItem search = main.topAppBar.getMenu().findItem(R.id.search);
        main.topAppBar.getMenu().performIdentifierAction(R.id.search, 0);
        assertTrue(search.isActionViewExpanded());
        main.searchView.setQuery("wi-", false);
        assertEquals(1, rows(main).getCount());
        assertEquals("Wi-Fi", rows(main).getItemAtPosition(0));
        main.searchView.setQuery("no such screen", false);
        assertEquals(0, rows(main).getCount());
        View field = main.searchView.findViewById(R.id.search_src_text);
        field.requestFocus();
        field.clearFocus();
        assertFalse(search.isActionViewExpanded());
    }

    @Test
    public void recreatedMainShowsTheSelectedScreenAndRequestsBanner() throws Exception {
        MainActivity main = launch();
        select(main, R.id.menu_nav_settings);
        MainActivity again = recreated(main);
        assertNotSame(main, again);
        assertTrue(shown(again) instanceof SettingsFragment);
        AdView adView = again.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, adView.getVisibility());
        new BannerAdListener(adView).onAdFailedToLoad(3);
        assertEquals(View.GONE, adView.getVisibility());
    }
}
