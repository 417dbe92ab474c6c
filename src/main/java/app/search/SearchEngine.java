/*
 * Defines six search-engine singletons, each with an integer code from 0 to 5 and an Android
 * string resource for its label. A read-only list holds all six, and a lookup returns the engine
 * with code 0. The list forwards to an array in the nested All holder, which is initialized only
 * when the list is first read, so each engine's INSTANCE already exists by then. Equality, hashing
 * and toString depend only on the class, and each class's private constructor runs once for its
 * INSTANCE.
 */
package app.search;

import com.elnetra.featuremain.R;
import kotlin.collections.CollectionsKt;

import java.util.AbstractList;
import java.util.List;

public abstract class SearchEngine {
    public static final Lookup lookup = new Lookup(0);
    /**
     * get and size forward to the array on every call, so get(2) returns Yahoo and an index
     * outside 0..5 throws ArrayIndexOutOfBoundsException; mutating methods inherited from
     * AbstractList throw UnsupportedOperationException.
     */
    public static final List<SearchEngine> engines = new AbstractList<SearchEngine>() {
        @Override public SearchEngine get(int index) { return All.ENGINES[index]; }
        @Override public int size() { return All.ENGINES.length; }
    };

    /** Built on first use, once every engine's singleton exists. */
    private static final class All {
        /**
         * Array order follows the codes, Google 0, Bing 1, Yahoo 2, DuckDuckGo 3, Ecosia 4, Yandex
         * 5, so index i holds the engine whose getCode() is i.
         */
        static final SearchEngine[] ENGINES = {Google.INSTANCE, Bing.INSTANCE, Yahoo.INSTANCE, DuckDuckGo.INSTANCE, Ecosia.INSTANCE, Yandex.INSTANCE};
    }

    public SearchEngine(int i) {
        this();
    }
    private SearchEngine() {}
    /**
     * Codes are distinct across the six engines, so a code identifies at most one engine.
     */
    public abstract int getCode();
    /**
     * Returns an R.string resource id, which must be resolved through Android resources to get the
     * label text.
     */
    public abstract int getLabelRes();

    public static final class Bing extends SearchEngine {
        public static final SearchEngine.Bing INSTANCE = new SearchEngine.Bing();
        private Bing() {}
        @Override public int getCode() { return 1; }
        @Override public int getLabelRes() { return R.string.all_bing; }

        /**
         * Equal to any Bing instance; INSTANCE is the only one the private constructor creates.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof Bing)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 2108956520; }
        @Override
        public String toString() { return "Bing"; }
    }
    public static final class DuckDuckGo extends SearchEngine {
        public static final SearchEngine.DuckDuckGo INSTANCE = new SearchEngine.DuckDuckGo();
        private DuckDuckGo() {}
        @Override public int getCode() { return 3; }
        @Override public int getLabelRes() { return R.string.all_duckduckgo; }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof DuckDuckGo)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 2026236610; }
        @Override
        public String toString() { return "DuckDuckGo"; }
    }
    public static final class Ecosia extends SearchEngine {
        public static final SearchEngine.Ecosia INSTANCE = new SearchEngine.Ecosia();
        private Ecosia() {}
        @Override public int getCode() { return 4; }
        @Override public int getLabelRes() { return R.string.all_ecosia; }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof Ecosia)) return false;

            return true;
        }
        /**
         * A fixed constant per engine class, consistent with equals; the six constants all differ.
         */
        @Override
        public int hashCode() { return -436956990; }
        @Override
        public String toString() { return "Ecosia"; }
    }
    public static final class Lookup {
        public Lookup(int i) {
            this();
        }
        private Lookup() {}
        // Returns the first engine with code 0, falling back to Google.
        public static SearchEngine find() {
            // Reading engines here initializes All on the first call. Google sits at index 0 with
            // code 0, so the loop returns on its first pass, and the fallback is reached only if
            // the list holds no engine with code 0.
            for (SearchEngine it: engines) {
                if (it.getCode() == 0) {
                    return it;
                }
            }
            return Google.INSTANCE;
        }
    }
    /**
     * Its code 0 makes Google the engine Lookup.find returns.
     */
    public static final class Google extends SearchEngine {
        public static final SearchEngine.Google INSTANCE = new SearchEngine.Google();
        private Google() {}
        @Override public int getCode() { return 0; }
        @Override public int getLabelRes() { return R.string.all_google; }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof Google)) return false;

            return true;
        }
        @Override
        public int hashCode() { return -368627871; }
        @Override
        public String toString() { return "Google"; }
    }
    public static final class Yahoo extends SearchEngine {
        public static final SearchEngine.Yahoo INSTANCE = new SearchEngine.Yahoo();
        private Yahoo() {}
        @Override public int getCode() { return 2; }
        @Override public int getLabelRes() { return R.string.all_yahoo; }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof Yahoo)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 974139928; }
        @Override
        public String toString() { return "Yahoo"; }
    }
    /**
     * Highest code, 5, and the last entry in engines.
     */
    public static final class Yandex extends SearchEngine {
        public static final SearchEngine.Yandex INSTANCE = new SearchEngine.Yandex();
        private Yandex() {}
        @Override public int getCode() { return 5; }
        @Override public int getLabelRes() { return R.string.all_yandex; }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof Yandex)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 133734681; }
        @Override
        public String toString() { return "Yandex"; }
    }
}
