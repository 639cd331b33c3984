/* Stand-in for the object repository's error for repositories that cannot be set up. */
package ianywhere.objrepos;

public class ObjectRepositoryInitializationException extends ObjectRepositoryException {
    public ObjectRepositoryInitializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
