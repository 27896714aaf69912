/*
 * Lists countries in a RecyclerView, showing each one's flag, translated name and "+code" dialing
 * prefix, and reports taps through callback. Assigning a new list to selectedCountries refreshes
 * all rows. An optional fixed row height, set with setItemHeight, overrides the layout's height
 * when a row is bound.
 */
package com.norbelia.total.country

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.R

class AGCountryAdapter(ctx: Context) : RecyclerView.Adapter<VH>() {

    var callback: PickCountryCallback? = null
    var selectedCountries = arrayListOf<Country>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val context: Context
    private val inflater: LayoutInflater
    /**
     * Fixed row height in pixels, where -1 means rows keep the height from the item layout.
     */
    private var itemHeight = -1

    init {
        inflater = LayoutInflater.from(ctx)
        context = ctx
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(inflater.inflate(R.layout.item_country, parent, false))

    fun setItemHeight(dp: Float) {
        // The value is converted with the density-independent pixel unit.
        this.itemHeight =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.resources.displayMetrics
            ).toInt()
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        selectedCountries[position].let { country ->
            holder.ivFlag.setImageResource(country.flag)
            holder.tvName.text = country.translate
            holder.tvCode.text = "+${country.code}"
            if (itemHeight != -1) {

                val layoutParams = holder.itemView.layoutParams
                layoutParams.height = itemHeight
                holder.itemView.layoutParams = layoutParams
            }
            // A tap hands the bound country to callback, and nothing happens while callback is
            // null.
            holder.itemView.setOnClickListener {
                callback?.onPick(country)
            }
        }
    }

    override fun getItemCount(): Int {
        return selectedCountries.size
    }

}
