/*
 * Observer bound to an EditActivity whose kind picks how each change is handled. Kind 0 takes an
 * Integer and switches the ImageEditor between COLOR and MONO. Any other kind takes a File and
 * gives it to the editor as its original image. The editor is looked up through the activity's
 * findViewById on every change rather than held in a field.
 */
package com.obvovan.mfc.ralvirex.view.edit;

import androidx.lifecycle.Observer;

import com.obvovan.mfc.ralvirex.model.edit.EditColor;

import java.io.File;

public final class EditImageObserver implements Observer {
    public final int kind;
    public final EditActivity activity;

    public EditImageObserver(EditActivity editActivity, int kind) {
        this.kind = kind;
        this.activity = editActivity;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        EditActivity hostActivity = this.activity;
        switch (kind) {
            case 0:
                Integer num = (Integer) value;
                String str = EditActivity.EXTRA_IMAGE_EDIT_INFO;
                EditColor editColor = EditColor.COLOR;
                // Only a non-null value equal to EditColor.COLOR's getV() selects COLOR; null or
                // any other number falls back to MONO.
                if (num != null && num.intValue() == editColor.getV()) {
                    ((ImageEditor) hostActivity.findViewById(2131231280)).setEditColor(editColor);
                    return;
                } else {
                    ((ImageEditor) hostActivity.findViewById(2131231280)).setEditColor(EditColor.MONO);
                    return;
                }
            default:
                File file = (File) value;
                String str2 = EditActivity.EXTRA_IMAGE_EDIT_INFO;
                ((ImageEditor) hostActivity.findViewById(2131231280)).setOriginalImage(file);
                return;
        }
    }
}
