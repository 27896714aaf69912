/*
 * Runs a feedback screen where the user writes up to 1000 characters, picks a contact type and
 * value, and attaches up to five images or videos, and then sends it all with device details
 * through viewModel. Each picked file is uploaded at once through fileViewModel and shown in one
 * of five fixed thumbnail slots. mNetSelects and mLocalSelect are parallel lists of the uploaded
 * files, and currentPic points at the next free slot; upload, delete and redraw all read and
 * change these together. Leaving the screen, by back or by the contact menu, goes through canBack,
 * which deletes uploaded files after the user confirms.
 */
package com.norbelia.total.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.FeedbackFilesType
import com.norbelia.total.bean.LoginCallback
import com.norbelia.total.bean.LoginFailedStatus
import com.norbelia.total.databinding.ActivityFeedBackBinding
import com.norbelia.total.dialog.AGDialogUtils
import com.norbelia.total.image.compat.Gallery
import com.norbelia.total.image.compat.extensions.callbacks.GalleryResultCallback
import com.norbelia.total.image.gallery.entity.ScanEntity
import com.norbelia.total.image.material.activity.MaterialGalleryActivity
import com.norbelia.total.image.sample.callbacks.SimpleGalleryListener
import com.norbelia.total.image.utils.GalleryUtils
import com.norbelia.total.interceptor.XXPermissionInterceptor
import com.norbelia.total.utils.AGBottomDialogUtils
import com.norbelia.total.utils.AGLoginManager
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.NasUtils
import com.norbelia.total.utils.PhoneUtil
import com.norbelia.total.utils.RegularUtils
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.viewmodel.AGFeedBackViewModel
import com.norbelia.total.viewmodel.AGFileViewModel
import com.bumptech.glide.Glide
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.MessageDialog
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * Hilt entry point; the activity extends the generated Hilt_AGFeedBackActivity base.
 */
@AndroidEntryPoint
class AGFeedBackActivity : Hilt_AGFeedBackActivity() {

    /**
     * Assigned in onCreate before any other setup runs, so every other method may read it.
     */
    private lateinit var mBinding: ActivityFeedBackBinding
    val viewModel: AGFeedBackViewModel by viewModels()
    /**
     * fileViewModel uploads and deletes single attachments, while viewModel sends the finished
     * feedback.
     */
    val fileViewModel by viewModels<AGFileViewModel>()

    /**
     * Starts empty and is set by the spinner. submit joins it to the contact text with "-" and
     * compares it to the phone, email, wechat and qq strings to choose a validator.
     */
    var mContactPrefix = ""
    /**
     * Five slots in total; the gallery limit is maxPic minus mLocalSelect.size.
     */
    private val maxPic = 5
    /**
     * One-based slot that the next successful upload fills in changeStatus. It rises by one after
     * each upload, and clearPic resets it to the vacated slot, so after two uploads it is 3.
     */
    private var currentPic = 1 // 当前能选择的图片位置
    private val TAG = "AGFeedBackActivity"

    private var title: String = "" // 标题，默认为意见反馈
    private var content: String = "" // 输入框默认内容
    private var desc: String = "" // 提示文字，默认为视频和图片不是必须的
    private var category: String = "" // 反馈类别，默认为“意见反馈”
    private var contentHint: String = "" // 输入框默认hint
    /**
     * Derived in initIntent by comparing the resolved title with the feed_back string, and passed
     * to the exit dialogs.
     */
    private var isFeedBack: Boolean = true // 标题是否为意见反馈
    private var isRequireImage: Boolean = false // 是否必须上传图片

    /**
     * Parallel lists in which index i of both describes the file in slot i+1. mNetSelects holds
     * the uploaded name and video flag, and mLocalSelect holds the local entity used to redraw
     * thumbnails; both are appended on upload success and removed together in clearPic.
     */
    val mLocalSelect = ArrayList<ScanEntity>()
    val mNetSelects = ArrayList<FeedbackFilesType>()
    /**
     * Enforced live by the text watcher; submit checks it again.
     */
    val maxLength = 1000

