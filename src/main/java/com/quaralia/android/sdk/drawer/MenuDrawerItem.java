/*
 * Holds one drawer entry: an id, label, category flag and click action fixed at construction, plus
 * an optional icon URL and info-icon drawable that the setters fill, each returning the item for
 * chaining. The drawer adapter reads these fields to draw a cell and calls action.run with the
 * item on a click.
 */
package com.quaralia.android.sdk.drawer;

/**
 * One entry of the drawer.
 */
public class MenuDrawerItem {

    public interface MenuDrawerAction {
        void run(MenuDrawerItem item);
    }

    public final int id;
    public final String name;
    public final boolean isCategory;
    public final MenuDrawerAction action;
    public String iconUrl;
    public int iconInfoId;

    public MenuDrawerItem(int id, String name, boolean isCategory, MenuDrawerAction action) {
        this.id = id;
        this.name = name;
        this.isCategory = isCategory;
        this.action = action;
    }

    /**
     * The cell's background resource; 0 leaves the cell without one.
     */
    public int getCellBackgroundId() {
        return 0;
    }

    public MenuDrawerItem setIcon(String imageUrl) {
        iconUrl = imageUrl;
        return this;
    }

    public MenuDrawerItem setIconInfoId(int drawableId) {
        iconInfoId = drawableId;
        return this;
    }
}
