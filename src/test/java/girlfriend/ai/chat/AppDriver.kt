package girlfriend.ai.chat

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import chatapi.ChatApiServer
import girlfriend.ai.chat.repository.Repository
import girlfriend.ai.chat.room.ChatMessageDatabase
import girlfriend.ai.chat.utils.Utils
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.UUID

/**
 * Test and start helpers: the chat API stand-in on 127.0.0.1 (one per JVM, the app's API setting
 * pointed at it), starting MainActivity past the splash, and waiting on the main looper.
 */
object AppDriver {
    private var port = 0
    var api: ChatApiServer? = null

    fun startApi(): ChatApiServer {
        api?.let { return it }
        val server = ChatApiServer.start(port)
        port = server.port()
        System.setProperty("chat.api.url", "http://127.0.0.1:$port/")
        api = server
        return server
    }

    fun stopApi() {
        api?.stop()
        api = null
    }

    /** Drops the database singleton left by an earlier test's application. */
    fun resetDatabase() {
        val field = ChatMessageDatabase::class.java.getDeclaredField("INSTANCE")
        field.isAccessible = true
        (field.get(null) as ChatMessageDatabase?)?.close()
        field.set(null, null)
    }

    /** A fresh database and a user made on the stand-in through Repository, stored as the app stores it; returns its id. */
    fun signIn(name: String, agreed: Boolean = true): String {
        resetDatabase()
        startApi()
        val ctx = RuntimeEnvironment.getApplication()
        val id = UUID.randomUUID().toString()
        runBlocking { Repository().createUser(ctx, id) }
        Utils.setUserName(ctx, name)
        Utils.setUserId(ctx, id)
        Utils.setUserAgreeWithTerms(ctx, agreed)
        return id
    }

    /** Starts MainActivity and runs past the splash's wait to the next screen. */
    fun launch(): ActivityController<MainActivity> {
        startApi()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil(15000) { currentFragment(controller.get())?.javaClass?.simpleName != "SplashFragment" }
        return controller
    }

    fun currentFragment(activity: MainActivity): Fragment? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.activity_repository_nav_host) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment
    }

    /** Runs the main looper, with the paused clock moved on by [advance] each round, until [done] holds. */
    fun waitUntil(timeoutMs: Long = 10000, advance: Duration = Duration.ofMillis(100), done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(advance)
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun visibleTexts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        if (view !is ViewGroup) return own
        return own + (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    }
}
