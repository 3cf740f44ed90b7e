/*
 * Stores a background task as an ObjectBox entity. The task object is turned into JSON with the
 * shared Gson, Base64-encoded, and kept together with its class name, so buildTask can rebuild it
 * later through reflection. The companion factories do this encoding on the IO dispatcher and set
 * the creation time, type and run limit. Run counters and status keep their defaults until callers
 * change them.
 */
package cn.elnelix.speak.model

import androidx.annotation.IntRange
import cn.elnelix.speak.task.LgTask
import cn.elnelix.speak.task.LgTaskStatus
import cn.elnelix.speak.task.LgTaskType
import cn.nb.base.utils.MyGsonUtils
import com.blankj.utilcode.util.EncodeUtils
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.NameInDb
import io.objectbox.annotation.Unique
import java.io.Serializable
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Entity
data class LgTaskInfo(
    @Id
    var taskId: Long = 0,
    @NameInDb("task_name")
    @Unique
    var taskName: String = "",
    @NameInDb("create_time")
    var createTime: Long = 0,
    @NameInDb("last_run_time")
    var lastRunTime: Long = 0,
    @NameInDb("already_run_count")
    var alreadyRunCount: Long = 0,
    @NameInDb("max_run_count")
    var maxRouCount: Long = Long.MAX_VALUE,
    @NameInDb("task_status")
    var taskStatus: Int = LgTaskStatus.IDLE.intValue,
    @NameInDb("task_type")
    var taskType: Int = LgTaskType.SINGLE.intValue,
    @NameInDb("cls_name")
    var clsName: String = "",
    /* 任务对象 JSON 的 Base64 编码 */
    @NameInDb("cls_b64_str")
    var clsBase64EncodeStr: String = "",
    @NameInDb("repeat_interval_time")
    var repeatIntervalTime: Long = 0,
) : Serializable {

    /**
     * Decodes the Base64 back to JSON, loads the class named by clsName and lets Gson fill a new
     * instance. This fails if that class can no longer be found or is not an LgTask. An empty
     * encoded string gives null from Gson, and the cast then throws.
     */
    fun buildTask(): LgTask {
        val task = proxyDecodeToStr(this.clsBase64EncodeStr).trim()
        //反序列化自定义任务类
        return MyGsonUtils.getGson().fromJson(task, Class.forName(clsName)) as LgTask
    }

    /**
     * Allows one more run only while it stays within the limit. For example, with maxRouCount 1
     * this is true at alreadyRunCount 0 and false at 1.
     */
    fun canRetry(): Boolean {
        return alreadyRunCount + 1 <= maxRouCount
    }

    val isRepeatMode: Boolean get() {
        return taskType == LgTaskType.REPEAT.intValue
    }

    val isSingleMode: Boolean get() {
        return taskType == LgTaskType.SINGLE.intValue
    }

    companion object {
        private const val TAG = "LgTaskInfo"

        private const val serialVersionUID = 1L

        private val UTF_8: Charset = StandardCharsets.UTF_8
        /**
         * Null or empty input returns an empty string without calling the decoder.
         */
        private fun proxyDecodeToStr(base64EncodeStr: String?): String {
            if (base64EncodeStr.isNullOrEmpty()) {
                return ""
            }
            return EncodeUtils.base64Decode(base64EncodeStr.toByteArray(UTF_8)).toString(UTF_8)
        }

        private fun proxyEncodeToStr(jsonStr: String): String {
            return String(
                EncodeUtils.base64Encode(jsonStr.toByteArray(UTF_8)),
                UTF_8
            )
        }

        suspend fun createTaskInfoByRepeat(
            task: LgTask,
            timeInterval: Long
        ): LgTaskInfo {
            val clsName = task.javaClass.name
            return withContext(Dispatchers.IO) {
                // Gson serialization and Base64 encoding run on Dispatchers.IO.
                val encodeStr = proxyEncodeToStr(MyGsonUtils.getGson().toJson(task))
                LgTaskInfo(
                    taskName = task.buildTaskName(),
                    createTime = System.currentTimeMillis(),
                    taskType = LgTaskType.REPEAT.intValue,
                    clsName = clsName,
                    clsBase64EncodeStr = encodeStr,
                    repeatIntervalTime = timeInterval
                )
            }
        }

        suspend fun createTaskInfoBySingle(
            task: LgTask,
            @IntRange(from = 1, to = 256) maxRunCount: Long = 1L
        ): LgTaskInfo {
            val clsName = task.javaClass.name
            return withContext(Dispatchers.IO) {
                val encodeStr = proxyEncodeToStr(MyGsonUtils.getGson().toJson(task))
                LgTaskInfo(
                    taskName = task.buildTaskName(),
                    createTime = System.currentTimeMillis(),
                    maxRouCount = maxRunCount,
                    taskType = LgTaskType.SINGLE.intValue,
                    clsName = clsName,
                    clsBase64EncodeStr = encodeStr
                )
            }
        }
    }
}
