/*
 * openStorePage is static so other screens can use it without an instance. onFailure applies it to
 * this app's own package name.
 */
package main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selretor.apps.developerconsole.MainActivity;

/**
 * Falls back to the app's store page when the in-app review can't be had.
 */
public class ReviewRequester {
    public final MainActivity activity;

    public ReviewRequester(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public final void onFailure() {
        openStorePage(activity, activity.getPackageName());
    }

    public static void openStorePage(Context context, String packageName) {
        // Fires an ACTION_VIEW for the store's web page of that package. If no app handles the
        // intent, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }
}
