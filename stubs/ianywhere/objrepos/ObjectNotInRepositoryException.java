/* Stand-in for the object repository's error for an object that the repository does not hold. */
package ianywhere.objrepos;

public class ObjectNotInRepositoryException extends ObjectRepositoryException {
    public ObjectNotInRepositoryException(String message) {
        super(message);
    }
}
