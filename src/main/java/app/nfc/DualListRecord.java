/*
 * Record that holds two untyped lists, items and values, next to the inherited text field.
 */
package app.nfc;

import java.util.ArrayList;

public final class DualListRecord extends BaseRecord {

    public final ArrayList items = new ArrayList();
    public final ArrayList values = new ArrayList();

    public DualListRecord() {}
}
