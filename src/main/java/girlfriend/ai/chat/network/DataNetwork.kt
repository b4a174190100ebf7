/*
 * Shapes for Gson-parsed responses, plus a mapper that copies user_id into UserPojo.
 */
package girlfriend.ai.chat.network

import girlfriend.ai.chat.pojo.UserPojo

data class UserDataNetwork(val user_id: String)

data class ServerStatusDataNetwork(val status: String)

fun UserDataNetwork.asPojo(): UserPojo {
    return UserPojo(user_id)
}
