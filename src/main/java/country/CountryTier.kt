package country

/** The tier of the user's country, which picks an ad place's tier entry (AdConfigMapper). */
sealed class CountryTier {
    /**
     * Singleton objects, so a when over the three tiers can be exhaustive.
     */
    object Tier1 : CountryTier()

    object Tier2 : CountryTier()

    object Tier3 : CountryTier()
}
