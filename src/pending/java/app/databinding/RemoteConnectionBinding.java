/*
 * Keeps the views of a remote-connection screen in step with fifteen values, eleven Booleans and
 * four RemoteStepState objects, held in inherited fields. The constructor pulls views out of the
 * array that mapBindings fills, passes nine of them to RemoteButtonsBinding, keeps twelve in its
 * own fields and then calls invalidateAll. Each setter, called directly or through setVariable,
 * stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings takes and
 * clears those bits under the object lock, and for each bit that is set it turns the matching
 * value into a visibility, an enabled state or a text. mDirtyFlags is the state that setters and
 * executeBindings share, and every read or write of it after initialization holds the lock on
 * this.
 */
package app.databinding;

import android.view.View;

import com.obvovan.mfc.ralvirex.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the remote-connection screen. Each setter marks one dirty bit, and executeBindings
 * refreshes only the views whose bits are set.
 */
public final class RemoteConnectionBinding extends RemoteButtonsBinding {

    /**
     * Maps layout view ids to slots in the bindings array. Slots 21 to 26 hold views that have ids
     * but no bound expression, so they get no field here.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The constructor casts only slots 0 to 20, so this class never reads the views at slots
        // 21 to 26.
        sViewsWithIds.put(R.id.progressContainer, 21);
        sViewsWithIds.put(R.id.connectionIcons, 22);
        sViewsWithIds.put(R.id.copySpinner, 23);
        sViewsWithIds.put(R.id.faxSpinner, 24);
        sViewsWithIds.put(R.id.printSpinner, 25);
        sViewsWithIds.put(R.id.scanButtonContainer, 26);
    }
    /**
     * Starts with every bit set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll narrows this to 0x8000.
     */
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.ScrollView mboundView0;
    /**
     * Visibility follows cancelStep, together with mboundView9.
     */
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView1;
    /**
     * Text comes from connected, as one of two string resources.
     */
    public final androidx.appcompat.widget.AppCompatTextView mboundView11;
    /**
     * Visibility comes from wifiOn and text comes from printEnabled, so two different bits update
     * this one view.
     */
    public final androidx.appcompat.widget.AppCompatTextView mboundView12;
    /**
     * Visibility follows faxEnabled, like faxEnabledButton and logoIcon.
     */
    public final androidx.appcompat.widget.AppCompatTextView mboundView18;
    /**
     * Visibility follows startCommand.
     */
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView3;
    /**
     * Visibility follows stopCommand, together with mboundView5.
     */
    public final androidx.appcompat.widget.AppCompatImageView mboundView4;
    /**
     * Visibility follows stopCommand as well.
     */
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView5;
    /**
     * Visibility follows resetCommand, together with mboundView7.
     */
    public final androidx.appcompat.widget.AppCompatImageView mboundView6;
    /**
     * Visibility follows resetCommand as well.
     */
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView7;
    /**
     * Text comes from connected, chosen in the same step as mboundView11.
     */
    public final androidx.appcompat.widget.AppCompatTextView mboundView8;
    /**
     * Visibility follows cancelStep, together with mboundView1.
     */
    public final androidx.appcompat.widget.AppCompatImageView mboundView9;

