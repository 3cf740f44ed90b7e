/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Each suspend method maps to one
 * POST, and Retrofit's generated implementation decodes the reply into the declared ApiResponse
 * type through the Gson converter. Most methods take a ready-made RequestBody that Retrofit sends
 * unchanged, so callers build the body themselves. The multipart methods instead send a "data"
 * part plus a list of file parts. Paths starting with "/" resolve from the host root of the base
 * URL, uploadPic takes its whole target from its @Url argument, and translateToChinese calls
 * Baidu's public translation API with an access_token query and returns a bare RespTranslate.
 */
package cn.elnelix.speak.http

import cn.elnelix.speak.http.resp.OssResp
import cn.elnelix.speak.http.resp.RespAdActive
import cn.elnelix.speak.http.resp.RespAudioTokenAli
import cn.elnelix.speak.http.resp.RespCenterStatistic
import cn.elnelix.speak.http.resp.RespTransToken
import cn.elnelix.speak.http.resp.RespTranslate
import cn.elnelix.speak.http.resp.RespUser
import cn.elnelix.speak.http.resp.UploadPicResp
import cn.elnelix.speak.model.TaskInfo
import cn.elnelix.speak.model.chat.C1WordInfo
import cn.elnelix.speak.model.chat.C2PhraseInfo
import cn.elnelix.speak.model.chat.C3SentenceInfo
import cn.elnelix.speak.model.chat.ChatTaskInfoLstResp
import cn.elnelix.speak.model.chat.ChatTaskResp
import cn.elnelix.speak.model.chat.MsgLeftPullResp
import cn.elnelix.speak.model.chat.MsgRightPushResp
import cn.elnelix.speak.model.chat.R1YuFaCheckResp
import cn.elnelix.speak.model.chat.R2FaYinInfo
import cn.elnelix.speak.model.chat.resp.ChatExtResp
import cn.elnelix.speak.model.response.TabContentResponseList
import cn.elnelix.speak.model.response.TabTitleResponseList
import cn.elnelix.speak.model.response.TeacherResponseList
import cn.elnelix.speak.pay.OrderRespResult
import cn.elnelix.speak.v1.api.ResultList
import cn.elnelix.speak.v1.api.ApiResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The shared implementation comes from RetrofitClient.createApiService. Every method is suspend,
 * so it must be called from a coroutine; Retrofit throws on network failure and throws
 * HttpException for a non-2xx status instead of returning. get_talk_common_phrases is declared
 * three times (C1, C2 and C3 element types) and receive_user_task_reward twice (ChatExtResp and
 * TaskInfo). The URL is the same each time, and the method chosen decides how the reply is parsed.
 * createOrder's path lacks a leading slash, but with a host-only base URL it still resolves from
 * the root.
 */
interface ApiService {
   /**
    * 获取对话分类列表
    */
   @POST("/api/v100/get_talk_cate_lists")
   suspend fun getTalkCateLists(): ApiResponse<TabTitleResponseList>

   /**
    * tab对应的内容列表
    */
   @POST("/api/v100/get_talk_lists")
   suspend fun getTalkLists(
      @Body info: RequestBody
   ): ApiResponse<TabContentResponseList>

   /**
    * 加载常用短语-C1
    */
   @POST("/api/v100/get_talk_common_phrases")
   suspend fun loadTalkCommonByC1(
      @Body info: RequestBody
   ): ApiResponse<ResultList<C1WordInfo>>

   /**
    * 加载常用短语-C2
    */
   @POST("/api/v100/get_talk_common_phrases")
   suspend fun loadTalkCommonByC2(
      @Body info: RequestBody
   ): ApiResponse<ResultList<C2PhraseInfo>>

   /**
    * 加载常用短语-C3
    */
   @POST("/api/v100/get_talk_common_phrases")
   suspend fun loadTalkCommonByC3(
      @Body info: RequestBody
   ): ApiResponse<ResultList<C3SentenceInfo>>

   /**
    * 开启对话接口
    */
   @POST("/api/v100/start_chat")
   suspend fun startChat(
      @Body info: RequestBody
   ): ApiResponse<ChatTaskResp>


   /**
    * 用户推送信息
    */
   @POST("/api/v100/get_user_new_word")
   suspend fun pushChatMsgRight(
      @Body info: RequestBody
   ): ApiResponse<MsgRightPushResp>

   /**
    * 用户拉取信息
    */
   @POST("/api/v100/continue_chat")
   suspend fun pullChatMsgLeft(
      @Body info: RequestBody
   ): ApiResponse<MsgLeftPullResp>

   /**
    * 实时语法纠错
    */
   @POST("/api/v100/chat_grammar_correction")
   suspend fun checkByYuFa(
      @Body info: RequestBody
   ): ApiResponse<R1YuFaCheckResp>


