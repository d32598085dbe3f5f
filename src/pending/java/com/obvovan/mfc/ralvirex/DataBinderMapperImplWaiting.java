/*
 * Maps one layout id to its generated data binding: createBinding switches on the id, and for id
 * 134 checks the root view's tag against the expected layout tag before building the binding. A
 * wrong tag throws, while any unhandled id returns null, so callers see two distinct outcomes
 * besides success. The class keeps no state, and each call builds a new binding.
 */
package com.obvovan.mfc.ralvirex;


import com.obvovan.mfc.ralvirex.databinding.ActivityRemoteInitPrepareBindingImpl;
import app.databinding.ConnectSetupApBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityInputApBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityInputPasswordBindingImpl;
import com.obvovan.mfc.ralvirex.databinding.ActivityInputPasswordBindingSw600dpImpl;
import app.databinding.SelectApBindingImpl;
import app.databinding.SelectSetupRecyclerBinding;
import app.databinding.SelectSetupTextListener;
import app.databinding.SelectSetupLayoutBinding;
import app.databinding.SetupDeviceScrollBinding;
import app.databinding.SetupDeviceFrameBinding;
import app.databinding.SetupHelpBindingImpl;
import app.databinding.SetupHelpBindingSw600dpImpl;
import app.databinding.StartSetupModeBindingImpl;
import app.databinding.StartSetupModeBindingSw600dpImpl;
import app.databinding.ConnectSetupApBinding2;
import app.databinding.ConnectSetupApBindingSw600dpImpl;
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
  /**
   * Static and stateless: the result depends only on layoutId and tag, and component and view are
   * passed straight into the binding constructor. For layoutId 134 with a matching tag it returns
   * a new ActivityRemoteInitPrepareBindingImpl; otherwise it throws or returns null as below.
   */
  public static ViewDataBinding createBinding(DataBindingComponent component, View view, int layoutId, Object tag) {
    switch(layoutId) {
      case 134:
        // Calling equals on the literal keeps a null tag from raising NullPointerException: a null
        // tag simply fails the match and is reported by the IllegalArgumentException, whose
        // message then ends with "Received: null". The match is exact, so a tag differing in any
        // character, such as a different trailing number, is rejected too.
        if (!"layout/activity_remote_init_prepare_0".equals(tag)) {
          String message = "The tag for activity_remote_init_prepare is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ActivityRemoteInitPrepareBindingImpl(component, view);
      // Every id other than 134, including 0 and negative values, yields null instead of an
      // exception, so a caller must test for null before using the result.
      default:
        return null;
    }
  }
}
