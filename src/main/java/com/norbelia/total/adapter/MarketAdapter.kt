/*
 * Binds a list of AdminParams entries to rows showing a Glide-loaded logo, name, description, an
 * optional size label and a download button whose state MarketUtils sets. mDataList is the single
 * source for both binding and click handling: each row looks up its item by position at click time
 * and forwards it to one registered listener. setData adopts the caller's list by reference rather
 * than copying it, so clear and addData then change that same list object. Every data change
 * triggers a full notifyDataSetChanged, except refreshAdapter, which redraws one row matched by
 * package name.
 */
package com.norbelia.total.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.databinding.AgItemOtherAppBinding
import com.norbelia.total.utils.AppIconUtils
import com.norbelia.total.utils.MarketUtils
import com.norbelia.total.view.round.RoundTextView
import com.bumptech.glide.Glide

import java.math.BigDecimal
import java.math.RoundingMode

class MarketAdapter(private val activity: AGBaseActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mOnNoramLItemClickListener: MarketAdapter.OnItemClickListener? = null
    var mDataList: ArrayList<AdminParams> = ArrayList()

    /**
     * A null argument is ignored, so once a listener is set it can be replaced but not removed.
     */
    fun setOnItemClickListener(onNoramlItemClickListener: MarketAdapter.OnItemClickListener?) {
        if (onNoramlItemClickListener != null) {
            mOnNoramLItemClickListener = onNoramlItemClickListener
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalViewHolder {
        val binding = AgItemOtherAppBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return NormalViewHolder(binding)
    }


    /**
     * BigDecimal(Double) keeps the double's exact binary value, and HALF_UP then rounds it to two
     * decimal places, so 2.0 gives "2.00" and 1.005 gives "1.00" because its binary form lies just
     * below 1.005.
     */
    fun format1(value: Double): String {
        val bg = BigDecimal(value)
        val bgRound = bg.setScale(2, RoundingMode.HALF_UP)
        return bgRound.toString()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NormalViewHolder) {
            val appItem = mDataList[position]

            // The same app icon serves as both placeholder and error image, so a missing or
            // failing logo_url still shows an icon.
            val placeholder = AppIconUtils.getAppIcon(activity)
            Glide.with(activity).load(appItem.logo_url).placeholder(placeholder)
                .error(placeholder).into(holder.ivLogo)
            holder.tvTitle.text = appItem.name
            holder.tvDesc.text = appItem.app_desc

            // Visibility is set on every bind, so a recycled row that showed a size hides it again
            // for an entry with no positive size.
            holder.tvSize.visibility =
                if (appItem.apk_file_size > 0) View.VISIBLE else View.GONE
            if (holder.tvSize.visibility == View.VISIBLE) {
                try {
                    // The stored size is divided by 1024 before formatting, e.g. 2048 gives "2.00
                    // M".
                    val size = appItem.apk_file_size / 1024.0
                    holder.tvSize.text = format1(size) + " M"
                } catch (_: Exception) {
                }
            }

            MarketUtils.setStatusBySimple(holder.downBtn, activity, appItem)
        }
    }

    override fun getItemCount(): Int = mDataList.size

    fun refreshAdapter(packageName: String) {
        var index = -1
        // return@forEachIndexed ends only the current lambda call, not the loop, so index ends up
        // as the last entry whose package_name matches.
        mDataList.forEachIndexed { i, appItem ->
            if (packageName == appItem.package_name) {
                index = i
                return@forEachIndexed
            }
        }
        if (index >= 0) notifyItemChanged(index)
    }

    fun clear() {
        // After setData, this empties the list the caller passed in, because the adapter holds
        // that same object.
        mDataList.clear()
        notifyDataSetChanged()
    }

    fun setData(mNoteList: ArrayList<AdminParams>) {
        this.mDataList = mNoteList
        notifyDataSetChanged()
    }

    fun addData(arrayList: ArrayList<AdminParams>) {
        mDataList.addAll(arrayList)
        notifyDataSetChanged()
    }

    inner class NormalViewHolder(private val binding: AgItemOtherAppBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val ivLogo: ImageView = binding.ivIOALogo
        val tvTitle: TextView = binding.tvIOATitle
        val tvDesc: TextView = binding.tvIODesc
        val tvSize: TextView = binding.tvSize
        val downBtn: RoundTextView = binding.downBtn

        /**
         * Listeners are attached once per holder and read position and mDataList at click time, so
         * a recycled holder reports the item it is currently bound to.
         */
        init {
            itemView.setOnClickListener {
                mOnNoramLItemClickListener?.onClickItem(position, mDataList[position])
            }
            downBtn.setOnClickListener {
                mOnNoramLItemClickListener?.onClickDownBtn(
                    position, mDataList[position], downBtn
                )
            }

        }
    }

    interface OnItemClickListener {
        fun onClickItem(pos: Int, item: AdminParams)
        fun onClickDownBtn(pos: Int, item: AdminParams, roundTextView: RoundTextView)
    }

    companion object {
        private const val TAG = "OtherAppAdapter"
    }
}
