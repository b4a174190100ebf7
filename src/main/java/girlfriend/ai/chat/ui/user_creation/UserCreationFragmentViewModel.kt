package girlfriend.ai.chat.ui.user_creation

/**
 * The tag HomeFragmentViewModel logs on init.
 */
const val TAG = "UserFragmentViewModel"
