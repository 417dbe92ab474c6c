/*
 * Declares no methods, so it serves purely as a type tag.
 */
package app.location.create;

public interface SettingsMarker {
}
