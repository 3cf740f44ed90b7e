/*
 * Wraps the fg_ht_topic_tips_tab_pub layout, whose root holds one required RecyclerView, and
 * exposes that RecyclerView as a typed field. Both inflate overloads produce the view tree and
 * pass it to bind, and bind alone works on an existing view. The root here is a LinearLayout, so
 * getRoot returns and bind casts to that type.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

public final class FgHtTopicTipsTabPubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fgHtTopicTipsTabPubRv;

  private FgHtTopicTipsTabPubBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fgHtTopicTipsTabPubRv) {
    this.rootView = rootView;
    this.fgHtTopicTipsTabPubRv = fgHtTopicTipsTabPubRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgHtTopicTipsTabPubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgHtTopicTipsTabPubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only the root's layout params; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fg_ht_topic_tips_tab_pub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgHtTopicTipsTabPubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the lookup fails, id is left holding this ID, and the code after the block turns it
      // into the name shown in the exception.
      id = R.id.fg_ht_topic_tips_tab_pub_rv;
      RecyclerView fgHtTopicTipsTabPubRv = ViewBindings.findChildViewById(rootView, id);
      if (fgHtTopicTipsTabPubRv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FgHtTopicTipsTabPubBinding((LinearLayout) rootView, fgHtTopicTipsTabPubRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
