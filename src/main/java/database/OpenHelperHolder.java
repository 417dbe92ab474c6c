/*
 * Keeps the i1.l_2 handed to its constructor in a final field and declares nothing else.
 */
package database;

public final class OpenHelperHolder implements ma.e_2 {
    public final i1.l_2 factory;

    public OpenHelperHolder(i1.l_2 factory) {
        this.factory = factory;
    }
}
