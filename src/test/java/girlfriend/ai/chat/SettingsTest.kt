/*
 * Walks the settings screen from a running chat with Sam signed in, as one test whose steps build
 * on each other. It changes the language, deletes the chat, opens the privacy dialog and checks
 * the rate and share intents. It then deletes the user, first with an unknown ID and then with the
 * real one. settings opens the screen through the chat's button; rows reads all stored messages on
 * the IO dispatcher.
 */
package girlfriend.ai.chat

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import girlfriend.ai.chat.room.ChatMessageDatabase
import girlfriend.ai.chat.room.ChatMessageEntity
import girlfriend.ai.chat.ui.chat.ChatFragment
import girlfriend.ai.chat.ui.setting.SettingFragment
import girlfriend.ai.chat.ui.user_creation.UserCreationFragment
import girlfriend.ai.chat.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J6: the settings screen's language, delete chat, privacy dialog, rate and share intents and delete user. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun settingsActOnTheApiRoomAndIntents() {
        val id = AppDriver.signIn("Sam")
        val api = AppDriver.api!!
        val a = AppDriver.launch().get()
        val chatFragment = AppDriver.currentFragment(a) as ChatFragment
        // Counts the child jobs of the fragment's lifecycle scope; an equal count after coming
        // back from settings shows the return started no extra coroutine.
        fun fragmentJobs() = chatFragment.lifecycleScope.coroutineContext[Job]!!.children.count()
        val jobs = fragmentJobs()
        fun settings(): SettingFragment {
            (AppDriver.currentFragment(a) as ChatFragment).binding!!.settingButton.performClick()
            AppDriver.waitUntil { AppDriver.currentFragment(a) is SettingFragment }
            return AppDriver.currentFragment(a) as SettingFragment
        }
        fun rows() = runBlocking(Dispatchers.IO) { ChatMessageDatabase.getInstance(ctx).chatMessageDao.getAllChatMessage() }
        // Spinner position 11 is expected to be German, stored as de.
        settings().binding!!.languageSpinner.setSelection(11)
        AppDriver.waitUntil { Utils.getLanguage(ctx) == "de" }
        a.onBackPressed()
        AppDriver.waitUntil { AppDriver.currentFragment(a) is ChatFragment }
        assertEquals(jobs, fragmentJobs())
        val chat = (AppDriver.currentFragment(a) as ChatFragment).binding!!
        chat.chatEditBox.setText("Hi")
        chat.sendButton.performClick()
        // Waits for the sent line and its reply; the reply must begin with "Hallo Sam", the
        // greeting for de followed by the user name.
        AppDriver.waitUntil(60000, Duration.ofSeconds(1)) { rows().size == 2 }
        assertTrue(rows()[1].message.startsWith("Hallo Sam"))
        val s = settings().binding!!
        s.deleteChat.performClick()
        // Deleting the chat must empty both the user's dialog on the API and the local rows.
        AppDriver.waitUntil { api.dialog(id)!!.isEmpty() && rows().isEmpty() }
        s.privacyPolicyButton.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is SweetAlertDialog)
        s.rateAppButton.performClick()
        assertEquals("market://details?id=${ctx.packageName}", shadowOf(a).nextStartedActivity.data.toString())
        s.shareAppButton.performClick()
        val share = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // With an unknown ID the delete fails: the error_occured toast shows and the stored name
        // stays.
        Utils.setUserId(ctx, "unknown")
        s.deleteUser.performClick()
        AppDriver.waitUntil { ShadowToast.getTextOfLatestToast() == ctx.getString(R.string.error_occured) }
        assertEquals("Sam", Utils.getUserName(ctx))
        Utils.setUserId(ctx, id)
        // A row is added first so that clearing it on a successful delete can be seen.
        runBlocking(Dispatchers.IO) { ChatMessageDatabase.getInstance(ctx).chatMessageDao.insertIntoChatMessageEntity(ChatMessageEntity(message = "Hi", name = "Sam")) }
        Thread.sleep(1100)
        s.deleteUser.performClick()
        // Success opens user creation and clears the rows, the user on the API and the stored
        // name.
        AppDriver.waitUntil { AppDriver.currentFragment(a) is UserCreationFragment }
        assertTrue(rows().isEmpty())
        assertFalse(api.hasUser(id))
        assertEquals("", Utils.getUserName(ctx))
    }
}
