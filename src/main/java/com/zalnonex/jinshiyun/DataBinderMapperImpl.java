/*
 * Looks up data binding classes for this package's layouts, in both directions between Android
 * layout resource ids and the tag strings on layout root views. getDataBinder turns a resource id
 * into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag
 * equals that layout's "layout/<name>_0" string, and builds the matching binding class.
 * getLayoutId goes the other way, from tag string to resource id, through InnerLayoutIdLookup.
 * convertBrIdToString turns a numeric binding variable id into its name through InnerBrLookup. All
 * tables are filled in static initializers and only read afterwards, and collectDependencies
 * returns one further mapper from the data binding library's baseAdapters package.
 */
package com.zalnonex.jinshiyun;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.databinding.ActiviityChangePhoneBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivityAboutUsBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivityAccountBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivityAccountShareBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivityAddDeviceHintBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivityBindPhoneBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivityDeviceControlBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivityDeviceSettingAboutBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivityDeviceSettingAlarmBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivityDeviceSettingAlarmLowPowerBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivityDeviceSettingAlarmWayBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivityDeviceSettingBasicBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivityDeviceSettingRecordBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivityDeviceSettingStorageBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivityDeviceSettingsBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivityDeviceShareBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivityGroupDeviceMoveBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivityGroupEditBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivityGroupMainBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivityLimitsBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivityLoginBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivityShareManagerBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivityShareQrcodeBindingImpl;
import com.zalnonex.jinshiyun.databinding.ActivitySplashBindingImpl;
import com.zalnonex.jinshiyun.databinding.FragmentAlbumBindingImpl;
import com.zalnonex.jinshiyun.databinding.FragmentDeviceBindingImpl;
import com.zalnonex.jinshiyun.databinding.FragmentGroupDeviceBindingImpl;
import com.zalnonex.jinshiyun.databinding.FragmentMineBindingImpl;
import com.zalnonex.jinshiyun.databinding.FragmentMonitorBindingImpl;
import com.zalnonex.jinshiyun.databinding.FragmentRecordBindingImpl;
import com.zalnonex.jinshiyun.databinding.FragmentShareManagerMineBindingImpl;
import com.zalnonex.jinshiyun.databinding.LayoutDevUpdateDialogBindingImpl;
import com.zalnonex.jinshiyun.databinding.LayoutLimitsLabelBindingImpl;
import com.zalnonex.jinshiyun.databinding.LayoutUpdateDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the data binding library's DataBinderMapper. Each method answers null or 0 for a
 * layout id, tag or variable id it does not know, and throws only when a known layout arrives with
 * a missing or wrong root tag. Adding a layout here takes four matching edits: a constant, a put
 * in the static block, a switch case and an InnerLayoutIdLookup entry.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 34, one per layout. Zero is left unused on purpose, because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as "not one of
   * ours".
   */
  private static final int LAYOUT_ACTIVIITYCHANGEPHONE = 1;

  private static final int LAYOUT_ACTIVITYABOUTUS = 2;

  private static final int LAYOUT_ACTIVITYACCOUNT = 3;

  private static final int LAYOUT_ACTIVITYACCOUNTSHARE = 4;

  private static final int LAYOUT_ACTIVITYADDDEVICEHINT = 5;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 6;

  private static final int LAYOUT_ACTIVITYDEVICECONTROL = 7;

  private static final int LAYOUT_ACTIVITYDEVICESETTINGABOUT = 8;

  private static final int LAYOUT_ACTIVITYDEVICESETTINGALARM = 9;

  private static final int LAYOUT_ACTIVITYDEVICESETTINGALARMLOWPOWER = 10;

  private static final int LAYOUT_ACTIVITYDEVICESETTINGALARMWAY = 11;

  private static final int LAYOUT_ACTIVITYDEVICESETTINGBASIC = 12;

  private static final int LAYOUT_ACTIVITYDEVICESETTINGRECORD = 13;

  /**
   * Only distinctness and positivity matter for these numbers, so declaring 15 before 14 changes
   * nothing; the switch matches by value, not by declaration order.
   */
  private static final int LAYOUT_ACTIVITYDEVICESETTINGS = 15;

  private static final int LAYOUT_ACTIVITYDEVICESETTINGSTORAGE = 14;

  private static final int LAYOUT_ACTIVITYDEVICESHARE = 16;

  private static final int LAYOUT_ACTIVITYGROUPDEVICEMOVE = 17;

  private static final int LAYOUT_ACTIVITYGROUPEDIT = 18;

  private static final int LAYOUT_ACTIVITYGROUPMAIN = 19;

  private static final int LAYOUT_ACTIVITYLIMITS = 20;

  private static final int LAYOUT_ACTIVITYLOGIN = 21;

  private static final int LAYOUT_ACTIVITYSHAREMANAGER = 22;

  private static final int LAYOUT_ACTIVITYSHAREQRCODE = 23;

  private static final int LAYOUT_ACTIVITYSPLASH = 24;

  private static final int LAYOUT_FRAGMENTALBUM = 25;

  private static final int LAYOUT_FRAGMENTDEVICE = 26;

  private static final int LAYOUT_FRAGMENTGROUPDEVICE = 27;

  private static final int LAYOUT_FRAGMENTMINE = 28;

  private static final int LAYOUT_FRAGMENTMONITOR = 29;

  private static final int LAYOUT_FRAGMENTRECORD = 30;

  private static final int LAYOUT_FRAGMENTSHAREMANAGERMINE = 31;

  private static final int LAYOUT_LAYOUTDEVUPDATEDIALOG = 32;

  private static final int LAYOUT_LAYOUTLIMITSLABEL = 33;

  private static final int LAYOUT_LAYOUTUPDATEDIALOG = 34;

  /**
   * Maps each R.layout resource id to its local number, sized for the 34 entries put below. A
   * resource id that was never put reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Runs once when the class is initialised, so every lookup in getDataBinder sees all 34
    // entries. A layout left out here is never matched by the switch, even if it has a case, and
    // getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activiity_change_phone, LAYOUT_ACTIVIITYCHANGEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_share, LAYOUT_ACTIVITYACCOUNTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device_hint, LAYOUT_ACTIVITYADDDEVICEHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_control, LAYOUT_ACTIVITYDEVICECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_setting_about, LAYOUT_ACTIVITYDEVICESETTINGABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_setting_alarm, LAYOUT_ACTIVITYDEVICESETTINGALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_setting_alarm_low_power, LAYOUT_ACTIVITYDEVICESETTINGALARMLOWPOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_setting_alarm_way, LAYOUT_ACTIVITYDEVICESETTINGALARMWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_setting_basic, LAYOUT_ACTIVITYDEVICESETTINGBASIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_setting_record, LAYOUT_ACTIVITYDEVICESETTINGRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_setting_storage, LAYOUT_ACTIVITYDEVICESETTINGSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_settings, LAYOUT_ACTIVITYDEVICESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_share, LAYOUT_ACTIVITYDEVICESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_device_move, LAYOUT_ACTIVITYGROUPDEVICEMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_edit, LAYOUT_ACTIVITYGROUPEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_main, LAYOUT_ACTIVITYGROUPMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_limits, LAYOUT_ACTIVITYLIMITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_manager, LAYOUT_ACTIVITYSHAREMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_qrcode, LAYOUT_ACTIVITYSHAREQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album, LAYOUT_FRAGMENTALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device, LAYOUT_FRAGMENTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_device, LAYOUT_FRAGMENTGROUPDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monitor, LAYOUT_FRAGMENTMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record, LAYOUT_FRAGMENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_manager_mine, LAYOUT_FRAGMENTSHAREMANAGERMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dev_update_dialog, LAYOUT_LAYOUTDEVUPDATEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_limits_label, LAYOUT_LAYOUTLIMITSLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_update_dialog, LAYOUT_LAYOUTUPDATEDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from outside this table gives 0 here, for example a layout handled by the
    // dependency mapper returned from collectDependencies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip the tag check entirely and fall through to the null return, so the
    // caller can try other mappers instead of getting an exception.
    if(localizedLayoutId > 0) {
      // The root view's tag is the only proof of which layout variant was inflated, so it is read
      // before the switch and reused by every case.
      final Object tag = view.getTag();
      // For a layout this mapper owns, a missing tag is treated as an error rather than as "not
      // ours", and a RuntimeException is thrown.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 34 has a case below, and each case either returns a new
      // binding or throws. The switch therefore never completes normally for a known layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVIITYCHANGEPHONE: {
          // Worked case: the resource id for activiity_change_phone maps to 1, so the tag must
          // equal exactly "layout/activiity_change_phone_0". Calling equals on the string literal
          // means a tag of any other type, or a string with another suffix, simply fails the test
          // instead of throwing a ClassCastException.
          if ("layout/activiity_change_phone_0".equals(tag)) {
            return new ActiviityChangePhoneBindingImpl(component, view);
          }
          // Reached when the tag exists but names a different layout or variant. The exception
          // message carries the received tag for diagnosis.
          throw new IllegalArgumentException("The tag for activiity_change_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYABOUTUS: {
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNT: {
          if ("layout/activity_account_0".equals(tag)) {
            return new ActivityAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTSHARE: {
          if ("layout/activity_account_share_0".equals(tag)) {
            return new ActivityAccountShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDDEVICEHINT: {
          if ("layout/activity_add_device_hint_0".equals(tag)) {
            return new ActivityAddDeviceHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_device_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDPHONE: {
          if ("layout/activity_bind_phone_0".equals(tag)) {
            return new ActivityBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICECONTROL: {
          if ("layout/activity_device_control_0".equals(tag)) {
            return new ActivityDeviceControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESETTINGABOUT: {
          if ("layout/activity_device_setting_about_0".equals(tag)) {
            return new ActivityDeviceSettingAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setting_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESETTINGALARM: {
          if ("layout/activity_device_setting_alarm_0".equals(tag)) {
            return new ActivityDeviceSettingAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setting_alarm is invalid. Received: " + tag);
        }
        // Each case follows the same pattern: compare the tag with the one literal for its layout,
        // then construct that layout's binding class with the given component and root view.
        case  LAYOUT_ACTIVITYDEVICESETTINGALARMLOWPOWER: {
          if ("layout/activity_device_setting_alarm_low_power_0".equals(tag)) {
            return new ActivityDeviceSettingAlarmLowPowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setting_alarm_low_power is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESETTINGALARMWAY: {
          if ("layout/activity_device_setting_alarm_way_0".equals(tag)) {
            return new ActivityDeviceSettingAlarmWayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setting_alarm_way is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESETTINGBASIC: {
          if ("layout/activity_device_setting_basic_0".equals(tag)) {
            return new ActivityDeviceSettingBasicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setting_basic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESETTINGRECORD: {
          if ("layout/activity_device_setting_record_0".equals(tag)) {
            return new ActivityDeviceSettingRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setting_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESETTINGSTORAGE: {
          if ("layout/activity_device_setting_storage_0".equals(tag)) {
            return new ActivityDeviceSettingStorageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setting_storage is invalid. Received: " + tag);
        }
        // The settings layout uses local number 15 and storage uses 14. The case labels refer to
        // the constants, so the pairing stays right whatever the numeric values are.
        case  LAYOUT_ACTIVITYDEVICESETTINGS: {
          if ("layout/activity_device_settings_0".equals(tag)) {
            return new ActivityDeviceSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESHARE: {
          if ("layout/activity_device_share_0".equals(tag)) {
            return new ActivityDeviceShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPDEVICEMOVE: {
          if ("layout/activity_group_device_move_0".equals(tag)) {
            return new ActivityGroupDeviceMoveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_device_move is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPEDIT: {
          if ("layout/activity_group_edit_0".equals(tag)) {
            return new ActivityGroupEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPMAIN: {
          if ("layout/activity_group_main_0".equals(tag)) {
            return new ActivityGroupMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIMITS: {
          if ("layout/activity_limits_0".equals(tag)) {
            return new ActivityLimitsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_limits is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREMANAGER: {
          if ("layout/activity_share_manager_0".equals(tag)) {
            return new ActivityShareManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREQRCODE: {
          if ("layout/activity_share_qrcode_0".equals(tag)) {
            return new ActivityShareQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // The fragment layouts follow the same check-then-construct pattern as the activity
        // layouts above, with tags of the form "layout/fragment_<name>_0".
        case  LAYOUT_FRAGMENTALBUM: {
          if ("layout/fragment_album_0".equals(tag)) {
            return new FragmentAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICE: {
          if ("layout/fragment_device_0".equals(tag)) {
            return new FragmentDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUPDEVICE: {
          if ("layout/fragment_group_device_0".equals(tag)) {
            return new FragmentGroupDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONITOR: {
          if ("layout/fragment_monitor_0".equals(tag)) {
            return new FragmentMonitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monitor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORD: {
          if ("layout/fragment_record_0".equals(tag)) {
            return new FragmentRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREMANAGERMINE: {
          if ("layout/fragment_share_manager_mine_0".equals(tag)) {
            return new FragmentShareManagerMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_manager_mine is invalid. Received: " + tag);
        }
        // The dialog and label layouts under the layout_ prefix are handled the same way. The
        // repeated prefix in their tags, for example "layout/layout_dev_update_dialog_0", comes
        // from the file names themselves.
        case  LAYOUT_LAYOUTDEVUPDATEDIALOG: {
          if ("layout/layout_dev_update_dialog_0".equals(tag)) {
            return new LayoutDevUpdateDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dev_update_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIMITSLABEL: {
          if ("layout/layout_limits_label_0".equals(tag)) {
            return new LayoutLimitsLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_limits_label is invalid. Received: " + tag);
        }
        // Last case, local number 34; any new layout numbered after it needs its own case here
        // too.
        case  LAYOUT_LAYOUTUPDATEDIALOG: {
          if ("layout/layout_update_dialog_0".equals(tag)) {
            return new LayoutUpdateDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_update_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Because every known local number returns or throws inside the switch, this line is reached
    // only when the lookup gave 0, meaning the layout id is unknown to this mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Overload for a layout inflated into several root views. A null or empty array returns null
    // before any lookup, so views[0] below is always in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id to local-number translation as the single-view overload; 0 again
    // means the layout is not one of ours.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a known layout; a missing tag throws,
      // just as in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this overload that does not throw ends here with null; no binding class
    // is constructed from a view array in this mapper.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag cannot be a HashMap key lookup target here, so it maps straight to 0, the same
    // answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Inverse of the tag checks in getDataBinder. For example, "layout/fragment_mine_0" gives
    // R.layout.fragment_mine, while "layout/fragment_mine_1" or any untracked string gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing; unboxing a missing entry would throw a
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key. So 1 gives "click", 2 gives "viewModel" and
    // any id outside 0 to 2 gives null, which is passed straight back to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Builds a fresh mapper instance on each call rather than caching one. That mapper answers for
    // the layouts and variable ids of the library's baseAdapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable-id to name table in its own static nested class. Java initialises such a
   * class only on first use of sKeys, so the table is filled on the first convertBrIdToString call
   * rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the three entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is "_all" and ids 1 and 2 name the click and viewModel variables. The numbers must
      // match the ids the binding classes use for these variables, or convertBrIdToString returns
      // the wrong name.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Tag-string to resource-id table, read only by getLayoutId and filled on first access like
   * InnerBrLookup. Each key must match the literal compared in the corresponding getDataBinder
   * case, or the two directions disagree about the same layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity 34 up to a 64-slot table with a resize threshold of 48
     * at the default 0.75 load factor, so the 34 puts below never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // One entry per layout, 34 in all, always with the "layout/" prefix and the "_0" suffix that
      // the root-view tags carry.
      sKeys.put("layout/activiity_change_phone_0", R.layout.activiity_change_phone);
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_account_0", R.layout.activity_account);
      sKeys.put("layout/activity_account_share_0", R.layout.activity_account_share);
      sKeys.put("layout/activity_add_device_hint_0", R.layout.activity_add_device_hint);
      sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
      sKeys.put("layout/activity_device_control_0", R.layout.activity_device_control);
      sKeys.put("layout/activity_device_setting_about_0", R.layout.activity_device_setting_about);
      sKeys.put("layout/activity_device_setting_alarm_0", R.layout.activity_device_setting_alarm);
      sKeys.put("layout/activity_device_setting_alarm_low_power_0", R.layout.activity_device_setting_alarm_low_power);
      sKeys.put("layout/activity_device_setting_alarm_way_0", R.layout.activity_device_setting_alarm_way);
      sKeys.put("layout/activity_device_setting_basic_0", R.layout.activity_device_setting_basic);
      sKeys.put("layout/activity_device_setting_record_0", R.layout.activity_device_setting_record);
      sKeys.put("layout/activity_device_setting_storage_0", R.layout.activity_device_setting_storage);
      sKeys.put("layout/activity_device_settings_0", R.layout.activity_device_settings);
      sKeys.put("layout/activity_device_share_0", R.layout.activity_device_share);
      sKeys.put("layout/activity_group_device_move_0", R.layout.activity_group_device_move);
      sKeys.put("layout/activity_group_edit_0", R.layout.activity_group_edit);
      sKeys.put("layout/activity_group_main_0", R.layout.activity_group_main);
      sKeys.put("layout/activity_limits_0", R.layout.activity_limits);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_share_manager_0", R.layout.activity_share_manager);
      sKeys.put("layout/activity_share_qrcode_0", R.layout.activity_share_qrcode);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/fragment_album_0", R.layout.fragment_album);
      sKeys.put("layout/fragment_device_0", R.layout.fragment_device);
      sKeys.put("layout/fragment_group_device_0", R.layout.fragment_group_device);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_monitor_0", R.layout.fragment_monitor);
      sKeys.put("layout/fragment_record_0", R.layout.fragment_record);
      sKeys.put("layout/fragment_share_manager_mine_0", R.layout.fragment_share_manager_mine);
      sKeys.put("layout/layout_dev_update_dialog_0", R.layout.layout_dev_update_dialog);
      sKeys.put("layout/layout_limits_label_0", R.layout.layout_limits_label);
      sKeys.put("layout/layout_update_dialog_0", R.layout.layout_update_dialog);
    }
  }
}
