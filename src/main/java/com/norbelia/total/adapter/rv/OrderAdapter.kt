/*
 * Shows a list of GoodsOrder entries as cards, one per order, each with a status label, an icon, a
 * name, a sub name, an integral amount and a count. The caller passes the list in through setData
 * and registers click callbacks through the four setter methods. Each bind attaches fresh click
 * handlers that forward the row's position and order to whichever callback is set when the click
 * happens, so callbacks can be registered before or after data arrives. Button visibility and the
 * status text depend on the order's status code 1, 2 or 3.
 */
package com.norbelia.total.adapter.rv

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.R
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.databinding.ItemOrderBinding
import com.norbelia.total.utils.AppIconUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.viewholder.RVViewHolder
import com.bumptech.glide.Glide

class OrderAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "OrderAdapter"
    /**
     * Each callback receives the position captured when the row was last bound, plus that row's
     * order; while a callback is null, the matching click does nothing.
     */
    var butAgainListener: ((Int, GoodsOrder) -> Unit)? = null

    var confirmReceiptListener: ((Int, GoodsOrder) -> Unit)? = null

    var viewLogisticsListener: ((Int, GoodsOrder) -> Unit)? = null

    var orderListener: ((Int, GoodsOrder) -> Unit)? = null


    /**
     * Stays null until setData is called; getItemCount reports 0 while it is null, so
     * onBindViewHolder only runs once a list is set, and its non-null assertion relies on that.
     */
    var mDataList: ArrayList<GoodsOrder>? = null

    var isShowUse = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemOrderBinding =
            ItemOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RVViewHolder(itemOrderBinding.root)
    }

    fun setOnItemBuyAgainClickListener(listener: (Int, GoodsOrder) -> Unit) {
        butAgainListener = listener
    }

    fun setOnItemConfirmReceiptClickListener(listener: (Int, GoodsOrder) -> Unit) {
        confirmReceiptListener = listener
    }

    fun setOnItemViewLogisticsClickListener(listener: (Int, GoodsOrder) -> Unit) {
        viewLogisticsListener = listener
    }

    fun setOnItemOrderClickListener(listener: (Int, GoodsOrder) -> Unit) {
        orderListener = listener
    }


    /**
     * Stores the flag and rebinds every row.
     */
    fun setUseShow(sShow: Boolean) {
        isShowUse = sShow
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding the recycled item view again gives the same child views the inflated binding
        // created, so the holder does not need to keep a binding.
        val itemOrderBinding = ItemOrderBinding.bind(holder.itemView)
        val orders: GoodsOrder = mDataList!![position]
        itemOrderBinding.tvBuyAgain.setOnClickListener {
            butAgainListener?.invoke(position, orders)
        }
        itemOrderBinding.tvViewLogistics.setOnClickListener {
            viewLogisticsListener?.invoke(position, orders)
        }
        itemOrderBinding.tvReceiptGoods.setOnClickListener {
            confirmReceiptListener?.invoke(position, orders)
        }

        itemOrderBinding.cardView.setOnClickListener {
            orderListener?.invoke(position, orders)
        }
        // Each branch sets visibility explicitly because views are recycled: status 1 hides both
        // the logistics and receipt buttons, 2 shows both, and 3 hides only the receipt button;
        // any other value leaves both buttons and the status text unchanged.
        val status = orders.status
        if (status == 1) {
            itemOrderBinding.tvViewLogistics.visibility = View.GONE
            itemOrderBinding.tvReceiptGoods.visibility = View.GONE
            itemOrderBinding.tvStatus.text = activity.resources.getString(com.norbelia.total.R.string.to_be_delivered)
        } else if (status == 2) {
            itemOrderBinding.tvViewLogistics.visibility = View.VISIBLE
            itemOrderBinding.tvReceiptGoods.visibility = View.VISIBLE
            itemOrderBinding.tvStatus.text = activity.resources.getString(com.norbelia.total.R.string.pending_receipt)
        } else if (status == 3) {
            itemOrderBinding.tvReceiptGoods.visibility = View.GONE
            itemOrderBinding.tvStatus.text = activity.resources.getString(com.norbelia.total.R.string.completed)
        }

        // The app icon serves as both the placeholder and the error image, and the Glide request
        // is made only when AppIconUtils returns a non-null icon.
        AppIconUtils.getAppIcon(activity)?.let {
            Glide.with(activity)
                .load(orders.goods_icon_key)
                .placeholder(it)
                .error(it)
                .into(itemOrderBinding.icon)
        }

        LL.e(TAG, " orders.deal_integral:${orders.goods_icon_key} ")
        itemOrderBinding.tvName.text = orders.name
        itemOrderBinding.tvSubName.text = orders.sub_name
        // Puts the localized label before the amount, so a label L and a deal_integral of 50 give
        // "L 50".
        itemOrderBinding.tvIntegralTop.text = "${activity.resources.getString(R.string.integral_)} ${orders.deal_integral}"
        // A count of 3 shows as "x 3".
        itemOrderBinding.tvCount.text = "x ${orders.count}"
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * appear only after a notify call.
     */
    fun setData(mNoteList: ArrayList<GoodsOrder>) {
        mDataList = mNoteList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (mDataList == null) 0 else mDataList!!.size
    }
}
