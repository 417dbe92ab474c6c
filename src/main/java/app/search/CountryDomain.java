/*
 * Defines a fixed set of country singletons and a read-only list of all of them. Each singleton
 * gives a web domain suffix and a two-letter country code. Callers reach a country either through
 * its INSTANCE field or through the domains list. That list takes its entries from the nested All
 * holder the first time it is read. Each country class has one private constructor, called once
 * for its INSTANCE, and its equals, hashCode and toString depend only on the class. The list's
 * order starts with the United States and is set in All, not by the order the classes are declared
 * in.
 */
package app.search;

import kotlin.collections.CollectionsKt;

import java.util.AbstractList;
import java.util.List;

/// Domain suffixes of the supported countries, each paired with its ISO 3166-1 alpha-2 country code.<br><br>
/// Only the countries listed here have a domain.
public abstract class CountryDomain {
    /**
     * Built once during CountryDomain's static initialization; its int argument goes to a
     * constructor that ignores it.
     */
    public static final Holder holder = new Holder(0);
    /**
     * Read-only view: get and size forward to All.DOMAINS on every call, and add, set and remove
     * inherited from AbstractList throw UnsupportedOperationException. Because the forwarding
     * happens inside the methods, All is initialized when the list is first read, not when
     * CountryDomain itself is initialized.
     */
    public static final List<CountryDomain> domains = new AbstractList<CountryDomain>() {
        // For example get(0) yields UsDomain.INSTANCE and get(18) yields AustraliaDomain.INSTANCE;
        // an index below 0 or above 18 fails with an IndexOutOfBoundsException from the backing
        // list.
        @Override public CountryDomain get(int i) { return All.DOMAINS.get(i); }
        @Override public int size() { return All.DOMAINS.size(); }
    };
    /** Built on first use, once every country's singleton exists. */
    private static final class All {
        /**
         * Holds 19 entries, one per country class. Keeping the list in its own holder class makes
         * its static initializer run after CountryDomain's has finished. So when a country class
         * is the first one touched, the JVM has already assigned that class's INSTANCE before this
         * array reads it. An outer static field here would risk reading a country's INSTANCE while
         * it is still null. A new country class stays out of domains until its INSTANCE is added
         * to this array.
         */
        static final List<CountryDomain> DOMAINS = CollectionsKt.listOf(new CountryDomain[]{UsDomain.INSTANCE, BrazilDomain.INSTANCE, CanadaDomain.INSTANCE, MexicoDomain.INSTANCE, ChinaDomain.INSTANCE, IndiaDomain.INSTANCE, JapanDomain.INSTANCE, SingaporeDomain.INSTANCE, TurkeyDomain.INSTANCE, UaeDomain.INSTANCE, SaudiArabiaDomain.INSTANCE, FranceDomain.INSTANCE, GermanyDomain.INSTANCE, ItalyDomain.INSTANCE, NetherlandsDomain.INSTANCE, SpainDomain.INSTANCE, SwedenDomain.INSTANCE, UnitedKingdomDomain.INSTANCE, AustraliaDomain.INSTANCE});
    }
    /**
     * Ignores its argument and delegates to the private no-argument constructor, which the nested
     * country classes reach implicitly through their own private constructors.
     */
    public CountryDomain(int i) {
        this();
    }
    private CountryDomain() {}

    /**
     * Returns the suffix with its leading dot, which is not always the country code lower-cased:
     * UnitedKingdomDomain pairs ".co.uk" with code "GB", and UsDomain returns the generic ".com".
     */
    public abstract String getDomain();
    /**
     * Upper-case two-letter code; each country's toString returns the same string, so printing a
     * CountryDomain shows its code.
     */
    public abstract String getCountryCode();

