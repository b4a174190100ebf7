@file:JvmName("ChatMessagePojoKt")

package girlfriend.ai.chat.pojo

import girlfriend.ai.chat.room.ChatMessageEntity

/**
 * One chat line; asEntity keeps name and message but drops index.
 */
data class ChatMessagePojo(val index: Int, val name: String, val message:String)

/**
 * index is not carried over; message becomes the entity message.
 */
fun ChatMessagePojo.asEntity(): ChatMessageEntity {
    return ChatMessageEntity(message = message, name = name)
}
