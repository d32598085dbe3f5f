package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galbeza.bloomsdk.wlansetup.ConnectionSettings;
import com.obvovan.mfc.ralvirex.view.setup.SelectSetupModelAdapter;

/**
 * One row of the setup model list (select_setup_model_item): shows the model name; a tap hands the
 * row's ConnectionSettings to the screen.
 */
public final class SelectSetupModelItemBinding extends ViewDataBinding implements View.OnClickListener {

    public final TextView modelName;
    private ConnectionSettings connectionSettings;
    private SelectSetupModelAdapter.SetupModelListener activity;
    private boolean dirty = true;

    public SelectSetupModelItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SelectSetupModelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        modelName = (TextView) bindings[1];
        modelName.setTag(null);
        root.setTag(null);
        root.setOnClickListener(this);
        setRootTag(root);
        invalidateAll();
    }

    public void setConnectionSettings(ConnectionSettings connectionSettings) {
        this.connectionSettings = connectionSettings;
        invalidateAll();
    }

    public void setActivity(SelectSetupModelAdapter.SetupModelListener activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity != null && connectionSettings != null) {
            activity.onModelSelected(connectionSettings);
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
        TextViewBindingAdapter.setText(modelName, connectionSettings != null ? connectionSettings.getModelName() : null);
    }
}
