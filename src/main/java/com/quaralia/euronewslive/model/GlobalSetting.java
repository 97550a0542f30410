package com.quaralia.euronewslive.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;

/**
 * XML-mapped global values: a version string and a maximum play duration in minutes.
 */
public class GlobalSetting implements Serializable {

    @Element
    public String version;

    @Element
    public int maximum_minutes_play_duration;
}
