package f34fccba.cf4cf3ab.cf4cf3ab.bccff34a.bccff34a.ccbf3f4a.f4cafc3b;

public class ReportResultBase {
    public boolean success;
    public String resultCode;
    
    public ReportResultBase() {
        this.success = false;
        this.resultCode = "";
    }
}
