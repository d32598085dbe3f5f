/*
 * Record that adds a public label string, empty by default, to the inherited text field.
 */
package app.nfc;

public final class LabelRecord extends BaseRecord {

    public String label = "";

    public LabelRecord() {}
}
