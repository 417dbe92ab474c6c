/*
 * Holds a single int constant, DEFAULT, equal to zero.
 */
package app.language;

public final class LanguageConstants {
    public static final int DEFAULT = 0;
}
