/*
 * Holds the item_progress layout, exposing its RelativeLayout root twice, as rootView and as
 * itemFooterBg, plus the itemFooterImg ImageView. inflate builds the tree without attaching it,
 * optionally adds it to the parent, and passes it to bind. bind throws NullPointerException naming
 * item_footer_img when that child is missing.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

public final class ItemProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemFooterBg;

  @NonNull
  public final ImageView itemFooterImg;

  private ItemProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemFooterBg, @NonNull ImageView itemFooterImg) {
    this.rootView = rootView;
    this.itemFooterBg = itemFooterBg;
    this.itemFooterImg = itemFooterImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // itemFooterBg is the root itself, not a looked-up child, so it and getRoot return the same
      // view and no lookup can fail for it. A root that is not a RelativeLayout fails with
      // ClassCastException here, before any lookup.
      RelativeLayout itemFooterBg = (RelativeLayout) rootView;

      // This is the only lookup, so a failure always reports item_footer_img.
      id = R.id.item_footer_img;
      ImageView itemFooterImg = ViewBindings.findChildViewById(rootView, id);
      if (itemFooterImg == null) {
        break missingId;
      }

      // Both casts apply to the same view that was already cast above.
      return new ItemProgressBinding((RelativeLayout) rootView, itemFooterBg, itemFooterImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
