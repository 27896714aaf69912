/*
 * Wraps a single content view and switches between content, loading, empty and error states,
 * showing only one cached child at a time. Each state layout is inflated lazily by layout() and
 * stored in mLayouts under its resource id. The content view is stored under its view id. show()
 * records the state in mCurrentStatus before inflating, and the text and drawable setters rely on
 * that. Every public show call cancels a pending delayed loading task. If the error layout was
 * shown with a click listener, the next showLoading is posted 500 ms later instead of running at
 * once.
 */
package com.norbelia.total.view.loading

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.norbelia.total.R

/**
 * Android App 多状态布局
 */
class LoadingLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
  defStyleAttr: Int = R.attr.llStyleLoadingLayout) : FrameLayout(context, attrs, defStyleAttr) {

  /** 当前布局状态  */
  private var mCurrentStatus: Int = 0

  /** LayoutInflater  */
  var mInflater: LayoutInflater
  /** 错误布局 点击事件监听  */
  private var mErrorClickListener: OnErrorLayoutClickListener? = null
  /** 占位布局与空行布局 布局加载监听  */
  private var mListener: OnInflaterLayoutListener? = null

  /** 将包裹的 contentView 缓存至 [mLayouts]  */
  private var mContentId = -1
  /** 自定义或自动加载的 自定义状态布局 的id  */
  private var mEmptyResId = -1
  private var mLoadingResId = -1
  private var mErrorResId = -1

  /** 缓存的布局  */
  private val mLayouts = HashMap<Int, View>()

  /** 占位布局与空行布局 加载文字与图片  */
  private var mEmptyText: String? = null
  private var mEmptyDrawable: Drawable? = null
  private var mErrorText: String? = null
  private var mErrorDrawable: Drawable? = null


  /**
   * Each state layout falls back to a bundled default when the attribute is absent. The texts and
   * drawables are only stored here and are applied when their layout is first inflated.
   */
  init {
    mInflater = LayoutInflater.from(context)
    val array = context.obtainStyledAttributes(attrs,
      R.styleable.LoadingLayout, defStyleAttr,
      R.style.LoadingLayoutStyle)
    // 缓存布局 id
    mEmptyResId = array.getResourceId(R.styleable.LoadingLayout_llEmptyLayoutId, R.layout._loading_layout_empty)
    mLoadingResId = array.getResourceId(R.styleable.LoadingLayout_llLoadingLayoutId, R.layout._loading_layout_loading)
    mErrorResId = array.getResourceId(R.styleable.LoadingLayout_llErrorLayoutId, R.layout._loading_layout_error)

    mEmptyText = array.getString(R.styleable.LoadingLayout_llEmptyText)
    mEmptyDrawable = array.getDrawable(R.styleable.LoadingLayout_llEmptyImage)

    mErrorText = array.getString(R.styleable.LoadingLayout_llErrorText)
    mErrorDrawable = array.getDrawable(R.styleable.LoadingLayout_llErrorImage)
    array.recycle()
  }

  /**
   * Drops any pending delayed loading so the task cannot run after the view leaves the window.
   */
  override fun onDetachedFromWindow() {
    // 移除待展示的 Loading 布局的任务
    removeCallbacks(mShowLoadingRunnable)
    super.onDetachedFromWindow()
  }


  /** Inflater 后回调将 content 缓存至 [mLayouts] 中  */
  override fun onFinishInflate() {
    super.onFinishInflate()
    // Zero children is allowed, for example when the layout is built by wrap(), which registers
    // the content itself. More than one child throws.
    if (childCount == 0) {
      return
    } else if (childCount > 1) {
      throw  RuntimeException("LoadingLayout 只能包含一个contentView")
    }

    val contentView = getChildAt(0)
    // 缓存 contentId
    setContentView(contentView)
  }

  /**
   * 缓存 contentView
   *
   * @param contentView 主布局
   */
  private fun setContentView(contentView: View) {
    if (contentView.id == View.NO_ID) {
      contentView.id = View.generateViewId()
    }
    mContentId = contentView.id
    mLayouts.put(mContentId, contentView)
  }


  /** 自定义布局  */
  fun setLoadingLayout(@LayoutRes layoutId: Int): LoadingLayout {
    // Changing the resource removes the previously inflated layout from both the cache and the
    // view tree, so the next showLoading inflates the new one. Passing the same id does nothing.
    if (mLoadingResId != layoutId) {
      val resId = mLoadingResId
      mLoadingResId = layoutId
      // 移除原占位布局
      remove(resId)
    }
    return this@LoadingLayout
  }

  fun setEmptyLayout(@LayoutRes layoutId: Int): LoadingLayout {
    if (mEmptyResId != layoutId) {
      val resId = mEmptyResId
      mEmptyResId = layoutId
      // 移除原空布局
      remove(resId)
    }
    return this@LoadingLayout
  }

  fun setErrorLayout(@LayoutRes layoutId: Int): LoadingLayout {
    if (mErrorResId != layoutId) {
      val resId = mErrorResId
      mErrorResId = layoutId
      // 移除原失败布局
      remove(resId)
    }
    return this@LoadingLayout
  }


  /** 延迟显示 Loading 布局的任务, 切换到其他布局时被移除  */
  var mShowLoadingRunnable: Runnable = Runnable { show(mLoadingResId, LAYOUT_TYPE_LOADING) }

  /** 显示指定布局  */
  fun showLoading() {
    // Any earlier scheduled loading is cancelled first, so at most one delayed task is ever
    // pending.
    removeCallbacks(mShowLoadingRunnable)

    // The flag is consumed here. For example, after showError with a listener, one later
    // showLoading is posted 500 ms later and the following calls show it at once.
    if (mIsErrorClickLoading) {
      mIsErrorClickLoading = false
      postDelayed(mShowLoadingRunnable, 500L)
      return
    }
    show(mLoadingResId, LAYOUT_TYPE_LOADING)
  }

  /** 错误布局设置了点击监听后, 下一次 Loading 延迟 500 毫秒显示  */
  private var mIsErrorClickLoading: Boolean = false

  fun showEmpty() {
    removeCallbacks(mShowLoadingRunnable)
    show(mEmptyResId, LAYOUT_TYPE_EMPTY)
  }

  fun showError() {
    removeCallbacks(mShowLoadingRunnable)
    show(mErrorResId, LAYOUT_TYPE_ERROR)
  }

  fun showContent() {
    removeCallbacks(mShowLoadingRunnable)
    // With no registered content, the whole LoadingLayout is hidden. Passing -1 to hideAllView
    // hides every cached layout.
    if (mContentId == -1) {
      // 统一恢复初始状态 未展示 任何布局
      mCurrentStatus = LAYOUT_TYPE_CONTENT
      visibility = View.GONE
      hideAllView(-1)
    } else {
      visibility = View.VISIBLE
      show(mContentId, LAYOUT_TYPE_CONTENT)
    }
  }


  /** 显示指定布局  */
  private fun show(layoutId: Int, type: Int) {
    // The status must be set before layout() runs, because layout() uses it to decide whether to
    // fill in the empty or error texts.
    mCurrentStatus = type

    // 加载指定布局
    visibility = View.VISIBLE
    val layout = layout(layoutId, type)
    // The flag is raised whenever the error layout is shown while a listener exists, whether or
    // not it is clicked.
    if (isShowError() && mErrorClickListener != null) {
      mIsErrorClickLoading = true
      layout.setOnClickListener { v -> mErrorClickListener!!.onClick(v) }
    }
    layout.visibility = View.VISIBLE

    // 隐藏除 cache 以外的布局
    hideAllView(layoutId)
  }

  /** 隐藏除 key 以外的布局  */
  private fun hideAllView(ignoreLayoutId: Int) {
    // The kept layout is found by id. Every other cached view, the content included, is set to
    // GONE.
    val cache = mLayouts[ignoreLayoutId]
    for (child in mLayouts.values) {
      if (child != cache) {
        child.visibility = View.GONE
      }
    }
  }

  /** 移除指定布局  */
  private fun remove(layoutId: Int) {
    // Only views this class cached are removed. An id that was never inflated is ignored.
    if (mLayouts.containsKey(layoutId)) {
      val layout = mLayouts.remove(layoutId)
      removeView(layout)
    }
  }

  /** 获取或加载布局  */
  private fun layout(layoutId: Int, type: Int): View {
    if (mLayouts.containsKey(layoutId)) {
      return mLayouts[layoutId]!!
    }
    // The layout is inflated with this as parent for its layout params, but not attached, then
    // added hidden. show() makes it visible afterwards.
    val layout = mInflater.inflate(layoutId, this, false)
    layout.visibility = View.GONE
    addView(layout)
    mLayouts.put(layoutId, layout)

    // For example, show(mEmptyResId, LAYOUT_TYPE_EMPTY) sets the status to 3. The empty layout is
    // then already in mLayouts, so setEmptyText finds the freshly inflated view and fills it in.
    // The listener runs after this, so it can override these defaults.
    if (isShowEmpty()) {
      setEmptyText(mEmptyText)
      setEmptyDrawable(mEmptyDrawable)
    } else if (isShowError()) {
      setErrorText(mErrorText)
      setErrorDrawable(mErrorDrawable)
    }
    mListener?.onInflate(layoutId, layout, type)
    return layout
  }


  fun isShowError(): Boolean {
    return mCurrentStatus == LAYOUT_TYPE_ERROR
  }

  fun isShowLoading(): Boolean {
    return mCurrentStatus == LAYOUT_TYPE_LOADING
  }

  fun isShowEmpty(): Boolean {
    return mCurrentStatus == LAYOUT_TYPE_EMPTY
  }

  fun isShowContent(): Boolean {
    return mCurrentStatus == LAYOUT_TYPE_CONTENT
  }

  fun setEmptyText(emptyText: String?) {
    mEmptyText = emptyText
    // The value is stored even when it is empty or the layout is not yet inflated, so it is
    // applied later on the first inflation.
    if (emptyText.isNullOrEmpty()) return
    mLayouts[mEmptyResId]?.run {
      findViewById<TextView>(R.id.custom_ll_empty_text)?.also {
        it.text = mEmptyText
      }
    }
  }

  fun setEmptyDrawable(emptyDrawable: Drawable?) {
    mEmptyDrawable = emptyDrawable
    // The drawable is stored even when it is not applied now. layout() passes it again when the
    // empty layout is first inflated.
    if (null == mEmptyDrawable || null == mLayouts[mEmptyResId]) return
    mLayouts[mEmptyResId]?.run {
      findViewById<ImageView>(R.id.custom_ll_empty_image)?.also {
        it.setImageDrawable(mEmptyDrawable)
      }
    }
  }

  fun setErrorText(errorText: String?) {
    mErrorText = errorText
    // If the error layout has no view with this id, the text is stored but never shown.
    if (errorText.isNullOrEmpty()) return
    mLayouts[mErrorResId]?.run {
      findViewById<TextView>(R.id.custom_ll_error_text)?.also {
        it.text = mErrorText
      }
    }
  }

  fun setErrorDrawable(errorDrawable: Drawable?) {
    mErrorDrawable = errorDrawable
    // This returns early until the error layout has been inflated. The stored drawable is applied
    // at that point.
    if (null == mErrorDrawable || null == mLayouts[mErrorResId]) return
    mLayouts[mErrorResId]?.run {
      findViewById<ImageView>(R.id.custom_ll_error_image)?.also {
        it.setImageDrawable(mErrorDrawable)
      }
    }
  }

  fun setOnInflaterLayoutListener(l: OnInflaterLayoutListener?): LoadingLayout {
    mListener = l
    return this
  }

  fun setOnErrorLayoutClickListener(l: OnErrorLayoutClickListener?): LoadingLayout {
    mErrorClickListener = l
    return this
  }

  companion object {

    const val LAYOUT_TYPE_CONTENT = 0
    const val LAYOUT_TYPE_LOADING = 1
    const val LAYOUT_TYPE_ERROR = 2
    const val LAYOUT_TYPE_EMPTY = 3

    /**
     * 将当前布局附加于 targetView 并加裹, 附加前请注意 targetView 的宽高
     * @return 封装布局后的 LoadingLayout
     */
    fun wrap(targetView: View?): LoadingLayout {
      if (targetView == null) {
        throw RuntimeException("content view can not be null")
      }

      // The target must already sit inside a ViewGroup parent, or the cast fails.
      val parent = targetView.parent as ViewGroup
      val params = targetView.layoutParams

      val index = parent.indexOfChild(targetView)
      parent.removeView(targetView)

      val layout = LoadingLayout(targetView.context)
      // The wrapper takes the target's index and layout params, so it occupies the target's old
      // slot. The target then becomes the wrapper's only child and is registered as the content.
      parent.addView(layout, index, params)
      layout.addView(targetView)
      layout.setContentView(targetView)
      return layout
    }
  }

  /**
   * 用于加载 自定义布局后的回调
   */
  interface OnInflaterLayoutListener {

    fun onInflate(layoutId: Int, layout: View?, type: Int)

  }

  /**
   * 用于处理错误布局点击回调
   */
  interface OnErrorLayoutClickListener {

    fun onClick(view: View?)

  }

}
