/*
 * Hosts the main screen: a toolbar, a navigation drawer whose header shows the app icon, name and
 * version, and a content container switched between console home, other apps and settings
 * fragments. It also shows app-open, banner and interstitial ads. onCreate applies the saved dark
 * mode on later runs, wires the views, and loads either the home item or the item kept in static
 * selectedNavId. Drawer choices go through loadHomeFragment, which after 300 ms starts an in-app
 * review or replaces the fragment, counts toward an interstitial and refreshes the options menu.
 * The search item appears only on console home and filters its list.
 */
package com.selretor.apps.developerconsole;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ads.AppOpenAdManager;
import ads.AppOpenShowCallback;
import ads.BannerAdListener;
import ads.InterstitialAdManager;
import ads.InterstitialShowCallback;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.appopen.AppOpenAd;

import base.AppOpenAdCallback;
import base.BaseActivity;
import base.PreferenceHelper;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.selretor.apps.common.SelreTorApp;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import home.ConsoleHomeFragment;

import inapp.InAppReviewManager;
import inapp.ReviewCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Iterator;
import java.util.List;

import logging.PlayLogger;

import main.DrawerListener;
import main.NavigationItemListener;
import main.ReviewRequester;
import main.SettingsFragment;
import main.ToolbarNavigationListener;

import otherapps.OtherAppsFragment;

import play.ReviewRequestTask;

import com.google.android.gms.ads.AdRequest;

import review.ReviewClient;
import review.ReviewError;

import tasks.CompleteListenerEntry;
import tasks.ListenerExecutors;
import tasks.PlayTask;
import tasks.TaskSource;

import util.LogText;
import util.TaskExecutor;

public class MainActivity extends BaseActivity {
    /**
     * Do first action check.
     */
    public static boolean isFirstOpen = true;


    /**
     * Set by loadHomeFragment to the fragment it shows; search text reaches ConsoleHomeFragment
     * only while it is this fragment.
     */
    public Fragment currentFragment;
    public MaterialToolbar topAppBar;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;

    /**
     * Built with the constructing thread's looper, which for an activity is the main thread, so
     * the delayed fragment change runs on the UI thread.
     */
    public Handler handler = new Handler();

    /**
     * Assigned in onCreateOptionsMenu; onOptionsItemSelected dereferences it, so the menu must
     * have been created first.
     */
    public SearchView searchView;

    /**
     * Counts fragment changes; showInterstitialAd resets it to 0 when it reaches 5.
     */
    public int interstitialEventCount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("MainActivity", LogText.of("onCreate isFirstOpen:").append(isFirstOpen).toString());

        if (isFirstOpen) {
            // FIRST_RUN
            Context context = getApplicationContext();
            // The key is read with a default of true, so a missing entry counts as a first run.
            String key = context.getString(R.string.shared_preferences_key_first_run);
            SharedPreferences tts = context.getSharedPreferences("com.selretor.apps", Context.MODE_PRIVATE);
            boolean isFirstRun = tts.getBoolean(key, true);
            Log.d("MainActivity", "isFirstRun: " + isFirstRun);
            if (isFirstRun) {
                // A first run only stores false for the key and skips the dark mode alignment
                // below.
                PreferenceHelper.putBoolean(this, getString(R.string.shared_preferences_key_first_run), false);
            } else {
                // align the night mode with the saved dark mode setting
                Configuration configuration = getResources().getConfiguration();
                Context context2 = getApplicationContext();
                String key2 = context2.getString(R.string.shared_preferences_key_dark_mode);
                SharedPreferences tts2 = context.getSharedPreferences("com.selretor.apps", Context.MODE_PRIVATE);
                // A missing dark mode entry defaults to true, so dark mode is forced until the
                // user saves otherwise.
                boolean isDarkMode = tts2.getBoolean(key2, true);
                // Masking keeps only the night bits of uiMode. For example, a light system
                // (UI_MODE_NIGHT_NO) with saved dark mode true switches to MODE_NIGHT_YES, while
                // UI_MODE_NIGHT_UNDEFINED matches neither case and leaves the mode unchanged.
                int uiMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
                Log.d("MainActivity", "[DarkMode] isDarkMode: " + isDarkMode + " uiMode: " + uiMode);
                switch (uiMode) {
                    case Configuration.UI_MODE_NIGHT_NO:
                        if (isDarkMode) {
                            Log.d("MainActivity", "[DarkMode] forceModeChange: MODE_NIGHT_YES");
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        }
                        break;
                    case Configuration.UI_MODE_NIGHT_YES:
                        if (!isDarkMode) {
                            Log.d("MainActivity", "[DarkMode] forceModeChange: MODE_NIGHT_NO");
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        }
                        break;
                }
            }
        }

