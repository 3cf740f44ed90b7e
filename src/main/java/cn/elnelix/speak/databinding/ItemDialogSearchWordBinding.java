/*
 * Binds the item_dialog_search_word layout, whose LinearLayout root holds one required TextView
 * exposed as itemHtTipsTabAChildAttrTv. The inflate overloads create the view tree and pass it to
 * bind, which performs the single lookup and either returns the binding or throws with the missing
 * id's resource name.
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

public final class ItemDialogSearchWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemHtTipsTabAChildAttrTv;

  private ItemDialogSearchWordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemHtTipsTabAChildAttrTv) {
    this.rootView = rootView;
    this.itemHtTipsTabAChildAttrTv = itemHtTipsTabAChildAttrTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogSearchWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSearchWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent's layout params apply; an
    // attach request therefore requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_dialog_search_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogSearchWordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    // With only one child to check, the block has a single exit path: a null lookup leaves id at
    // item_ht_tips_tab_a_child_attr_tv and jumps to the throw.
    missingId: {
      id = R.id.item_ht_tips_tab_a_child_attr_tv;
      TextView itemHtTipsTabAChildAttrTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHtTipsTabAChildAttrTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type raises ClassCastException here.
      return new ItemDialogSearchWordBinding((LinearLayout) rootView, itemHtTipsTabAChildAttrTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
