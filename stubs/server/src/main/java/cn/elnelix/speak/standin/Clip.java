/*
 * Backend stand-in (test/dev only): the audio clips it hands out, made from the text they stand for
 * the way the speech stand-in makes speech. Each letter or digit is a short soft tone whose pitch
 * follows the character, every other character a pause, so a clip's length follows its text.
 * Written as 16-bit mono PCM WAV.
 */
package cn.elnelix.speak.standin;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

final class Clip {
    static final int RATE = 8000;

    private Clip() {}

    static byte[] wav(String text) {
        int samples = 0;
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) samples += length(text.codePointAt(i));
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            int cp = text.codePointAt(i), tone = Character.isLetterOrDigit(cp) ? RATE * 16 / 100 : 0;
            double freq = 180 + (cp % 8) * 20;
            for (int s = 0; s < length(cp); s++) {
                // Sine with a triangular envelope, so each tone starts and ends softly.
                double env = s < tone ? 1 - Math.abs(2.0 * s / tone - 1) : 0;
                b.putShort((short) (6000 * env * Math.sin(2 * Math.PI * freq * s / RATE)));
            }
        }
        return b.array();
    }

    /** Samples for one character: 0.16 s tone and 0.04 s gap for a letter or digit, else a 0.15 s pause. */
    private static int length(int cp) {
        return Character.isLetterOrDigit(cp) ? RATE * 20 / 100 : RATE * 15 / 100;
    }
}
