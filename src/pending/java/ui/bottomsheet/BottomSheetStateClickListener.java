/*
 * Command bound to one target state: performing it on any view passes that state to sheet.J and
 * always reports the command as handled.
 */
package ui.bottomsheet;

import accessibility.ViewCommand;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateClickListener implements ViewCommand {
    public final BottomSheetBehavior sheet;
    public final int targetState;

    public BottomSheetStateClickListener(BottomSheetBehavior sheet, int targetState) {
        super();
        this.sheet = sheet;
        this.targetState = targetState;
    }

    @Override
    public final boolean perform(View view) {
        sheet.J(targetState);
        return true;
    }
}
