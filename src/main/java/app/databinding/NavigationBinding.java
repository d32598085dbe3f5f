/*
 * Abstract binding that holds a root ConstraintLayout and a BottomNavigationView and declares no
 * variables.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class NavigationBinding extends ViewDataBinding {

    public final ConstraintLayout constraintRoot;
    public final BottomNavigationView bottomNavigation;

    public NavigationBinding(DataBindingComponent component, View view,
            ConstraintLayout constraintRoot, BottomNavigationView bottomNav) {
        // Zero local field slots, because nothing in this binding observes LiveData or observable
        // fields.
        super(component, view, 0);
        this.constraintRoot = constraintRoot;
        this.bottomNavigation = bottomNav;
    }
}
