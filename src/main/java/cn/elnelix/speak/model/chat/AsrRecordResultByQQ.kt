/*
 * Recognition reply whose single Response holds a RecordResultItem, null when absent.
 */
package cn.elnelix.speak.model.chat

data class AsrRecordResultByQQ(
    var Response: RecordResultItem? = null
)
