/*
 * Record subtype that adds nothing to the inherited text field.
 */
package app.nfc;

public final class EmptyRecord extends BaseRecord {

    public EmptyRecord() {}
}
