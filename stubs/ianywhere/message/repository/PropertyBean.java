/* Stand-in for the message repository's property bean: a client's (or the whole store's) named
 * property with its value and modifier bits (bit 2 hides it). */
package ianywhere.message.repository;

public class PropertyBean {

    private String _client;
    private String _name;
    private String _value;
    private int _modifiers;

    public String getClient() {
        return _client;
    }

    public void setClient(String client) {
        _client = client;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getValue() {
        return _value;
    }

    public void setValue(String value) {
        _value = value;
    }

    public int getModifiers() {
        return _modifiers;
    }

    public void setModifiers(int modifiers) {
        _modifiers = modifiers;
    }
}
