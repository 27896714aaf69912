/*
 * Shows a list of SubGoods as checkable text rows and keeps at most one of them checked. setData
 * must run before any row is bound, because onBindViewHolder reads mDataList with !!. Clicking an
 * in-stock row stores its index in mPosition, calls the listener and rebinds every row. Rows with
 * zero stock show a toast on click and are drawn in grey.
 */
package com.norbelia.total.adapter.rv

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norbelia.total.R
import com.norbelia.total.bean.SubGoods
import com.norbelia.total.databinding.ItemSingleTextBinding
import com.norbelia.total.utils.LL
import com.norbelia.total.viewholder.RVViewHolder
import com.hjq.toast.Toaster

import java.util.Objects

class FlowSingleTextAdapter(
    private var activity: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: ((Int, SubGoods) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int, SubGoods) -> Unit) {
        this.listener = listener
    }

    var mDataList: List<SubGoods>? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = ItemSingleTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The row's own look, put back when the row is rebound to an item in stock.
        itemView.itemtab.tag = itemView.itemtab.textColors to itemView.itemtab.background
        val holder: RecyclerView.ViewHolder =
            RVViewHolder(Objects.requireNonNull(itemView.root))
        return holder
    }

    private val TAG = "FlowSingleTextAdapter"
    /**
     * Index of the checked row; -1 means no row is checked, so no row starts checked.
     */
    private var mPosition = -1

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bind = ItemSingleTextBinding.bind(holder.itemView)

        val subGoods = mDataList!![position]
        bind.itemtab.text = subGoods.name

        // A row with stock 0 only shows the toast. It changes neither the selection nor the
        // listener.
        bind.itemtab.setOnClickListener {
            if (subGoods.stock == 0) {
                Toaster.show(activity.getString(R.string.inventory_shortage))
                return@setOnClickListener
            }
            mPosition = position
            listener?.invoke(position, subGoods)
            // Rebinding every row is what unchecks the row that was checked before, because each
            // row compares its own index with mPosition.
            notifyDataSetChanged()
        }

        bind.itemtab.isChecked = position == mPosition

        // Held rows are reused for other items. A row once drawn grey must get back the colours
        // saved in its tag when it shows an item in stock. Otherwise it keeps the grey look.
        if (subGoods.stock == 0) {
            bind.itemtab.setTextColor(activity.resources.getColor(R.color.color_d5d5d5))
            bind.itemtab.background =
                activity.resources.getDrawable(R.drawable.shape_radius_5_color_f9f8f9)
        } else {
            val (textColors, background) = bind.itemtab.tag as Pair<*, *>
            bind.itemtab.setTextColor(textColors as ColorStateList)
            bind.itemtab.background = background as Drawable?
        }

        LL.e(TAG, " bind.itemtab.isEnabled: ${bind.itemtab.isEnabled},position:${position}")

    }


    fun setData(mNoteList: List<SubGoods>) {
        this.mDataList = mNoteList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        if (mDataList == null) {
            return 0
        }
        return mDataList!!.size
    }
}
