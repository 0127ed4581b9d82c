/*
 * Mutable holder for one contact or call-log entry, filled through setters and read by the list
 * adapters: RVAdapter shows the name and phone number, and CallLog_Adapter also reads the type and
 * date. No setter checks its value, so each field stays null (0 for durationMain) until it is set.
 */
package norsanor.callerscreen.phonedailer;

import java.util.Date;

public class ContactBean {

    private String contactName;
    private String phNum;
    /**
     * CallLog_Adapter picks a row icon by testing this against "Outgoing Call", "Incoming Call"
     * and "Missed Call".
     */
    private String type;
    private int durationMain;
    /**
     * finalCallDate and finalCallTime are free text set by callers, independent of date and
     * callDate.
     */
    String finalCallDate;
    public String getFinalCallDate() {
        return finalCallDate;
    }

    public void setFinalCallDate(String finalCallDate) {
        this.finalCallDate = finalCallDate;
    }

    public String getFinalCallTime() {
        return finalCallTime;
    }

    public void setFinalCallTime(String finalCallTime) {
        this.finalCallTime = finalCallTime;
    }

    String finalCallTime;

    public String getCallDuration() {
        return callDuration;
    }

    public void setCallDuration(String callDuration) {
        this.callDuration = callDuration;
    }

    private String callDuration;

    public int getDurationMain() {
        return durationMain;
    }

    public void setDurationMain(int durationMain) {
        this.durationMain = durationMain;
    }

    /**
     * CallLog_Adapter reads this as epoch milliseconds in a string. callDate is a separate Date
     * and is set only through setCallDate.
     */
    private String date;
    private Date callDate;

    public void setDate(String strcallDate)
    {
        this.date= strcallDate;
    }
    public String getdate()

    {
        return date;
    }
    public String getType()
    {
        return type;
    }
    public void setType( String callType)
    {
        this.type= callType;
    }
    /**
     * Returns the Date given to setCallDate. Numeric and text durations are kept in durationMain
     * and callDuration.
     */
    public Date getCallDate()
    {
        return callDate;
    }
    public void setCallDate(Date callDate)
    {
        this.callDate= callDate;
    }

    public String getPhoneNo() {
        return phNum;
    }

    public void setPhoneNo(String phNum) {
        this.phNum = phNum;
    }

    public String getName() {
        return contactName;
    }

    public void setName(String contactName) {
        this.contactName = contactName;
    }
}
