/*
 * Runs the suggestion and report screen, where a user types feedback and contact details and may
 * attach up to three images before submitting. Both text fields feed one enable flag in the view
 * model, and a grid adapter shows the chosen images plus an add cell. Tapping a cell asks for
 * image-read permission and opens the picture selector, which compresses picks through the nested
 * engine. The result rebuilds two index-aligned lists: the selector's media objects and the paths
 * to upload. Submitting gets storage credentials, uploads every path, and only after all uploads
 * succeed sends the text together with the returned addresses.
 */
package cn.elnelix.speak.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import cn.elnelix.speak.R
import cn.elnelix.speak.activity.viewmodel.AccountViewModel
import cn.elnelix.speak.core.mvvm.BaseVmDbActivity
import cn.elnelix.speak.databinding.ActivitySuggestionBinding
import cn.elnelix.speak.databinding.ItemSuggestionPicBinding
import cn.elnelix.speak.databinding.LayoutActionBarDefaultBinding
import cn.elnelix.speak.utils.MyToastUtils
import cn.elnelix.speak.v1.image.ImageLoader
import cn.elnelix.speak.v1.engine.ImageEngineFactory
import cn.elnelix.speak.widget.PermissionInterceptor
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.DensityUtil
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

class SuggestionActivity: BaseVmDbActivity<AccountViewModel,ActivitySuggestionBinding>(){

    /**
     * Local paths to upload, one per selected image, using the compressed path when there is one;
     * index i always matches localMediaList[i], and the adapter displays this same list instance.
     */
    var uploadList:ArrayList<String> = arrayListOf()
    /**
     * Selector entries for the current picks, handed back to the picker as preselected data so
     * reopening it keeps earlier choices.
     */
    private var localMediaList: ArrayList<LocalMedia> = ArrayList()
    private val suggestionAdapter:SuggestionAdapter by lazy {
        SuggestionAdapter(getThis())
    }

