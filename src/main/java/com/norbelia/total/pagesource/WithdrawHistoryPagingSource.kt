/*
 * Supplies withdrawal history records to the Paging library one page at a time, with 1-based page
 * numbers as keys and the response's has_more flag deciding whether a next page exists.
 */
package com.norbelia.total.pagesource

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.norbelia.total.bean.WithdrawHistory
import com.norbelia.total.repository.AGWithdrawRepository

/**
 * 提现记录 PagingSource
 */
class WithdrawHistoryPagingSource(
    private val userService: AGWithdrawRepository
) : PagingSource<Int, WithdrawHistory>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WithdrawHistory> {
        val page = params.key ?: 1
        return try {
            val response = userService.list(page)
            val list = response.data.list
            LoadResult.Page(
                data = list,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (response.data.has_more != 0) page + 1 else null
            )
        } catch (e: Exception) {
            // The error is passed on to Paging without being logged.
            LoadResult.Error(e)
        }
    }

    /**
     * If both keys of the anchor page are null, as with a single-page list, this returns null and
     * the refresh starts again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, WithdrawHistory>): Int? {
        // 键是页码，需由锚点所在页推算
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1) ?:
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
        }
    }
}
