/*
 * A titled action that can be performed and that reports whether it is available.
 */
package app.language;

public interface UiAction {

    void perform();

    boolean isAvailable();

    String getTitle();
}
