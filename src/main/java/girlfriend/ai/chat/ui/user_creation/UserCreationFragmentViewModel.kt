package girlfriend.ai.chat.ui.user_creation

/**
 * Same text as the tag HomeFragmentViewModel logs on init.
 */
const val TAG = "UserFragmentViewModel"
