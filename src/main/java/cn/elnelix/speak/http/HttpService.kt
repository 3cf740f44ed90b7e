package cn.elnelix.speak.http

import cn.elnelix.speak.activity.viewmodel.LoginViewModel
import cn.elnelix.speak.http.resp.RespAudioTokenAli
import cn.elnelix.speak.http.resp.RespTransToken
import cn.elnelix.speak.http.resp.RespTranslate
import cn.elnelix.speak.kt.toBody
import cn.elnelix.speak.kt.toEncBody
import cn.elnelix.speak.model.UserInfo
import cn.elnelix.speak.model.chat.C1WordInfo
import cn.elnelix.speak.model.chat.C2PhraseInfo
import cn.elnelix.speak.model.chat.C3SentenceInfo
import cn.elnelix.speak.model.chat.ChatTaskInfoLstResp
import cn.elnelix.speak.model.chat.ChatTaskResp
import cn.elnelix.speak.model.chat.MsgLeftPullResp
import cn.elnelix.speak.model.chat.MsgRightInfo
import cn.elnelix.speak.model.chat.MsgRightPushResp
import cn.elnelix.speak.model.chat.R1YuFaCheckResp
import cn.elnelix.speak.model.chat.R2FaYinInfo
import cn.elnelix.speak.model.chat.resp.ChatExtResp
import cn.elnelix.speak.model.pub.OrderParam
import cn.elnelix.speak.pay.OrderRespResult
import cn.elnelix.speak.utils.MySpUtils
import cn.elnelix.speak.v1.resp.ApiResponse
import com.blankj.utilcode.util.FileUtils
import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Holds one shared api instance and wraps each endpoint in a suspend function that builds a body
 * from a key map, calls the api, then returns the payload or throws ServerTipException with the
 * server's msg.
 */
object HttpService {
    const val TAG = "HttpService"
    /**
     * toMediaTypeOrNull yields null rather than throwing when the string cannot be parsed, hence
     * the nullable type.
     */
    val MEDIA_TYPE: MediaType? = "application/json".toMediaTypeOrNull()
    /**
     * Created once when the object is first used; every call below goes through this one instance.
     */
    private val api = RetrofitClient.createApiService()

    /**
     * Used by most calls: an unsuccessful response stops here with the server msg as the exception
     * text, so callers that pass through it only ever handle successful responses.
     */
    private fun <T> checkRespResult(rr: ApiResponse<T>): ApiResponse<T> {
        if (!rr.isSuccess) {
            throw ServerTipException(rr.msg)
        }
        return rr
    }

    //激活接口
    suspend fun adActivate(): String? {
        // Success is not checked here; a failed or empty response yields null through the safe
        // calls rather than an exception.
        val rr = api.adActivate()
        return rr.data?.ad_channel
    }

    //对话聚合功能
    suspend fun chatHint(chatId: Long, msgId: String, content: String): ChatExtResp {
        val body = toBody(
            mapOf(
                "id" to chatId,
                "chat_detail_id" to msgId,
                "content" to content,
            )
        )
        val rr = api.chatHint(body)
        return checkRespResult(rr).data
    }

    //发音检测
    suspend fun checkByFaYin(
        chatId: Long,
        msgId: String,
        text: String,
        audioFilePath: String,
    ): R2FaYinInfo {
        // Checked before any request is built, so a missing recording fails at once with its path
        // in the message instead of during the upload.
        if (!FileUtils.isFileExists(audioFilePath)) {
            throw RuntimeException("file not exists by,url=[$audioFilePath]")
        }
        // Unlike the other chat calls this uses toEncBody, and these fields are sent next to the
        // multipart file rather than inside it.
        val jsonBd = toEncBody(
            mapOf(
                "id" to chatId,
                "chat_detail_id" to msgId,
                "content" to text,
            )
        )

        //文件上传
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val file = File(audioFilePath)
        val fileBd = file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
        // The part is named "file" and keeps the local file name; the server receives the raw
        // bytes as octet-stream.
        builder.addFormDataPart("file", file.name, fileBd)
        val parts = builder.build()

        val rr = api.checkByFaYin(jsonBd, parts.parts)
        // There are two failure paths: an unsuccessful response throws inside checkRespResult, and
        // a successful one with null data throws below, both with rr.msg.
        val data = checkRespResult(rr).data
        if (data != null) {
            return data
        }
        throw ServerTipException(rr.msg)
    }

