package girlfriend.ai.chat.utils

import android.view.View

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
