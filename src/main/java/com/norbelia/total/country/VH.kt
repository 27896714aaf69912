package com.norbelia.total.country

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.R

/**
 * One row of AGCountryAdapter (item_country): flag, translated name and dialing code.
 */
class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ivFlag: ImageView = itemView.findViewById(R.id.iv_flag)
    val tvName: TextView = itemView.findViewById(R.id.tv_name)
    val tvCode: TextView = itemView.findViewById(R.id.tv_code)
}
