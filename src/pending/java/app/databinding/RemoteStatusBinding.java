/*
 * Binds fifteen nullable values from a remote-device screen onto the visibility, enabled state and
 * text of buttons, icons, layouts and text views. Each setter stores its value in a field not
 * declared in this class, marks a dirty bit under the object's lock, notifies property listeners
 * and requests a rebind. executeBindings() then snapshots and clears the bits, computes a view
 * value only for groups whose bit or 0x8000 is set, and applies those values. The constructor maps
 * the inflated tree into a 27-slot array, passes nine views to the superclass, keeps twelve,
 * clears their tags and invalidates everything. A setter's name does not always match the field it
 * writes, so the field read in executeBindings() decides which view changes.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obvovan.mfc.ralvirex.extension.ContextExtensions;
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState;
import com.google.android.material.button.MaterialButton;

/**
 * Generated-style binding: each setter stores a value, sets its own dirty bit and asks for a
 * rebind; executeBindings() later turns dirty bits into view updates. Bits 0x1 to 0x4000 belong one each to the
 * fifteen setters, and 0x8000 forces every block. A new variable needs a bit no other setter uses,
 * and its block's test mask must also include 0x8000.
 */
public final class RemoteStatusBinding extends RemoteButtonsBinding {
  @NonNull
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final ScrollView mboundView0;

  @NonNull
  public final LinearLayoutCompat mboundView1;

  @NonNull
  public final AppCompatTextView mboundView10;

  @NonNull
  public final AppCompatTextView mboundView11;

  @NonNull
  public final AppCompatTextView mboundView12;

  @NonNull
  public final LinearLayoutCompat mboundView2;

  @NonNull
  public final AppCompatImageView mboundView3;

  @NonNull
  public final LinearLayoutCompat mboundView4;

  @NonNull
  public final AppCompatImageView mboundView5;

  @NonNull
  public final LinearLayoutCompat mboundView6;

  @NonNull
  public final AppCompatTextView mboundView7;

  @NonNull
  public final AppCompatImageView mboundView8;

  // One bit per bound variable; 0x8000 requests a full rebind.
  public long mDirtyFlags = -1L;

