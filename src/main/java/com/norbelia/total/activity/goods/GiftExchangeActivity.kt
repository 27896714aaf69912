/*
 * The points shop: every gift the server offers, two a row, with pull-to-refresh and load-more.
 * IntegralActivity and IntegralSystemActivity open it once the user is logged in. loadData asks
 * AGGoodsViewModel for page mPage, appends the goods to mDataList and hands the whole list to
 * GiftExchangeAdapter; tapping a gift opens GoodsDetailActivity with it under "data", where it is
 * exchanged for points.
 */
package com.norbelia.total.activity.goods

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.norbelia.total.R
import com.norbelia.total.adapter.rv.GiftExchangeAdapter
import com.norbelia.total.bean.Goods
import com.norbelia.total.databinding.ActivityGiftExchangeBinding
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.viewmodel.AGGoodsViewModel
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GiftExchangeActivity : Hilt_GiftExchangeActivity() {

    private lateinit var binding: ActivityGiftExchangeBinding
    lateinit var adapter: GiftExchangeAdapter
    val mAGGoodsViewModel: AGGoodsViewModel by viewModels()

    /** Every gift loaded since the last refresh; the adapter always gets the whole list. */
    val mDataList = ArrayList<Goods>()

    /** Next page to ask for, from 1; it moves on only after a page that was not empty. */
    var mPage = 1

    override fun getEdgeToEdgeFlexView(): View? = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGiftExchangeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarUtils.setToolbar(this, R.string.exchange_gifts, binding.tbAGE)

        adapter = GiftExchangeAdapter(this)
        binding.mAGERv.layoutManager = GridLayoutManager(this, 2)
        binding.mAGERv.adapter = adapter
        adapter.setOnItemClickListener { _, goods ->
            val intent = Intent(this, GoodsDetailActivity::class.java)
            intent.putExtra("data", goods)
            startActivity(intent)
        }

        binding.mAGERefreshLayout.setEnableLoadMore(true)
        binding.mAGERefreshLayout.setOnRefreshListener { loadData(isFirstPage = true) }
        binding.mAGERefreshLayout.setOnLoadMoreListener { loadData(isFirstPage = false) }
        loadData(isFirstPage = true)
    }

    private fun loadData(isFirstPage: Boolean) {
        if (isFirstPage) {
            mPage = 1
            mDataList.clear()
        }
        showLoading()
        mAGGoodsViewModel.getAllGoods(mPage, onSuccess = {
            dismissLoading()
            if (it.isEmpty()) {
                // An empty first page ends the refresh as failed; an empty later page stops
                // load-more until the next refresh.
                if (isFirstPage) {
                    binding.mAGERefreshLayout.finishRefresh(false)
                } else {
                    binding.mAGERefreshLayout.finishLoadMoreWithNoMoreData()
                    Toaster.show(R.string.mo_more_data)
                }
                adapter.setData(mDataList)
                return@getAllGoods
            }
            mDataList.addAll(it)
            mPage += 1
            adapter.setData(mDataList)
            if (isFirstPage) {
                binding.mAGERefreshLayout.finishRefresh()
            } else {
                binding.mAGERefreshLayout.finishLoadMore()
            }
        }, onError = {
            dismissLoading()
            if (isFirstPage) {
                binding.mAGERefreshLayout.finishRefresh(false)
            } else {
                binding.mAGERefreshLayout.finishLoadMore(false)
            }
            Toaster.show(it)
        })
    }
}
