/*
 * XML-mapped ad settings with one AdsItem for phones and one for tablets, each holding a dartsite
 * plus banner_zone and inter_zone strings.
 */
package com.quaralia.euronewslive.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;

public class Ads implements Serializable {

    @Element
    public AdsItem androidphone;

    @Element
    public AdsItem androidtablet;

    public static class AdsItem implements Serializable {
        @Element
        public String dartsite;

        @Element
        public String banner_zone;

        @Element
        public String inter_zone;
    }
}
