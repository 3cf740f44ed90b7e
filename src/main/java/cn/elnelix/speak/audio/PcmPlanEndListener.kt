/*
 * A callback interface whose only method, onPlanEnd, takes no arguments.
 */
package cn.elnelix.speak.audio

interface PcmPlanEndListener {
    fun onPlanEnd()
}
