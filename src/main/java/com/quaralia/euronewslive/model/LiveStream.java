package com.quaralia.euronewslive.model;

import fr.sedona.volley.parsers.SimpleParser;
import fr.sedona.volley.parsers.XmlParserSimple;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * strict = false makes the parser ignore unknown elements in the feed.
 */
@Root(strict = false)
public class LiveStream implements Serializable {

    /**
     * One parser instance, shared by every request for this feed.
     */
    public static final SimpleParser parser = new XmlParserSimple<LiveStream>(LiveStream.class);

    /**
     * Inline: language entries sit directly under the root, with no wrapper element. Optional: a
     * geoblocked feed has none, which leaves the list null.
     */
    @ElementList(inline = true, required = false)
    public List<Language> language;

    @Element
    public GlobalSetting global_setting;

    @Element
    public Ads ads;
}
