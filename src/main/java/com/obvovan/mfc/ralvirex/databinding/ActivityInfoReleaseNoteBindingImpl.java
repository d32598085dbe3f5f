/*
 * Concrete binding for the release-note screen that connects a root ConstraintLayout and a
 * RecyclerView to the adapter and to the view model's release-note list. Setters and LiveData
 * change callbacks set bits in mDirtyFlags under a lock on this and then ask for a rebind.
 * executeBindings takes a snapshot of those bits, clears them, re-registers the observer on
 * vm.releaseNotes and pushes the adapter and the current list into the RecyclerView. invalidateAll
 * sets bit 0x8, which both dirty masks contain, so every branch runs on the next pass.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.BR;
import com.obvovan.mfc.ralvirex.model.releasenote.ReleaseNote;
import com.obvovan.mfc.ralvirex.view.info.InfoReleaseNoteAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoReleaseNoteViewModel;

import java.util.List;

public class ActivityInfoReleaseNoteBindingImpl extends ActivityInfoReleaseNoteBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /* flag mapping
      flag 0 (0x1L): vm.releaseNotes
      flag 1 (0x2L): vm
      flag 2 (0x4L): adapter
      flag 3 (0x8L): null
    flag mapping end*/
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final RecyclerView mboundView1;

  public ActivityInfoReleaseNoteBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects 2 views, and with no includes or ID'd views, index 0 is the root and
    // index 1 is the RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivityInfoReleaseNoteBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // One local field slot: slot 0 is the vm.releaseNotes LiveData that is observed.
    super(bindingComponent, root, 1);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (RecyclerView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 lies in both masks 0xb and 0xc, so the next pass refreshes the adapter and the list
      // even if neither changed.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including a LiveData change not yet bound, counts as pending work.
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, which tells callers the variable does not belong to this layout.
    if (45 == variableId) {
      setVm((com.obvovan.mfc.ralvirex.viewmodel.info.InfoReleaseNoteViewModel) variable);
    } else if (1 == variableId) {
      setAdapter((com.obvovan.mfc.ralvirex.view.info.InfoReleaseNoteAdapter) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.info.InfoReleaseNoteViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // 0x2 is only in mask 0xb, so a new vm refreshes the LiveData registration and the list but
      // does not reset the adapter.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  public void setAdapter(
      @Nullable com.obvovan.mfc.ralvirex.view.info.InfoReleaseNoteAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      // 0x4 is only in mask 0xc, so the adapter is reassigned without re-reading the list.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only local field 0 is observed; any other id returns false and schedules no rebind.
        return onChangeVmReleaseNotes((androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.model.releasenote.ReleaseNote>>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeVmReleaseNotes(
      androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.model.releasenote.ReleaseNote>> VmReleaseNotes,
      int fieldId) {
    // Only a whole-object change (BR._all) marks the list dirty; returning true tells the base
    // class to rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change that arrives during binding sets fresh
    // bits for another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.obvovan.mfc.ralvirex.viewmodel.info.InfoReleaseNoteViewModel vm = mVm;
    com.obvovan.mfc.ralvirex.view.info.InfoReleaseNoteAdapter adapter = mAdapter;
    androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.model.releasenote.ReleaseNote>> vmReleaseNotes = null;
    java.util.List<com.obvovan.mfc.ralvirex.model.releasenote.ReleaseNote> vmReleaseNotesGetValue = null;

    // 0xb is 0x1 (list) plus 0x2 (vm) plus 0x8 (all). For example, after setVm alone the flags are
    // 0x2: 0x2 & 0xb is non-zero and 0x2 & 0xc is zero, so only the list path runs.
    if ((dirtyFlags & 0xbL) != 0) {
        if (vm != null) {
          // read vm.releaseNotes
          vmReleaseNotes = vm.getReleaseNotes();
        }
        // This runs even when the value is null, replacing whatever slot 0 observed, so an old
        // view model's LiveData stops triggering rebinds.
        updateLiveDataRegistration(0, vmReleaseNotes);

        if (vmReleaseNotes != null) {
          // read vm.releaseNotes.getValue()
          vmReleaseNotesGetValue = vmReleaseNotes.getValue();
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.mboundView1.setAdapter(adapter);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      // The list is null when vm or its LiveData is null or holds no value, and the static helper
      // receives that null as it is.
      com.obvovan.mfc.ralvirex.view.info.InfoReleaseNoteAdapter.setReleaseNote(this.mboundView1, vmReleaseNotesGetValue);
    }
  }
}
