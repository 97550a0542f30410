package com.quaralia.euronewslive.model;

import java.io.Serializable;

public class App implements Serializable {

    public String thumb;

    public String title;

    public String link;

    /**
     * Returns the text after the last "id=" in link, so a link ending in "id=abc" gives "abc". It
     * returns null when link is null or has no "id=".
     */
    public String getPackage() {
        String packageName = null;
        if (link != null) {
            int index = link.lastIndexOf("id=");
            if (index >= 0) {
                packageName = link.substring(index + 3);
            }
        }
        return packageName;
    }
}
