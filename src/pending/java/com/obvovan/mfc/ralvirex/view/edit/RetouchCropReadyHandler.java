/*
 * Two-way Function1 for an EditorRetouchNavigator: kind 0 passes a CropImageView to the
 * onPhotoImageClick lambda and returns its result, while other kinds record one Boolean arrival.
 */
package com.obvovan.mfc.ralvirex.view.edit;

import kotlin.jvm.functions.Function1;

public final class RetouchCropReadyHandler implements Function1 {
    public final int kind;
    public final EditorRetouchNavigator navigator;

    public RetouchCropReadyHandler(EditorRetouchNavigator editorRetouchNavigator, int kind) {
        this.kind = kind;
        this.navigator = editorRetouchNavigator;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return EditorRetouchNavigator.onPhotoImageClick$lambda$9(this.navigator, (CropImageView) obj);
            default:
                ((Boolean) obj).booleanValue();
                EditorRetouchNavigator editorRetouchNavigator = this.navigator;
                int count = editorRetouchNavigator.pendingCount + 1;
                editorRetouchNavigator.pendingCount = count;
                Function1 function1;
                // loadStarted fires once pendingCount reaches exactly 3, and only if it is set;
                // later arrivals push the count past 3 without firing again.
                if (count == 3 && (function1 = editorRetouchNavigator.loadStarted) != null) {
                    function1.invoke(Boolean.TRUE);
                    break;
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
