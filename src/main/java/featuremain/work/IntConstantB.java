/*
 * Holds a single compile-time int constant equal to zero, inlined by callers.
 */
package featuremain.work;

public final class IntConstantB {
  public static final int value = 0;
}
