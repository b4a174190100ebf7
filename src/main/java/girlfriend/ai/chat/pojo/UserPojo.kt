/*
 * Holds only a user id; Repository.createUser returns one of these.
 */
package girlfriend.ai.chat.pojo

data class UserPojo(val user_id:String)
