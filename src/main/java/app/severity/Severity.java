/*
 * Three severity levels, declared in the order warning, error, hidden.
 */
package app.severity;

public enum Severity {
    WARNING,
    ERROR,
    HIDDEN;

    Severity() {
    }
}
