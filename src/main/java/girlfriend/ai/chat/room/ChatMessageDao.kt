/*
 * Declares the Room operations on the chat_message_entity table: inserting one message, reading
 * all rows or one limit/offset page, and deleting every row.
 */
package girlfriend.ai.chat.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import girlfriend.ai.chat.pojo.ChatMessagePojo
import girlfriend.ai.chat.pojo.asEntity

@Dao
interface ChatMessageDao {
    /**
     * With REPLACE, an entity whose index matches a stored row overwrites that row. An index of 0
     * is treated as unset, so Room generates a new key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIntoChatMessageEntity(chatMessageEntity: ChatMessageEntity)

    @Query("SELECT * FROM chat_message_entity")
    fun getAllChatMessage() : List<ChatMessageEntity>

    @Query("delete from chat_message_entity")
    fun deleteAllChatMessageEntity()

    // paginated query
    @Query("select * from chat_message_entity limit :limit offset :offset")
    suspend fun getAllChatMessagePaged(limit : Int , offset : Int) : List<ChatMessageEntity>

    /**
     * This overload converts the pojo with asEntity and then calls the annotated insert, so the
     * REPLACE rule still applies.
     */
    fun insertIntoChatMessageEntity(chatMessagePojo: ChatMessagePojo) {
        insertIntoChatMessageEntity(chatMessagePojo.asEntity())
    }

}
