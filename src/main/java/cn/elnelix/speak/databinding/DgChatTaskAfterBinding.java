/*
 * Wraps one inflated dg_chat_task_after layout and hands out seven typed views: an action bar row,
 * a rounded duration row holding a TimeChangeTextView, close and top images, a RecyclerView and a
 * rounded container named layoutAnim. Every path goes through bind, either from inflate or from a
 * caller that already has the tree. bind looks up each id in fixed order and builds the instance
 * only if none is missing, so every public field is non-null for the life of the binding. getRoot
 * returns the outer ConstraintLayout that owns them.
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
import cn.elnelix.speak.widget.TimeChangeTextView;

import net.csdn.roundview.RoundConstraintLayout;
import net.csdn.roundview.RoundLinearLayout;

public final class DgChatTaskAfterBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; a root that is not a ConstraintLayout fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.act_chat_action_bar_layout, the same id DgChatMsgSettingBinding uses. Each
   * lookup searches only its own tree, so the two bindings never share this view.
   */
  @NonNull
  public final RelativeLayout actChatActionBarLayout;

  @NonNull
  public final RoundLinearLayout actChatDurationLayout;

  /**
   * Held as TimeChangeTextView. A view with this id of another class throws ClassCastException
   * when bind assigns it.
   */
  @NonNull
  public final TimeChangeTextView actChatFreeTimeTv;

  @NonNull
  public final ImageView dgCtbCloseIv;

  @NonNull
  public final RecyclerView dgCtbRv;

  @NonNull
  public final ImageView dgCtbTopIv;

  /**
   * Held as RoundConstraintLayout. A view with R.id.layout_anim of another class throws
   * ClassCastException in bind.
   */
  @NonNull
  public final RoundConstraintLayout layoutAnim;

  private DgChatTaskAfterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actChatActionBarLayout,
      @NonNull RoundLinearLayout actChatDurationLayout,
      @NonNull TimeChangeTextView actChatFreeTimeTv, @NonNull ImageView dgCtbCloseIv,
      @NonNull RecyclerView dgCtbRv, @NonNull ImageView dgCtbTopIv,
      @NonNull RoundConstraintLayout layoutAnim) {
    this.rootView = rootView;
    this.actChatActionBarLayout = actChatActionBarLayout;
    this.actChatDurationLayout = actChatDurationLayout;
    this.actChatFreeTimeTv = actChatFreeTimeTv;
    this.dgCtbCloseIv = dgCtbCloseIv;
    this.dgCtbRv = dgCtbRv;
    this.dgCtbTopIv = dgCtbTopIv;
    this.layoutAnim = layoutAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgChatTaskAfterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root has no container layout params and stays
    // detached until the caller adds getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgChatTaskAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and parent only supplies layout params. With
    // attachToParent true, addView runs next and throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.dg_chat_task_after, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgChatTaskAfterBinding bind(@NonNull View rootView) {
    // Lives outside the labelled block so the id of the failed lookup is still there after the
    // break.
    int id;
    // Seven lookups in a fixed order; the first null breaks out. Example: if only
    // R.id.act_chat_free_time_tv is missing, the action bar and duration rows are found, the break
    // fires with that id, and the four later views are never searched.
    missingId: {
      id = R.id.act_chat_action_bar_layout;
      RelativeLayout actChatActionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actChatActionBarLayout == null) {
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

      id = R.id.dg_ctb_close_iv;
      ImageView dgCtbCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (dgCtbCloseIv == null) {
        break missingId;
      }

      id = R.id.dg_ctb_rv;
      RecyclerView dgCtbRv = ViewBindings.findChildViewById(rootView, id);
      if (dgCtbRv == null) {
        break missingId;
      }

      id = R.id.dg_ctb_top_iv;
      ImageView dgCtbTopIv = ViewBindings.findChildViewById(rootView, id);
      if (dgCtbTopIv == null) {
        break missingId;
      }

      id = R.id.layout_anim;
      RoundConstraintLayout layoutAnim = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnim == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new DgChatTaskAfterBinding((ConstraintLayout) rootView, actChatActionBarLayout,
          actChatDurationLayout, actChatFreeTimeTv, dgCtbCloseIv, dgCtbRv, dgCtbTopIv, layoutAnim);
    }
    // Reached only through a break; the missing view is reported by its resource name in a
    // NullPointerException instead of a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
