/*
 * Feeds a ViewPager with one page per image of a goods record, each page showing the image, an
 * optional text tag and a page counter. setDate splits the main record's publicity_map on "|" into
 * entries, copies names from the sub list onto entries chosen by their publicity_map_index, and
 * then notifies the pager. instantiateItem reads currentNeedData by position, so setDate has to
 * run before the pager asks for pages. The root view it returns is also the page key that
 * isViewFromObject and destroyItem work with.
 */
package com.norbelia.total.adapter.vp

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.norbelia.total.bean.GoodsImageAndName
import com.norbelia.total.bean.GoodsList
import com.norbelia.total.databinding.ItemGoodsDetailBinding
import com.norbelia.total.utils.AppIconUtils
import com.bumptech.glide.Glide

class GoodsDetailAdapter(private val activity: Activity) : PagerAdapter() {

    var mData: GoodsList? = null

    var currentNeedData = mutableListOf<GoodsImageAndName>()

    private val TAG = "GoodsDetailAdapter"


    override fun getCount(): Int = currentNeedData.size

    /**
     * Rebuilds currentNeedData from scratch, so a null record or a null publicity_map leaves it
     * empty and gives zero pages.
     */
    fun setDate(d: GoodsList?) {
        mData = d
        currentNeedData.clear()

        val main = mData?.main?.publicity_map
        val imageAndNameImages = main?.split("|")

        val imageAndNameImagesIndex = arrayListOf<Int>()

        imageAndNameImages?.forEachIndexed { index, imageAndNameImage ->
            val get = mData?.sub?.getOrNull(index)
            // A missing sub entry, or one without an index, yields -1 and is skipped, so it names
            // no page.
            val publicityMapIndex = get?.publicity_map_index ?: -1

            if (publicityMapIndex >= 0) {
                imageAndNameImagesIndex.add(publicityMapIndex)
            }

            currentNeedData.add(
                GoodsImageAndName(
                    "",
                    if (imageAndNameImage.isEmpty()) "" else imageAndNameImage
                )
            )
        }


        // The k-th collected index gets the name of the k-th sub entry. For example, with two
        // images and sub indexes [1, 0], page 1 gets sub[0]'s name and page 0 gets sub[1]'s name.
        imageAndNameImagesIndex.forEachIndexed { index, value ->
            val name = mData?.sub?.getOrNull(index)?.name ?: ""
            currentNeedData[value].name = name
        }
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemGoodsDetailBinding =
            ItemGoodsDetailBinding.inflate(LayoutInflater.from(container.context))
        val itemGoodsDetailBinding1 = ItemGoodsDetailBinding.bind(itemGoodsDetailBinding.root)

        currentNeedData[position].let {

            val imageUrl = it.imageUrl
            if (!imageUrl.isNullOrEmpty()) {
                // The app icon is used as both placeholder and error image, and when it is null no
                // image is loaded at all.
                val appIcon = AppIconUtils.getAppIcon(activity)
                // 加载网络图片
                appIcon?.let {
                    Glide.with(activity).load(currentNeedData[position].imageUrl)
                        .placeholder(it)
                        .error(it)
                        .into(itemGoodsDetailBinding1.ivIGD)
                }
            }

            // 文本标签
            if (!it.name.isNullOrEmpty()) {
                itemGoodsDetailBinding1.tvIGDTAG.visibility = View.VISIBLE
                itemGoodsDetailBinding1.tvIGDTAG.text = currentNeedData[position].name
            } else {
                itemGoodsDetailBinding1.tvIGDTAG.visibility = View.GONE
            }

            // 页码
            itemGoodsDetailBinding1.tvIGDNumber.text = "${position + 1}/${currentNeedData.size}"

            // Attaching the root here is what makes the page visible, and destroyItem later
            // removes this same view.
            container.addView(itemGoodsDetailBinding.root)
            return itemGoodsDetailBinding.root
        }

    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

}
