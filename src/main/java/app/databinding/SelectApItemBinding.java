/*
 * Binds one access-point row. The constructor maps two views, the root and statusText at slot 1,
 * and makes the root its own click listener. setViewModel stores the row's state and raises the
 * single dirty flag, so the next executeBindings writes the network name into statusText. A later
 * tap passes that same state to the activity given through setActivity.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obvovan.mfc.ralvirex.view.setup.SelectApActivity;
import com.obvovan.mfc.ralvirex.viewmodel.setup.ApSetupState;

/**
 * One row of the access-point list (select_ap_item): shows the network name; a tap hands the row's
 * ApSetupState to the screen.
 */
public final class SelectApItemBinding extends SelectApActivityBinding implements View.OnClickListener {

    /**
     * One flag stands for every input. It starts true, so the first pass writes the text even if
     * no setter has run.
     */
    private boolean dirty = true;

    public SelectApItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SelectApItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        statusText.setTag(null);
        root.setTag(null);
        root.setOnClickListener(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setActivity(SelectApActivity activity) {
        // The activity is only used on click, so storing it requests no rebind.
        mActivity = activity;
    }

    @Override
    public void setViewModel(ApSetupState viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void onClick(View view) {
        // A tap before both setters have run does nothing.
        if (mActivity != null && mViewModel != null) {
            mActivity.onApSelected(mViewModel);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        TextViewBindingAdapter.setText(statusText, mViewModel != null ? mViewModel.getAp().getSsid() : null);
    }
}
