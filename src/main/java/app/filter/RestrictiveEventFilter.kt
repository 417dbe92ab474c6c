package app.filter

import android.os.Bundle
import com.facebook.internal.G_2
import crashreport.ErrorReporter
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import org.json.JSONArray

/**
 * Holds per-key value rules that decide which bundle entries survive filtering. Rules load once
 * per process, since loading stops after the filter is enabled.
 */
object RestrictiveEventFilter {
    @JvmField
    val partialMatchRules = HashMap<String, HashSet<String>?>()

    @JvmField
    val exactMatchRules = HashMap<String, HashSet<String>?>()

    @JvmField
    var enabled = false

    @JvmStatic
    fun removeRestrictedKeys(bundle: Bundle?) {
        if (ErrorReporter.isDisabled(RestrictiveEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled || bundle == null) {
                return
            }
            // Removal is deferred to a second pass so the bundle's key set is not changed while it
            // is being iterated.
            val keys = ArrayList<String>()
            for (key in bundle.keySet()) {
                val hasPartialRule = partialMatchRules[key] != null
                val hasExactRule = exactMatchRules[key] != null
                if (hasPartialRule || hasExactRule) {
                    // The value is compared as its string form, so a null value becomes "null" and
                    // numbers match their decimal text.
                    val value = "${bundle[key]}"
                    val isPartialMatching = matchesPartial(key, value)
                    val isExactMatching = matchesExact(key, value)
                    if (!isPartialMatching && !isExactMatching) {
                        keys.add(key)
                    }
                }
            }
            for (key in keys) {
                bundle.remove(key)
            }
        } catch (t: Throwable) {
            ErrorReporter.report(RestrictiveEventFilter::class.java, t)
        }
    }

    private fun matchesPartial(key: String, value: String): Boolean {
        val rules = partialMatchRules[key]
        if (ErrorReporter.isDisabled(this)) {
            return false
        }
        if (rules != null && !rules.isEmpty()) {
            return try {
                // Each rule is compiled as a regex and must match the whole value, not a
                // substring. An invalid pattern is reported, and the key then counts as unmatched.
                rules.any { Regex(it).matches(value) }
            } catch (t: Throwable) {
                ErrorReporter.report(this, t)
                false
            }
        }
        return false
    }

    private fun matchesExact(key: String, value: String): Boolean {
        val rules = exactMatchRules[key]
        if (ErrorReporter.isDisabled(this)) {
            return false
        }
        if (rules != null && !rules.isEmpty()) {
            return try {
                // Comparison ignores case using Locale.ROOT, so results do not depend on the
                // device language.
                rules.any { it.lowercase(Locale.ROOT) == value.lowercase(Locale.ROOT) }
            } catch (t: Throwable) {
                ErrorReporter.report(this, t)
                false
            }
        }
        return false
    }

    /**
     * Each entry needs "key" and a "value" array of objects holding "require_exact_match" and
     * "potential_matches". A malformed entry drops every rule for that key, including ones loaded
     * from earlier entries.
     */
    fun loadRules(rulesJsonArray: JSONArray?) {
        if (ErrorReporter.isDisabled(this)) {
            return
        }
        if (rulesJsonArray != null) {
            try {
                // Nothing is loaded while the filter is already enabled, so live rules are never
                // changed mid-use.
                if (enabled) {
                    return
                }
                val n = rulesJsonArray.length()
                for (i in 0 until n) {
                    val ruleJSON = rulesJsonArray.getJSONObject(i)
                    val key = ruleJSON.getString("key")
                    if (!key.isNullOrEmpty()) {
                        try {
                            val values = ruleJSON.getJSONArray("value")
                            val m = values.length()
                            for (j in 0 until m) {
                                val requireExactMatch = values.getJSONObject(j).getBoolean("require_exact_match")
                                val potentialMatchesJsonArray = values.getJSONObject(j).getJSONArray("potential_matches")
                                var potentialMatches: HashSet<String>? = null
                                if (!ErrorReporter.isDisabled(this)) {
                                    try {
                                        potentialMatches = G_2.d(potentialMatchesJsonArray) ?: HashSet()
                                    } catch (e: Exception) {
                                        potentialMatches = HashSet()
                                    } catch (t: Throwable) {
                                        ErrorReporter.report(this, t)
                                    }
                                }
                                val rulesToAdd = if (requireExactMatch) exactMatchRules else partialMatchRules
                                val restrictedMatches = rulesToAdd[key]
                                // Entries repeated for the same key are merged into one set rather
                                // than replacing the earlier matches.
                                if (restrictedMatches != null) {
                                    restrictedMatches.addAll(potentialMatches!!)
                                    potentialMatches = restrictedMatches
                                }
                                rulesToAdd[key] = potentialMatches
                            }
                        } catch (e: Exception) {
                            exactMatchRules.remove(key)
                            partialMatchRules.remove(key)
                        }
                    }
                }
            } catch (t: Throwable) {
                ErrorReporter.report(this, t)
            }
        }
    }
}
