package com.obvovan.mfc.ralvirex.view.edit;

import G4.l_2;

/**
 * Kind 0 handles the photo-image crop view. Other kinds add one to the shared pendingCount.
 */
public final class RetouchCropReadyHandler implements l_2 {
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
                l_2 function1;
                // The equality test means loadStarted sees TRUE once, on the third counted
                // callback, whichever handler it arrives through. A null loadStarted drops it.
                if (count == 3 && (function1 = editorRetouchNavigator.loadStarted) != null) {
                    function1.invoke(Boolean.TRUE);
                    break;
                }
                break;
        }
        return t4.e_2.a;
    }
}
