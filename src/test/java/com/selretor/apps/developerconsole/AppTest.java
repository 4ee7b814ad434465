/*
 * Robolectric tests that drive the app through its activities, fragments and listeners. They cover
 * launch, night mode rules, drawer and search behaviour, screen swaps, the update step, rate-us,
 * both ad kinds, row taps, Glide icon loading and the dark mode switch. Helpers select drawer
 * items by id and idle the main looper, so fragment transactions and posted work finish before
 * assertions. Some tests change app-wide manager fields or preferences before launching; they rely
 * on Robolectric giving each test a fresh Application.
 */
package com.selretor.apps.developerconsole;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import ads.BannerAdListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.selretor.apps.common.SelreTorApp;
import com.selretor.apps.common.activity.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import home.ConsoleHomeFragment;

import inapp.InAppReviewManager;
import inapp.InAppUpdateManager;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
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
    /**
     * The cast gives tests access to the app's public manager fields and currentActivity.
     */
    private final SelreTorApp app = (SelreTorApp) RuntimeEnvironment.getApplication();
    /**
     * Uses the same file name as PreferenceHelper and SettingsFragment, so tests can preset and
     * read back what the app uses.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("com.selretor.apps", Context.MODE_PRIVATE);

    private static void select(MainActivity main, int navId) {
        // performIdentifierAction fires the item as a tap would, reaching NavigationItemListener.
        // The 300 ms idle lets queued main-looper work, such as the fragment transaction, run
        // before the caller checks the result.
        main.navigationView.getMenu().performIdentifierAction(navId, 0);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    private static Fragment shown(MainActivity main) {
        // Returns whichever fragment currently occupies content_fragment, or null when none does.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    private static ListView rows(MainActivity main) {
        // Only valid for screens whose root view is a ListView: console home and other apps.
        return (ListView) shown(main).requireView();
    }

    private MainActivity recreated(MainActivity main) {
        main.recreate();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // recreate builds a new instance. Because SelreTorApp records each resumed activity,
        // currentActivity then points at that new one.
        return (MainActivity) app.currentActivity;
    }

    /** The frames that a drawer's slide takes, which Robolectric doesn't draw by itself. */
    private static void settleDrawer(MainActivity main) {
        // One second of looper time covers the drawer's slide. computeScroll then moves it to its
        // final position, and the last idle runs whatever that step posts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.drawerLayout.computeScroll();
        ShadowLooper.idleMainLooper();
    }

    private static long logged(String message) {
        // Counts entries with exactly this message across all tags, since ShadowLog keeps every
        // log line written during the test.
        return ShadowLog.getLogs().stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void launcherIntentEndsOnMainShowingConsoleHome() throws Exception {
        MainActivity main = Launcher.launch();
        assertTrue(shown(main) instanceof ConsoleHomeFragment);
        assertEquals(ConsoleHomeFragment.class.getCanonicalName(), shown(main).getTag());
        assertEquals("Developer options", rows(main).getItemAtPosition(0));
    }

    @Test
    public void firstRunSavesFlagAndLeavesNightMode() throws Exception {
        Launcher.launch();
        assertFalse(prefs.getBoolean("first_run", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    /**
     * Presets first_run as false so the later-run branch applies, sets the system night qualifier,
     * then returns the night mode the launch chose.
     */
    private int nightModeAfterLaterRun(String qualifiers) throws Exception {
        prefs.edit().putBoolean("first_run", false).commit();
        RuntimeEnvironment.setQualifiers(qualifiers);
        Launcher.launch();
        return AppCompatDelegate.getDefaultNightMode();
    }

    @Test
    public void laterRunUnderNightTurnsNightOffWhenDarkModeIsOff() throws Exception {
        // A saved false for dark mode wins over a night system setting.
        prefs.edit().putBoolean("dark_mode", false).commit();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, nightModeAfterLaterRun("+night"));
    }

    @Test
    public void laterRunUnderDayTurnsNightOnWhenDarkModeIsAbsent() throws Exception {
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, nightModeAfterLaterRun("+notnight"));
    }

    @Test
    public void drawerHeaderShowsIconNameAndVersion() throws Exception {
        // The header is view 0 of the NavigationView; its icon, name and version views must all be
        // filled by launch time.
        View header = Launcher.<MainActivity>launch().navigationView.getHeaderView(0);
        assertNotNull(((android.widget.ImageView) header.findViewById(R.id.iv_app_icon)).getDrawable());
        assertEquals("Developer Console", ((TextView) header.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("1.0.0 1", ((TextView) header.findViewById(R.id.tv_app_version)).getText().toString());
    }

    @Test
    public void drawerItemsReplaceTheScreenAndOpeningCollapsesSearch() throws Exception {
        MainActivity main = Launcher.launch();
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

        // Expands search before opening the drawer so its collapse by DrawerListener can be
        // checked.
        main.topAppBar.getMenu().performIdentifierAction(R.id.search, 0);
        main.drawerLayout.openDrawer(Gravity.START);
        settleDrawer(main);
        assertFalse(main.topAppBar.getMenu().findItem(R.id.search).isActionViewExpanded());
        select(main, R.id.menu_nav_console_home);
        settleDrawer(main);
        // Selecting the screen already shown keeps the same fragment instance, and the drawer
        // still closes.
        assertSame(home, shown(main));
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void navigationIconOpensDrawerAndBackClosesItFirst() throws Exception {
        MainActivity main = Launcher.launch();
        // The navigation icon is reached by clicking every ImageButton child of the toolbar.
        for (int i = 0; i < main.topAppBar.getChildCount(); i++)
            if (main.topAppBar.getChildAt(i) instanceof ImageButton)
                main.topAppBar.getChildAt(i).performClick();
        settleDrawer(main);
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
        // The first back closes the open drawer without finishing. Only the second back finishes
        // MainActivity.
        main.onBackPressed();
        settleDrawer(main);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void searchFiltersConsoleHomeAndCollapsesOnFocusLoss() throws Exception {
        MainActivity main = Launcher.launch();
        android.view.MenuItem search = main.topAppBar.getMenu().findItem(R.id.search);
        main.topAppBar.getMenu().performIdentifierAction(R.id.search, 0);
        assertTrue(search.isActionViewExpanded());
        // "wi-" leaves one row because filter matches substrings regardless of case; a query that
        // matches nothing empties the list.
        main.searchView.setQuery("wi-", false);
        assertEquals(1, rows(main).getCount());
        assertEquals("Wi-Fi", rows(main).getItemAtPosition(0));
        main.searchView.setQuery("no such screen", false);
        assertEquals(0, rows(main).getCount());
        // search_src_text is the id of the AppCompat SearchView's own text field. Losing its focus
        // collapses the action view.
        View field = main.searchView.findViewById(R.id.search_src_text);
        field.requestFocus();
        field.clearFocus();
        assertFalse(search.isActionViewExpanded());
    }

    @Test
    public void recreatedMainShowsTheSelectedScreenAndRequestsBanner() throws Exception {
        // After recreate, the new instance still shows the screen picked before.
        MainActivity main = Launcher.launch();
        select(main, R.id.menu_nav_settings);
        MainActivity again = recreated(main);
        assertNotSame(main, again);
        assertTrue(shown(again) instanceof SettingsFragment);
        AdView adView = again.findViewById(R.id.adView);
        // The banner starts visible. Calling BannerAdListener directly then hides it; the code
        // value passed is never read.
        assertEquals(View.VISIBLE, adView.getVisibility());
        new BannerAdListener(adView).onAdFailedToLoad(3);
        assertEquals(View.GONE, adView.getVisibility());
    }

    @Test
    public void updateResultRegistersOnOkAndHandsOnOnce() throws Exception {
        // With manager.appUpdateManager set to a FakeAppUpdateManager reporting an available
        // update before the splash is built, checkUpdate starts the flexible flow, which shows as
        // the confirmation dialog.
        FakeAppUpdateManager fake = new FakeAppUpdateManager(app);
        fake.setUpdateAvailable(2);
        InAppUpdateManager manager = app.inAppUpdateManager;
        manager.appUpdateManager = fake;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(fake.isConfirmationDialogVisible());
        // A result with another request code leaves the listener pending.
        splash.onActivityResult(42, Activity.RESULT_OK, null);
        assertNotNull(manager.listener);
        // Request code 10001 matches checkUpdate's and ends the step, so the listener is cleared.
        splash.onActivityResult(10001, Activity.RESULT_OK, null);
        assertNull(manager.listener);
        // Drives the download to DOWNLOADED. The install screen assertion shows completeUpdate was
        // reached.
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        assertTrue(fake.isInstallSplashScreenVisible());
        // awaitStarted returns the activity started from the splash. The handed-on listener opens
        // MainActivity and finishes the splash.
        assertEquals(MainActivity.class.getName(), Launcher.awaitStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A second 10001 result starts nothing, since the listener was already handed on once.
        splash.onActivityResult(10001, Activity.RESULT_CANCELED, null);
        assertNull(Launcher.awaitStarted(splash));
    }

    @Test
    public void rateUsOpensStorePageWithoutPlayStoreAndReviewFlowWithIt() throws Exception {
        MainActivity main = Launcher.launch();
        select(main, R.id.menu_nav_rate_us);
        ShadowLooper.idleMainLooper();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().endsWith("?id=com.selretor.apps.developerconsole"));
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(playStore);
        // The review manager is made again after the store package is installed. A new tap then
        // starts the review flow in that package, the shown screen stays console home, and the
        // counter reads 1.
        app.inAppReviewManager = new InAppReviewManager(app);
        select(main, R.id.menu_nav_rate_us);
        ShadowLooper.idleMainLooper();
        assertEquals("com.android.vending", shadowOf(main).getNextStartedActivity().getPackage());
        assertTrue(shown(main) instanceof ConsoleHomeFragment);
        assertEquals(1, main.interstitialEventCount);
    }

    @Test
    public void appOpenAdShowsOnFirstMainOnlyWhenLoadedAndReady() throws Exception {
        // Read before launch, because after the show the manager no longer holds this ad.
        AppOpenAd ad = app.appOpenAdManager.appOpenAd;
        MainActivity main = Launcher.launch();
        assertSame(main, ad.shownOn);
        main = recreated(main);
        assertEquals(1, logged("showAd failed. not loaded."));
        app.appOpenAdManager.appOpenAd = ad;
        main = recreated(main);
        assertEquals(1, logged("showAd failed. is not ready."));
        app.appOpenAdManager.isReady = true;
        recreated(main);
        assertEquals(1, logged("showAd failed. already showed."));
        assertEquals(3, logged("AppOpenAd onAdFailedToShow"));
    }

    @Test
    public void fifthScreenChangeShowsInterstitialAndLoadsTheNext() throws Exception {
        MainActivity main = Launcher.launch();
        InterstitialAd ad = app.interstitialAdManager.interstitialAd;
        for (int i = 2; i <= 4; i++)
            select(main, i % 2 == 0 ? R.id.menu_nav_other_apps : R.id.menu_nav_settings);
        assertNull(ad.shownOn);
        select(main, R.id.menu_nav_console_home);
        assertSame(main, ad.shownOn);
        assertEquals(0, main.interstitialEventCount);
        // Afterwards the manager holds a different ad, loaded after the first one was dismissed.
        InterstitialAd next = app.interstitialAdManager.interstitialAd;
        assertNotSame(ad, next);
        // With isShowed forced true, five more alternating changes leave the new ad unshown.
        app.interstitialAdManager.isShowed = true;
        for (int i = 1; i <= 5; i++)
            select(main, i % 2 == 0 ? R.id.menu_nav_other_apps : R.id.menu_nav_settings);
        assertNull(next.shownOn);
    }

    @Test
    public void consoleHomeRowOpensItsScreenOrSaysItIsMissing() throws Exception {
        MainActivity main = Launcher.launch();
        // Row 0 starts the developer settings action.
        rows(main).performItemClick(null, 0, 0);
        assertEquals("android.settings.APPLICATION_DEVELOPMENT_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, so the
        // same tap now ends in the toast.
        shadowOf(app).checkActivities(true);
        rows(main).performItemClick(null, 0, 0);
        assertEquals("Not available on this device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherAppsRowOpensStorePageAndIconLoadsThroughGlide() throws Exception {
        MainActivity main = Launcher.launch();
        select(main, R.id.menu_nav_other_apps);
        // Row 0 of other apps opens this app's own store page.
        rows(main).performItemClick(null, 0, 0);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("?id=com.selretor.apps.developerconsole"));
        byte[] icon = {1, 2, 3};
        // Port 0 lets the system choose a free port, read back through getAddress. The server
        // answers with the three bytes.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon", exchange -> {
            exchange.sendResponseHeaders(200, icon.length);
            exchange.getResponseBody().write(icon);
            exchange.close();
        });
        server.start();
        // downloadOnly through an ImageModel exercises the ImageModel loader path and saves the
        // bytes to a file.
        FutureTarget<File> file = Glide.with(app).downloadOnly().load(new ImageModel("http://127.0.0.1:" + server.getAddress().getPort() + "/icon")).submit();
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper each round so
        // Glide's main-thread callbacks can complete the future.
        for (int i = 0; i < 500 && !file.isDone(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        server.stop(0);
        // The downloaded file must hold exactly the served bytes and sit under the app's cache
        // directory.
        assertArrayEquals(icon, Files.readAllBytes(file.get().toPath()));
        assertTrue(file.get().getPath().startsWith(app.getCacheDir().getPath()));
    }

    @Test
    public void settingsSwitchShowsAndSavesDarkMode() throws Exception {
        MainActivity main = Launcher.launch();
        select(main, R.id.menu_nav_settings);
        CompoundButton darkMode = (CompoundButton) shown(main).requireView();
        // With no key saved, the switch starts checked. One click saves false and sets
        // MODE_NIGHT_NO.
        assertTrue(darkMode.isChecked());
        darkMode.performClick();
        assertFalse(prefs.getBoolean("dark_mode", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