    companion object{
        /**
         * Builds a plain intent for this screen with no extras.
         */
        fun createIntent(ctx: Context):Intent{
            val intent = Intent(ctx, SuggestionActivity::class.java)
            return intent
        }
    }
    /**
     * Both watchers read the other field too, so the enable flag is always computed from both
     * current values whichever field changed last.
     */
    private val contentCatcher = object :TextWatcher{
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val content = s.toString().trim()
            val contact = dataBinding.edContactContent.text.toString().trim()
            // Both texts are trimmed first, so whitespace alone counts as empty: content "  " with
            // contact "abc" gives false.
            viewModel.enable.value = content.isNotEmpty() && contact.isNotEmpty()
        }

    }
    private val contactCatcher = object :TextWatcher{
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val contact = s.toString().trim()
            val content = dataBinding.edContent.text.toString().trim()
            viewModel.enable.value = content.isNotEmpty() && contact.isNotEmpty()
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_suggestion
    }


    override fun initView() {
        abSetBgColor(ContextCompat.getColor(getThis(),R.color.gray_bg_color))
        (mActionBarViewBinding as LayoutActionBarDefaultBinding).layoutActionBarTitleTv.text = "建议与举报"
        dataBinding.vm = viewModel
        dataBinding.edContent.addTextChangedListener(contentCatcher)
        dataBinding.edContactContent.addTextChangedListener(contactCatcher)
        // Three columns, matching the three-item cap that both the picker and getItemCount
        // enforce, so the cells fit on one row.
        dataBinding.rvPicList.layoutManager = GridLayoutManager(getThis(),3)
        dataBinding.rvPicList.adapter = suggestionAdapter
        suggestionAdapter.submitList(uploadList)
        // Any cell, including one already showing an image, reopens the picker; the preset
        // selection lets the user change the picks there.
        suggestionAdapter.setOnItemClickListener { _, _, _ ->
            requestReadStoragePermission()
        }
        suggestionAdapter.delListener = object : SuggestionAdapter.DelListener{
            @SuppressLint("NotifyDataSetChanged")
            override fun delPic(position: Int) {
                // Removing the same index from both lists keeps them aligned, so the next picker
                // launch presets exactly the images still shown.
                uploadList.removeAt(position)
                localMediaList.removeAt(position)
                suggestionAdapter.notifyDataSetChanged()
            }

        }
    }

    /**
     * On denial with no permanent block nothing happens, and the user can tap again to be asked
     * again.
     */
    private fun requestReadStoragePermission(){
        XXPermissions.with(this)
            .permission(android.Manifest.permission.READ_MEDIA_IMAGES)
            .interceptor(PermissionInterceptor(window,"相册权限说明:","同意后，可选择相应图片进行反馈"))
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // The picker opens only when every requested permission is granted.
                    if (all) {
                        PictureSelector.create(getThis())
                            .openGallery(PictureMimeType.getMimeType("image/*"))
                            .setImageEngine(ImageEngineFactory.create())
                            .isMaxSelectEnabledMask(true)
                            // 选择图片最大数
                            .setMaxSelectNum(3)
                            .setSelectorUIStyle(setStyle())
                            // 最小选择图片数
                            .setMinSelectNum(1)
                            .setCompressEngine(ImageFileCompressEngine())
                            .setImageSpanCount(4)
                            .isDirectReturnSingle(false)
                            .setRequestedOrientation(-1)
                            .isOriginalControl(false)
                            .setSelectionMode(SelectModeConfig.MULTIPLE)
                            .isPreviewImage(true)
                            .isDisplayCamera(false)
                            .isSelectZoomAnim(true)
                            .isGif(false)
                            .setSelectedData(localMediaList)
                            .forResult(PictureConfig.CHOOSE_REQUEST)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(applicationContext, permissions)
                    }
                }
            })
    }
    /**
     * Builds the selector's look from three parts, the main list with numbered select marks, the
     * top title bar and the bottom nav bar, then joins them into one style object.
     */
    private fun setStyle():PictureSelectorStyle{
        val numberStyle = SelectMainStyle()
        numberStyle.isDarkStatusBarBlack = true
        numberStyle.isSelectNumberStyle = true;
        numberStyle.isPreviewSelectNumberStyle = false;
        numberStyle.isPreviewDisplaySelectGallery = true;
        numberStyle.selectBackground = R.drawable.ps_default_num_selector;
        numberStyle.previewSelectBackground = R.drawable.check_selector;
        numberStyle.selectNormalBackgroundResources = R.drawable.ps_select_complete_normal_bg;
        numberStyle.selectNormalTextColor = ContextCompat.getColor(getThis(),R.color.white);
        numberStyle.setSelectNormalText(R.string.ps_send);
        numberStyle.adapterPreviewGalleryBackgroundResource = R.drawable.ps_preview_gallery_bg;
        // Sizes are given in dp and turned into pixels for this device.
        numberStyle.adapterPreviewGalleryItemSize = DensityUtil.dip2px(getThis(),52F);
        numberStyle.setPreviewSelectText(R.string.ps_select);
        numberStyle.previewSelectTextSize = 14;
        numberStyle.previewSelectTextColor =  ContextCompat.getColor(getThis(),R.color.main_blue_color);
        numberStyle.previewSelectMarginRight = DensityUtil.dip2px(getThis(),6F);
        numberStyle.selectBackgroundResources = R.drawable.ps_select_complete_bg;
        numberStyle.setSelectText(R.string.ps_send_num);
        numberStyle.selectTextColor = ContextCompat.getColor(getThis(),R.color.ps_color_white);
        numberStyle.mainListBackgroundColor = ContextCompat.getColor(getThis(),R.color.ps_color_black)
        numberStyle.isCompleteSelectRelativeTop = true;
        numberStyle.isPreviewSelectRelativeBottom = true;
        numberStyle.isAdapterItemIncludeEdge = false;

        // 头部TitleBar 风格
        val titleBarStyle = TitleBarStyle()
        titleBarStyle.titleBackgroundColor =  ContextCompat.getColor(getThis(),R.color.ps_color_white);
        titleBarStyle.titleDrawableRightResource = R.drawable.ps_ic_grey_arrow
        titleBarStyle.titleLeftBackResource = R.drawable.ps_ic_black_back
        titleBarStyle.titleTextColor = ContextCompat.getColor(getThis(),R.color.ps_color_black);
        titleBarStyle.titleCancelTextColor =  ContextCompat.getColor(getThis(),R.color.ps_color_53575e);
        titleBarStyle.isDisplayTitleBarLine = true; // 是否显示头部分割线

        // 底部NavBar 风格
        val bottomNavBarStyle = BottomNavBarStyle()
        bottomNavBarStyle.bottomNarBarBackgroundColor = Color.parseColor("#EEEEEE")
        bottomNavBarStyle.bottomPreviewSelectTextColor =
            ContextCompat.getColor(getThis(),R.color.ps_color_53575e)
        bottomNavBarStyle.bottomPreviewNormalTextColor =
            ContextCompat.getColor(getThis(),R.color.ps_color_9b)
        bottomNavBarStyle.bottomPreviewSelectTextColor =  ContextCompat.getColor(getThis(),R.color.main_blue_color);
        // Turns off the count tip on the bottom bar's complete button.
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.bottomEditorTextColor = ContextCompat.getColor(getThis(),R.color.ps_color_53575e)
        bottomNavBarStyle.bottomOriginalTextColor = ContextCompat.getColor(getThis(),R.color.ps_color_53575e)

        // Only the three parts set below are applied; any other style part keeps the library
        // default.
        val selectorStyle = PictureSelectorStyle()
        selectorStyle.titleBarStyle = titleBarStyle // 设置头部相册文件夹风格
        selectorStyle.bottomBarStyle = bottomNavBarStyle // 设置底部导航栏风格
        selectorStyle.selectMainStyle = numberStyle // 设置对号风格
        return selectorStyle
    }
    override fun observe() {
    }

    override fun startLoadData() {
    }

    override fun viewModelClass(): Class<AccountViewModel> {
        return AccountViewModel::class.java
    }
    /**
     * Receives the picker's result; any other request code or a cancelled result leaves both lists
     * unchanged.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == RESULT_OK){
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                val selectList = PictureSelector.obtainSelectorList(data)
                // Both lists are cleared and refilled from the full selection, since the picker
                // returns the whole set including preset items and not only new ones.
                localMediaList.clear()
                localMediaList.addAll(selectList)
                uploadList.clear()
                for (media in selectList) {
                    // 有压缩后的路径时优先使用压缩后的路径
                    val compressPath = media.compressPath
                    // When compression failed or was skipped, the engine reports no compressed
                    // path, so the original file's real path is used instead.
                    val finalPath =
                        if (!compressPath.isNullOrBlank()){
                            media.compressPath
                        }
                        else {
                            // 原图地址
                            media.realPath
                        }
                    uploadList.add(finalPath)
                }
                suggestionAdapter.submitList(uploadList)
            }
        }
    }
    /**
     * Detaches both watchers so they no longer reach the binding and view model after the screen
     * ends.
     */
    override fun onDestroy() {
        super.onDestroy()
        dataBinding.edContent.removeTextChangedListener(contentCatcher)
        dataBinding.edContactContent.removeTextChangedListener(contactCatcher)
    }
    /**
     * Called from the layout's click binding; the progress dialog stays up until a failure
     * callback stops it or the screen finishes.
     */
    fun suggestionSubmit(view: View){
        customProgressDialog.startSmallProgressDialog()
        if(uploadList.size > 0){
            val finalUrlList:ArrayList<String>  = arrayListOf()
            // Fetches upload credentials once, then starts one upload per path using them.
            viewModel.getOss(1,{ossResp->
                for(lPath in uploadList){
                    viewModel.uploadPic(lPath, ossResp, { endPoint ->
                        finalUrlList.add(endPoint)
                        if(finalUrlList.size == uploadList.size){
                            submitContent(finalUrlList)
                        }
                    },{
                        customProgressDialog.stopSmallProgressDialog()
                    })
                }
            }
            ,{
                customProgressDialog.stopSmallProgressDialog()
            })
        }else{
            // With no images the text goes out at once with a null list.
            submitContent(null)
        }
    }
    /**
     * Reads both fields fresh and trimmed at send time; on success it shows a thank-you toast and
     * closes the screen, and on failure it only closes the progress dialog.
     */
    internal fun submitContent(urlList:List<String>? = null){
        val content = dataBinding.edContent.text.toString().trim()
        val contact = dataBinding.edContactContent.text.toString().trim()
        viewModel.suggestion(content, contact,urlList,{
            MyToastUtils.showSucToast("您的建议已提交，感谢您的反馈")
            finish()
        },{
            customProgressDialog.stopSmallProgressDialog()
        })

    }
    /**
     * Shows one cell per path plus one trailing add cell while fewer than three are chosen.
     */
    class SuggestionAdapter(val ctx: Context) :
        BaseQuickAdapter<String, DataBindingHolder<ItemSuggestionPicBinding>>() {
        var delListener :DelListener?= null
        @SuppressLint("SetTextI18n")
        protected override fun onBindViewHolder(holder: DataBindingHolder<ItemSuggestionPicBinding>, position: Int, item: String?) {
            val binding = holder.binding
            with(binding){
                // A cell whose item is null or blank, which is the extra cell past the list end,
                // shows the add icon and hides the picture and delete icon.
                if(!item.isNullOrBlank()){
                    ivPic.visibility = View.VISIBLE
                    ivDel.visibility = View.VISIBLE
                    ivAdd.visibility = View.GONE
                    ImageLoader.with(ctx)
                        .load(item)
                        .error(R.drawable.item_cake_bg)
                        .placeholder(R.drawable.item_cake_bg)
                        .fallback(R.drawable.item_cake_bg)
                        .into(ivPic)
                    ivDel.setOnClickListener {
                        // Sends the position this cell was bound with, which the activity uses as
                        // the index into both of its lists.
                        delListener?.delPic(position)
                    }
                }else{
                    ivAdd.visibility = View.VISIBLE
                    ivDel.visibility = View.GONE
                    // INVISIBLE rather than GONE keeps the picture's space, so the add cell stays
                    // the same size as image cells.
                    ivPic.visibility = View.INVISIBLE
                }
            }
        }

        protected override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): DataBindingHolder<ItemSuggestionPicBinding> {
            return DataBindingHolder(R.layout.item_suggestion_pic, parent)
        }

        // 未选满时多显示一个添加入口
        protected override fun getItemCount(items: List<String>): Int {
            // Zero to two items give size + 1 cells (2 paths → 3 cells, the last being add); three
            // items give exactly three cells with no add entry.
            return if (items.size < 3) items.size + 1 else 3
        }

        interface DelListener{
            fun delPic(position:Int)
        }
    }
    /**
     * Used by the picker to compress chosen images with Luban before it returns them, reporting
     * one output path per source.
     */
    class ImageFileCompressEngine : CompressFileEngine {
        override fun onStartCompress(context: Context?, source: ArrayList<Uri>?, call: OnKeyValueResultCallbackListener?) {
            // ignoreBy(100) tells Luban to leave files under 100 KB as they are.
            Luban.with(context).load(source).ignoreBy(100).setRenameListener { filePath ->
                val indexOf = filePath.lastIndexOf(".")
                // "a/img.png" keeps ".png", giving "CMP_" + created name + ".png"; a path with no
                // dot falls back to ".jpg".
                val postfix = if (indexOf != -1) filePath.substring(indexOf) else ".jpg"
                // For ".jpg" a millisecond timestamp goes before the extension, so "x.jpg" becomes
                // "CMP_" + created name + timestamp + ".jpg".
                val suffix = if (postfix.trim() == ".jpg") "${System.currentTimeMillis()}.jpg" else postfix
                DateUtils.getCreateFileName("CMP_") + suffix
            }.filter { path ->
                if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(
                        path
                    )
                ) {
                    // A local image path is always compressed; any other path is compressed unless
                    // it is a GIF.
                    true
                } else {
                    !PictureMimeType.isUrlHasGif(path)
                }
            }.setCompressListener(object : OnNewCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(source: String?, compressFile: File) {
                    call?.onCallback(source, compressFile.absolutePath)
                }

                override fun onError(source: String?, e: Throwable?) {
                    // On error the source is reported with a null path, which leaves compressPath
                    // blank so the activity uploads the original file.
                    call?.onCallback(source, null)
                }
            }).launch()
        }
    }
}
