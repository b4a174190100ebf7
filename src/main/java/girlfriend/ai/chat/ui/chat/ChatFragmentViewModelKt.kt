@file:JvmName("ChatFragmentViewModelKt")

package girlfriend.ai.chat.ui.chat

/**
 * ChatFragment & ChatFragmentViewModel
 *
 * ChatFragment is the UI of the actual page, user see on their screen
 * and also it deals with converting data into UI element.
 *
 * ChatFragmentViewModel deals with the handling of data while taking
 * from DataSource like Database, NetworkCall.
 */

const val TAG = "UserFragmentViewModel"
