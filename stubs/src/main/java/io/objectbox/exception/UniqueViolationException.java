/*
 * Stand-in for io.objectbox.exception.UniqueViolationException (see io.objectbox.BoxStore):
 * thrown by a put that would store a second object with the same value of a @Unique property.
 */
package io.objectbox.exception;

public class UniqueViolationException extends RuntimeException {
    public UniqueViolationException(String message) {
        super(message);
    }
}
