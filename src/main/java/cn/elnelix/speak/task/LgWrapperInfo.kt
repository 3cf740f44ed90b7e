/*
 * Groups a task's info with its task and the Future running it.
 */
package cn.elnelix.speak.task

import cn.elnelix.speak.model.LgTaskInfo
import java.util.concurrent.Future

data class LgWrapperInfo(var lgTaskInfo: LgTaskInfo, var lgTask: LgTask, var fu: Future<*>)
