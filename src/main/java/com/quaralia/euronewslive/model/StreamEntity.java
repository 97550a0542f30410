/*
 * XML-mapped stream endpoint in which every element is optional. The three getters parse url,
 * url_high and url_low into a Uri; the "medium" getter reads the plain url field.
 */
package com.quaralia.euronewslive.model;

import android.net.Uri;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class StreamEntity implements Serializable {

    @Element(required = false)
    public String url;

    @Element(required = false)
    public String url_high;

    @Element(required = false)
    public String url_low;

    @ElementList(required = false)
    public List<String> ports;

    @Element(required = false)
    public String ip;

    @Element(required = false)
    public String path;

    public Uri getUrl_medium() {
        return Uri.parse(url);
    }

    public Uri getUrl_low() {
        return Uri.parse(url_low);
    }

    public Uri getUrl_high() {
        return Uri.parse(url_high);
    }
}
