@file:JvmName("SettingFragmentViewModelKt")

package girlfriend.ai.chat.ui.setting

/**
 * Top-level constant, so it is the Log tag for the whole package.
 */
const val TAG = "UserFragmentViewModel"
