/*
 * Binds the root and the three required children of the item_dg_chat_msg_setting layout (a body
 * layout and two text views) to final fields. inflate builds the tree, and bind finds and checks
 * each id before constructing the binding.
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

import net.csdn.roundview.RoundTextView;

public final class ItemDgChatMsgSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a ConstraintLayout because bind casts the given view to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemDgCmsBodyLayout;

  @NonNull
  public final RoundTextView itemDgCmsNumTextTv;

  @NonNull
  public final TextView itemDgCmsTitleTv;

  private ItemDgChatMsgSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemDgCmsBodyLayout, @NonNull RoundTextView itemDgCmsNumTextTv,
      @NonNull TextView itemDgCmsTitleTv) {
    this.rootView = rootView;
    this.itemDgCmsBodyLayout = itemDgCmsBodyLayout;
    this.itemDgCmsNumTextTv = itemDgCmsNumTextTv;
    this.itemDgCmsTitleTv = itemDgCmsTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDgChatMsgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDgChatMsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the layout root is returned rather than parent. addView below
    // does the attaching when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dg_chat_msg_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDgChatMsgSettingBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and reaches the throw, with id set to the lookup
    // that failed.
    missingId: {
      id = R.id.item_dg_cms_body_layout;
      ConstraintLayout itemDgCmsBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemDgCmsBodyLayout == null) {
        break missingId;
      }

      id = R.id.item_dg_cms_num_text_tv;
      RoundTextView itemDgCmsNumTextTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDgCmsNumTextTv == null) {
        break missingId;
      }

      id = R.id.item_dg_cms_title_tv;
      TextView itemDgCmsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDgCmsTitleTv == null) {
        break missingId;
      }

      // All three children were found. The cast is the last check and throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemDgChatMsgSettingBinding((ConstraintLayout) rootView, itemDgCmsBodyLayout,
          itemDgCmsNumTextTv, itemDgCmsTitleTv);
    }
    // Example: if only item_dg_cms_title_tv is absent, the first two lookups pass and the message
    // names that third id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
