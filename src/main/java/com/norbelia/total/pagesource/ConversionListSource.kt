/*
 * Loads the messages of one feedback thread, chosen by feedBackId, for the Paging library, with
 * 1-based page numbers as keys. Each load fetches a page from the repository and turns its
 * has_more flag into the next key.
 */
package com.norbelia.total.pagesource

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.norbelia.total.bean.ConversationDto
import com.norbelia.total.repository.AGFeedBackRepository
import com.norbelia.total.utils.LL

class ConversionListSource(
    val feedBackId: Int,
    private val userService: AGFeedBackRepository
) : PagingSource<Int, ConversationDto>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ConversationDto> {
        // A null key marks the initial load, which starts at page 1.
        val page = params.key ?: 1
        return try {
            val response = userService.fetchConversations(feedBackId, page)
            val list = response.data.list
            // For page 3 with a nonzero has_more, the keys are 2 and 4; page 1 has no previous
            // page.
            LoadResult.Page(
                data = list,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (response.data.has_more != 0) page + 1 else null
            )
        } catch (e: Exception) {
            LL.e("ConversionListSource", "加载失败: $e")
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ConversationDto>): Int? {
        // 键是页码，需由锚点所在页推算
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1) ?:
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
        }
    }
}
