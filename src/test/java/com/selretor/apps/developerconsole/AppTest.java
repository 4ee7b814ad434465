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
}
