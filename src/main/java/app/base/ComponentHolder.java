/*
 * Empty marker type that inject casts the component to before narrowing it further.
 */
package app.base;

public interface ComponentHolder {
}
