package cn.elnelix.speak.model.chat

// {"addition":{"duration":"1414","logid":"20210205210131010212162125116CB178","split_time":null},
//  "code":1000,"message":"","reqid":"abc","result":[{"confidence":0,"text":"识别的内容"}],"sequence":-1}
data class AsrRecordResultByTT(
    val addition: AsrAddition? = null,
    val code: Int = 0,
    val message: String? = "",
    val reqid: String? = "",
    val result: List<AsrResult>? = ArrayList(),
    val sequence: Int = 0
)
