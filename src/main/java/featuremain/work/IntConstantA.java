/*
 * Holds one compile-time int constant, zero, inlined wherever referenced.
 */
package featuremain.work;

public final class IntConstantA {
  public static final int value = 0;
}
