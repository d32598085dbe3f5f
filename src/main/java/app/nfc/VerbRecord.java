/*
 * Record that adds an int-keyed SparseArray of verb names to the inherited text field. The field
 * is final and starts empty, so callers fill the array in place.
 */
package app.nfc;

import android.util.SparseArray;

import com.galbeza.bloomsdk.nfc.VerbId;
import com.galbeza.bloomsdk.nfc.VerbType;

public final class VerbRecord extends BaseRecord {

    public final SparseArray<String> verbNames;

    public VerbRecord() {
        // Loads the companion objects before the field is set.
        VerbId.Companion verbIdCompanion = VerbId.Companion;
        VerbType.Companion verbTypeCompanion = VerbType.Companion;
        verbNames = new SparseArray<>();
    }
}
