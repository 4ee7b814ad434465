/*
 * Collapses the search menu item's action view when the search view loses focus; gaining focus
 * changes nothing.
 */
package com.selretor.apps.developerconsole;

import android.view.MenuItem;
import android.view.View;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final MenuItem item;

    public SearchFocusListener(MenuItem menuItem) {
        item = menuItem;
    }

    @Override
    public final void onFocusChange(View searchView, boolean hasFocus) {
        if (!hasFocus)
            item.collapseActionView();
    }
}
