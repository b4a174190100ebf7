/*
 * Loads chat messages from the DAO one page at a time, with an integer page number as the Paging
 * key. load turns the key into query arguments and the neighbouring keys, and getRefreshKey finds
 * the page nearest the scroll position.
 */
package girlfriend.ai.chat.ui.chat.reclerview

import androidx.paging.PagingSource
import androidx.paging.PagingState
import girlfriend.ai.chat.room.ChatMessageDao
import girlfriend.ai.chat.room.ChatMessageEntity
import kotlinx.coroutines.delay

class MainPagingSource(private val dao: ChatMessageDao) :
    PagingSource<Int, ChatMessageEntity>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ChatMessageEntity> {
        return try {
            // A null key is the first load, page 0; with loadSize 20 and key 2, the DAO receives
            // 20 and 40.
            val position = params.key ?: 0
            val query = dao.getAllChatMessagePaged(
                params.loadSize,
                params.loadSize * position
            )
            if (position != 0) delay(1000)
            LoadResult.Page(
                data = query,
                prevKey = if (position == 0) null else position - 1,
                nextKey = if (query.isEmpty()) null else position + 1)

        } catch (exception: Exception) {
            // Any exception from the DAO is returned as an Error result.
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ChatMessageEntity>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                if (anchorPage.prevKey != null) {
                    // Both branches recover the anchor page's own key: prevKey 3 gives 4, and
                    // nextKey 5 gives 4.
                    anchorPage.prevKey!! + 1
                } else if (anchorPage.nextKey != null) {
                    anchorPage.nextKey!! - 1
                } else {
                    null
                }
            }
        }
    }
}
