package app.databinding;

import android.view.View;

/**
 * Subclasses show value; setValue is their declared way to replace it.
 */
public abstract class BaseBooleanBinding extends h0.i {
    public Boolean value;

    public BaseBooleanBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setValue(Boolean bool);
}
