/*
 * Maps this module's layout resources to their binding classes for Android data binding.
 * getDataBinder first turns an R.layout id into a local number from 1 to 20 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one string expected
 * for that layout and constructs the matching binding. getLayoutId does the reverse lookup, from
 * tag string to R.layout id, through InnerLayoutIdLookup, and convertBrIdToString turns the ids
 * declared in BR back into names. The layout table, the tag table and the switch cases must list
 * the same twenty layouts to stay consistent.
 */
package com.fentavia.v1.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentavia.v1.app.databinding.ActBloweBindingImpl;
import com.fentavia.v1.app.databinding.ActCustomerBindingImpl;
import com.fentavia.v1.app.databinding.ActCustomerCatcherBindingImpl;
import com.fentavia.v1.app.databinding.ActForgetBindingImpl;
import com.fentavia.v1.app.databinding.ActLoadingBindingImpl;
import com.fentavia.v1.app.databinding.ActLoginBindingImpl;
import com.fentavia.v1.app.databinding.ActModifyPwdBindingImpl;
import com.fentavia.v1.app.databinding.ActMoitorBindingImpl;
import com.fentavia.v1.app.databinding.ActMsgDatailBindingImpl;
import com.fentavia.v1.app.databinding.ActSettingBindingImpl;
import com.fentavia.v1.app.databinding.ActTrendBindingImpl;
import com.fentavia.v1.app.databinding.ActWebBindingImpl;
import com.fentavia.v1.app.databinding.ActivityMainBindingImpl;
import com.fentavia.v1.app.databinding.FragHomeBindingImpl;
import com.fentavia.v1.app.databinding.FragHomeNewBindingImpl;
import com.fentavia.v1.app.databinding.FragMessageBindingImpl;
import com.fentavia.v1.app.databinding.FragMineBindingImpl;
import com.fentavia.v1.app.databinding.FragMonitorBindingImpl;
import com.fentavia.v1.app.databinding.FragWebBindingImpl;
import com.fentavia.v1.app.databinding.LayoutToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every lookup reads only the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can mean "not one of these layouts". Each number is used both as a lookup value and as a
   * switch case label, so the values must stay unique.
   */
  private static final int LAYOUT_ACTBLOWE = 1;

  private static final int LAYOUT_ACTCUSTOMER = 2;

  private static final int LAYOUT_ACTCUSTOMERCATCHER = 3;

  private static final int LAYOUT_ACTFORGET = 4;

  private static final int LAYOUT_ACTLOADING = 5;

  private static final int LAYOUT_ACTLOGIN = 6;

  private static final int LAYOUT_ACTMODIFYPWD = 7;

  private static final int LAYOUT_ACTMOITOR = 8;

  private static final int LAYOUT_ACTMSGDATAIL = 9;

  private static final int LAYOUT_ACTSETTING = 10;

  private static final int LAYOUT_ACTTREND = 11;

  private static final int LAYOUT_ACTWEB = 12;

  private static final int LAYOUT_ACTIVITYMAIN = 13;

  private static final int LAYOUT_FRAGHOME = 14;

  private static final int LAYOUT_FRAGHOMENEW = 15;

  private static final int LAYOUT_FRAGMESSAGE = 16;

  private static final int LAYOUT_FRAGMINE = 17;

  private static final int LAYOUT_FRAGMONITOR = 18;

  private static final int LAYOUT_FRAGWEB = 19;

  private static final int LAYOUT_LAYOUTTOOLBAR = 20;

  /**
   * Keyed by R.layout id and valued by the local numbers above, sized for the twenty entries added
   * in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Adding a layout means adding an entry here, a case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup. If the entry here is missing, getDataBinder returns null for that
    // layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_blowe, LAYOUT_ACTBLOWE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_customer, LAYOUT_ACTCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_customer_catcher, LAYOUT_ACTCUSTOMERCATCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_forget, LAYOUT_ACTFORGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_loading, LAYOUT_ACTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_login, LAYOUT_ACTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_modify_pwd, LAYOUT_ACTMODIFYPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_moitor, LAYOUT_ACTMOITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_msg_datail, LAYOUT_ACTMSGDATAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_setting, LAYOUT_ACTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_trend, LAYOUT_ACTTREND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_web, LAYOUT_ACTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_home, LAYOUT_FRAGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_home_new, LAYOUT_FRAGHOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_message, LAYOUT_FRAGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_mine, LAYOUT_FRAGMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_monitor, LAYOUT_FRAGMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_web, LAYOUT_FRAGWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
  }

  /**
   * Builds the binding for a single root view. Example: R.layout.act_login maps to 6, the tag must
   * equal layout/act_login_0, and an ActLoginBindingImpl is returned. An id absent from the table
   * maps to 0 and yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key reads as 0 and skips the whole switch.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so any known layout whose view lacks a tag fails
      // with a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTBLOWE: {
          // This is an exact string match: a tag from another layout raises
          // IllegalArgumentException naming the received tag, rather than building the wrong
          // binding.
          if ("layout/act_blowe_0".equals(tag)) {
            return new ActBloweBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_blowe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCUSTOMER: {
          if ("layout/act_customer_0".equals(tag)) {
            return new ActCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCUSTOMERCATCHER: {
          if ("layout/act_customer_catcher_0".equals(tag)) {
            return new ActCustomerCatcherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_customer_catcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTFORGET: {
          if ("layout/act_forget_0".equals(tag)) {
            return new ActForgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_forget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLOADING: {
          if ("layout/act_loading_0".equals(tag)) {
            return new ActLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLOGIN: {
          if ("layout/act_login_0".equals(tag)) {
            return new ActLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMODIFYPWD: {
          if ("layout/act_modify_pwd_0".equals(tag)) {
            return new ActModifyPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_modify_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMOITOR: {
          if ("layout/act_moitor_0".equals(tag)) {
            return new ActMoitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_moitor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMSGDATAIL: {
          if ("layout/act_msg_datail_0".equals(tag)) {
            return new ActMsgDatailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_msg_datail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSETTING: {
          if ("layout/act_setting_0".equals(tag)) {
            return new ActSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTTREND: {
          if ("layout/act_trend_0".equals(tag)) {
            return new ActTrendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_trend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTWEB: {
          if ("layout/act_web_0".equals(tag)) {
            return new ActWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGHOME: {
          if ("layout/frag_home_0".equals(tag)) {
            return new FragHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGHOMENEW: {
          if ("layout/frag_home_new_0".equals(tag)) {
            return new FragHomeNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_home_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMESSAGE: {
          if ("layout/frag_message_0".equals(tag)) {
            return new FragMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMINE: {
          if ("layout/frag_mine_0".equals(tag)) {
            return new FragMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMONITOR: {
          if ("layout/frag_monitor_0".equals(tag)) {
            return new FragMonitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_monitor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGWEB: {
          if ("layout/frag_web_0".equals(tag)) {
            return new FragWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_web is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBAR: {
          if ("layout/layout_toolbar_0".equals(tag)) {
            return new LayoutToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because every known id either
    // returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Variant for layouts whose root is several views; only the first view's tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below cannot go out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of the twenty layouts has a case here, so a known id with a tagged first view still
      // ends at the null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its R.layout id. Example: layout/frag_web_0 gives
   * R.layout.frag_web. A null or unlisted tag gives 0, which matches the "not found" value of the
   * forward table.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The value is unboxed only after the null check, because unboxing the result for a missing
    // key directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a BR id; for example, 1 gives toolbarViewModel. Ids outside 0 to 2 give
   * null, because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh single-element list on each call, naming the androidx base adapters mapper as
   * this mapper's only dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the BR id-to-name table, built on first access to this nested class. Its keys 0, 1 and 2
   * must match the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "toolbarViewModel");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Kept in its own nested class so the HashMap is built only when getLayoutId first reads it.
   * Each key must equal the tag string checked in the matching getDataBinder case.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/act_blowe_0", R.layout.act_blowe);
      sKeys.put("layout/act_customer_0", R.layout.act_customer);
      sKeys.put("layout/act_customer_catcher_0", R.layout.act_customer_catcher);
      sKeys.put("layout/act_forget_0", R.layout.act_forget);
      sKeys.put("layout/act_loading_0", R.layout.act_loading);
      sKeys.put("layout/act_login_0", R.layout.act_login);
      sKeys.put("layout/act_modify_pwd_0", R.layout.act_modify_pwd);
      sKeys.put("layout/act_moitor_0", R.layout.act_moitor);
      sKeys.put("layout/act_msg_datail_0", R.layout.act_msg_datail);
      sKeys.put("layout/act_setting_0", R.layout.act_setting);
      sKeys.put("layout/act_trend_0", R.layout.act_trend);
      sKeys.put("layout/act_web_0", R.layout.act_web);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/frag_home_0", R.layout.frag_home);
      sKeys.put("layout/frag_home_new_0", R.layout.frag_home_new);
      sKeys.put("layout/frag_message_0", R.layout.frag_message);
      sKeys.put("layout/frag_mine_0", R.layout.frag_mine);
      sKeys.put("layout/frag_monitor_0", R.layout.frag_monitor);
      sKeys.put("layout/frag_web_0", R.layout.frag_web);
      sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
    }
  }
}
