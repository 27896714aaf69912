package com.norbelia.text.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.text.R
import com.norbelia.text.adapter.ActionOrderAdapter
import com.norbelia.text.databinding.ActionOrderActivityBinding
import com.norbelia.text.databinding.ActionOrderItemBinding
import com.norbelia.text.ui.hleditor.TextActions
import com.norbelia.total.activity.base.AGBaseActivity
import java.util.Collections

/**
 * Orders the text actions of one file format (the extra [EXTRA_FORMAT_ID]: R.id.action_format_*)
 * and switches single ones off. Rows move with their arrows or by a long press and drag; the
 * order and the switched-off actions are saved through [TextActions] when the page is left, and
 * the editor's action bar shows them that way.
 */
class ActionOrderActivity : AGBaseActivity() {

    private lateinit var binding: ActionOrderActivityBinding
    private lateinit var textActions: TextActions
    private lateinit var adapter: ActionOrderAdapter
    private lateinit var keys: List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActionOrderActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.action_order)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        textActions = TextActions(this, intent.getIntExtra(EXTRA_FORMAT_ID, R.id.action_format_markdown))
        val actions = textActions.getActionList()
        keys = actions.map { it.key }
        adapter = ActionOrderAdapter(actions, keys, textActions.getDisabledActions())

        val recycler = binding.actionOrderActivityRecycler
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean =
                move(adapter, from.bindingAdapterPosition, to.bindingAdapterPosition)

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }).attachToRecyclerView(recycler)
    }

    override fun onPause() {
        super.onPause()
        textActions.saveActionOrder(adapter.order.map { keys[it] })
        textActions.saveDisabledActions(adapter._disabled)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * One action row: its title, a switch that keeps it on the bar, and arrows that move it one
     * place up or down.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val b = ActionOrderItemBinding.bind(itemView)

        fun bindModel(action: TextActions.ActionItem, key: String, disabled: MutableSet<String>) {
            b.actionText.setText(action.stringId)
            b.enabledSwitch.setOnCheckedChangeListener(null)
            b.enabledSwitch.isChecked = key !in disabled
            b.enabledSwitch.setOnCheckedChangeListener { _, checked ->
                if (checked) disabled.remove(key) else disabled.add(key)
            }
            b.startIcon.setOnClickListener { moveBy(-1) }
            b.endIcon.setOnClickListener { moveBy(1) }
        }

        private fun moveBy(step: Int) {
            val adapter = bindingAdapter as? ActionOrderAdapter ?: return
            move(adapter, bindingAdapterPosition, bindingAdapterPosition + step)
        }
    }

    companion object {
        const val EXTRA_FORMAT_ID = "EXTRA_FORMAT_ID"

        /** Moves the row at [from] to [to] (neighbours); false when either lies outside the list. */
        private fun move(adapter: ActionOrderAdapter, from: Int, to: Int): Boolean {
            if (from !in adapter.order.indices || to !in adapter.order.indices) return false
            Collections.swap(adapter.order, from, to)
            adapter.notifyItemMoved(from, to)
            return true
        }
    }
}
