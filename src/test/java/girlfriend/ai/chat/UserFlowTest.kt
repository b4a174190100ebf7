/*
 * Drives MainActivity from a fresh database through the splash, user creation and the rating
 * prompt. screen gives the simple class name of the fragment shown, so screens compare by name. A
 * stored name and terms agreement should send a new launch straight to the chat.
 */
package girlfriend.ai.chat

import android.view.View
import com.codemybrainsout.ratingdialog.RatingDialog
import girlfriend.ai.chat.ui.user_creation.UserCreationFragment
import girlfriend.ai.chat.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Start, user creation and the rating prompt, driven from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class UserFlowTest {
    private val ctx get() = RuntimeEnvironment.getApplication()

    private fun screen(a: MainActivity) = AppDriver.currentFragment(a)?.javaClass?.simpleName

    @Before
    fun setUp() = AppDriver.resetDatabase()

    @Test
    fun startGoesFromSplashToUserCreationOrChat() {
        AppDriver.startApi()
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("SplashFragment", screen(a))
        // Without a stored user name the splash leads to user creation, within 15 s.
        AppDriver.waitUntil(15000) { screen(a) != "SplashFragment" }
        assertEquals("UserCreationFragment", screen(a))
        Utils.setUserName(ctx, "Alice")
        Utils.setUserAgreeWithTerms(ctx, true)
        assertEquals("ChatFragment", screen(AppDriver.launch().get()))
    }

    @Test
    fun createUserRegistersStoresAndOpensChat() {
        val a = AppDriver.launch().get()
        val b = (AppDriver.currentFragment(a) as UserCreationFragment).binding!!
        // "Al" is below the three-character minimum, so the create click gives the invalid_user
        // toast.
        b.editText.setText("Al")
        b.createButton.performClick()
        assertEquals(ctx.getString(R.string.invalid_user), ShadowToast.getTextOfLatestToast())
        Thread.sleep(1100)
        b.editText.setText("Alice")
        b.createButton.performClick()
        // A valid name is registered with the API and stored, and the next button appears to move
        // on to the chat.
        AppDriver.waitUntil { b.userCreatedText.visibility == View.VISIBLE }
        assertTrue(AppDriver.api!!.hasUser(Utils.getUserID(ctx)))
        assertEquals("Alice", Utils.getUserName(ctx))
        assertEquals(View.VISIBLE, b.nextButton.visibility)
        b.nextButton.performClick()
        AppDriver.waitUntil { screen(a) == "ChatFragment" }
    }

    @Test
    fun askForRatingsShowsRatingDialogOnSecondSession() {
        val f = AppDriver.currentFragment(AppDriver.launch().get()) as UserCreationFragment
        // The first call shows nothing; only the second shows the rating dialog.
        f.askForRatings()
        assertNull(ShadowDialog.getLatestDialog())
        f.askForRatings()
        val d = ShadowDialog.getLatestDialog()
        assertTrue(d is RatingDialog && d.isShowing)
    }
}
