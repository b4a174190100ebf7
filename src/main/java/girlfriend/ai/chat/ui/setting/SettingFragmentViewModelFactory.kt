/*
 * Builds SettingFragmentViewModel with its DAO and Application, which the default provider cannot
 * supply; other classes get an IllegalStateException.
 */
package girlfriend.ai.chat.ui.setting

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import girlfriend.ai.chat.room.ChatMessageDao

class SettingFragmentViewModelFactory(
    private val dataSource: ChatMessageDao,
    private val application: Application
) :
    ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // The unchecked cast below holds because this check passed.
        if (modelClass.isAssignableFrom(SettingFragmentViewModel::class.java)) {
            return SettingFragmentViewModel(dataSource, application) as T
        }
        throw IllegalStateException("Unknown view model")
    }
}
