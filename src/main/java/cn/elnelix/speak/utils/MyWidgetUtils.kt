/*
 * Reads device states shown by the desktop widgets: radios, sound mode, screen brightness, volume,
 * battery level and storage use. Percentages are 0..100.
 */
package cn.elnelix.speak.utils

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.media.AudioManager
import android.os.BatteryManager
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils

object MyWidgetUtils {

    /**
     * Used space is the difference of the two totals. With 64 GB total and 16 GB available, toStr
     * reports 48 GB used beside the 64 GB total, each in the unit ConvertUtils.byte2FitMemorySize
     * picks.
     */
    data class SDCardUseInfo(val totalBytes: Long, val availableBytes: Long) {
        fun toStr(): String {
            return "used=${ConvertUtils.byte2FitMemorySize(totalBytes - availableBytes)}" +
                    ",total=${ConvertUtils.byte2FitMemorySize(totalBytes)}"
        }
    }

    /**
     * The getter looks up the AudioManager from the application context on every access instead of
     * keeping one.
     */
    private val audioManager: AudioManager
        get() = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager

    fun isWifiEnabled(): Boolean {
        return NetworkUtils.getWifiEnabled()
    }

    @Suppress("DEPRECATION")
    fun isBluetoothEnabled(): Boolean {
        // The safe call makes a device with no Bluetooth adapter report false rather than throw.
        return BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
    }

    fun isSilentMode(): Boolean {
        // Vibrate mode counts as silent too, because any ringer mode other than normal returns
        // true.
        return audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL
    }

    fun isAirMode(): Boolean {
        // A missing setting falls back to 0, which reads as airplane mode off.
        return Settings.Global.getInt(Utils.getApp().contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
    }

    fun getScreenBrightnessPercent(): Int {
        val value = Settings.System.getInt(Utils.getApp().contentResolver, Settings.System.SCREEN_BRIGHTNESS, 0)
        // Brightness is scaled from 0..255 with integer division, so 128 gives 12800 / 255 = 50
        // and 255 gives 100. A missing setting gives 0.
        return value * 100 / 255
    }

    fun getVolumePercent(): Int {
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // This guard keeps the division below from dividing by zero when the music stream reports
        // no maximum.
        if (max <= 0) return 0
        // Integer division truncates: volume 7 of a maximum 15 gives 700 / 15 = 46.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max
    }

    fun getBatteryPercent(): Int {
        val bm = Utils.getApp().getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    fun getSDCardUseInfo(): SDCardUseInfo {
        // StatFs measures the volume that holds the external storage directory, and the values are
        // in bytes.
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        return SDCardUseInfo(stat.totalBytes, stat.availableBytes)
    }
}
