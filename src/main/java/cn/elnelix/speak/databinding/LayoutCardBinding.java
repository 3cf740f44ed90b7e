/*
 * Binds the layout_card layout, whose root is itself a RecyclerView, so it has no children to look
 * up. inflate creates the view and passes it to bind. bind checks for null and casts. rootView and
 * rvCard then refer to the same RecyclerView.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.elnelix.speak.R;

public final class LayoutCardBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvCard;

  private LayoutCardBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvCard) {
    this.rootView = rootView;
    this.rvCard = rvCard;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and create a binding with null fields. The
    // explicit check fails early with the name of the argument instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the RecyclerView, so no id lookup can fail. A root of any other type throws
    // ClassCastException here.
    RecyclerView rvCard = (RecyclerView) rootView;

    return new LayoutCardBinding((RecyclerView) rootView, rvCard);
  }
}
