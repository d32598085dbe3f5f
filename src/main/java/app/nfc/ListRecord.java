/*
 * Record that holds one untyped list of items next to the inherited text field.
 */
package app.nfc;

import java.util.ArrayList;

public final class ListRecord extends BaseRecord {

    public final ArrayList items = new ArrayList();

    public ListRecord() {}
}
