package com.quaralia.euronewslive.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;

/**
 * XML-mapped set of three stream entities, v2, v3 and v4, chosen by SDK level in
 * Language.getStreamUrl.
 */
public class StreamModel implements Serializable {

    @Element
    public StreamEntity v2;

    @Element
    public StreamEntity v3;

    @Element
    public StreamEntity v4;

}
