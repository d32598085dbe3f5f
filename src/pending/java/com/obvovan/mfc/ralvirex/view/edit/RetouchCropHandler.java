/*
 * Function1 tied to an EditorRetouchNavigator whose kind picks its job. Kind 0 hands a
 * CropImageView to the navigator's onOriginalImageClick lambda and returns that result; any other
 * kind counts one arrival of a Boolean signal.
 */
package com.obvovan.mfc.ralvirex.view.edit;

import kotlin.jvm.functions.Function1;

public final class RetouchCropHandler implements Function1 {
    public final int kind;
    public final EditorRetouchNavigator navigator;

    public RetouchCropHandler(EditorRetouchNavigator editorRetouchNavigator, int kind) {
        this.kind = kind;
        this.navigator = editorRetouchNavigator;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return EditorRetouchNavigator.onOriginalImageClick$lambda$8(this.navigator, (CropImageView) obj);
            default:
                ((Boolean) obj).booleanValue();
                EditorRetouchNavigator editorRetouchNavigator = this.navigator;
                // The counter is the navigator's pendingCount, which the other retouch handlers
                // also increment. Only the step that reaches exactly 3 calls loadStarted with
                // TRUE, so counts 1, 2 and 4 onward do nothing.
                int count = editorRetouchNavigator.pendingCount + 1;
                editorRetouchNavigator.pendingCount = count;
                Function1 function1;
                if (count == 3 && (function1 = editorRetouchNavigator.loadStarted) != null) {
                    function1.invoke(Boolean.TRUE);
                    break;
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
