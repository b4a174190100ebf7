/*
 * Before each test, a fresh database holds a new user, Alice, who has not agreed to the terms.
 * Each test then launches MainActivity past the splash and works on the chat fragment's binding.
 * stored() reads what the database kept and rows() reads what the message list shows, while
 * AppDriver.waitUntil steps the paused main looper until a condition holds.
 */
package girlfriend.ai.chat

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import girlfriend.ai.chat.room.ChatMessageDatabase
import girlfriend.ai.chat.ui.chat.ChatFragment
import girlfriend.ai.chat.ui.chat.dialog.AgreementDialogFragment
import girlfriend.ai.chat.ui.chat.reclerview.ChatMessageAdapter
import girlfriend.ai.chat.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The chat screen of a user made on the stand-in: agreement, sending a message, back. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * This is a getter, so each use reads the running test's application.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()
    private var id = ""

    @Before
    fun setUp() {
        id = AppDriver.signIn("Alice", agreed = false)
    }

    private fun openChat() = AppDriver.currentFragment(AppDriver.launch().get()) as ChatFragment

    private fun agreement(f: ChatFragment) = f.childFragmentManager.fragments.filterIsInstance<AgreementDialogFragment>().firstOrNull()

    /**
     * Runs the DAO query on the IO dispatcher and blocks until it returns.
     */
    private fun stored() = runBlocking(Dispatchers.IO) { ChatMessageDatabase.getInstance(ctx).chatMessageDao.getAllChatMessage() }
        .map { it.name to it.message }

    /**
     * Only rows attached to the list are read; the result is a set, so order is not compared.
     */
    private fun rows(rv: RecyclerView) = (0 until rv.childCount).mapNotNull {
        when (val h = rv.getChildViewHolder(rv.getChildAt(it))) {
            is ChatMessageAdapter.MainViewHolderBoy -> "boy " + h.binding.text.text
            is ChatMessageAdapter.MainViewHolderGirl -> "girl " + h.binding.text.text
            else -> null
        }
    }.toSet()

    @Test
    fun agreementShownOnFirstVisitOnly() {
        val d = agreement(openChat())!!
        assertTrue(d.dialog!!.isShowing)
        d.dialog!!.findViewById<View>(R.id.iAgreeButton)!!.performClick()
        AppDriver.waitUntil { !d.isAdded }
        assertTrue(Utils.getUserAgreeWithTerms(ctx))
        // A second launch finds the stored agreement and adds no dialog.
        assertNull(agreement(openChat()))
    }

    @Test
    fun sentMessageAndReplyAreStoredAndShown() {
        Utils.setUserAgreeWithTerms(ctx, true)
        val b = openChat().binding!!
        // One successful send takes this counter from 6/6 to 5/6.
        assertEquals("6/6", b.messageLeftText.text.toString())
        b.chatEditBox.setText("Hi")
        b.sendButton.performClick()
        AppDriver.waitUntil { b.messageLeftText.text.toString() == "5/6" }
        // At this point only the user's message is stored; the reply comes later.
        assertEquals(listOf("Alice" to "Hi"), stored())
        assertEquals(View.INVISIBLE, b.typingText.visibility)
        // Each round moves the paused clock by a second, so the typing text can show and then
        // hide.
        val slow = Duration.ofSeconds(1)
        AppDriver.waitUntil(advance = slow) { b.typingText.visibility == View.VISIBLE }
        AppDriver.waitUntil(advance = slow) { b.typingText.visibility == View.INVISIBLE }
        val girl = ctx.getString(R.string.girl_character_name)
        // Takes entry 1 of the server's dialog for this user and swaps the default AI name for the
        // character name, as the app stores it.
        val reply = AppDriver.api!!.dialog(id)[1].replace(ctx.getString(R.string.default_ai_name), girl)
        assertTrue(reply.contains(girl))
        assertEquals(listOf("Alice" to "Hi", girl to reply), stored())
        AppDriver.waitUntil { rows(b.recyclerView) == setOf("boy Hi", "girl $reply") }
    }

    @Test
    fun emptyOrUnsentMessageIsNotStored() {
        Utils.setUserAgreeWithTerms(ctx, true)
        val b = openChat().binding!!
        b.sendButton.performClick()
        assertEquals(ctx.getString(R.string.empty_message), ShadowToast.getTextOfLatestToast())
        Thread.sleep(1100)
        // With the server gone, the send fails and must end in the not-sent toast.
        AppDriver.stopApi()
        try {
            b.chatEditBox.setText("Hi")
            b.sendButton.performClick()
            AppDriver.waitUntil { ShadowToast.getTextOfLatestToast() == ctx.getString(R.string.error_message_not_sent) }
        } finally {
            // Restarted in finally so later tests find a server; AppDriver reuses the first port,
            // so the URL property still matches.
            AppDriver.startApi()
        }
        // Neither the empty send nor the failed send left a stored message or used up the counter.
        assertEquals(emptyList<Any>(), stored())
        assertEquals("6/6", b.messageLeftText.text.toString())
    }

    @Test
    fun backOnChatIsSwallowed() {
        Utils.setUserAgreeWithTerms(ctx, true)
        val a = AppDriver.launch().get()
        assertTrue(AppDriver.currentFragment(a)!!.requireView().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)))
        // One looper pass lets anything the key event posted run before the checks.
        AppDriver.waitUntil { true }
        assertTrue(AppDriver.currentFragment(a) is ChatFragment)
        assertFalse(a.isFinishing)
    }
}
