/*
 * Empty class whose int constructor ignores its argument and delegates to the private one.
 */
package app.language;

public final class LanguageHelpers {
   public LanguageHelpers(int i) {
      this();
   }

   private LanguageHelpers() {
   }
}
