/*
 * Exposes the user's withdrawal history as a paged stream for the UI. Pages are loaded by
 * WithdrawHistoryPagingSource from the withdraw repository and cached in the ViewModel's scope.
 */
package com.norbelia.total.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.norbelia.total.bean.WithdrawHistory
import com.norbelia.total.pagesource.WithdrawHistoryPagingSource
import com.norbelia.total.repository.AGIntegralRepository
import com.norbelia.total.repository.AGWithdrawRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class AGWithdrawHistoryViewModel @Inject constructor(
    val mAGIntegralRepository: AGIntegralRepository,
    val mAGWithdrawRepository: AGWithdrawRepository
) : BaseNetViewModel() {

    /**
     * Loads 20 items per page and keeps at most 100 in memory, about five pages, before dropping
     * the far end. The factory builds a new source each time paging is invalidated. cachedIn lets
     * collectors share the loaded pages until the ViewModel is cleared.
     */
    val historyPagingSource: Flow<PagingData<WithdrawHistory>> = Pager(
        config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false,
            maxSize = 100
        ),
        pagingSourceFactory = {
            WithdrawHistoryPagingSource(
                mAGWithdrawRepository
            )
        }
    ).flow.cachedIn(viewModelScope)
}
