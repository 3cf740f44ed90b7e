/*
 * The channel record stored as JSON in the APK signing block; chn is the channel name.
 */
package cn.elnelix.speak.player

data class ChannelInfo(var chn: String? = null)
