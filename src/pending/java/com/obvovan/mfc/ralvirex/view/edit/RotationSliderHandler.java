/*
 * Function1 over a ViewGroup whose kind decides how that group is used. Kind 0 casts it to
 * EditorRotationSlider and applies an Integer as the degree; any other kind casts it to
 * ImageEditor and may end its loading state. The group's real type must match the kind, or the
 * cast throws ClassCastException.
 */
package com.obvovan.mfc.ralvirex.view.edit;

import kotlin.jvm.functions.Function1;

import android.view.ViewGroup;

public final class RotationSliderHandler implements Function1 {
    public final int kind;
    public final ViewGroup group;

    public RotationSliderHandler(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.group = viewGroup;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                EditorRotationSlider editorRotationSlider = (EditorRotationSlider) this.group;
                editorRotationSlider.setDegree(intValue);
                int defaultValue = EditorRotationSlider.DEFAULT_VALUE;
                break;
            default:
                ((Boolean) obj).booleanValue();
                ImageEditor imageEditor = (ImageEditor) this.group;
                // Loading ends only while the editor is loading, not initializing and in
                // ImageEditorMode.COLOR; in any other state the Boolean arrives and nothing
                // changes.
                if (imageEditor.loading && !imageEditor.initializing && imageEditor.getEditMode() == ImageEditorMode.COLOR) {
                    imageEditor.setLoading(false);
                    imageEditor.setLoadingState(false);
                    Function1 function1 = imageEditor.loadingChanged;
                    if (function1 != null) {
                        // loadingChanged receives the loading field as read after both setters
                        // have run.
                        function1.invoke(Boolean.valueOf(imageEditor.loading));
                        break;
                    }
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
