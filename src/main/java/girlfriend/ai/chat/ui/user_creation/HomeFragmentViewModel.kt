/*
 * Validates a username, then creates a user through the repository under a freshly generated UUID.
 * On success it saves the name and id through Utils and publishes progress and a created flag as
 * LiveData for the screen to observe. Every coroutine runs in uiScope, which is tied to
 * viewModelJob. onCleared cancels that job, so work still running when the ViewModel is discarded
 * stops.
 */
package girlfriend.ai.chat.ui.user_creation

import android.app.Application
import android.content.Context
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import girlfriend.ai.chat.R
import girlfriend.ai.chat.pojo.UserPojo
import girlfriend.ai.chat.repository.Repository
import girlfriend.ai.chat.utils.Utils

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeFragmentViewModel(application: Application) : AndroidViewModel(application) {

    private var viewModelJob = Job()

    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    private val _userData = MutableLiveData<UserPojo>()
    private val _userCreated = MutableLiveData<Boolean>()
    private val _progress = MutableLiveData<Boolean>()
  private val  repository = Repository()
    init {
        Log.i(TAG, "init")
        // Starting at false makes observers first see the not-yet-created state.
        _userCreated.value = false
    }

    val userData: LiveData<UserPojo>
        get() = _userData

    val userCreated: LiveData<Boolean>
        get() = _userCreated

    val progress: LiveData<Boolean>
        get() = _progress



    fun createUser(context: Context, username: String) {
        if(!isValidUsername(username)) {
             Toast.makeText(context, context.getString(R.string.invalid_user), Toast.LENGTH_SHORT).show()
        } else {
            // The coroutine runs on Dispatchers.Main, which is why the LiveData can be set
            // directly through .value.
            uiScope.launch {
                try {
                    _progress.value = true
                    val userId = UUID.randomUUID().toString()
                    val result = repository.createUser(
                        context,
                        userId
                    )
                    Log.i("result_hai", result.toString())
                    // The name and id are stored only after the repository call returns. If it
                    // throws, nothing is saved, and the catch hides the progress bar and shows an
                    // error toast.
                    Utils.setUserName(context, username)
                    Utils.setUserId(context, userId)
                    _userCreated.value = true
                    _progress.value = false
                } catch (e: Exception) {
                    _progress.value = false
                    Toast.makeText(context, context.getString(R.string.error_occured), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun isValidUsername(userName: String): Boolean {
        // Accepts 3 to 29 characters inclusive. For example, "abc" passes, while "ab" and a
        // 30-character name fail.
        return userName.length in 3..29
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }
}
