/*
 * Abstract ComparableLevel subtype that adds no members of its own.
 */
package app.severity;

public abstract class Diagnostic extends ComparableLevel {
}
