/*
 * Typed holder for the item_life layout: a RelativeLayout root with an arrow ImageView, an icon
 * ImageView and a title TextView. inflate builds the tree without attaching it, adds it to the
 * parent only when asked, and passes the root to bind. bind looks up the three children in a fixed
 * order and builds the holder only when all three are present. Otherwise it throws
 * NullPointerException naming the first ID that was not found.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

public final class ItemLifeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemLifeArrowRight;

  @NonNull
  public final ImageView itemLifeIv;

  @NonNull
  public final TextView itemLifeTitle;

  private ItemLifeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemLifeArrowRight, @NonNull ImageView itemLifeIv,
      @NonNull TextView itemLifeTitle) {
    this.rootView = rootView;
    this.itemLifeArrowRight = itemLifeArrowRight;
    this.itemLifeIv = itemLifeIv;
    this.itemLifeTitle = itemLifeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. If attachToParent is true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLifeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to the ID just searched. For example, if
    // item_life_arrow_right is found but item_life_iv is absent, the message names item_life_iv
    // and the title is never looked up.
    missingId: {
      id = R.id.item_life_arrow_right;
      ImageView itemLifeArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (itemLifeArrowRight == null) {
        break missingId;
      }

      id = R.id.item_life_iv;
      ImageView itemLifeIv = ViewBindings.findChildViewById(rootView, id);
      if (itemLifeIv == null) {
        break missingId;
      }

      id = R.id.item_life_title;
      TextView itemLifeTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemLifeTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a RelativeLayout.
      return new ItemLifeBinding((RelativeLayout) rootView, itemLifeArrowRight, itemLifeIv,
          itemLifeTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
