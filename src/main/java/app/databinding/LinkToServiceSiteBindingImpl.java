/*
 * Binds the service-site linking screen to a LinkToServiceSiteViewModel and drives eight included
 * confirmation layouts. It observes three LiveData values. The panel type picks which child
 * binding is flagged on. The context type picks which of three panel layouts shows, and a
 * button-enabled flag shows or hides a fourth. onFieldChange, setViewModel and invalidateAll set
 * bits in dirtyFlags; executeBindings consumes them, updates only the affected views, then runs
 * each child binding's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner
 * each pass through to all eight children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galbeza.bloomsdk.remote.PanelType;
import com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteContext;
import com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteViewModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.BR;

/**
 * Holds sixteen slots: 0 the root FrameLayout, 1 to 4 the panel layouts, 5 to 12 the included
 * child bindings, 13 and 14 the WebView and button handed to the superclass, and 15 a text view
 * found by id.
 */
public final class LinkToServiceSiteBindingImpl extends LinkToServiceSiteBinding {

    /**
     * Describes the eight included layouts, the slots they fill and their layout resources, for
     * use by mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts VIEW_BINDING_INCLUDES;
    public static final SparseIntArray VIEW_BINDING_VIEW_IDS;

    /**
     * Bit layout matches the masks in executeBindings: 0x1 panel type, 0x2 context, 0x4 button
     * enabled, 0x8 view model, 0x10 full refresh. Higher bits are set only in executeBindings'
     * local copy. All bits start set until the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    /**
     * Each child drives one included confirmation layout; since the panel type holds a single
     * value, at most one child is given true.
     */
    public final SwitchStateBinding layoutUserConfirmTp;
    public final BooleanBinding layoutUserConfirmCur;
    public final LayoutUserConfirmLineBinding layoutUserConfirmLine;
    public final VisibilityBindingBase layoutUserConfirmOldLed;
    public final BooleanBinding layoutUserConfirmLed;
    public final BooleanValueBinding layoutUserConfirmLedEsl;
    public final LayoutUserConfirmLedHtCnBinding layoutUserConfirmLedHtCn;
    public final LayoutUserConfirm1lineEllBinding layoutUserConfirm1LineEll;

