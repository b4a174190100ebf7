/*
 * Runs the app through MainActivity with Sam signed in before each test. Chat history should load
 * page by page as the list scrolls. An interstitial loaded during the splash should be used up
 * once the chat opens. Repository's calls should reach the API.
 */
package girlfriend.ai.chat

import android.content.Context
import androidx.recyclerview.widget.ConcatAdapter
import girlfriend.ai.chat.admob.Interstitial
import girlfriend.ai.chat.repository.Repository
import girlfriend.ai.chat.room.ChatMessageDatabase
import girlfriend.ai.chat.room.ChatMessageEntity
import girlfriend.ai.chat.ui.chat.ChatFragment
import girlfriend.ai.chat.ui.chat.reclerview.ChatMessageAdapter
import girlfriend.ai.chat.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J7 paged history, J8 the splash's interstitial shown on chat, J10 the Repository's user check and server status. */
@RunWith(RobolectricTestRunner::class)
class HistoryAdsRepositoryTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppDriver.signIn("Sam")
    }

    /**
     * Scrolls to the end of the first adapter in the ConcatAdapter until all 20 rows are in,
     * recording each new item count along the way.
     */
    private fun scrollAll(a: MainActivity): List<Int> {
        val list = (AppDriver.currentFragment(a) as ChatFragment).binding!!.recyclerView
        val adapter = (list.adapter as ConcatAdapter).adapters[0] as ChatMessageAdapter
        val counts = mutableListOf<Int>()
        AppDriver.waitUntil(20000) {
            if (adapter.itemCount > 0 && counts.lastOrNull() != adapter.itemCount) counts += adapter.itemCount
            list.scrollToPosition(adapter.itemCount)
            adapter.itemCount == 20
        }
        assertEquals((1..20).map { "m$it" }, adapter.snapshot().items.map { it.message })
        return counts
    }

    @Test
    fun historyLoadsPageAfterPageAndSurvivesANewActivity() {
        val dao = ChatMessageDatabase.getInstance(ctx).chatMessageDao
        runBlocking(Dispatchers.IO) { for (i in 1..20) dao.insertIntoChatMessageEntity(ChatMessageEntity(message = "m$i", name = "Sam")) }
        // Counts 8, 16, 20 mean pages of 8 rows; a second launch must show the same steps, so a
        // new activity pages the stored history again from the start.
        assertEquals(listOf(8, 16, 20), scrollAll(AppDriver.launch().get()))
        assertEquals(listOf(8, 16, 20), scrollAll(AppDriver.launch().get()))
    }

    @Test
    fun interstitialLoadedAtSplashIsShownOnChat() {
        // Clears the static interstitialAd field by reflection, so an ad left by an earlier test
        // cannot make the splash's load look done.
        Interstitial::class.java.getDeclaredField("interstitialAd").apply { isAccessible = true }.set(null, null)
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(Interstitial(ctx).isAdLoaded())
        AppDriver.waitUntil(15000) { AppDriver.currentFragment(a) is ChatFragment }
        assertFalse(Interstitial(ctx).isAdLoaded())
    }

    @Test
    fun repositoryAsksTheApi() = runBlocking {
        val r = Repository()
        // The check must come before deleteUser, which removes the user setUp signed in.
        assertTrue(r.checkUserExist(ctx))
        r.deleteUser(ctx, Utils.getUserID(ctx)!!)
        assertFalse(r.checkUserExist(ctx))
        assertEquals("ok", r.getServerStatus(ctx).status)
    }
}
