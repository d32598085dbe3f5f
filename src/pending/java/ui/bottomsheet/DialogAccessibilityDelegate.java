/*
 * Accessibility delegate for a bottom sheet dialog. The wrapped platform delegate fills the node
 * info first. The node is then marked dismissable, and offered the dismiss action, only while
 * dialog.x is set. A dismiss request in that state cancels the dialog; any other action, or
 * dismiss while the flag is off, goes to the default handling.
 */
package ui.bottomsheet;

import accessibility.NodeInfoWrapper;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.AccessibilityDelegateCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final BottomSheetDialog dialog;

    public DialogAccessibilityDelegate(BottomSheetDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper info) {
        AccessibilityNodeInfo unwrap = info.info;
        this.a.onInitializeAccessibilityNodeInfo(view, unwrap);
        if (dialog.x) {
            // 1048576 is the dismiss action.
            info.addAction(1048576);
            unwrap.setDismissable(true);
        } else {
            unwrap.setDismissable(false);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle args) {
        if (action == 1048576 && dialog.x) {
            dialog.cancel();
            return true;
        }
        return super.performAccessibilityAction(view, action, args);
    }
}
