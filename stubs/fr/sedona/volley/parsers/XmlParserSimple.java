/*
 * Stand-in for the agency library's XML parser: hands the body to simple-xml.
 */
package fr.sedona.volley.parsers;

import org.simpleframework.xml.core.Persister;

public class XmlParserSimple<T> implements SimpleParser<T> {

    private final Class<T> type;

    public XmlParserSimple(Class<T> type) {
        this.type = type;
    }

    @Override
    public T parse(String body) throws Exception {
        return new Persister().read(type, body);
    }
}
