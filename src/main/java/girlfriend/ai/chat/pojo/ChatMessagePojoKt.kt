@file:JvmName("ChatMessagePojoKt")

package girlfriend.ai.chat.pojo

import girlfriend.ai.chat.room.ChatMessageEntity

/**
 * index is not carried over; message becomes the entity message.
 */
fun ChatMessagePojo.asEntity(): ChatMessageEntity {
    return ChatMessageEntity(message = message, name = name)
}
