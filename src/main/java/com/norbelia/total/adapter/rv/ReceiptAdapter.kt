/*
 * Lists Receipt address entries, each showing the name with the phone, the region with the
 * address, and a default marker when check is 1. Callers pass the list through setData and
 * register edit, delete and use callbacks. The copy action is handled inside the adapter, which
 * joins the address fields and places them on the clipboard. setUseShow turns the use button on or
 * off for all rows at once, and the change takes effect through a rebind.
 */
package com.norbelia.total.adapter.rv

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.R
import com.norbelia.total.bean.Receipt
import com.norbelia.total.databinding.ItemReceiptBinding
import com.norbelia.total.utils.CopyTextUtils
import com.norbelia.total.viewholder.RVViewHolder
import com.hjq.toast.Toaster

class ReceiptAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var deleteListener: ((Int, Receipt) -> Unit)? = null

    var editListener: ((Int, Receipt) -> Unit)? = null

    var useListener: ((Int, Receipt) -> Unit)? = null


    /**
     * Stays null until setData is called; getItemCount reports 0 while it is null, so binding
     * never reads it in that state.
     */
    var mDataList: ArrayList<Receipt>? = null

    /**
     * When true, every bound row shows a clickable use button; only onBindViewHolder reads it, so
     * change it through setUseShow to trigger a rebind.
     */
    var isShowUse = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemReceiptBinding =
            ItemReceiptBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RVViewHolder(itemReceiptBinding.root)
    }

    fun setOnItemUseClickListener(listener: (Int, Receipt) -> Unit) {
        useListener = listener
    }

    fun setOnItemEditClickListener(listener: (Int, Receipt) -> Unit) {
        editListener = listener
    }

    fun setOnItemDeleteClickListener(listener: (Int, Receipt) -> Unit) {
        deleteListener = listener
    }


    fun setUseShow(sShow: Boolean) {
        isShowUse = sShow
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemReceiptBinding = ItemReceiptBinding.bind(holder.itemView)
        val receipt: Receipt = mDataList!![position]
        itemReceiptBinding.tvChange.setOnClickListener {
            editListener?.invoke(position, receipt)
        }

        itemReceiptBinding.ivDelete.setOnClickListener {
            deleteListener?.invoke(position, receipt)
        }

        itemReceiptBinding.tvCopy.setOnClickListener {
            // Joins the fields with single spaces, so name A, phone 1, region R and address S give
            // "A 1 R S".
            val copyText = receipt.name + " " + receipt.phone + " " + receipt.province_city_district + " " + receipt.address
            CopyTextUtils.copyTextToBoard(activity, copyText)
            Toaster.show(R.string.copy_success)
        }

        // Joins the two fields with a comma, for example "A,1".
        itemReceiptBinding.tvNamePhone.text = receipt.name + "," + receipt.phone
        itemReceiptBinding.tvAreaAddress.text = receipt.province_city_district + "," + receipt.address
        // Only a check value of 1 marks the default address; any other value hides the marker.
        itemReceiptBinding.cbDefaultAddress.visibility = if (receipt.check == 1) View.VISIBLE else View.GONE
        if (isShowUse) {
            itemReceiptBinding.tvUse.visibility = View.VISIBLE
            itemReceiptBinding.tvUse.setOnClickListener {
                useListener?.invoke(position, receipt)
            }

        } else {
            // Unlike GONE, INVISIBLE keeps the button's space in the layout, and clearing the
            // listener stops a recycled view from firing a handler left over from an earlier bind.
            itemReceiptBinding.tvUse.visibility = View.INVISIBLE
            itemReceiptBinding.tvUse.setOnClickListener(null)
        }
    }

    /**
     * Keeps a reference to the given list and rebinds all rows.
     */
    fun setData(mNoteList: ArrayList<Receipt>) {
        mDataList = mNoteList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (mDataList == null) 0 else mDataList!!.size
    }
}
