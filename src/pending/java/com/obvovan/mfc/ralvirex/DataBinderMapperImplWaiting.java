package com.obvovan.mfc.ralvirex;


import com.obvovan.mfc.ralvirex.databinding.ActivityDeviceSelectionCheckFwBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityRemoteInitPrepareBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutBasketInBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutCheckFwProgressBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutCheckFwResultBindingSw600dpImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutCheckFwResultBindingImpl;

import app.databinding.BasketInDataBinding;
import com.obvovan.mfc.ralvirex.databinding.LayoutItemCopyOptionBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutItemScanOptionBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutItemScanResultBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutPrintPreviewItemBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutPrintPreviewItemBindingSw600dpLandImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutScanPreviewItemBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.LayoutScanPreviewItemBindingSw600dpLandImpl;
import app.databinding.ConnectSetupApBindingImpl;
import app.databinding.CopyViewBinding;
import app.databinding.DeviceMaintenanceBinding2;
import app.databinding.ImageEditBinding;
import com.obvovan.mfc.ralvirex.databinding.ActivityInputApBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityInputPasswordBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityInputPasswordBindingSw600dpImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityPrintPreviewBindingImpl;
import app.databinding.ScanOptionsBinding;
import app.databinding.ScanPreviewBinding2;
import app.databinding.ScanPreviewSettingsBinding;
import app.databinding.SelectApBinding2;
import app.databinding.SelectSetupRecyclerBinding;
import app.databinding.SelectSetupTextListener;
import app.databinding.SelectSetupLayoutBinding;
import app.databinding.SetupDeviceScrollBinding;
import app.databinding.SetupDeviceFrameBinding;
import app.databinding.SetupHelpBindingImpl;
import app.databinding.SetupHelpBinding2;
import app.databinding.SetupResultBinding2;
import app.databinding.SetupResultBindingImpl;
import app.databinding.StartSetupModeBindingImpl;
import app.databinding.SetupModeSecondBindingImpl;
import app.databinding.ConnectSetupApBinding2;
import app.databinding.ConnectSetupApBinding3;
import app.databinding.ScanPreviewSettingsBinding3;
import app.databinding.SelectSetupModelItemBinding;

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
 * Pending companion of DataBinderMapperImpl: its branches, unchanged, for the layouts whose binding
 * classes are not in the build yet (the layouts themselves stay listed in DataBinderMapperImpl's
 * layoutIds, which gives the index). When a binding class lands, its branch moves back into
 * DataBinderMapperImpl under the same index (createBinding for 1..50, getDataBinder's group switches
 * for 51..150), and this file is deleted once it is empty.
 */
