/*
 * Pairs a user id with a flag saying whether it exists.
 */
package girlfriend.ai.chat.pojo

data class UserExistPojo(val user_id:String, val exists:Boolean)
