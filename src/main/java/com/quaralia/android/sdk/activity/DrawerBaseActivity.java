/*
 * Joins a side drawer list to the action bar for the screens built on it. A subclass calls
 * initDrawer with its DrawerLayout, which fills @id/menu_left_drawer from getMenus(), marks the
 * entry whose id matches the selected id, and on a click closes the drawer and runs that entry's
 * action. The toggle made there also takes home-button presses in onOptionsItemSelected, so
 * initDrawer must run before options items arrive and before closeDrawer or isDrawerOpened.
 * applyActionBarStyle reads colour and logo from the QuaraliaSdkApp singleton, and
 * askChangeLanguage shows the edition dialog with this screen as its listener.
 */
package com.quaralia.android.sdk.activity;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.android.sdk.R;
import com.quaralia.android.sdk.app.QuaraliaSdkApp;
import com.quaralia.android.sdk.drawer.MenuDrawerItem;
import com.quaralia.android.sdk.fragment.LanguageDialog;

import fr.sedona.volley.manager.HttpImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with the SDK's side drawer (@id/menu_left_drawer in its layout) joined to the action
 * bar's home button.
 */
public abstract class DrawerBaseActivity extends BaseActivity implements LanguageDialog.LanguageChangeListener {

    public enum DRAWER_ITEM {
        HOME_PAGE
    }

    /**
     * Both fields are set only by initDrawer; closeDrawer, isDrawerOpened and
     * onOptionsItemSelected dereference them, so calling any of those first throws a
     * NullPointerException.
     */
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Fills the drawer with getMenus(). selectedId, when not -1, overrides getMenuDrawerSelectedId().
     */
    protected void initDrawer(DrawerLayout layout, int selectedId) {
        drawerLayout = layout;
        // -1 means no override: initDrawer(layout, 4) marks entry 4, while initDrawer(layout, -1)
        // falls back to getMenuDrawerSelectedId(), which here also returns -1, so no entry is
        // activated unless one has id -1.
        final int selected = selectedId != -1 ? selectedId : getMenuDrawerSelectedId();
        // The same list backs both the adapter and the click listener, so a position maps to the
        // same item in each.
        final List<MenuDrawerItem> items = getMenus();

        ListView list = (ListView) findViewById(R.id.menu_left_drawer);
        list.setAdapter(new ArrayAdapter<MenuDrawerItem>(this, R.layout.drawer_cell, items) {
            @Override
            public View getView(int position, View cell, ViewGroup parent) {
                // Recycled cells are reused as they are, so every part of the cell is set again
                // below to clear what the earlier item left.
                if (cell == null) {
                    cell = LayoutInflater.from(getContext()).inflate(R.layout.drawer_cell, parent, false);
                }
                MenuDrawerItem item = getItem(position);
                ((TextView) cell.findViewById(R.id.drawer_cell_name)).setText(item.name);
                ImageView icon = (ImageView) cell.findViewById(R.id.drawer_cell_icon);
                // Cleared first so a recycled cell shows no stale icon while the new one loads,
                // and keeps none when iconUrl is null.
                icon.setImageDrawable(null);
                if (item.iconUrl != null) {
                    HttpImageLoader.get().displayImage(item.iconUrl, icon);
                }
                ((ImageView) cell.findViewById(R.id.drawer_cell_info)).setImageResource(item.iconInfoId);
                cell.setBackgroundResource(item.getCellBackgroundId());
                // Selection is compared by item id, not by position.
                cell.setActivated(item.id == selected);
                return cell;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuDrawerItem item = items.get(position);
                // The drawer is told to close before the action runs, so an action that opens
                // another screen does so with the drawer already closing.
                closeDrawer();
                item.action.run(item);
            }
        });

        // The toggle listens to the drawer to drive the home icon, and syncState matches it to the
        // drawer's current state; getSupportActionBar() must not return null here, so the screen
        // needs an action bar.
        drawerToggle = new ActionBarDrawerToggle(this, layout, R.string.drawer_open, R.string.drawer_close);
        layout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerToggle.syncState();
    }

    /**
     * The base menu; the SDK adds no entries of its own.
     */
    public List<MenuDrawerItem> getMenus() {
        return new ArrayList<MenuDrawerItem>();
    }

    /**
     * A shortcut for subclasses filling getMenus(); setIcon and setIconInfoId can be chained on
     * the result.
     */
    protected MenuDrawerItem buildItem(int id, String text, boolean isCategory, MenuDrawerItem.MenuDrawerAction action) {
        return new MenuDrawerItem(id, text, isCategory, action);
    }

    /**
     * -1 means no entry is preselected; initDrawer only uses this when its own selectedId is -1.
     */
    public int getMenuDrawerSelectedId() {
        return -1;
    }

    /**
     * Colour and logo come from QuaraliaSdkApp.init; before it runs both int fields are 0, and
     * colour 0 gives a fully transparent bar.
     */
    protected void applyActionBarStyle() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(QuaraliaSdkApp.get().getActionBarColor()));
        actionBar.setLogo(QuaraliaSdkApp.get().getLogoId());
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    public boolean isDrawerOpened() {
        return drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public void askChangeLanguage() {
        QuaraliaSdkApp.get().askLanguage(this, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle sees the item first so a home-button press opens or closes the drawer; any
        // other item falls through to the activity.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
