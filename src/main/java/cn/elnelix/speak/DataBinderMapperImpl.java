/*
 * Connects views that carry a data binding layout tag to the binding classes made for them, and
 * reports layout ids and variable names back to the data binding runtime. A layout id is first
 * turned into a dense local number by layoutIdMap, and a switch on that number picks one binding
 * class. The view's tag must exactly match the expected "layout/<name>_0" string before that class
 * is built. getLayoutId runs the other way, from a tag string to a layout id, through
 * InnerLayoutIdLookup. convertBrIdToString names variable ids through InnerBrLookup, and
 * collectDependencies adds the base adapters mapper so its layouts are covered too.
 */
package cn.elnelix.speak;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.elnelix.speak.databinding.ActAboutUsBindingImpl;
import cn.elnelix.speak.databinding.ActAccountManagerBindingImpl;
import cn.elnelix.speak.databinding.ActGuideEndBindingImpl;
import cn.elnelix.speak.databinding.ActGuideFirstBindingImpl;
import cn.elnelix.speak.databinding.ActGuideQuestionBindingImpl;
import cn.elnelix.speak.databinding.ActOnlyScanBindingImpl;
import cn.elnelix.speak.databinding.ActTestMvvmBindingImpl;
import cn.elnelix.speak.databinding.ActivityAboutBindingImpl;
import cn.elnelix.speak.databinding.ActivityLogOffBindingImpl;
import cn.elnelix.speak.databinding.ActivityLoginPhoneBindingImpl;
import cn.elnelix.speak.databinding.ActivityQuickLoginBindingImpl;
import cn.elnelix.speak.databinding.ActivitySuggestionBindingImpl;
import cn.elnelix.speak.databinding.CardTeacherLayoutBindingImpl;
import cn.elnelix.speak.databinding.DialogChatTimeDesLayoutBindingImpl;
import cn.elnelix.speak.databinding.DialogPermissionLayoutBindingImpl;
import cn.elnelix.speak.databinding.FgMainBindingImpl;
import cn.elnelix.speak.databinding.FgMainLabelListLayoutBindingImpl;
import cn.elnelix.speak.databinding.FgUserCenterBindingImpl;
import cn.elnelix.speak.databinding.ItemAboutAdapterBindingImpl;
import cn.elnelix.speak.databinding.ItemGuideHelloBindingImpl;
import cn.elnelix.speak.databinding.ItemGuideListLayoutBindingImpl;
import cn.elnelix.speak.databinding.ItemGuideTopicBindingImpl;
import cn.elnelix.speak.databinding.ItemLabelBindingImpl;
import cn.elnelix.speak.databinding.ItemMainListLayoutBindingImpl;
import cn.elnelix.speak.databinding.ItemSuggestionPicBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All of its state is static, filled by static initializers, and only read afterwards, so every
 * instance behaves the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers run from 1 to 25 with no gaps or repeats. They must stay above zero, because
   * getDataBinder treats 0 from layoutIdMap as an unknown layout.
   */
  private static final int LAYOUT_ACTABOUTUS = 1;

  private static final int LAYOUT_ACTACCOUNTMANAGER = 2;

  private static final int LAYOUT_ACTGUIDEEND = 3;

  private static final int LAYOUT_ACTGUIDEFIRST = 4;

  private static final int LAYOUT_ACTGUIDEQUESTION = 5;

  private static final int LAYOUT_ACTONLYSCAN = 6;

  private static final int LAYOUT_ACTTESTMVVM = 7;

  private static final int LAYOUT_ACTIVITYABOUT = 8;

  private static final int LAYOUT_ACTIVITYLOGOFF = 9;

  private static final int LAYOUT_ACTIVITYLOGINPHONE = 10;

  private static final int LAYOUT_ACTIVITYQUICKLOGIN = 11;

  private static final int LAYOUT_ACTIVITYSUGGESTION = 12;

  private static final int LAYOUT_CARDTEACHERLAYOUT = 13;

  private static final int LAYOUT_DIALOGCHATTIMEDESLAYOUT = 14;

  private static final int LAYOUT_DIALOGPERMISSIONLAYOUT = 15;

  private static final int LAYOUT_FGMAIN = 16;

  private static final int LAYOUT_FGMAINLABELLISTLAYOUT = 17;

  private static final int LAYOUT_FGUSERCENTER = 18;

  private static final int LAYOUT_ITEMABOUTADAPTER = 19;

  private static final int LAYOUT_ITEMGUIDEHELLO = 20;

  private static final int LAYOUT_ITEMGUIDELISTLAYOUT = 21;

  private static final int LAYOUT_ITEMGUIDETOPIC = 22;

  private static final int LAYOUT_ITEMLABEL = 23;

  private static final int LAYOUT_ITEMMAINLISTLAYOUT = 24;

  private static final int LAYOUT_ITEMSUGGESTIONPIC = 25;

  /**
   * Keyed by layout id, with the local numbers above as values. The 25 passed in only sets the
   * starting capacity.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(25);

  static {
    // Each layout has exactly one entry here, and its value must match a switch case in
    // getDataBinder. A layout that is added here without a case falls through the switch and gets
    // null.
    layoutIdMap.put(R.layout.act_about_us, LAYOUT_ACTABOUTUS);
    layoutIdMap.put(R.layout.act_account_manager, LAYOUT_ACTACCOUNTMANAGER);
    layoutIdMap.put(R.layout.act_guide_end, LAYOUT_ACTGUIDEEND);
    layoutIdMap.put(R.layout.act_guide_first, LAYOUT_ACTGUIDEFIRST);
    layoutIdMap.put(R.layout.act_guide_question, LAYOUT_ACTGUIDEQUESTION);
    layoutIdMap.put(R.layout.act_only_scan, LAYOUT_ACTONLYSCAN);
    layoutIdMap.put(R.layout.act_test_mvvm, LAYOUT_ACTTESTMVVM);
    layoutIdMap.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    layoutIdMap.put(R.layout.activity_log_off, LAYOUT_ACTIVITYLOGOFF);
    layoutIdMap.put(R.layout.activity_login_phone, LAYOUT_ACTIVITYLOGINPHONE);
    layoutIdMap.put(R.layout.activity_quick_login, LAYOUT_ACTIVITYQUICKLOGIN);
    layoutIdMap.put(R.layout.activity_suggestion, LAYOUT_ACTIVITYSUGGESTION);
    layoutIdMap.put(R.layout.card_teacher_layout, LAYOUT_CARDTEACHERLAYOUT);
    layoutIdMap.put(R.layout.dialog_chat_time_des_layout, LAYOUT_DIALOGCHATTIMEDESLAYOUT);
    layoutIdMap.put(R.layout.dialog_permission_layout, LAYOUT_DIALOGPERMISSIONLAYOUT);
    layoutIdMap.put(R.layout.fg_main, LAYOUT_FGMAIN);
    layoutIdMap.put(R.layout.fg_main_label_list_layout, LAYOUT_FGMAINLABELLISTLAYOUT);
    layoutIdMap.put(R.layout.fg_user_center, LAYOUT_FGUSERCENTER);
    layoutIdMap.put(R.layout.item_about_adapter, LAYOUT_ITEMABOUTADAPTER);
    layoutIdMap.put(R.layout.item_guide_hello, LAYOUT_ITEMGUIDEHELLO);
    layoutIdMap.put(R.layout.item_guide_list_layout, LAYOUT_ITEMGUIDELISTLAYOUT);
    layoutIdMap.put(R.layout.item_guide_topic, LAYOUT_ITEMGUIDETOPIC);
    layoutIdMap.put(R.layout.item_label, LAYOUT_ITEMLABEL);
    layoutIdMap.put(R.layout.item_main_list_layout, LAYOUT_ITEMMAINLISTLAYOUT);
    // The last of the 25 entries, so the map holds one key for each LAYOUT_ constant.
    layoutIdMap.put(R.layout.item_suggestion_pic, LAYOUT_ITEMSUGGESTIONPIC);
  }

  /**
   * The runtime also asks the returned mappers for bindings, so layouts from the base adapters
   * library can be resolved as well as this module's own.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 fits the single dependency added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the name of a variable id: 0 gives "_all", 1 gives "viewModel", 2 gives "vm". Any
   * other id is absent from the SparseArray, which yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single root view. It returns null for a layout id this module does
   * not know, and throws when the view's tag is missing or does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. Because the local numbers start at
    // 1, that 0 marks a foreign or unknown layout id.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Unknown ids skip everything below, including the tag check, and end at the final return
    // null.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws before the switch, so a missing tag and a
      // wrong tag end in different exception types.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every value stored in layoutIdMap has its own case, and each
      // case either returns a binding or throws.
      switch (localizedLayoutId) {
        case LAYOUT_ACTABOUTUS: {
          // For example, the layout id of act_about_us maps to 1, which lands here. Only the exact
          // tag "layout/act_about_us_0" passes equals, and the literal comes first in the call, so
          // a tag that is not a String simply fails to match.
          if ("layout/act_about_us_0".equals(tag)) {
            return new ActAboutUsBindingImpl(component, view);
          }
          // A wrong tag, such as one with another suffix, fails here and the message includes the
          // received tag so it can be seen.
          throw new IllegalArgumentException("The tag for act_about_us is invalid. Received: " + tag);
        }
        case LAYOUT_ACTACCOUNTMANAGER: {
          if ("layout/act_account_manager_0".equals(tag)) {
            return new ActAccountManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_account_manager is invalid. Received: " + tag);
        }
        case LAYOUT_ACTGUIDEEND: {
          if ("layout/act_guide_end_0".equals(tag)) {
            return new ActGuideEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_guide_end is invalid. Received: " + tag);
        }
        case LAYOUT_ACTGUIDEFIRST: {
          if ("layout/act_guide_first_0".equals(tag)) {
            return new ActGuideFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_guide_first is invalid. Received: " + tag);
        }
        case LAYOUT_ACTGUIDEQUESTION: {
          if ("layout/act_guide_question_0".equals(tag)) {
            return new ActGuideQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_guide_question is invalid. Received: " + tag);
        }
        case LAYOUT_ACTONLYSCAN: {
          if ("layout/act_only_scan_0".equals(tag)) {
            return new ActOnlyScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_only_scan is invalid. Received: " + tag);
        }
        case LAYOUT_ACTTESTMVVM: {
          if ("layout/act_test_mvvm_0".equals(tag)) {
            return new ActTestMvvmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_test_mvvm is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYLOGOFF: {
          if ("layout/activity_log_off_0".equals(tag)) {
            return new ActivityLogOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_off is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYLOGINPHONE: {
          if ("layout/activity_login_phone_0".equals(tag)) {
            return new ActivityLoginPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_phone is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYQUICKLOGIN: {
          if ("layout/activity_quick_login_0".equals(tag)) {
            return new ActivityQuickLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quick_login is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSUGGESTION: {
          if ("layout/activity_suggestion_0".equals(tag)) {
            return new ActivitySuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_suggestion is invalid. Received: " + tag);
        }
        case LAYOUT_CARDTEACHERLAYOUT: {
          if ("layout/card_teacher_layout_0".equals(tag)) {
            return new CardTeacherLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_teacher_layout is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGCHATTIMEDESLAYOUT: {
          if ("layout/dialog_chat_time_des_layout_0".equals(tag)) {
            return new DialogChatTimeDesLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_chat_time_des_layout is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGPERMISSIONLAYOUT: {
          if ("layout/dialog_permission_layout_0".equals(tag)) {
            return new DialogPermissionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_layout is invalid. Received: " + tag);
        }
        case LAYOUT_FGMAIN: {
          // An exact equals keeps this case apart from fg_main_label_list_layout, whose tag begins
          // with the same characters.
          if ("layout/fg_main_0".equals(tag)) {
            return new FgMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_main is invalid. Received: " + tag);
        }
        case LAYOUT_FGMAINLABELLISTLAYOUT: {
          if ("layout/fg_main_label_list_layout_0".equals(tag)) {
            return new FgMainLabelListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_main_label_list_layout is invalid. Received: " + tag);
        }
        case LAYOUT_FGUSERCENTER: {
          if ("layout/fg_user_center_0".equals(tag)) {
            return new FgUserCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_user_center is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMABOUTADAPTER: {
          if ("layout/item_about_adapter_0".equals(tag)) {
            return new ItemAboutAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_about_adapter is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMGUIDEHELLO: {
          if ("layout/item_guide_hello_0".equals(tag)) {
            return new ItemGuideHelloBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_guide_hello is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMGUIDELISTLAYOUT: {
          if ("layout/item_guide_list_layout_0".equals(tag)) {
            return new ItemGuideListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_guide_list_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMGUIDETOPIC: {
          if ("layout/item_guide_topic_0".equals(tag)) {
            return new ItemGuideTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_guide_topic is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMLABEL: {
          if ("layout/item_label_0".equals(tag)) {
            return new ItemLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_label is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMAINLISTLAYOUT: {
          if ("layout/item_main_list_layout_0".equals(tag)) {
            return new ItemMainListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_list_layout is invalid. Received: " + tag);
        }
        // Adding a layout means changing three places that must agree: a constant, a layoutIdMap
        // entry, and a case here with its tag string repeated in InnerLayoutIdLookup.
        case LAYOUT_ITEMSUGGESTIONPIC: {
          if ("layout/item_suggestion_pic_0".equals(tag)) {
            return new ItemSuggestionPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_suggestion_pic is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when the id was not in layoutIdMap, because every case either returns or
    // throws.
    return null;
  }

  /**
   * The inverse of the tag check in getDataBinder: it turns the exact tag string into its layout
   * id. It returns 0 for null or for a tag it does not know.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check keeps a null key from ever reaching the lookup. Untagged views get 0, the
    // same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The lookup is boxed, so a missing key comes back as null and not as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before the Integer is unboxed to int, so a missing key gives 0 and never
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The version for a layout that is inflated into several root views. No layout in this mapper
   * has a case for it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index exception.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // As in the single-view version, only a known layout id leads to checking the first view's
    // tag.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The first root view of a known layout must carry a tag, and a missing one throws here
        // even though no binding would be returned.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this method always returns null to its caller.
    return null;
  }

  /**
   * A nested holder class, so its table is built when the JVM first initializes this class, on the
   * first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is given the name "_all". The other two ids are the named variables that bindings
      // look up.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Holds the reverse of the tag strings checked in getDataBinder. Each key here must equal the
   * literal in the matching case, or getLayoutId and getDataBinder will disagree about that
   * layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Each tag is the layout name placed between "layout/" and "_0", mapped to that layout's id.
      sKeys.put("layout/act_about_us_0", R.layout.act_about_us);
      sKeys.put("layout/act_account_manager_0", R.layout.act_account_manager);
      sKeys.put("layout/act_guide_end_0", R.layout.act_guide_end);
      sKeys.put("layout/act_guide_first_0", R.layout.act_guide_first);
      sKeys.put("layout/act_guide_question_0", R.layout.act_guide_question);
      sKeys.put("layout/act_only_scan_0", R.layout.act_only_scan);
      sKeys.put("layout/act_test_mvvm_0", R.layout.act_test_mvvm);
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_log_off_0", R.layout.activity_log_off);
      sKeys.put("layout/activity_login_phone_0", R.layout.activity_login_phone);
      sKeys.put("layout/activity_quick_login_0", R.layout.activity_quick_login);
      sKeys.put("layout/activity_suggestion_0", R.layout.activity_suggestion);
      sKeys.put("layout/card_teacher_layout_0", R.layout.card_teacher_layout);
      sKeys.put("layout/dialog_chat_time_des_layout_0", R.layout.dialog_chat_time_des_layout);
      sKeys.put("layout/dialog_permission_layout_0", R.layout.dialog_permission_layout);
      sKeys.put("layout/fg_main_0", R.layout.fg_main);
      sKeys.put("layout/fg_main_label_list_layout_0", R.layout.fg_main_label_list_layout);
      sKeys.put("layout/fg_user_center_0", R.layout.fg_user_center);
      sKeys.put("layout/item_about_adapter_0", R.layout.item_about_adapter);
      sKeys.put("layout/item_guide_hello_0", R.layout.item_guide_hello);
      sKeys.put("layout/item_guide_list_layout_0", R.layout.item_guide_list_layout);
      sKeys.put("layout/item_guide_topic_0", R.layout.item_guide_topic);
      sKeys.put("layout/item_label_0", R.layout.item_label);
      sKeys.put("layout/item_main_list_layout_0", R.layout.item_main_list_layout);
      // The last of 25 entries, matching the size of layoutIdMap one for one.
      sKeys.put("layout/item_suggestion_pic_0", R.layout.item_suggestion_pic);
    }
  }
}
