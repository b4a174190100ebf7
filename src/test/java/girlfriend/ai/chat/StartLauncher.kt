package girlfriend.ai.chat

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: MainActivity under Robolectric with the chat API stand-in, past the splash, printing
 * the texts of the screen it reached. Not a test; README's start command runs it.
 */
@RunWith(RobolectricTestRunner::class)
class StartLauncher {
    @Test
    fun start() {
        val activity = AppDriver.launch().get()
        println("Screen: " + AppDriver.currentFragment(activity)?.javaClass?.simpleName)
        AppDriver.visibleTexts(activity.window.decorView).forEach { println("  $it") }
        AppDriver.stopApi()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore.runClasses(StartLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
