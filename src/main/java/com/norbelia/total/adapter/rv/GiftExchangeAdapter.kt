/*
 * Binds Goods to gift rows with an image, a name, a price and a buy count. setData must be called
 * before binding, and setOnItemClickListener must be called before the first click, because both
 * values are read with !!.
 */
package com.norbelia.total.adapter.rv

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norbelia.total.R
import com.norbelia.total.bean.Goods
import com.norbelia.total.databinding.ItemGiftExchangeBinding
import com.norbelia.total.utils.AppIconUtils
import com.norbelia.total.utils.GoodsUtils
import com.norbelia.total.viewholder.RVViewHolder
import com.bumptech.glide.Glide

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Objects

class GiftExchangeAdapter(
    private var activity: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: ((Int, Goods) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int, Goods) -> Unit) {
        this.listener = listener
    }

    var mDataList: ArrayList<Goods>? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = ItemGiftExchangeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val holder: RecyclerView.ViewHolder =
            RVViewHolder(Objects.requireNonNull(itemView.root))
        return holder
    }

    /**
     * BigDecimal(Double) takes the exact binary value, so 1.005, stored as 1.00499…, becomes
     * "1.00" and not "1.01".
     */
    fun format1(value: Double): String {
        return BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toString()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bind = ItemGiftExchangeBinding.bind(holder.itemView)

        val goods = mDataList!![position]

        bind.parentView.setOnClickListener {
            // The click passes the position and goods captured when this row was bound.
            listener!!.invoke(position, goods)
        }
        val publicity_map = goods.publicity_map
        if (!publicity_map.isNullOrEmpty()) {
            // Kotlin's split(String) matches "|" literally. Only the part before the first "|" is
            // used as the image address; "a|b" loads "a".
            val split = publicity_map.split("|")
            val icon = split[0]
            val appIcon = AppIconUtils.getAppIcon(activity)
            // The app icon is the placeholder and the fallback. No load starts when it is null.
            if (appIcon != null) {
                Glide.with(activity)
                    .load(icon)
                    .placeholder(appIcon)
                    .error(appIcon)
                    .into(bind.ivIGE)
            }
        }
        bind.tvIGEName.text = goods.name
        // The lowest price is passed through GoodsUtils.getRealPrice together with the goods, and
        // the result is shown as is.
        bind.tvIGEPrice.text = GoodsUtils.getRealPrice(goods.lowest_price, goods).toString()
        bind.tvButCount.text = activity.resources.getString(R.string.buy_count) + goods.buy_count
    }


    fun setData(mNoteList: ArrayList<Goods>) {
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
