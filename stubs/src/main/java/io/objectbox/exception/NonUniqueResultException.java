/*
 * Stand-in for io.objectbox.exception.NonUniqueResultException (see io.objectbox.BoxStore):
 * thrown by Query.findUnique when more than one object matches.
 */
package io.objectbox.exception;

public class NonUniqueResultException extends RuntimeException {
    public NonUniqueResultException(String message) {
        super(message);
    }
}
