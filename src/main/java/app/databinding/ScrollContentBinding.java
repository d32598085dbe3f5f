/*
 * Abstract view binding for a layout made of a ScrollView that holds a LinearLayoutCompat content
 * column; it has no variables and passes zero observed fields to ViewDataBinding.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class ScrollContentBinding extends ViewDataBinding {

    public final LinearLayoutCompat contentLayout;
    public final ScrollView scrollView;

    public ScrollContentBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , LinearLayoutCompat contentLayout
        , ScrollView scrollView
        ) {
        super(_bindingComponent, _root, 0);
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
    }
}