    //润色功能
    suspend fun checkByRunSe(
        chatId: Long,
        msgId: String,
        text: String,
        type: Int,
    ): ChatExtResp {
        val body = toBody(
            mapOf(
                "id" to chatId,
                "chat_detail_id" to msgId,
                "content" to text,
                "type" to type,
            )
        )
        val rr = api.checkByRunSe(body)
        return checkRespResult(rr).data
    }

    //语法检测
    suspend fun checkByYuFa(chatId: Long, msgId: String, text: String): R1YuFaCheckResp {
        val body = toBody(
            mapOf(
                "id" to chatId,
                "chat_detail_id" to msgId,
                "content" to text,
            )
        )
        val rr = api.checkByYuFa(body)
        return checkRespResult(rr).data
    }

    //生成订单
    suspend fun createOrder(orderParam: OrderParam): OrderRespResult {
        // The order fields come entirely from OrderParam.toMap, so changing that map changes this
        // request without touching this function.
        val map = orderParam.toMap()
        val body = toBody(map)
        val rr = api.createOrder(body)

        return checkRespResult(rr).data
    }

    //获取翻译token
    suspend fun getTranslateToken(): RespTransToken? {
        val rr = api.getTranslateToken()
        // Like adActivate, this returns whatever data holds without checking success.
        return rr.data
    }

    //获取语音token
    suspend fun loadAudioToken(): RespAudioTokenAli {
        val rr = api.audioToken()
        // The key and token are saved into MySpUtils before returning, so other code can read them
        // later without calling this again.
        return rr.data.also {
            MySpUtils.aliAppKey = it.app_key
            MySpUtils.aliToken = it.token
        }
    }

    //加载聊天任务
    suspend fun loadChatTask(): ChatTaskInfoLstResp {
        val rr = api.loadChatTask()
        // Combines both checks: a failure flag throws first, then a successful response with null
        // data throws with the same msg.
        return checkRespResult(rr).data ?: throw ServerTipException(rr.msg)
    }

    //开始对话
    suspend fun startChat(teacherId: Long, topicId: Long, level: Int): ChatTaskResp {
        // The level argument is sent under the key "temperature", and topicId goes out as
        // "talk_id".
        val body = toBody(
            mapOf(
                "teacher_id" to teacherId, "talk_id" to topicId, "temperature" to level
            )
        )
        val rr = api.startChat(body)
        // There is no success check: any response that carries data is accepted, and only a
        // missing payload becomes ServerTipException.
        return rr.data ?: throw ServerTipException(rr.msg)
    }

    //结束对话
    suspend fun stopChat(chatId: Long, chatTime: Long): ChatExtResp {
        val body = toBody(
            mapOf(
                "id" to chatId, "chat_time" to chatTime
            )
        )
        val rr = api.stopChat(body)
        return checkRespResult(rr).data
    }

    //单词，短句，句子
    suspend fun loadHtByC1(talkId: Long, page: Int): List<C1WordInfo>? {
        // The three loadHtBy functions differ only in the "type" value (1, 2 or 3) and the api
        // method, and each returns one page for the same talk.
        val body = toBody(
            mapOf(
                "talk_id" to talkId, "type" to 1, "page" to page
            )
        )
        val rr = api.loadTalkCommonByC1(body)
        // The list itself may be null, and it is passed to the caller as is, not replaced with an
        // empty list.
        return checkRespResult(rr).data.lists
    }

    suspend fun loadHtByC2(talkId: Long, page: Int): List<C2PhraseInfo>? {
        val body = toBody(
            mapOf(
                "talk_id" to talkId, "type" to 2, "page" to page
            )
        )
        val rr = api.loadTalkCommonByC2(body)
        return checkRespResult(rr).data.lists
    }

    suspend fun loadHtByC3(talkId: Long, page: Int): List<C3SentenceInfo>? {
        val body = toBody(
            mapOf(
                "talk_id" to talkId, "type" to 3, "page" to page
            )
        )
        val rr = api.loadTalkCommonByC3(body)
        return checkRespResult(rr).data.lists
    }

