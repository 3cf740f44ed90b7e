/*
 * Binds the act_test_audio_record layout: the result TextView actArResultTv and the press-to-talk
 * AudioSpeakerView actArSpeakBtnTv under a LinearLayout root. bind looks both up in order and
 * throws naming the first missing id.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;
import cn.elnelix.speak.widget.AudioSpeakerView;

public final class ActTestAudioRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actArResultTv;

  @NonNull
  public final AudioSpeakerView actArSpeakBtnTv;

  /**
   * Private: only bind calls it, after both lookups have succeeded.
   */
  private ActTestAudioRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actArResultTv, @NonNull AudioSpeakerView actArSpeakBtnTv) {
    this.rootView = rootView;
    this.actArResultTv = actArResultTv;
    this.actArSpeakBtnTv = actArSpeakBtnTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTestAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTestAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own root; a given parent only supplies layout
    // params, and attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.act_test_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTestAudioRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first failure: if actArResultTv is missing,
    // actArSpeakBtnTv is never looked up and the exception names act_ar_result_tv.
    missingId: {
      id = R.id.act_ar_result_tv;
      TextView actArResultTv = ViewBindings.findChildViewById(rootView, id);
      if (actArResultTv == null) {
        break missingId;
      }

      id = R.id.act_ar_speak_btn_tv;
      // The generic lookup is cast to AudioSpeakerView on assignment, so a view with this id of
      // another type throws ClassCastException instead of the missing-id exception.
      AudioSpeakerView actArSpeakBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (actArSpeakBtnTv == null) {
        break missingId;
      }

      return new ActTestAudioRecordBinding((LinearLayout) rootView, actArResultTv,
          actArSpeakBtnTv);
    }
    // id is reassigned before each lookup, so here it names the view that failed; getResourceName
    // turns it into package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
