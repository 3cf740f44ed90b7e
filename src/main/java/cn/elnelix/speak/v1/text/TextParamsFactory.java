/*
 * Creates a new PrecomputedText.Params.Builder on each call, passing the given TextPaint straight
 * to the builder's constructor with nothing cached.
 */
package cn.elnelix.speak.v1.text;

import android.text.PrecomputedText;
import android.text.TextPaint;

/** Builder helper for PrecomputedText params. */
public final class TextParamsFactory {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }
}
