/* Stand-in for the message server's logger. The plug-in only hands it to the environment, and
 * nothing here logs through it. */
package ianywhere.common;

public class Logger {

    public static Logger getLogger(String name, String resourceBundleName) {
        return new Logger();
    }
}
