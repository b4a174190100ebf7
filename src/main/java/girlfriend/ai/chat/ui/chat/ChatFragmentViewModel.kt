/*
 * ChatFragmentViewModel sends a user's message through Repository, stores both the user's text and
 * the reply through the Room DAO, and exposes a paged Flow of stored messages read by
 * MainPagingSource from that same DAO. LiveData flags tell the fragment when to show progress,
 * when to show the typing indicator and when each insert has landed. After reacting to an insert
 * flag, the fragment calls databaseActionTakenBoy or databaseActionTakenGirl to clear it. Send
 * coroutines run in uiScope, which is bound to viewModelJob and cancelled in onCleared, while the
 * paging flow is cached in viewModelScope.
 */
@file:JvmName("ChatFragmentViewModelKt")

package girlfriend.ai.chat.ui.chat

import android.app.Application
import android.content.Context
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import girlfriend.ai.chat.R
import girlfriend.ai.chat.pojo.ChatMessagePojo
import girlfriend.ai.chat.repository.Repository
import girlfriend.ai.chat.room.ChatMessageDao
import girlfriend.ai.chat.room.ChatMessageEntity
import girlfriend.ai.chat.ui.chat.reclerview.MainPagingSource
import girlfriend.ai.chat.utils.Utils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatFragmentViewModel(
    private val databaseDao: ChatMessageDao,
    application: Application
) : AndroidViewModel(application) {

    private var viewModelJob = Job()
    /**
     * Main dispatcher, so the LiveData value assignments inside sendMessage run on the main thread
     * as setValue requires.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)
    private val repository = Repository()

    private val _progress = MutableLiveData<Boolean>()
    private val _typingStatus = MutableLiveData<Boolean>()
    private val _dataBaseUpdatedBoyMsg = MutableLiveData<Boolean>()
    private val _dataBaseUpdatedGirlMsg = MutableLiveData<Boolean>()

    val progress: LiveData<Boolean>
        get() = _progress

    val typingStatus: LiveData<Boolean>
        get() = _typingStatus

    val dataBaseUpdatedBoyMsg: LiveData<Boolean>
        get() = _dataBaseUpdatedBoyMsg

    val dataBaseUpdatedGirlMsg: LiveData<Boolean>
        get() = _dataBaseUpdatedGirlMsg

    /**
     * Pages of 8 rows without placeholders, with a first load of 8 as well; cachedIn lets a
     * re-subscribing fragment reuse the loaded pages instead of paging the database again.
     */
    val data: Flow<PagingData<ChatMessageEntity>> = Pager(
        config = PagingConfig(
            pageSize = 8,
            enablePlaceholders = false,
            initialLoadSize = 8
        ),
        pagingSourceFactory = { MainPagingSource(databaseDao) }
    )
        .flow
        .cachedIn(viewModelScope)


    init {

        Log.i(TAG, "init")
        // Only the user flag gets a starting value; the reply flag has no value until the first
        // reply is stored, so its observers are not called before then.
        _dataBaseUpdatedBoyMsg.value = false

    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    fun sendMessage(context: Context, message: String) {
        uiScope.launch {
            try {
                _progress.value = true
                val pojo = repository.sendMessage(context, message)
                Log.i("result_hai", pojo.toString())
                // Every occurrence of the default AI name in the reply is replaced by the
                // character's name before it is stored.
                val eliminateButterFlyAI = pojo.message.replace(context.getString(R.string.default_ai_name), context.getString(R.string.girl_character_name))
                // The user's own message is inserted only after the network call returns, so a
                // failed send stores neither message.
                insertIntoChatMessageEntity(message, Utils.getUserName(context)!!)
                _dataBaseUpdatedBoyMsg.value = true
                _progress.value = false
                // Two waits of waitForMessageTime: the first before the typing indicator appears,
                // the second while it is shown before the reply is inserted.
                delay(Utils.waitForMessageTime)
                _typingStatus.value = true
                delay(Utils.waitForMessageTime)

                insertIntoChatMessageEntity(eliminateButterFlyAI, context.getString(R.string.girl_character_name))
                _dataBaseUpdatedGirlMsg.value = true
                _typingStatus.value = false
            } catch (e: Exception) {
                // A view model cleared mid-send is no failure to report.
                if (e is CancellationException) throw e
                e.printStackTrace()
                Toast.makeText(
                    context,
                    context.getString(R.string.error_message_not_sent),
                    Toast.LENGTH_SHORT
                ).show()
                _progress.value = false
            }
        }
    }

    private suspend fun insertIntoChatMessageEntity(message: String, name: String) {
        // The DAO write is moved to the IO dispatcher so the database is not touched on the main
        // thread.
        withContext(Dispatchers.IO) {
            val newItem = ChatMessagePojo(
                0,
                name,
                message
            )
            databaseDao.insertIntoChatMessageEntity(newItem)
        }
    }

    /**
     * Clearing the flag keeps LiveData from redelivering a stale true to an observer that
     * registers later.
     */
    fun databaseActionTakenBoy() {
        _dataBaseUpdatedBoyMsg.value = false
    }

    fun databaseActionTakenGirl() {
        _dataBaseUpdatedGirlMsg.value = false
    }
}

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
