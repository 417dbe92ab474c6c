/*
 * Has no members besides two constructors; the int one discards its argument.
 */
package app.language;

public final class LanguageUtils {
   public LanguageUtils(int i) {
      this();
   }

   private LanguageUtils() {
   }
}
