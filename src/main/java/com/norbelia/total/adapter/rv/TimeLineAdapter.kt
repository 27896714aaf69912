/*
 * Renders a vertical timeline of ExpressSubData steps, each row showing the step's time and
 * context text. The list is given once to the constructor and never replaced, so its size fixes
 * the item count. getItemViewType marks position 0 as type 0 and every other row as type 1.
 * onBindViewHolder uses that type to style the row, then ViewHolder.bindHolder fills in the text.
 */
package com.norbelia.total.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.R
import com.norbelia.total.bean.ExpressSubData

@StabilityInferred(parameters = 0)
class TimeLineAdapter(context: Context, traceList: List<ExpressSubData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var traceList: List<ExpressSubData> = ArrayList()
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    init {
        this.traceList = traceList
    }

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_time_line, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder

        // Both branches set the top line, both text colors and the dot, so a recycled row never
        // keeps styling from its previous position; only the first row hides its top line and uses
        // the first-dot drawable.
        if (getItemViewType(position) == 0) {
            holder.tvTopLine.visibility = View.INVISIBLE
            holder.tvAcceptTime.setTextColor(-0xaaaaab)
            holder.tvAcceptStation.setTextColor(-0xaaaaab)
            holder.tvDot.setBackgroundResource(R.drawable.timelline_dot_first)
        } else if (getItemViewType(position) == 1) {
            holder.tvTopLine.visibility = View.VISIBLE
            holder.tvAcceptTime.setTextColor(-0x666667)
            holder.tvAcceptStation.setTextColor(-0x666667)
            holder.tvDot.setBackgroundResource(R.drawable.timelline_dot_normal)
        }
        holder.bindHolder(traceList[position])
    }

    override fun getItemCount(): Int {
        return traceList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            1
        }
    }

    /**
     * Looks up the four views once when the row is created, so later binds reuse them.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvAcceptTime: TextView = itemView.findViewById(R.id.tvAcceptTime)
        val tvAcceptStation: TextView = itemView.findViewById(R.id.tvAcceptStation)
        val tvTopLine: TextView = itemView.findViewById(R.id.tvTopLine)
        val tvDot: TextView = itemView.findViewById(R.id.tvDot)

        fun bindHolder(trace: ExpressSubData) {
            tvAcceptTime.text = trace.time
            tvAcceptStation.text = trace.context
        }

    }
}
