/*
 * Each suspend function moves its remote call to Dispatchers.IO, awaits the Retrofit service's
 * deferred result and returns either the network object, a converted pojo or a raw string. Two
 * header maps are shared by every call: the fuller one goes with calls that send a body, the
 * shorter one with calls that don't. User id, user name and language are read through Utils from
 * the given Context.
 */
package girlfriend.ai.chat.repository

import android.content.Context

import girlfriend.ai.chat.network.ChatAiApi
import girlfriend.ai.chat.network.ServerStatusDataNetwork
import girlfriend.ai.chat.network.UserDataNetwork
import girlfriend.ai.chat.network.asPojo
import girlfriend.ai.chat.pojo.MessagePojo
import girlfriend.ai.chat.pojo.UserPojo
import girlfriend.ai.chat.utils.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.RequestBody

class Repository {
    /**
     * Media type for the literal empty JSON object that createUser and sendMessage send as their
     * body.
     */
    private val mediaType = MediaType.parse("application/json")
    private val headers = mapOf("content-type" to "application/json",
        "X-RapidAPI-Key" to "YOUR_RAPIDAPI_KEY",
        "X-RapidAPI-Host" to "waifu.p.rapidapi.com"
    )
    /**
     * Same entries as headers minus content-type, since these calls send no body.
     */
    private val headersSmall = mapOf<String,String>(
        "X-RapidAPI-Key" to "YOUR_RAPIDAPI_KEY",
        "X-RapidAPI-Host" to "waifu.p.rapidapi.com"
    )

    suspend fun createUser(context: Context,userId:String):UserPojo {
        return withContext(Dispatchers.IO) {
            val body = RequestBody.create(mediaType, "{}")
            ChatAiApi.retrofitService.createUserAsync(headers, userId, body).await().asPojo()
        }
    }

    suspend fun sendMessage(context: Context,message: String):MessagePojo {
        return withContext(Dispatchers.IO) {
            // Both !! calls throw NullPointerException if Utils has no stored id or name, so the
            // user must be stored before sending.
            val userId = Utils.getUserID(context)!!
            val username = Utils.getUserName(context)!!
            val body = RequestBody.create(mediaType, "{}")
            // The reply body is read as plain text and wrapped unparsed in MessagePojo.
            val s:String = ChatAiApi.retrofitService.sendMessageAsync(
                headers, userId, message, username, Utils.getSupportedLanguages(), Utils.getLanguage(context), body
            ).await().string()
            MessagePojo(s)
        }
    }

    suspend fun checkUserExist(context: Context):Boolean {
        return withContext(Dispatchers.IO) {
            // Only the exists flag of the reply is returned.
            ChatAiApi.retrofitService.checkUserExistAsync(headersSmall, Utils.getUserID(context)!!).await().exists
        }
    }

    suspend fun resetUserDialog(context: Context,userId: String):UserDataNetwork {
        return withContext(Dispatchers.IO) {
            ChatAiApi.retrofitService.resetUserDialogAsync(headersSmall, userId).await()
        }
    }

    suspend fun getServerStatus(context: Context):ServerStatusDataNetwork {
        return withContext(Dispatchers.IO) {
            ChatAiApi.retrofitService.getServerStatusAsync(headersSmall).await()
        }
    }

    suspend fun deleteUser(context: Context,userId: String):UserDataNetwork {
        return withContext(Dispatchers.IO) {
            ChatAiApi.retrofitService.deleteUserAsync(headersSmall, userId).await()
        }
    }
}
