/*
 * Connects the views of a machine-activation layout to fourteen nullable variables, ten Booleans
 * and four RemoteStepViewModel step states, and turns them into view visibility, one enabled state
 * and one text. Each setter stores its value, sets its own bit in mDirtyFlags under the object
 * lock, notifies its property id and asks the androidx data binding base class to rebind.
 * executeBindings later takes and clears those bits, recomputes only the values whose bit or the
 * invalidate-all bit 0x4000 is set, and writes them to the matching views. setVariable routes
 * generic variable ids to the same setters, so both paths share one dirty-bit state.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

/**
 * Holds the current variable values and the views that have no id, while the id-bearing views and
 * buttons are superclass fields filled through the super call in the private constructor.
 */
public class LayoutMachineActivationBindingImpl extends LayoutMachineActivationBinding  {

    /**
     * The layout includes no other layouts, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that carries no binding expression to a fixed slot in the bindings array,
     * 17 to 22, after slots 0 to 16 used by bound views; the constructor reads those slots back by
     * the same numbers, so renumbering one side without the other hands the wrong view to a cast
     * and throws ClassCastException.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textTitle, 17);
        sViewsWithIds.put(R.id.progressServerConnection, 18);
        sViewsWithIds.put(R.id.progressMachineRegistration, 19);
        sViewsWithIds.put(R.id.progressSetupPrint, 20);
        sViewsWithIds.put(R.id.progressSetupPushScan, 21);
        sViewsWithIds.put(R.id.textMessage, 22);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * The root ScrollView above is switched to INVISIBLE by visible, while this container is shown
     * or made GONE by serverConnectionState alone.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;
    /**
     * Gets the same visibility value as buttonFinish from showFinish.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView14;
    /**
     * mboundView2 and mboundView3 both take their visibility from machineRegistrationState.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView3;
    /**
     * mboundView4 and mboundView5 both take their visibility from setupPrintState.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView5;
    /**
     * mboundView6 and mboundView7 both take their visibility from setupPushScanState.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView7;
    /**
     * Takes its text from hasScan and its visibility from showEmailAuthentication, the latter
     * shared with buttonEmailAuthentication.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;

    /**
     * mapBindings walks the view tree under root and fills a 23-slot array, indices 0 to 22, which
     * the private constructor unpacks; the size must cover the largest index read, 22.
     */
    public LayoutMachineActivationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private LayoutMachineActivationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the buttons, progress icons and text views to the superclass in its parameter
        // order; the 0 is the number of observable fields this binding watches, which fits
        // onFieldChange never reacting.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.obvovan.mint.ProgressResultIcon) bindings[19]
            , (com.obvovan.mint.ProgressResultIcon) bindings[18]
            , (com.obvovan.mint.ProgressResultIcon) bindings[20]
            , (com.obvovan.mint.ProgressResultIcon) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            );
        // The bound views carried tags that mapBindings used to locate them; once each view sits
        // in a field those tags are cleared.
        this.buttonAdminSettings.setTag(null);
        this.buttonEmailAuthentication.setTag(null);
        this.buttonFinish.setTag(null);
        this.buttonPortalSite.setTag(null);
        this.buttonRetry.setTag(null);
        this.buttonScanSwitchSkip.setTag(null);
        this.buttonSkip.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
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
        // Stores this binding on the root view so the library can look the binding up from that
        // view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view, not only those
        // touched by later setters.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the flags with bit 14 alone; every block in executeBindings tests
     * a mask that contains 0x4000, so this single bit is enough to recompute and write all views.
     * It also overwrites the all-ones start value of mDirtyFlags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        // The rebind request is made after the lock is released, so the lock is held only for the
        // flag write.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit from a setter or from invalidateAll is still waiting;
     * executeBindings zeroes the flags when it runs, after which this returns false until the next
     * change.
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
     * Routes a variable id to its typed setter and returns whether the id belongs to this layout.
     * An unknown id stores nothing, requests no rebind and returns false; a value of the wrong
     * class for a known id throws ClassCastException from the cast. Each id here is the one its
     * setter passes to notifyPropertyChanged, for example 37 reaches setShowPortalSite, which
     * notifies 37.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (37 == variableId) {
            setShowPortalSite((java.lang.Boolean) variable);
        }
        else if (33 == variableId) {
            setSetupPushScanState((com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepViewModel) variable);
        }
        else if (39 == variableId) {
            setShowScanSwitchSkip((java.lang.Boolean) variable);
        }
        else if (44 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (34 == variableId) {
            setShowAdminSetting((java.lang.Boolean) variable);
        }
        else if (15 == variableId) {
            setHasScan((java.lang.Boolean) variable);
        }
        else if (36 == variableId) {
            setShowFinish((java.lang.Boolean) variable);
        }
        else if (38 == variableId) {
            setShowRetry((java.lang.Boolean) variable);
        }
        else if (35 == variableId) {
            setShowEmailAuthentication((java.lang.Boolean) variable);
        }
        else if (32 == variableId) {
            setSetupPrintState((com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepViewModel) variable);
        }
        else if (29 == variableId) {
            setServerConnectionState((com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepViewModel) variable);
        }
        else if (23 == variableId) {
            setMachineRegistrationState((com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepViewModel) variable);
        }
        else if (4 == variableId) {
            setCanGeneratePortal((java.lang.Boolean) variable);
        }
        else if (40 == variableId) {
            setShowSkip((java.lang.Boolean) variable);
        }
        else {
            // Unknown id: no field, flag or rebind is touched.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter keeps the same order: store the value, set its dirty bit under the lock, notify
     * listeners of its id, then request a rebind. The bit is set before the request so the pass
     * that runs afterwards sees it. A setter's bit is its position in the flag mapping, here bit 0
     * for showPortalSite; null is accepted and later unboxes to false.
     */
    @Override
    public void setShowPortalSite(@Nullable java.lang.Boolean ShowPortalSite) {
        this.mShowPortalSite = ShowPortalSite;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    /**
     * Bit 1; a null step state counts as not visible, making both push-scan views GONE.
     */
    @Override
    public void setSetupPushScanState(@Nullable com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepViewModel SetupPushScanState) {
        this.mSetupPushScanState = SetupPushScanState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Bit 2, read only for buttonScanSwitchSkip.
     */
    @Override
    public void setShowScanSwitchSkip(@Nullable java.lang.Boolean ShowScanSwitchSkip) {
        this.mShowScanSwitchSkip = ShowScanSwitchSkip;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Bit 3 drives only the root ScrollView, and false turns it INVISIBLE rather than GONE.
     */
    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    /**
     * Bit 4, read only for buttonAdminSettings.
     */
    @Override
    public void setShowAdminSetting(@Nullable java.lang.Boolean ShowAdminSetting) {
        this.mShowAdminSetting = ShowAdminSetting;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Bit 5; hasScan is handed as is, possibly null, to Res.toggleText instead of being unboxed
     * here.
     */
    @Override
    public void setHasScan(@Nullable java.lang.Boolean HasScan) {
        this.mHasScan = HasScan;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Bit 6, which updates two views, buttonFinish and mboundView14.
     */
    @Override
    public void setShowFinish(@Nullable java.lang.Boolean ShowFinish) {
        this.mShowFinish = ShowFinish;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    /**
     * Bit 7, read only for buttonRetry.
     */
    @Override
    public void setShowRetry(@Nullable java.lang.Boolean ShowRetry) {
        this.mShowRetry = ShowRetry;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * Bit 8, which updates buttonEmailAuthentication and mboundView8 together.
     */
    @Override
    public void setShowEmailAuthentication(@Nullable java.lang.Boolean ShowEmailAuthentication) {
        this.mShowEmailAuthentication = ShowEmailAuthentication;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /**
     * Bit 9; a null step state hides mboundView4 and mboundView5.
     */
    @Override
    public void setSetupPrintState(@Nullable com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepViewModel SetupPrintState) {
        this.mSetupPrintState = SetupPrintState;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    /**
     * Bit 10; a null step state hides mboundView1.
     */
    @Override
    public void setServerConnectionState(@Nullable com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepViewModel ServerConnectionState) {
        this.mServerConnectionState = ServerConnectionState;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Bit 11; a null step state hides mboundView2 and mboundView3.
     */
    @Override
    public void setMachineRegistrationState(@Nullable com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepViewModel MachineRegistrationState) {
        this.mMachineRegistrationState = MachineRegistrationState;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Bit 12 changes only the enabled state of buttonPortalSite; its visibility comes from
     * showPortalSite.
     */
    @Override
    public void setCanGeneratePortal(@Nullable java.lang.Boolean CanGeneratePortal) {
        this.mCanGeneratePortal = CanGeneratePortal;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 13, the last variable bit; with the invalidate-all bit its mask is 0x6000.
     */
    @Override
    public void setShowSkip(@Nullable java.lang.Boolean ShowSkip) {
        this.mShowSkip = ShowSkip;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * No observable objects are registered, so this callback never marks anything dirty; updates
     * arrive only through the setters.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs in two phases: first it computes a value for each variable whose mask matched the flag
     * snapshot, then it writes each value to its views under the same mask, so a view is never
     * written with a default that was not computed.
     */
    @Override
    protected void executeBindings() {
        // The snapshot is taken and the field zeroed in one locked step, so a setter that runs
        // during this pass sets its bit in the fresh field and leads to another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the lock is released, so a value set in that gap may be applied in
        // this pass and again in the next one.
        java.lang.Boolean showPortalSite = mShowPortalSite;
        com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepViewModel setupPushScanState = mSetupPushScanState;
        java.lang.Boolean showScanSwitchSkip = mShowScanSwitchSkip;
        java.lang.Boolean visible = mVisible;
        java.lang.Boolean showAdminSetting = mShowAdminSetting;
        java.lang.Boolean hasScan = mHasScan;
        java.lang.Boolean showFinish = mShowFinish;
        java.lang.Boolean showRetry = mShowRetry;
        java.lang.Boolean showEmailAuthentication = mShowEmailAuthentication;
        com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepViewModel setupPrintState = mSetupPrintState;
        com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepViewModel serverConnectionState = mServerConnectionState;
        com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepViewModel machineRegistrationState = mMachineRegistrationState;
        java.lang.Boolean canGeneratePortal = mCanGeneratePortal;
        java.lang.Boolean showSkip = mShowSkip;
        // These defaults are placeholders; each is read only in the write block whose mask also
        // guards the block that computes it.
        boolean androidxDatabindingViewDataBindingSafeUnboxShowPortalSite = false;
        int showPortalSiteViewGONEViewVISIBLE = View.VISIBLE;
        int setupPushScanStateVisibleViewGONEViewVISIBLE = View.VISIBLE;
        int showScanSwitchSkipViewGONEViewVISIBLE = View.VISIBLE;
        int visibleViewINVISIBLEViewVISIBLEInt = View.VISIBLE;
        int showAdminSettingViewGONEViewVISIBLE = View.VISIBLE;
        java.lang.String hasScanActivateProcessPortalLinkMessageActivateProcessPortalLinkMessageNoScan = null;
        int showFinishViewGONEViewVISIBLE = View.VISIBLE;
        int showRetryViewGONEViewVISIBLE = View.VISIBLE;
        int showEmailAuthenticationViewGONEViewVISIBLE = View.VISIBLE;
        int setupPrintStateVisibleViewGONEViewVISIBLE = View.VISIBLE;
        int serverConnectionStateVisibleViewGONEViewVISIBLE = View.VISIBLE;
        int machineRegistrationStateVisibleViewGONEViewVISIBLE = View.VISIBLE;
        boolean canGeneratePortalViewButtonEnabledViewButtonDisabled = false;
        int showSkipViewGONEViewVISIBLE = View.VISIBLE;

        // Mask 0x4001 is bit 0 (showPortalSite) plus bit 14 (invalidateAll); every block pairs one
        // variable bit with 0x4000 this way. safeUnbox turns null into false, so an unset flag
        // hides the button.
        if ((dirtyFlags & 0x4001L) != 0) {


                // read ViewDataBinding.safeUnbox(showPortalSite)
                androidxDatabindingViewDataBindingSafeUnboxShowPortalSite = ViewDataBinding.safeUnbox(showPortalSite);
            // Records the branch taken in flags 17 or 18 of the local copy only; these high bits,
            // like the others set below, lie outside every mask tested later, so they trigger no
            // extra writes and never reach mDirtyFlags.
            if((dirtyFlags & 0x4001L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowPortalSite) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read ViewDataBinding.safeUnbox(showPortalSite) ? View.VISIBLE : View.GONE
                showPortalSiteViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxShowPortalSite) ? (View.VISIBLE) : (View.GONE));
        }
        // A null step state counts as not visible; otherwise getVisible() decides between VISIBLE
        // and GONE, and the result serves both push-scan views.
        if ((dirtyFlags & 0x4002L) != 0) {



                    // read (setupPushScanState) != null ? setupPushScanState.getVisible() : false
                    boolean setupPushScanStateVisibleViewGONEViewVISIBLESetupPushScanStateVisible = false;
                    // read (setupPushScanState) != null
                    boolean setupPushScanStateJavaLangObjectNull = (setupPushScanState) != (null);
                    // The null check guards the getVisible() call, leaving false as the result for
                    // a missing step state.
                    if (setupPushScanStateJavaLangObjectNull) {


                        // read (setupPushScanState).getVisible()
                        setupPushScanStateVisibleViewGONEViewVISIBLESetupPushScanStateVisible = setupPushScanState.getVisible();
                    }
                if((dirtyFlags & 0x4002L) != 0) {
                    if(setupPushScanStateVisibleViewGONEViewVISIBLESetupPushScanStateVisible) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                // read (setupPushScanState) != null ? setupPushScanState.getVisible() : false ? View.VISIBLE : View.GONE
                setupPushScanStateVisibleViewGONEViewVISIBLE = ((setupPushScanStateVisibleViewGONEViewVISIBLESetupPushScanStateVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x4004L) != 0) {


                // read ViewDataBinding.safeUnbox(showScanSwitchSkip)
                boolean androidxDatabindingViewDataBindingSafeUnboxShowScanSwitchSkip = ViewDataBinding.safeUnbox(showScanSwitchSkip);
            if((dirtyFlags & 0x4004L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowScanSwitchSkip) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }


                // read ViewDataBinding.safeUnbox(showScanSwitchSkip) ? View.VISIBLE : View.GONE
                showScanSwitchSkipViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxShowScanSwitchSkip) ? (View.VISIBLE) : (View.GONE));
        }
        // visible maps false to INVISIBLE, keeping the ScrollView's space in the layout, unlike
        // the GONE used for every other flag.
        if ((dirtyFlags & 0x4008L) != 0) {


                // read ViewDataBinding.safeUnbox(visible)
                boolean androidxDatabindingViewDataBindingSafeUnboxVisible = ViewDataBinding.safeUnbox(visible);
            if((dirtyFlags & 0x4008L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVisible) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read ViewDataBinding.safeUnbox(visible) ? View.VISIBLE : View.INVISIBLE
                visibleViewINVISIBLEViewVISIBLEInt = ((androidxDatabindingViewDataBindingSafeUnboxVisible) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // showAdminSetting unboxes with null as false, so an unset value hides
        // buttonAdminSettings.
        if ((dirtyFlags & 0x4010L) != 0) {


                // read ViewDataBinding.safeUnbox(showAdminSetting)
                boolean androidxDatabindingViewDataBindingSafeUnboxShowAdminSetting = ViewDataBinding.safeUnbox(showAdminSetting);
            if((dirtyFlags & 0x4010L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowAdminSetting) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }


                // read ViewDataBinding.safeUnbox(showAdminSetting) ? View.VISIBLE : View.GONE
                showAdminSettingViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxShowAdminSetting) ? (View.VISIBLE) : (View.GONE));
        }
        // The text is recomputed only for bit 5 or invalidateAll; Res.toggleText gets the root
        // view's context, the raw hasScan and two string resource ids, and returns the string
        // shown in mboundView8.
        if ((dirtyFlags & 0x4020L) != 0) {



                // read Res.toggleText(getRoot().getContext(), hasScan, R.string.activate_process_portal_link_message, R.string.activate_process_portal_link_message_no_scan)
                hasScanActivateProcessPortalLinkMessageActivateProcessPortalLinkMessageNoScan = com.obvovan.mfc.ralvirex.view.binding.Res.toggleText(getRoot().getContext(), hasScan, R.string.activate_process_portal_link_message, R.string.activate_process_portal_link_message_no_scan);
        }
        // One value computed here is written to both buttonFinish and mboundView14.
        if ((dirtyFlags & 0x4040L) != 0) {


                // read ViewDataBinding.safeUnbox(showFinish)
                boolean androidxDatabindingViewDataBindingSafeUnboxShowFinish = ViewDataBinding.safeUnbox(showFinish);
            if((dirtyFlags & 0x4040L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowFinish) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }


                // read ViewDataBinding.safeUnbox(showFinish) ? View.VISIBLE : View.GONE
                showFinishViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxShowFinish) ? (View.VISIBLE) : (View.GONE));
        }
        // showRetry unboxes with null as false, so an unset value hides buttonRetry.
        if ((dirtyFlags & 0x4080L) != 0) {


                // read ViewDataBinding.safeUnbox(showRetry)
                boolean androidxDatabindingViewDataBindingSafeUnboxShowRetry = ViewDataBinding.safeUnbox(showRetry);
            if((dirtyFlags & 0x4080L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowRetry) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


                // read ViewDataBinding.safeUnbox(showRetry) ? View.VISIBLE : View.GONE
                showRetryViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxShowRetry) ? (View.VISIBLE) : (View.GONE));
        }
        // One value computed here is written to both buttonEmailAuthentication and mboundView8.
        if ((dirtyFlags & 0x4100L) != 0) {


                // read ViewDataBinding.safeUnbox(showEmailAuthentication)
                boolean androidxDatabindingViewDataBindingSafeUnboxShowEmailAuthentication = ViewDataBinding.safeUnbox(showEmailAuthentication);
            if((dirtyFlags & 0x4100L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowEmailAuthentication) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }


                // read ViewDataBinding.safeUnbox(showEmailAuthentication) ? View.VISIBLE : View.GONE
                showEmailAuthenticationViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxShowEmailAuthentication) ? (View.VISIBLE) : (View.GONE));
        }
        // Same null-as-hidden rule as the other step states, applied to setupPrintState for
        // mboundView4 and mboundView5.
        if ((dirtyFlags & 0x4200L) != 0) {



                    // read (setupPrintState) != null ? setupPrintState.getVisible() : false
                    boolean setupPrintStateVisibleViewGONEViewVISIBLESetupPrintStateVisible = false;
                    // read (setupPrintState) != null
                    boolean setupPrintStateJavaLangObjectNull = (setupPrintState) != (null);
                    if (setupPrintStateJavaLangObjectNull) {


                        // read (setupPrintState).getVisible()
                        setupPrintStateVisibleViewGONEViewVISIBLESetupPrintStateVisible = setupPrintState.getVisible();
                    }
                if((dirtyFlags & 0x4200L) != 0) {
                    if(setupPrintStateVisibleViewGONEViewVISIBLESetupPrintStateVisible) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                // read (setupPrintState) != null ? setupPrintState.getVisible() : false ? View.VISIBLE : View.GONE
                setupPrintStateVisibleViewGONEViewVISIBLE = ((setupPrintStateVisibleViewGONEViewVISIBLESetupPrintStateVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // Same null-as-hidden rule, applied to serverConnectionState for mboundView1 only.
        if ((dirtyFlags & 0x4400L) != 0) {



                    // read (serverConnectionState) != null ? serverConnectionState.getVisible() : false
                    boolean serverConnectionStateVisibleViewGONEViewVISIBLEServerConnectionStateVisible = false;
                    // read (serverConnectionState) != null
                    boolean serverConnectionStateJavaLangObjectNull = (serverConnectionState) != (null);
                    if (serverConnectionStateJavaLangObjectNull) {


                        // read (serverConnectionState).getVisible()
                        serverConnectionStateVisibleViewGONEViewVISIBLEServerConnectionStateVisible = serverConnectionState.getVisible();
                    }
                if((dirtyFlags & 0x4400L) != 0) {
                    if(serverConnectionStateVisibleViewGONEViewVISIBLEServerConnectionStateVisible) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }


                // read (serverConnectionState) != null ? serverConnectionState.getVisible() : false ? View.VISIBLE : View.GONE
                serverConnectionStateVisibleViewGONEViewVISIBLE = ((serverConnectionStateVisibleViewGONEViewVISIBLEServerConnectionStateVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // Same null-as-hidden rule, applied to machineRegistrationState for mboundView2 and
        // mboundView3.
        if ((dirtyFlags & 0x4800L) != 0) {



                    // read (machineRegistrationState) != null ? machineRegistrationState.getVisible() : false
                    boolean machineRegistrationStateVisibleViewGONEViewVISIBLEMachineRegistrationStateVisible = false;
                    // read (machineRegistrationState) != null
                    boolean machineRegistrationStateJavaLangObjectNull = (machineRegistrationState) != (null);
                    if (machineRegistrationStateJavaLangObjectNull) {


                        // read (machineRegistrationState).getVisible()
                        machineRegistrationStateVisibleViewGONEViewVISIBLEMachineRegistrationStateVisible = machineRegistrationState.getVisible();
                    }
                if((dirtyFlags & 0x4800L) != 0) {
                    if(machineRegistrationStateVisibleViewGONEViewVISIBLEMachineRegistrationStateVisible) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }


                // read (machineRegistrationState) != null ? machineRegistrationState.getVisible() : false ? View.VISIBLE : View.GONE
                machineRegistrationStateVisibleViewGONEViewVISIBLE = ((machineRegistrationStateVisibleViewGONEViewVISIBLEMachineRegistrationStateVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0x5000 is bit 12 plus bit 14; the result is a plain enabled flag, and a null
        // canGeneratePortal unboxes to false, disabling buttonPortalSite.
        if ((dirtyFlags & 0x5000L) != 0) {

                // read ViewDataBinding.safeUnbox(canGeneratePortal)
                canGeneratePortalViewButtonEnabledViewButtonDisabled = ViewDataBinding.safeUnbox(canGeneratePortal);
        }
        // Mask 0x6000 is bit 13 plus bit 14; null showSkip hides buttonSkip.
        if ((dirtyFlags & 0x6000L) != 0) {


                // read ViewDataBinding.safeUnbox(showSkip)
                boolean androidxDatabindingViewDataBindingSafeUnboxShowSkip = ViewDataBinding.safeUnbox(showSkip);
            if((dirtyFlags & 0x6000L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowSkip) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }


                // read ViewDataBinding.safeUnbox(showSkip) ? View.VISIBLE : View.GONE
                showSkipViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxShowSkip) ? (View.VISIBLE) : (View.GONE));
        }
        // Write phase. Example: after setShowRetry(true) alone the snapshot is 0x80; 0x80 & 0x4080
        // is nonzero, so buttonRetry becomes VISIBLE, while 0x80 & 0x4010 is zero, so
        // buttonAdminSettings keeps whatever state it had.
        if ((dirtyFlags & 0x4010L) != 0) {

            this.buttonAdminSettings.setVisibility(showAdminSettingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4100L) != 0) {

            this.buttonEmailAuthentication.setVisibility(showEmailAuthenticationViewGONEViewVISIBLE);
            // mboundView8 shares the email authentication visibility but gets its text from
            // hasScan further down.
            this.mboundView8.setVisibility(showEmailAuthenticationViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4040L) != 0) {

            this.buttonFinish.setVisibility(showFinishViewGONEViewVISIBLE);
            this.mboundView14.setVisibility(showFinishViewGONEViewVISIBLE);
        }
        // buttonPortalSite has two independent writes, visibility from bit 0 and enabled state
        // from bit 12, so changing one variable leaves the other property as it was.
        if ((dirtyFlags & 0x4001L) != 0) {

            this.buttonPortalSite.setVisibility(showPortalSiteViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x5000L) != 0) {

            this.buttonPortalSite.setEnabled(canGeneratePortalViewButtonEnabledViewButtonDisabled);
        }
        if ((dirtyFlags & 0x4080L) != 0) {

            this.buttonRetry.setVisibility(showRetryViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4004L) != 0) {

            this.buttonScanSwitchSkip.setVisibility(showScanSwitchSkipViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6000L) != 0) {

            this.buttonSkip.setVisibility(showSkipViewGONEViewVISIBLE);
        }
        // The root ScrollView is the only view written from visible.
        if ((dirtyFlags & 0x4008L) != 0) {

            this.mboundView0.setVisibility(visibleViewINVISIBLEViewVISIBLEInt);
        }
        if ((dirtyFlags & 0x4400L) != 0) {

            // The server connection container is one view, unlike the other step states, which
            // each drive two.
            this.mboundView1.setVisibility(serverConnectionStateVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4800L) != 0) {

            this.mboundView2.setVisibility(machineRegistrationStateVisibleViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(machineRegistrationStateVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4200L) != 0) {

            this.mboundView4.setVisibility(setupPrintStateVisibleViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(setupPrintStateVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4002L) != 0) {

            this.mboundView6.setVisibility(setupPushScanStateVisibleViewGONEViewVISIBLE);
            this.mboundView7.setVisibility(setupPushScanStateVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4020L) != 0) {

            // The library adapter TextViewBindingAdapter.setText is used rather than calling
            // setText on the view, and it skips the update when the new text has the same content
            // as the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, hasScanActivateProcessPortalLinkMessageActivateProcessPortalLinkMessageNoScan);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showPortalSite
        flag 1 (0x2L): setupPushScanState
        flag 2 (0x4L): showScanSwitchSkip
        flag 3 (0x8L): visible
        flag 4 (0x10L): showAdminSetting
        flag 5 (0x20L): hasScan
        flag 6 (0x40L): showFinish
        flag 7 (0x80L): showRetry
        flag 8 (0x100L): showEmailAuthentication
        flag 9 (0x200L): setupPrintState
        flag 10 (0x400L): serverConnectionState
        flag 11 (0x800L): machineRegistrationState
        flag 12 (0x1000L): canGeneratePortal
        flag 13 (0x2000L): showSkip
        flag 14 (0x4000L): invalidateAll
        flag 15 (0x8000L): androidx.databinding.ViewDataBinding.safeUnbox(visible) ? View.VISIBLE : View.INVISIBLE
        flag 16 (0x10000L): androidx.databinding.ViewDataBinding.safeUnbox(visible) ? View.VISIBLE : View.INVISIBLE
        flag 17 (0x20000L): androidx.databinding.ViewDataBinding.safeUnbox(showPortalSite) ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): androidx.databinding.ViewDataBinding.safeUnbox(showPortalSite) ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): androidx.databinding.ViewDataBinding.safeUnbox(showRetry) ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): androidx.databinding.ViewDataBinding.safeUnbox(showRetry) ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): (setupPrintState) != null ? setupPrintState.getVisible() : false ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): (setupPrintState) != null ? setupPrintState.getVisible() : false ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): (setupPushScanState) != null ? setupPushScanState.getVisible() : false ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): (setupPushScanState) != null ? setupPushScanState.getVisible() : false ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): androidx.databinding.ViewDataBinding.safeUnbox(showScanSwitchSkip) ? View.VISIBLE : View.GONE
        flag 26 (0x4000000L): androidx.databinding.ViewDataBinding.safeUnbox(showScanSwitchSkip) ? View.VISIBLE : View.GONE
        flag 27 (0x8000000L): androidx.databinding.ViewDataBinding.safeUnbox(showFinish) ? View.VISIBLE : View.GONE
        flag 28 (0x10000000L): androidx.databinding.ViewDataBinding.safeUnbox(showFinish) ? View.VISIBLE : View.GONE
        flag 29 (0x20000000L): androidx.databinding.ViewDataBinding.safeUnbox(showSkip) ? View.VISIBLE : View.GONE
        flag 30 (0x40000000L): androidx.databinding.ViewDataBinding.safeUnbox(showSkip) ? View.VISIBLE : View.GONE
        flag 31 (0x80000000L): (serverConnectionState) != null ? serverConnectionState.getVisible() : false ? View.VISIBLE : View.GONE
        flag 32 (0x100000000L): (serverConnectionState) != null ? serverConnectionState.getVisible() : false ? View.VISIBLE : View.GONE
        flag 33 (0x200000000L): androidx.databinding.ViewDataBinding.safeUnbox(showAdminSetting) ? View.VISIBLE : View.GONE
        flag 34 (0x400000000L): androidx.databinding.ViewDataBinding.safeUnbox(showAdminSetting) ? View.VISIBLE : View.GONE
        flag 35 (0x800000000L): androidx.databinding.ViewDataBinding.safeUnbox(showEmailAuthentication) ? View.VISIBLE : View.GONE
        flag 36 (0x1000000000L): androidx.databinding.ViewDataBinding.safeUnbox(showEmailAuthentication) ? View.VISIBLE : View.GONE
        flag 37 (0x2000000000L): (machineRegistrationState) != null ? machineRegistrationState.getVisible() : false ? View.VISIBLE : View.GONE
        flag 38 (0x4000000000L): (machineRegistrationState) != null ? machineRegistrationState.getVisible() : false ? View.VISIBLE : View.GONE
    flag mapping end*/
}