    //加载用户信息
    suspend fun loadUserInfo(from: String): UserInfo {
        // There is no success check and no request parameters; the current session decides which
        // user is loaded.
        val rr = api.loadUserInfo()
        val data = rr.data
        // The token from the response replaces the stored login token, and from is added to the
        // label so the source of each refresh can be traced.
        MySpUtils.setTokenByLogin(data.token, "加载用户信息_${from}")
        return data.userInfo.apply {
            // Stamped with the local clock at load time, before the object is handed to
            // LoginViewModel.
            this.tmpLastUpdateTime = System.currentTimeMillis()
            LoginViewModel.setNewUserInfo(this, from)
        }
    }

    //拉取left信息
    suspend fun pullChatMsgLeft(
        chatId: Long,
        chatTime: Long,
        msgInfo: MsgRightInfo,
    ): MsgLeftPullResp {
        // Temperature is read from the saved chat settings at call time rather than passed in, so
        // a changed setting affects the next request.
        val temperature = MySpUtils.chatSettingInfo.chatLevel
        val body = toBody(
            mapOf(
                "id" to chatId,
                "chat_time" to chatTime,
                "content" to msgInfo.text,
                "temperature" to temperature,
                "chat_user_detail_id" to msgInfo.msgId,
                "input_type" to msgInfo.inputType,
            )
        )
        // The body matches pushChatMsgRight and only the endpoint differs; failure is signalled
        // only by a null payload.
        val rr = api.pullChatMsgLeft(body)
        return rr.data ?: throw ServerTipException(rr.msg)
    }

    //推送right信息
    suspend fun pushChatMsgRight(
        chatId: Long,
        chatTime: Long,
        msgInfo: MsgRightInfo,
    ): MsgRightPushResp {
        // The body is identical to pullChatMsgLeft, and a reply with data is accepted without
        // checking the success flag.
        val temperature = MySpUtils.chatSettingInfo.chatLevel
        val body = toBody(
            mapOf(
                "id" to chatId,
                "chat_time" to chatTime,
                "content" to msgInfo.text,
                "temperature" to temperature,
                "chat_user_detail_id" to msgInfo.msgId,
                "input_type" to msgInfo.inputType,
            )
        )
        val rr = api.pushChatMsgRight(body)
        return rr.data ?: throw ServerTipException(rr.msg)
    }

    //领取任务奖励并更新本地对话时长
    suspend fun receivedReward(chatId: Long, taskId: Long, talkTime: Int): ChatExtResp {
        // type is fixed at 2; chatId is sent as "user_talk_id" and talkTime as "chat_time".
        val body = toBody(
            mapOf(
                "type" to 2,
                "talk_task_id" to taskId,
                "user_talk_id" to chatId,
                "chat_time" to talkTime,
            )
        )
        val rr = api.receivedReward(body)
        // After a successful claim, the server's talkTime, converted to Int, overwrites the local
        // user's talk time, labelled with the task id.
        return checkRespResult(rr).data.also {
            MySpUtils.user.proxySetTalkTime(it.talkTime.toInt(), "任务_${taskId}_奖励")
        }
    }

    //对文本进行翻译
    suspend fun translateText(
        chatId: Long,
        msgId: String,
        text: String,
        type: Int,
    ): ChatExtResp {
        val body = toBody(
            mapOf(
                "id" to chatId,
                "chat_detail_id" to msgId,
                "content" to text,
                "type" to type,
            )
        )
        val rr = api.translateText(body)
        return checkRespResult(rr).data
    }

    //翻译成中文
    suspend fun translateToChinese(
        token: String,
        from: String? = "en",
        to: String = "zh",
        charText: String?,
        termIds: String? = null,
    ): RespTranslate? {
        // Null values such as the default termIds are still put into the map, so how they appear
        // in the request depends on toBody.
        val body = toBody(
            mapOf(
                "from" to from, "to" to to, "q" to charText, "termIds" to termIds
            )
        )
        // The token is passed as its own argument, and the raw response is returned with no
        // ApiResponse wrapper and no success check.
        return api.translateToChinese(token, body)
    }
}
