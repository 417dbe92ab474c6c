/*
 * Empty implementation of rules.Rule, used as the shared default instance.
 */
package app.severity;

public final class DefaultImplementation implements rules.Rule {
}
