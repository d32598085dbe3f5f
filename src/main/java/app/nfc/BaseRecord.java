/*
 * Common base for the record types; it gives each record a public text field that starts empty.
 */
package app.nfc;

public abstract class BaseRecord {

    public String text = "";

    public BaseRecord() {}
}