    /**
     * Public entry point. It only builds the slot array from root; every cast and field assignment
     * happens in the private constructor it delegates to.
     */
    public RemoteConnectionBinding(DataBindingComponent bindingComponent, View root) {
        // 27 slots cover indices 0 to 26, the highest slot that sViewsWithIds uses. Growing the
        // layout needs a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }
    /**
     * Every slot from 0 to 20 must hold a view of the cast type. A wrong type makes a cast throw
     * ClassCastException, and an empty slot makes the following setTag call throw
     * NullPointerException.
     */
    private RemoteConnectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the parameter order of RemoteButtonsBinding. Slots 1 and 2 go
        // to statusIcon and logoIcon.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // Clears the marker tag that mapBindings used to find each view.
        this.faxingButton.setTag(null);
        this.copyButton.setTag(null);
        this.faxEnabledButton.setTag(null);
        this.printingButton.setTag(null);
        this.faxButton.setTag(null);
        this.printButton.setTag(null);
        this.sendButton.setTag(null);
        this.statusIcon.setTag(null);
        this.logoIcon.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Field names do not follow slot numbers: mboundView1 is read from slot 10.
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[10];
        this.mboundView1.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView18 = (androidx.appcompat.widget.AppCompatTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Attaches this binding to root as a tag, so the binding can later be looked up from the
        // root view.
        setRootTag(root);
        // Forces a first full pass, so every view gets a value before any setter runs.
        invalidateAll();
    }

    /**
     * Marks every bound view for refresh and requests a rebind. It runs once at the end of
     * construction and can be called later to force a full refresh.
     */
    @Override
    public final void invalidateAll() {
        // The assignment replaces any bits that setters set, and nothing is lost, because each of
        // those bits is tested only together with 0x8000. For example, 0x1 from setConnected
        // becomes 0x8000, and 0x8000 & 0x8001 is still nonzero.
        synchronized(this) {
                // Bit 15 is part of every mask tested in executeBindings, since each mask is
                // 0x8000 plus one variable bit. Setting it alone therefore refreshes every bound
                // view.
                mDirtyFlags = 0x8000L;
        }
        // Called after leaving the lock, as every setter does too.
        requestRebind();
    }

    /**
     * Reports whether executeBindings still has work. It is true from construction until the first
     * pass, and after any setter or invalidateAll until the next pass clears the flags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a single variable or from invalidateAll, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when mDirtyFlags is 0, which holds after executeBindings has cleared it and
        // before any setter or invalidateAll runs again.
        return false;
    }

    /**
     * Each of the fifteen setters follows this pattern with its own bit: store the value, set the
     * bit under the lock, notify the same id that setVariable maps to this setter, then request a
     * rebind. Here bit 0 refreshes the texts of mboundView8 and mboundView11.
     */
    @Override
    public final void setConnected(java.lang.Boolean Connected) {
        // The field is written before the bit is set. If executeBindings has already cleared the
        // flags and read the old value, the bit set next still makes a later pass apply the new
        // one.
        this.mConnected = Connected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * Bit 1 changes only the visibility of printingButton; its enabled state comes from
     * setCopying.
     */
    @Override
    public final void setPrinting(java.lang.Boolean Printing) {
        this.mPrinting = Printing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    /**
     * Bit 2 shows or hides mboundView1 and mboundView9. A null step, or one whose enabled field is
     * false, hides both.
     */
    @Override
    public final void setCancelStep(com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState CancelStep) {
        this.mCancelStep = CancelStep;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    /**
     * Bit 3 changes the visibility of printButton.
     */
    @Override
    public final void setCopyEnabled(java.lang.Boolean CopyEnabled) {
        this.mCopyEnabled = CopyEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    /**
     * Bit 4 changes the visibility of the root ScrollView, mboundView0.
     */
    @Override
    public final void setPowerOn(java.lang.Boolean PowerOn) {
        this.mPowerOn = PowerOn;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Bit 5 changes the visibility of faxingButton.
     */
    @Override
    public final void setFaxing(java.lang.Boolean Faxing) {
        this.mFaxing = Faxing;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    /**
     * Bit 6 changes only the text of mboundView12, which pickString chooses.
     */
    @Override
    public final void setPrintEnabled(java.lang.Boolean PrintEnabled) {
        this.mPrintEnabled = PrintEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Bit 7 changes four views at once: faxEnabledButton, logoIcon and mboundView18 follow the
     * value, and statusIcon follows its inverse.
     */
    @Override
    public final void setFaxEnabled(java.lang.Boolean FaxEnabled) {
        this.mFaxEnabled = FaxEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    /**
     * Bit 8 changes the visibility of faxButton.
     */
    @Override
    public final void setScanning(java.lang.Boolean Scanning) {
        this.mScanning = Scanning;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    /**
     * Bit 9 changes the visibility of copyButton and mboundView12.
     */
    @Override
    public final void setWifiOn(java.lang.Boolean WifiOn) {
        this.mWifiOn = WifiOn;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Bit 10 shows or hides mboundView6 and mboundView7 by the step's enabled field, with null
     * counting as disabled.
     */
    @Override
    public final void setResetCommand(com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState ResetCommand) {
        this.mResetCommand = ResetCommand;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /**
     * Bit 11 shows or hides mboundView3 in the same way.
     */
    @Override
    public final void setStartCommand(com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState StartCommand) {
        this.mStartCommand = StartCommand;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    /**
     * Bit 12 shows or hides mboundView4 and mboundView5 in the same way.
     */
    @Override
    public final void setStopCommand(com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState StopCommand) {
        this.mStopCommand = StopCommand;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Bit 13 changes only whether printingButton is enabled; a null value disables it.
     */
    @Override
    public final void setCopying(java.lang.Boolean Copying) {
        this.mCopying = Copying;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 14 changes the visibility of sendButton.
     */
    @Override
    public final void setScanEnabled(java.lang.Boolean ScanEnabled) {
        this.mScanEnabled = ScanEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Always returns false, so a change reported through this callback never sets a dirty bit or
     * triggers a rebind. Views change only through the setters or invalidateAll.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs one pass: snapshot and clear the flags, compute a value for each variable whose own bit
     * or bit 15 is set, then apply those values to their views. Views whose bits are unset keep
     * whatever they last received.
     */
    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // then marks its bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read after the flags are cleared. A later setter still sets its bit again,
        // so the view catches up on the next pass.
        java.lang.Boolean connected = mConnected;
        // These three texts stay null unless their mask matches. Each is passed to setText only
        // under that same mask, so this null default never reaches a view.
        java.lang.String mboundView110 = null;
        java.lang.Boolean printing = mPrinting;
        com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState cancelStep = mCancelStep;
        java.lang.Boolean copyEnabled = mCopyEnabled;
        java.lang.Boolean powerOn = mPowerOn;
        java.lang.Boolean faxing = mFaxing;
        java.lang.Boolean printEnabled = mPrintEnabled;
        java.lang.Boolean faxEnabled = mFaxEnabled;
        java.lang.Boolean scanning = mScanning;
        java.lang.Boolean wifiOn = mWifiOn;
        com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState resetCommand = mResetCommand;
        com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState startCommand = mStartCommand;
        com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState stopCommand = mStopCommand;
        java.lang.Boolean copying = mCopying;
        java.lang.Boolean scanEnabled = mScanEnabled;
        java.lang.String mboundView120 = null;
        java.lang.String mboundView10 = null;

        // Example: after only setConnected, dirtyFlags is 0x1, so 0x1 & 0x8001 is nonzero and this
        // block runs, while 0x1 & 0x8002 is zero and the printing block is skipped. After
        // invalidateAll, 0x8000 matches every mask.
        if ((dirtyFlags & 0x8001L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset connected shows the
            // disconnected strings.
            boolean connectedValue = safeUnbox(connected);
            if ((dirtyFlags & 0x8001L) != 0) {
                // This line and each similar line below set bits above bit 15 of the local copy
                // only. Every mask tested in this method lies within bits 0 to 15, so these bits
                // do not change which views are updated, and mDirtyFlags is not touched.
                dirtyFlags |= connectedValue ? 34493956096L : 17246978048L;
            }
            // Each text view gets one of two string resource ids, picked by connectedValue.
            // getString throws Resources.NotFoundException if an id is not in the app's resources.
            mboundView10 = ((connectedValue) ? (this.mboundView8.getResources().getString(2131820694)) : (this.mboundView8.getResources().getString(2131820585)));
            mboundView110 = this.mboundView11.getResources().getString(connectedValue ? 2131820695 : 2131820579);
        }
        // Each visibility default of 0 never reaches a view, because it is applied only under the
        // same mask that computes it.
        int printingVisibility = 0;
        if ((dirtyFlags & 0x8002L) != 0) {
            boolean printingValue = safeUnbox(printing);
            if ((dirtyFlags & 0x8002L) != 0) {
                dirtyFlags |= printingValue ? 524288L : 262144L;
            }
            printingVisibility = printingValue ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        int cancelStepVisibility = 0;
        if ((dirtyFlags & 0x8004L) != 0) {
            // A null step counts as disabled, which hides its views.
            boolean cancelStepEnabled = (cancelStep != null) ? cancelStep.enabled : false;
            if ((dirtyFlags & 0x8004L) != 0) {
                dirtyFlags |= cancelStepEnabled ? 33554432L : 16777216L;
            }
            cancelStepVisibility = cancelStepEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // printEnabled is passed as a Boolean without safeUnbox, so pickString decides how a null
        // value is handled. The call runs under mask 0x8040, which is bit 6 plus bit 15.
        if ((dirtyFlags & 0x8040L) != 0) {
            // read ContextExtensions.pickString(root.context, printEnabled, ...)
            mboundView120 = com.obvovan.mfc.ralvirex.extension.ContextExtensions.pickString(mRoot.getContext(), printEnabled, 2131820582, 2131820583);
        }
        int copyEnabledVisibility = 0;
        if ((dirtyFlags & 0x8008L) != 0) {
            boolean copyEnabledValue = safeUnbox(copyEnabled);
            if ((dirtyFlags & 0x8008L) != 0) {
                dirtyFlags |= copyEnabledValue ? 536870912L : 268435456L;
            }
            copyEnabledVisibility = copyEnabledValue ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        int powerOnVisibility = 0;
        if ((dirtyFlags & 0x8010L) != 0) {
            boolean powerOnValue = safeUnbox(powerOn);
            if ((dirtyFlags & 0x8010L) != 0) {
                dirtyFlags |= powerOnValue ? 131072L : 65536L;
            }
            // When power is off, the root ScrollView uses INVISIBLE rather than GONE, so it keeps
            // its space in the layout.
            powerOnVisibility = powerOnValue ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        int faxingVisibility = 0;
        if ((dirtyFlags & 0x8020L) != 0) {
            boolean faxingValue = safeUnbox(faxing);
            if ((dirtyFlags & 0x8020L) != 0) {
                dirtyFlags |= faxingValue ? 549755813888L : 274877906944L;
            }
            faxingVisibility = faxingValue ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        int faxEnabledVisibility = 0;
        int faxEnabledGoneVisibility = 0;
        // One unboxed value feeds two opposite visibilities, and both are applied under the same
        // mask, so the four fax-related views switch together in one pass.
        if ((dirtyFlags & 0x8080L) != 0) {
            boolean faxEnabledValue = safeUnbox(faxEnabled);
            if ((dirtyFlags & 0x8080L) != 0) {
                dirtyFlags |= faxEnabledValue ? 8798240505856L : 4399120252928L;
            }
            faxEnabledVisibility = faxEnabledValue ? android.view.View.VISIBLE : android.view.View.GONE;
            // This is the inverse of faxEnabledVisibility: statusIcon shows only when fax is
            // disabled, while the other fax views show only when it is enabled.
            faxEnabledGoneVisibility = faxEnabledValue ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        int scanningVisibility = 0;
        if ((dirtyFlags & 0x8100L) != 0) {
            boolean scanningValue = safeUnbox(scanning);
            if ((dirtyFlags & 0x8100L) != 0) {
                dirtyFlags |= scanningValue ? 2097152L : 1048576L;
            }
            scanningVisibility = scanningValue ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        int wifiOnVisibility = 0;
        if ((dirtyFlags & 0x8200L) != 0) {
            boolean wifiOnValue = safeUnbox(wifiOn);
            if ((dirtyFlags & 0x8200L) != 0) {
                dirtyFlags |= wifiOnValue ? 2199023255552L : 1099511627776L;
            }
            wifiOnVisibility = wifiOnValue ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        int resetCommandVisibility = 0;
        if ((dirtyFlags & 0x8400L) != 0) {
            boolean resetCommandEnabled = (resetCommand != null) ? resetCommand.enabled : false;
            if ((dirtyFlags & 0x8400L) != 0) {
                dirtyFlags |= resetCommandEnabled ? 8388608L : 4194304L;
            }
            resetCommandVisibility = resetCommandEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        int startCommandVisibility = 0;
        if ((dirtyFlags & 0x8800L) != 0) {
            boolean startCommandEnabled = (startCommand != null) ? startCommand.enabled : false;
            if ((dirtyFlags & 0x8800L) != 0) {
                dirtyFlags |= startCommandEnabled ? 137438953472L : 68719476736L;
            }
            startCommandVisibility = startCommandEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        int stopCommandVisibility = 0;
        // 0x9000 is bit 12 for stopCommand plus bit 15. Every block here follows the same pattern:
        // its mask is 0x8000 OR its variable's bit.
        if ((dirtyFlags & 0x9000L) != 0) {
            boolean stopCommandEnabled = (stopCommand != null) ? stopCommand.enabled : false;
            if ((dirtyFlags & 0x9000L) != 0) {
                dirtyFlags |= stopCommandEnabled ? 35184372088832L : 17592186044416L;
            }
            stopCommandVisibility = stopCommandEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        boolean copyingValue = false;
        // copying has no visibility of its own. Its value only sets the enabled state of
        // printingButton.
        if ((dirtyFlags & 0xa000L) != 0) {
            // When the mask does not match, copyingValue stays false, but it is then not applied
            // either, because the setEnabled call below uses the same 0xa000 mask.
            copyingValue = safeUnbox(copying);
        }
        int scanEnabledVisibility = 0;
        // 0xc000 is 0x8000 plus bit 14 for scanEnabled.
        if ((dirtyFlags & 0xc000L) != 0) {
            boolean scanEnabledValue = safeUnbox(scanEnabled);
            if ((dirtyFlags & 0xc000L) != 0) {
                dirtyFlags |= scanEnabledValue ? 8589934592L : 4294967296L;
            }
            scanEnabledVisibility = scanEnabledValue ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x8020L) != 0) {
            this.faxingButton.setVisibility(faxingVisibility);
        }
        if ((dirtyFlags & 0x8200L) != 0) {
            // wifiOn controls the visibility of mboundView12, while printEnabled sets its text
            // further below.
            this.copyButton.setVisibility(wifiOnVisibility);
            this.mboundView12.setVisibility(wifiOnVisibility);
        }
        if ((dirtyFlags & 0x8080L) != 0) {
            this.faxEnabledButton.setVisibility(faxEnabledVisibility);
            this.statusIcon.setVisibility(faxEnabledGoneVisibility);
            this.logoIcon.setVisibility(faxEnabledVisibility);
            this.mboundView18.setVisibility(faxEnabledVisibility);
        }
        if ((dirtyFlags & 0x8002L) != 0) {
            this.printingButton.setVisibility(printingVisibility);
        }
        if ((dirtyFlags & 0xa000L) != 0) {
            // printingButton's visibility comes from printing, but its enabled state comes from
            // copying (bit 13).
            this.printingButton.setEnabled(copyingValue);
        }
        if ((dirtyFlags & 0x8100L) != 0) {
            this.faxButton.setVisibility(scanningVisibility);
        }
        if ((dirtyFlags & 0x8008L) != 0) {
            this.printButton.setVisibility(copyEnabledVisibility);
        }
        if ((dirtyFlags & 0xc000L) != 0) {
            this.sendButton.setVisibility(scanEnabledVisibility);
        }
        if ((dirtyFlags & 0x8010L) != 0) {
            this.mboundView0.setVisibility(powerOnVisibility);
        }
        if ((dirtyFlags & 0x8004L) != 0) {
            // cancelStep controls both a container and an icon.
            this.mboundView1.setVisibility(cancelStepVisibility);
            this.mboundView9.setVisibility(cancelStepVisibility);
        }
        if ((dirtyFlags & 0x8001L) != 0) {
            // The adapter's setText leaves a text view alone when the new text equals its current
            // text, so a full pass after invalidateAll does not reset labels that have not
            // changed.
            TextViewBindingAdapter.setText(this.mboundView11, mboundView110);
            TextViewBindingAdapter.setText(this.mboundView8, mboundView10);
        }
        if ((dirtyFlags & 0x8040L) != 0) {
            // The text of mboundView12 depends only on bit 6. A wifiOn change, which controls its
            // visibility, leaves the text as it was.
            TextViewBindingAdapter.setText(this.mboundView12, mboundView120);
        }
        if ((dirtyFlags & 0x8800L) != 0) {
            // Only one view follows startCommand, unlike stopCommand and resetCommand, which each
            // drive two.
            this.mboundView3.setVisibility(startCommandVisibility);
        }
        if ((dirtyFlags & 0x9000L) != 0) {
            this.mboundView4.setVisibility(stopCommandVisibility);
            this.mboundView5.setVisibility(stopCommandVisibility);
        }
        if ((dirtyFlags & 0x8400L) != 0) {
            this.mboundView6.setVisibility(resetCommandVisibility);
            this.mboundView7.setVisibility(resetCommandVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): connected
        flag 1 (0x2L): printing
        flag 2 (0x4L): cancelStep
        flag 3 (0x8L): copyEnabled
        flag 4 (0x10L): powerOn
        flag 5 (0x20L): faxing
        flag 6 (0x40L): printEnabled
        flag 7 (0x80L): faxEnabled
        flag 8 (0x100L): scanning
        flag 9 (0x200L): wifiOn
        flag 10 (0x400L): resetCommand
        flag 11 (0x800L): startCommand
        flag 12 (0x1000L): stopCommand
        flag 13 (0x2000L): copying
        flag 14 (0x4000L): scanEnabled
        flag 15 (0x8000L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches a variable by id to its setter; each id matches the one that setter notifies.
        // A null value is accepted and stored, and the compute blocks then treat it as false or
        // disabled, except printEnabled, whose null is passed on to pickString. A value of the
        // wrong type throws ClassCastException.
        if (38 == variableId) {
            setConnected((java.lang.Boolean) variable);
            return true;
        }
        if (41 == variableId) {
            setPrinting((java.lang.Boolean) variable);
            return true;
        }
        if (36 == variableId) {
            setCancelStep((com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState) variable);
            return true;
        }
        if (44 == variableId) {
            setCopyEnabled((java.lang.Boolean) variable);
            return true;
        }
        if (49 == variableId) {
            setPowerOn((java.lang.Boolean) variable);
            return true;
        }
        if (37 == variableId) {
            setFaxing((java.lang.Boolean) variable);
            return true;
        }
        if (17 == variableId) {
            setPrintEnabled((java.lang.Boolean) variable);
            return true;
        }
        if (40 == variableId) {
            setFaxEnabled((java.lang.Boolean) variable);
            return true;
        }
        if (43 == variableId) {
            setScanning((java.lang.Boolean) variable);
            return true;
        }
        if (39 == variableId) {
            setWifiOn((java.lang.Boolean) variable);
            return true;
        }
        if (35 == variableId) {
            setResetCommand((com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState) variable);
            return true;
        }
        if (32 == variableId) {
            setStartCommand((com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState) variable);
            return true;
        }
        if (25 == variableId) {
            setStopCommand((com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState) variable);
            return true;
        }
        if (4 == variableId) {
            setCopying((java.lang.Boolean) variable);
            return true;
        }
        if (45 == variableId) {
            setScanEnabled((java.lang.Boolean) variable);
            return true;
        }
        // Unknown ids fall through to here without touching any field or flag, so the caller can
        // tell that this layout has no such variable.
        return false;
    }
}
