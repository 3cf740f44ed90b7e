/*
 * Binds the item_tab_main layout to typed fields for a LinearLayout, an ImageView and a TextView
 * under a RelativeLayout root. inflate creates the view tree and hands its root to bind. bind
 * looks up the three children by id in order, stops at the first one that is absent and reports
 * it, and otherwise builds the holder through the private constructor. After construction the
 * fields never change, so one binding describes one inflated tree.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

public final class ItemTabMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemTabBodyLayout;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final TextView tvTab;

  /**
   * Reached only from bind, once all three lookups have returned views.
   */
  private ItemTabMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemTabBodyLayout, @NonNull ImageView ivTab, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.itemTabBodyLayout = itemTabBodyLayout;
    this.ivTab = ivTab;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, LayoutInflater returns the inflated root instead of parent, so bind gets the
    // layout's own root. Attaching is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tab_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabMainBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.item_tab_body_layout;
      LinearLayout itemTabBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTabBodyLayout == null) {
        break missingId;
      }

      id = R.id.iv_tab;
      ImageView ivTab = ViewBindings.findChildViewById(rootView, id);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root type throws ClassCastException here,
      // even after all three children were found.
      return new ItemTabMainBinding((RelativeLayout) rootView, itemTabBodyLayout, ivTab, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
