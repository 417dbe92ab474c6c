/*
 * Abstract base whose int-taking constructor ignores its argument; Impl is a concrete subclass
 * whose no-argument constructor passes 0.
 */
package app.result;

public abstract class Variant {
    private Variant() {
    }

    public Variant(int i) {
        this();
    }

    public static final class Impl extends Variant {
        public Impl() {
            super(0);
        }

        public Impl(int i) {
            super(i);
        }
    }
}