    public LinkToServiceSiteBindingImpl(DataBindingComponent component, View view) {
        // mapBindings fills all sixteen slots in one pass, resolving tagged views, the eight
        // includes and the three id-mapped views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 16,
                LinkToServiceSiteBindingImpl.VIEW_BINDING_INCLUDES,
                LinkToServiceSiteBindingImpl.VIEW_BINDING_VIEW_IDS));
    }

    // Receives the views mapped once by the public constructor.
    private LinkToServiceSiteBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (AppCompatButton) bindings[14],
                (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[4],
                (ConstraintLayout) bindings[1],
                (WebView) bindings[13]);

        AppCompatTextView page_CN_HT;
        page_CN_HT = (AppCompatTextView) bindings[15];

        this.panelLayout1.setTag(null);
        this.panelLayout2.setTag(null);
        this.panelLayout3.setTag(null);
        this.panelLayout4.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);

        // setContainedBinding ties each child to this binding, so the child's rebind requests run
        // through this binding.
        this.layoutUserConfirmTp = (SwitchStateBinding) bindings[5];
        if (layoutUserConfirmTp != null) {
            setContainedBinding(layoutUserConfirmTp);
        }

        this.layoutUserConfirmCur = (BooleanBinding) bindings[6];
        if (layoutUserConfirmCur != null) {
            setContainedBinding(layoutUserConfirmCur);
        }

        this.layoutUserConfirmLine = (LayoutUserConfirmLineBinding) bindings[7];
        if (layoutUserConfirmLine != null) {
            setContainedBinding(layoutUserConfirmLine);
        }

        this.layoutUserConfirmOldLed = (VisibilityBindingBase) bindings[8];
        if (layoutUserConfirmOldLed != null) {
            setContainedBinding(layoutUserConfirmOldLed);
        }

        this.layoutUserConfirmLed = (BooleanBinding) bindings[9];
        if (layoutUserConfirmLed != null) {
            setContainedBinding(layoutUserConfirmLed);
        }

        this.layoutUserConfirmLedEsl = (BooleanValueBinding) bindings[10];
        if (layoutUserConfirmLedEsl != null) {
            setContainedBinding(layoutUserConfirmLedEsl);
        }

        this.layoutUserConfirmLedHtCn = (LayoutUserConfirmLedHtCnBinding) bindings[11];
        if (layoutUserConfirmLedHtCn != null) {
            setContainedBinding(layoutUserConfirmLedHtCn);
        }

        this.layoutUserConfirm1LineEll = (LayoutUserConfirm1lineEllBinding) bindings[12];
        if (layoutUserConfirm1LineEll != null) {
            setContainedBinding(layoutUserConfirm1LineEll);
        }

        setRootTag(view);
        // invalidateAll also invalidates every child, so the first pass refreshes the whole tree.
        invalidateAll();
    }

    static {
        String[] names = new String[] {"layout_user_confirm_tp", "layout_user_confirm_cur",
                "layout_user_confirm_line", "layout_user_confirm_oldled", "layout_user_confirm_led",
                "layout_user_confirm_led_esl", "layout_user_confirm_led_ht_cn",
                "layout_user_confirm_1line_ell"};

        int[] indexes = new int[] {5, 6, 7, 8, 9, 10, 11, 12};

        int[] layoutRes = new int[] {R.layout.layout_user_confirm_tp, R.layout.layout_user_confirm_cur,
                R.layout.layout_user_confirm_line, R.layout.layout_user_confirm_oldled,
                R.layout.layout_user_confirm_led, R.layout.layout_user_confirm_led_esl,
                R.layout.layout_user_confirm_led_ht_cn, R.layout.layout_user_confirm_1line_ell};

        VIEW_BINDING_INCLUDES = new ViewDataBinding.IncludedLayouts(16);
        // The includes sit inside the view at slot 2. names, indexes and layoutRes are parallel
        // arrays, so entry k of each describes the same include.
        VIEW_BINDING_INCLUDES.setIncludes(2, names, indexes, layoutRes);

        SparseIntArray sparse = new SparseIntArray();
        // The id-mapped views take slots 13, 14 and 15; they carry no binding tags, so mapBindings
        // finds them through these keys.
        sparse.put(2131231922, 13);
        sparse.put(2131230770, 14);
        sparse.put(2131231805, 15);

        VIEW_BINDING_VIEW_IDS = sparse;
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Takes and clears the pending bits under the lock; bits raised meanwhile wait for the
        // next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LinkToServiceSiteViewModel vm = this.viewModel;

        // Each VISIBLE default is applied only under the mask whose block recomputes it, so none
        // reaches a view unchanged.
        int panelVis = View.VISIBLE;
        int buttonVis = View.VISIBLE;
        int splashVis = View.VISIBLE;
        int authVis = View.VISIBLE;

        androidx.lifecycle.LiveData panelType;
        boolean isTp = false;
        boolean isCur = false;
        boolean isLine = false;
        boolean isOldLed = false;
        boolean isLed = false;
        boolean isLedEsl = false;
        boolean isHtCn = false;
        boolean is1LineEll = false;

        boolean isWork = false;
        LinkToServiceSiteContext.ContextType type = null;

        // Each mask pairs one LiveData bit with 0x8 and 0x10: 0x19 panel type, 0x1a context, 0x1c
        // button. A panel-type change alone gives flags 0x1, so only the child bindings are
        // updated.
        if ((flags & 0x1fL) != 0L) {

            if ((flags & 0x19L) != 0L) {
                if (vm != null) {
                    panelType = vm.getPanelType();
                } else {
                    panelType = null;
                }
                updateLiveDataRegistration(0, panelType);

                // A null view model, LiveData or value gives a null panel type, which leaves all
                // eight flags false, so every child is given false.
                PanelType pt = panelType != null ? (PanelType) panelType.getValue() : null;

                isLed = pt == PanelType.LED;
                isOldLed = pt == PanelType.OLD_LED;
                isLedEsl = pt == PanelType.LED_ESL;
                isLine = pt == PanelType.LINE;
                is1LineEll = pt == PanelType.ELL_1LINE;
                isTp = pt == PanelType.TP;
                isHtCn = pt == PanelType.LED_CN_HT;
                isCur = pt == PanelType.CUR;
            }

            boolean isAuth = false;
            boolean isInProg = false;

            if ((flags & 0x1aL) != 0L) {

                androidx.lifecycle.LiveData ctxLive;
                if (vm != null) {
                    ctxLive = vm.getContextState();
                } else {
                    ctxLive = null;
                }
                updateLiveDataRegistration(1, ctxLive);

                LinkToServiceSiteContext ctx = ctxLive != null ? (LinkToServiceSiteContext) ctxLive.getValue() : null;
                // type stays null if any link from view model to context is null. Null matches no
                // context type, so all three context-driven panels become GONE.
                type = ctx != null ? ctx.getType() : null;

                isAuth = type == LinkToServiceSiteContext.ContextType.BOC_REGISTERING;
                isInProg = type == LinkToServiceSiteContext.ContextType.USER_AUTHENTICATION;
                isWork = type == LinkToServiceSiteContext.ContextType.BENEFIT_PAGE;

                if ((flags & 0x1aL) != 0L) {
                    flags |= isAuth ? 0x4000L : 0x2000L;
                }
                if ((flags & 0x1aL) != 0L) {
                    flags |= isInProg ? 0x100L : 0x80L;
                }
                if ((flags & 0x1aL) != 0L) {
                    // Bit 0x20 is set when the context is not BENEFIT_PAGE and is read below to
                    // decide the EULA_PAGE check.
                    flags |= isWork ? 0x40L : 0x20L;
                }

                // GONE rather than INVISIBLE, so a hidden panel takes no space.
                authVis = isAuth ? View.VISIBLE : View.GONE;
                splashVis = isInProg ? View.VISIBLE : View.GONE;
            }

            if ((flags & 0x1cL) != 0L) {

                androidx.lifecycle.LiveData btnLive;
                if (vm != null) {
                    btnLive = vm.getButtonEnabled();
                } else {
                    btnLive = null;
                }
                updateLiveDataRegistration(2, btnLive);

                // A null view model, LiveData or value counts as disabled and hides the button
                // panel.
                boolean enabled = ViewDataBinding.safeUnbox(btnLive != null ? (Boolean) btnLive.getValue() : null);

                if ((flags & 0x1cL) != 0L) {
                    flags |= enabled ? 0x1000L : 0x800L;
                }

                buttonVis = enabled ? View.VISIBLE : View.GONE;
            }
        }

        // EULA_PAGE is tested only when the context block ran and marked 0x20, meaning the type
        // was not BENEFIT_PAGE; BENEFIT_PAGE itself forces isEula true below. Example: EULA_PAGE
        // gives isWork false, bit 0x20, isEula true and panelVis VISIBLE. USER_AUTHENTICATION
        // gives isEula false and panelVis GONE.
        boolean isEula = (flags & 0x20L) != 0L
                && type == LinkToServiceSiteContext.ContextType.EULA_PAGE;

        if ((flags & 0x1aL) != 0L) {

            if (isWork) {
                isEula = true;
            }

            if ((flags & 0x1aL) != 0L) {
                flags |= isEula ? 0x400L : 0x200L;
            }

            panelVis = isEula ? View.VISIBLE : View.GONE;
        }

        if ((flags & 0x1aL) != 0L) {
            // Each of the three panels shows for a different context type, so at most one is
            // VISIBLE: USER_AUTHENTICATION, BOC_REGISTERING, or BENEFIT_PAGE and EULA_PAGE.
            this.panelLayout1.setVisibility(splashVis);
            this.panelLayout3.setVisibility(authVis);
            this.panelLayout4.setVisibility(panelVis);
        }

        if ((flags & 0x1cL) != 0L) {
            this.panelLayout2.setVisibility(buttonVis);
        }

        // Each child is given its own flag through its own setter.
        if ((flags & 0x19L) != 0L) {
            this.layoutUserConfirmTp.setVisible(isTp);
            this.layoutUserConfirmCur.setVisible(isCur);
            this.layoutUserConfirmLine.setVisible(isLine);
            this.layoutUserConfirmOldLed.setVisible(isOldLed);
            this.layoutUserConfirmLed.setVisible(isLed);
            this.layoutUserConfirmLedEsl.setBooleanValue(isLedEsl);
            this.layoutUserConfirmLedHtCn.setVisible(isHtCn);
            this.layoutUserConfirm1LineEll.setFlag(is1LineEll);
        }

        // Runs on every pass, outside any mask, so each child applies the values just set, and any
        // changes it flagged itself, within this same pass.
        this.layoutUserConfirmTp.executePendingBindings();
        this.layoutUserConfirmCur.executePendingBindings();
        this.layoutUserConfirmLine.executePendingBindings();
        this.layoutUserConfirmOldLed.executePendingBindings();
        this.layoutUserConfirmLed.executePendingBindings();
        this.layoutUserConfirmLedEsl.executePendingBindings();
        this.layoutUserConfirmLedHtCn.executePendingBindings();
        this.layoutUserConfirm1LineEll.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Own bits are checked first, then each child in turn, stopping at the first one with
        // pending work.
        if (this.layoutUserConfirmTp.hasPendingBindings()) {
            return true;
        }
        if (this.layoutUserConfirmCur.hasPendingBindings()) {
            return true;
        }
        if (this.layoutUserConfirmLine.hasPendingBindings()) {
            return true;
        }
        if (this.layoutUserConfirmOldLed.hasPendingBindings()) {
            return true;
        }
        if (this.layoutUserConfirmLed.hasPendingBindings()) {
            return true;
        }
        if (this.layoutUserConfirmLedEsl.hasPendingBindings()) {
            return true;
        }
        if (this.layoutUserConfirmLedHtCn.hasPendingBindings()) {
            return true;
        }
        return this.layoutUserConfirm1LineEll.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in every mask, so the next pass recomputes all three LiveData blocks; the
            // children are reset the same way before the rebind is requested.
            this.dirtyFlags = 0x10L;
        }
        this.layoutUserConfirmTp.invalidateAll();
        this.layoutUserConfirmCur.invalidateAll();
        this.layoutUserConfirmLine.invalidateAll();
        this.layoutUserConfirmOldLed.invalidateAll();
        this.layoutUserConfirmLed.invalidateAll();
        this.layoutUserConfirmLedEsl.invalidateAll();
        this.layoutUserConfirmLedHtCn.invalidateAll();
        this.layoutUserConfirm1LineEll.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (BR._all) on one of the three slots marks its bit; any other
        // field id falls through to false.
        switch (localFieldId) {
            case 0:
                if (fieldId != BR._all) {
                    break;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;

            case 1:
                if (fieldId != BR._all) {
                    break;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;

            case 2:
                if (fieldId != BR._all) {
                    break;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;

            default:
                return false;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        // Passing the owner down lets the children's LiveData observers follow the same lifecycle
        // as this binding's.
        super.setLifecycleOwner(owner);
        this.layoutUserConfirmTp.setLifecycleOwner(owner);
        this.layoutUserConfirmCur.setLifecycleOwner(owner);
        this.layoutUserConfirmLine.setLifecycleOwner(owner);
        this.layoutUserConfirmOldLed.setLifecycleOwner(owner);
        this.layoutUserConfirmLed.setLifecycleOwner(owner);
        this.layoutUserConfirmLedEsl.setLifecycleOwner(owner);
        this.layoutUserConfirmLedHtCn.setLifecycleOwner(owner);
        this.layoutUserConfirm1LineEll.setLifecycleOwner(owner);
    }

    @Override
    public final void setViewModel(LinkToServiceSiteViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            // Bit 0x8 lies in all three masks, so a new view model makes the next pass re-read and
            // re-register all three LiveData.
            this.dirtyFlags |= 0x8L;
        }
        // Announces the change under variable id 50, the id setVariable handles.
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and changes nothing.
        if (50 == variableId) {
            setViewModel((LinkToServiceSiteViewModel) variable);
            return true;
        }
        return false;
    }
}
