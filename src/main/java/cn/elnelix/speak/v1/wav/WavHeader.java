/*
 * Builds the 44-byte PCM WAV header. create derives rates and sizes from the recording config and
 * the data length, and toBytes writes the RIFF, fmt and data chunk fields in order, with
 * multi-byte numbers little-endian.
 */
package cn.elnelix.speak.v1.wav;

import cn.elnelix.speak.audio.AudioRecordConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WavHeader {
    private final char[] riffId = {'R', 'I', 'F', 'F'};
    private final char[] waveId = {'W', 'A', 'V', 'E'};
    private final char[] fmtId = {'f', 'm', 't', ' '};
    /**
     * Length of the fmt body: the 2+2+4+4+2+2 bytes that toBytes writes between the fmt id and the
     * data id.
     */
    private final int fmtChunkSize = 16;
    private final char[] dataId = {'d', 'a', 't', 'a'};
    private int chunkSize;
    private short audioFormat;
    private short numChannels;
    private int sampleRate;
    private int byteRate;
    private short blockAlign;
    private short bitsPerSample;
    private int dataSize;

    /**
     * For example, 16000 Hz, 1 channel, 16 bits and 64000 data bytes give blockAlign 2, byteRate
     * 32000 and chunkSize 64036.
     */
    public static WavHeader create(AudioRecordConfig audioRecordParam, long dataSize) {
        int sampleRate = audioRecordParam.getSampleRateInHz();
        int audioChannelCount = audioRecordParam.buildChannelCount();
        int audioBitCount = audioRecordParam.buildBitDepth();
        // Both size fields are four bytes wide, so the long length is narrowed to int here.
        int lengthInt = (int) dataSize;
        WavHeader wavHeader = new WavHeader();
        // 36 counts the header bytes after the RIFF size field: 4 for WAVE, 8 for the fmt id and
        // size, 16 for the fmt body and 8 for the data id and size.
        wavHeader.chunkSize = lengthInt + 36;
        // 1 is the WAV format code for uncompressed PCM.
        wavHeader.audioFormat = (short) 1;
        wavHeader.numChannels = (short) audioChannelCount;
        wavHeader.sampleRate = sampleRate;
        // Bit depth is divided by 8 before multiplying, so the rate counts whole bytes per sample.
        wavHeader.byteRate = ((audioBitCount / 8) * audioChannelCount) * sampleRate;
        wavHeader.blockAlign = (short) ((audioBitCount / 8) * audioChannelCount);
        wavHeader.bitsPerSample = (short) audioBitCount;
        wavHeader.dataSize = lengthInt;
        return wavHeader;
    }

    /**
     * Writes only the low byte of each char; the ids are ASCII, so each char becomes one byte.
     */
    private void writeChars(ByteArrayOutputStream bos, char[] chars) {
        for (char c : chars) {
            bos.write(c);
        }
    }

    private void writeInt(ByteArrayOutputStream bos, int i) throws IOException {
        // Least significant byte first: 64036 (0xFA24) becomes 24 FA 00 00.
        byte[] bytes = {(byte) (i & 255), (byte) ((i >> 8) & 255), (byte) ((i >> 16) & 255), (byte) ((i >> 24) & 255)};
        bos.write(bytes);
    }

    private void writeShort(ByteArrayOutputStream bos, int i) throws IOException {
        byte[] bytes = {(byte) (i & 255), (byte) ((i >> 8) & 255)};
        bos.write(bytes);
    }

    /**
     * The field order here fixes the byte layout: 12 bytes of RIFF header, 24 of fmt chunk and 8
     * of data chunk header, 44 in all.
     */
    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        writeChars(bos, this.riffId);
        writeInt(bos, this.chunkSize);
        writeChars(bos, this.waveId);
        writeChars(bos, this.fmtId);
        writeInt(bos, this.fmtChunkSize);
        writeShort(bos, this.audioFormat);
        writeShort(bos, this.numChannels);
        writeInt(bos, this.sampleRate);
        writeInt(bos, this.byteRate);
        writeShort(bos, this.blockAlign);
        writeShort(bos, this.bitsPerSample);
        writeChars(bos, this.dataId);
        writeInt(bos, this.dataSize);
        bos.flush();
        byte[] r = bos.toByteArray();
        bos.close();
        return r;
    }
}
