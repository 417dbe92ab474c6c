/*
 * Orders many unrelated element types through one Comparator whose kind, fixed at construction,
 * selects the comparison branch. Each branch casts both arguments to its expected type, so a wrong
 * kind or mixed element types throw ClassCastException. Several branches break ties with a second
 * field. Three branches order a nullable Long field with larger values first and null values ahead
 * of non-null ones.
 */
package app.sort

import index.Rankable
import index.SortKey
import index.DocumentEntry
import index.KeyPosition
import util.SortUtils
import resultDialog.NamedItem
import app.db.cursor.RankedPair
import labels.LabeledValue
import cache.CacheEntry
import sampling.SamplingState
import reporting.ErrorReporter

import com.applovin.impl.n7_2
import com.applovin.impl.o7_2
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence

import java.io.File
import java.util.Comparator

/**
 * Comparator whose ordering logic is selected by [kind].
 */
class SortComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = when (kind) {
        0 -> {
            val first = o1 as TimestampedItem
            val second = o2 as TimestampedItem
            val count = TimestampedItems.count
            val firstTime = first.timestamp
            // A null timestamp sorts before every non-null one, and two nulls compare as equal.
            if (firstTime == null)
                if (second.timestamp == null) 0 else -1
            else {
                val longValue = firstTime
                val secondTime = second.timestamp
                if (secondTime == null)
                    1
                else {
                    val longValue1 = secondTime
                    // Non-null timestamps sort descending: with first 5 and second 3, 3 < 5 gives
                    // -1, so the later timestamp comes first.
                    if (longValue1 < longValue) -1 else if (longValue1 == longValue) 0 else 1
                }
            }
        }
        1 -> {
            val first = o1 as RankedPair
            val second = o2 as RankedPair
            // Rankable decides first, and key breaks ties only when the rankables are equal.
            val r = first.rankable.compareTo(second.rankable)
            if (r == 0) SortUtils.compare(first.key, second.key) else r
        }
        2 -> {
            val first = o1 as RankedPair
            val second = o2 as RankedPair
            // Uses the same two fields as kind 1 with the priority swapped: key first, rankable as
            // tie-breaker.
            val c1 = SortUtils.compare(first.key, second.key)
            if (c1 == 0) first.rankable.compareTo(second.rankable) else c1
        }
        3 -> {
            // Reverses natural Long order: o1 = 2, o2 = 5 gives 5.compareTo(2) = 1, so 5 sorts
            // before 2.
            val l = o1 as Long
            (o2 as Long).compareTo(l)
        }
        4 -> {
            val first = o1 as SortKey
            val second = o2 as SortKey
            // Orders by the sequence of each key's state, then by name when sequences match.
            val cmp = first.state().sequence().compareTo(second.state().sequence())
            if (cmp == 0) first.name().compareTo(second.name()) else cmp
        }
        5 -> {
            val first = o1 as LabeledValue
            val second = o2 as LabeledValue
            SortUtils.compare(first.value, second.value)
        }
        6 -> { o1 as Rankable; o1.compareTo(o2 as Rankable) }
        7 -> {
            val first = o1 as DocumentEntry
            val second = o2 as DocumentEntry
            val defaultPosition = SortKey.Position.DEFAULT
            val version = first.version
            // Each entry becomes a KeyPosition built from its version and key, with -1 as the
            // third argument, and the two positions are compared.
            val position: SortKey.Position = KeyPosition(version, first.key, -1)
            val secondVersion = second.version
            position.compareTo(KeyPosition(secondVersion, second.key, -1))
        }
        8 -> {
            val first = o1 as NamedItem
            val second = o2 as NamedItem
            first.name().compareTo(second.name())
        }
        9 -> {
            // Natural ordering, so both arguments must be comparable with each other.
            val comparable = o1 as Comparable<Any?>
            val comparable1 = o2 as Comparable<Any?>
            val secureRandom = SortUtils.random
            comparable.compareTo(comparable1)
        }
        10 -> {
            n7_2.b(o1 as o7_2, o2 as o7_2)
        }
        11 -> {
            val d = o1 as Double
            d.compareTo(o2 as Double)
        }
        12 -> {
            SessionReportingCoordinator.c(o1 as CrashlyticsReport.CustomAttribute, o2 as CrashlyticsReport.CustomAttribute)
        }
        13 -> {
            CrashlyticsReportPersistence.c(o1 as File, o2 as File)
        }
        14 -> {
            val first = o1 as CacheEntry
            val second = o2 as CacheEntry
            val enabled = SamplingState.enabled
            // Errors in the comparison are reported and treated as equal ordering.
            if (ErrorReporter.hasFailed(SamplingState::class.java)) {
                0
            } else try {
                val firstUsed = first.lastUsed
                // A null first lastUsed returns -1 without looking at the second, so two null
                // entries compare as -1, not 0 as in kind 0; non-null values sort descending.
                if (firstUsed == null) -1 else {
                    val longValue = firstUsed
                    val secondUsed = second.lastUsed
                    if (secondUsed == null) 1
                    else {
                        val longValue1 = secondUsed
                        if (longValue1 < longValue) -1 else if (longValue1 == longValue) 0 else 1
                    }
                }
            } catch (e: Throwable) {
                ErrorReporter.report(SamplingState::class.java, e)
                0
            }
        }
        15 -> {
            val size = o1 as android.util.Size
            val size1 = o2 as android.util.Size
            // Area is computed as Long because Int times Long widens, so large sizes cannot
            // overflow Int: 4000x3000 = 12,000,000 against 1920x1080 = 2,073,600 gives signum 1,
            // placing the larger size after.
            java.lang.Long.signum(size.width * size.height.toLong() - size1.width * size1.height.toLong())
        }
        else -> {
            // Same lastUsed ordering as kind 14 but without the reporter check or try/catch, so
            // exceptions reach the caller.
            val first = o1 as CacheEntry
            val second = o2 as CacheEntry
            val firstUsed = first.lastUsed
            if (firstUsed == null) -1 else {
                val longValue = firstUsed
                val secondUsed = second.lastUsed
                if (secondUsed == null) 1
                else {
                    val longValue1 = secondUsed
                    if (longValue1 < longValue) -1 else if (longValue1 == longValue) 0 else 1
                }
            }
        }
    }
}
