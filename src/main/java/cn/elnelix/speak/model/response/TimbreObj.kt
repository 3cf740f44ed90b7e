/*
 * Voice settings nested in a teacher entry, defaulting when a key is absent.
 */
package cn.elnelix.speak.model.response

data class TimbreObj(
    var intonation: Int = 50,
    var speed: Int = 1,
    var voice: String = "",
)
