/*
 * Supplies ActionOrderActivity.Holder rows for editor actions. _actions and _keys are read at the
 * same index, so they must line up one to one; order maps each shown position to that index.
 */
package com.norbelia.text.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.text.R
import com.norbelia.text.activity.ActionOrderActivity
import com.norbelia.text.ui.hleditor.TextActions

class ActionOrderAdapter(
    private val _actions: List<TextActions.ActionItem>,
    private val _keys: List<String>,
    disabled: List<String>
) :
    RecyclerView.Adapter<ActionOrderActivity.Holder>() {

    // mapping from clicked position to actual position
    val order: MutableList<Int> = ArrayList()
    /**
     * A separate set, so adding or removing keys here leaves the caller's list unchanged.
     */
    val _disabled: MutableSet<String> = HashSet(disabled)

    /**
     * Starts as the identity: with three actions order is [0, 1, 2].
     */
    init {
        for (i in _actions.indices) {
            order.add(i)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionOrderActivity.Holder {
        val inflater = LayoutInflater.from(parent.context)
        return ActionOrderActivity.Holder(
            inflater.inflate(
                R.layout.action_order_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ActionOrderActivity.Holder, position: Int) {
        val index = order[position]
        holder.bindModel(_actions[index], _keys[index], _disabled)
    }

    override fun getItemCount(): Int {
        // The count comes from _actions, so order must keep exactly one entry per action.
        return _actions.size
    }
}
