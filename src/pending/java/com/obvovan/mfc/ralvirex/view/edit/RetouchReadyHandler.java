/*
 * Function1 for an EditorRetouchNavigator with its kinds reversed from the two crop handlers. Kind
 * 0 records one Boolean arrival; any other kind passes a CropImageView to the onDocumentImageClick
 * lambda and returns its result.
 */
package com.obvovan.mfc.ralvirex.view.edit;

import kotlin.jvm.functions.Function1;

public final class RetouchReadyHandler implements Function1 {
    public final int kind;
    public final EditorRetouchNavigator navigator;

    public RetouchReadyHandler(EditorRetouchNavigator editorRetouchNavigator, int kind) {
        this.kind = kind;
        this.navigator = editorRetouchNavigator;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Boolean) obj).booleanValue();
                EditorRetouchNavigator editorRetouchNavigator = this.navigator;
                int count = editorRetouchNavigator.pendingCount + 1;
                editorRetouchNavigator.pendingCount = count;
                Function1 function1;
                // This handler shares pendingCount with the two crop handlers, so the third
                // arrival from any mix of them calls loadStarted with TRUE when it is set.
                if (count == 3 && (function1 = editorRetouchNavigator.loadStarted) != null) {
                    function1.invoke(Boolean.TRUE);
                    break;
                }
                break;
            default:
                return EditorRetouchNavigator.onDocumentImageClick$lambda$10(this.navigator, (CropImageView) obj);
        }
        return kotlin.Unit.INSTANCE;
    }
}