   /**
    * 翻译文本
    */
   @POST("/api/v100/chat_translate")
   suspend fun translateText(
      @Body info: RequestBody
   ): ApiResponse<ChatExtResp>

   /**
    * 对话提示
    */
   @POST("/api/v100/chat_hint")
   suspend fun chatHint(
      @Body info: RequestBody
   ): ApiResponse<ChatExtResp>

   /**
    * 润色
    */
   @POST("/api/v100/chat_polish")
   suspend fun checkByRunSe(
      @Body info: RequestBody
   ): ApiResponse<ChatExtResp>

   /**
    * 发音评测
    */
   @Multipart
   @POST("/api/v100/chat_audio_evaluation")
   suspend fun checkByFaYin(
      @Part("data") pm: RequestBody,
      @Part partList: List<MultipartBody.Part>
   ): ApiResponse<R2FaYinInfo>

   /**
    * 结束进行中的聊天
    */
   @POST("/api/v100/chat_time_consume")
   suspend fun stopChat(
      @Body info: RequestBody
   ): ApiResponse<ChatExtResp>

   /**
    * 获取用户中心统计数据
    */
   @POST("/api/v100/user_center_statistics")
   suspend fun userCenterStatistics(): ApiResponse<RespCenterStatistic>




   /**
    * 获取导师列表
    */
   @POST("/api/v100/get_teacher_lists")
   suspend fun getTeacherLists(): ApiResponse<TeacherResponseList>


   /**
    *
    * 提交举报
    */
   @POST("/api/v100/suggest_report")
   suspend fun suggestReport(
      @Body info: RequestBody
   ): ApiResponse<Void?>

   /**
    * 获取聊天任务
    */
   @POST("/api/v100/get_chat_task")
   suspend fun loadChatTask(): ApiResponse<ChatTaskInfoLstResp>

   /**
    * 领取任务奖励
    */
   @POST("/api/v100/receive_user_task_reward")
   suspend fun receivedReward(
      @Body info: RequestBody
   ): ApiResponse<ChatExtResp>

   /**
    * 加载用户信息
    */
   @POST("/api/v100/get_user_info")
   suspend fun loadUserInfo(): ApiResponse<RespUser>


   /**
    * 领取任务奖励
    */
   @POST("/api/v100/receive_user_task_reward")
   suspend fun getRewards(
      @Body info: RequestBody
   ): ApiResponse<TaskInfo>


   /**
    * 获取音频token
    */
   @POST("/api/v100/get_audio_token")
   suspend fun audioToken(): ApiResponse<RespAudioTokenAli>

   /**
    * 获取oss token
    */
   @POST("/api/v100/get_oss_token")
   suspend fun ossToken(
      @Body info: RequestBody
   ): ApiResponse<OssResp>

   /**
    * 获取验证码
    */
   @POST("/api/v100/get_sms")
   suspend fun getSms(
      @Body info: RequestBody
   ): ApiResponse<Void?>


   /**
    * 用户登录
    */
   @POST("/api/v100/login")
   suspend fun login(
      @Body info: RequestBody
   ): ApiResponse<RespUser>

   /**
    * 信息绑定
    */
   @POST("/api/v100/binding_user_info")
   suspend fun bind(
      @Body info: RequestBody
   ): ApiResponse<RespUser>


   /**
    * 注销账号
    */
   @POST("/api/v100/cancel")
   suspend fun cancelAccount(
      @Body info: RequestBody
   ): ApiResponse<RespUser>

   /**
    * 创建订单接口
    */
   @POST("api/order/CreateOrder")
   suspend fun createOrder(
      @Body info: RequestBody
   ): ApiResponse<OrderRespResult>

   /**
    * 收集用户信息
    */
   @POST("/api/v100/collect_user_info")
   suspend fun collectUserInfo(
      @Body info: RequestBody
   ): ApiResponse<Void?>

   /**
    * 获取翻译token
    */
   @POST("/api/v100/get_translate_token")
   suspend fun getTranslateToken(): ApiResponse<RespTransToken>

   /**
    * 图片上传
    */
   @Multipart
   @POST
   suspend fun uploadPic(
      @Url url: String,
      @Part list: List<MultipartBody.Part>
   ): ApiResponse<UploadPicResp>

   /**
    * 激活广告
    */
   @POST("/api/v100/information_flow_ad_activate")
   suspend fun adActivate(): ApiResponse<RespAdActive>

   /**
    * 翻译为中文
    */
   @POST("https://aip.baidubce.com/rpc/2.0/mt/texttrans-with-dict/v1")
   suspend fun translateToChinese(
      @Query("access_token") token: String,
      @Body info: RequestBody
   ): RespTranslate
}
