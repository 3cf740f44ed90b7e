/*
 * Binds the views of the item_tab_layout_by_ht_topic_tips layout to final typed fields, so callers
 * can reach flagVv and tvTab without doing their own lookups. Both inflate overloads end in bind.
 * bind finds each required child by id in a fixed order, casts the root to ConstraintLayout and
 * builds the holder. If a child is absent, bind throws a NullPointerException that names its id.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

public final class ItemTabLayoutByHtTopicTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View flagVv;

  @NonNull
  public final TextView tvTab;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private ItemTabLayoutByHtTopicTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View flagVv, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.flagVv = flagVv;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabLayoutByHtTopicTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabLayoutByHtTopicTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, which is the view bind needs.
    // parent still supplies layout parameters. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_tab_layout_by_ht_topic_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabLayoutByHtTopicTipsBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.flag_vv;
      View flagVv = ViewBindings.findChildViewById(rootView, id);
      if (flagVv == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      return new ItemTabLayoutByHtTopicTipsBinding((ConstraintLayout) rootView, flagVv, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
