/*
 * Inflates or wraps the act_chat layout and holds direct, typed references to its eleven required
 * child views plus its ConstraintLayout root. Both inflate overloads end in bind, which looks up
 * every id once and either builds the immutable holder or throws if any view is absent, so a
 * returned instance never has a null field. Callers reach views through the public final fields
 * and the whole tree through getRoot. Nothing is shared between instances, and each bind call
 * creates fresh references to whatever tree it is given.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;
import cn.elnelix.speak.widget.ChatView;
import cn.elnelix.speak.widget.TimeChangeTextView;

import net.csdn.roundview.RoundLinearLayout;

public final class ActChatBinding implements ViewBinding {
  /**
   * The top-level view of act_chat; kept private and exposed through getRoot, which returns it
   * with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actChatActionBarLayout;

  @NonNull
  public final ImageView actChatBackIv;

  @NonNull
  public final RoundLinearLayout actChatDurationLayout;

  @NonNull
  public final TimeChangeTextView actChatFreeTimeTv;

  @NonNull
  public final View actChatMengCengVv;

  @NonNull
  public final TextView actChatSceneTv;

  @NonNull
  public final ImageView actChatSettingIv;

  @NonNull
  public final View actChatStatusBarView;

  @NonNull
  public final ImageView actChatTeacherBigIv;

  @NonNull
  public final ImageView actChatTeacherSmallIv;

  @NonNull
  public final ChatView actChatVv;

  /**
   * Private so instances come only from bind, which guarantees every argument was found before
   * construction.
   */
  private ActChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actChatActionBarLayout, @NonNull ImageView actChatBackIv,
      @NonNull RoundLinearLayout actChatDurationLayout,
      @NonNull TimeChangeTextView actChatFreeTimeTv, @NonNull View actChatMengCengVv,
      @NonNull TextView actChatSceneTv, @NonNull ImageView actChatSettingIv,
      @NonNull View actChatStatusBarView, @NonNull ImageView actChatTeacherBigIv,
      @NonNull ImageView actChatTeacherSmallIv, @NonNull ChatView actChatVv) {
    this.rootView = rootView;
    this.actChatActionBarLayout = actChatActionBarLayout;
    this.actChatBackIv = actChatBackIv;
    this.actChatDurationLayout = actChatDurationLayout;
    this.actChatFreeTimeTv = actChatFreeTimeTv;
    this.actChatMengCengVv = actChatMengCengVv;
    this.actChatSceneTv = actChatSceneTv;
    this.actChatSettingIv = actChatSettingIv;
    this.actChatStatusBarView = actChatStatusBarView;
    this.actChatTeacherBigIv = actChatTeacherBigIv;
    this.actChatTeacherSmallIv = actChatTeacherSmallIv;
    this.actChatVv = actChatVv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent: the root gets no parent layout params and is left
   * detached.
   */
  @NonNull
  public static ActChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root, while the false flag keeps
   * inflate returning the new root instead of the parent; attaching afterwards with addView keeps
   * that root for bind. When attachToParent is true, parent must be non-null, because addView is
   * called on it directly.
   */
  @NonNull
  public static ActChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChatBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break from this label skips the constructor call and falls through to the throw, with id
    // still holding the lookup that failed; lookups run in field order, so only the first absent
    // view is reported.
    missingId: {
      id = R.id.act_chat_action_bar_layout;
      LinearLayout actChatActionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actChatActionBarLayout == null) {
        break missingId;
      }

      id = R.id.act_chat_back_iv;
      ImageView actChatBackIv = ViewBindings.findChildViewById(rootView, id);
      if (actChatBackIv == null) {
        break missingId;
      }

      id = R.id.act_chat_duration_layout;
      RoundLinearLayout actChatDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (actChatDurationLayout == null) {
        break missingId;
      }

      id = R.id.act_chat_free_time_tv;
      TimeChangeTextView actChatFreeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (actChatFreeTimeTv == null) {
        break missingId;
      }

      id = R.id.act_chat_meng_ceng_vv;
      View actChatMengCengVv = ViewBindings.findChildViewById(rootView, id);
      if (actChatMengCengVv == null) {
        break missingId;
      }

      id = R.id.act_chat_scene_tv;
      TextView actChatSceneTv = ViewBindings.findChildViewById(rootView, id);
      if (actChatSceneTv == null) {
        break missingId;
      }

      id = R.id.act_chat_setting_iv;
      ImageView actChatSettingIv = ViewBindings.findChildViewById(rootView, id);
      if (actChatSettingIv == null) {
        break missingId;
      }

      id = R.id.act_chat_status_bar_view;
      View actChatStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (actChatStatusBarView == null) {
        break missingId;
      }

      id = R.id.act_chat_teacher_big_iv;
      ImageView actChatTeacherBigIv = ViewBindings.findChildViewById(rootView, id);
      if (actChatTeacherBigIv == null) {
        break missingId;
      }

      id = R.id.act_chat_teacher_small_iv;
      ImageView actChatTeacherSmallIv = ViewBindings.findChildViewById(rootView, id);
      if (actChatTeacherSmallIv == null) {
        break missingId;
      }

      id = R.id.act_chat_vv;
      ChatView actChatVv = ViewBindings.findChildViewById(rootView, id);
      if (actChatVv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the given root to be a
      // ConstraintLayout and otherwise throws ClassCastException.
      return new ActChatBinding((ConstraintLayout) rootView, actChatActionBarLayout, actChatBackIv,
          actChatDurationLayout, actChatFreeTimeTv, actChatMengCengVv, actChatSceneTv,
          actChatSettingIv, actChatStatusBarView, actChatTeacherBigIv, actChatTeacherSmallIv,
          actChatVv);
    }
    // getResourceName turns the int id into its package:type/entry form, so a missing back view
    // yields, for example, "Missing required view with ID: cn.elnelix.speak:id/act_chat_back_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
