/*
 * Shows one tab of the user's orders, filtered by the index given to newInstance, in a paged,
 * pull-to-refresh list. Each onStart builds a fresh OrderAdapter, wires its row actions to the
 * activity-scoped AGGoodsViewModel and to detail screens, and reloads page one. loadData sends the
 * index as query_status together with mPage and the device id. It appends the results to mDataList
 * and advances mPage, so pages build up until an empty response ends loading.
 */
package com.norbelia.total.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbelia.total.R
import com.norbelia.total.activity.express.ExpressActivity
import com.norbelia.total.activity.goods.GoodsDetailActivity
import com.norbelia.total.activity.order.OrderDetailActivity
import com.norbelia.total.adapter.rv.OrderAdapter
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.databinding.FragmentOrderBinding
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.viewmodel.AGGoodsViewModel
import com.hjq.toast.Toaster

class OrderFragment : Fragment() {

    companion object {


        /**
         * The index is read back in loadData as the query_status filter, so a fragment created
         * without this factory fails there in requireArguments.
         */
        fun newInstance(index: Int): OrderFragment {
            val args = Bundle()
            args.putInt("index", index)
            val fragment = OrderFragment()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var binding: FragmentOrderBinding
    lateinit var adapter: OrderAdapter

    val mDataList = arrayListOf<GoodsOrder>()
    var mPage = 1
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Because this runs on every start, returning to the fragment discards the old adapter and
        // list and reloads from page one.
        initData()
    }

    private fun initData() {
        adapter = OrderAdapter(requireActivity())
        binding.mAIDRv.layoutManager = LinearLayoutManager(requireContext())
        binding.mAIDRv.adapter = adapter

        initAdapter()
        initRefresh()
    }

    private fun initAdapter() {

        // 再次购买
        adapter.setOnItemBuyAgainClickListener { p1, item ->
            mAGGoodsViewModel.queryGoodsDetail(item.goods_id, {
                // A main id of 0 is taken to mean the product is gone, so a toast is shown instead
                // of the detail screen.
                if (it.main.id == 0L) {
                    Toaster.show(getString(R.string.goods_removed))
                } else {
                    // 跳转到商品详情页
                    val intent = Intent(requireContext(), GoodsDetailActivity::class.java)
                    intent.putExtra("data", it.main)
                    startActivity(intent)
                }
            }, {
                Toaster.show(it)
            })

        }

        adapter.setOnItemConfirmReceiptClickListener { p1, item ->
            mAGGoodsViewModel.confirmOrder(item.id, {
                // On success the status is changed locally to 3 instead of reloading the list.
                item.status = 3
                adapter.notifyDataSetChanged()
            }, {
                Toaster.show(it)
            })
        }

        // 物流查询
        adapter.setOnItemViewLogisticsClickListener { _, item ->
            val intent = Intent(requireContext(), ExpressActivity::class.java)
            intent.putExtra("data", item)
            startActivity(intent)
        }

        //  订单详情
        adapter.setOnItemOrderClickListener { _, item ->
            val intent = Intent(requireContext(), OrderDetailActivity::class.java)
            intent.putExtra("data", item)
            startActivity(intent)
        }

    }

    private fun initRefresh() {
        // Only the refresh animation starts here, and the actual first request is the loadData
        // call at the end of this method.
        binding.mAIDRefreshLayout.autoRefreshAnimationOnly()
        binding.mAIDRefreshLayout.setEnableLoadMore(true)
        binding.mAIDRefreshLayout.setOnLoadMoreListener {
            loadData(false, false)
        }
        binding.mAIDRefreshLayout.setOnRefreshListener {
            loadData(true, true)
        }
        loadData(true, true)
    }

    val mAGGoodsViewModel by activityViewModels<AGGoodsViewModel>()


    private fun loadData(isFirstPage: Boolean, isRefresh: Boolean) {
        // A first-page load restarts paging. For example, after three pages mPage is 4, and a
        // refresh sets it back to 1 and clears the list before requesting.
        if (isFirstPage) {
            mPage = 1
            mDataList.clear()
        }
        val deviceUniqueId = DeviceUtils.getUniqueDeviceId(requireContext())

        val index = requireArguments().getInt("index")

        val search = mapOf("query_status" to index)

        val params = mapOf(
            "search" to search,
            "page" to mPage,
            "device_unique_id" to deviceUniqueId

        )
        mAGGoodsViewModel.getAllOrder(params, {

            // An empty response ends a refresh as failed or marks load-more as exhausted. The
            // empty-state view appears only when no orders were loaded at all, and otherwise a
            // toast says there is no more data.
            if (it.isEmpty()) {
                if (isRefresh) {
                    binding.mAIDRefreshLayout.finishRefresh(false)
                } else {
                    binding.mAIDRefreshLayout.finishLoadMoreWithNoMoreData()
                }
                if (mDataList.isEmpty()) {
                    binding.emptyStateSample.show(
                        android.R.anim.slide_in_left, OvershootInterpolator()
                    )
                } else {
                    Toaster.show(R.string.mo_more_data)
                }
                // The list is still pushed to the adapter, so a refresh that found nothing clears
                // the rows shown before.
                adapter.setData(mDataList)
                return@getAllOrder
            }

            mDataList.addAll(it)

            // mPage moves on only when a page returned rows, so the next load-more asks for the
            // following page.
            mPage++

            adapter.setData(mDataList)

            binding.emptyStateSample.visibility = View.GONE

            if (isRefresh) {
                binding.mAIDRefreshLayout.finishRefresh()
            } else {
                binding.mAIDRefreshLayout.finishLoadMore()
            }


        }, {
            // On failure mPage is not advanced, so the next load-more asks for the same page
            // again.
            if (isRefresh) {
                binding.mAIDRefreshLayout.finishRefresh(false)
            } else {
                binding.mAIDRefreshLayout.finishLoadMore(false)
            }

            Toaster.show(it)
        })
    }

}
