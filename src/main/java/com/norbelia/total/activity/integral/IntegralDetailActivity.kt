/*
 * Lists the user's points history page by page, with pull-to-refresh and load-more. A login must
 * succeed first: the callback built in init calls initData on success, and on failure it shows a
 * toast and closes the screen. initData attaches the adapter and the refresh listeners. loadData
 * then requests page mPage from AGIntegralViewModel, appends the rows to mDataList and hands the
 * whole accumulated list to the adapter.
 */
package com.norbelia.total.activity.integral

import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbelia.total.R
import com.norbelia.total.adapter.rv.IntegralDetailAdapter
import com.norbelia.total.bean.IntegralHistory
import com.norbelia.total.bean.LoginCallback
import com.norbelia.total.databinding.ActivityToolbarRefreshRecyclerviewBinding
import com.norbelia.total.utils.AGLoginMigrationHelper
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.viewmodel.AGIntegralViewModel
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IntegralDetailActivity : Hilt_IntegralDetailActivity() {

    private lateinit var binding: ActivityToolbarRefreshRecyclerviewBinding

    /**
     * Built in init rather than in onCreate, so it already exists when onCreate starts the login
     * and routes both outcomes into it.
     */
    private val loginCallback: LoginCallback

    init {
        loginCallback = AGLoginMigrationHelper.createLoginCallback(
            this,
            onSuccess = {
                initData()
            },
            onFailure = {
                Toaster.show(R.string.login_cancel)
                finish()
            }
        )
    }

    /**
     * Holds every row loaded since the last refresh; the adapter always receives this whole list,
     * not a single page.
     */
    val mDataList = ArrayList<IntegralHistory>()
    /**
     * Next page to request, starting at 1; it advances only after a non-empty page arrives.
     */
    var mPage = 1

    /**
     * Assigned only in initData, which runs after a successful login, so nothing may touch it
     * before then.
     */
    lateinit var adapter: IntegralDetailAdapter

    val agIntegralViewModel: AGIntegralViewModel by viewModels()

    override fun getEdgeToEdgeFlexView(): View? = binding.atrcLl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToolbarRefreshRecyclerviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ToolbarUtils.setToolbar(this, R.string.points_details, (binding as ActivityToolbarRefreshRecyclerviewBinding).agToolbar.agToolbar)
        AGLoginMigrationHelper.login(this, loginCallback::onSuccess, loginCallback::onFailure)
    }

    private fun initData() {
        adapter = IntegralDetailAdapter(this)
        binding.mAIDRv.layoutManager = LinearLayoutManager(this)
        binding.mAIDRv.adapter = adapter
        initAdapter()
        initRefresh()
    }

    private fun initAdapter() {
        adapter.setOnItemClickListener(null)
    }

    private fun initRefresh() {
        binding.mAIDRefreshLayout.autoRefreshAnimationOnly()
        binding.mAIDRefreshLayout.setEnableLoadMore(true)

        binding.mAIDRefreshLayout.setOnLoadMoreListener {
            loadData(false, isRefresh = false)
        }
        binding.mAIDRefreshLayout.setOnRefreshListener {
            loadData(true, isRefresh = true)
        }
        loadData(isFirstPage = true, isRefresh = true)
    }

    /**
     * isFirstPage resets paging and drops the old rows before the request, and isRefresh picks
     * which indicator to finish. For example, after pages 1 and 2 load, mPage is 3, so load-more
     * asks for page 3; if that page is empty, load-more ends with no more data and a toast appears
     * because rows exist.
     */
    private fun loadData(isFirstPage: Boolean, isRefresh: Boolean) {
        if (isFirstPage) {
            mPage = 1
            mDataList.clear()
        }
        showLoading()
        agIntegralViewModel.getIntegralHistoryList(mPage, onSuccess = { it ->
            dismissLoading()
            if (it.isEmpty()) {
                // An empty first page ends the refresh as failed, while an empty later page stops
                // further load-more.
                if (isRefresh) {
                    binding.mAIDRefreshLayout.finishRefresh(false)
                } else {
                    binding.mAIDRefreshLayout.finishLoadMoreWithNoMoreData()
                }
                // 如果原数组无数据
                if (mDataList.isEmpty()) {
                    // 显示空
                    binding.emptyStateSample.show(android.R.anim.slide_in_left, OvershootInterpolator())
                } else {
                    Toaster.show(R.string.mo_more_data)
                }
                // The list is pushed even on an empty result, so rows cleared by a refresh also
                // leave the display.
                adapter.setData(mDataList)
                return@getIntegralHistoryList
            }
            mDataList.addAll(it)
            mPage += 1
            adapter.setData(mDataList)
            binding.emptyStateSample.visibility = View.GONE
            if (isRefresh) {
                binding.mAIDRefreshLayout.finishRefresh()
            } else {
                binding.mAIDRefreshLayout.finishLoadMore()
            }
        }, onError = {
            dismissLoading()
            if (isRefresh) {
                // An error leaves mPage unchanged and ends the refresh as failed, as an empty page
                // does; a failed load-more can be tried again.
                binding.mAIDRefreshLayout.finishRefresh(false)
            } else {
                binding.mAIDRefreshLayout.finishLoadMore(false)
            }
            Toaster.show(it)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
