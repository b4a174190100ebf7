/*
 * Checks the Room chat store and its paging on an in-memory database rebuilt for each test, so no
 * rows carry over between tests. load runs one Refresh of MainPagingSource with loadSize 2. The
 * tests cover key assignment and replacement by index, page keys and offsets, DAO failures, the
 * refresh key, and the adapter's row type for each sender name.
 */
package girlfriend.ai.chat

import android.database.sqlite.SQLiteException
import androidx.activity.ComponentActivity
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import girlfriend.ai.chat.room.ChatMessageDao
import girlfriend.ai.chat.room.ChatMessageDatabase
import girlfriend.ai.chat.room.ChatMessageEntity
import girlfriend.ai.chat.ui.chat.reclerview.ChatMessageAdapter
import girlfriend.ai.chat.ui.chat.reclerview.MainPagingSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Rules of the chat store: DAO keys and REPLACE, MainPagingSource keys and errors, the adapter's row choice. */
@RunWith(RobolectricTestRunner::class)
class DataRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var db: ChatMessageDatabase
    private lateinit var dao: ChatMessageDao

    @Before
    fun open() {
        // Under Robolectric the test runs on the main looper thread, where Room refuses blocking
        // queries unless allowMainThreadQueries is set.
        db = Room.inMemoryDatabaseBuilder(app, ChatMessageDatabase::class.java).allowMainThreadQueries().build()
        dao = db.chatMessageDao
    }

    @After
    fun close() = db.close()

    /**
     * Leaves the index to the store: add(2) gives row 1 "m0" and row 2 "m1".
     */
    private fun add(n: Int) = repeat(n) { dao.insertIntoChatMessageEntity(ChatMessageEntity(message = "m$it", name = "n")) }

    private fun load(source: MainPagingSource, key: Int?) =
        runBlocking { source.load(LoadParams.Refresh(key, 2, false)) }

    @Test
    fun zeroIndexGetsFreshKeyAndSameIndexReplaces() {
        add(2)
        // Inserting with the taken index 1 replaces that row instead of adding a third, so row 1
        // now reads "edited" by Mia.
        dao.insertIntoChatMessageEntity(ChatMessageEntity(1, "edited", "Mia"))
        assertEquals(listOf(ChatMessageEntity(1, "edited", "Mia"), ChatMessageEntity(2, "m1", "n")), dao.getAllChatMessage())
    }

    @Test
    fun pageKeysOffsetsAndEnd() {
        add(5)
        val source = MainPagingSource(dao)
        // Keys count pages of 2, not rows: key null acts as page 0 with rows 1 and 2, and key 2
        // skips 2 × 2 = 4 rows, leaving only row 5.
        val first = load(source, null) as LoadResult.Page
        assertEquals(listOf(1, 2), first.data.map { it.index })
        assertEquals(null to 1, first.prevKey to first.nextKey)
        val third = load(source, 2) as LoadResult.Page
        assertEquals(listOf(5), third.data.map { it.index })
        assertEquals(1 to 3, third.prevKey to third.nextKey)
        // Key 3 starts at offset 6, past the last row, so the page is empty and its null nextKey
        // ends loading.
        val end = load(source, 3) as LoadResult.Page
        assertTrue(end.data.isEmpty())
        assertNull(end.nextKey)
    }

    @Test
    fun daoFailureGivesError() {
        // Passes every DAO call on to the real dao except the paged query, which throws, so load
        // must report the failure as LoadResult.Error.
        val failing = object : ChatMessageDao by dao {
            override suspend fun getAllChatMessagePaged(limit: Int, offset: Int) = throw SQLiteException("disk")
        }
        assertTrue(load(MainPagingSource(failing), 0) is LoadResult.Error)
    }

    @Test
    fun refreshKeyFromNeighbourKeys() {
        val source = MainPagingSource(dao)
        // Keys 2 and 4 give 3, which is prevKey + 1 and nextKey − 1 alike; nextKey 1 alone gives
        // 0; no keys or no anchor give null.
        fun state(prev: Int?, next: Int?, anchor: Int? = 0) = PagingState(
            listOf(LoadResult.Page(listOf(ChatMessageEntity(1, "a", "b")), prev, next)), anchor, PagingConfig(2), 0)
        assertEquals(3, source.getRefreshKey(state(2, 4)))
        assertEquals(0, source.getRefreshKey(state(null, 1)))
        assertNull(source.getRefreshKey(state(null, null)))
        assertNull(source.getRefreshKey(state(2, 4, null)))
    }

    @Test
    fun girlNameGetsGirlRowOthersBoyRow() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val adapter = ChatMessageAdapter()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // Only the girl_character_name string gets the girl row; any other name, the
        // default_ai_name string included, gets the boy row.
        val girl = app.getString(R.string.girl_character_name)
        adapter.submitData(activity.lifecycle, PagingData.from(listOf(
            ChatMessageEntity(1, "hello", girl), ChatMessageEntity(2, "hi", "Tom"), ChatMessageEntity(3, "x", app.getString(R.string.default_ai_name)))))
        // submitData is asynchronous, so the test waits until all three rows are laid out.
        AppDriver.waitUntil { list.childCount == 3 }
        val rows = (0..2).map { list.findViewHolderForAdapterPosition(it)!! }
        assertTrue(rows[0] is ChatMessageAdapter.MainViewHolderGirl)
        assertTrue(rows[1] is ChatMessageAdapter.MainViewHolderBoy)
        assertTrue(rows[2] is ChatMessageAdapter.MainViewHolderBoy)
        assertEquals("hello", (rows[0] as ChatMessageAdapter.MainViewHolderGirl).binding.text.text.toString())
    }
}
