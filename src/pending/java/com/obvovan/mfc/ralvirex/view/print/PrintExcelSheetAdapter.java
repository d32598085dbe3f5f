/*
 * Binds one row per spreadsheet sheet for the sheet selection screen. Each row gets its
 * ExcelSheetInfo, its list position as the index, and the activity as both lifecycle owner and
 * listener.
 */
package com.obvovan.mfc.ralvirex.view.print;

import app.databinding.SheetSelectBinding;
import app.rasterizer.office.ExcelSheetInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;

public final class PrintExcelSheetAdapter extends BaseBindingAdapter<ExcelSheetInfo, SheetSelectBinding> {
    public final PrintExcelSheetSelectActivity hostActivity;
    public final PrintExcelSheetSelectActivity listener;

    public PrintExcelSheetAdapter(PrintExcelSheetSelectActivity host, PrintExcelSheetSelectActivity listener2) {
        super(R.layout.layout_print_excel_sheet_item);
        hostActivity = host;
        listener = listener2;
    }

    @Override
    public final void onBindViewHolder(BindingHolder holder, int position) {
        SheetSelectBinding b = holder.binding;
        // Setting the lifecycle owner lets LiveData used in the layout expressions update the row.
        b.setLifecycleOwner(hostActivity);
        b.setActivity(listener);
        b.setSheet(items.get(position));
        b.setSelectedIndex(position);
        b.executePendingBindings();
    }

    public interface SheetSelectListener {
        void onSheetSelected(int index);
    }
}
