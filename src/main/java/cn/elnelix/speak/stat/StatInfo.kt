/*
 * Collects the page, source page, element and extra properties of a view or click event and turns
 * them into a map. The factories build instances, addProp fills the extra map, and toMap reads the
 * fields by reflection.
 */
package cn.elnelix.speak.stat

data class StatInfo(
    var pageName: String = "",
    var fromPage: String = "",
    var prop: MutableMap<String, Any>? = null,
    var elementName: String = ""
) {


    fun addProp(key: String, value: Any) {
        // The map is created on first use as a LinkedHashMap, so properties keep their insertion
        // order.
        if (prop == null) {
            prop = LinkedHashMap()
        }
        prop?.put(key, value)
    }

    fun toMap(): Map<String, Any> {
        val resultHashMap = LinkedHashMap<String, Any>()
        try {
            // Keys are the property names such as pageName. Only null values are left out, so
            // createViewInstance("主页", "") yields pageName, fromPage and an empty elementName, but
            // no prop.
            val fields = StatInfo::class.java.declaredFields
            for (field in fields) {
                var fieldName: String = field.name
                if (fieldName == "Companion" || fieldName == "serialVersionUID") {
                    continue
                }
                var o = field.get(this)
                o?.let {
                    resultHashMap.put(fieldName, it)
                }
            }
        } catch (e: Exception) {
            // On failure, the fields gathered so far are returned.
            e.printStackTrace()
        }
        return resultHashMap
    }


    companion object {


        fun createViewInstance(pageName: String, fromPage: String): StatInfo {
            return StatInfo(pageName = pageName, fromPage = fromPage, prop = null)
        }


        fun createClickInstance(
            pageName: String, fromPage: String,
            elementName: String, map: Map<String, Any>? = null
        ): StatInfo {
            val statInfo = StatInfo(
                pageName = pageName, fromPage = fromPage,
                prop = null, elementName = elementName
            )
            // Entries are copied one by one. A null or empty map leaves prop null, so toMap omits
            // it.
            map?.let {
                it.entries.forEach { entry ->
                    statInfo.addProp(entry.key, entry.value)
                }
            }
            return statInfo
        }


    }


}
