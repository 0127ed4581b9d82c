/*
 * Wraps a single int image ID, given at construction and replaceable through setImageID.
 */
package norsanor.callerscreen.phonedailer;

public class ImageRowItem {
    private int imageID;



    public ImageRowItem(int imageId)
    {
        this.imageID=imageId;
    }
    public int getImageID() {
        return imageID;
    }
    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

}
