/*
 * Abstract data binding that holds a RecyclerView, a LinearProgressIndicator, a
 * PrintExcelSelectViewModel and a PrintExcelSheetAdapter handler. Concrete subclasses fill the
 * last two fields through setViewModel and setHandler, which stay abstract here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.view.print.PrintExcelSheetAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintExcelSelectViewModel;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class PrintExcelSelectBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    public PrintExcelSelectViewModel viewModel;

    public PrintExcelSheetAdapter handler;

    public PrintExcelSelectBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull RecyclerView recyclerView, @NonNull LinearProgressIndicator progressIndicator) {
        // The last argument tells ViewDataBinding that subclasses may register two observable
        // slots.
        super(bindingComponent, root, 2);
        this.recyclerView = recyclerView;
        this.progressIndicator = progressIndicator;
    }

    public abstract void setViewModel(@Nullable PrintExcelSelectViewModel viewModel);

    public abstract void setHandler(@Nullable PrintExcelSheetAdapter handler);

}
