/*
 * Lets a menu item's action view open and close freely: both callbacks check the item and return
 * true, which allows the expand or collapse to go ahead.
 */
package app.dashboard;

import android.view.MenuItem;

import app.logging.Preconditions;

public final class SearchExpandListener implements MenuItem.OnActionExpandListener {
    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        Preconditions.checkParameterNotNull(menuItem, "item");
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        Preconditions.checkParameterNotNull(menuItem, "item");
        return true;
    }
}
