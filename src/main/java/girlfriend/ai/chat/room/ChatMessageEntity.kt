/*
 * A Room row for one chat message: a generated key, the message text and a name.
 */
package girlfriend.ai.chat.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chat_message_entity")
data class ChatMessageEntity(
    @PrimaryKey(autoGenerate = true) val index : Int = 0,
    val message : String,
    val name : String
)
