/* Stand-in for the synchronization server setup's version number of an installed schema, such as "12.0.1". */
package ianywhere.ml.system;

public class Version {

    private final String _text;

    public Version(String text) {
        _text = text;
    }

    @Override
    public String toString() {
        return _text;
    }
}
