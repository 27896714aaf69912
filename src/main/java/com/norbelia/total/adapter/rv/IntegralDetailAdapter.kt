/*
 * Lists IntegralHistory entries, each with a subject, a time, a signed and coloured amount, and a
 * running total. setData must run before binding. A row click reaches the listener as onClickItem.
 * refreshAdapter finds a row by package name and redraws only that row.
 */
package com.norbelia.total.adapter.rv

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norbelia.total.R
import com.norbelia.total.bean.IntegralHistory
import com.norbelia.total.databinding.ItemDetailIntegralBinding
import com.norbelia.total.view.round.RoundTextView
import com.norbelia.total.viewholder.RVViewHolder

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Objects

class IntegralDetailAdapter(
    private var activity: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "OtherAppAdapter"
    }

    private var mDataList: ArrayList<IntegralHistory>? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = ItemDetailIntegralBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val holder: RecyclerView.ViewHolder =
            RVViewHolder(Objects.requireNonNull(itemView.root))
        return holder
    }

    private var mOnNoramLItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onNoramlItemClickListener: OnItemClickListener?) {
        // Passing null leaves the listener that was set before.
        onNoramlItemClickListener?.let {
            mOnNoramLItemClickListener = onNoramlItemClickListener
        }
    }

    interface OnItemClickListener {
        fun onClickItem(pos: Int, item: IntegralHistory)
        fun onClickDownBtn(pos: Int, item: IntegralHistory, tvDetail: RoundTextView)
    }

    /**
     * Rounds half up to two decimals from the exact binary value of the double, so 2.5 gives
     * "2.50".
     */
    fun format1(value: Double): String {
        return BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toString()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bind = ItemDetailIntegralBinding.bind(holder.itemView)
        val data = mDataList!![position]
        bind.tvIOATitle.text = data.subject

        bind.tvIDITime.text = data.created_time.toString()
        // Operation 1 is green with "+", operation 2 is red with "-", and operation 3 or any other
        // value is grey with no sign.
        var textColor: Int = R.color.color_666666
        var symbol = ""
        when (data.operation) {
            1 -> {
                textColor = R.color.color_26a69a
                symbol = "+"
            }
            2 -> {
                textColor = R.color.color_red
                symbol = "-"
            }
            3 -> {
                textColor = R.color.color_666666
                symbol = ""
            }
        }
        bind.tvIDIIntegral.setTextColor(activity.resources.getColor(textColor))
        // For example, operation 2 with fraction 50 shows "- 50". Operation 3 shows " 50" with a
        // leading space.
        bind.tvIDIIntegral.text =
            StringBuilder().append(symbol).append(" ").append(data.fraction).toString()
        bind.tvIDITotalIntegral.text = data.total_fraction.toString()

        // Clicks are dropped when no listener has been set.
        holder.itemView.setOnClickListener {
            mOnNoramLItemClickListener?.onClickItem(position, data)
        }
    }

    fun setData(mNoteList: ArrayList<IntegralHistory>) {
        this.mDataList = mNoteList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        if (mDataList == null) {
            return 0
        }
        return mDataList!!.size
    }

    fun refreshAdapter(packageName: String) {

        var position = -1
        // Every entry is scanned, so the last entry with a matching package_name wins.
        mDataList?.forEachIndexed { index, otherApp ->
            if (packageName == otherApp.package_name) {
                position = index
            }
        }

        // When nothing matches, or mDataList is null, position stays -1, and that value is passed
        // on unchanged.
        notifyItemChanged(position)
    }
}
