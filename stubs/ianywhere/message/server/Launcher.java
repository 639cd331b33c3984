/* Stand-in for the message server's launcher: only its error type, raised when a database is not
 * a message store of the kind asked for. */
package ianywhere.message.server;

public class Launcher {

    public static class LauncherException extends Exception {
        public LauncherException(String message) {
            super(message);
        }

        public LauncherException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
