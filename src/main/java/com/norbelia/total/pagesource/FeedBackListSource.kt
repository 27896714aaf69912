/*
 * Loads the feedback list page by page for the Paging library, with page numbers starting at 1 as
 * keys. The has_more flag of each response decides whether another page follows, and every step is
 * logged at error level.
 */
package com.norbelia.total.pagesource

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.norbelia.total.bean.FeedbackDto
import com.norbelia.total.repository.AGFeedBackRepository
import com.norbelia.total.utils.LL

/**
 * 反馈列表分页数据源
 */
class FeedBackListSource(
    private val userService: AGFeedBackRepository
) : PagingSource<Int, FeedbackDto>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FeedbackDto> {
        val page = params.key ?: 1
        LL.e("FeedBackListSource", "加载页面: $page")
        
        return try {
            val response = userService.getFeedbackList(page)
            val list = response.data.list
            
            LL.e("FeedBackListSource", "返回数据数量: ${list.size}, has_more: ${response.data.has_more}")
            
            // 检查是否还有更多页面
            val nextKey = if (response.data.has_more == 0) null else page + 1
            
            // nextKey is null once has_more is 0, which tells Paging to stop appending.
            LL.e("FeedBackListSource", "nextKey: $nextKey")
            
            LoadResult.Page(
                data = list,
                prevKey = if (page == 1) null else page - 1,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // A failure becomes an Error result for the Paging library to report, instead of being
            // thrown.
            LL.e("FeedBackListSource", "加载失败: $e")
            LoadResult.Error(e)
        }
    }

    /**
     * An anchor in a page whose nextKey is 5 refreshes from page 4; on the last page nextKey is
     * null, so prevKey + 1 is used instead.
     */
    override fun getRefreshKey(state: PagingState<Int, FeedbackDto>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1) ?: 
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
        }
    }
}
