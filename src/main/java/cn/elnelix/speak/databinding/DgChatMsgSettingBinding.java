/*
 * Wraps one inflated dg_chat_msg_setting layout and gives typed access to its action bar row,
 * setting image, two inner ConstraintLayouts, close and top images and RecyclerView. Control
 * always runs from inflate into bind, or straight into bind for an existing tree. bind resolves
 * all seven ids in order and stops at the first absent one. Only after every lookup succeeds does
 * it call the private constructor, so all fields are set and non-null. getRoot returns the outer
 * ConstraintLayout that owns them all.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

public final class DgChatMsgSettingBinding implements ViewBinding {
  /**
   * Outer container passed to bind; it is cast to ConstraintLayout, so another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.act_chat_action_bar_layout, the same id DgChatTaskAfterBinding looks up. The
   * search covers only this binding's own tree, so each binding gets the view in its own tree.
   */
  @NonNull
  public final RelativeLayout actChatActionBarLayout;

  @NonNull
  public final ImageView actChatSettingIv;

  @NonNull
  public final ConstraintLayout dgCmsBodyLayout;

  @NonNull
  public final ImageView dgCmsCloseIv;

  @NonNull
  public final RecyclerView dgCmsRv;

  @NonNull
  public final ImageView dgCmsTopIv;

  @NonNull
  public final ConstraintLayout dgCmsWrapLayout;

  private DgChatMsgSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actChatActionBarLayout, @NonNull ImageView actChatSettingIv,
      @NonNull ConstraintLayout dgCmsBodyLayout, @NonNull ImageView dgCmsCloseIv,
      @NonNull RecyclerView dgCmsRv, @NonNull ImageView dgCmsTopIv,
      @NonNull ConstraintLayout dgCmsWrapLayout) {
    this.rootView = rootView;
    this.actChatActionBarLayout = actChatActionBarLayout;
    this.actChatSettingIv = actChatSettingIv;
    this.dgCmsBodyLayout = dgCmsBodyLayout;
    this.dgCmsCloseIv = dgCmsCloseIv;
    this.dgCmsRv = dgCmsRv;
    this.dgCmsTopIv = dgCmsTopIv;
    this.dgCmsWrapLayout = dgCmsWrapLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgChatMsgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false leave the root detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgChatMsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only shapes layout params. With attachToParent
    // true, addView runs next, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dg_chat_msg_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgChatMsgSettingBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the id of the failed lookup survives the break.
    int id;
    // Seven checks in a fixed order; the first null breaks out and skips the rest. Example: if the
    // view with R.id.dg_cms_rv is absent, the three earlier views are found, the break fires with
    // id = R.id.dg_cms_rv, and dg_cms_top_iv and dg_cms_wrap_layout are never searched.
    missingId: {
      id = R.id.act_chat_action_bar_layout;
      RelativeLayout actChatActionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actChatActionBarLayout == null) {
        break missingId;
      }

      id = R.id.act_chat_setting_iv;
      ImageView actChatSettingIv = ViewBindings.findChildViewById(rootView, id);
      if (actChatSettingIv == null) {
        break missingId;
      }

      id = R.id.dg_cms_body_layout;
      // The typed local fixes the expected class; a view with this id of another class fails with
      // ClassCastException here.
      ConstraintLayout dgCmsBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (dgCmsBodyLayout == null) {
        break missingId;
      }

      id = R.id.dg_cms_close_iv;
      ImageView dgCmsCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (dgCmsCloseIv == null) {
        break missingId;
      }

      id = R.id.dg_cms_rv;
      RecyclerView dgCmsRv = ViewBindings.findChildViewById(rootView, id);
      if (dgCmsRv == null) {
        break missingId;
      }

      id = R.id.dg_cms_top_iv;
      ImageView dgCmsTopIv = ViewBindings.findChildViewById(rootView, id);
      if (dgCmsTopIv == null) {
        break missingId;
      }

      id = R.id.dg_cms_wrap_layout;
      ConstraintLayout dgCmsWrapLayout = ViewBindings.findChildViewById(rootView, id);
      if (dgCmsWrapLayout == null) {
        break missingId;
      }

      // Reached only after all seven views were found.
      return new DgChatMsgSettingBinding((ConstraintLayout) rootView, actChatActionBarLayout,
          actChatSettingIv, dgCmsBodyLayout, dgCmsCloseIv, dgCmsRv, dgCmsTopIv, dgCmsWrapLayout);
    }
    // Reached only through a break; the missing view is reported by resource name in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
