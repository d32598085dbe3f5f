/*
 * Holds an access-point selection screen's views as an abstract data-binding class: a title text,
 * the RecyclerView list and its SwipeRefreshLayout. It has two nullable variables, a
 * SelectApViewModel and a SelectApAdapter, each bound through an abstract setter that a concrete
 * subclass implements. The adapter therefore arrives as a binding variable rather than being
 * attached here.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvovan.mfc.ralvirex.view.setup.SelectApAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.setup.SelectApViewModel;

public abstract class SelectApBinding extends ViewDataBinding {
  // views
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RecyclerView apList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  // variables
  @Nullable
  public SelectApViewModel viewModel;

  @Nullable
  public SelectApAdapter adapter;

  public SelectApBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull AppCompatTextView titleText, @NonNull RecyclerView apList,
      @NonNull SwipeRefreshLayout refreshLayout) {
    // Two observable-field slots are reserved in the base class; both variables start null because
    // only the views are assigned here.
    super(bindingComponent, root, 2);
    this.titleText = titleText;
    this.apList = apList;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable SelectApViewModel viewModel);

  public abstract void setAdapter(@Nullable SelectApAdapter adapter);
}
