/*
 * Builds one Room database per process, named chat_message_database, which holds the
 * chat_message_entity table and exposes its DAO. Callers go through getInstance, which creates the
 * database on the first call and returns the cached one after that.
 */
package girlfriend.ai.chat.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Because of fallbackToDestructiveMigration below, changing this version drops and recreates the
 * table, and stored messages are lost.
 */
@Database(entities = [ (ChatMessageEntity::class) ], version = 1 , exportSchema = false)
abstract class ChatMessageDatabase : RoomDatabase() {
    abstract val chatMessageDao : ChatMessageDao
    companion object {
        @Volatile
        private var INSTANCE : ChatMessageDatabase? = null
        fun getInstance (context: Context): ChatMessageDatabase {
            // Locking on the companion makes the check and the creation one step, so two threads
            // cannot each build a database.
            synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    // Using applicationContext keeps the database from holding a reference to an
                    // Activity.
                    instance = Room.databaseBuilder(context.applicationContext,
                    ChatMessageDatabase::class.java,"chat_message_database")
                        .fallbackToDestructiveMigration()
                        .build()
                    INSTANCE = instance
                }
                return instance
            }
        }
    }
}
