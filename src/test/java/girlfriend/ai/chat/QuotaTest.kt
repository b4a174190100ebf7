/*
 * Drives the chat with no messages left, so it opens the wait dialog, and checks the countdown,
 * the three refill options and the reset after the wait. dialog waits for a visible
 * WaitDialogFragment other than the given one. sendLast sets one message left and sends it to
 * bring up the next dialog. shown reads the visibility of the watch, rate, share and or views, in
 * that order.
 */
package girlfriend.ai.chat

import android.content.Context
import android.view.View
import android.widget.TextView
import girlfriend.ai.chat.admob.RewardAds
import girlfriend.ai.chat.ui.chat.ChatFragment
import girlfriend.ai.chat.ui.chat.dialog.WaitDialogFragment
import girlfriend.ai.chat.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** J5: the wait dialog at 0 messages left, its refills, each used once, and the reset after the wait. */
@RunWith(RobolectricTestRunner::class)
class QuotaTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppDriver.signIn("Sam")
        Utils.setNoMessageLeft(ctx, 0)
    }

    private fun chat(a: MainActivity) = AppDriver.currentFragment(a) as ChatFragment

    private fun dialog(a: MainActivity, old: WaitDialogFragment?): WaitDialogFragment {
        var d: WaitDialogFragment? = null
        AppDriver.waitUntil(20000) {
            d = chat(a).childFragmentManager.fragments.filterIsInstance<WaitDialogFragment>().firstOrNull { it.isVisible && it !== old }
            d != null
        }
        return d!!
    }

    private fun sendLast(a: MainActivity, old: WaitDialogFragment): WaitDialogFragment {
        Utils.setNoMessageLeft(ctx, 1)
        val b = chat(a).binding!!
        b.chatEditBox.setText("hi")
        AppDriver.waitUntil { b.sendButton.performClick(); b.chatEditBox.text.isEmpty() }
        return dialog(a, old)
    }

    private fun WaitDialogFragment.shown() = listOf(R.id.watchAddButton, R.id.rateAppButton, R.id.shareAppButton, R.id.orTextView)
        .map { requireView().findViewById<View>(it)!!.visibility == View.VISIBLE }

    /**
     * Counts threads named Timer-, the default name of java.util.Timer threads; the test expects
     * the dialog's closing to end one of them.
     */
    private fun timers() = Thread.getAllStackTraces().keys.count { it.name.startsWith("Timer-") }

    private fun WaitDialogFragment.click(id: Int) = requireView().findViewById<View>(id)!!.performClick()

    @Test
    fun waitDialogCountsDownAndEachOptionRefillsOnce() {
        // With a last-message time of now and one reward ad left, the countdown should read just
        // under six hours, 5:5x:xx.
        Utils.setTimeOfLastMessage(ctx)
        Utils.setNoRewardAdsLeft(ctx, 1)
        val a = AppDriver.launch().get()
        var d = dialog(a, null)
        val withFirstDialog = timers()
        val timeLeft = d.requireView().findViewById<TextView>(R.id.timeLeft)!!
        AppDriver.waitUntil { timeLeft.text.matches(Regex("5:5\\d:[0-5]\\d")) }
        // With no reward ad loaded, watch only shows the no_ads_available toast and refills
        // nothing; loadAds then readies one for later.
        RewardAds.rewardAd = null
        d.click(R.id.watchAddButton)
        assertEquals(ctx.getString(R.string.no_ads_available), ShadowToast.getTextOfLatestToast())
        assertEquals(0, Utils.getNoMessageLeft(ctx))
        RewardAds.loadAds(ctx)
        d.click(R.id.rateAppButton)
        // Each option refills to 6 once: after rate, the next dialog hides the rate button, and
        // after share, the share button.
        assertEquals(6, Utils.getNoMessageLeft(ctx))
        d = sendLast(a, d)
        assertEquals(listOf(true, false, true, true), d.shown())
        d.click(R.id.shareAppButton)
        assertEquals(6, Utils.getNoMessageLeft(ctx))
        d = sendLast(a, d)
        assertEquals(listOf(true, false, false, true), d.shown())
        d.click(R.id.watchAddButton)
        assertEquals(6, Utils.getNoMessageLeft(ctx))
        // Watching uses the last reward ad, and a new one is loaded afterwards; with none left,
        // the next dialog hides every option.
        assertEquals(0, Utils.getNoRewardAdsLeft(ctx))
        assertTrue(RewardAds.isAdLoaded())
        d = sendLast(a, d)
        assertEquals(listOf(false, false, false, false), d.shown())
        val prefs = ctx.getSharedPreferences("mySharedPreference", Context.MODE_PRIVATE)
        // Moving the stored last-use time back 21601000 ms, six hours and one second, ends the
        // wait: the dialog closes, its timer thread ends and the counts go back to 6 and 10.
        prefs.edit().putLong("timeOfLastUse", prefs.getLong("timeOfLastUse", 0) - 21601000L).commit()
        AppDriver.waitUntil { !d.isAdded }
        AppDriver.waitUntil { timers() < withFirstDialog }
        assertEquals(listOf(6, 10), listOf(Utils.getNoMessageLeft(ctx), Utils.getNoRewardAdsLeft(ctx)))
        assertEquals("6/6", chat(a).binding!!.messageLeftText.text.toString())
    }

    @Test
    fun limitsResetWhenChatOpensAfterTheWait() {
        Utils.setNoRewardAdsLeft(ctx, 0)
        val prefs = ctx.getSharedPreferences("mySharedPreference", Context.MODE_PRIVATE)
        // The same shift before launch: opening the chat alone must reset both counts and show no
        // wait dialog.
        prefs.edit().putLong("timeOfLastUse", System.currentTimeMillis() - 21601000L).commit()
        val a = AppDriver.launch().get()
        assertEquals(listOf(6, 10), listOf(Utils.getNoMessageLeft(ctx), Utils.getNoRewardAdsLeft(ctx)))
        assertEquals("6/6", chat(a).binding!!.messageLeftText.text.toString())
        assertTrue(chat(a).childFragmentManager.fragments.none { it is WaitDialogFragment })
    }
}
