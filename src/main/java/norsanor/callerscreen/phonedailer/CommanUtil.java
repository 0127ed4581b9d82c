/*
 * Process-wide static slots for bitmaps and strings, all null until other code assigns them. Any
 * class can read or replace them, nothing synchronizes access, and a bitmap stays referenced until
 * it is set back to null.
 */
package norsanor.callerscreen.phonedailer;

import android.graphics.Bitmap;

public class CommanUtil {

    public static Bitmap bitImage=null;
    public static Bitmap mainBitmap=null;
    public static Bitmap fullBitmapGrid=null;
    public static Bitmap thumbBitmap=null;

    public static String strTwo=null;
    public static String strThree=null;
    public static String strFour=null;
    public static String strFive=null;
    public static String strSix=null;
    public static String strSeven=null;
    public static String strEight=null;
    public static String strNine=null;
    public static String strZero=null;
    public static String strNumber1=null;
    public static String strNumber2=null;
    public static String strNumber3=null;
    public static String strNumber4=null;
    public static String strNumber5=null;
    public static String strNumber6=null;
    public static String strNumber7=null;
    public static String strNumber8=null;
    public static String strNumber9=null;
    public static String strNumber10=null;

}
