/*
 * Stores a widget template as an ObjectBox entity. Size and type are kept as the integer dbValue
 * of AwSize and AwType, alongside a title, a VIP flag (0 by default) and text and background
 * colors. The companion builds instances from the enums, converting each one, or with all
 * defaults. A templateId of 0 lets ObjectBox assign the id on the first put.
 */
package cn.elnelix.speak.model

import cn.elnelix.speak.aw.AwSize
import cn.elnelix.speak.aw.AwType

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.NameInDb

@Entity
data class WidgetTemplateInfo(
    @Id var templateId: Long = 0,
    /**
     * 小部件的尺寸[AwSize]
     */
    @NameInDb("aw_size")
    var awSize: Int = AwSize.SMALL.dbValue,

    /**
     * 小部件的类型[AwType]
     */
    @NameInDb("aw_type")
    var awType: Int = AwType.NONE.dbValue,

    /**
     * 随意取标题，为了便于理解
     */
    @NameInDb("wt_title")
    var title: String = "",

    /**
     * 设置 此小部件 是否是会员模板
     */
    @NameInDb("wt_is_vip")
    var isVip: Int = 0,

    /**
     * 设置 此小部件 文本颜色
     */
    var textColor: Int = 0,
    /**
     * 设置 此小部件 背景颜色
     */
    var bgColor: Int = 0,

    ) {
    companion object {
        /**
         * Leaves isVip at 0 and templateId at 0, so putting the result stores a new record.
         */
        fun create(
            awSize: AwSize, awType: AwType,
            title: String, textColor: Int, bgColor: Int
        ): WidgetTemplateInfo {
            return WidgetTemplateInfo(
                awSize = awSize.dbValue,
                awType = awType.dbValue,
                title = title,
                textColor = textColor,
                bgColor = bgColor
            )
        }

        fun createEmpty(): WidgetTemplateInfo {
            return WidgetTemplateInfo()
        }
    }
}
