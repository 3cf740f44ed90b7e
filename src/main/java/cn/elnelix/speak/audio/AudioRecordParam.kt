/*
 * Describes where a recording is written. Construction creates the output directory and replaces a
 * blank file name with a timestamp, so both build methods return sibling files with the same base
 * name.
 */
package cn.elnelix.speak.audio

import cn.nb.base.utils.DateUtils
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.util.Locale

/**
 *  录制文件的完整路径
 * @property outPutDir String
 * @property fileExt FileExtension
 * @property fileName String
 * @constructor
 */
data class AudioRecordParam(
    val outPutDir: String,
    val fileExt: FileExtension,
    /** 文件名(不含扩展名)，为空时按当前时间生成 */
    var fileName: String = ""
) {

    companion object {
        /**
         * Leaves fileName empty, so init assigns the timestamp name.
         */
        fun createInstance(dir: String, ext: FileExtension): AudioRecordParam {
            return AudioRecordParam(dir, ext)
        }
    }

    /**
     * 创建写文件的Name
     */
    init {
        //创建dir
        FileUtils.createOrExistsDir(outPutDir)

        //文件名
        if (fileName.trim().isEmpty() || fileName.isBlank()) {
            //格式 yyyyMMdd_HHmmss
            fileName = DateUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd_HHmmss")
        }
    }

    fun buildTargetFile(): File {
        val fName = String.format(Locale.getDefault(), "%s%s", fileName, fileExt.extName)
        return File(outPutDir,fName )
    }

    fun buildPcmFile(): File {
        // Always uses the PCM extension whatever fileExt is, giving a raw file beside the target
        // file.
        val fName = String.format(Locale.getDefault(), "%s%s", fileName, FileExtension.PCM.extName)
        return File(outPutDir, fName)
    }
}
