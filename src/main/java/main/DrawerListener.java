/*
 * Once the drawer is fully open, collapses the toolbar's search action view and closes the soft
 * keyboard, using the drawer view's window token.
 */
package main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.drawerlayout.widget.DrawerLayout;

import com.selretor.apps.developerconsole.MainActivity;
import com.selretor.apps.developerconsole.R;

/**
 * An opened drawer collapses the search view and hides the keyboard.
 */
public class DrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final MainActivity activity;

    public DrawerListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        android.view.MenuItem search = activity.topAppBar.getMenu().findItem(R.id.search);
        // findItem returns null when the menu has no search item. In that case only the keyboard
        // is hidden.
        if (null != search)
            search.collapseActionView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
    }
}
