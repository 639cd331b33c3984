/* Stand-in for the synchronization server setup's error for a schema that cannot be installed. */
package ianywhere.ml.system.installupgrade;

public class MLSetupException extends Exception {
    public MLSetupException(String message, Throwable cause) {
        super(message, cause);
    }
}
