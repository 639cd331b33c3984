/* Stand-in for the synchronization server setup's error for a schema that cannot be examined. */
package ianywhere.ml.system.installupgrade;

public class MLSchemaDetectionException extends Exception {
    public MLSchemaDetectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
