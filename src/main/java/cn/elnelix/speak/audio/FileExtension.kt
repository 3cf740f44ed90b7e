/*
 * Pairs each audio format's dotted extension with its bare suffix.
 */
package cn.elnelix.speak.audio

enum class FileExtension(val extName: String, val suffix: String) {
        PCM(".pcm","pcm"),
        WAV(".wav","wav"),
        AAC(".aac","aac"),
        MP3(".mp3","mp3"),
}
