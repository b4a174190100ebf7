/*
 * Checks rules kept by Utils and nearby code, on the preferences and database of the Robolectric
 * application. These cover time formatting, the stored language, the message quota and wait time,
 * username length limits, the click debounce and the chat view-model factory. The username test
 * also starts the API, since accepted names are registered there.
 */
package girlfriend.ai.chat

import android.view.View
import girlfriend.ai.chat.room.ChatMessageDatabase
import girlfriend.ai.chat.ui.chat.ChatFragmentViewModelFactory
import girlfriend.ai.chat.ui.setting.LanguageEnum
import girlfriend.ai.chat.ui.user_creation.HomeFragmentViewModel
import girlfriend.ai.chat.utils.Utils
import girlfriend.ai.chat.utils.setOnClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Rules of Utils, LanguageEnum, the username bounds, the click debounce and the view-model factories. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun countdownTakesHoursModulo24() {
        // Hours are taken modulo 24 and not padded: 90000000 ms is 25 hours, shown 1:00:00;
        // 3723000 ms is 1:02:03.
        assertEquals("1:02:03", Utils.convertMilliSecondsToHHMMSS(3723000))
        assertEquals("1:00:00", Utils.convertMilliSecondsToHHMMSS(90000000))
        assertEquals("5:59:59", Utils.convertMilliSecondsToHHMMSS(21599999))
    }

    @Test
    fun storedLanguageLabelGivesCodeAndEnum() {
        // Nothing stored gives en. The stored value is a full label such as DE-German and
        // getLanguage yields its code; DE comes last, so de stays stored. toEnum ignores case and
        // gives null for unknown codes and for null.
        assertEquals("en", Utils.getLanguage(app))
        for (le in LanguageEnum.values()) {
            Utils.setLanguage(app, LanguageEnum.enumToLanguageFullName(le))
            assertEquals(le, LanguageEnum.toEnum(Utils.getLanguage(app)))
        }
        assertEquals("de", Utils.getLanguage(app))
        assertEquals("DE-German", LanguageEnum.enumToLanguageFullName(LanguageEnum.DE))
        assertEquals(LanguageEnum.PT, LanguageEnum.toEnum("pT"))
        assertNull(LanguageEnum.toEnum("xx"))
        assertNull(LanguageEnum.toEnum(null))
    }

    @Test
    fun quotaDialogOnlyAtZeroAndWaitGrowsFromStoredTime() {
        // Defaults are 6 messages and 10 reward ads; the dialog is due only at exactly 0 left, not
        // at 1 or −1.
        assertEquals(listOf(6, 10), listOf(Utils.getNoMessageLeft(app), Utils.getNoRewardAdsLeft(app)))
        assertFalse(Utils.showDialogOrNot(app))
        for ((left, shown) in listOf(1 to false, 0 to true, -1 to false)) {
            Utils.setNoMessageLeft(app, left)
            assertEquals(shown, Utils.showDialogOrNot(app))
        }
        // The value grows with the time since the stored last-use time: about 100 ms just after
        // setting it, about seven hours after moving it back seven hours.
        Utils.setTimeOfLastMessage(app)
        Thread.sleep(100)
        assertTrue(Utils.getTimeLeftToAllowResendMessage(app) in 100L..5000L)
        val sevenHours = 25200000L
        app.getSharedPreferences("mySharedPreference", 0).edit().putLong("timeOfLastUse", System.currentTimeMillis() - sevenHours).commit()
        assertTrue(Utils.getTimeLeftToAllowResendMessage(app) in sevenHours..sevenHours + 5000)
    }

    @Test
    fun usernameBoundsAre3And29() {
        AppDriver.startApi()
        val vm = HomeFragmentViewModel(app)
        // 2 and 30 characters are refused with the invalid_user toast and nothing stored; 3 and 29
        // are stored once the API answers, so the test waits.
        for (name in listOf("ab", "x".repeat(30))) {
            ShadowToast.reset()
            vm.createUser(app, name)
            assertEquals(app.getString(R.string.invalid_user), ShadowToast.getTextOfLatestToast())
            assertEquals("", Utils.getUserName(app))
        }
        for (name in listOf("abc", "y".repeat(29))) {
            ShadowToast.reset()
            vm.createUser(app, name)
            AppDriver.waitUntil { Utils.getUserName(app) == name }
            assertNull(ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun debounceDropsSecondClickInsideInterval() {
        var clicks = 0
        val view = View(app)
        // A second click within 300 ms is dropped; once 300 ms have passed a click counts again.
        view.setOnClickListener(debounceInterval = 300) { clicks++ }
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        Thread.sleep(300)
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun factoryRejectsUnknownViewModel() {
        AppDriver.resetDatabase()
        val factory = ChatFragmentViewModelFactory(ChatMessageDatabase.getInstance(app).chatMessageDao, app)
        assertThrows(IllegalStateException::class.java) { factory.create(HomeFragmentViewModel::class.java) }
    }
}
