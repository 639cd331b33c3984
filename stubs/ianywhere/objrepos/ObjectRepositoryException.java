/* Stand-in for the object repository's error: a repository call failed (a database error, a
 * duplicate key, a message already in a final state). */
package ianywhere.objrepos;

public class ObjectRepositoryException extends RuntimeException {
    public ObjectRepositoryException(String message) {
        super(message);
    }

    public ObjectRepositoryException(String message, Throwable cause) {
        super(message, cause);
    }
}
