/*
 * Lists the SDK kinds, each with a display description.
 */
package cn.elnelix.speak.widget

enum class SdkType(val desc: String){
    ALI("阿里")
}
