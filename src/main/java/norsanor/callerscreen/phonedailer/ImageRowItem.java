package norsanor.callerscreen.phonedailer;

/**
 * Wraps one int image id and holds no other state.
 */
public class ImageRowItem {
    private int imaageID;



    public ImageRowItem(int imaageId)
    {
        this.imaageID=imaageId;
    }
    public int getImaageID() {
        return imaageID;
    }
    public void setImaageID(int imaageID) {
        this.imaageID = imaageID;
    }

}
