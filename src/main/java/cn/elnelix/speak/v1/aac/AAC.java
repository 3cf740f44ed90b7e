/*
 * Encodes PCM to AAC-LC with a MediaCodec encoder configured from an AudioRecordConfig. Each
 * encoded frame is written with a 7-byte ADTS header, so the output file is a plain .aac stream.
 */
package cn.elnelix.speak.v1.aac;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import cn.elnelix.speak.audio.AudioRecordConfig;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class AAC {
    private static final String MIME = MediaFormat.MIMETYPE_AUDIO_AAC;
    private static final int BIT_RATE = 64000;
    private static final int ADTS_HEADER_LEN = 7;
    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

    private final AudioRecordConfig config;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    private AAC(AudioRecordConfig config) {
        this.config = config;
    }

    public static AAC create(AudioRecordConfig config) {
        return new AAC(config);
    }

    /**
     * A configured but not yet started encoder.
     */
    public MediaCodec createCodec() throws IOException {
        MediaFormat format = MediaFormat.createAudioFormat(MIME, config.getSampleRateInHz(), config.buildChannelCount());
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, Math.max(config.buildMinBufferSize(), 8192));
        MediaCodec codec = MediaCodec.createEncoderByType(MIME);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        return codec;
    }

    /**
     * Feeds rec bytes of PCM to the started codec and writes every frame it has ready to fos.
     * Does nothing while either is null.
     */
    public void encodeAndWrite(byte[] buffer, int rec, FileOutputStream fos, MediaCodec codec) throws IOException {
        if (fos == null || codec == null || rec <= 0) return;
        int inIndex = codec.dequeueInputBuffer(10000);
        if (inIndex >= 0) {
            ByteBuffer in = codec.getInputBuffer(inIndex);
            in.clear();
            int len = Math.min(rec, in.remaining());
            in.put(buffer, 0, len);
            codec.queueInputBuffer(inIndex, 0, len, System.nanoTime() / 1000, 0);
        }
        int outIndex;
        while ((outIndex = codec.dequeueOutputBuffer(bufferInfo, 0)) >= 0) {
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && bufferInfo.size > 0) {
                ByteBuffer out = codec.getOutputBuffer(outIndex);
                byte[] packet = new byte[bufferInfo.size + ADTS_HEADER_LEN];
                writeAdtsHeader(packet);
                out.position(bufferInfo.offset);
                out.get(packet, ADTS_HEADER_LEN, bufferInfo.size);
                fos.write(packet);
            }
            codec.releaseOutputBuffer(outIndex, false);
        }
    }

    // MPEG-4 AAC-LC, no CRC; the frame length covers the header too.
    private void writeAdtsHeader(byte[] packet) {
        int len = packet.length;
        int profile = 2;
        int freqIdx = 8;
        for (int i = 0; i < SAMPLE_RATES.length; i++) {
            if (SAMPLE_RATES[i] == config.getSampleRateInHz()) freqIdx = i;
        }
        int chanCfg = config.buildChannelCount();
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF1;
        packet[2] = (byte) (((profile - 1) << 6) + (freqIdx << 2) + (chanCfg >> 2));
        packet[3] = (byte) (((chanCfg & 3) << 6) + (len >> 11));
        packet[4] = (byte) ((len & 0x7FF) >> 3);
        packet[5] = (byte) (((len & 7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;
    }
}
