/*
 * Exposes one shared DefaultImplementation, created at class load, through getInstance.
 */
package app.severity;

public abstract class DefaultInstances {
    public static final DefaultImplementation instance = new DefaultImplementation();

    public static final DefaultImplementation getInstance() {
        return instance;
    }
}
