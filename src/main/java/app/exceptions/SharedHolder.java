/*
 * Holds one process-wide SharedExceptionHandler, created when the class loads, for static access.
 */
package app.exceptions;

public abstract class SharedHolder {
    public static final handlers.SharedExceptionHandler shared = new handlers.SharedExceptionHandler();
}
