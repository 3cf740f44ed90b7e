/*
 * Runs one step of a four-step onboarding questionnaire. The step number comes from the launching
 * Intent, and each step relaunches this same activity with the next number. startLoadData picks a
 * list or a three-column grid and fills listGuide from string arrays for steps 1 to 3; for step 4
 * it asks GuideViewModel for topics, which arrive through the tabTitleList observer. Taps record
 * answers into the CollectionInfo and CollectionTDInfo handed from step to step. Steps 1 and 3
 * advance on a single tap, while steps 2 and 4 toggle up to three choices and advance through the
 * start button.
 */
package cn.elnelix.speak.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.elnelix.speak.R
import cn.elnelix.speak.activity.viewmodel.GuideViewModel
import cn.elnelix.speak.audio.AudioPlayer
import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.core.mvvm.BaseVmDbNoActionBarActivity
import cn.elnelix.speak.databinding.ActGuideQuestionBinding
import cn.elnelix.speak.databinding.ItemGuideHelloBinding
import cn.elnelix.speak.databinding.ItemGuideTopicBinding
import cn.elnelix.speak.kt.getDpInt
import cn.elnelix.speak.model.CollectionInfo
import cn.elnelix.speak.model.CollectionTDInfo
import cn.elnelix.speak.model.GuideInfo
import cn.elnelix.speak.stat.TDHelper
import cn.elnelix.speak.utils.MyToastUtils
import cn.elnelix.speak.v1.image.ImageLoader
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.QuickAdapterHelper

