/*
 * Declares the view handles and bindable state for one sheet row in a print sheet list. Callers
 * create the row through inflate or bind, then set the sheet info, index and callback through
 * abstract setters. The getters return whatever was last set.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.rasterizer.office.ExcelSheetInfo;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.print.PrintExcelSheetAdapter;

/**
 * Binding for layout_print_excel_sheet_item. It holds a sheet thumbnail and name, bound from a
 * ExcelSheetInfo, its position and a select callback, and the concrete subclass does the view
 * updates.
 */
public abstract class LayoutPrintExcelSheetItemBinding extends ViewDataBinding {
    /**
     * Each view handle is final and assigned once by the constructor, in the order the subclass
     * passes the views.
     */
    @NonNull
    public final ConstraintLayout excelSheetItem;

    @NonNull
    public final TextView sheetName;

    @NonNull
    public final AppCompatImageView thumbnail;

    /**
     * Backing fields for the bindable variables, each null until its setter runs. mIndex is a
     * boxed Integer, so code that reads it must handle null before unboxing.
     */
    @Bindable
    protected ExcelSheetInfo mExcelSheetInfo;

    @Bindable
    protected Integer mIndex;

    @Bindable
    protected PrintExcelSheetAdapter.SelectCallback mCallback;

    /**
     * _localFieldCount is the number of observable slots the base class reserves for this binding.
     */
    protected LayoutPrintExcelSheetItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout excelSheetItem, TextView sheetName,
            AppCompatImageView thumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.excelSheetItem = excelSheetItem;
        this.sheetName = sheetName;
        this.thumbnail = thumbnail;
    }

    public abstract void setExcelSheetInfo(@Nullable ExcelSheetInfo excelSheetInfo);

    @Nullable
    public ExcelSheetInfo getExcelSheetInfo() {
        return mExcelSheetInfo;
    }

    public abstract void setIndex(@Nullable Integer index);

    @Nullable
    public Integer getIndex() {
        return mIndex;
    }

    public abstract void setCallback(@Nullable PrintExcelSheetAdapter.SelectCallback callback);

    @Nullable
    public PrintExcelSheetAdapter.SelectCallback getCallback() {
        return mCallback;
    }

    /**
     * Uses the default binding component. With attachToRoot true the row is added to root;
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static LayoutPrintExcelSheetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated overloads take an explicit binding component. The non-deprecated ones forward
     * the default component to them.
     */
    @Deprecated
    @NonNull
    public static LayoutPrintExcelSheetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutPrintExcelSheetItemBinding>inflateInternal(inflater, R.layout.layout_print_excel_sheet_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the row is neither attached nor given parent layout parameters.
     */
    @NonNull
    public static LayoutPrintExcelSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutPrintExcelSheetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutPrintExcelSheetItemBinding>inflateInternal(inflater, R.layout.layout_print_excel_sheet_item, null, false, component);
    }

    /**
     * Wraps a view already inflated from layout_print_excel_sheet_item instead of inflating a new
     * one.
     */
    @NonNull
    public static LayoutPrintExcelSheetItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutPrintExcelSheetItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (LayoutPrintExcelSheetItemBinding)bind(component, view, R.layout.layout_print_excel_sheet_item);
    }
}
