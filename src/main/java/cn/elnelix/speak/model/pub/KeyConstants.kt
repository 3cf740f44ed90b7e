/*
 * Holds the shared KEY_TARGET_INTENT_URL key string constant.
 */
package cn.elnelix.speak.model.pub

object KeyConstants {
    const val KEY_TARGET_INTENT_URL = "_target_intent_url_"
}
