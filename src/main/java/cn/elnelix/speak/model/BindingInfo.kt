/*
 * Gson-mapped serializable binding record; hasBind returns true only when status equals 0, which
 * is the default.
 */
package cn.elnelix.speak.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BindingInfo(
    var nickname: String? = null,
    @SerializedName("user_type") var userType: Int = 2,
    var status: Int = 0
) : Serializable {
    fun hasBind(): Boolean {
        return status == 0
    }
}