  /**
   * Runs mapBindings() before delegating, because the private constructor needs the filled array
   * before it can pass the nine shared views to super().
   */
  public RemoteStatusBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, bindings(bindingComponent, root));
  }

  /**
   * Each index is the slot mapBindings() filled for this layout, and each cast must match the view
   * type at that slot or inflation fails with a ClassCastException. Field suffixes do not follow
   * slot numbers (mboundView1 comes from slot 10, mboundView2 from slot 3), so a new view's slot
   * must come from the mapping, not from its name.
   */
  private RemoteStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
          (MaterialButton) bindings[16],
          (AppCompatButton) bindings[13],
          (MaterialButton) bindings[19],
          (MaterialButton) bindings[15],
          (MaterialButton) bindings[14],
          (MaterialButton) bindings[20],
          (MaterialButton) bindings[17],
          (AppCompatImageView) bindings[1],
          (AppCompatImageView) bindings[2]);
    // Clears the binding tag on every bound view, inherited or local, once mapping has used it to
    // find that view.
    this.cancelButton.setTag(null);
    this.copyButton.setTag(null);
    this.faxButton.setTag(null);
    this.powerButton.setTag(null);
    this.printButton.setTag(null);
    this.scanButton.setTag(null);
    this.sendButton.setTag(null);
    this.statusIcon.setTag(null);
    this.logoIcon.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayoutCompat) bindings[10];
    this.mboundView1.setTag(null);
    this.mboundView10 = (AppCompatTextView) bindings[11];
    this.mboundView10.setTag(null);
    this.mboundView11 = (AppCompatTextView) bindings[12];
    this.mboundView11.setTag(null);
    this.mboundView12 = (AppCompatTextView) bindings[18];
    this.mboundView12.setTag(null);
    this.mboundView2 = (LinearLayoutCompat) bindings[3];
    this.mboundView2.setTag(null);
    this.mboundView3 = (AppCompatImageView) bindings[4];
    this.mboundView3.setTag(null);
    this.mboundView4 = (LinearLayoutCompat) bindings[5];
    this.mboundView4.setTag(null);
    this.mboundView5 = (AppCompatImageView) bindings[6];
    this.mboundView5.setTag(null);
    this.mboundView6 = (LinearLayoutCompat) bindings[7];
    this.mboundView6.setTag(null);
    this.mboundView7 = (AppCompatTextView) bindings[8];
    this.mboundView7.setTag(null);
    this.mboundView8 = (AppCompatImageView) bindings[9];
    this.mboundView8.setTag(null);
    // invalidateAll() overwrites the initial -1 with 0x8000, so the first executeBindings() pass redraws every view however
    // the bits stood before.
    setRootTag(root);
    invalidateAll();
  }

  private static Object[] bindings(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 27 is the slot count: 0 to 20 hold the views this class and its superclass keep, and 21 to
    // 26 take the ids listed in sViewsWithIds. The null argument means the layout has no included
    // layouts.
    return ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewsWithIds);
  }

  static {
    // Each entry maps a view id to its slot in the bindings array, so mapBindings() can place
    // views that have an id but no binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231819, 21);
    sViewsWithIds.put(2131231599, 22);
    sViewsWithIds.put(2131231595, 23);
    sViewsWithIds.put(2131231602, 24);
    sViewsWithIds.put(2131231603, 25);
    sViewsWithIds.put(2131231813, 26);
  }

  /**
   * The field is written before the lock, so an executeBindings() that sees this bit also sees the new value.
   * This bit (0x2) drives only powerButton's visibility.
   */
  @Override
  public final void setPowerEnabled(@Nullable Boolean powerEnabled) {
    this.printing = powerEnabled;
    // The lock makes the read-modify-write of the long atomic against executeBindings(), hasPendingBindings() and the other
    // setters.
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Listeners hear the change at once, while views wait for the next executeBindings(); bits set
    // by several setters accumulate until that pass clears them, so a burst of setters costs one
    // pass.
    notifyPropertyChanged(41);
    requestRebind();
  }

  @Override
  public final void setCancelEnabled(@Nullable Boolean cancelEnabled) {
    // Stores into scanning, not cancelEnabled; bit 0x100 drives only printButton's visibility
    // through the 0x8100 block.
    this.scanning = cancelEnabled;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(43);
    requestRebind();
  }

  @Override
  public final void setScanEnabled(@Nullable Boolean scanEnabled) {
    // Stores into copyEnabled; bit 0x8 drives only scanButton's visibility.
    this.copyEnabled = scanEnabled;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(44);
    requestRebind();
  }

  @Override
  public final void setCopyEnabled(@Nullable Boolean copyEnabled) {
    // Stores into scanEnabled; bit 0x4000 drives sendButton's visibility through the 0xc000 block.
    this.scanEnabled = copyEnabled;
    synchronized(this) {
      mDirtyFlags |= 0x4000L;
    }
    notifyPropertyChanged(45);
    requestRebind();
  }

  @Override
  public final void setFaxEnabled(@Nullable Boolean faxEnabled) {
    // Stores into powerOn; bit 0x10 drives the root ScrollView's visibility, which drops to
    // INVISIBLE when the value is false or null.
    this.powerOn = faxEnabled;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(49);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    // Snapshots and zeroes the bits under the lock, then works on the local copy. A setter that
    // runs during the pass sets a fresh bit and requests another rebind, so its update is not lost
    // even if this pass misses it.
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Each field is read once into a local, so every block in this pass sees one value even if a
    // setter writes mid-pass.
    java.lang.Boolean connected = this.connected;
    java.lang.Boolean printing = this.printing;
    com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState cancelCommand = this.cancelCommand;
    java.lang.Boolean copyEnabled = this.copyEnabled;
    java.lang.Boolean powerOn = this.powerOn;
    java.lang.Boolean faxing = this.faxing;
    java.lang.Boolean printEnabled = this.printEnabled;
    java.lang.Boolean faxEnabled = this.faxEnabled;
    java.lang.Boolean scanning = this.scanning;
    java.lang.Boolean wifiOn = this.wifiOn;
    com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState resetCommand = this.resetCommand;
    com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState startCommand = this.startCommand;
    com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState stopCommand = this.stopCommand;
    java.lang.Boolean copying = this.copying;
    java.lang.Boolean scanEnabled = this.scanEnabled;
    // These defaults only stand for blocks that did not run, and each apply step uses the same
    // mask as its compute step, so a default never reaches a view.
    java.lang.String sendStatusText = null;
    java.lang.String mboundView7Text = null;
    java.lang.String mboundView10Text = null;
    int printingVisibility = 0;
    int cancelCommandVisibility = 0;
    int copyEnabledVisibility = 0;
    int powerOnVisibility = 0;
    int faxingVisibility = 0;
    int faxEnabledVisibility = 0;
    int faxEnabledHiddenVisibility = 0;
    int scanningVisibility = 0;
    int wifiOnVisibility = 0;
    int resetCommandVisibility = 0;
    int startCommandVisibility = 0;
    int stopCommandVisibility = 0;
    boolean copyingValue = false;
    int scanEnabledVisibility = 0;

    // Each block tests its own setter bit together with 0x8000; for example 0x8001 runs after
    // setPrinting() or invalidateAll(). safeUnbox turns a null Boolean into false.
    if ((dirtyFlags & 0x8001L) != 0) {
      // read connected
      boolean connectedValue = ViewDataBinding.safeUnbox(connected);
      if ((dirtyFlags & 0x8001L) != 0) {
        if (connectedValue) {
          dirtyFlags |= 0x800000000L;
          dirtyFlags |= 0x8000000L;
        } else {
          dirtyFlags |= 0x400000000L;
          dirtyFlags |= 0x4000000L;
        }
      }

      if (connectedValue) {
        // Example: connected true picks the first string id for mboundView7 and the first in the
        // ternary for mboundView10; false or null picks the second of each.
        mboundView7Text = mboundView7.getResources().getString(2131820694);
      } else {
        mboundView7Text = mboundView7.getResources().getString(2131820585);
      }
      mboundView10Text = mboundView10.getResources().getString(connectedValue ? 2131820695 : 2131820579);
    }

    if ((dirtyFlags & 0x8002L) != 0) {
      // read printing
      boolean printingValue = ViewDataBinding.safeUnbox(printing);
      if ((dirtyFlags & 0x8002L) != 0) {
        if (printingValue) {
          dirtyFlags |= 0x80000L;
        } else {
          dirtyFlags |= 0x40000L;
        }
      }
      // GONE removes powerButton from layout rather than just hiding it.
      printingVisibility = printingValue ? View.VISIBLE : View.GONE;
    }

    if ((dirtyFlags & 0x8004L) != 0) {
      // read cancelCommand.enabled
      boolean cancelCommandEnabled = cancelCommand != null ? cancelCommand.enabled : false;
      if ((dirtyFlags & 0x8004L) != 0) {
        if (cancelCommandEnabled) {
          dirtyFlags |= 0x2000000L;
        } else {
          dirtyFlags |= 0x1000000L;
        }
      }
      cancelCommandVisibility = cancelCommandEnabled ? View.VISIBLE : View.GONE;
    }

    if ((dirtyFlags & 0x8040L) != 0) {
      // read printEnabled
      sendStatusText = ContextExtensions.resolveText(d.getContext(), printEnabled, 2131820582, 2131820583);
    }

    if ((dirtyFlags & 0x8008L) != 0) {
      // read copyEnabled
      boolean copyEnabledValue = ViewDataBinding.safeUnbox(copyEnabled);
      if ((dirtyFlags & 0x8008L) != 0) {
        if (copyEnabledValue) {
          dirtyFlags |= 0x20000000L;
        } else {
          dirtyFlags |= 0x10000000L;
        }
      }
      copyEnabledVisibility = copyEnabledValue ? View.VISIBLE : View.GONE;
    }

    if ((dirtyFlags & 0x8010L) != 0) {
      // read powerOn
      boolean powerOnValue = ViewDataBinding.safeUnbox(powerOn);
      if ((dirtyFlags & 0x8010L) != 0) {
        if (powerOnValue) {
          dirtyFlags |= 0x20000L;
        } else {
          dirtyFlags |= 0x10000L;
        }
      }
      // Unlike every other block, false yields INVISIBLE, so the root ScrollView keeps its size in
      // layout while hidden.
      powerOnVisibility = powerOnValue ? View.VISIBLE : View.INVISIBLE;
    }

    if ((dirtyFlags & 0x8020L) != 0) {
      // read faxing
      boolean faxingValue = ViewDataBinding.safeUnbox(faxing);
      if ((dirtyFlags & 0x8020L) != 0) {
        if (faxingValue) {
          dirtyFlags |= 0x8000000000L;
        } else {
          dirtyFlags |= 0x4000000000L;
        }
      }
      // faxing is written by setScanning() and drives cancelButton.
      faxingVisibility = faxingValue ? View.VISIBLE : View.GONE;
    }

    if ((dirtyFlags & 0x8080L) != 0) {
      // read faxEnabled
      boolean faxEnabledValue = ViewDataBinding.safeUnbox(faxEnabled);
      if ((dirtyFlags & 0x8080L) != 0) {
        if (faxEnabledValue) {
          dirtyFlags |= 0x80000000000L;
          dirtyFlags |= 0x80000000L;
        } else {
          dirtyFlags |= 0x40000000000L;
          dirtyFlags |= 0x40000000L;
        }
      }
      // Two opposite values from one flag: true shows faxButton, logoIcon and mboundView12 and
      // hides statusIcon; false or null does the reverse.
      faxEnabledVisibility = faxEnabledValue ? View.VISIBLE : View.GONE;
      faxEnabledHiddenVisibility = faxEnabledValue ? View.GONE : View.VISIBLE;
    }

    if ((dirtyFlags & 0x8100L) != 0) {
      // read scanning
      boolean scanningValue = ViewDataBinding.safeUnbox(scanning);
      if ((dirtyFlags & 0x8100L) != 0) {
        if (scanningValue) {
          dirtyFlags |= 0x200000L;
        } else {
          dirtyFlags |= 0x100000L;
        }
      }
      // scanning is written by setCancelEnabled() and drives printButton.
      scanningVisibility = scanningValue ? View.VISIBLE : View.GONE;
    }

    if ((dirtyFlags & 0x8200L) != 0) {
      // read wifiOn
      boolean wifiOnValue = ViewDataBinding.safeUnbox(wifiOn);
      if ((dirtyFlags & 0x8200L) != 0) {
        if (wifiOnValue) {
          dirtyFlags |= 0x20000000000L;
        } else {
          dirtyFlags |= 0x10000000000L;
        }
      }
      // wifiOn is written by setCopying() and sets the visibility of both copyButton and
      // mboundView11.
      wifiOnVisibility = wifiOnValue ? View.VISIBLE : View.GONE;
    }

    if ((dirtyFlags & 0x8400L) != 0) {
      // read resetCommand.enabled
      boolean resetCommandEnabled = resetCommand != null ? resetCommand.enabled : false;
      if ((dirtyFlags & 0x8400L) != 0) {
        if (resetCommandEnabled) {
          dirtyFlags |= 0x800000L;
        } else {
          dirtyFlags |= 0x400000L;
        }
      }
      // Shared by mboundView5 and mboundView6; a null resetCommand hides both.
      resetCommandVisibility = resetCommandEnabled ? View.VISIBLE : View.GONE;
    }

    if ((dirtyFlags & 0x8800L) != 0) {
      // read startCommand.enabled
      boolean startCommandEnabled = startCommand != null ? startCommand.enabled : false;
      if ((dirtyFlags & 0x8800L) != 0) {
        if (startCommandEnabled) {
          dirtyFlags |= 0x2000000000L;
        } else {
          dirtyFlags |= 0x1000000000L;
        }
      }
      // startCommand is written by setStopCommand() and drives mboundView2.
      startCommandVisibility = startCommandEnabled ? View.VISIBLE : View.GONE;
    }

    if ((dirtyFlags & 0x9000L) != 0) {
      // read stopCommand.enabled
      boolean stopCommandEnabled = stopCommand != null ? stopCommand.enabled : false;
      if ((dirtyFlags & 0x9000L) != 0) {
        if (stopCommandEnabled) {
          dirtyFlags |= 0x200000000000L;
        } else {
          dirtyFlags |= 0x100000000000L;
        }
      }
      // stopCommand is written by setStartCommand() and drives mboundView3 and mboundView4.
      stopCommandVisibility = stopCommandEnabled ? View.VISIBLE : View.GONE;
    }

    if ((dirtyFlags & 0xa000L) != 0) {
      // read copying
      copyingValue = ViewDataBinding.safeUnbox(copying);
    }

    if ((dirtyFlags & 0xc000L) != 0) {
      // read scanEnabled
      boolean scanEnabledValue = ViewDataBinding.safeUnbox(scanEnabled);
      if ((dirtyFlags & 0xc000L) != 0) {
        if (scanEnabledValue) {
          dirtyFlags |= 0x200000000L;
        } else {
          dirtyFlags |= 0x100000000L;
        }
      }
      scanEnabledVisibility = scanEnabledValue ? View.VISIBLE : View.GONE;
    }

    // Apply phase: each view write sits behind the same mask as the block that computed its value,
    // and no two groups set the same property of one view, so the order of these groups does not
    // change the result.
    if ((dirtyFlags & 0x8020L) != 0) {
      this.cancelButton.setVisibility(faxingVisibility);
    }
    if ((dirtyFlags & 0x8200L) != 0) {
      this.copyButton.setVisibility(wifiOnVisibility);
      this.mboundView11.setVisibility(wifiOnVisibility);
    }
    if ((dirtyFlags & 0x8080L) != 0) {
      this.faxButton.setVisibility(faxEnabledVisibility);
      this.statusIcon.setVisibility(faxEnabledHiddenVisibility);
      this.logoIcon.setVisibility(faxEnabledVisibility);
      this.mboundView12.setVisibility(faxEnabledVisibility);
    }
    if ((dirtyFlags & 0x8002L) != 0) {
      this.powerButton.setVisibility(printingVisibility);
    }
    if ((dirtyFlags & 0xa000L) != 0) {
      // powerButton's visibility (bit 0x2) and enabled state (bit 0x2000) update independently; a
      // null copying value leaves the button disabled.
      this.powerButton.setEnabled(copyingValue);
    }
    if ((dirtyFlags & 0x8100L) != 0) {
      this.printButton.setVisibility(scanningVisibility);
    }
    if ((dirtyFlags & 0x8008L) != 0) {
      this.scanButton.setVisibility(copyEnabledVisibility);
    }
    if ((dirtyFlags & 0xc000L) != 0) {
      this.sendButton.setVisibility(scanEnabledVisibility);
    }
    if ((dirtyFlags & 0x8010L) != 0) {
      this.mboundView0.setVisibility(powerOnVisibility);
    }
    if ((dirtyFlags & 0x8004L) != 0) {
      this.mboundView1.setVisibility(cancelCommandVisibility);
      this.mboundView8.setVisibility(cancelCommandVisibility);
    }
    if ((dirtyFlags & 0x8001L) != 0) {
      // TextViewBindingAdapter.setText skips the write when the new text equals the current one,
      // so a pass that recomputes the same string does not reset the view.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, mboundView10Text);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, mboundView7Text);
    }
    if ((dirtyFlags & 0x8040L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, sendStatusText);
    }
    if ((dirtyFlags & 0x8800L) != 0) {
      this.mboundView2.setVisibility(startCommandVisibility);
    }
    if ((dirtyFlags & 0x9000L) != 0) {
      this.mboundView3.setVisibility(stopCommandVisibility);
      this.mboundView4.setVisibility(stopCommandVisibility);
    }
    if ((dirtyFlags & 0x8400L) != 0) {
      this.mboundView5.setVisibility(resetCommandVisibility);
      this.mboundView6.setVisibility(resetCommandVisibility);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, 0x8000 alone included, means a pass is due; reading under the lock keeps this
      // check in step with the setters.
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Plain assignment rather than OR, since 0x8000 already opens every block and the earlier
      // bits add nothing.
      mDirtyFlags = 0x8000L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no observable field marks anything dirty here; only the setters and
    // invalidateAll() do.
    return false;
  }

  @Override
  public final void setPrintEnabled(@Nullable Boolean printEnabled) {
    // Stores into copying; bit 0x2000 drives only powerButton's enabled state through the 0xa000
    // block.
    this.copying = printEnabled;
    synchronized(this) {
      mDirtyFlags |= 0x2000L;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }

  @Override
  public final void setSendEnabled(@Nullable Boolean sendEnabled) {
    // Stores into printEnabled; bit 0x40 drives only mboundView11's text.
    this.printEnabled = sendEnabled;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(17);
    requestRebind();
  }

  @Override
  public final void setStartCommand(@Nullable RemoteStepState startCommand) {
    // Stores into stopCommand; bit 0x1000 drives mboundView3 and mboundView4 through the 0x9000
    // block.
    this.stopCommand = startCommand;
    synchronized(this) {
      mDirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(25);
    requestRebind();
  }

  @Override
  public final void setStopCommand(@Nullable RemoteStepState stopCommand) {
    // Stores into startCommand; bit 0x800 drives mboundView2.
    this.startCommand = stopCommand;
    synchronized(this) {
      mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(32);
    requestRebind();
  }

  @Override
  public final void setResetCommand(@Nullable RemoteStepState resetCommand) {
    // Bit 0x400 drives mboundView5 and mboundView6 together.
    this.resetCommand = resetCommand;
    synchronized(this) {
      mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(35);
    requestRebind();
  }

  @Override
  public final void setCancelCommand(@Nullable RemoteStepState cancelCommand) {
    // Bit 0x4 drives mboundView1 and mboundView8 together.
    this.cancelCommand = cancelCommand;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(36);
    requestRebind();
  }

  @Override
  public final void setScanning(@Nullable Boolean scanning) {
    // Stores into faxing; bit 0x20 drives cancelButton's visibility.
    this.faxing = scanning;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(37);
    requestRebind();
  }

  @Override
  public final void setPrinting(@Nullable Boolean printing) {
    // Stores into connected; bit 0x1 drives the texts of mboundView7 and mboundView10.
    this.connected = printing;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(38);
    requestRebind();
  }

  @Override
  public final void setCopying(@Nullable Boolean copying) {
    // Stores into wifiOn; bit 0x200 drives copyButton and mboundView11 visibility.
    this.wifiOn = copying;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(39);
    requestRebind();
  }

  @Override
  public final void setFaxing(@Nullable Boolean faxing) {
    // Stores into faxEnabled; bit 0x80 drives four views, statusIcon inverted from the other
    // three.
    this.faxEnabled = faxing;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(40);
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set by id here; the typed setters are
        // the only path in.
        return false;
    }
}
