/*
 * Backs the settings screen, where deleteUser and deleteChat run on a main-thread coroutine scope.
 * Each sets progress around repository calls and a DAO wipe, and shows a toast if anything throws.
 * A successful user deletion sets navigate to true. The observer must then call
 * navigationCompleted so the flag drops back to false. onCleared cancels the shared job, stopping
 * any deletion still in flight.
 */
@file:JvmName("SettingFragmentViewModelKt")

package girlfriend.ai.chat.ui.setting

import android.app.Application
import android.content.Context
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.pedant.SweetAlert.SweetAlertDialog

import girlfriend.ai.chat.R
import girlfriend.ai.chat.pojo.UserPojo
import girlfriend.ai.chat.repository.Repository
import girlfriend.ai.chat.room.ChatMessageDao
import girlfriend.ai.chat.utils.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingFragmentViewModel(
    val databaseDao: ChatMessageDao,
    application: Application
) :
    AndroidViewModel(application) {

    /**
     * Parent of every coroutine launched through uiScope, so cancelling it in onCleared cancels
     * deleteUser and deleteChat work together.
     */
    private var viewModelJob = Job()

    /**
     * Coroutines start on Main, so LiveData value setters and Toasts inside them are legal;
     * blocking DAO work is moved to IO in deleteAllChatMessageEntity.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    private val _userData = MutableLiveData<UserPojo>()
    val userData: LiveData<UserPojo>
        get() = _userData

    private val _userCreated = MutableLiveData<Boolean>()
    val userCreated: LiveData<Boolean>
        get() = _userCreated

    private val _progress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean>
        get() = _progress

    /**
     * One-shot flag: true only after deleteUser succeeds, cleared by navigationCompleted.
     */
    private val _navigate = MutableLiveData<Boolean>()
    val navigate: LiveData<Boolean>
        get() = _navigate


    private val repository = Repository()

    /**
     * Both flags start false so observers get a defined value before any action runs.
     */
    init {
        Log.i(TAG, "init")
        _userCreated.value = false
        _navigate.value = false
    }

    fun deleteUser(context: Context, username: String?) {
        uiScope.launch {
            try {
                _progress.value = true

                // A null username throws here and lands in the catch below, showing the error
                // toast. The chat is reset first and awaited, so a failure leaves both the user and
                // the chat in place, and the stored name is cleared only once the user is deleted.
                repository.resetUserDialog(context, username!!)
                deleteAllChatMessageEntity()
                repository.deleteUser(context, username)
                Utils.setUserName(context, "")

                _progress.value = false
                _navigate.value = true
            } catch (e: Exception) {
                _progress.value = false
                Toast.makeText(context, context.getString(R.string.error_occured), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Resets the remote dialog for the stored user id and clears local messages, keeping the user.
     * A null id throws at the !! and ends in the catch. If the reset fails, local messages stay
     * untouched.
     */
    fun deleteChat(context: Context) {
        uiScope.launch {
            try {
                _progress.value = true

                repository.resetUserDialog(
                    context,
                    Utils.getUserID(context)!!
                )

                deleteAllChatMessageEntity()
                Toast.makeText(context, context.getString(R.string.chat_deleted), Toast.LENGTH_SHORT)
                    .show()

                _progress.value = false
            } catch (e: Exception) {
                _progress.value = false
                Toast.makeText(context, context.getString(R.string.error_occured), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    fun openPrivacyPolicyDialog(context: Context) {
        SweetAlertDialog(context)
            .setTitleText("Our agreement")
            .setContentText(context.getString(R.string.agreement_text_short))
            .show()
    }

    /**
     * Suspends the caller until the IO-thread delete finishes, so code after it on Main sees an
     * empty table.
     */
    private suspend fun deleteAllChatMessageEntity() {
        withContext(Dispatchers.IO) {
            databaseDao.deleteAllChatMessageEntity()
        }
    }

    /**
     * LiveData hands its latest value to new observers, so leaving navigate true would repeat the
     * navigation on resubscribe.
     */
    fun navigationCompleted() {
        _navigate.value = false
    }

    /**
     * Twelve full language names in fixed order, EN first and DE last.
     */
    fun loadItems(): List<String> {
        return listOf(
            LanguageEnum.enumToLanguageFullName(LanguageEnum.EN),
            LanguageEnum.enumToLanguageFullName(LanguageEnum.HI),
            LanguageEnum.enumToLanguageFullName(LanguageEnum.ZH),
            LanguageEnum.enumToLanguageFullName(LanguageEnum.ES),
            LanguageEnum.enumToLanguageFullName(LanguageEnum.CA),
            LanguageEnum.enumToLanguageFullName(LanguageEnum.AR),
            LanguageEnum.enumToLanguageFullName(LanguageEnum.RU),
            LanguageEnum.enumToLanguageFullName(LanguageEnum.BN),
            LanguageEnum.enumToLanguageFullName(LanguageEnum.PT),
            LanguageEnum.enumToLanguageFullName(LanguageEnum.IA),
            LanguageEnum.enumToLanguageFullName(LanguageEnum.ML),
            LanguageEnum.enumToLanguageFullName(LanguageEnum.DE),
        )
    }

}

/**
 * Top-level, so any file in this package shares this log tag.
 */
const val TAG = "UserFragmentViewModel"
