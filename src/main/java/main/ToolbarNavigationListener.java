/*
 * Click listener for the toolbar's navigation icon. It opens the start-side drawer of
 * MainActivity's drawerLayout, after which DrawerListener collapses search.
 */
package main;

import android.view.Gravity;
import android.view.View;

import com.selretor.apps.developerconsole.MainActivity;

/**
 * The toolbar's navigation icon opens the start drawer.
 */
public class ToolbarNavigationListener implements View.OnClickListener {
    public final MainActivity activity;

    public ToolbarNavigationListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.drawerLayout.openDrawer(Gravity.START);
    }
}
