/*
 * Binds a region to a clickable list row. The region's name goes into the text view, and a click
 * on the row reports the region to the selection handler. Dirty bits are 1 for a new region, 2 for
 * a new handler and 4 for a full refresh. executeBindings sets the name on bit 1 or 4 and attaches
 * the click listener only on bit 4. Because the listener reads the region and handler at click
 * time, later setters take effect without attaching it again.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.model.data.RegionInfo;
import com.obvovan.mfc.ralvirex.view.info.InfoRegionActivity;
import com.obvovan.mfc.ralvirex.view.info.InfoRegionAdapter;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import listeners.ClickListener;
import bindingadapters.TextBindingAdapter;

public final class InfoRegionItemBinding extends InfoRegionBinding implements ClickListener.ClickHandler {
   public long dirtyFlags = -1L;
   private final ConstraintLayout rootLayout;
   public final AppCompatTextView nameText;
   public final ClickListener clickListener;

   public InfoRegionItemBinding(DataBindingComponent bindingComponent, View root) {
      // Two view slots, the row layout and the name text; no id table is passed.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private InfoRegionItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      super(bindingComponent, root, 0);
      this.rootLayout = (ConstraintLayout) views[0];
      this.rootLayout.setTag(null);
      this.nameText = (AppCompatTextView) views[1];
      this.nameText.setTag(null);
      this.setRootTag(root);
      // The 1 is the source id handed back to onClick, which ignores it.
      this.clickListener = new ClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   public final void onClick(int sourceId) {
      // Reads both fields when the click happens. With a null handler the click does nothing, and
      // a null region is passed on as null.
      RegionInfo regionInfo = this.regionInfo;
      InfoRegionAdapter.RegionSelectListener handler = this.clickHandler;
      if (handler != null) {
         handler.onRegionSelected(regionInfo);
      }
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      RegionInfo regionInfo = this.regionInfo;
      long regionFlags = 5L & flags;
      // For example, after setRegionInfo alone the flags are 1, so 5 & 1 is nonzero: the name is
      // set and the listener is left as it is.
      String name = regionFlags != 0L && regionInfo != null ? regionInfo.getName() : null;
      if ((flags & 4L) != 0L) {
         this.rootLayout.setOnClickListener(this.clickListener);
      }
      if (regionFlags != 0L) {
         TextBindingAdapter.setText(this.nameText, name);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Bit 4 both attaches the click listener and sets the name.
         this.dirtyFlags = 4L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
      return false;
   }

   @Override
   public final void setActivity(InfoRegionActivity activity) {
      // This assignment compiles only because the activity type is a RegionSelectListener. Bit 2
      // drives no view write, since the listener reads the handler when clicked.
      this.clickHandler = activity;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(3);
      this.requestRebind();
   }

   @Override
   public final void setRegionInfo(RegionInfo regionInfo) {
      this.regionInfo = regionInfo;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(30);
      this.requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 routes to the activity and 30 to the region; any other id returns false.
        if (3 == variableId) {
            setActivity((InfoRegionActivity) variable);
            return true;
        }
        if (30 == variableId) {
            setRegionInfo((RegionInfo) variable);
            return true;
        }
        return false;
    }
}
