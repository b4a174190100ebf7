/*
 * Creates HomeFragmentViewModel with the Application. isAssignableFrom also accepts supertypes, so
 * a request for ViewModel itself gets one; any other class throws IllegalStateException.
 */
package girlfriend.ai.chat.ui.user_creation

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UserCreationFragmentViewModelFactory(
    private val application: Application
) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(HomeFragmentViewModel::class.java)) {
            return HomeFragmentViewModel(application) as T
        }
        throw IllegalStateException("Unknown view model")
    }
}
