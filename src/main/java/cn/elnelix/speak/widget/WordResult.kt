/*
 * Holds a word with its size and start point, and isValid needs non-empty text, positive size, and
 * StringUtils.isWord on the trimmed word.
 */
package cn.elnelix.speak.widget

import cn.nb.base.utils.StringUtils

data class WordResult(
    var word:String? = null,
    var width:Float = 0f,
    var height:Float = 0f,
    var startX:Int = 0,
    var startY:Int = 0,
){
    fun isValid():Boolean{
        if(word.isNullOrEmpty() || width<=0 || height<=0){
            return false
        }
        return StringUtils.isWord(word?.trim())
    }
}
