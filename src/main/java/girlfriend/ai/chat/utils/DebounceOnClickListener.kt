package girlfriend.ai.chat.utils

import android.view.View

/**
 * With withDebounce set, drops any click that comes less than interval ms after the last accepted
 * one, so a double tap runs listenerBlock once. The timer is per instance, so each view needs its
 * own listener.
 */
class DebounceOnClickListener(
    private val withDebounce: Boolean = true,
    private val interval: Long = 1000L,
    private val listenerBlock: (View) -> Unit
) :
    View.OnClickListener {
    /**
     * Starts at 0, so the first click always passes the check.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Uses wall-clock time, so moving the device clock backwards can block clicks until it
        // catches up.
        if (withDebounce && currentTime - lastClickTime < interval) return
        lastClickTime = currentTime

        listenerBlock(v)
    }
}

/**
 * Wraps listenerBlock in a DebounceOnClickListener that ignores taps within debounceInterval ms,
 * 1000 by default.
 */
fun View.setOnClickListener(
    withDebounce: Boolean = true,
    debounceInterval: Long = 1000,
    listenerBlock: (View) -> Unit
) {
    this.setOnClickListener(
        DebounceOnClickListener(
            withDebounce, debounceInterval, listenerBlock
        )
    )
}
