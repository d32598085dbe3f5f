/*
 * Fills the settings form from two live values of the view model. An enabled flag colors the
 * header and color layouts and sets the status switch. A session config drives the rest: its log
 * part sets the level check boxes, the spinner, the depth input and two switches, and its offer
 * part sets the interval input. Dirty bits record what changed: 1 for the enabled data, 2 for the
 * state data, 4 for a new view model and 8 for a full refresh. executeBindings reads and clears
 * them, re-registers each live value it reads so later changes return through onFieldChange, and
 * writes only the view groups whose bits are set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import com.galbeza.bloomsdk.logging.LogLevel;
import com.obvovan.mfc.ralvirex.model.data.SessionConfig;
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoOpenSesameViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;
import com.obvovan.mfc.ralvirex.BR;

public final class OpenSesameSettingBinding extends OpenSesameBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(2131231518, 15);
      sViewsWithIds.put(2131231310, 16);
      sViewsWithIds.put(2131231308, 17);
      sViewsWithIds.put(2131231774, 18);
      sViewsWithIds.put(2131231311, 19);
      sViewsWithIds.put(2131231312, 20);
      sViewsWithIds.put(2131231309, 21);
      sViewsWithIds.put(2131231307, 22);
      sViewsWithIds.put(2131230961, 23);
   }

   public OpenSesameSettingBinding(DataBindingComponent bindingComponent, View root, MaterialButton saveButton, MaterialCheckBox assertCheck, MaterialCheckBox debugCheck, MaterialCheckBox errorCheck, MaterialCheckBox infoCheck, MaterialCheckBox verboseCheck, MaterialCheckBox warnCheck, TextInputEditText limitInput, TextInputEditText maxInput, LinearLayout headerLayout, LinearLayout colorLayout, AppCompatSpinner periodSpinner, SwitchMaterial statusSwitch, SwitchMaterial stackTraceSwitch, SwitchMaterial threadSwitch) {
      super(bindingComponent, root, saveButton, assertCheck, debugCheck, errorCheck, infoCheck, verboseCheck, warnCheck, limitInput, maxInput, headerLayout, colorLayout, periodSpinner, statusSwitch, stackTraceSwitch, threadSwitch);
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      InfoOpenSesameViewModel model = this.viewModel;
      List<LogLevel> whitelist = null;
      String intervalText = null;
      int assertChecked = 0;
      int colorLayoutColor;
      String depthText;
      boolean debugChecked;
      boolean infoChecked;
      boolean verboseChecked;
      boolean warnChecked;
      boolean errorChecked;
      int levelPosition;
      boolean showThread;
      int headerLayoutColor;
      boolean showStackTrace;
      boolean sesameEnabled;
      // 0xf covers all four bits; with none set, every value keeps a default and no view is
      // written.
      if ((0xfL & flags) != 0L) {
         // 0xd is bits 1, 4 and 8: the enabled data changed, the view model changed, or a full
         // refresh was asked for.
         long enabledFlags = flags & 0xdL;
         if (enabledFlags != 0L) {
            androidx.lifecycle.LiveData enabledData;
            if (model != null) {
               enabledData = model.getSesameEnabled();
            } else {
               enabledData = null;
            }
            // Slot 0 follows the enabled data, so its later changes reach onFieldChange as local
            // field 0; a null model passes null here.
            this.updateLiveDataRegistration(0, enabledData);
            // A null model, null live data or null value all count as disabled, because safeUnbox
            // maps null to false.
            sesameEnabled = ViewDataBinding.safeUnbox(enabledData != null ? (Boolean) enabledData.getValue() : null);
            if (enabledFlags != 0L) {
               // These bits go into the local copy only, since mDirtyFlags was already cleared
               // above. They do not overlap 0xd or 0xe, so the later checks are unaffected.
               flags |= sesameEnabled ? 160L : 80L;
            }
            View layout = this.colorLayout;
            // Both layouts use one color resource when enabled and another when disabled;
            // Context.getColor resolves each against the view's current theme.
            colorLayoutColor = sesameEnabled ? layout.getContext().getColor(2131034931) : layout.getContext().getColor(2131034243);
            if (sesameEnabled) {
               headerLayoutColor = this.headerLayout.getContext().getColor(2131034931);
            } else {
               headerLayoutColor = this.headerLayout.getContext().getColor(2131034243);
            }
         } else {
            headerLayoutColor = 0;
            sesameEnabled = false;
            colorLayoutColor = 0;
         }
         // 0xe is bits 2, 4 and 8: the state data changed, the view model changed, or a full
         // refresh was asked for.
         if ((flags & 0xeL) != 0L) {
            androidx.lifecycle.LiveData stateData;
            if (model != null) {
               stateData = model.getSesameState();
            } else {
               stateData = null;
            }
            // Slot 1 follows the session state, so its changes come back as local field 1.
            this.updateLiveDataRegistration(1, stateData);
            SessionConfig config;
            if (stateData != null) {
               config = (SessionConfig) stateData.getValue();
            } else {
               config = null;
            }
            SessionConfig.OfferSession offerSession;
            SessionConfig.LogSession logSession;
            if (config != null) {
               offerSession = config.getOfferSession();
               logSession = config.getLogSession();
            } else {
               logSession = null;
               offerSession = null;
            }
            // Without an offer session the interval input shows 0.
            int interval = offerSession != null ? offerSession.getInappSyncIntervalMins() : 0;
            LogLevel level;
            int depth;
            // Without a log session the whitelist stays null. Every level box below then ends
            // unchecked, the depth shows 0 and both switches are off.
            if (logSession != null) {
               whitelist = logSession.getLogLevelWhitelist();
               showStackTrace = logSession.getShowStackTrace();
               showThread = logSession.getShowThread();
               level = logSession.getLogLevel();
               depth = logSession.getStackTraceDepth();
            } else {
               level = null;
               depth = 0;
               showStackTrace = false;
               showThread = false;
            }
            // For example, an interval of 15 becomes "15" and a missing depth becomes "0".
            intervalText = String.format("%d", Integer.valueOf(interval));
            depthText = String.format("%d", Integer.valueOf(depth));
            int hasAssert;
            // Each box is checked only when its level is in the whitelist; a whitelist of DEBUG
            // and ERROR checks just those two boxes.
            if (whitelist != null) {
               debugChecked = whitelist.contains(LogLevel.DEBUG);
               infoChecked = whitelist.contains(LogLevel.INFO);
               verboseChecked = whitelist.contains(LogLevel.VERBOSE);
               warnChecked = whitelist.contains(LogLevel.WARN);
               errorChecked = whitelist.contains(LogLevel.ERROR);
               hasAssert = whitelist.contains(LogLevel.ASSERT) ? 1 : 0;
            } else {
               debugChecked = false;
               verboseChecked = false;
               warnChecked = false;
               errorChecked = false;
               hasAssert = 0;
               infoChecked = false;
            }
            // assertChecked briefly holds the spinner position: the level's ordinal, or 0 when
            // there is no level. It is then reused as the assert box flag, which is 1 when ASSERT
            // is whitelisted. For example, a level with ordinal 3 and no ASSERT gives spinner
            // position 3 and an unchecked assert box.
            if (level != null) {
               assertChecked = level.ordinal();
            }
            levelPosition = assertChecked;
            assertChecked = hasAssert;
         } else {
            depthText = null;
            levelPosition = 0;
            debugChecked = false;
            verboseChecked = false;
            warnChecked = false;
            errorChecked = false;
            showThread = false;
            infoChecked = false;
            showStackTrace = false;
         }
      } else {
         // No bit is set, so nothing below runs; these values exist only to satisfy Java's
         // definite assignment rule.
         depthText = null;
         sesameEnabled = false;
         levelPosition = 0;
         debugChecked = false;
         showStackTrace = false;
         verboseChecked = false;
         warnChecked = false;
         errorChecked = false;
         showThread = false;
         headerLayoutColor = 0;
         infoChecked = false;
         colorLayoutColor = 0;
      }
      // Writes the views driven by the session state when bit 2, 4 or 8 is set.
      if ((flags & 0xeL) != 0L) {
         CompoundButtonBindingAdapter.setChecked(this.assertCheck, assertChecked != 0);
         CompoundButtonBindingAdapter.setChecked(this.debugCheck, debugChecked);
         CompoundButtonBindingAdapter.setChecked(this.errorCheck, errorChecked);
         CompoundButtonBindingAdapter.setChecked(this.infoCheck, infoChecked);
         CompoundButtonBindingAdapter.setChecked(this.verboseCheck, verboseChecked);
         CompoundButtonBindingAdapter.setChecked(this.warnCheck, warnChecked);
         TextViewBindingAdapter.setText(this.limitInput, intervalText);
         TextViewBindingAdapter.setText(this.maxInput, depthText);
         AdapterView<?> spinner = this.periodSpinner;
         // Calls setSelection only when the spinner shows another position, so a rebind with an
         // unchanged level leaves the selection as it is.
         if (spinner.getSelectedItemPosition() != levelPosition) {
            spinner.setSelection(levelPosition);
         }
         CompoundButtonBindingAdapter.setChecked(this.stackTraceSwitch, showStackTrace);
         CompoundButtonBindingAdapter.setChecked(this.threadSwitch, showThread);
      }
      // Writes the views driven by the enabled flag; each such rebind installs new ColorDrawable
      // backgrounds.
      if ((flags & 0xdL) != 0L) {
         this.headerLayout.setBackground(new ColorDrawable(headerLayoutColor));
         this.colorLayout.setBackground(new ColorDrawable(colorLayoutColor));
         CompoundButtonBindingAdapter.setChecked(this.statusSwitch, sesameEnabled);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Bit 8 alone selects both write groups, because 0xd and 0xe each include it.
         this.mDirtyFlags = 8L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
      // Local field 0 is the enabled data and 1 is the session state. A whole-object change
      // (BR._all) sets bit 1 or bit 2 and returns true; any other field id returns false and asks
      // for no rebind.
      if (localFieldId != 0) {
         if (localFieldId == 1) {
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) observable;
            if (fieldId == BR._all) {
               synchronized (this) {
                  this.mDirtyFlags |= 2L;
                  return true;
               }
            }
         }
      } else {
         androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) observable;
         if (fieldId == BR._all) {
            synchronized (this) {
               this.mDirtyFlags |= 1L;
               return true;
            }
         }
      }
      return false;
   }

   @Override
   public final void setViewModel(InfoOpenSesameViewModel model) {
      this.viewModel = model;
      synchronized (this) {
         // Bit 4 selects both groups, so a new model refreshes every view and re-registers both
         // slots. When the model is null, null is passed to both registrations.
         this.mDirtyFlags |= 4L;
      }
      // 50 is the id this binding uses for viewModel, and setVariable matches the same id.
      this.notifyPropertyChanged(50);
      this.requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (50 == variableId) {
            setViewModel((InfoOpenSesameViewModel) variable);
            return true;
        }
        return false;
    }
}
