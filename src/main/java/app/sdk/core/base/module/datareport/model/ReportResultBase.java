/*
 * Defaults mark a result unsuccessful with a non-null, empty result code.
 */
package app.sdk.core.base.module.datareport.model;

public class ReportResultBase {
    public boolean success;
    public String resultCode;
    
    public ReportResultBase() {
        this.success = false;
        this.resultCode = "";
    }
}
