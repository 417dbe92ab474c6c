package app.connectivity;

/**
 * Declares no fields or methods of its own.
 */
public class EmptyMarker {
}
