/*
 * Defines three status variants, Complete, Error and InProgress, as subclasses of one abstract
 * type; each compares equal to any instance of its own class and prints its own name.
 */
package app.search;

public abstract class Status {
    /**
     * Ignores its argument and delegates to the private no-argument constructor.
     */
    public Status(int i) {
        this();
    }
    private Status() {}
    public static final class Complete extends Status {
        public static final Complete INSTANCE = new Complete();
        private Complete() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof Complete)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 1882341902; }
        @Override
        public String toString() { return "Complete"; }
    }
    public static final class Error extends Status {
        public static final Error INSTANCE = new Error();
        private Error() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof Error)) return false;

            return true;
        }
        @Override
        public int hashCode() { return -1316718253; }
        @Override
        public String toString() { return "Error"; }
    }
    /**
     * Unlike Complete and Error, exposes no INSTANCE field; its private constructor is called
     * once, from the static initializer, when the class is initialized.
     */
    public static final class InProgress extends Status {
        static {
            new InProgress();
        }
        private InProgress() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof InProgress)) return false;

            return true;
        }
        @Override
        public int hashCode() { return -56463865; }
        @Override
        public String toString() { return "InProgress"; }
    }
}
