/*
 * Turns an inflated layout's root view into the data-binding object for that layout. A static
 * table first turns the platform layout resource id into a small local index. getDataBinder then
 * checks the root view's tag and splits the index into bands of fifty, and createBinding or an
 * inline switch picks the binding class from the exact tag string. The tag names the resource
 * folder, so a wide or wide-landscape copy of a layout can yield a different class from the plain
 * copy. Some branches build the binding by hand from the array that mapBindings returns, while
 * collectDependencies hands the runtime one further mapper to consult.
 */
package com.obvovan.mfc.ralvirex;

import androidx.viewbinding.ViewBindings;

import com.obvovan.mfc.ralvirex.databinding.LayoutUserConfirmLcdBindingSw600dpImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutUserConfirmLcdBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityDeviceSelectionCheckFwBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutCheckFwProgressBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutCheckFwResultBindingSw600dpImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutCheckFwResultBindingImpl;

import com.obvovan.mfc.ralvirex.databinding.LayoutItemAccessPointBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutItemFeedbackBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutItemHomeCustomizeBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutItemImageResourceBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutItemLicenseInfoBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutItemRegionBindingImpl;
import app.databinding.ScanImageBindingImpl;
import app.databinding.ScanPreviewBindingImpl;
import app.databinding.ScanPreviewItemBindingImpl;
import app.databinding.ScanPreviewCompactBinding;
import app.databinding.ScanPreviewSettingsBinding;
import app.databinding.ScanPreviewSettingsItemBindingImpl;
import app.databinding.BasketInDataBinding;
import com.obvovan.mfc.ralvirex.databinding.LayoutBasketInBindingImpl;
import app.databinding.RadioTextBinding;
import app.databinding.ConfirmPasswordBindingImpl;
import app.databinding.DashboardBindingImpl;
import app.databinding.DeviceAllSettingBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityDeviceFirmwareUpdateBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityDeviceOptinBindingImpl;
import app.databinding.ExplainNotificationBindingImpl;
import app.databinding.FullScreenMessageBindingImpl;
import app.databinding.ScrollContentBindingImpl;
import app.databinding.InfoAppVersionBindingImpl;
import app.databinding.SimpleBindingImpl;
import app.databinding.BaseStateBindingImpl;
import app.databinding.InfoChinaThirdPartyBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityInfoFeedbackBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityInfoLicenseBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityInfoMobileConfigBindingImpl;
import app.databinding.OpenSesameSettingBinding;
import app.databinding.SingleViewBinding;
import com.obvovan.mfc.ralvirex.databinding.ActivityInfoPrivacyPolicyBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityInfoRegionBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityInfoReleaseNoteBindingImpl;
import app.databinding.BottomNavigationBinding;
import app.databinding.MessageConfigBindingImpl;
import app.databinding.DualLayoutBindingImpl;
import app.databinding.OnBoardingBindingImpl;
import app.databinding.OnBoardingBindingSw600dpImpl;
import app.databinding.OnBoardingBindingSw600dpLandImpl;
import app.databinding.PrintHeadCheckBindingImpl;
import app.databinding.EmptyBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityRemoteLoginAcitivtyBindingImpl;
import app.databinding.SendTimeBindingImpl;
import app.databinding.SendTimeBindingSw600dpImpl;
import app.databinding.SingleButtonBinding;
import com.obvovan.mfc.ralvirex.databinding.FragmentPrintHistoryBindingImpl;
import app.databinding.ScrollOptionBinding;
import app.databinding.ScanSettingsBinding;
import com.obvovan.mfc.ralvirex.databinding.LayoutActivationCompletedLcdBindingSw600dpImpl;
import app.databinding.ActivationCompletedLedBinding;
import com.obvovan.mfc.ralvirex.databinding.LayoutActivationCompletedLedBindingSw600dpImpl;
import app.databinding.ScrollButtonBinding;
import app.databinding.CheckBoxBindingImpl;
import app.databinding.CheckBoxListener;
import app.databinding.CompleteSetupDialogBindingImpl;
import app.databinding.ConnectSetupApConnectingBindingImpl;
import app.databinding.LayoutVisibilityBinding;
import app.databinding.SpecialFirmUpdateBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutItemModelBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutMachineActivationBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutMachineActivationBindingSw600dpImpl;
import app.databinding.ProgressIconsBinding;
import app.databinding.InfoPrivacyPolicyBindingImpl;
import app.databinding.BooleanVisibilityBinding;
import app.databinding.LayoutUserConfirm1lineEllBindingImpl;
import app.databinding.AnimatedScrollBinding;
import app.databinding.BooleanBindingImpl;
import app.databinding.ScrollVisibilityBindingImpl;
import app.databinding.AnimatedPanelBindingImpl;
import app.databinding.ScrollAnimatedBindingImpl;
import app.databinding.LayoutUserConfirmLedEslBindingImpl;
import app.databinding.LayoutUserConfirmLedEslSw600dpBinding;
import com.obvovan.mfc.ralvirex.databinding.LayoutUserConfirmLedHtCnBindingImpl;
import app.databinding.LayoutUserConfirmLedHtCnSw600dpBinding;
import app.databinding.LayoutUserConfirmLineBindingImpl;
import app.databinding.ScrollLottieBinding;
import app.databinding.LayoutUserConfirmOldledBindingImpl;
import app.databinding.ScrollProgressBinding;
import app.databinding.LayoutUserConfirmTpBindingImpl;
import app.databinding.ScrollAnimationBinding;
import com.obvovan.mfc.ralvirex.databinding.LayoutItemReleaseNoteBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutItemDeviceBindingImpl;
import app.databinding.InfoAppLogBindingImpl;
import app.databinding.SwitchCheckedListener;
import app.databinding.TeaserOfBplusServiceBindingImpl;
import app.databinding.EntryBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityHeadCleaningBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityNfcMainBindingImpl;
import app.databinding.PrintPageRangeBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutPrintPageRangeItemBindingImpl;
import app.databinding.DeviceP2pSearchBindingImpl;
import app.databinding.DeviceSearchBinding;
import app.databinding.HomeCustomizeBindingImpl;
import app.databinding.ServicePrepareBindingImpl;
import app.databinding.BaseBooleanBinding;
import app.databinding.SpecialFirmUpdateBinding;
import app.databinding.ToggleButtonsBinding;
import app.databinding.ToggleButtonBinding;
import app.databinding.ChangePasswordBindingImpl;
import app.databinding.ChangePasswordBindingSw600dpImpl;
import app.databinding.ChangePasswordBindingSw600dpLandImpl;
import app.databinding.ShowAppQsgBindingImpl;
import app.databinding.ShowAppQsgBindingSw600dpImpl;
import app.databinding.FirmwareUpdateBindingImpl;
import app.databinding.FirmwareUpdateBindingSw600dpImpl;
import app.databinding.PrintSettingsBindingImpl;
import app.databinding.PrintSettingItemBinding;
import app.databinding.LinkToServiceSiteBindingImpl;
import app.databinding.RemoteGuidanceBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityRemoteNotificationBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityRemoteNotificationBindingSw600dpImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityRemoteScanSettingBindingImpl;
import app.databinding.RemoteSettingBindingImpl;
import app.databinding.NfcPrintPreviewBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutNfcPrintPreviewItemBindingImpl;
import app.databinding.SetupNoSupportHelpBindingImpl;
import app.databinding.SetupNoSupportHelpBindingSw600dpImpl;
import app.databinding.PrintExcelSelectBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutPrintExcelSheetItemBindingImpl;
import app.databinding.FirmwareAutoUpdateBindingImpl;
import app.databinding.ScanBoxConfigBindingImpl;
import app.databinding.ServiceSetupBindingImpl;
import app.databinding.DeviceManualSearchBindingImpl;
import app.databinding.InformationBindingImpl;
import app.databinding.MessageItemBinding;
import app.databinding.HomeBindingImpl;
import app.databinding.MessageListBinding;
import app.databinding.FirstSetupBindingImpl;
import app.databinding.FirstSetupBindingSw600dpImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityDeviceSetupGuidanceBindingSw600dpImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityDeviceSetupGuidanceBindingImpl;
import app.databinding.ChangeEwsPasswordBindingImpl;
import app.databinding.CopyViewBinding;
import app.databinding.PrintPreviewBindingImpl;
import app.databinding.ScanOptionsBinding;
import app.databinding.CopyOptionBinding;
import app.databinding.ScanActionBinding;
import app.databinding.PrintPreviewItemBindingImpl;
import app.databinding.PrintPreviewItemBindingSw600dpLandImpl;
import app.databinding.ScanResultBinding;
import com.obvovan.mfc.ralvirex.databinding.ActivityDeviceCompleteSetupBindingImpl;
import app.databinding.DeviceSwitchBindingImpl;
import app.databinding.DeviceItemBinding;
import app.databinding.DeviceSettingBindingImpl;
import app.databinding.PrideLiaServiceBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityBenefitOfSuppliesServiceBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityDeviceMaintenanceBindingImpl;
import app.databinding.SelectApBindingImpl;
import app.databinding.InputApBindingImpl;
import app.databinding.InputPasswordBindingSw600dpImpl;
import app.databinding.InputPasswordBindingImpl;
import app.databinding.SelectSetupRecyclerBinding;
import app.databinding.SelectSetupTextListener;
import app.databinding.SelectSetupLayoutBinding;
import app.databinding.SetupDeviceScrollBinding;
import app.databinding.SetupDeviceFrameBinding;
import app.databinding.SetupHelpBindingImpl;
import app.databinding.SetupHelpBindingSw600dpImpl;
import app.databinding.SetupResultBindingImpl;
import app.databinding.SetupResultBindingSw600dpImpl;
import app.databinding.StartSetupModeBindingImpl;
import app.databinding.StartSetupModeBindingSw600dpImpl;
import app.databinding.ConnectSetupApBinding2;
import app.databinding.ConnectSetupApBindingSw600dpImpl;
import app.databinding.SelectSetupModelItemBinding;
import app.databinding.ImageEditBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.obvovan.mfc.ralvirex.view.device.MiniSupplyLevelBarView;
import com.obvovan.mfc.ralvirex.view.device.SupplyLevelBarView;
import com.obvovan.mfc.ralvirex.view.onBoarding.OnBoardingPageIndicatorView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves a layout resource id to the binding class generated for that layout. Each layout
 * handled here must be inflated with a root tag that matches exactly one of the strings checked
 * for it. For most layouts that is "layout/<name>_0". Some also have "layout-sw600dp/..." or
 * "layout-sw600dp-land/..." forms, and each form builds its own class. A known layout with any
 * other tag throws IllegalArgumentException. A layout id missing from layoutIds gives null.
 * The branches of layouts whose binding classes are still pending wait, unchanged, in
 * src/pending's DataBinderMapperImplWaiting; until one moves back here its layout gives null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local layout index (1..138).
  public static final SparseIntArray layoutIds = new SparseIntArray(139);

  static {
    // Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and
    // getDataBinder reads 0 as "not handled here". An entry mapped to 0 would be skipped without
    // any error. Each index has to match a case label in createBinding or getDataBinder, since the
    // index alone picks the switch and the case that runs. The indexes run 1..139 with no gaps.
    // The 138 passed to the constructor is only an initial capacity, and the array grows if more
    // entries are added. A new layout can take the next free index, but see the grouping rule in
    // getDataBinder before going past 150.
    layoutIds.put(R.layout.activity_basket_in, 1);
    // Entries up to 131 follow the layout names in alphabetical order and are numbered in that
    // order. createBinding and getDataBinder switch on the number, not on where a line sits in
    // this block. Moving a line therefore changes nothing, but changing a number sends that layout
    // to a different case label, or to none.
    layoutIds.put(R.layout.activity_benefit_of_charge_service, 2);
    layoutIds.put(R.layout.activity_benefit_of_supplies_service, 3);
    layoutIds.put(R.layout.activity_cartridge_count_setting, 4);
    layoutIds.put(R.layout.activity_change_ews_password, 5);
    layoutIds.put(R.layout.activity_change_password, 6);
    layoutIds.put(R.layout.activity_confirm_password, 7);
    layoutIds.put(R.layout.activity_connect_setup_ap, 8);
    layoutIds.put(R.layout.activity_copy, 9);
    layoutIds.put(R.layout.activity_dashboard, 10);
    layoutIds.put(R.layout.activity_device_all_setting, 11);
    layoutIds.put(R.layout.activity_device_complete_setup, 12);
    layoutIds.put(R.layout.activity_device_firmware_update, 13);
    layoutIds.put(R.layout.activity_device_maintenance, 14);
    layoutIds.put(R.layout.activity_device_manual_search, 15);
    layoutIds.put(R.layout.activity_device_optin, 16);
    layoutIds.put(R.layout.activity_device_p2p_search, 17);
    layoutIds.put(R.layout.activity_device_search, 18);
    layoutIds.put(R.layout.activity_device_setting, 19);
    layoutIds.put(R.layout.activity_device_switch, 20);
    layoutIds.put(R.layout.activity_edit, 21);
    layoutIds.put(R.layout.activity_entry, 22);
    layoutIds.put(R.layout.activity_explain_notification, 23);
    layoutIds.put(R.layout.activity_firmware_auto_update, 24);
    layoutIds.put(R.layout.activity_firmware_update, 25);
    layoutIds.put(R.layout.activity_first_setup, 26);
    layoutIds.put(R.layout.activity_full_screen_message, 27);
    layoutIds.put(R.layout.activity_head_cleaning, 28);
    layoutIds.put(R.layout.activity_home_customize, 29);
    layoutIds.put(R.layout.activity_home_eula, 30);
    layoutIds.put(R.layout.activity_info_app_log, 31);
    layoutIds.put(R.layout.activity_info_app_version, 32);
    layoutIds.put(R.layout.activity_info_china_child, 33);
    layoutIds.put(R.layout.activity_info_china_oversea, 34);
    layoutIds.put(R.layout.activity_info_china_third_party, 35);
    layoutIds.put(R.layout.activity_info_feedback, 36);
    layoutIds.put(R.layout.activity_info_license, 37);
    layoutIds.put(R.layout.activity_info_mobile_config, 38);
    layoutIds.put(R.layout.activity_info_open_sesame, 39);
    layoutIds.put(R.layout.activity_info_personalize, 40);
    layoutIds.put(R.layout.activity_info_privacy_policy, 41);
    layoutIds.put(R.layout.activity_info_region, 42);
    layoutIds.put(R.layout.activity_info_release_note, 43);
    layoutIds.put(R.layout.activity_information, 44);
    layoutIds.put(R.layout.activity_input_ap, 45);
    layoutIds.put(R.layout.activity_input_password, 46);
    layoutIds.put(R.layout.activity_link_to_service_site, 47);
    layoutIds.put(R.layout.activity_main, 48);
    layoutIds.put(R.layout.activity_message_config, 49);
    // Index 50 is the last one that createBinding handles, because (50 - 1) / 50 = 0 puts it in
    // band 0.
    layoutIds.put(R.layout.activity_nfc_file_select, 50);
    // Index 51 opens the second band: (51 - 1) / 50 = 1, so its case lives in getDataBinder's else
    // branch and not in createBinding.
    layoutIds.put(R.layout.activity_nfc_main, 51);
    layoutIds.put(R.layout.activity_nfc_print_preview, 52);
    layoutIds.put(R.layout.activity_on_boarding, 53);
    layoutIds.put(R.layout.activity_print_excel_select, 54);
    layoutIds.put(R.layout.activity_print_head_check, 55);
    layoutIds.put(R.layout.activity_print_page_range, 56);
    layoutIds.put(R.layout.activity_print_preview, 57);
    layoutIds.put(R.layout.activity_print_settings, 58);
    layoutIds.put(R.layout.activity_remote_guidance, 59);
    layoutIds.put(R.layout.activity_remote_login_acitivty, 60);
    layoutIds.put(R.layout.activity_remote_notification, 61);
    layoutIds.put(R.layout.activity_remote_scan_setting, 62);
    layoutIds.put(R.layout.activity_remote_setting, 63);
    layoutIds.put(R.layout.activity_scan, 64);
    layoutIds.put(R.layout.activity_scan_box_config, 65);
    layoutIds.put(R.layout.activity_scan_preview, 66);
    layoutIds.put(R.layout.activity_scan_preview_settings, 67);
    layoutIds.put(R.layout.activity_select_ap, 68);
    layoutIds.put(R.layout.activity_select_setup_model, 69);
    layoutIds.put(R.layout.activity_send_time, 70);
    layoutIds.put(R.layout.activity_service_prepare, 71);
    layoutIds.put(R.layout.activity_service_setup, 72);
    layoutIds.put(R.layout.activity_setup_device, 73);
    layoutIds.put(R.layout.activity_setup_help, 74);
    layoutIds.put(R.layout.activity_setup_no_support_help, 75);
    layoutIds.put(R.layout.activity_setup_result, 76);
    layoutIds.put(R.layout.activity_share_error, 77);
    layoutIds.put(R.layout.activity_show_app_qsg, 78);
    layoutIds.put(R.layout.activity_start_setup_mode, 79);
    layoutIds.put(R.layout.activity_teaser_of_bplus_service, 80);
    layoutIds.put(R.layout.fragment_home, 81);
    layoutIds.put(R.layout.fragment_message_list, 82);
    layoutIds.put(R.layout.fragment_print_history, 83);
    layoutIds.put(R.layout.fragment_scan_box, 84);
    layoutIds.put(R.layout.layout_activation_completed_bplus, 85);
    layoutIds.put(R.layout.layout_activation_completed_lcd, 86);
    layoutIds.put(R.layout.layout_activation_completed_led, 87);
    layoutIds.put(R.layout.layout_activation_failed_bplus, 88);
    layoutIds.put(R.layout.layout_basket_in_color, 89);
    layoutIds.put(R.layout.layout_complete_setup_dialog, 90);
    layoutIds.put(R.layout.layout_connect_setup_ap_connecting, 91);
    layoutIds.put(R.layout.layout_connect_setup_ap_manual, 92);
    layoutIds.put(R.layout.layout_connecting, 93);
    layoutIds.put(R.layout.layout_firmware_updating, 94);
    layoutIds.put(R.layout.layout_item_access_point, 95);
    layoutIds.put(R.layout.layout_item_copy_option, 96);
    layoutIds.put(R.layout.layout_item_device, 97);
    layoutIds.put(R.layout.layout_item_feedback, 98);
    // Index 100 is the last of band 1, because (100 - 1) / 50 = 99 / 50 = 1.
    layoutIds.put(R.layout.layout_item_home, 99);
    layoutIds.put(R.layout.layout_item_home_customize, 100);
    // Index 101 is the first of band 2, because (101 - 1) / 50 = 2, so its case sits in the inline
    // switch for band 2.
    layoutIds.put(R.layout.layout_item_home_device, 101);
    layoutIds.put(R.layout.layout_item_image_resource, 102);
    layoutIds.put(R.layout.layout_item_large_home, 103);
    layoutIds.put(R.layout.layout_item_license_info, 104);
    layoutIds.put(R.layout.layout_item_message, 105);
    layoutIds.put(R.layout.layout_item_model, 106);
    layoutIds.put(R.layout.layout_item_region, 107);
    layoutIds.put(R.layout.layout_item_release_note, 108);
    layoutIds.put(R.layout.layout_item_scan_option, 109);
    layoutIds.put(R.layout.layout_item_scan_result, 110);
    layoutIds.put(R.layout.layout_item_switch_device, 111);
    layoutIds.put(R.layout.layout_machine_activation, 112);
    layoutIds.put(R.layout.layout_mini_supplies_level_view, 113);
    layoutIds.put(R.layout.layout_nfc_print_preview_item, 114);
    layoutIds.put(R.layout.layout_print_excel_sheet_item, 115);
    layoutIds.put(R.layout.layout_print_page_range_item, 116);
    layoutIds.put(R.layout.layout_print_preview_item, 117);
    layoutIds.put(R.layout.layout_print_settings_item, 118);
    layoutIds.put(R.layout.layout_privacy_policy, 119);
    layoutIds.put(R.layout.layout_processing, 120);
    layoutIds.put(R.layout.layout_scan_preview_item, 121);
    layoutIds.put(R.layout.layout_scan_preview_settings_item, 122);
    layoutIds.put(R.layout.layout_scan_result_preview_item, 123);
    layoutIds.put(R.layout.layout_user_confirm_1line_ell, 124);
    layoutIds.put(R.layout.layout_user_confirm_cur, 125);
    layoutIds.put(R.layout.layout_user_confirm_led, 126);
    layoutIds.put(R.layout.layout_user_confirm_led_esl, 127);
    layoutIds.put(R.layout.layout_user_confirm_led_ht_cn, 128);
    layoutIds.put(R.layout.layout_user_confirm_line, 129);
    layoutIds.put(R.layout.layout_user_confirm_oldled, 130);
    // Index 131 closes the alphabetical run, and every index from 101 to here is matched in band
    // 2.
    layoutIds.put(R.layout.layout_user_confirm_tp, 131);
    // Layouts whose binding classes the screens inflate but that the list above lacks.
    layoutIds.put(R.layout.activity_device_selection_check_fw, 132);
    // SparseIntArray.put replaces any earlier value for the same key. If a layout were listed
    // twice, only its last index would take effect, and the case for the earlier index would never
    // be reached for that layout.
    layoutIds.put(R.layout.activity_device_setup_guidance, 133);
    layoutIds.put(R.layout.activity_remote_init_prepare, 134);
    layoutIds.put(R.layout.layout_basket_in, 135);
    layoutIds.put(R.layout.layout_check_fw_progress, 136);
    layoutIds.put(R.layout.layout_check_fw_result, 137);
    layoutIds.put(R.layout.layout_user_confirm_lcd, 138);
    layoutIds.put(R.layout.select_setup_model_item, 139);
    // Index 140 still gives (140 - 1) / 50 = 2, so select_ap_item is handled in band 2 together
    // with the appended entries above it.
    layoutIds.put(R.layout.select_ap_item, 140);
  }

  // Creates the bindings for the local layout indexes 1..50.
  public static ViewDataBinding createBinding(DataBindingComponent component, View view, int layoutId, Object tag) {
    // Receives the local index, not the resource id. getDataBinder only calls this for indexes 1
    // to 50 and has already refused a null tag. The method is public and static, though, so a
    // direct caller can pass any index and any tag. Every case compares the tag with its expected
    // strings and either returns a new binding or throws, and an index without a label returns
    // null at default.
    switch(layoutId) {
      case 1:
        // Calling equals on the literal rather than on tag means a null tag or a tag of another
        // type just fails the comparison and leads to the throw, with no NullPointerException.
        // Only the default folder's tag is accepted here, so a layout inflated from a qualified
        // folder copy throws.
        if (!"layout/activity_basket_in_0".equals(tag)) {
          // String concatenation prints a null tag as "null" and calls toString on any other
          // object, so the message always shows exactly what the root carried.
          String message = "The tag for activity_basket_in is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // The constructor gets only the component and the root view, so any view lookup for this
        // layout happens inside that class and not in this mapper.
        return new BasketInDataBinding(component, view);
      case 2:
        if (!"layout/activity_benefit_of_charge_service_0".equals(tag)) {
          String message = "The tag for activity_benefit_of_charge_service is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // activity_benefit_of_charge_service maps to PrideLiaServiceBindingImpl. Here, and in
        // several cases below, the class name does not echo the layout name, so find a screen's
        // binding by its index and not by searching for the name.
        return new PrideLiaServiceBindingImpl(component, view);
      case 3:
        if (!"layout/activity_benefit_of_supplies_service_0".equals(tag)) {
          String message = "The tag for activity_benefit_of_supplies_service is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ActivityBenefitOfSuppliesServiceBindingImpl(component, view);
      // The braces give this case its own scope, so its locals bindings and binding do not clash
      // with the same names declared in other cases of this switch.
      case 4: {
        if (!"layout/activity_cartridge_count_setting_0".equals(tag)) {
          String message = "The tag for activity_cartridge_count_setting is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = RadioTextBinding.sViewsWithIds;
        // mapBindings walks the hierarchy under the root and returns an array of exactly 5 slots.
        // Slot 0 is the root, and the other slots are filled from tagged views and from the ids in
        // sViewsWithIds. Only slots 0 to 4 exist, so reading bindings[5] would throw
        // ArrayIndexOutOfBoundsException.
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, RadioTextBinding.sViewsWithIds);
        // Slot numbers come from the layout, not from screen order: the text view is in slot 4,
        // while the radio group is in slot 1.
        AppCompatTextView textView = (AppCompatTextView) bindings[4];
        RadioGroup radioGroup = (RadioGroup) bindings[1];
        RadioButton firstRadioButton = (RadioButton) bindings[2];
        RadioButton secondRadioButton = (RadioButton) bindings[3];
        // The constructor takes the text view and then the radio group. That is its parameter
        // order, not slot order, since slot 4 comes before slot 1 here.
        RadioTextBinding binding = new RadioTextBinding(component, view, textView, radioGroup);
        // -1L sets all 64 bits of the dirty mask, so the first rebind treats every tracked
        // expression as changed.
        binding.mDirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // The layout tags on the root and children are cleared above, because mapBindings has
        // already used them. setRootTag then records this binding on the root view so that it can
        // later be looked up from that view.
        binding.setRootTag(view);
        // invalidateAll asks for a full rebind, so the bound values are applied when pending
        // bindings next run.
        binding.invalidateAll();
        return binding;
      }
      case 5:
        // All three accepted tags build the same ChangeEwsPasswordBindingImpl, so the wide and
        // wide-landscape copies of this layout share one class with the plain copy. The two
        // qualified forms are tested first, and only a tag that matches none of the three reaches
        // the throw.
        if ("layout-sw600dp/activity_change_ews_password_0".equals(tag)) {
          return new ChangeEwsPasswordBindingImpl(component, view);
        }
        if ("layout-sw600dp-land/activity_change_ews_password_0".equals(tag)) {
          return new ChangeEwsPasswordBindingImpl(component, view);
        }
        if (!"layout/activity_change_ews_password_0".equals(tag)) {
          String message = "The tag for activity_change_ews_password is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ChangeEwsPasswordBindingImpl(component, view);
      case 6:
        // Each folder gets its own class here. Trace for
        // "layout-sw600dp/activity_change_password_0": it fails the first two tests, the negated
        // third test is false, and ChangePasswordBindingSw600dpImpl is returned. Any other string
        // fails all three tests and throws.
        if ("layout/activity_change_password_0".equals(tag)) {
          return new ChangePasswordBindingImpl(component, view);
        }
        if ("layout-sw600dp-land/activity_change_password_0".equals(tag)) {
          return new ChangePasswordBindingSw600dpLandImpl(component, view);
        }
        if (!"layout-sw600dp/activity_change_password_0".equals(tag)) {
          String message = "The tag for activity_change_password is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ChangePasswordBindingSw600dpImpl(component, view);
      case 7:
        if (!"layout/activity_confirm_password_0".equals(tag)) {
          String message = "The tag for activity_confirm_password is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ConfirmPasswordBindingImpl(component, view);
      case 8:
        if (!"layout/activity_connect_setup_ap_0".equals(tag)) {
          String message = "The tag for activity_connect_setup_ap is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // The screen binds the one-page form (ConnectSetupApBinding: buttons and texts from the
        // view model), the class the manual page builds too.
        return new ConnectSetupApBinding2(component, view);
      case 9:
        if (!"layout/activity_copy_0".equals(tag)) {
          String message = "The tag for activity_copy is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CopyViewBinding(component, view);
      case 10:
        if (!"layout/activity_dashboard_0".equals(tag)) {
          String message = "The tag for activity_dashboard is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new DashboardBindingImpl(component, view);
      case 11: {
        if (!"layout/activity_device_all_setting_0".equals(tag)) {
          String message = "The tag for activity_device_all_setting is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = DeviceAllSettingBindingImpl.sViewsWithIds;
        // Seven slots, 0 to 6. sViewsWithIds supplies the slots for views that have an id but are
        // not tagged for binding.
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, DeviceAllSettingBindingImpl.sViewsWithIds);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[5];
        AppCompatImageButton firstButton = (AppCompatImageButton) bindings[2];
        AppCompatImageButton secondButton = (AppCompatImageButton) bindings[3];
        ProgressBar progressBar = (ProgressBar) bindings[1];
        AppCompatImageButton thirdButton = (AppCompatImageButton) bindings[6];
        WebView webView = (WebView) bindings[4];
        // The constructor takes the slot 2 and slot 3 buttons, the progress bar and the web view,
        // in that order. The setTag(null) calls below reach those views again through
        // binding.backButton, binding.settingsButton and binding.progressBar. Those fields must
        // therefore be set by the constructor before this point, or the calls throw
        // NullPointerException.
        DeviceAllSettingBindingImpl binding = new DeviceAllSettingBindingImpl(component, view, firstButton, secondButton, progressBar, webView);
        binding.mDirtyFlags = -1L;
        binding.backButton.setTag(null);
        binding.settingsButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.progressBar.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 12:
        if (!"layout/activity_device_complete_setup_0".equals(tag)) {
          String message = "The tag for activity_device_complete_setup is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ActivityDeviceCompleteSetupBindingImpl(component, view);
      case 13: {
        if (!"layout/activity_device_firmware_update_0".equals(tag)) {
          String message = "The tag for activity_device_firmware_update is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ActivityDeviceFirmwareUpdateBindingImpl(component, view);
      }
      case 14: {
        if (!"layout/activity_device_maintenance_0".equals(tag)) {
          String message = "The tag for activity_device_maintenance is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // The screen binds the root and its two text views through the maintenance binding's own
        // mapping.
        return new ActivityDeviceMaintenanceBindingImpl(component, view);
      }
      case 15:
        if (!"layout/activity_device_manual_search_0".equals(tag)) {
          String message = "The tag for activity_device_manual_search is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new DeviceManualSearchBindingImpl(component, view);
      case 16:
        if (!"layout/activity_device_optin_0".equals(tag)) {
          String message = "The tag for activity_device_optin is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ActivityDeviceOptinBindingImpl(component, view);
      case 17:
        if (!"layout/activity_device_p2p_search_0".equals(tag)) {
          String message = "The tag for activity_device_p2p_search is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new DeviceP2pSearchBindingImpl(component, view);
      case 18:
        if (!"layout/activity_device_search_0".equals(tag)) {
          String message = "The tag for activity_device_search is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new DeviceSearchBinding(component, view);
      case 19:
        if (!"layout/activity_device_setting_0".equals(tag)) {
          String message = "The tag for activity_device_setting is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new DeviceSettingBindingImpl(component, view);
      case 20:
        if (!"layout/activity_device_switch_0".equals(tag)) {
          String message = "The tag for activity_device_switch is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new DeviceSwitchBindingImpl(component, view);
      case 21:
        if (!"layout/activity_edit_0".equals(tag)) {
          String message = "The tag for activity_edit is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // activity_edit yields ImageEditBinding, which is built from the component and root alone.
        return new ImageEditBinding(component, view);
      case 22:
        if (!"layout/activity_entry_0".equals(tag)) {
          String message = "The tag for activity_entry is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new EntryBindingImpl(component, view);
      case 23:
        if (!"layout/activity_explain_notification_0".equals(tag)) {
          String message = "The tag for activity_explain_notification is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ExplainNotificationBindingImpl(component, view);
      case 24:
        if (!"layout/activity_firmware_auto_update_0".equals(tag)) {
          String message = "The tag for activity_firmware_auto_update is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new FirmwareAutoUpdateBindingImpl(component, view);
      case 25:
        // Only the plain and sw600dp folders are accepted for this layout. A
        // "layout-sw600dp-land/..." tag fails both tests and throws, unlike
        // activity_change_ews_password, which accepts it.
        if ("layout/activity_firmware_update_0".equals(tag)) {
          return new FirmwareUpdateBindingImpl(component, view);
        }
        if (!"layout-sw600dp/activity_firmware_update_0".equals(tag)) {
          String message = "The tag for activity_firmware_update is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new FirmwareUpdateBindingSw600dpImpl(component, view);
      case 26:
        // Same two-form pattern as activity_firmware_update: the plain tag returns at once, and
        // the sw600dp tag is the only one that gets past the negated check.
        if ("layout/activity_first_setup_0".equals(tag)) {
          return new FirstSetupBindingImpl(component, view);
        }
        if (!"layout-sw600dp/activity_first_setup_0".equals(tag)) {
          String message = "The tag for activity_first_setup is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new FirstSetupBindingSw600dpImpl(component, view);
      case 27:
        if (!"layout/activity_full_screen_message_0".equals(tag)) {
          String message = "The tag for activity_full_screen_message is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new FullScreenMessageBindingImpl(component, view);
      case 28:
        if (!"layout/activity_head_cleaning_0".equals(tag)) {
          String message = "The tag for activity_head_cleaning is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ActivityHeadCleaningBindingImpl(component, view);
      case 29: {
        if (!"layout/activity_home_customize_0".equals(tag)) {
          String message = "The tag for activity_home_customize is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // No id map is passed (null), so only tagged views fill the two slots: the root in slot 0
        // and the recycler view in slot 1.
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, null);
        RecyclerView recyclerView = (RecyclerView) bindings[1];
        // The recycler view goes to the constructor, and its tag is cleared below through
        // binding.recyclerView, the field built from that argument.
        HomeCustomizeBindingImpl binding = new HomeCustomizeBindingImpl(component, view, recyclerView);
        binding.mDirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        binding.recyclerView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 30: {
        if (!"layout/activity_home_eula_0".equals(tag)) {
          String message = "The tag for activity_home_eula is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Three slots. Slot 0 is the ScrollView root, slot 1 is the content layout, and slot 2 is
        // the view whose children are checked below. Slot 2 is null when mapBindings finds nothing
        // for it.
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
        LinearLayoutCompat contentLayout = (LinearLayoutCompat) bindings[1];
        ScrollView scrollView = (ScrollView) bindings[0];
        // Unlike most hand-built branches, the root in slot 0 is passed to the constructor as
        // scrollView. Its tag is therefore cleared through binding.scrollView, not through
        // bindings[0].
        ScrollContentBindingImpl binding = new ScrollContentBindingImpl(component, view, contentLayout, scrollView);
        binding.mDirtyFlags = -1L;
        binding.contentLayout.setTag(null);
        binding.scrollView.setTag(null);
        // A null slot 2 skips the child checks and goes straight to the normal setRootTag and
        // invalidateAll ending at the bottom of this case.
        Object included = bindings[2];
        if (included != null) {
          // The included layout must contain these three text views.
          View includedRoot = (View) included;
          // missingId always holds the id being searched for next, so a failed lookup leaves in it
          // the id the message must name. Trace: if the first child is found and the second is
          // not, missingId has moved to the second id, the exception names that id, and the third
          // id is never searched.
          int missingId = 2131231858;
          // ViewBindings.findChildViewById looks for the id among the children of includedRoot and
          // returns null when none matches. The cast to AppCompatTextView would throw
          // ClassCastException if the matching view were of another type.
          if ((AppCompatTextView) ViewBindings.findChildViewById(includedRoot, 2131231858) != null) {
            missingId = 2131231864;
            if ((AppCompatTextView) ViewBindings.findChildViewById(includedRoot, 2131231864) != null) {
              missingId = 2131231865;
              if ((AppCompatTextView) ViewBindings.findChildViewById(includedRoot, 2131231865) != null) {
                // The checked view must itself be a LinearLayoutCompat. Any other type throws
                // ClassCastException here, even after all three children were found.
                LinearLayoutCompat includedLayout = (LinearLayoutCompat) includedRoot;
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
            }
          }
          // getResourceName turns the id into its full package:type/name form for the message. It
          // throws Resources.NotFoundException if the resources do not know the id.
          String message = "Missing required view with ID: ".concat(includedRoot.getResources().getResourceName(missingId));
          // A missing child surfaces as NullPointerException, not IllegalArgumentException, so a
          // caller that catches only the tag error will not catch this one.
          throw new NullPointerException(message);
        }
        // Reached only when slot 2 was null. This is the same ending as the success path inside
        // the check above.
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 31: {
        if (!"layout/activity_info_app_log_0".equals(tag)) {
          String message = "The tag for activity_info_app_log is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = InfoAppLogBindingImpl.sViewsWithIds;
        // Six slots, 0 to 5. The ScrollView root in slot 0 is cleared through the array, and the
        // four other views through binding fields.
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, InfoAppLogBindingImpl.sViewsWithIds);
        AppCompatTextView textView = (AppCompatTextView) bindings[5];
        SwitchCompat switchView = (SwitchCompat) bindings[1];
        AppCompatTextView firstTextView = (AppCompatTextView) bindings[2];
        AppCompatTextView secondTextView = (AppCompatTextView) bindings[4];
        AppCompatTextView thirdTextView = (AppCompatTextView) bindings[3];
        // The constructor takes textView, switchView, and then the text views from slots 2, 4 and
        // 3, in that order. The fields logSwitch, timeText, levelText and messageText that are
        // cleared below have to be set by the constructor from these arguments.
        InfoAppLogBindingImpl binding = new InfoAppLogBindingImpl(component, view, textView, switchView, firstTextView, secondTextView, thirdTextView);
        // The listener is given the finished binding, so it cannot be created before the
        // constructor returns. It is stored before the dirty mask is filled and the first rebind
        // is requested.
        binding.switchListener = new SwitchCheckedListener(binding);
        binding.mDirtyFlags = -1L;
        binding.logSwitch.setTag(null);
        binding.timeText.setTag(null);
        binding.levelText.setTag(null);
        binding.messageText.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 32: {
        if (!"layout/activity_info_app_version_0".equals(tag)) {
          String message = "The tag for activity_info_app_version is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, null);
        // The constructor gets slots 2, 3 and 1 in that order. Slot numbers come from the layout,
        // so the argument order alone decides which field each view ends up in.
        AppCompatTextView firstTextView = (AppCompatTextView) bindings[2];
        AppCompatTextView secondTextView = (AppCompatTextView) bindings[3];
        AppCompatTextView thirdTextView = (AppCompatTextView) bindings[1];
        InfoAppVersionBindingImpl binding = new InfoAppVersionBindingImpl(component, view, firstTextView, secondTextView, thirdTextView);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.versionTagText.setTag(null);
        binding.updateBadge.setTag(null);
        binding.copyrightText.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 33: {
        if (!"layout/activity_info_china_child_0".equals(tag)) {
          String message = "The tag for activity_info_china_child is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // One slot only: the ScrollView root is mapped, and its tag is cleared through
        // bindings[0].
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 1, null, null);
        SimpleBindingImpl binding = new SimpleBindingImpl(component, view, 0);
        binding.mDirtyFlags = -1L;
        ((ScrollView) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 34: {
        if (!"layout/activity_info_china_oversea_0".equals(tag)) {
          String message = "The tag for activity_info_china_oversea is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 1, null, null);
        // Same one-slot pattern as activity_info_china_child, but the result is built as
        // BaseStateBindingImpl.
        BaseStateBindingImpl binding = new BaseStateBindingImpl(component, view, 0);
        binding.mDirtyFlags = -1L;
        ((ScrollView) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 35: {
        if (!"layout/activity_info_china_third_party_0".equals(tag)) {
          String message = "The tag for activity_info_china_third_party is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 1, null, null);
        // A third one-slot branch with the same shape, which differs only in the class it builds.
        InfoChinaThirdPartyBindingImpl binding = new InfoChinaThirdPartyBindingImpl(component, view, 0);
        binding.mDirtyFlags = -1L;
        ((ScrollView) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 36: {
        if (!"layout/activity_info_feedback_0".equals(tag)) {
          String message = "The tag for activity_info_feedback is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ActivityInfoFeedbackBindingImpl(component, view);
      }
      case 37:
        if (!"layout/activity_info_license_0".equals(tag)) {
          String message = "The tag for activity_info_license is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ActivityInfoLicenseBindingImpl(component, view);
      case 38: {
        if (!"layout/activity_info_mobile_config_0".equals(tag)) {
          String message = "The tag for activity_info_mobile_config is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ActivityInfoMobileConfigBindingImpl(component, view);
      }
      case 39: {
        if (!"layout/activity_info_open_sesame_0".equals(tag)) {
          String message = "The tag for activity_info_open_sesame is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = OpenSesameSettingBinding.sViewsWithIds;
        // 24 slots, 0 to 23, and bindings[23] is the highest slot read. Reads do not follow slot
        // numbers: the first check box is slot 12, the second is slot 8, and the first switch is
        // slot 1.
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 24, null, OpenSesameSettingBinding.sViewsWithIds);
        MaterialButton button = (MaterialButton) bindings[23];
        MaterialCheckBox firstCheckBox = (MaterialCheckBox) bindings[12];
        MaterialCheckBox secondCheckBox = (MaterialCheckBox) bindings[8];
        MaterialCheckBox thirdCheckBox = (MaterialCheckBox) bindings[11];
        MaterialCheckBox fourthCheckBox = (MaterialCheckBox) bindings[9];
        MaterialCheckBox fifthCheckBox = (MaterialCheckBox) bindings[7];
        MaterialCheckBox sixthCheckBox = (MaterialCheckBox) bindings[10];
        TextInputEditText firstEditText = (TextInputEditText) bindings[14];
        TextInputEditText secondEditText = (TextInputEditText) bindings[6];
        TextView firstLabel = (TextView) bindings[22];
        TextView secondLabel = (TextView) bindings[17];
        TextView thirdLabel = (TextView) bindings[21];
        TextView fourthLabel = (TextView) bindings[16];
        TextView fifthLabel = (TextView) bindings[19];
        TextView sixthLabel = (TextView) bindings[20];
        LinearLayout firstLayout = (LinearLayout) bindings[2];
        LinearLayout secondLayout = (LinearLayout) bindings[13];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[15];
        AppCompatSpinner spinner = (AppCompatSpinner) bindings[3];
        SwitchMaterial unboundSwitch = (SwitchMaterial) bindings[18];
        SwitchMaterial firstSwitch = (SwitchMaterial) bindings[1];
        SwitchMaterial secondSwitch = (SwitchMaterial) bindings[5];
        SwitchMaterial thirdSwitch = (SwitchMaterial) bindings[4];
        // After the component and root, the constructor takes 15 views in this exact order: the
        // button, the six check boxes, the two edit texts, the two linear layouts, the spinner,
        // and then the slot 1, 5 and 4 switches. A change to this order changes which field each
        // view lands in.
        OpenSesameSettingBinding binding = new OpenSesameSettingBinding(component, view, button, firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox, fifthCheckBox, sixthCheckBox, firstEditText, secondEditText, firstLayout,
            secondLayout, spinner, firstSwitch, secondSwitch, thirdSwitch);
        binding.mDirtyFlags = -1L;
        // Fourteen tags are cleared through binding fields and the root tag through slot 0. The
        // button is handed to the constructor, but no setTag(null) is called for it in this
        // branch.
        binding.assertCheck.setTag(null);
        binding.debugCheck.setTag(null);
        binding.errorCheck.setTag(null);
        binding.infoCheck.setTag(null);
        binding.verboseCheck.setTag(null);
        binding.warnCheck.setTag(null);
        binding.limitInput.setTag(null);
        binding.maxInput.setTag(null);
        binding.headerLayout.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        binding.colorLayout.setTag(null);
        binding.periodSpinner.setTag(null);
        binding.statusSwitch.setTag(null);
        binding.stackTraceSwitch.setTag(null);
        binding.threadSwitch.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 40: {
        if (!"layout/activity_info_personalize_0".equals(tag)) {
          String message = "The tag for activity_info_personalize is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = SingleViewBinding.sViewsWithIds;
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, SingleViewBinding.sViewsWithIds);
        LinearLayoutCompat contentLayout = (LinearLayoutCompat) bindings[1];
        // Two slots are mapped, but the constructor receives no view and only slot 0, the
        // ScrollView root, has its tag cleared.
        SingleViewBinding binding = new SingleViewBinding(component, view, 0);
        binding.mDirtyFlags = -1L;
        ((ScrollView) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 41:
        if (!"layout/activity_info_privacy_policy_0".equals(tag)) {
          String message = "The tag for activity_info_privacy_policy is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ActivityInfoPrivacyPolicyBindingImpl(component, view);
      case 42:
        if (!"layout/activity_info_region_0".equals(tag)) {
          String message = "The tag for activity_info_region is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ActivityInfoRegionBindingImpl(component, view);
      case 43:
        if (!"layout/activity_info_release_note_0".equals(tag)) {
          String message = "The tag for activity_info_release_note is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ActivityInfoReleaseNoteBindingImpl(component, view);
      case 44:
        if (!"layout/activity_information_0".equals(tag)) {
          String message = "The tag for activity_information is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new InformationBindingImpl(component, view);
      case 45:
        if (!"layout/activity_input_ap_0".equals(tag)) {
          String message = "The tag for activity_input_ap is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // The screen binds the app's InputApBinding.
        return new InputApBindingImpl(component, view);
      case 46:
        // The screen binds the app's InputPasswordBinding, in its wide and plain forms.
        if ("layout-sw600dp/activity_input_password_0".equals(tag)) {
          return new InputPasswordBindingSw600dpImpl(component, view);
        }
        if (!"layout/activity_input_password_0".equals(tag)) {
          String message = "The tag for activity_input_password is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new InputPasswordBindingImpl(component, view);
      case 47:
        if (!"layout/activity_link_to_service_site_0".equals(tag)) {
          String message = "The tag for activity_link_to_service_site is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new LinkToServiceSiteBindingImpl(component, view);
      case 48: {
        if (!"layout/activity_main_0".equals(tag)) {
          String message = "The tag for activity_main is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = BottomNavigationBinding.sViewsWithIds;
        // Three slots. The constructor takes the root from slot 0 and the navigation view from
        // slot 2.
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, BottomNavigationBinding.sViewsWithIds);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        FrameLayout frameLayout = (FrameLayout) bindings[1];
        BottomNavigationView navigationView = (BottomNavigationView) bindings[2];
        BottomNavigationBinding binding = new BottomNavigationBinding(component, view, rootLayout, navigationView);
        binding.mDirtyFlags = -1L;
        // The root's tag is cleared through binding.constraintRoot, the field built from
        // rootLayout, and not through bindings[0].
        binding.constraintRoot.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 49:
        if (!"layout/activity_message_config_0".equals(tag)) {
          String message = "The tag for activity_message_config is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new MessageConfigBindingImpl(component, view);
      case 50: {
        if (!"layout/activity_nfc_file_select_0".equals(tag)) {
          String message = "The tag for activity_nfc_file_select is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = DualLayoutBindingImpl.sViewsWithIds;
        // Seven slots. The constructor takes the slot 4 layout before the slot 1 layout, so
        // swapping the two arguments would change which view each constructor parameter receives.
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, DualLayoutBindingImpl.sViewsWithIds);
        AppCompatImageView firstImageView = (AppCompatImageView) bindings[6];
        AppCompatTextView firstTextView = (AppCompatTextView) bindings[5];
        AppCompatImageView secondImageView = (AppCompatImageView) bindings[3];
        AppCompatTextView secondTextView = (AppCompatTextView) bindings[2];
        ConstraintLayout firstLayout = (ConstraintLayout) bindings[4];
        ConstraintLayout secondLayout = (ConstraintLayout) bindings[1];
        DualLayoutBindingImpl binding = new DualLayoutBindingImpl(component, view, firstLayout, secondLayout);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Any index without a case here returns null instead of throwing. That includes 0 and any
      // value above 50 when this method is called directly.
      default:
        return null;
    }
  }

  /**
   * Returns a new list on each call that holds one newly created mapper from the data binding
   * library's base adapters package. The runtime merges dependency mappers with this one, so a
   * layout id this class does not handle can still be resolved there. The initial capacity of 1
   * matches that single element.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The entry point for a layout with one root. It translates layoutId through layoutIds and
   * returns null at once for an unknown id. For a known id it throws if the root has no tag, then
   * sends the index to a band: (index - 1) / 50 is 0 for 1 to 50 (createBinding), 1 for 51 to 100
   * (the else branch) and 2 for 101 to 150 (the inline switch). Band 3 or higher, and any index
   * without a case label, end at the final return null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so a layout id that is not in the table
    // gives 0 and skips straight to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read before any case runs. A missing tag therefore throws RuntimeException even
      // for an index whose case would otherwise only return null.
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 local indexes.
      int group = (localizedLayoutId - 1) / 50;
      // Worked example: index 50 gives 49 / 50 = 0 and goes to createBinding, while index 51 gives
      // 50 / 50 = 1 and goes to the else branch.
      if (group == 0) {
        return createBinding(component, view, localizedLayoutId, tag);
      }
      // Band 1 is handled in the else branch below. This branch takes every other nonzero band,
      // and only band 2 has a switch, so band 3 and higher fall through to return null.
      if (group != 1) {
        if (group == 2) {
          // This switch checks tags inline, with the same compare-then-throw shape as
          // createBinding. Case 135 is placed after 137, which changes nothing, because a switch
          // matches on the label and not on its position.
          switch(localizedLayoutId) {
            case 101:
              if (!"layout/layout_item_home_device_0".equals(tag)) {
                String message = "The tag for layout_item_home_device is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              // HomeItemAdapter binds the device cards as HomeCardBindingBase.
              return new app.databinding.HomeCardBindingImpl(component, view);
            case 102:
              if (!"layout/layout_item_image_resource_0".equals(tag)) {
                String message = "The tag for layout_item_image_resource is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new LayoutItemImageResourceBindingImpl(component, view);
            case 103:
              // HomeItemLimitAdapter binds the large rows as LargeHomeItemBinding, in all three forms.
              if (!"layout-sw600dp-land/layout_item_large_home_0".equals(tag)
                  && !"layout-sw600dp/layout_item_large_home_0".equals(tag)
                  && !"layout/layout_item_large_home_0".equals(tag)) {
                String message = "The tag for layout_item_large_home is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new app.databinding.LargeHomeItemBindingImpl(component, view);
            case 104:
              if (!"layout/layout_item_license_info_0".equals(tag)) {
                String message = "The tag for layout_item_license_info is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new LayoutItemLicenseInfoBindingImpl(component, view);
            case 105:
              if (!"layout/layout_item_message_0".equals(tag)) {
                String message = "The tag for layout_item_message is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new MessageItemBinding(component, view);
            case 106:
              if (!"layout/layout_item_model_0".equals(tag)) {
                String message = "The tag for layout_item_model is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new LayoutItemModelBindingImpl(component, view);
            case 107:
              if (!"layout/layout_item_region_0".equals(tag)) {
                String message = "The tag for layout_item_region is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new LayoutItemRegionBindingImpl(component, view);
            case 108:
              if (!"layout/layout_item_release_note_0".equals(tag)) {
                String message = "The tag for layout_item_release_note is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new LayoutItemReleaseNoteBindingImpl(component, view);
            case 109:
              if (!"layout/layout_item_scan_option_0".equals(tag)) {
                String message = "The tag for layout_item_scan_option is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              // layout_item_scan_option yields ScanActionBinding, one more class whose name does
              // not follow the layout name.
              return new ScanActionBinding(component, view);
            case 110:
              if (!"layout/layout_item_scan_result_0".equals(tag)) {
                String message = "The tag for layout_item_scan_result is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              // ScanBoxAdapter binds its rows as ScanResultOrderBinding.
              return new app.databinding.ScanResultItemBinding(component, view);
            case 111:
              if (!"layout/layout_item_switch_device_0".equals(tag)) {
                String message = "The tag for layout_item_switch_device is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new DeviceItemBinding(component, view);
            case 112:
              // The sw600dp form is tested first and returns its own class. The plain tag then
              // passes the negated check, and any other tag throws.
              if ("layout-sw600dp/layout_machine_activation_0".equals(tag)) {
                return new LayoutMachineActivationBindingSw600dpImpl(component, view);
              }
              if (!"layout/layout_machine_activation_0".equals(tag)) {
                String message = "The tag for layout_machine_activation is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new LayoutMachineActivationBindingImpl(component, view);
            case 113: {
              if (!"layout/layout_mini_supplies_level_view_0".equals(tag)) {
                String message = "The tag for layout_mini_supplies_level_view is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              Object viewsWithIds = ProgressIconsBinding.sViewsWithIds;
              // Six slots: the ConstraintLayout root in slot 0 and five MiniSupplyLevelBarView
              // views in slots 1 to 5. A view of another type in any of those slots would throw
              // ClassCastException on its cast.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, ProgressIconsBinding.sViewsWithIds);
              MiniSupplyLevelBarView firstBar = (MiniSupplyLevelBarView) bindings[1];
              MiniSupplyLevelBarView secondBar = (MiniSupplyLevelBarView) bindings[2];
              MiniSupplyLevelBarView thirdBar = (MiniSupplyLevelBarView) bindings[3];
              MiniSupplyLevelBarView fourthBar = (MiniSupplyLevelBarView) bindings[4];
              MiniSupplyLevelBarView fifthBar = (MiniSupplyLevelBarView) bindings[5];
              // The constructor gets only the component, the root and 0, and only the root's tag
              // is cleared afterwards.
              ProgressIconsBinding binding = new ProgressIconsBinding(component, view, 0);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 114:
              if (!"layout/layout_nfc_print_preview_item_0".equals(tag)) {
                String message = "The tag for layout_nfc_print_preview_item is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new LayoutNfcPrintPreviewItemBindingImpl(component, view);
            case 115:
              if (!"layout/layout_print_excel_sheet_item_0".equals(tag)) {
                String message = "The tag for layout_print_excel_sheet_item is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new LayoutPrintExcelSheetItemBindingImpl(component, view);
            case 116:
              if (!"layout/layout_print_page_range_item_0".equals(tag)) {
                String message = "The tag for layout_print_page_range_item is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new LayoutPrintPageRangeItemBindingImpl(component, view);
            case 117:
              // The plain and sw600dp-land forms are accepted. A plain sw600dp tag, without -land,
              // fails both tests and throws for this layout.
              if ("layout/layout_print_preview_item_0".equals(tag)) {
                return new PrintPreviewItemBindingImpl(component, view);
              }
              if (!"layout-sw600dp-land/layout_print_preview_item_0".equals(tag)) {
                String message = "The tag for layout_print_preview_item is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new PrintPreviewItemBindingSw600dpLandImpl(component, view);
            case 118:
              if (!"layout/layout_print_settings_item_0".equals(tag)) {
                String message = "The tag for layout_print_settings_item is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new PrintSettingItemBinding(component, view);
            case 119:
              if (!"layout/layout_privacy_policy_0".equals(tag)) {
                String message = "The tag for layout_privacy_policy is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new InfoPrivacyPolicyBindingImpl(component, view);
            case 120:
              if (!"layout/layout_processing_0".equals(tag)) {
                String message = "The tag for layout_processing is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new BooleanVisibilityBinding(component, view);
            case 121:
              // The page adapter casts its rows to ScanPreviewItemBinding. The sw600dp-land form is
              // tested first. Only the plain form can reach the throwing check.
              if ("layout-sw600dp-land/layout_scan_preview_item_0".equals(tag)) {
                return new ScanPreviewCompactBinding(component, view);
              }
              if (!"layout/layout_scan_preview_item_0".equals(tag)) {
                String message = "The tag for layout_scan_preview_item is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new ScanPreviewItemBindingImpl(component, view);
            case 122:
              if (!"layout/layout_scan_preview_settings_item_0".equals(tag)) {
                String message = "The tag for layout_scan_preview_settings_item is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new ScanPreviewSettingsItemBindingImpl(component, view);
            case 123:
              if (!"layout/layout_scan_result_preview_item_0".equals(tag)) {
                String message = "The tag for layout_scan_result_preview_item is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new ScanImageBindingImpl(component, view);
            case 124:
              // The sw600dp copy becomes AnimatedScrollBinding, while the plain copy becomes
              // LayoutUserConfirm1lineEllBindingImpl. Code that uses the result must accept
              // whichever class the screen width produced.
              if ("layout-sw600dp/layout_user_confirm_1line_ell_0".equals(tag)) {
                return new AnimatedScrollBinding(component, view);
              }
              if (!"layout/layout_user_confirm_1line_ell_0".equals(tag)) {
                String message = "The tag for layout_user_confirm_1line_ell is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new LayoutUserConfirm1lineEllBindingImpl(component, view);
            case 125:
              // The wide copy gives ScrollVisibilityBindingImpl and the plain copy gives
              // BooleanBindingImpl, so the class returned depends on which folder the layout was
              // inflated from.
              if ("layout-sw600dp/layout_user_confirm_cur_0".equals(tag)) {
                return new ScrollVisibilityBindingImpl(component, view);
              }
              if (!"layout/layout_user_confirm_cur_0".equals(tag)) {
                String message = "The tag for layout_user_confirm_cur is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new BooleanBindingImpl(component, view);
            case 126:
              // The same split as the cases around it: ScrollAnimatedBindingImpl for the sw600dp
              // tag and AnimatedPanelBindingImpl for the plain tag.
              if ("layout-sw600dp/layout_user_confirm_led_0".equals(tag)) {
                return new ScrollAnimatedBindingImpl(component, view);
              }
              if (!"layout/layout_user_confirm_led_0".equals(tag)) {
                String message = "The tag for layout_user_confirm_led is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new AnimatedPanelBindingImpl(component, view);
            case 127:
              // In this case both forms keep the layout name in their class names, one with a
              // Sw600dp suffix and one with Impl.
              if ("layout-sw600dp/layout_user_confirm_led_esl_0".equals(tag)) {
                return new LayoutUserConfirmLedEslSw600dpBinding(component, view);
              }
              if (!"layout/layout_user_confirm_led_esl_0".equals(tag)) {
                String message = "The tag for layout_user_confirm_led_esl is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new LayoutUserConfirmLedEslBindingImpl(component, view);
            case 128:
              if ("layout-sw600dp/layout_user_confirm_led_ht_cn_0".equals(tag)) {
                return new LayoutUserConfirmLedHtCnSw600dpBinding(component, view);
              }
              if (!"layout/layout_user_confirm_led_ht_cn_0".equals(tag)) {
                String message = "The tag for layout_user_confirm_led_ht_cn is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new LayoutUserConfirmLedHtCnBindingImpl(component, view);
            case 129:
              // ScrollLottieBinding for the wide copy and LayoutUserConfirmLineBindingImpl for the
              // plain copy. The wide test comes first, so only the plain tag can pass the negated
              // check.
              if ("layout-sw600dp/layout_user_confirm_line_0".equals(tag)) {
                return new ScrollLottieBinding(component, view);
              }
              if (!"layout/layout_user_confirm_line_0".equals(tag)) {
                String message = "The tag for layout_user_confirm_line is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new LayoutUserConfirmLineBindingImpl(component, view);
            case 130:
              // ScrollProgressBinding for the wide copy and LayoutUserConfirmOldledBindingImpl for
              // the plain copy.
              if ("layout-sw600dp/layout_user_confirm_oldled_0".equals(tag)) {
                return new ScrollProgressBinding(component, view);
              }
              if (!"layout/layout_user_confirm_oldled_0".equals(tag)) {
                String message = "The tag for layout_user_confirm_oldled is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new LayoutUserConfirmOldledBindingImpl(component, view);
            case 131:
              // The order is reversed from the cases before it: the plain tag is tested first, and
              // the sw600dp tag guards the throw. The same two tags are accepted either way.
              if ("layout/layout_user_confirm_tp_0".equals(tag)) {
                return new LayoutUserConfirmTpBindingImpl(component, view);
              }
              if (!"layout-sw600dp/layout_user_confirm_tp_0".equals(tag)) {
                String message = "The tag for layout_user_confirm_tp is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new ScrollAnimationBinding(component, view);
            case 132:
              if (!"layout/activity_device_selection_check_fw_0".equals(tag)) {
                String message = "The tag for activity_device_selection_check_fw is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new ActivityDeviceSelectionCheckFwBindingImpl(component, view);
            case 133:
              if ("layout-sw600dp/activity_device_setup_guidance_0".equals(tag)) {
                return new ActivityDeviceSetupGuidanceBindingSw600dpImpl(component, view);
              }
              if (!"layout/activity_device_setup_guidance_0".equals(tag)) {
                String message = "The tag for activity_device_setup_guidance is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new ActivityDeviceSetupGuidanceBindingImpl(component, view);
            case 136:
              if (!"layout/layout_check_fw_progress_0".equals(tag)) {
                String message = "The tag for layout_check_fw_progress is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new LayoutCheckFwProgressBindingImpl(component, view);
            case 137:
              if ("layout-sw600dp/layout_check_fw_result_0".equals(tag)) {
                return new LayoutCheckFwResultBindingSw600dpImpl(component, view);
              }
              if (!"layout/layout_check_fw_result_0".equals(tag)) {
                String message = "The tag for layout_check_fw_result is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new LayoutCheckFwResultBindingImpl(component, view);
            case 135:
              if (!"layout/layout_basket_in_0".equals(tag)) {
                String message = "The tag for layout_basket_in is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new LayoutBasketInBindingImpl(component, view);
            case 138:
              if ("layout-sw600dp/layout_user_confirm_lcd_0".equals(tag)) {
                return new LayoutUserConfirmLcdBindingSw600dpImpl(component, view);
              }
              if (!"layout/layout_user_confirm_lcd_0".equals(tag)) {
                String message = "The tag for layout_user_confirm_lcd is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new LayoutUserConfirmLcdBindingImpl(component, view);
            case 139:
              if (!"layout/select_setup_model_item_0".equals(tag)) {
                String message = "The tag for select_setup_model_item is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              return new SelectSetupModelItemBinding(component, view);
            // The message is built inside the throw itself, unlike the other cases, but it has the
            // same wording.
            case 140:
              if (!"layout/select_ap_item_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for select_ap_item is invalid. Received: " + tag);
              }
              // Built with the fully qualified name app.databinding.SelectApItemBinding, as are
              // several other classes in these switches.
              return new app.databinding.SelectApItemBinding(component, view);
            // A band 2 index without a label breaks out of the switch and falls through to the
            // final return null.
            default:
              break;
          }
        }
      } else {
        // Covers indexes 51 to 100. It is reached only when (index - 1) / 50 equals 1.
        switch(localizedLayoutId) {
          case 51:
            if (!"layout/activity_nfc_main_0".equals(tag)) {
              String message = "The tag for activity_nfc_main is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new ActivityNfcMainBindingImpl(component, view);
          case 52:
            if (!"layout/activity_nfc_print_preview_0".equals(tag)) {
              String message = "The tag for activity_nfc_print_preview is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new NfcPrintPreviewBindingImpl(component, view);
          case 53: {
            // Three forms, each with its own hand-built class. The two wide tags are distinct
            // strings, so their order does not change which one matches. The plain check must stay
            // last, because it throws for everything else.
            if ("layout-sw600dp-land/activity_on_boarding_0".equals(tag)) {
              Object viewsWithIds = OnBoardingBindingSw600dpLandImpl.sViewsWithIds;
              // Five slots in each form: pager in 1, indicator in 2, button in 3, text in 4. All
              // three forms read the same slot numbers, so each layout copy must keep that
              // numbering, or a cast here throws ClassCastException.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, OnBoardingBindingSw600dpLandImpl.sViewsWithIds);
              MaterialButton button = (MaterialButton) bindings[3];
              OnBoardingPageIndicatorView indicatorView = (OnBoardingPageIndicatorView) bindings[2];
              AppCompatTextView textView = (AppCompatTextView) bindings[4];
              ViewPager2 pager = (ViewPager2) bindings[1];
              // The constructor order is button, indicator, text view, pager, which differs from
              // the slot order 3, 2, 4, 1.
              OnBoardingBindingSw600dpLandImpl binding = new OnBoardingBindingSw600dpLandImpl(component, view, button, indicatorView, textView, pager);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            if ("layout-sw600dp/activity_on_boarding_0".equals(tag)) {
              Object viewsWithIds = OnBoardingBindingSw600dpImpl.sViewsWithIds;
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, OnBoardingBindingSw600dpImpl.sViewsWithIds);
              MaterialButton button = (MaterialButton) bindings[3];
              OnBoardingPageIndicatorView indicatorView = (OnBoardingPageIndicatorView) bindings[2];
              AppCompatTextView textView = (AppCompatTextView) bindings[4];
              ViewPager2 pager = (ViewPager2) bindings[1];
              OnBoardingBindingSw600dpImpl binding = new OnBoardingBindingSw600dpImpl(component, view, button, indicatorView, textView, pager);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            if (!"layout/activity_on_boarding_0".equals(tag)) {
              String message = "The tag for activity_on_boarding is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            // The plain form maps the same slots as the wide forms, but with
            // OnBoardingBindingImpl's own id map.
            Object viewsWithIds = OnBoardingBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, OnBoardingBindingImpl.sViewsWithIds);
            MaterialButton button = (MaterialButton) bindings[3];
            OnBoardingPageIndicatorView indicatorView = (OnBoardingPageIndicatorView) bindings[2];
            AppCompatTextView textView = (AppCompatTextView) bindings[4];
            ViewPager2 pager = (ViewPager2) bindings[1];
            OnBoardingBindingImpl binding = new OnBoardingBindingImpl(component, view, button, indicatorView, textView, pager);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 54: {
            if (!"layout/activity_print_excel_select_0".equals(tag)) {
              String message = "The tag for activity_print_excel_select is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            // Three slots and no id map: the root in 0, the recycler view in 1 and the progress
            // indicator in 2. Each is cleared once, two of them through binding fields.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
            RecyclerView recyclerView = (RecyclerView) bindings[1];
            LinearProgressIndicator progressIndicator = (LinearProgressIndicator) bindings[2];
            PrintExcelSelectBindingImpl binding = new PrintExcelSelectBindingImpl(component, view, recyclerView, progressIndicator);
            binding.mDirtyFlags = -1L;
            binding.recyclerView.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.progressIndicator.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 55:
            if (!"layout/activity_print_head_check_0".equals(tag)) {
              String message = "The tag for activity_print_head_check is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new PrintHeadCheckBindingImpl(component, view);
          case 56: {
            if (!"layout/activity_print_page_range_0".equals(tag)) {
              String message = "The tag for activity_print_page_range is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = PrintPageRangeBindingImpl.sViewsWithIds;
            // Six slots. The constructor takes the slot 2 image button, the slot 5 material
            // button, the slot 3 image button and then the slot 1 recycler view.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, PrintPageRangeBindingImpl.sViewsWithIds);
            AppCompatImageButton firstImageButton = (AppCompatImageButton) bindings[2];
            MaterialButton materialButton = (MaterialButton) bindings[5];
            AppCompatImageButton secondImageButton = (AppCompatImageButton) bindings[3];
            View plainView = (View) bindings[4];
            RecyclerView recyclerView = (RecyclerView) bindings[1];
            PrintPageRangeBindingImpl binding = new PrintPageRangeBindingImpl(component, view, firstImageButton, materialButton, secondImageButton, recyclerView);
            binding.mDirtyFlags = -1L;
            // prevButton, nextButton and pagesList are the fields cleared through the binding, and
            // the root is cleared through bindings[0].
            binding.prevButton.setTag(null);
            binding.nextButton.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.pagesList.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 57:
            if (!"layout/activity_print_preview_0".equals(tag)) {
              String message = "The tag for activity_print_preview is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new PrintPreviewBindingImpl(component, view);
          case 58: {
            if (!"layout/activity_print_settings_0".equals(tag)) {
              String message = "The tag for activity_print_settings is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            // This class exposes its id map as VIEW_ID_TO_INDEX instead of sViewsWithIds, and it
            // goes in the same argument position of mapBindings.
            Object viewsWithIds = PrintSettingsBindingImpl.VIEW_ID_TO_INDEX;
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, PrintSettingsBindingImpl.VIEW_ID_TO_INDEX);
            AppCompatTextView textView = (AppCompatTextView) bindings[1];
            LinearLayoutCompat linearLayout = (LinearLayoutCompat) bindings[3];
            RecyclerView recyclerView = (RecyclerView) bindings[2];
            // The constructor takes the text view in slot 1 and the recycler view in slot 2, which
            // are then cleared as deviceNameText and recyclerView.
            PrintSettingsBindingImpl binding = new PrintSettingsBindingImpl(component, view, textView, recyclerView);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.deviceNameText.setTag(null);
            binding.recyclerView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 59:
            if (!"layout/activity_remote_guidance_0".equals(tag)) {
              String message = "The tag for activity_remote_guidance is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            // The guidance screen binds app.databinding.RemoteGuidanceBinding.
            return new RemoteGuidanceBindingImpl(component, view);
          case 60: {
            if (!"layout/activity_remote_login_acitivty_0".equals(tag)) {
              String message = "The tag for activity_remote_login_acitivty is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            // Only the root is mapped; the login screen binds ActivityRemoteLoginAcitivtyBinding.
            return new ActivityRemoteLoginAcitivtyBindingImpl(component, view);
          }
          case 61:
            // The sw600dp form is tested first and the plain tag guards the throw, so the two
            // forms produce two different classes.
            if ("layout-sw600dp/activity_remote_notification_0".equals(tag)) {
              return new ActivityRemoteNotificationBindingSw600dpImpl(component, view);
            }
            if (!"layout/activity_remote_notification_0".equals(tag)) {
              String message = "The tag for activity_remote_notification is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new ActivityRemoteNotificationBindingImpl(component, view);
          case 62:
            if (!"layout/activity_remote_scan_setting_0".equals(tag)) {
              String message = "The tag for activity_remote_scan_setting is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new ActivityRemoteScanSettingBindingImpl(component, view);
          case 63:
            if (!"layout/activity_remote_setting_0".equals(tag)) {
              String message = "The tag for activity_remote_setting is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new RemoteSettingBindingImpl(component, view);
          case 64:
            if (!"layout/activity_scan_0".equals(tag)) {
              String message = "The tag for activity_scan is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new ScanOptionsBinding(component, view);
          case 65:
            if (!"layout/activity_scan_box_config_0".equals(tag)) {
              String message = "The tag for activity_scan_box_config is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new ScanBoxConfigBindingImpl(component, view);
          case 66:
            if (!"layout/activity_scan_preview_0".equals(tag)) {
              String message = "The tag for activity_scan_preview is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new ScanPreviewBindingImpl(component, view);
          case 67: {
            if (!"layout/activity_scan_preview_settings_0".equals(tag)) {
              String message = "The tag for activity_scan_preview_settings is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            // Two slots, the root and the preview list, the same shape as activity_home_customize.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, null);
            RecyclerView recyclerView = (RecyclerView) bindings[1];
            ScanPreviewSettingsBinding binding = new ScanPreviewSettingsBinding(component, view, recyclerView);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.previewList.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 68: {
            if (!"layout/activity_select_ap_0".equals(tag)) {
              String message = "The tag for activity_select_ap is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            // The root in slot 0 is a SwipeRefreshLayout and goes to the constructor as its third
            // view. Its tag is therefore cleared through binding.refreshLayout, not through
            // bindings[0].
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
            AppCompatTextView textView = (AppCompatTextView) bindings[2];
            RecyclerView recyclerView = (RecyclerView) bindings[1];
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
            SelectApBindingImpl binding = new SelectApBindingImpl(component, view, textView, recyclerView, swipeRefreshLayout);
            binding.mDirtyFlags = -1L;
            binding.titleText.setTag(null);
            binding.apList.setTag(null);
            binding.refreshLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 69:
            // Only the plain form is built here by hand, and the sw600dp form is built by its own
            // constructor. The plain form is tested first, so the sw600dp tag reaches the negated
            // check and passes it.
            if ("layout/activity_select_setup_model_0".equals(tag)) {
              Object viewsWithIds = SelectSetupRecyclerBinding.sViewsWithIds;
              // Eleven slots, 0 to 10. The root in slot 0 is one of the five views given to the
              // constructor, so its tag is cleared through one of the five binding fields below
              // and not through bindings[0].
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 11, null, SelectSetupRecyclerBinding.sViewsWithIds);
              AppCompatImageView imageView = (AppCompatImageView) bindings[5];
              AppCompatTextView textView = (AppCompatTextView) bindings[3];
              AppCompatTextView firstLabel = (AppCompatTextView) bindings[6];
              AppCompatTextView secondLabel = (AppCompatTextView) bindings[7];
              ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
              RecyclerView recyclerView = (RecyclerView) bindings[4];
              TextInputEditText editText = (TextInputEditText) bindings[1];
              AppCompatTextView thirdLabel = (AppCompatTextView) bindings[8];
              LinearLayoutCompat linearLayout = (LinearLayoutCompat) bindings[9];
              TextInputLayout inputLayout = (TextInputLayout) bindings[10];
              View childView = (View) bindings[2];
              SelectSetupRecyclerBinding binding = new SelectSetupRecyclerBinding(component, view, textView, constraintLayout, recyclerView, editText, childView);
              // As with the activity_info_app_log branch, the listener needs the finished binding
              // and is created right after the constructor.
              binding.textListener = new SelectSetupTextListener(binding);
              // This class names its mask dirtyFlags rather than mDirtyFlags. -1L again sets every
              // bit.
              binding.dirtyFlags = -1L;
              binding.titleText.setTag(null);
              binding.contentLayout.setTag(null);
              binding.modelList.setTag(null);
              binding.inputField.setTag(null);
              binding.divider.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            if (!"layout-sw600dp/activity_select_setup_model_0".equals(tag)) {
              String message = "The tag for activity_select_setup_model is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new SelectSetupLayoutBinding(component, view);
          case 70: {
            if ("layout-sw600dp/activity_send_time_0".equals(tag)) {
              // Both forms map one slot, the LinearLayoutCompat root, and differ only in the class
              // they build.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 1, null, null);
              SendTimeBindingSw600dpImpl binding = new SendTimeBindingSw600dpImpl(component, view, 0);
              binding.mDirtyFlags = -1L;
              ((LinearLayoutCompat) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            if (!"layout/activity_send_time_0".equals(tag)) {
              String message = "The tag for activity_send_time is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 1, null, null);
            SendTimeBindingImpl binding = new SendTimeBindingImpl(component, view, 0);
            binding.mDirtyFlags = -1L;
            ((LinearLayoutCompat) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 71: {
            if (!"layout/activity_service_prepare_0".equals(tag)) {
              String message = "The tag for activity_service_prepare is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object includes = ServicePrepareBindingImpl.sIncludes;
            // Here the includes map is passed and the id map is null, so slots 1 to 4 hold the
            // bindings of included layouts rather than views. They are cast to binding types, and
            // an edit that changes an include's layout would make these casts throw
            // ClassCastException.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, ServicePrepareBindingImpl.sIncludes, null);
            ToggleButtonBinding completedBinding = (ToggleButtonBinding) bindings[1];
            ToggleButtonsBinding failedBinding = (ToggleButtonsBinding) bindings[2];
            SpecialFirmUpdateBinding updatingBinding = (SpecialFirmUpdateBinding) bindings[3];
            BaseBooleanBinding processingBinding = (BaseBooleanBinding) bindings[4];
            // Included bindings are passed in this order: completed, failed, updating, processing.
            // That order must match the constructor's parameters, which also links each included
            // binding to this one.
            ServicePrepareBindingImpl binding = new ServicePrepareBindingImpl(component, view, completedBinding, failedBinding, updatingBinding, processingBinding);
            binding.mDirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 72:
            if (!"layout/activity_service_setup_0".equals(tag)) {
              String message = "The tag for activity_service_setup is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new ServiceSetupBindingImpl(component, view);
          case 73:
            // The plain tag gives SetupDeviceScrollBinding and the sw600dp tag gives
            // SetupDeviceFrameBinding, whose names differ by more than the folder.
            if ("layout/activity_setup_device_0".equals(tag)) {
              return new SetupDeviceScrollBinding(component, view);
            }
            if (!"layout-sw600dp/activity_setup_device_0".equals(tag)) {
              String message = "The tag for activity_setup_device is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new SetupDeviceFrameBinding(component, view);
          case 74:
            if ("layout-sw600dp/activity_setup_help_0".equals(tag)) {
              return new SetupHelpBindingSw600dpImpl(component, view);
            }
            if (!"layout/activity_setup_help_0".equals(tag)) {
              String message = "The tag for activity_setup_help is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new SetupHelpBindingImpl(component, view);
          case 75:
            if ("layout-sw600dp/activity_setup_no_support_help_0".equals(tag)) {
              return new SetupNoSupportHelpBindingSw600dpImpl(component, view);
            }
            if (!"layout/activity_setup_no_support_help_0".equals(tag)) {
              String message = "The tag for activity_setup_no_support_help is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new SetupNoSupportHelpBindingImpl(component, view);
          case 76:
            if ("layout/activity_setup_result_0".equals(tag)) {
              return new SetupResultBindingImpl(component, view);
            }
            if (!"layout-sw600dp/activity_setup_result_0".equals(tag)) {
              String message = "The tag for activity_setup_result is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new SetupResultBindingSw600dpImpl(component, view);
          case 77: {
            if (!"layout/activity_share_error_0".equals(tag)) {
              String message = "The tag for activity_share_error is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = SingleButtonBinding.sViewsWithIds;
            // Five slots, and only the button in slot 4 goes to the constructor.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, SingleButtonBinding.sViewsWithIds);
            AppCompatImageView imageView = (AppCompatImageView) bindings[2];
            AppCompatTextView firstTextView = (AppCompatTextView) bindings[1];
            AppCompatTextView secondTextView = (AppCompatTextView) bindings[3];
            AppCompatButton button = (AppCompatButton) bindings[4];
            SingleButtonBinding binding = new SingleButtonBinding(component, view, button);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 78:
            if ("layout/activity_show_app_qsg_0".equals(tag)) {
              return new ShowAppQsgBindingImpl(component, view);
            }
            if (!"layout-sw600dp/activity_show_app_qsg_0".equals(tag)) {
              String message = "The tag for activity_show_app_qsg is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new ShowAppQsgBindingSw600dpImpl(component, view);
          case 79:
            if ("layout-sw600dp/activity_start_setup_mode_0".equals(tag)) {
              return new StartSetupModeBindingSw600dpImpl(component, view);
            }
            if (!"layout/activity_start_setup_mode_0".equals(tag)) {
              String message = "The tag for activity_start_setup_mode is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new StartSetupModeBindingImpl(component, view);
          case 80: {
            if (!"layout/activity_teaser_of_bplus_service_0".equals(tag)) {
              String message = "The tag for activity_teaser_of_bplus_service is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = TeaserOfBplusServiceBindingImpl.sViewsWithIds;
            // Five slots. The constructor takes the button in slot 2, the layout in slot 3 and the
            // web view in slot 1, in that order.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, TeaserOfBplusServiceBindingImpl.sViewsWithIds);
            AppCompatButton button = (AppCompatButton) bindings[2];
            LinearLayoutCompat firstLayout = (LinearLayoutCompat) bindings[4];
            LinearLayoutCompat linearLayout = (LinearLayoutCompat) bindings[3];
            WebView webView = (WebView) bindings[1];
            TeaserOfBplusServiceBindingImpl binding = new TeaserOfBplusServiceBindingImpl(component, view, button, linearLayout, webView);
            // Like SelectSetupRecyclerBinding, this class names its mask dirtyFlags.
            binding.dirtyFlags = -1L;
            binding.button.setTag(null);
            binding.container.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.webView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 81:
            if (!"layout/fragment_home_0".equals(tag)) {
              String message = "The tag for fragment_home is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new HomeBindingImpl(component, view);
          case 82:
            if (!"layout/fragment_message_list_0".equals(tag)) {
              String message = "The tag for fragment_message_list is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new MessageListBinding(component, view);
          case 83: {
            if (!"layout/fragment_print_history_0".equals(tag)) {
              String message = "The tag for fragment_print_history is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new FragmentPrintHistoryBindingImpl(component, view);
          }
          case 84:
            if (!"layout/fragment_scan_box_0".equals(tag)) {
              String message = "The tag for fragment_scan_box is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new ScanResultBinding(component, view);
          case 85:
            if (!"layout/layout_activation_completed_bplus_0".equals(tag)) {
              String message = "The tag for layout_activation_completed_bplus is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new ScrollOptionBinding(component, view);
          case 86:
            // The plain form returns ScanSettingsBinding, while the sw600dp form returns
            // LayoutActivationCompletedLcdBindingSw600dpImpl.
            if ("layout/layout_activation_completed_lcd_0".equals(tag)) {
              return new ScanSettingsBinding(component, view);
            }
            if (!"layout-sw600dp/layout_activation_completed_lcd_0".equals(tag)) {
              String message = "The tag for layout_activation_completed_lcd is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new LayoutActivationCompletedLcdBindingSw600dpImpl(component, view);
          case 87:
            if ("layout/layout_activation_completed_led_0".equals(tag)) {
              return new ActivationCompletedLedBinding(component, view);
            }
            if (!"layout-sw600dp/layout_activation_completed_led_0".equals(tag)) {
              String message = "The tag for layout_activation_completed_led is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new LayoutActivationCompletedLedBindingSw600dpImpl(component, view);
          case 88:
            if (!"layout/layout_activation_failed_bplus_0".equals(tag)) {
              String message = "The tag for layout_activation_failed_bplus is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new ScrollButtonBinding(component, view);
          case 89: {
            if (!"layout/layout_basket_in_color_0".equals(tag)) {
              String message = "The tag for layout_basket_in_color is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = CheckBoxBindingImpl.sViewsWithIds;
            // Seven slots, with a SupplyLevelBarView in slot 4. The constructor takes only the
            // check box from slot 1.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, CheckBoxBindingImpl.sViewsWithIds);
            AppCompatCheckBox checkBox = (AppCompatCheckBox) bindings[1];
            AppCompatImageView firstImageView = (AppCompatImageView) bindings[3];
            AppCompatImageView secondImageView = (AppCompatImageView) bindings[6];
            AppCompatTextView textView = (AppCompatTextView) bindings[5];
            RelativeLayout relativeLayout = (RelativeLayout) bindings[2];
            SupplyLevelBarView levelBarView = (SupplyLevelBarView) bindings[4];
            CheckBoxBindingImpl binding = new CheckBoxBindingImpl(component, view, checkBox);
            // CheckBoxListener is made from the binding after construction, and it is stored
            // before dirtyFlags is filled and the rebind is requested.
            binding.checkListener = new CheckBoxListener(binding);
            binding.dirtyFlags = -1L;
            binding.checkBox.setTag(null);
            ((RelativeLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 90: {
            if (!"layout/layout_complete_setup_dialog_0".equals(tag)) {
              String message = "The tag for layout_complete_setup_dialog is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = CompleteSetupDialogBindingImpl.sViewsWithIds;
            // Four slots. The constructor takes 0 as its third argument instead of any of the
            // three child views.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, CompleteSetupDialogBindingImpl.sViewsWithIds);
            AppCompatImageButton imageButton = (AppCompatImageButton) bindings[3];
            AppCompatTextView firstTextView = (AppCompatTextView) bindings[2];
            AppCompatTextView secondTextView = (AppCompatTextView) bindings[1];
            CompleteSetupDialogBindingImpl binding = new CompleteSetupDialogBindingImpl(component, view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 91: {
            if (!"layout/layout_connect_setup_ap_connecting_0".equals(tag)) {
              String message = "The tag for layout_connect_setup_ap_connecting is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            // One slot, the LinearLayoutCompat root, which is cleared through bindings[0].
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 1, null, null);
            ConnectSetupApConnectingBindingImpl binding = new ConnectSetupApConnectingBindingImpl(component, view, 0);
            binding.mDirtyFlags = -1L;
            ((LinearLayoutCompat) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 92:
            // The sw600dp form gets ConnectSetupApBindingSw600dpImpl, so only the plain form
            // shares its class with activity_connect_setup_ap at index 8.
            if ("layout/layout_connect_setup_ap_manual_0".equals(tag)) {
              return new ConnectSetupApBinding2(component, view);
            }
            if (!"layout-sw600dp/layout_connect_setup_ap_manual_0".equals(tag)) {
              String message = "The tag for layout_connect_setup_ap_manual is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new ConnectSetupApBindingSw600dpImpl(component, view);
          case 93:
            if (!"layout/layout_connecting_0".equals(tag)) {
              String message = "The tag for layout_connecting is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new LayoutVisibilityBinding(component, view);
          case 94:
            if (!"layout/layout_firmware_updating_0".equals(tag)) {
              String message = "The tag for layout_firmware_updating is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new SpecialFirmUpdateBindingImpl(component, view);
          case 95:
            if (!"layout/layout_item_access_point_0".equals(tag)) {
              String message = "The tag for layout_item_access_point is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new LayoutItemAccessPointBindingImpl(component, view);
          case 96:
            if (!"layout/layout_item_copy_option_0".equals(tag)) {
              String message = "The tag for layout_item_copy_option is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new CopyOptionBinding(component, view);
          case 97:
            if (!"layout/layout_item_device_0".equals(tag)) {
              String message = "The tag for layout_item_device is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            // The row the search screens' DeviceItemBinder binds (DeviceListAdapter's
            // LayoutItemDeviceBindingImpl has no user in the build).
            return new app.databinding.DeviceStatusBindingImpl(component, view);
          case 98:
            if (!"layout/layout_item_feedback_0".equals(tag)) {
              String message = "The tag for layout_item_feedback is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new LayoutItemFeedbackBindingImpl(component, view);
          case 99:
            // HomeItemOffsetAdapter binds the rows as HomeItemBaseBinding, in all three forms.
            if (!"layout-sw600dp/layout_item_home_0".equals(tag)
                && !"layout-sw600dp-land/layout_item_home_0".equals(tag)
                && !"layout/layout_item_home_0".equals(tag)) {
              String message = "The tag for layout_item_home is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            return new app.databinding.HomeItemBinding(component, view);
          case 100:
            if (!"layout/layout_item_home_customize_0".equals(tag)) {
              String message = "The tag for layout_item_home_customize is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            // The customise screen's adapter binds its rows as HomeCustomizeItemBinding.
            return new app.databinding.HomeCustomizeItemBindingImpl(component, view);
          // A band 1 index without a label breaks out here and falls through the outer ifs to
          // return null.
          default:
            break;
        }
      }
    }
    // The single exit for unknown ids, for band 3 and higher, and for indexes that have no case.
    return null;
  }

  /**
   * The overload for layouts whose root is several views. It throws the same RuntimeException for
   * a known layout whose first view has no tag. In every other case, an empty array included, it
   * returns null, so this class builds no binding from several roots.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The checks short-circuit from left to right: an empty array stops at the length test, so
    // views[0] is read only when it exists.
    if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
}
