/*
 * Stores one app widget's size, type and template as an ObjectBox entity, with an auto-assigned id
 * and at most one row per app widget id.
 */
package cn.elnelix.speak.model

import cn.elnelix.speak.aw.AwSize
import cn.elnelix.speak.aw.AwType
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.NameInDb
import io.objectbox.annotation.Unique

@Entity
data class WidgetConfigInfo(
    @Id
    var cfgId: Long = 0,

    @Unique
    @NameInDb("cfg_app_widget_id")
    var appWidgetId: Int = 0,

    @NameInDb("cfg_template_id")
    var templateId: Long,

    @NameInDb("cfg_aw_size")
    var awSize: Int = AwSize.SMALL.dbValue,

    @NameInDb("cfg_aw_type")
    var awType: Int = AwType.NONE.dbValue,

    )