        // The layout must be inflated before any findViewById below.
        setContentView(R.layout.activity_main);

        // Each required view is null-checked and throws at once, so a layout without one of these
        // ids fails here rather than at a later use.
        topAppBar = (MaterialToolbar) findViewById(R.id.topAppBar);
        if (null == topAppBar) throw new NullPointerException("_topAppBar is null");
        getDelegate().setSupportActionBar(topAppBar);

        navigationView = (NavigationView) findViewById(R.id.navigationView);
        if (null == navigationView) throw new NullPointerException("_navigationView is null");

        // The drawer is the layout's rootView, the same view getRootLayout returns.
        drawerLayout = (DrawerLayout) findViewById(R.id.rootView);
        if (null == drawerLayout) throw new NullPointerException("_drawerLayout is null");

        topAppBar.setNavigationOnClickListener(new ToolbarNavigationListener(this));
        // Any exception while adding DrawerListener is printed, and setup continues without it.
        try {
            drawerLayout.addDrawerListener(new DrawerListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Header index 0 is the first header view of the navigation view.
        View headerLayout = navigationView.getHeaderView(0);
        if (null == headerLayout) throw new NullPointerException("headerLayout is null");
        ImageView ivAppIcon = (ImageView) headerLayout.findViewById(R.id.iv_app_icon);
        if (null == ivAppIcon) throw new NullPointerException("ivAppIcon is null");
        TextView tvAppName = (TextView) headerLayout.findViewById(R.id.tv_app_name);
        if (null == tvAppName) throw new NullPointerException("tvAppName is null");
        TextView tvAppVersion = (TextView) headerLayout.findViewById(R.id.tv_app_version);
        if (null == tvAppVersion) throw new NullPointerException("tvAppVersion is null");

        ApplicationInfo applicationInfo = getApplicationInfo();
        if (null == applicationInfo) throw new NullPointerException("applicationInfo is null");
        PackageManager packageManager = getPackageManager();
        Drawable _AppIcon = applicationInfo.loadIcon(packageManager);
        String _AppName = getString(applicationInfo.labelRes);

        // This fallback is kept when the package lookup fails. Otherwise the label is versionName
        // then versionCode, e.g. versionName 2.1 and versionCode 12 give "2.1 12".
        String _AppVersion = "1.0.0";
        try {
            PackageInfo packageInfo = MainActivity.this.getPackageManager().getPackageInfo(MainActivity.this.getPackageName(), 0);
            if (null != packageInfo)
                _AppVersion = String.format("%s %d", packageInfo.versionName, packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ivAppIcon.setImageDrawable(_AppIcon);
        tvAppName.setText(_AppName);
        tvAppVersion.setText(_AppVersion);

        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        // Registering the toggle as a drawer listener makes the toolbar indicator follow drawer
        // slides.
        drawerLayout.addDrawerListener(actionBarDrawerToggle);

        // sync the toggle indicator with the drawer state
        actionBarDrawerToggle.syncState();

        // executePendingTransactions flushes transactions already queued. The home fragment itself
        // is committed later by the runnable that loadHomeFragment posts.
        if (isFirstOpen) {
            loadHomeFragment(R.id.menu_nav_console_home);
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.executePendingTransactions();
        } else {
            // Resetting selectedNavId to -1 first keeps the equality check in loadHomeFragment
            // from skipping, so a recreated activity reloads its earlier item, e.g. settings.
            int currentSelectedNavId = selectedNavId;
            selectedNavId = -1;
            loadHomeFragment(currentSelectedNavId);
        }

        // Assumes the application context is a SelreTorApp.
        SelreTorApp application = (SelreTorApp) getApplicationContext();

        // The app-open ad is shown only when it is loaded, its manager is ready and static
        // isShowed is false. isShowed is set before show, so a later onCreate in the same process
        // does not show it again.
        if (application.appOpenAdManager == null) {
            Log.e("Application", "null exception");
        } else {
            Log.d("Application", "ShowAppOpenAd");
            AppOpenAdManager appOpenAdMgr = application.appOpenAdManager;
            AppOpenAdCallback appOpenAdCallback = new AppOpenAdCallback();
            Log.d("AppOpen", "showAd");
            AppOpenAd appOpenAd = appOpenAdMgr.appOpenAd;
            if (null == appOpenAd) {
                Log.d("AppOpen", "showAd failed. not loaded.");
                Log.d("Application", "AppOpenAd onAdFailedToShow");
            } else if (!appOpenAdMgr.isReady) {
                Log.d("AppOpen", "showAd failed. is not ready.");
                Log.d("Application", "AppOpenAd onAdFailedToShow");
            } else if (!AppOpenAdManager.isShowed) {
                appOpenAd.setFullScreenContentCallback(new AppOpenShowCallback(appOpenAdMgr, appOpenAdCallback));
                AppOpenAdManager.isShowed = true;
                appOpenAdMgr.appOpenAd.show(this);
            } else {
                Log.d("AppOpen", "showAd failed. already showed.");
                Log.d("Application", "AppOpenAd onAdFailedToShow");
            }
        }

        // The banner listener is attached before loadAd so it receives the load events of this
        // request.
        AdView adView = (AdView) findViewById(R.id.adView);
        Log.d("Application", "ShowBannerAd");
        adView.setAdListener(new BannerAdListener(adView));
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adView.loadAd(new AdRequest(adRequestBuilder));

        // Cleared last, so every step above sees first-open state during the whole first creation.
        isFirstOpen = false;
    }

    /**
     * Static selection that survives activity recreation; -1 means none. It is updated only after
     * a fragment change succeeds and is read by isConsoleHomeSelected to decide search visibility.
     */
    public static int selectedNavId = -1;

    /**
     * for changing AppBar menu
     */
    public static boolean isConsoleHomeSelected() {
        return selectedNavId == R.id.menu_nav_console_home;
    }

    /**
     * Choosing the item already selected only closes the drawer. Otherwise the drawer closes and
     * the switch runs 300 ms later on the handler, while the menu is invalidated at once with the
     * old selection still in place.
     */
    public final void loadHomeFragment(final int navId) {
        Log.d("MainActivity", "loadHomeFragment: " + navId);

        // Skip
        if (selectedNavId == navId) {
            drawerLayout.closeDrawers();
            return;
        }

        drawerLayout.closeDrawers();
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Rate us and unknown ids leave this null, so they change no fragment, leave
                // selectedNavId as it was and do not count toward the interstitial.
                Fragment nextFragment = null;

                switch (navId) {
                    default:
                        break;
                    case R.id.menu_nav_console_home:
                        nextFragment = new ConsoleHomeFragment();
                        break;
                    case R.id.menu_nav_other_apps:
                        nextFragment = new OtherAppsFragment();
                        break;
                    // Builds a review request. Without a connection manager it makes a PlayTask
                    // already failed with ReviewError; otherwise it posts ReviewRequestTask and
                    // takes the task from the TaskSource. ReviewCallback then receives the result
                    // on the main executor.
                    case R.id.menu_nav_rate_us:
                        SelreTorApp application = (SelreTorApp) MainActivity.this.getApplicationContext();
                        if (null != application) {
                            ReviewRequester reviewRequester = new ReviewRequester(MainActivity.this);
                            InAppReviewManager reviewManager = application.inAppReviewManager;
                            Activity currentActivity = application.currentActivity;
                            // request the review info from the Play Store service
                            ReviewClient reviewClient = reviewManager.playReviewManager.client;
                            PlayLogger logger = ReviewClient.logger;
                            logger.info("requestInAppReview (%s)", reviewClient.packageName);
                            PlayTask request;
                            if (null == reviewClient.connectionManager) {
                                logger.warn("Play Store app is either not installed or not the official version");
                                ReviewError reviewError = new ReviewError();
                                request = new PlayTask<>();
                                // Completion happens under the task lock, and only once; a second
                                // completion throws IllegalStateException.
                                synchronized (request.lock) {
                                    if (request.complete) {
                                        throw new IllegalStateException("Task is already complete");
                                    }
                                    request.complete = true;
                                    request.exception = reviewError;
                                }
                                // Listeners queued so far are flushed outside the lock with the
                                // failed task.
                                request.listenerQueue.flush(request);
                            } else {
                                TaskSource taskSource = new TaskSource();
                                reviewClient.connectionManager.post(new ReviewRequestTask(reviewClient, taskSource, taskSource), taskSource);
                                request = taskSource.task;
                            }
                            // This is reached only when the TaskSource yields no task, and then
                            // the requester is told of the failure directly.
                            if (null == request) {
                                Log.d("InAppReview", "requestReviewInfo failed. null exception");
                                reviewRequester.onFailure();
                            } else {
                                ReviewCallback reviewCallback = new ReviewCallback(reviewManager, currentActivity, reviewRequester);
                                TaskExecutor executor = ListenerExecutors.mainExecutor;
                                request.listenerQueue.add(new CompleteListenerEntry(executor, reviewCallback));
                                // notifyIfComplete after adding the listener lets a task that
                                // finished before registration, such as the failed one above,
                                // still reach ReviewCallback.
                                request.notifyIfComplete();
                            }
                        }
                        break;
                    case R.id.menu_nav_settings:
                        nextFragment = new SettingsFragment();
                        break;
                }

                if (null == nextFragment) {
                    Log.d("MainActivity", "Skip fragment change");
                    return;
                }

                // The interstitial count is advanced before selectedNavId changes and before any
                // fragment is removed.
                showInterstitialAd();

                // Updating the selection here makes the later invalidateOptionsMenu show search
                // only for console home.
                selectedNavId = navId;
                Log.d("MainActivity", LogText.of("Selected Nav Menu: ").append(selectedNavId).toString());

                // remove all fragments
                FragmentActivity mainActivity = MainActivity.this;
                // Every existing fragment is removed in one fade transaction, skipped when the
                // manager is destroyed. Exceptions are printed so the replace below is still
                // attempted, for example if commit throws after state was saved.
                try {
                    FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
                    if (null != fragmentManager) {
                        if (!fragmentManager.isDestroyed()) {
                            List<Fragment> allFragments = fragmentManager.getFragments();
                            if (null != allFragments && !allFragments.isEmpty()) {
                                FragmentTransaction tr = fragmentManager.beginTransaction();
                                Iterator<Fragment> it = allFragments.iterator();
                                while (it.hasNext()) {
                                    Fragment fragmentItem = it.next();
                                    if (fragmentItem != null) {
                                        tr.remove(fragmentItem);
                                    }
                                }
                                tr.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                                tr.commit();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Loaded Fragment
                MainActivity.this.currentFragment = nextFragment;

                // replace
                FragmentManager fragmentManager1 = MainActivity.this.getSupportFragmentManager();
                Fragment fragmentCurrent = fragmentManager1.findFragmentById(R.id.content_fragment);
                Log.d("MainActivity", LogText.of("fragment CanonicalName: ").append(nextFragment.getClass().getCanonicalName()).toString());
                if (null != fragmentCurrent) {
                    Log.d("MainActivity", LogText.of("fragmentCurrent Tag: ").append(fragmentCurrent.getTag()).toString());
                }
                int container_id = R.id.content_fragment;
                Fragment fragment = nextFragment;
                // The tag is the fragment's canonical class name, e.g. "home.ConsoleHomeFragment".
                String tag = nextFragment.getClass().getCanonicalName();
                FragmentTransaction ftrans = fragmentManager1.beginTransaction();
                // The four animations apply to enter, exit, pop enter and pop exit in that order.
                ftrans.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_out, android.R.anim.fade_in);
                ftrans.replace(container_id, fragment, tag);
                try {
                    // commitAllowingStateLoss does not throw when state is already saved, at the
                    // cost of possibly losing this change on restore. The keyboard is then hidden
                    // for the new screen.
                    ftrans.commitAllowingStateLoss();
                    MainActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    View view = MainActivity.this.getCurrentFocus();
                    if (null != view) {
                        InputMethodManager imm = (InputMethodManager) MainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // for changing AppBar menu
                boolean bRunRenew = false;
                switch (navId) {
                    default:
                        break;
                    case R.id.menu_nav_console_home:
                    case R.id.menu_nav_other_apps:
                    case R.id.menu_nav_settings:
                        bRunRenew = true;
                        break;
                }
                // Refreshes the menu now that selectedNavId holds the new item, so
                // onPrepareOptionsMenu sees it.
                if (bRunRenew) {
                    Log.d("MainActivity", "invalidateOptionsMenu");
                    MainActivity.this.invalidateOptionsMenu();
                }
            }
        }, 300);

        // for changing AppBar menu
        Log.d("MainActivity", "invalidateOptionsMenu");
        // This refresh runs before the delayed switch, while the previous selection is still
        // stored.
        invalidateOptionsMenu();
    }

    @Override
    public final View getRootLayout() {
        return findViewById(R.id.rootView);
    }

    @Override
    public final void onBackPressed() {
        // An open start drawer consumes the back press by closing; otherwise normal back handling
        // runs.
        DrawerLayout drawer = drawerLayout;
        if (null != drawer) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawers();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Log.d("MainActivity", "onCreateOptionsMenu");

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        MenuItem menuItem = menu.findItem(R.id.search);
        if (null == menuItem)
            throw new NullPointerException("mTopAppBar menuItem(search) is null");

        // The action view is cast to the androidx SearchView, and missing pieces throw rather than
        // leave search half set up.
        View searchView = menuItem.getActionView();
        this.searchView = (SearchView) searchView;
        if (null == searchView) throw new NullPointerException("mSearchView is null");

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (null == searchManager) throw new NullPointerException("searchManager is null");
        // Searchable info comes from this activity's own component name.
        this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int menuItemId = menuItem.getItemId();
        // Each tap on search attaches fresh listeners, replacing earlier ones on the same view.
        // The focus listener collapses the item when it loses focus.
        if (menuItemId == R.id.search) {
            searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(menuItem));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // A submitted query is handled exactly like a text change.
                    return onQueryTextChange(query);
                }

                // The query filters the console home list by title.
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Other fragments ignore the text, but it is still reported as handled.
                    if (currentFragment instanceof ConsoleHomeFragment)
                        ((ConsoleHomeFragment) currentFragment).filter(newText);
                    return true;
                }
            });
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // called every time before the menu is shown.
        Log.d("MainActivity", "onPrepareOptionsMenu");

        // Search is visible only while console home is the stored selection.
        if (isConsoleHomeSelected()) {
            menu.findItem(R.id.search).setVisible(true);
        } else {
            menu.findItem(R.id.search).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onTopResumedActivityChanged(boolean isTopResumedActivity) {
        super.onTopResumedActivityChanged(isTopResumedActivity);

        // Regaining top-resumed status rebuilds the menu so search visibility matches
        // selectedNavId.
        if (isTopResumedActivity) {
            super.invalidateOptionsMenu();
        }
    }

    /**
     * Each call adds one. For example, calls 1 to 4 only log, and call 5 resets the count to 0 and
     * tries to show the ad. If the ad is not loaded or was already shown, it only logs and waits
     * another five calls.
     */
    public final void showInterstitialAd() {
        interstitialEventCount++;
        Log.d("MainActivity", LogText.of("InterstitialEvent: ").append(interstitialEventCount).toString());
        if (interstitialEventCount >= 5) {
            interstitialEventCount = 0;
            SelreTorApp application = (SelreTorApp) getApplicationContext();
            Log.d("Application", "ShowInterstitalAd");
            InterstitialAdManager interstitialAdManager = application.interstitialAdManager;
            // The ad is shown on the application's currentActivity, not necessarily this activity.
            Activity currentActivity = application.currentActivity;
            Log.d("Interstitial", "showAd");
            InterstitialAd interstitialAd = interstitialAdManager.interstitialAd;
            String logText;
            if (null == interstitialAd) {
                logText = "showAd failed. not loaded.";
            } else {
                if (!interstitialAdManager.isShowed) {
                    interstitialAd.setFullScreenContentCallback(new InterstitialShowCallback(interstitialAdManager, currentActivity));
                    // isShowed is set before show, so a second attempt while it is true only logs.
                    interstitialAdManager.isShowed = true;
                    interstitialAdManager.interstitialAd.show(currentActivity);
                    return;
                }
                logText = "showAd failed. already showed.";
            }
            Log.d("Interstitial", logText);
        }
    }
}