class GuideQuestionActivity : BaseVmDbNoActionBarActivity<GuideViewModel, ActGuideQuestionBinding>(),
    View.OnClickListener{

    /**
     * Item view types used by ContentBodyAdapter; the adapter is built with the current step (1 to
     * 4), so the same numbers double as step numbers.
     */
    companion object {
        const val ITEM_TYPE_HELLO = 1
        const val ITEM_TYPE_TARGET = 2
        const val ITEM_TYPE_LEVEL = 3
        const val ITEM_TYPE_TOPIC = 4

        /**
         * Builds the Intent for a given step and carries the accumulated answers forward. When
         * info or tdInfo is null, the receiving activity falls back to fresh objects.
         */
        fun createIntent(ctx:Context,step:Int = 1, info: CollectionInfo? = null,tdInfo: CollectionTDInfo? = null):Intent{
            return Intent(ctx,GuideQuestionActivity::class.java).apply {
                putExtra("step",step)
                putExtra("info",info)
                putExtra("tdInfo",tdInfo)
            }
        }
    }

    /**
     * Renders guide items for one step. Steps 1 and 3 use the plain text row, where a single
     * selection is highlighted through selectedIndex. Steps 2 and 4 use the image-backed topic
     * cell, where each item's own choose flag drives its look.
     */
    class ContentBodyAdapter(type:Int): BaseMultiItemAdapter<GuideInfo>(){

        class ItemVH(val viewBinding: ItemGuideHelloBinding):RecyclerView.ViewHolder(viewBinding.root)
        class HeaderVH(val viewBinding: ItemGuideTopicBinding):RecyclerView.ViewHolder(viewBinding.root)

        /**
         * 1 shows english_content; any other value shows chinese_content.
         */
        var language = 1
        /**
         * Position of the single chosen row in steps 1 and 3; -1 means none, so every row binds
         * with the normal style.
         */
        var selectedIndex = -1

        /**
         * Only stores the value; callers must trigger a rebind themselves (notifyDataSetChanged or
         * submitList) for visible rows to change.
         */
        fun changeLanguage(lang:Int = 1){
            language = lang
        }

        init {
            addItemType(ITEM_TYPE_HELLO,object :OnMultiItemAdapterListener<GuideInfo,ItemVH>{
                override fun onBind(holder: ItemVH, position: Int, item: GuideInfo?) {
                    if (item == null) return
                    if (language == 1){
                        holder.viewBinding.tvContent.text = item.english_content
                    }else{
                        holder.viewBinding.tvContent.text = item.chinese_content
                    }
                    // Both branches set every styled property, so a recycled holder never keeps
                    // bold text or a red background from a previously selected row.
                    if (selectedIndex == position){
                        holder.viewBinding.tvContent.paint.isFakeBoldText = true
                        holder.viewBinding.tvContent.setTextColor(ContextCompat.getColor(AppConstants.context,R.color.white))

                        holder.viewBinding.tvContent.background = ContextCompat.getDrawable(AppConstants.context,R.drawable.layer_guide_btn_red_bg)
                    }else{
                        holder.viewBinding.tvContent.paint.isFakeBoldText = false
                        holder.viewBinding.tvContent.setTextColor(ContextCompat.getColor(AppConstants.context,R.color.item_list_title))
                        holder.viewBinding.tvContent.background = ContextCompat.getDrawable(AppConstants.context,R.drawable.layer_guide_normal_bg)
                    }
                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                    val binding = ItemGuideHelloBinding.inflate(
                                  LayoutInflater.from(context),
                            parent,
                            false)
                    return ItemVH(binding)
                }
            }).addItemType(ITEM_TYPE_TARGET,object :OnMultiItemAdapterListener<GuideInfo,HeaderVH>{
                override fun onBind(holder: HeaderVH, position: Int, item: GuideInfo?) {
                    if (item == null) return
                    if (language == 1){
                        holder.viewBinding.tvContent.text = item.english_content
                    }else{
                        holder.viewBinding.tvContent.text = item.chinese_content
                    }
                    // The selected and normal images come from the item's own fields. The default
                    // drawables are shown while loading and on failure, so a step-4 topic with a
                    // bad image URL still shows a background.
                    if (item.choose){
                        holder.viewBinding.tvContent.paint.isFakeBoldText = true
                        holder.viewBinding.tvContent.setTextColor(ContextCompat.getColor(AppConstants.context,R.color.item_list_title))
                        ImageLoader.with(AppConstants.context)
                            .load(item.backGroundSelected)
                            .error(R.drawable.topic_default_selected)
                            .placeholder(R.drawable.topic_default_selected)
                            .into(holder.viewBinding.ivBg)
                    }else{
                        holder.viewBinding.tvContent.paint.isFakeBoldText = false
                        holder.viewBinding.tvContent.setTextColor(ContextCompat.getColor(AppConstants.context,R.color.white))
                        ImageLoader.with(AppConstants.context)
                            .load(item.backGroundNormal)
                            .error(R.drawable.topic_default_normal)
                            .placeholder(R.drawable.topic_default_normal)
                            .into(holder.viewBinding.ivBg)
                    }
                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HeaderVH {
                    val binding = ItemGuideTopicBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return HeaderVH(binding)
                }
                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }
            }).onItemViewType { position, list ->
                when(type){
                    // Every position gets the same view type, chosen from the step passed to the
                    // constructor; for example, step 3 gives ITEM_TYPE_HELLO rows and step 4 gives
                    // ITEM_TYPE_TARGET cells.
                    ITEM_TYPE_HELLO, ITEM_TYPE_LEVEL   -> ITEM_TYPE_HELLO
                    else  -> ITEM_TYPE_TARGET
                }
            }
        }

    }

    /**
     * Backing list shared by the adapter, the click handlers and onClick. Items are appended both
     * by startLoadData and by the tabTitleList observer.
     */
    private val listGuide: MutableList<GuideInfo> = mutableListOf()

    /**
     * 当前引导处于哪一步
     */
    private val step: Int by lazy { intent.getIntExtra("step",1) }

    /**
     * 动态获取用户信息
     */
    private val collectionInfo:CollectionInfo by lazy {
        // When the extra is absent, as on step 1 launched with the default null, the cast of null
        // throws. The catch then supplies an empty CollectionInfo, so later steps can always write
        // into it.
        try {
            intent.getSerializableExtra("info")  as CollectionInfo
        }catch (e:Exception){
            CollectionInfo()
        }
    }

    /**
     * 动态获取TD信息
     */
    private val collectionTDInfo:CollectionTDInfo by lazy {
        // Same fallback as collectionInfo: a missing or mistyped extra yields a new empty
        // CollectionTDInfo.
        try {
            intent.getSerializableExtra("tdInfo")  as CollectionTDInfo
        }catch (e:Exception){
            CollectionTDInfo()
        }
    }

    private val mBodyAdapter: ContentBodyAdapter by lazy {
        // The adapter's view type is fixed at construction, so it reads step once here.
        ContentBodyAdapter(step)
    }

    private val mHelper : QuickAdapterHelper by lazy {
        QuickAdapterHelper
            .Builder(mBodyAdapter)
            .build()
    }

    /**
     * 动态获取audioUrl
     */
    private var audioUrl = "rawresource:///${R.raw.fell_to_you}"

    /**
     * 音频播放
     */
    private val audioHelper:AudioPlayer by lazy {
        // Bound to this activity's lifecycle in initView.
        AudioPlayer.getInstance(getThis())
    }
    /**
     * 进行下一步操作
     */
    private fun startNextStep(){
        // Maps the finished step to the label sent with the tracking event; unknown steps send an
        // empty label.
        var s = when(step){
            1   -> "今日心情"
            2   -> "学习目的"
            3   -> "对话水平"
            4   -> "一级话题"
            else-> ""
        }
        // step_id reports the step just completed as one-based plus one, so finishing step 2 sends
        // 3.
        TDHelper.createNormalEvent(event = "tutorial_funnel", properties = mapOf("action" to "完成该步骤","step_id" to step + 1,"step_description" to s))
        // Step 4 is the last question, so it moves to GuideEndActivity. Any other step reopens
        // this activity with step + 1, passing along the answer objects mutated during this step.
        when(step){
            4   -> { startActivity(GuideEndActivity.createIntent(getThis(),collectionInfo,collectionTDInfo)) }
            else-> { startActivity(createIntent(getThis(),step + 1,collectionInfo,collectionTDInfo))   }
        }
        // Closes the current step so Back does not return to an already answered question.
        finish()
    }

    override fun getLayoutId(): Int {return R.layout.act_guide_question}

    override fun viewModelClass(): Class<GuideViewModel> {return GuideViewModel::class.java}

    /**
     * 尝试播放音频
     */
    private fun startPlay(){
        // Plays only when the mute flag is explicitly false; a null (never set) value stays
        // silent.
        if (GuideViewModel.liveDataVoiceIsMute.value == false){ audioHelper.startPlay(audioUrl) }
    }

    /**
     * 重试时重新加载数据
     */
    override fun handOnRetryClick() {
        super.handOnRetryClick();
        // Reloads the list layout and data after the base class handles the retry.
        startLoadData()
    }

    override fun initView() {
        this.dataBinding.vm =  this.viewModel
        // Shares the step with the view model, whose state the layout binds through vm.
        this.viewModel.step.value = step
        this.audioHelper.attachLifecycle(this)
        // Each step selects its own raw audio clip; an unmatched step keeps the step-1 default
        // assigned at declaration.
        when(step){
            1   ->  {audioUrl = "rawresource:///${R.raw.fell_to_you}"}
            2   ->  {audioUrl = "rawresource:///2131886085"}
            3   ->  {audioUrl = "rawresource:///${R.raw.english_lvl}"}
            4   ->  {audioUrl = "rawresource:///2131886086"}
        }

        this.dataBinding.rvContent.adapter = mHelper.adapter
        dataBinding.rvContent.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // List steps 1 and 3 get 10dp below each item, while grid steps 2 and 4 get 20dp.
                if (step == 1 || step == 3){
                    outRect.bottom = getDpInt(10f)
                }else{
                    outRect.bottom = getDpInt(20f)
                }
            }
        })
        // Runs after audioUrl has been chosen for this step, so the right clip starts.
        this.startPlay()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observe() {
        /**
         * 当语言发生变化时
         */
        GuideViewModel.liveDataLanguage.observe(this) {
            // The view model updates its own language state first; the adapter then reads
            // viewModel.language rather than the shared LiveData value, falling back to 1
            // (English) when it is null.
            this.viewModel.changeShowContent()
            this.mBodyAdapter.changeLanguage(this.viewModel.language.value?:1)
            // Every visible row depends on language, so the whole list is rebound.
            mBodyAdapter.notifyDataSetChanged()
        }

        /**
         * 当接口数据返回时
         */
        this.viewModel.tabTitleList.observe(this) {
            // Step-4 topics from the server are appended to listGuide with choose set to the
            // GuideInfo default; their image URLs feed the normal and selected backgrounds.
            it.forEach { res ->
                listGuide.add(GuideInfo(
                    res.id,
                    res.translate,
                    res.name,
                    res.image_url,
                    res.choose_image_url
                ))
            }
            mBodyAdapter.submitList(listGuide)
        }
    }


    /**
     * 处理点击事件
     */
    override fun onClick(v: View?)  {
        when(v){
            mBinding.ivStart ->{
                // Collects the chosen items into two strings. For choices with net_content 3 and
                // 7, id becomes "3,7" and content joins their chinese_content values with "/".
                val id = StringBuilder()
                val content = StringBuilder()
                listGuide.forEach {
                    if (it.choose){
                        // The separator is added only once id already holds an entry, so the first
                        // choice has no leading comma or slash.
                        if (!id.isBlank()){
                            id.append(",")
                            content.append("/")
                        }
                        content.append(it.chinese_content.toString())
                        id.append(it.net_content.toString())
                    }
                }
                // Only steps 2 and 4 show the start button path. Step 2 stores the purposes; every
                // other step is treated as the topic step and stores talk_cate_id.
                if (step == 2   ) {
                    if (id.isBlank()){
                        MyToastUtils.showInfoToast("请至少选择一个你练习口语的目的")
                        return
                    }
                    collectionTDInfo.purpose = content.toString()
                    collectionInfo.target = id.toString()
                    startNextStep()
                }else{
                    if (id.isBlank()){
                        MyToastUtils.showInfoToast("请至少选择一个你感兴趣的话题")
                        return
                    }
                    collectionTDInfo.first_topic = content.toString()
                    collectionInfo.talk_cate_id = id.toString()
                    startNextStep()
                }
            }
        }
    }

    /**
     * 加载数据
     */
    override fun startLoadData() {
        // Layout params are edited in place and reassigned after the when, so the new top margin
        // takes effect.
        val params = dataBinding.rvContent.layoutParams as ConstraintLayout.LayoutParams
        var content: Array<String>? = null
        var chineseContent:Array<String>?  = null
        // Steps 1 to 3 read paired English and Chinese string arrays of equal length, while step 4
        // leaves both null and waits for the network result.
        when(step  ){
            1-> {
                dataBinding.rvContent.layoutManager = LinearLayoutManager(getThis(),RecyclerView.VERTICAL, false)
                params.topMargin = getDpInt(246f)
                content = resources.getStringArray(R.array.guide_fell_english)
                chineseContent = resources.getStringArray(R.array.guide_fell_chinese)
            }
            2   ->{
                dataBinding.rvContent.layoutManager = GridLayoutManager(getThis(),3)
                params.topMargin = getDpInt(150f)
                content = resources.getStringArray(R.array.guide_target_answer_english)
                chineseContent = resources.getStringArray(R.array.guide_target_answer_chinese)
            }
            3->  {
                dataBinding.rvContent.layoutManager = LinearLayoutManager(getThis(),RecyclerView.VERTICAL, false)
                params.topMargin = getDpInt(212f)
                content = resources.getStringArray(R.array.guide_level_english)
                chineseContent = resources.getStringArray(R.array.guide_level_chinese)
            }
            // No arrays are set, so the local-item block below is skipped; items come later from
            // the tabTitleList observer.
            4   -> {
                dataBinding.rvContent.layoutManager = GridLayoutManager(getThis(),3)
                params.topMargin = getDpInt(127f)
                /**
                 * 获取一级话题
                 */
                this.viewModel.getTopTitleList()
            }
        }
        // Reassigning the params makes the view request a new layout with the step's top margin.
        dataBinding.rvContent.layoutParams = params


        content?.let {
            chineseContent?.let {
                // Each index pairs content[index] with chineseContent[index] and gets id index +
                // 1, so the first option has id 1.
                content.forEachIndexed { index, item ->
                    val info = GuideInfo(
                        index + 1,
                        item,
                        chineseContent[index],
                        GuideViewModel.liveDataLanguage.value,
                        false
                    )
                    // Step 2 options get fixed background art by position; index 5 and beyond all
                    // use the "other" images.
                    if (step == 2){
                        when(index){
                            0       -> {
                                        info.backGroundNormal = R.drawable.guide_target_study_normal
                                        info.backGroundSelected = R.drawable.guide_target_study_selected }
                            1       -> {
                                        info.backGroundNormal = R.drawable.guide_target_work_normal
                                        info.backGroundSelected = R.drawable.guide_target_work_selected }
                            2       -> {
                                        info.backGroundNormal = R.drawable.guide_target_outside_normal
                                        info.backGroundSelected = R.drawable.guide_target_outside_selected }
                            3       -> {
                                        info.backGroundNormal = R.drawable.guide_target_travel_normal
                                        info.backGroundSelected = R.drawable.guide_target_travel_selected }
                            4       -> {
                                        info.backGroundNormal = R.drawable.guide_target_life_normal
                                        info.backGroundSelected = R.drawable.guide_target_life_selected }
                            else    -> {
                                        info.backGroundNormal = R.drawable.guide_target_other_normal
                                        info.backGroundSelected = R.drawable.guide_target_other_selected }
                        }
                    }
                    listGuide.add(info)
                }
            }
        }



        // Sets the language before the first submitList, so the first bind already shows the
        // chosen language.
        mBodyAdapter.changeLanguage(this.viewModel.language.value?:1)
        mBodyAdapter.submitList(listGuide)
        // Debounces the start button so a quick double tap cannot run onClick twice and launch the
        // next step twice.
        ClickUtils.applySingleDebouncing(dataBinding.ivStart, this)
        // Running count of chosen items for steps 2 and 4, captured by the click listener below;
        // it starts at 0 because every local item starts unchosen.
        var maxNumber = 0
        this.mBodyAdapter.setOnItemClickListener{ adapter, itemView, position ->
            when(step){
                1   ->{
                    // Position 0 records the first feeling label; every other position records the
                    // second.
                    collectionTDInfo.feeling = when(position){
                        0       -> "很好"
                        else    -> "还行"
                    }
                    mBodyAdapter.selectedIndex = position
                    startNextStep()
                }
                4    -> {
                    // The cap is three choices. With three chosen, tapping an unchosen item shows
                    // a toast and changes nothing, while tapping a chosen item still unselects it
                    // and drops the count to 2.
                    if (maxNumber == 3 && listGuide[position].choose.not()){
                        MyToastUtils.showInfoToast("最多选3项哦")
                        return@setOnItemClickListener
                    }
                    if (listGuide[position].choose){
                        maxNumber--
                    }else {
                        maxNumber++
                    }
                    // The count is adjusted before the flag flips, so the check above always
                    // compares against the current number of choices.
                    listGuide[position].choose = !listGuide[position].choose
                }
                2    -> {
                    if (maxNumber == 3 && listGuide[position].choose.not()){
                        MyToastUtils.showInfoToast("最多选3项哦")
                        return@setOnItemClickListener
                    }
                    if (listGuide[position].choose){
                        maxNumber--
                    }else {
                        maxNumber++
                    }
                    listGuide[position].choose = !listGuide[position].choose
                }
                3    -> {
                    mBodyAdapter.selectedIndex = position
                    // Level is stored one-based, so position 0 gives english_level 1; positions 2
                    // and up all share the third label.
                    collectionInfo.english_level = position+1
                    collectionTDInfo.initial_level = when(position){
                                                        0   -> "简单"
                                                        1   -> "正常"
                                                        else->"有难度"
                                                     }
                    startNextStep()
                }
            }
            // Resubmits the same list after every tap so the selection styling is rebound.
            mBodyAdapter.submitList(listGuide)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun transactionClick(v: View){
        // Toggles the shared language between 1 and 2. A null or any value other than 1 becomes 1,
        // and the observer in observe then refreshes the list.
        when(GuideViewModel.liveDataLanguage.value == 1){
            false   ->{GuideViewModel.liveDataLanguage.value = 1}
            true    ->{GuideViewModel.liveDataLanguage.value = 2}
        }
    }

}
