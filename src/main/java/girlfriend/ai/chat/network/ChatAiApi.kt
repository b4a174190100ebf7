/*
 * Declares the chat service's HTTP calls for Retrofit and builds one shared client for them. Every
 * call sends the caller's header map as request headers, and all but the status call put the user
 * id in the query string. Results come back as Deferred through the coroutine adapter, so callers
 * await them. Gson turns JSON bodies into the data classes, while sendMessageAsync returns the raw
 * ResponseBody.
 */
package girlfriend.ai.chat.network

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import girlfriend.ai.chat.pojo.UserExistPojo
import kotlinx.coroutines.Deferred
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface ChatAiApiService {
    /**
     * These paths are relative and are resolved against the base URL, which Retrofit requires to
     * end in a slash.
     */
    @POST("user")
    fun createUserAsync(@HeaderMap headers: Map<String, String>, @Query("user_id") userId: String, @Body body: RequestBody): Deferred<UserDataNetwork>

    /**
     * The message, name and language values go in the query string, URL-encoded by Retrofit,
     * alongside a request body.
     */
    @POST("message")
    fun sendMessageAsync(
        @HeaderMap headers: Map<String, String>, @Query("user_id") userId: String, @Query("message") message: String,
        @Query("username") username: String, @Query("supported_languages") supportedLanguages: String,
        @Query("language") language: String, @Body body: RequestBody
    ): Deferred<ResponseBody>

    @GET("user/exists")
    fun checkUserExistAsync(@HeaderMap headers: Map<String, String>, @Query("user_id") userId: String): Deferred<UserExistPojo>

    @POST("user/reset")
    fun resetUserDialogAsync(@HeaderMap headers: Map<String, String>, @Query("user_id") userId: String): Deferred<UserDataNetwork>

    @GET("status")
    fun getServerStatusAsync(@HeaderMap headers: Map<String, String>): Deferred<ServerStatusDataNetwork>

    @DELETE("user")
    fun deleteUserAsync(@HeaderMap headers: Map<String, String>, @Query("user_id") userId: String): Deferred<UserDataNetwork>
}

/**
 * The base URL is read once, when the service is first used: -Dchat.api.url points it at a local stand-in.
 */
object ChatAiApi {
    val retrofitService: ChatAiApiService by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("chat.api.url", "https://waifu.p.rapidapi.com/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(ChatAiApiService::class.java)
    }
}
