/* Stand-in for the messaging API's message: the names and values of a stored message's
 * properties, system ones included. */
package ianywhere.message.qa;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;

public class QAMessage {

    private final Map<String, Object> _properties;

    public QAMessage(Map<String, Object> properties) {
        _properties = properties;
    }

    public Enumeration<String> getPropertyNames() {
        return Collections.enumeration(_properties.keySet());
    }

    public Object getObjectProperty(String name) {
        return _properties.get(name);
    }
}
