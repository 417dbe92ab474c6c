/*
 * Exercises the item repository against the app's own item database under Robolectric. Codes of
 * five kinds are saved, read back through the repository's flow, reordered with the history
 * screen's two comparators and filtered per tab the way the screen does it. The repository is
 * built over the database's DAO with the two mappers before the test, and the database is closed
 * after it. The assertions check several things: each kind comes back as its own code class and
 * type id, a resave keeps the stored scan flag, a favorite toggle reorders the list, and a delete
 * removes one row.
 */
package app.items.data

import android.content.Context
import app.executor.AppExecutors
import app.history.ItemCodeFirstComparator
import app.history.ItemCodeSecondComparator
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.local.ItemCodeLocalDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ItemRepositoryImplTest {
    private lateinit var database: ItemCodeLocalDatabase
    private lateinit var repository: ItemRepositoryImpl

    @Before
    fun openDatabase() {
        val context: Context = RuntimeEnvironment.getApplication()
        database = ItemCodeLocalDatabase.getDatabase(context)
        repository = ItemRepositoryImpl(
            database.itemCodeDao(), ItemCodeDataToEntityMapper(), ItemEntityMapper(), AppExecutors()
        )
    }

    @After
    fun closeDatabase() {
        database.close()
    }

    /** The history screen's order: newest first, then favorites first (SortItemsContinuation). */
    private fun historyOrder(items: List<ItemCode>): List<ItemCode> =
        items.sortedWith(ItemCodeFirstComparator()).sortedWith(ItemCodeSecondComparator())

    /** One tab filtered by kind, as HistoryFragment.getFilteredItems does. */
    private fun filtered(items: List<ItemCode>, scanned: Boolean, typeId: Long): List<ItemCode> =
        items.filter { it.scanCode == scanned && it.valueType.typeId == typeId }

    @Test
    fun savedCodesComeBackInHistoryOrderAndFilterByKind() = runBlocking {
        // The seventh argument is the scan flag, true for every code except text and url2. The
        // sixth argument descends from 5 000 to 1 000 in the same order the history list is
        // expected to show.
        val url = ItemCode.UrlCode(CodeType.URL(), "https://example.org", 256, "", false, 1_000L, true, "", "https://example.org")
        val wifi = ItemCode.WifiCode(CodeType.WIFI(), "WIFI:S:home;P:secret;T:WPA;;", 256, "", false, 2_000L, true, "home", "secret", 2)
        val text = ItemCode.TextCode(CodeType.TEXT(), "hello", 256, "", false, 3_000L, false, "hello")
        val ean = ItemCode.BarCode(CodeType.EAN_13(), "5901234123457", 32, "", false, 4_000L, true, "5901234123457")
        val url2 = ItemCode.UrlCode(CodeType.Youtube(), "https://youtube.com/x", -1, "", false, 5_000L, false, "", "https://youtube.com/x")
        listOf(url, wifi, text, ean, url2).forEach { repository.save(it) }

        // Saving the same raw value again replaces the row and keeps its scan flag.
        val saved = repository.save(ItemCode.TextCode(CodeType.TEXT(), "hello", 256, "note", false, 6_000L, true, "hello"))
        // The stored flag wins: the resave passed true, yet the false from the first text save
        // comes back.
        assertEquals(false, saved.scanCode)

        // The flow's first emission is the whole table. The second sort is stable, so favorites
        // lead while newest-first order holds within each group.
        var items = historyOrder(repository.getAllItems().first())
        // hello leads because its resave carried 6 000, above url2's 5 000. There are still five
        // rows, so the resave replaced the text row instead of adding one.
        assertEquals(listOf("hello", "https://youtube.com/x", "5901234123457", "WIFI:S:home;P:secret;T:WPA;;", "https://example.org"),
            items.map { it.rawValue })
        // In this order index 3 is the wifi row, and the cast checks that it came back as a
        // WifiCode with its SSID restored.
        val wifiBack = items[3] as ItemCode.WifiCode
        assertEquals("home", wifiBack.SSID)
        assertEquals(CodeType.WIFI().typeId, wifiBack.valueType.typeId)
        // A URL-like kind keeps its own type through the stored id.
        assertTrue(items[1] is ItemCode.UrlCode)
        // Youtube shares the UrlCode class, so only the type id tells it apart from a plain URL.
        assertEquals(CodeType.Youtube().typeId, items[1].valueType.typeId)

        // A favorite moves first.
        assertTrue(repository.toggleItem(items.single { it.rawValue == "https://example.org" }))
        // The list is read again because the earlier snapshot still holds the old favorite flags.
        items = historyOrder(repository.getAllItems().first())
        assertEquals("https://example.org", items.first().rawValue)
        assertTrue(items.first().favorite)

        // The resaved text still counts as created, because its flag stayed false.
        assertEquals(listOf("5901234123457"), filtered(items, true, CodeType.EAN_13().typeId).map { it.rawValue })
        assertEquals(listOf("https://example.org"), filtered(items, true, CodeType.URL().typeId).map { it.rawValue })
        assertEquals(listOf("hello"), filtered(items, false, CodeType.TEXT().typeId).map { it.rawValue })

        // Deleting the wifi code leaves four of the five rows.
        repository.delete(listOf(wifi))
        assertEquals(4, repository.getAllItems().first().size)
    }
}