    /**
     * Shape shared by all 19 country classes: a private constructor, one INSTANCE created when the
     * class is initialized, and two getters returning constants.
     */
    public static final class UaeDomain extends CountryDomain {
        public static final UaeDomain INSTANCE = new UaeDomain();
        private UaeDomain() {}
        @Override public String getDomain() { return ".ae"; }
        @Override public String getCountryCode() { return "AE"; }
        /**
         * Equality is by class alone: any UaeDomain equals any other, which matches INSTANCE being
         * the only one the private constructor creates.
         */
        @Override public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof UaeDomain)) return false;

            return true;
        }
        /**
         * Returns the same constant for every UaeDomain, so equal objects hash alike as the equals
         * contract requires; the constants differ between the 19 country classes.
         */
        @Override
        public int hashCode() { return 1739886716; }
        /**
         * Prints the country code, for example "AE", not the class name.
         */
        @Override
        public String toString() { return "AE"; }
    }
    /**
     * Last entry of domains, at index 18, though it is declared second here.
     */
    public static final class AustraliaDomain extends CountryDomain {
        public static final AustraliaDomain INSTANCE = new AustraliaDomain();
        private AustraliaDomain() {}
        @Override public String getDomain() { return ".au"; }
        @Override public String getCountryCode() { return "AU"; }
        @Override public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof AustraliaDomain)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 1739886732; }
        @Override
        public String toString() { return "AU"; }
    }
    /**
     * The suffix is a commercial second-level domain, ".com.br" for code "BR"; MexicoDomain and
     * TurkeyDomain use the same ".com." form, while JapanDomain and UnitedKingdomDomain use
     * ".co.".
     */
    public static final class BrazilDomain extends CountryDomain {
        public static final BrazilDomain INSTANCE = new BrazilDomain();
        private BrazilDomain() {}
        @Override public String getDomain() { return ".com.br"; }
        @Override public String getCountryCode() { return "BR"; }
        @Override public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof BrazilDomain)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 1739886760; }
        @Override
        public String toString() { return "BR"; }
    }
    public static final class CanadaDomain extends CountryDomain {
        public static final CanadaDomain INSTANCE = new CanadaDomain();
        private CanadaDomain() {}
        @Override public String getDomain() { return ".ca"; }
        @Override public String getCountryCode() { return "CA"; }
        @Override public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof CanadaDomain)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 1739886774; }
        @Override
        public String toString() { return "CA"; }
    }
    public static final class ChinaDomain extends CountryDomain {
        public static final ChinaDomain INSTANCE = new ChinaDomain();
        private ChinaDomain() {}
        @Override public String getDomain() { return ".cn"; }
        @Override public String getCountryCode() { return "CN"; }
        @Override public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof ChinaDomain)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 1739886787; }
        @Override
        public String toString() { return "CN"; }
    }
    /**
     * Carries no state and no methods; its public int constructor ignores the argument just as
     * CountryDomain's does.
     */
    public static final class Holder {
        public Holder(int i) {
            this();
        }
        private Holder() {}
    }
    public static final class GermanyDomain extends CountryDomain {
        public static final GermanyDomain INSTANCE = new GermanyDomain();
        private GermanyDomain() {}
        @Override public String getDomain() { return ".de"; }
        @Override public String getCountryCode() { return "DE"; }
        @Override public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof GermanyDomain)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 1739886809; }
        @Override
        public String toString() { return "DE"; }
    }
    public static final class SpainDomain extends CountryDomain {
        public static final SpainDomain INSTANCE = new SpainDomain();
        private SpainDomain() {}
        @Override public String getDomain() { return ".es"; }
        @Override public String getCountryCode() { return "ES"; }
        @Override public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof SpainDomain)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 1739886854; }
        @Override
        public String toString() { return "ES"; }
    }
    public static final class FranceDomain extends CountryDomain {
        public static final FranceDomain INSTANCE = new FranceDomain();
        private FranceDomain() {}
        @Override public String getDomain() { return ".fr"; }
        @Override public String getCountryCode() { return "FR"; }
        @Override public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof FranceDomain)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 1739886884; }
        @Override
        public String toString() { return "FR"; }
    }
    /**
     * The code "GB" and the suffix ".co.uk" share no letters, so this suffix cannot be built from
     * the code; toString also prints "GB".
     */
    public static final class UnitedKingdomDomain extends CountryDomain {
        public static final UnitedKingdomDomain INSTANCE = new UnitedKingdomDomain();
        private UnitedKingdomDomain() {}
        @Override public String getDomain() { return ".co.uk"; }
        @Override public String getCountryCode() { return "GB"; }
        @Override public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof UnitedKingdomDomain)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 1739886899; }
        @Override
        public String toString() { return "GB"; }
    }
    public static final class IndiaDomain extends CountryDomain {
        public static final IndiaDomain INSTANCE = new IndiaDomain();
        private IndiaDomain() {}
        @Override public String getDomain() { return ".in"; }
        @Override public String getCountryCode() { return "IN"; }
        @Override public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof IndiaDomain)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 1739886973; }
        @Override
        public String toString() { return "IN"; }
    }
    public static final class ItalyDomain extends CountryDomain {
        public static final ItalyDomain INSTANCE = new ItalyDomain();
        private ItalyDomain() {}
        @Override public String getDomain() { return ".it"; }
        @Override public String getCountryCode() { return "IT"; }
        @Override public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof ItalyDomain)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 1739886979; }
        @Override
        public String toString() { return "IT"; }
    }
    /**
     * Uses the ".co." second-level form like UnitedKingdomDomain, giving ".co.jp" for code "JP".
     */
    public static final class JapanDomain extends CountryDomain {
        public static final JapanDomain INSTANCE = new JapanDomain();
        private JapanDomain() {}
        @Override public String getDomain() { return ".co.jp"; }
        @Override public String getCountryCode() { return "JP"; }
        @Override public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof JapanDomain)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 1739887006; }
        @Override
        public String toString() { return "JP"; }
    }
    public static final class MexicoDomain extends CountryDomain {
        public static final MexicoDomain INSTANCE = new MexicoDomain();
        private MexicoDomain() {}
        @Override public String getDomain() { return ".com.mx"; }
        @Override public String getCountryCode() { return "MX"; }
        @Override public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof MexicoDomain)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 1739887107; }
        @Override
        public String toString() { return "MX"; }
    }
    public static final class NetherlandsDomain extends CountryDomain {
        public static final NetherlandsDomain INSTANCE = new NetherlandsDomain();
        private NetherlandsDomain() {}
        @Override public String getDomain() { return ".nl"; }
        @Override public String getCountryCode() { return "NL"; }
        @Override public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof NetherlandsDomain)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 1739887126; }
        @Override
        public String toString() { return "NL"; }
    }
    public static final class SaudiArabiaDomain extends CountryDomain {
        public static final SaudiArabiaDomain INSTANCE = new SaudiArabiaDomain();
        private SaudiArabiaDomain() {}
        @Override public String getDomain() { return ".sa"; }
        @Override public String getCountryCode() { return "SA"; }
        @Override public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof SaudiArabiaDomain)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 1739887270; }
        @Override
        public String toString() { return "SA"; }
    }
    public static final class SwedenDomain extends CountryDomain {
        public static final SwedenDomain INSTANCE = new SwedenDomain();
        private SwedenDomain() {}
        @Override public String getDomain() { return ".se"; }
        @Override public String getCountryCode() { return "SE"; }
        @Override public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof SwedenDomain)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 1739887274; }
        @Override
        public String toString() { return "SE"; }
    }
    public static final class SingaporeDomain extends CountryDomain {
        public static final SingaporeDomain INSTANCE = new SingaporeDomain();
        private SingaporeDomain() {}
        @Override public String getDomain() { return ".sg"; }
        @Override public String getCountryCode() { return "SG"; }
        @Override public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof SingaporeDomain)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 1739887276; }
        @Override
        public String toString() { return "SG"; }
    }
    public static final class TurkeyDomain extends CountryDomain {
        public static final TurkeyDomain INSTANCE = new TurkeyDomain();
        private TurkeyDomain() {}
        @Override public String getDomain() { return ".com.tr"; }
        @Override public String getCountryCode() { return "TR"; }
        @Override public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof TurkeyDomain)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 1739887318; }
        @Override
        public String toString() { return "TR"; }
    }
    /**
     * The only country here whose suffix, ".com", contains no country part; it is also index 0 of
     * domains.
     */
    public static final class UsDomain extends CountryDomain {
        public static final UsDomain INSTANCE = new UsDomain();
        private UsDomain() {}
        @Override public String getDomain() { return ".com"; }
        @Override public String getCountryCode() { return "US"; }
        @Override public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof UsDomain)) return false;

            return true;
        }
        @Override
        public int hashCode() { return 1739887350; }
        @Override
        public String toString() { return "US"; }
    }
}
