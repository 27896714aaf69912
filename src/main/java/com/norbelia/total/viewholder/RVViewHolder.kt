/*
 * Wraps an item view so a RecyclerView adapter can hold it, adding nothing else.
 */
package com.norbelia.total.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RVViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
