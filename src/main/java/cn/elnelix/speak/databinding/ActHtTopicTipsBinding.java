/*
 * Gives typed access to the topic tips layout's tab strip and pager. inflate hands the new tree to
 * bind, which resolves both ids or throws naming the first one missing.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.elnelix.speak.R;

import com.google.android.material.tabs.TabLayout;

public final class ActHtTopicTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout actHttTabLayout;

  @NonNull
  public final ViewPager2 actHttVp2;

  private ActHtTopicTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout actHttTabLayout, @NonNull ViewPager2 actHttVp2) {
    this.rootView = rootView;
    this.actHttTabLayout = actHttTabLayout;
    this.actHttVp2 = actHttVp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHtTopicTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHtTopicTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.act_ht_topic_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHtTopicTipsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tab layout first, then pager; on failure, id keeps whichever was tried last, and
    // the exception names it.
    missingId: {
      id = R.id.act_htt_tab_layout;
      TabLayout actHttTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (actHttTabLayout == null) {
        break missingId;
      }

      id = R.id.act_htt_vp2;
      ViewPager2 actHttVp2 = ViewBindings.findChildViewById(rootView, id);
      if (actHttVp2 == null) {
        break missingId;
      }

      return new ActHtTopicTipsBinding((ConstraintLayout) rootView, actHttTabLayout, actHttVp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
