/*
 * Binds the item_ht_topic_title layout to a typed holder. inflate builds the view tree without
 * attaching it, adds it to the parent when asked, and passes it to bind. bind looks up the single
 * title TextView by ID and wraps it together with the ConstraintLayout root. If that child is
 * absent, bind throws NullPointerException naming the missing resource.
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

public final class ItemHtTopicTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView htTopicItemTitleTv;

  private ItemHtTopicTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView htTopicItemTitleTv) {
    this.rootView = rootView;
    this.htTopicItemTitleTv = htTopicItemTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHtTopicTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHtTopicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root is returned rather than the parent.
    // Attachment is then done by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_ht_topic_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHtTopicTitleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that was
    // searched, so the message below can name it.
    missingId: {
      id = R.id.ht_topic_item_title_tv;
      TextView htTopicItemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (htTopicItemTitleTv == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout.
      return new ItemHtTopicTitleBinding((ConstraintLayout) rootView, htTopicItemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
