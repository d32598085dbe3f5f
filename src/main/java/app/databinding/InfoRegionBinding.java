/*
 * Abstract binding for a region row. It holds the region shown and the listener told when that
 * region is selected, and subclasses set both through setRegionInfo and setActivity.
 */
package app.databinding;

import android.view.View;

import com.obvovan.mfc.ralvirex.model.data.RegionInfo;
import com.obvovan.mfc.ralvirex.view.info.InfoRegionActivity;
import com.obvovan.mfc.ralvirex.view.info.InfoRegionAdapter;

import androidx.databinding.ViewDataBinding;

public abstract class InfoRegionBinding extends ViewDataBinding {
   public RegionInfo regionInfo;
   public InfoRegionAdapter.RegionSelectListener clickHandler;

   public abstract void setActivity(InfoRegionActivity activity);

   public abstract void setRegionInfo(RegionInfo regionInfo);

   public InfoRegionBinding(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }
}
