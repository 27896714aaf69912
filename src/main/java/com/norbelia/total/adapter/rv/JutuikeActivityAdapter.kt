/*
 * Binds JutuikeActivity entries to rows with an icon, a name and a description. setData must run
 * before binding, and a listener must be set before the first click, since both are read with !!.
 */
package com.norbelia.total.adapter.rv

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norbelia.total.bean.JutuikeActivity
import com.norbelia.total.databinding.ItemJutuikeActivityBinding
import com.norbelia.total.utils.AppIconUtils
import com.norbelia.total.viewholder.RVViewHolder
import com.bumptech.glide.Glide

import java.util.Objects

class JutuikeActivityAdapter(
    private var activity: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: ((Int, JutuikeActivity) -> Unit)? = null
    fun setOnItemClickListener(listener: (Int, JutuikeActivity) -> Unit) {
        this.listener = listener
    }

    var mDataList: ArrayList<JutuikeActivity>? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = ItemJutuikeActivityBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val holder: RecyclerView.ViewHolder =
            RVViewHolder(Objects.requireNonNull(itemView.root))
        return holder
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bind = ItemJutuikeActivityBinding.bind(holder.itemView)
        val data = mDataList!![position]
        bind.parentView.setOnClickListener {
            // The listener gets the position and item captured when this row was bound.
            listener!!.invoke(position, data)
        }
        var icon = data.icon
        // An empty icon falls back to img. When both are empty, no image load starts.
        if (icon.isEmpty()) {
            icon = data.img
        }
        if (icon.isNotEmpty()) {
            var appIcon = AppIconUtils.getAppIcon(activity)
            // The app icon serves as both the placeholder and the error image. Nothing is loaded
            // when getAppIcon returns null.
            if (appIcon != null) {
                Glide.with(activity)
                    .load(icon)
                    .placeholder(appIcon)
                    .error(appIcon)
                    .into(bind.ivJAIcon)
            }
        }
        bind.tvJAName.text = data.act_name
        bind.tvJADesc.text = data.desc
    }

    fun setData(mNoteList: ArrayList<JutuikeActivity>) {
        this.mDataList = mNoteList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // With no data set yet, the list shows zero rows.
        return (if (mDataList != null) mDataList!!.size else 0)
    }
}
