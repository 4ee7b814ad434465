/*
 * Passes the selected item's id to MainActivity.loadHomeFragment. Returning true tells
 * NavigationView to show the item as selected.
 */
package main;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.selretor.apps.developerconsole.MainActivity;

/**
 * A drawer item loads its screen.
 */
public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationItemListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        activity.loadHomeFragment(item.getItemId());
        return true;
    }
}
