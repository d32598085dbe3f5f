/*
 * Record that maps int keys to names in a SparseArray, next to the inherited text field.
 */
package app.nfc;

import android.util.SparseArray;

public final class IndexedNameRecord extends BaseRecord {

    public final SparseArray<String> names = new SparseArray<>();

    public IndexedNameRecord() {}
}