public class DataBinderMapperImplWaiting {
  public static ViewDataBinding createBinding(DataBindingComponent component, View view, int layoutId, Object tag) {
    switch(layoutId) {
      // Single-variant pattern: the root tag is compared exactly, and then the binding class
      // builds itself from the root view. The literal is on the left of equals, so a tag of
      // another type or value just fails the compare and throws. getDataBinder has already
      // rejected a null tag.
      case 1:
        if (!"layout/activity_basket_in_0".equals(tag)) {
          String message = "The tag for activity_basket_in is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new BasketInDataBinding(component, view);
      case 8:
        if (!"layout/activity_connect_setup_ap_0".equals(tag)) {
          String message = "The tag for activity_connect_setup_ap is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ConnectSetupApBindingImpl(component, view);
      case 9:
        if (!"layout/activity_copy_0".equals(tag)) {
          String message = "The tag for activity_copy is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CopyViewBinding(component, view);
      case 14: {
        if (!"layout/activity_device_maintenance_0".equals(tag)) {
          String message = "The tag for activity_device_maintenance is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // No includes and no id table are passed. The three slots are the root and the two text
        // views.
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
        AppCompatTextView firstTextView = (AppCompatTextView) bindings[2];
        AppCompatTextView secondTextView = (AppCompatTextView) bindings[1];
        // Slot 2 becomes firstTextView and slot 1 becomes secondTextView. The names follow the
        // constructor's parameter order, not the slot order.
        DeviceMaintenanceBinding2 binding = new DeviceMaintenanceBinding2(component, view, firstTextView, secondTextView);
        binding.mDirtyFlags = -1L;
        binding.firstTextView.setTag(null);
        binding.secondTextView.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 21:
        if (!"layout/activity_edit_0".equals(tag)) {
          String message = "The tag for activity_edit is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImageEditBinding(component, view);
      case 45:
        if (!"layout/activity_input_ap_0".equals(tag)) {
          String message = "The tag for activity_input_ap is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ActivityInputApBindingImpl(component, view);
      case 46:
        if ("layout-sw600dp/activity_input_password_0".equals(tag)) {
          return new ActivityInputPasswordBindingSw600dpImpl(component, view);
        }
        if (!"layout/activity_input_password_0".equals(tag)) {
          String message = "The tag for activity_input_password is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ActivityInputPasswordBindingImpl(component, view);
      case 109:
        if (!"layout/layout_item_scan_option_0".equals(tag)) {
          String message = "The tag for layout_item_scan_option is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new LayoutItemScanOptionBindingImpl(component, view);
      case 110:
        if (!"layout/layout_item_scan_result_0".equals(tag)) {
          String message = "The tag for layout_item_scan_result is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new LayoutItemScanResultBindingImpl(component, view);
      case 117:
        // Of the two variants, the plain one is tested first and the sw600dp-land one is the
        // fallback checked before the throw.
        if ("layout/layout_print_preview_item_0".equals(tag)) {
          return new LayoutPrintPreviewItemBindingImpl(component, view);
        }
        if (!"layout-sw600dp-land/layout_print_preview_item_0".equals(tag)) {
          String message = "The tag for layout_print_preview_item is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new LayoutPrintPreviewItemBindingSw600dpLandImpl(component, view);
      case 121:
        // The sw600dp-land form is tested first. Only the plain form can reach the throwing
        // check.
        if ("layout-sw600dp-land/layout_scan_preview_item_0".equals(tag)) {
          return new LayoutScanPreviewItemBindingSw600dpLandImpl(component, view);
        }
        if (!"layout/layout_scan_preview_item_0".equals(tag)) {
          String message = "The tag for layout_scan_preview_item is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new LayoutScanPreviewItemBindingImpl(component, view);
      case 122:
        if (!"layout/layout_scan_preview_settings_item_0".equals(tag)) {
          String message = "The tag for layout_scan_preview_settings_item is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ScanPreviewSettingsBinding3(component, view);
      case 132:
        if (!"layout/activity_device_selection_check_fw_0".equals(tag)) {
          String message = "The tag for activity_device_selection_check_fw is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ActivityDeviceSelectionCheckFwBindingImpl(component, view);
      case 134:
        if (!"layout/activity_remote_init_prepare_0".equals(tag)) {
          String message = "The tag for activity_remote_init_prepare is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ActivityRemoteInitPrepareBindingImpl(component, view);
      case 135:
        if (!"layout/layout_basket_in_0".equals(tag)) {
          String message = "The tag for layout_basket_in is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new LayoutBasketInBindingImpl(component, view);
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
      case 57:
        if (!"layout/activity_print_preview_0".equals(tag)) {
          String message = "The tag for activity_print_preview is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ActivityPrintPreviewBindingImpl(component, view);
      case 64:
        if (!"layout/activity_scan_0".equals(tag)) {
          String message = "The tag for activity_scan is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ScanOptionsBinding(component, view);
      case 66:
        if (!"layout/activity_scan_preview_0".equals(tag)) {
          String message = "The tag for activity_scan_preview is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ScanPreviewBinding2(component, view);
      case 67: {
        if (!"layout/activity_scan_preview_settings_0".equals(tag)) {
          String message = "The tag for activity_scan_preview_settings is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Two slots: the root and the recycler view.
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, null);
        RecyclerView recyclerView = (RecyclerView) bindings[1];
        ScanPreviewSettingsBinding binding = new ScanPreviewSettingsBinding(component, view, recyclerView);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.recyclerView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 68: {
        if (!"layout/activity_select_ap_0".equals(tag)) {
          String message = "The tag for activity_select_ap is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Three slots. The root itself is the swipe refresh layout, and it is passed to the
        // binding, so clearing the swipeRefreshLayout field's tag also clears the root's tag.
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
        AppCompatTextView textView = (AppCompatTextView) bindings[2];
        RecyclerView recyclerView = (RecyclerView) bindings[1];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        SelectApBinding2 binding = new SelectApBinding2(component, view, textView, recyclerView, swipeRefreshLayout);
        binding.mDirtyFlags = -1L;
        binding.textView.setTag(null);
        binding.recyclerView.setTag(null);
        binding.swipeRefreshLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 69:
        // The plain layout is built inline from 11 slots (0..10). The sw600dp form builds
        // itself in its constructor. Five cast slots are not passed in: the image view and the
        // three labels (slots 5..8), and the layouts in slots 9 and 10.
        if ("layout/activity_select_setup_model_0".equals(tag)) {
          Object viewsWithIds = SelectSetupRecyclerBinding.sViewsWithIds;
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
          // The root constraint layout (slot 0) is passed as a field, so clearing that field's
          // tag also clears the root's tag.
          SelectSetupRecyclerBinding binding = new SelectSetupRecyclerBinding(component, view, textView, constraintLayout, recyclerView, editText, childView);
          // The listener needs the binding, so it is created after construction and before the
          // first rebind.
          binding.textListener = new SelectSetupTextListener(binding);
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
      case 73:
        // The plain form is tested first, and only the sw600dp form can reach the throwing
        // check.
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
          return new SetupHelpBinding2(component, view);
        }
        if (!"layout/activity_setup_help_0".equals(tag)) {
          String message = "The tag for activity_setup_help is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SetupHelpBindingImpl(component, view);
      case 76:
        // The plain form is tested first here, and the sw600dp form is the fallback before the
        // throw.
        if ("layout/activity_setup_result_0".equals(tag)) {
          return new SetupResultBinding2(component, view);
        }
        if (!"layout-sw600dp/activity_setup_result_0".equals(tag)) {
          String message = "The tag for activity_setup_result is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SetupResultBindingImpl(component, view);
      case 79:
        if ("layout-sw600dp/activity_start_setup_mode_0".equals(tag)) {
          return new SetupModeSecondBindingImpl(component, view);
        }
        if (!"layout/activity_start_setup_mode_0".equals(tag)) {
          String message = "The tag for activity_start_setup_mode is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new StartSetupModeBindingImpl(component, view);
      case 92:
        // The plain form is tested first, and the sw600dp form is the fallback before the
        // throw.
        if ("layout/layout_connect_setup_ap_manual_0".equals(tag)) {
          return new ConnectSetupApBinding2(component, view);
        }
        if (!"layout-sw600dp/layout_connect_setup_ap_manual_0".equals(tag)) {
          String message = "The tag for layout_connect_setup_ap_manual is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ConnectSetupApBinding3(component, view);
      case 96:
        if (!"layout/layout_item_copy_option_0".equals(tag)) {
          String message = "The tag for layout_item_copy_option is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new LayoutItemCopyOptionBindingImpl(component, view);
      case 139:
        if (!"layout/select_setup_model_item_0".equals(tag)) {
          String message = "The tag for select_setup_model_item is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SelectSetupModelItemBinding(component, view);
      default:
        return null;
    }
  }
}
