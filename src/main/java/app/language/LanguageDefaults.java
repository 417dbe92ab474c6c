/*
 * Declares one int constant, DEFAULT, with the value zero.
 */
package app.language;

public final class LanguageDefaults {
    public static final int DEFAULT = 0;
}
