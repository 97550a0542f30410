/*
 * Base activity for the drawer screens: it inflates the subclass's layout, sets up the navigation
 * drawer and fills the drawer with a home entry followed by one entry per app of the current
 * language. onCreate inflates the layout before initDrawer, since the drawer view is looked up
 * inside it. getMenus takes the parent's list, puts the home entry first and appends the app
 * entries, and buildItem makes each item built here a MenuDrawerItemLive. onResume sends the user
 * back to the splash screen when the available languages are missing.
 */
package com.quaralia.euronewslive.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.IntentCompat;
import android.support.v4.widget.DrawerLayout;

import com.quaralia.android.sdk.activity.DrawerBaseActivity;
import com.quaralia.android.sdk.app.QuaraliaSdkApp;
import com.quaralia.android.sdk.app.TagQuaraliaManager;
import com.quaralia.android.sdk.drawer.MenuDrawerItem;
import com.quaralia.euronewslive.R;
import com.quaralia.euronewslive.application.Wor;
import com.quaralia.euronewslive.model.App;
import com.quaralia.euronewslive.model.Language;
import com.quaralia.euronewslive.model.MenuDrawerItemLive;

import fr.sedona.lib.utils.UtilsView;

import java.util.List;

/**
 * Add custom implementation in {@link DrawerBaseActivity}
 * <p/>
 * This activity can be extended to implement the Draw activity
 * First call in {@link android.app.Activity#onCreate(android.os.Bundle)}: {@link #getLayoutId()} then {@link #initDrawer(android.support.v4.widget.DrawerLayout, int)}
 * <p/>
 * And remove {@link android.app.Activity#onCreate(android.os.Bundle)} implementation of your child activity
 */
public abstract class DrawerActivity extends DrawerBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        // This must follow setContentView, because findViewById only finds R.id.drawer once the
        // layout is inflated.
        initDrawer((DrawerLayout) findViewById(R.id.drawer), -1);

        applyActionBarStyle();
    }

    /**
     * Display the home page as first item
     */
    @Override
    public List<MenuDrawerItem> getMenus() {
        List<MenuDrawerItem> list = super.getMenus();

        // Index 0 puts the home entry above every item from the parent; its id is the HOME_PAGE
        // ordinal.
        list.add(0, buildItem(DRAWER_ITEM.HOME_PAGE.ordinal(), Wor.ding().menu.live, false,
                new MenuDrawerItem.MenuDrawerAction() {
                    @Override
                    public void run(MenuDrawerItem item) {
                        HomeActivity.openMe(DrawerActivity.this);
                    }
                }));

        // Pre-increment in the loop gives app entries ids starting at 21, so the first app gets 21
        // and the second 22.
        int id = 20;
        Language lang = (Language) QuaraliaSdkApp.get().getLanguage();
        // With no current language, only the parent's items and the home entry are returned.
        if (lang != null) {
            List<App> apps = lang.apps;
            for (int i = 0; i < apps.size(); i++) {
                final App app = apps.get(i);
                list.add(buildItem(++id, app.title, false,
                        new MenuDrawerItem.MenuDrawerAction() {
                            @Override
                            public void run(MenuDrawerItem item) {
                                // Each tap records the app title before installing or opening that
                                // app's package.
                                TagQuaraliaManager.get().sendLinkAppTapped(app.title);
                                UtilsView.installOrOpenApp(DrawerActivity.this, app.getPackage());
                            }
                        }
                ).setIcon(app.thumb).setIconInfoId(R.drawable.ic_download));
            }
        }

        return list;
    }
    @Override
    protected MenuDrawerItem buildItem(int id, String text, boolean isCategory, MenuDrawerItem.MenuDrawerAction runnable) {
        return new MenuDrawerItemLive(id, text, isCategory, runnable);
    }

    /**
     * Get the xml layout id
     */
    protected abstract int getLayoutId();


    @Override
    protected void onResume() {
        super.onResume();

        //restart from the splash screen if the languages are not loaded
        if (QuaraliaSdkApp.get().getAvailableLanguages() == null) {
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            ComponentName cn = intent.getComponent();
            // The restart intent clears the current task and starts the splash screen as its root,
            // so back navigation cannot return here.
            Intent mainIntent = IntentCompat.makeRestartActivityTask(cn);
            startActivity(mainIntent);
        }
    }
}
