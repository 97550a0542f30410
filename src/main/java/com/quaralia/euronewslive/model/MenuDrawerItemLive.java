/*
 * Drawer menu item for this app. Category rows use the plain drawer background color, and other
 * rows use the drawer cell drawable.
 */
package com.quaralia.euronewslive.model;

import com.quaralia.android.sdk.drawer.MenuDrawerItem;
import com.quaralia.euronewslive.R;

public class MenuDrawerItemLive extends MenuDrawerItem {
    public MenuDrawerItemLive(int layoutName, String name, boolean isCategory, MenuDrawerAction action) {
        super(layoutName, name, isCategory, action);
    }

    @Override
    public int getCellBackgroundId() {
        return isCategory ? R.color.drawer_background : R.drawable.drawer_bg_cell;
    }
}
