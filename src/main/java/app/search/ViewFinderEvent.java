/*
 * Defines the abstract base for view-finder events and two argument-free events, one to start
 * initialization and one to report its success, each held as a single INSTANCE. ScaleEvent extends
 * the same base with a float value.
 */
package app.search;

public abstract class ViewFinderEvent {
    public ViewFinderEvent(int i) {
        this();
    }
    private ViewFinderEvent() {}
    public static final class InitViewFinderSuccess extends ViewFinderEvent {
        public static final ViewFinderEvent.InitViewFinderSuccess INSTANCE = new ViewFinderEvent.InitViewFinderSuccess();
        private InitViewFinderSuccess() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof InitViewFinderSuccess)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 1133685508; }
        /**
         * Prints the class name with its first letter lower-cased, unlike the Status variants,
         * which print their names unchanged.
         */
        @Override
        public String toString() { return "initViewFinderSuccess"; }
    }
    public static final class StartInitViewFinder extends ViewFinderEvent {
        public static final ViewFinderEvent.StartInitViewFinder INSTANCE = new ViewFinderEvent.StartInitViewFinder();
        private StartInitViewFinder() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof StartInitViewFinder)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 320396345; }
        @Override
        public String toString() { return "startInitViewFinder"; }
    }
}
