/*
 * Binds fourteen nullable values, ten Booleans and four RemoteStepViewModel step states, to the
 * visibility, enabled state and text of views in the activation layout. Each setter stores its
 * value, sets one bit in mDirtyFlags under the instance lock, notifies the property id and
 * requests a rebind. executeBindings later takes and clears those bits, recomputes only the values
 * whose own bit or the refresh bit 0x4000 is set, and writes them to the views. The constructor
 * maps every view from the root, clears their tags and calls invalidateAll, so the first pass
 * writes every value.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.binding.Res;
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepViewModel;
import com.obvovan.mint.ProgressResultIcon;
import com.google.android.material.button.MaterialButton;

public class LayoutMachineActivationBindingSw600dpImpl extends LayoutMachineActivationBinding  {

    /**
     * No included sub-layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 17 to 22 are views found by resource id rather than by binding tag; with the
        // tagged slots 0 to 16 they fill the 23-entry array the constructor asks mapBindings for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textTitle, 17);
        sViewsWithIds.put(R.id.progressServerConnection, 18);
        sViewsWithIds.put(R.id.progressMachineRegistration, 19);
        sViewsWithIds.put(R.id.progressSetupPrint, 20);
        sViewsWithIds.put(R.id.progressSetupPushScan, 21);
        sViewsWithIds.put(R.id.textMessage, 22);
    }
    /**
     * Views that have bound expressions but no field in the base class; executeBindings sets their
     * visibility, or their text for mboundView8.
     */
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final LinearLayoutCompat mboundView1;
    @NonNull
    private final AppCompatTextView mboundView14;
    @NonNull
    private final AppCompatImageView mboundView2;
    @NonNull
    private final LinearLayoutCompat mboundView3;
    @NonNull
    private final AppCompatImageView mboundView4;
    @NonNull
    private final LinearLayoutCompat mboundView5;
    @NonNull
    private final AppCompatImageView mboundView6;
    @NonNull
    private final LinearLayoutCompat mboundView7;
    @NonNull
    private final AppCompatTextView mboundView8;

    /**
     * mapBindings walks the root view tree once and returns 23 slots, slot 0 holding the
     * ScrollView that takes the root visibility.
     */
    public LayoutMachineActivationBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type its view must have in the layout, so a layout whose view types
     * do not match fails here with ClassCastException.
     */
    private LayoutMachineActivationBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[12]
            , (AppCompatButton) bindings[9]
            , (MaterialButton) bindings[15]
            , (MaterialButton) bindings[11]
            , (MaterialButton) bindings[10]
            , (MaterialButton) bindings[16]
            , (MaterialButton) bindings[13]
            , (ProgressResultIcon) bindings[19]
            , (ProgressResultIcon) bindings[18]
            , (ProgressResultIcon) bindings[20]
            , (ProgressResultIcon) bindings[21]
            , (AppCompatTextView) bindings[22]
            , (AppCompatTextView) bindings[17]
            );
        // mapBindings has already used these tags to find each view, so they are cleared once the
        // views are held in fields.
        this.buttonAdminSettings.setTag(null);
        this.buttonEmailAuthentication.setTag(null);
        this.buttonFinish.setTag(null);
        this.buttonPortalSite.setTag(null);
        this.buttonRetry.setTag(null);
        this.buttonScanSwitchSkip.setTag(null);
        this.buttonSkip.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (AppCompatTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayoutCompat) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayoutCompat) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayoutCompat) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        // Records this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Forces a full first pass, so every view gets a value even if no setter is ever called;
        // null values then show as hidden or disabled views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces rather than ORs the flags. 0x4000 is part of every mask tested in
                // executeBindings, for example 0x4001, 0x5000 and 0x6000, so this one bit makes
                // every block recompute and write, and any single bits still pending add nothing.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * True while a setter or invalidateAll has set a bit that executeBindings has not yet cleared;
     * the read uses the same lock the setters write under.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a numeric variable id to its typed setter and returns false for any id not listed.
     * The cast runs before the setter, so a value of the wrong type, such as a String for id 37,
     * throws ClassCastException, while null is accepted for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (37 == variableId) {
            setShowPortalSite((Boolean) variable);
        }
        else if (33 == variableId) {
            setSetupPushScanState((RemoteStepViewModel) variable);
        }
        else if (39 == variableId) {
            setShowScanSwitchSkip((Boolean) variable);
        }
        else if (44 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (34 == variableId) {
            setShowAdminSetting((Boolean) variable);
        }
        else if (15 == variableId) {
            setHasScan((Boolean) variable);
        }
        else if (36 == variableId) {
            setShowFinish((Boolean) variable);
        }
        else if (38 == variableId) {
            setShowRetry((Boolean) variable);
        }
        else if (35 == variableId) {
            setShowEmailAuthentication((Boolean) variable);
        }
        else if (32 == variableId) {
            setSetupPrintState((RemoteStepViewModel) variable);
        }
        else if (29 == variableId) {
            setServerConnectionState((RemoteStepViewModel) variable);
        }
        else if (23 == variableId) {
            setMachineRegistrationState((RemoteStepViewModel) variable);
        }
        else if (4 == variableId) {
            setCanGeneratePortal((Boolean) variable);
        }
        else if (40 == variableId) {
            setShowSkip((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter keeps the same order: store the field, set its own bit under the lock, notify
     * the property id, then request a rebind. The field is written before the lock is taken, so a
     * pass that sees the bit also sees the new value. The bits run from 0x1 to 0x2000 in the order
     * the setters appear, leaving 0x4000 for invalidateAll.
     */
    @Override
    public void setShowPortalSite(@Nullable Boolean ShowPortalSite) {
        this.mShowPortalSite = ShowPortalSite;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    /**
     * Only getVisible() of the model is read later, and only when bit 0x2 or 0x4000 is set.
     */
    @Override
    public void setSetupPushScanState(@Nullable RemoteStepViewModel SetupPushScanState) {
        this.mSetupPushScanState = SetupPushScanState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setShowScanSwitchSkip(@Nullable Boolean ShowScanSwitchSkip) {
        this.mShowScanSwitchSkip = ShowScanSwitchSkip;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives the root ScrollView rather than a single control, so a false or null here
     * hides the whole screen content.
     */
    @Override
    public void setVisible(@Nullable Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setShowAdminSetting(@Nullable Boolean ShowAdminSetting) {
        this.mShowAdminSetting = ShowAdminSetting;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Bit 0x20 changes only the text of mboundView8, never a visibility.
     */
    @Override
    public void setHasScan(@Nullable Boolean HasScan) {
        this.mHasScan = HasScan;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setShowFinish(@Nullable Boolean ShowFinish) {
        this.mShowFinish = ShowFinish;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setShowRetry(@Nullable Boolean ShowRetry) {
        this.mShowRetry = ShowRetry;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setShowEmailAuthentication(@Nullable Boolean ShowEmailAuthentication) {
        this.mShowEmailAuthentication = ShowEmailAuthentication;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setSetupPrintState(@Nullable RemoteStepViewModel SetupPrintState) {
        this.mSetupPrintState = SetupPrintState;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    /**
     * Setting a model whose visible value equals the old one still costs a pass that writes the
     * same visibility again.
     */
    @Override
    public void setServerConnectionState(@Nullable RemoteStepViewModel ServerConnectionState) {
        this.mServerConnectionState = ServerConnectionState;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setMachineRegistrationState(@Nullable RemoteStepViewModel MachineRegistrationState) {
        this.mMachineRegistrationState = MachineRegistrationState;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 toggles only whether buttonPortalSite is enabled; its visibility comes from
     * setShowPortalSite, so the button can be shown yet disabled.
     */
    @Override
    public void setCanGeneratePortal(@Nullable Boolean CanGeneratePortal) {
        this.mCanGeneratePortal = CanGeneratePortal;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 shares its mask 0x6000 only with the refresh bit, so changing it rewrites just
     * buttonSkip.
     */
    @Override
    public void setShowSkip(@Nullable Boolean ShowSkip) {
        this.mShowSkip = ShowSkip;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * Nothing is observed, as the base class got a local field count of 0, so a change inside a
     * RemoteStepViewModel is not seen by itself. After the model's visible value changes, the
     * model has to be set again, or invalidateAll called, before the views update.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock, and the rest of the pass reads only that
     * copy and local copies of the fields. A setter called during the pass therefore sets a fresh
     * bit and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean showPortalSite = mShowPortalSite;
        RemoteStepViewModel setupPushScanState = mSetupPushScanState;
        Boolean showScanSwitchSkip = mShowScanSwitchSkip;
        Boolean visible = mVisible;
        Boolean showAdminSetting = mShowAdminSetting;
        Boolean hasScan = mHasScan;
        Boolean showFinish = mShowFinish;
        Boolean showRetry = mShowRetry;
        Boolean showEmailAuthentication = mShowEmailAuthentication;
        RemoteStepViewModel setupPrintState = mSetupPrintState;
        RemoteStepViewModel serverConnectionState = mServerConnectionState;
        RemoteStepViewModel machineRegistrationState = mMachineRegistrationState;
        Boolean canGeneratePortal = mCanGeneratePortal;
        Boolean showSkip = mShowSkip;
        // These defaults never reach a view: each value is computed and written under the same
        // mask, so when the mask is clear, neither happens.
        int showPortalSiteVisibility = View.VISIBLE;
        int setupPushScanStateVisibility = View.VISIBLE;
        int showScanSwitchSkipVisibility = View.VISIBLE;
        int rootVisibility = View.VISIBLE;
        int showAdminSettingVisibility = View.VISIBLE;
        String portalLinkMessage = null;
        int showFinishVisibility = View.VISIBLE;
        int showRetryVisibility = View.VISIBLE;
        int showEmailAuthenticationVisibility = View.VISIBLE;
        int setupPrintStateVisibility = View.VISIBLE;
        int serverConnectionStateVisibility = View.VISIBLE;
        int machineRegistrationStateVisibility = View.VISIBLE;
        boolean canGeneratePortalUnboxed = false;
        int showSkipVisibility = View.VISIBLE;

        // safeUnbox turns a null Boolean into false, so an unset ShowPortalSite hides the button
        // with GONE. Example: setShowPortalSite(null) sets bit 0x1, 0x1 & 0x4001 is nonzero, and
        // buttonPortalSite becomes GONE.
        if ((dirtyFlags & 0x4001L) != 0) {
                // read ShowPortalSite
                boolean showPortalSiteUnboxed = ViewDataBinding.safeUnbox(showPortalSite);
            if((dirtyFlags & 0x4001L) != 0) {
                if(showPortalSiteUnboxed) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                showPortalSiteVisibility = ((showPortalSiteUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        // A null SetupPushScanState counts as not visible, so its two views go GONE; otherwise
        // only getVisible() decides.
        if ((dirtyFlags & 0x4002L) != 0) {
                boolean setupPushScanStateVisible = false;
                if (setupPushScanState != null) {
                    // read SetupPushScanState.visible
                    setupPushScanStateVisible = setupPushScanState.getVisible();
                }
            if((dirtyFlags & 0x4002L) != 0) {
                if(setupPushScanStateVisible) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
                setupPushScanStateVisibility = ((setupPushScanStateVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x4004L) != 0) {
                // read ShowScanSwitchSkip
                boolean showScanSwitchSkipUnboxed = ViewDataBinding.safeUnbox(showScanSwitchSkip);
            if((dirtyFlags & 0x4004L) != 0) {
                if(showScanSwitchSkipUnboxed) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
                showScanSwitchSkipVisibility = ((showScanSwitchSkipUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        // A null Visible also unboxes to false, so the ScrollView stays INVISIBLE until
        // setVisible(true) is called, even on the first pass.
        if ((dirtyFlags & 0x4008L) != 0) {
                // read Visible
                boolean visibleUnboxed = ViewDataBinding.safeUnbox(visible);
            if((dirtyFlags & 0x4008L) != 0) {
                if(visibleUnboxed) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // the root keeps its space while hidden
                rootVisibility = ((visibleUnboxed) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x4010L) != 0) {
                // read ShowAdminSetting
                boolean showAdminSettingUnboxed = ViewDataBinding.safeUnbox(showAdminSetting);
            if((dirtyFlags & 0x4010L) != 0) {
                if(showAdminSettingUnboxed) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
                showAdminSettingVisibility = ((showAdminSettingUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        // hasScan is passed still boxed, so a null reaches Res.toggleText as null; the string it
        // returns becomes mboundView8's text further down.
        if ((dirtyFlags & 0x4020L) != 0) {
                // read Res.toggleText(context, HasScan, R.string.activate_process_portal_link_message, R.string.activate_process_portal_link_message_no_scan)
                portalLinkMessage = Res.toggleText(getRoot().getContext(), hasScan, R.string.activate_process_portal_link_message, R.string.activate_process_portal_link_message_no_scan);
        }
        if ((dirtyFlags & 0x4040L) != 0) {
                // read ShowFinish
                boolean showFinishUnboxed = ViewDataBinding.safeUnbox(showFinish);
            if((dirtyFlags & 0x4040L) != 0) {
                if(showFinishUnboxed) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
                showFinishVisibility = ((showFinishUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x4080L) != 0) {
                // read ShowRetry
                boolean showRetryUnboxed = ViewDataBinding.safeUnbox(showRetry);
            if((dirtyFlags & 0x4080L) != 0) {
                if(showRetryUnboxed) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
                showRetryVisibility = ((showRetryUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x4100L) != 0) {
                // read ShowEmailAuthentication
                boolean showEmailAuthenticationUnboxed = ViewDataBinding.safeUnbox(showEmailAuthentication);
            if((dirtyFlags & 0x4100L) != 0) {
                if(showEmailAuthenticationUnboxed) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
                showEmailAuthenticationVisibility = ((showEmailAuthenticationUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        // As for the other step states, a null SetupPrintState means GONE for both of its views.
        if ((dirtyFlags & 0x4200L) != 0) {
                boolean setupPrintStateVisible = false;
                if (setupPrintState != null) {
                    // read SetupPrintState.visible
                    setupPrintStateVisible = setupPrintState.getVisible();
                }
            if((dirtyFlags & 0x4200L) != 0) {
                if(setupPrintStateVisible) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
                setupPrintStateVisibility = ((setupPrintStateVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x4400L) != 0) {
                boolean serverConnectionStateVisible = false;
                if (serverConnectionState != null) {
                    // read ServerConnectionState.visible
                    serverConnectionStateVisible = serverConnectionState.getVisible();
                }
            if((dirtyFlags & 0x4400L) != 0) {
                if(serverConnectionStateVisible) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
                serverConnectionStateVisibility = ((serverConnectionStateVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x4800L) != 0) {
                boolean machineRegistrationStateVisible = false;
                if (machineRegistrationState != null) {
                    // read MachineRegistrationState.visible
                    machineRegistrationStateVisible = machineRegistrationState.getVisible();
                }
            if((dirtyFlags & 0x4800L) != 0) {
                if(machineRegistrationStateVisible) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
                machineRegistrationStateVisibility = ((machineRegistrationStateVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // canGeneratePortalUnboxed starts false, so a null CanGeneratePortal leaves the portal
        // button disabled. 0x5000 is bit 0x1000 plus the refresh bit.
        if ((dirtyFlags & 0x5000L) != 0) {
                // read CanGeneratePortal
                canGeneratePortalUnboxed = ViewDataBinding.safeUnbox(canGeneratePortal);
        }
        // 0x6000 is the ShowSkip bit 0x2000 plus the refresh bit 0x4000; as with the other flags,
        // null means GONE.
        if ((dirtyFlags & 0x6000L) != 0) {
                // read ShowSkip
                boolean showSkipUnboxed = ViewDataBinding.safeUnbox(showSkip);
            if((dirtyFlags & 0x6000L) != 0) {
                if(showSkipUnboxed) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
                showSkipVisibility = ((showSkipUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        // Views are written only after every value is computed, each under the mask that produced
        // it; a view whose mask is clear keeps whatever it was given last.
        if ((dirtyFlags & 0x4010L) != 0) {
            this.buttonAdminSettings.setVisibility(showAdminSettingVisibility);
        }
        // One flag drives two views, buttonEmailAuthentication and mboundView8, which holds the
        // portal link message. Hiding email authentication therefore also hides that message,
        // whatever HasScan holds.
        if ((dirtyFlags & 0x4100L) != 0) {
            this.buttonEmailAuthentication.setVisibility(showEmailAuthenticationVisibility);
            this.mboundView8.setVisibility(showEmailAuthenticationVisibility);
        }
        // buttonFinish and mboundView14 share showFinish, so they always appear and disappear
        // together.
        if ((dirtyFlags & 0x4040L) != 0) {
            this.buttonFinish.setVisibility(showFinishVisibility);
            this.mboundView14.setVisibility(showFinishVisibility);
        }
        if ((dirtyFlags & 0x4001L) != 0) {
            this.buttonPortalSite.setVisibility(showPortalSiteVisibility);
        }
        // Enabled state is written apart from visibility: with ShowPortalSite true and
        // CanGeneratePortal null, the button is VISIBLE but disabled.
        if ((dirtyFlags & 0x5000L) != 0) {
            this.buttonPortalSite.setEnabled(canGeneratePortalUnboxed);
        }
        if ((dirtyFlags & 0x4080L) != 0) {
            this.buttonRetry.setVisibility(showRetryVisibility);
        }
        if ((dirtyFlags & 0x4004L) != 0) {
            this.buttonScanSwitchSkip.setVisibility(showScanSwitchSkipVisibility);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            this.buttonSkip.setVisibility(showSkipVisibility);
        }
        if ((dirtyFlags & 0x4008L) != 0) {
            this.mboundView0.setVisibility(rootVisibility);
        }
        // Each step state controls its own views: server connection only mboundView1, and the
        // other three steps two views each, 2 and 3, 4 and 5, 6 and 7.
        if ((dirtyFlags & 0x4400L) != 0) {
            this.mboundView1.setVisibility(serverConnectionStateVisibility);
        }
        if ((dirtyFlags & 0x4800L) != 0) {
            this.mboundView2.setVisibility(machineRegistrationStateVisibility);
            this.mboundView3.setVisibility(machineRegistrationStateVisibility);
        }
        if ((dirtyFlags & 0x4200L) != 0) {
            this.mboundView4.setVisibility(setupPrintStateVisibility);
            this.mboundView5.setVisibility(setupPrintStateVisibility);
        }
        if ((dirtyFlags & 0x4002L) != 0) {
            this.mboundView6.setVisibility(setupPushScanStateVisibility);
            this.mboundView7.setVisibility(setupPushScanStateVisibility);
        }
        // The text is written whenever bit 0x20 or the refresh bit is set, even while mboundView8
        // is GONE, so it is already current when the view is shown again.
        if ((dirtyFlags & 0x4020L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, portalLinkMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
