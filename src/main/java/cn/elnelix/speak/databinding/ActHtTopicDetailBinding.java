/*
 * Gives typed access to the topic detail layout's root, bottom bar, two round buttons and list.
 * inflate builds the tree, and bind looks up each child by id in a fixed order. bind fails on the
 * first id it cannot find.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

import net.csdn.roundview.RoundTextView;

public final class ActHtTopicDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actHtdBottomLayout;

  @NonNull
  public final RoundTextView actHtdBtnLeftTv;

  @NonNull
  public final RoundTextView actHtdBtnRightTv;

  @NonNull
  public final RecyclerView actHtdRecyclerVv;

  private ActHtTopicDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actHtdBottomLayout, @NonNull RoundTextView actHtdBtnLeftTv,
      @NonNull RoundTextView actHtdBtnRightTv, @NonNull RecyclerView actHtdRecyclerVv) {
    this.rootView = rootView;
    this.actHtdBottomLayout = actHtdBottomLayout;
    this.actHtdBtnLeftTv = actHtdBtnLeftTv;
    this.actHtdBtnRightTv = actHtdBtnRightTv;
    this.actHtdRecyclerVv = actHtdRecyclerVv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHtTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHtTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and then adds the root by hand, so bind receives the
    // layout root and not the parent; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.act_ht_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHtTopicDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path, with id still holding
    // the id that was not found.
    missingId: {
      id = R.id.act_htd_bottom_layout;
      LinearLayout actHtdBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (actHtdBottomLayout == null) {
        break missingId;
      }

      id = R.id.act_htd_btn_left_tv;
      RoundTextView actHtdBtnLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (actHtdBtnLeftTv == null) {
        break missingId;
      }

      id = R.id.act_htd_btn_right_tv;
      RoundTextView actHtdBtnRightTv = ViewBindings.findChildViewById(rootView, id);
      if (actHtdBtnRightTv == null) {
        break missingId;
      }

      id = R.id.act_htd_recycler_vv;
      RecyclerView actHtdRecyclerVv = ViewBindings.findChildViewById(rootView, id);
      if (actHtdRecyclerVv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActHtTopicDetailBinding((ConstraintLayout) rootView, actHtdBottomLayout,
          actHtdBtnLeftTv, actHtdBtnRightTv, actHtdRecyclerVv);
    }
    // The full resource name of the missing id goes into the exception message to identify the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
