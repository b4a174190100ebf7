package girlfriend.ai.chat.ui.chat

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import girlfriend.ai.chat.room.ChatMessageDao

/**
 * This is [ChatFragmentViewModel]'s Factory Class
 *
 * Provide the DataSource to the ViewModel.
 *
 * @param dataSource Used to access the different database operations
 * @param application The application is needed to provide Context
 */

class ChatFragmentViewModelFactory(
    private val dataSource: ChatMessageDao,
    private val application: Application
) : ViewModelProvider.Factory {
    /**
     * The cast to T is unchecked; the isAssignableFrom test guards it.
     */
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only ChatFragmentViewModel or its supertypes are served. Any other class throws below.
        if (modelClass.isAssignableFrom(ChatFragmentViewModel::class.java)) {
            return ChatFragmentViewModel(dataSource, application) as T
        }
        throw IllegalStateException(  "Unknown view model"  )
    }
}
