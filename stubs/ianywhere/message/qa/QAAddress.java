/* Stand-in for the messaging API's address: a flat address "address\native address" split at its
 * first backslash. */
package ianywhere.message.qa;

public class QAAddress {

    private final String _address;
    private final String _nativeAddress;

    private QAAddress(String address, String nativeAddress) {
        _address = address;
        _nativeAddress = nativeAddress;
    }

    public static QAAddress unflatten(String flat) {
        int sep = flat.indexOf('\\');
        if (sep < 0) {
            return new QAAddress(flat, null);
        }
        return new QAAddress(flat.substring(0, sep), flat.substring(sep + 1));
    }

    public String getAddress() {
        return _address;
    }

    public String getNativeAddress() {
        return _nativeAddress;
    }
}
