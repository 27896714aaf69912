/*
 * Lists the device's media in a three-column grid and returns a picked subset to the caller.
 * onCreate reads the two config bundles into isVideo, maxCount and radio, builds the layout in
 * code, then scans media off the main thread and fills entities. The adapter draws entities and
 * marks a cell checked when its id is in selected. onItemClick edits selected and refreshes that
 * cell and the confirm button. answer sends a list back as the result and finishes.
 */
package com.norbelia.total.image.material.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.databinding.GalleryCompatFragmentGalleryBinding
import com.norbelia.total.image.compat.Gallery
import com.norbelia.total.image.compat.extensions.ViewCompat.show
import com.norbelia.total.image.compat.widget.GalleryImageView
import com.norbelia.total.image.gallery.entity.ScanEntity
import com.norbelia.total.image.utils.GalleryUtils
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The gallery screen Gallery.startGallery opens: the device's images (or videos) in a grid under
 * a toolbar with the configured title. Up to the configured count can be ticked and sent back
 * with the confirm button; in radio mode a tap sends that one file at once. Back answers
 * RESULT_CANCELED.
 */
class MaterialGalleryActivity : AGBaseActivity() {

    private lateinit var binding: GalleryCompatFragmentGalleryBinding
    private lateinit var confirm: AppCompatButton
    private val entities = ArrayList<ScanEntity>()
    /**
     * Ticked files in tap order, matched against entities by id rather than by object equality.
     * onItemClick never lets this list grow past maxCount.
     */
    private val selected = ArrayList<ScanEntity>()
    private var isVideo = false
    private var maxCount = 1
    private var radio = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Absent bundles read as empty, which gives images only, a limit of 1 and multiple
        // (non-radio) mode.
        val configs = intent.getBundleExtra(Gallery.EXTRA_GALLERY_CONFIGS) ?: Bundle()
        val uiConfigs = intent.getBundleExtra(Gallery.EXTRA_UI_CONFIGS) ?: Bundle()
        isVideo = configs.getBoolean(GalleryUtils.KEY_VIDEO)
        // A missing or non-positive count becomes 1, so 0 or -3 still allows one pick.
        maxCount = configs.getInt(GalleryUtils.KEY_MAX_COUNT, 1).coerceAtLeast(1)
        radio = configs.getBoolean(GalleryUtils.KEY_RADIO)

        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val toolbar = Toolbar(this)
        root.addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        binding = GalleryCompatFragmentGalleryBinding.inflate(layoutInflater, root, false)
        // A height of 0 with weight 1 lets the grid take all the height the toolbar and button
        // leave.
        root.addView(binding.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        // Created even in radio mode, where it is never added to the layout, because
        // refreshConfirm and the click listener below both use it.
        confirm = AppCompatButton(this)
        if (!radio) {
            root.addView(confirm, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        setContentView(root)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.title = uiConfigs.getString(GalleryUtils.KEY_TITLE, "")
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        confirm.setOnClickListener { answer(selected) }
        refreshConfirm()

        binding.galleryRecyclerview.layoutManager = GridLayoutManager(this, 3)
        binding.galleryRecyclerview.adapter = adapter
        binding.galleryEmptyView.setImageResource(R.mipmap.image_empty)
        // The scan runs on Dispatchers.IO, while entities and the adapter are touched only back on
        // the main thread. lifecycleScope drops the work if the activity is destroyed first.
        lifecycleScope.launch {
            val found = withContext(Dispatchers.IO) { GalleryUtils.scanMedia(this@MaterialGalleryActivity, isVideo) }
            entities.clear()
            entities.addAll(found)
            adapter.notifyDataSetChanged()
            // The empty view appears only after the scan has finished with no results.
            if (entities.isEmpty()) binding.galleryEmptyView.show() else binding.galleryEmptyView.visibility = View.GONE
        }
    }

    private fun answer(list: List<ScanEntity>) {
        // Each returned entity goes through copy(isSelected = true). The list is wrapped in an
        // ArrayList, the type putParcelableArrayListExtra takes.
        val result = ArrayList(list.map { it.copy(isSelected = true) })
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra(Gallery.RESULT_ENTITIES, result))
        finish()
    }

    private fun refreshConfirm() {
        // With maxCount 9 and two files ticked, the label reads the confirm string followed by
        // (2/9). The button stays disabled while nothing is ticked.
        confirm.text = getString(R.string.confirm) + " (" + selected.size + "/" + maxCount + ")"
        confirm.isEnabled = selected.isNotEmpty()
    }

    private fun onItemClick(position: Int) {
        val entity = entities[position]
        // In radio mode a tap answers with that one file at once, and selected stays empty.
        if (radio) {
            answer(listOf(entity))
            return
        }
        val index = selected.indexOfFirst { it.id == entity.id }
        // A tap on a ticked file unticks it, and a new file is added only below maxCount. With
        // maxCount 3 and three files ticked, a fourth tap changes nothing.
        if (index >= 0) {
            selected.removeAt(index)
        } else if (selected.size < maxCount) {
            selected.add(entity)
        }
        // Rebinding the cell lets onBindViewHolder redraw its checkbox from selected.
        adapter.notifyItemChanged(position)
        refreshConfirm()
    }

    private class Holder(view: FrameLayout, val image: GalleryImageView, val check: AppCompatCheckBox) :
        RecyclerView.ViewHolder(view)

    private val adapter = object : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val cell = FrameLayout(parent.context)
            val image = GalleryImageView(parent.context)
            // GalleryImageView measures its height from its width, so this wrap-content cell comes
            // out square.
            cell.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Not clickable, so taps fall through to the cell's listener and selected stays the
            // only source of the tick.
            val check = AppCompatCheckBox(parent.context).apply { isClickable = false }
            cell.addView(check, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
            val holder = Holder(cell, image, check)
            // bindingAdapterPosition is -1 (NO_POSITION) when the holder has no current item, and
            // such taps are ignored.
            cell.setOnClickListener { holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { onItemClick(it) } }
            return holder
        }

        override fun getItemCount(): Int = entities.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val entity = entities[position]
            // The placeholder shows until Glide has loaded the file's uri into the reused image
            // view.
            Glide.with(holder.image).load(entity.uri).placeholder(R.mipmap.image_empty).into(holder.image)
            holder.image.contentDescription = entity.displayName
            // Holders are reused, so visibility and checked state are set on every bind rather
            // than once at creation.
            holder.check.visibility = if (radio) View.GONE else View.VISIBLE
            holder.check.isChecked = selected.any { it.id == entity.id }
        }
    }
}