    /**
     * Keyed by the storage key and set to 0 when an upload starts. keyPathsInOrder records keys in
     * the order uploads began, and clearPic removes entries from both.
     */
    private val fileProgressMap = HashMap<String, Int>()  // 用于存放每个文件的上传进度
    private val keyPathsInOrder = arrayListOf<String>()

    // 使用新的ActivityResultAPI
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GalleryResultCallback(SimpleGalleryListener(this@AGFeedBackActivity) { entities ->
            LL.e(TAG, "onGalleryResources: " + entities.size)
            // An empty selection starts no upload and shows no loading.
            if (entities.isNotEmpty()) {
                uploadToMyNas(entities)
            }
        })
    )

    /**
     * Returns rvAFB as the view that the base class asks for through this override.
     */
    override fun getEdgeToEdgeFlexView(): View? = mBinding.rvAFB

    /**
     * Clears only the progress map, not keyPathsInOrder, then starts one upload per entity. Each
     * success fills whatever slot currentPic names when it finishes.
     */
    private fun uploadToMyNas(entities: List<ScanEntity>) {
        showLoading()
        fileProgressMap.clear()
        for (entity in entities) {
            uploadFileToNas(entity)
        }
    }

    /**
     * Shows the thumbnail and cancel button of slot currentPic and reveals the next slot's
     * container so another file can be added; slot 5 has no next container. Any currentPic outside
     * 1..5 changes nothing. For example, the first upload runs with currentPic 1, which fills
     * ivAfb1 and shows rlAfbIv2.
     */
    private fun changeStatus(file: File) {
        when (currentPic) {
            1 -> {
                if (mBinding.ivAfb1.visibility != View.VISIBLE) {
                    mBinding.ivAfb1.visibility = View.VISIBLE
                }
                if (mBinding.ivAfbCancel1.visibility != View.VISIBLE) {
                    mBinding.ivAfbCancel1.visibility = View.VISIBLE
                }
                if (mBinding.rlAfbIv2.visibility != View.VISIBLE) {
                    mBinding.rlAfbIv2.visibility = View.VISIBLE
                }
                Glide
                    .with(this)
                    .load(file)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(mBinding.ivAfb1)
            }

            2 -> {
                if (mBinding.ivAfb2.visibility != View.VISIBLE) {
                    mBinding.ivAfb2.visibility = View.VISIBLE
                }
                if (mBinding.ivAfbCancel2.visibility != View.VISIBLE) {
                    mBinding.ivAfbCancel2.visibility = View.VISIBLE
                }
                if (mBinding.rlAfbIv3.visibility != View.VISIBLE) {
                    mBinding.rlAfbIv3.visibility = View.VISIBLE
                }
                Glide
                    .with(this)
                    .load(file)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(mBinding.ivAfb2)
            }

            3 -> {
                if (mBinding.ivAfb3.visibility != View.VISIBLE) {
                    mBinding.ivAfb3.visibility = View.VISIBLE
                }
                if (mBinding.ivAfbCancel3.visibility != View.VISIBLE) {
                    mBinding.ivAfbCancel3.visibility = View.VISIBLE
                }
                if (mBinding.rlAfbIv4.visibility != View.VISIBLE) {
                    mBinding.rlAfbIv4.visibility = View.VISIBLE
                }
                Glide
                    .with(this)
                    .load(file)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(mBinding.ivAfb3)
            }

            4 -> {
                if (mBinding.ivAfb4.visibility != View.VISIBLE) {
                    mBinding.ivAfb4.visibility = View.VISIBLE
                }
                if (mBinding.ivAfbCancel4.visibility != View.VISIBLE) {
                    mBinding.ivAfbCancel4.visibility = View.VISIBLE
                }
                if (mBinding.rlAfbIv5.visibility != View.VISIBLE) {
                    mBinding.rlAfbIv5.visibility = View.VISIBLE
                }
                Glide
                    .with(this)
                    .load(file)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(mBinding.ivAfb4)
            }

            5 -> {
                if (mBinding.ivAfb5.visibility != View.VISIBLE) {
                    mBinding.ivAfb5.visibility = View.VISIBLE
                }
                if (mBinding.ivAfbCancel5.visibility != View.VISIBLE) {
                    mBinding.ivAfbCancel5.visibility = View.VISIBLE
                }
                Glide
                    .with(this)
                    .load(file)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(mBinding.ivAfb5)
            }
        }
    }

    /**
     * Returns "" when the entity has no file. Otherwise the extension is the text after the last
     * "." in the absolute path, so /a/b.jpg gives "jpg", and a path with no dot gives "unknow";
     * NasUtils then builds the key under "image/feedback".
     */
    private fun getFileKeyPath(entitie: ScanEntity): String {
        val file = GalleryUtils.getFileFromScanEntity(this, entitie) ?: return ""
        val fileExtension =
            if (file.absolutePath.contains("."))
                file.absolutePath.split(".").let { list ->
                    list[list.size - 1]
                }
            else "unknow"
        return NasUtils.getFileName("image/feedback", fileExtension, true)
    }

    /**
     * Returns silently when the entity has no file. The key is registered with progress 0 before
     * the upload starts. On failure nothing is added to the lists, so the slot stays free.
     */
    private fun uploadFileToNas(entities: ScanEntity) {
        val file = GalleryUtils.getFileFromScanEntity(this, entities) ?: return
        val key = getFileKeyPath(entities)
        showLoading(R.string.uploading)
        fileProgressMap[key] = 0
        keyPathsInOrder.add(key)
        fileViewModel.uploadFileByBig(
            this,
            this,
            file,
            key,
            { filename ->
                dismissLoading()
                // Both lists grow together so that their indexes keep matching the slots.
                mNetSelects.add(FeedbackFilesType(entities.isVideo, filename))
                mLocalSelect.add(entities)
                refreshRequiredStatus()
                // changeStatus must run before currentPic++, because it draws into the slot that
                // currentPic names.
                changeStatus(file)
                currentPic++
            }, { error ->
                dismissLoading()
                LL.e(TAG, "onFailed: $error")
                Toaster.show(getString(R.string.uc_upload_fail) + ":" + error)
            }, { progress ->
                val pro = progress.toInt()
                // The percent is truncated by toInt, so a progress of 42.7 shows as 42%.
                showLoading(getString(R.string.uploading) + ":" + pro + "%")
            })
    }

    /**
     * initIntent must run before initView, because initView reads title, content, desc,
     * contentHint and isRequireImage. initData then wires listeners, and initBack takes over the
     * back gesture.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityFeedBackBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initIntent()
        initView()
        initData()
        initBack()
    }

    /**
     * topCard shows only when the title equals the default feed_back string. The watcher is added
     * later in initData, so prefilled content set here does not update the counter or the submit
     * button.
     */
    private fun initView() {
        ToolbarUtils.setToolbar(
            this,
            title,
            mBinding.agToolbar
        )
        if (title == resources.getString(R.string.feed_back)) {
            mBinding.topCard.visibility = View.VISIBLE
        } else {
            mBinding.topCard.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(content)) {
            mBinding.edAfbProblem.setText(content)
        }
        mBinding.edAfbProblem.hint = contentHint
        mBinding.tvDesc.text = desc
        mBinding.tvRequired.visibility = if (isRequireImage) View.VISIBLE else View.GONE
    }

    /**
     * A null or empty extra falls back to a default: resource strings for title, desc and
     * contentHint, and a literal for category. content defaults to an empty string.
     */
    private fun initIntent() {
        title = intent.getStringExtra("title")
            ?.takeIf { it.isNotEmpty() }
            ?: resources.getString(R.string.feed_back)

        desc = intent.getStringExtra("desc")
            ?.takeIf { it.isNotEmpty() }
            ?: resources.getString(R.string.video_image_not_necessary)

        category = intent.getStringExtra("category")
            ?.takeIf { it.isNotEmpty() }
            ?: "意见反馈"

        contentHint = intent.getStringExtra("contentHint")
            ?.takeIf { it.isNotEmpty() }
            ?: resources.getString(R.string.input_problem)

        // Compares the resolved title, so a caller passing the feed_back text as title also counts
        // as feedback.
        isFeedBack = title == resources.getString(R.string.feed_back)
        isRequireImage = intent.getBooleanExtra("isRequireImage", false)
        content = intent.getStringExtra("content") ?: ""
    }

    /**
     * The callback is enabled from the start, so every back press goes through canBack instead of
     * finishing directly.
     */
    private fun initBack() {
        onBackPressedDispatcher
            .addCallback(
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        canBack {
                            finish()
                        }
                    }
                }
            )
    }

    /**
     * Decides from the trimmed text and the number of uploaded files. With neither present the
     * action runs at once. Otherwise a confirm-exit dialog appears; its third argument is true
     * only when the text is empty and files exist. Confirming deletes the uploads before the
     * action runs.
     */
    private fun canBack(onSuccess: () -> Unit) {
        val trim = mBinding.edAfbProblem.text?.trim().toString()
        if (TextUtils.isEmpty(trim) && mNetSelects.size == 0) {  // 文字内容为空，图片无
            onSuccess.invoke()
            return
        }
        if (TextUtils.isEmpty(trim) && mNetSelects.size > 0) {    // 文字内容为空，图片有
            AGDialogUtils.showConfirmExit(
                this,
                isFeedBack,
                true
            ) {
                clearAllPicAndFinish(onSuccess)
            }
            return
        }

        if (!TextUtils.isEmpty(trim) && mNetSelects.size == 0) {  // 文字内容有，图片无
            AGDialogUtils.showConfirmExit(
                this,
                isFeedBack,
                false
            ) {
                clearAllPicAndFinish(onSuccess)
            }
            return
        }


        if (!TextUtils.isEmpty(trim) && mNetSelects.size > 0) {
            AGDialogUtils.showConfirmExit(
                this,
                isFeedBack,
                false
            ) {
                clearAllPicAndFinish(onSuccess)
            }
            return
        }
    }

    /**
     * With no uploads the action runs directly. Otherwise one delete is issued per upload, with
     * slot numbers 1..n and currentPic set each time, and keys read from mNetSelects as the loop
     * runs. The action runs from a delete success that finds mLocalSelect empty.
     */
    fun clearAllPicAndFinish(doSomething: () -> Unit) {
        if (mNetSelects.size == 0) {
            doSomething.invoke()
        } else {
            mNetSelects.forEachIndexed { index, feedbackFilesType ->
                val current = index + 1
                currentPic = current
                nasDeleteFile(
                    current,
                    feedbackFilesType.qiniuKey,
                    doSomething
                )
            }
        }
    }

    /**
     * Takes a one-based slot; a slot with no upload is ignored, and nothing runs after the delete.
     */
    private fun deleteImage(current: Int) {
        currentPic = current
        val f = mNetSelects.getOrNull(current - 1)
        if (f != null) {
            nasDeleteFile(current, f.qiniuKey) {}
        }
    }

    /**
     * On success the slot is cleared locally before loading hides. On failure the lists stay
     * unchanged and the error text is shown.
     */
    private fun nasDeleteFile(current: Int, key: String, doSomething: () -> Unit) {
        showLoading(R.string.delete_files)
        fileViewModel.deleteFile(key,
            {
                clearPic(current)
                dismissLoading()
                if (mLocalSelect.isEmpty())
                    doSomething.invoke()
            }, {
                dismissLoading()
                Toaster.show(it)
            })
    }

    /**
     * Removes slot current by shifting later entries down one index and then dropping the last
     * index. For example, with [A,B,C] and slot 1, the shift gives [B,C,C] and the removal leaves
     * [B,C]. netSelectCount is the count before removal.
     */
    fun clearPic(current: Int) {
        var netSelectCount = 0

        mNetSelects.forEachIndexed { _, feedbackFilesType ->
            if (feedbackFilesType != null) {
                netSelectCount++
            }
        }
        mNetSelects.forEachIndexed { index, feedbackFilesType ->
            if (index >= current - 1 && index != mNetSelects.size - 1) {
                val pos = index + 1
                mNetSelects[index] = mNetSelects[pos]
                mLocalSelect[index] = mLocalSelect[pos]
            }
        }

        // Read after the shift, so this is the key of the entry now at the last index, which is
        // then dropped from both key collections.
        val curKey = mNetSelects.getOrNull(netSelectCount - 1)?.qiniuKey
        mNetSelects.removeAt(netSelectCount - 1)
        mLocalSelect.removeAt(netSelectCount - 1)

        refreshRequiredStatus()

        fileProgressMap.remove(curKey)
        keyPathsInOrder.remove(curKey)

        // Blanks the last slot that was in use, hides its cancel button, hides the container after
        // it and points currentPic at it. With three files before removal, slot 3 becomes the next
        // free slot.
        when (netSelectCount) {
            1 -> {
                // 数量为1时，需要删除第一个图片
                Glide.with(this)
                    .load(R.mipmap.image_empty)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(mBinding.ivAfb1)
                mBinding.ivAfbCancel1.visibility = View.GONE
                mBinding.rlAfbIv2.visibility = View.INVISIBLE
                currentPic = 1
            }

            2 -> {
                Glide.with(this)
                    .load(R.mipmap.image_empty)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(mBinding.ivAfb2)
                mBinding.ivAfbCancel2.visibility = View.GONE
                mBinding.rlAfbIv3.visibility = View.INVISIBLE
                currentPic = 2
            }

            3 -> {
                Glide.with(this)
                    .load(R.mipmap.image_empty)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(mBinding.ivAfb3)
                mBinding.ivAfbCancel3.visibility = View.GONE
                mBinding.rlAfbIv4.visibility = View.INVISIBLE
                currentPic = 3
            }

            4 -> {
                Glide.with(this)
                    .load(R.mipmap.image_empty)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(mBinding.ivAfb4)
                mBinding.ivAfbCancel4.visibility = View.GONE
                mBinding.rlAfbIv5.visibility = View.INVISIBLE
                currentPic = 4
            }

            5 -> {
                Glide.with(this)
                    .load(R.mipmap.image_empty)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(mBinding.ivAfb5)
                mBinding.ivAfbCancel5.visibility = View.GONE
                currentPic = 5
            }
        }

        // Redraws every remaining thumbnail from its local uri, in index order, into slots 1..n.
        mLocalSelect.forEachIndexed { index, _ ->
            val value = mLocalSelect.getOrNull(index)
            if (value != null) {
                Glide.with(this)
                    .load(value.uri)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(getPicId(index))
            }
        }
    }

    /**
     * Maps a zero-based index to a slot image; any other value falls back to ivAfb1.
     */
    private fun getPicId(i: Int): ImageView =
        when (i) {
            0 -> mBinding.ivAfb1
            1 -> mBinding.ivAfb2
            2 -> mBinding.ivAfb3
            3 -> mBinding.ivAfb4
            4 -> mBinding.ivAfb5
            else -> mBinding.ivAfb1
        }

    /**
     * Returning true makes the inflated menu appear in the toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(
            R.menu.menu_toolbar_feedback, menu
        )
        return true
    }

    /**
     * The contact item opens the contact page only after canBack has confirmed and cleared
     * uploads, and it returns true to consume the tap.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.menuFtmContact -> {
                canBack {
                    AGSettingPageUtils.openContact(this)
                }
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun initData() {
        initSpanner()
        mBinding.edAfbProblem.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Up to 1000 characters only updates the counter. Longer text is cut to the first 1000
            // characters, the cursor moves to the end and a toast reports the removed count;
            // pasting up to 1012 keeps 1000 and reports 12. The setText call runs this watcher
            // again with the cut text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val length = s.length
                if (length <= maxLength) {
                    mBinding.tvAfbCurrentText.text = "$length/$maxLength"
                } else {
                    mBinding.edAfbProblem.setText(
                        mBinding.edAfbProblem.text.toString().substring(0, maxLength)
                    )
                    mBinding.edAfbProblem.setSelection(mBinding.edAfbProblem.length())
                    val text = getString(R.string.text_truncated, length - maxLength)
                    Toaster.show(text)
                }
                refreshRequiredStatus(length)
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Cancel icons delete their one-based slot, and image taps either delete the slot or add a
        // file, depending on whether it is filled.
        mBinding.ivAfbCancel1.setOnClickListener { deleteImage(1) }
        mBinding.ivAfbCancel2.setOnClickListener { deleteImage(2) }
        mBinding.ivAfbCancel3.setOnClickListener { deleteImage(3) }
        mBinding.ivAfbCancel4.setOnClickListener { deleteImage(4) }
        mBinding.ivAfbCancel5.setOnClickListener { deleteImage(5) }

        mBinding.ivAfb1.setOnClickListener { addPic(1) }
        mBinding.ivAfb2.setOnClickListener { addPic(2) }
        mBinding.ivAfb3.setOnClickListener { addPic(3) }
        mBinding.ivAfb4.setOnClickListener { addPic(4) }
        mBinding.ivAfb5.setOnClickListener { addPic(5) }

        mBinding.btAfbCommit.setOnClickListener {
            AGLoginManager
                .with(this)
                .callback(object : LoginCallback {
                    override fun onSuccess(userInfo: AGV2UserInfo) = submit()
                    override fun onFailure(status: LoginFailedStatus) {}
                })
                .execute()
        }
    }

    /**
     * Options come from the social_media_options resource. The selected text becomes
     * mContactPrefix, and with no selection the first option is used.
     */
    private fun initSpanner() {
        val socialMediaOptions = resources.getStringArray(R.array.social_media_options)
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, socialMediaOptions)
        mBinding.spinnerSocialMedia.adapter = adapter
        mBinding.spinnerSocialMedia.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // 获取用户选择的联系方式
                val selectedPrefix = parent.getItemAtPosition(position).toString()
                mContactPrefix = selectedPrefix
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // 如果没有选择，可以设置一个默认值
                mContactPrefix = socialMediaOptions[0]
            }
        }
    }

    /**
     * Slot i is filled when mNetSelects.size >= i, so with two uploads, tapping slot 2 asks to
     * delete it and tapping slot 3 offers the picker. The two callbacks open the gallery in video
     * or image mode.
     */
    private fun addPic(i: Int) {
        if (mNetSelects.size >= i) {
            AGDialogUtils.showConfirmDelete(this) { deleteImage(i) }
        } else {
            AGBottomDialogUtils.showSelectPicOrVideo(
                this,
                {
                    selectMedia(true)
                },
                {
                    selectMedia(false)
                })
        }
    }

    /**
     * Requests the media permission for the chosen type together with the camera permission, with
     * an interceptor that explains their use. When all are granted the gallery opens, limited to
     * the free slots, so two uploads leave 3. Otherwise a toast appears and the system permission
     * page opens. Picks return through galleryLauncher.
     */
    private fun selectMedia(isVideo: Boolean) {
        val permission =
            if (isVideo) "android.permission.READ_MEDIA_VIDEO" else "android.permission.READ_MEDIA_IMAGES"
        val titleId = if (isVideo) R.string.choose_video else R.string.choose_image
        XXPermissions
            .with(this)
            .permission(permission, "android.permission.CAMERA")
            .interceptor(
                XXPermissionInterceptor(
                    getString(R.string.feed_back),
                    getString(R.string.feed_back_usage)
                )
            )
            .request { _, allGranted ->
                if (allGranted) {
                    Gallery.startGallery(
                        this@AGFeedBackActivity,
                        GalleryUtils.createGalleryConfigs(this, isVideo, maxPic - mLocalSelect.size, false),
                        GalleryUtils.createMaterialGalleryConfig(this@AGFeedBackActivity, titleId),
                        MaterialGalleryActivity::class.java,
                        galleryLauncher
                    )
                } else {
                    Toaster.showLong(R.string.permission_please)
                    XXPermissions.startPermissionActivity(this, *arrayOf(permission, "android.permission.CAMERA"))
                }
            }
    }

    /**
     * The default length is the current text length. The button is enabled when the length is
     * within 1..1000 and, if images are required, at least one upload exists; isRequireImage with
     * 20 characters and no upload gives a disabled gray button.
     */
    private fun refreshRequiredStatus(
        length: Int = mBinding.edAfbProblem.text.length
    ) {

        val contentValid = if (isRequireImage) {
            (mNetSelects.size > 0)
        } else {
            true
        }

        if (length in 1..maxLength && contentValid) {
            mBinding.btAfbCommit.isEnabled = true
            mBinding.btAfbCommit.delegate.setBackgroundColor(resources.getColor(R.color.color_main))
        } else {
            mBinding.btAfbCommit.isEnabled = false
            mBinding.btAfbCommit.delegate.setBackgroundColor(resources.getColor(R.color.color_757575))
        }
    }

    /**
     * Validates in order: a trimmed length over 1000, empty text, a missing required image,
     * then the contact format for the known prefixes; any other prefix skips format checks.
     * contactModel is empty when no contact is given, otherwise prefix, "-", then the contact.
     */
    fun submit() {
        // 验证内容
        val content = mBinding.edAfbProblem.text.toString().trim()
        val contact = mBinding.edAfbContact.text.toString().trim()

        val contactModel = if (TextUtils.isEmpty(contact)) "" else mContactPrefix + "-" + contact

        if (content.length > maxLength) {
            Toaster.show(R.string.feed_word_more_1000)
            return
        }
        if (content.isEmpty()) {
            val hint = getString(R.string.feed_text_not_allow_empty)
            Toaster.show(hint)
            return
        }
        if (isRequireImage && mNetSelects.size == 0) {
            Toaster.show(getString(R.string.feed_image_not_allow_empty))
            return
        }
        if (contact.isNotEmpty()) {
            if (mContactPrefix == getString(R.string.phone)) {
                if (!RegularUtils.validatePhone(contact)) {
                    Toaster.show(String.format(getString(R.string.feed_contact_error), getString(R.string.phone)))
                    return
                }
            } else if (mContactPrefix == getString(R.string.email)) {
                if (!RegularUtils.validateEmail(contact)) {
                    Toaster.show(String.format(getString(R.string.feed_contact_error), getString(R.string.email)))
                    return
                }
            } else if (mContactPrefix == getString(R.string.wechat)) {
                if (!RegularUtils.validateWeChat(contact)) {
                    Toaster.show(String.format(getString(R.string.feed_contact_error), getString(R.string.wechat)))
                    return
                }
            } else if (mContactPrefix == getString(R.string.qq)) {
                if (!RegularUtils.validateQQ(contact)) {
                    Toaster.show(String.format(getString(R.string.feed_contact_error), getString(R.string.qq)))
                    return
                }
            }
        }

        val appName = AppUtils.getAppName(this)
        val model = PhoneUtil.getMobileModel(this)
        val systemVersion = PhoneUtil.getSystemVersion()
        var versionName = ""
        try {
            // If the package lookup fails, versionName stays empty and sending goes ahead.
            versionName = packageManager.getPackageInfo(packageName, 0).versionName?.trim() ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val deviceId = DeviceUtils.getUniqueDeviceId(this)

        showLoading()
        // Sends the uploaded file list in mNetSelects, not local files. On success a
        // non-cancelable dialog appears whose OK button sets RESULT_OK and finishes; on failure
        // loading hides and the message is shown.
        viewModel.feedBack(packageName,
            content,
            contactModel,
            appName,
            model,
            versionName,
            "android",
            systemVersion,
            deviceId,
            category, mNetSelects,
            {
                dismissLoading()
                MessageDialog
                    .show(
                        getString(R.string.feedback_success), getString(R.string.feedback_success_desc), getString(
                            android.R.string.ok
                        )
                    )
                    .setOkButton { _, _ ->
                        setResult(RESULT_OK)
                        finish()
                        false
                    }
                    .setCancelable(false)
            },
            {
                dismissLoading()
                Toaster.show(it)
            })
    }
}
