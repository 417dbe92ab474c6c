/*
 * Holds no state; both constructors end in the private no-argument one, and the int is ignored.
 */
package database;

public final class Constants {
    private Constants() {
    }

    public Constants(int i) {
        this();
    }
}
