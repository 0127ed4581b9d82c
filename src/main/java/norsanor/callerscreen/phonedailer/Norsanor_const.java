/*
 * Shared, reassignable ad unit IDs and links; PRIVACY_POLICY is an HTML anchor that
 * AdViewInterstitialActivity renders through Html.fromHtml, while PRIVACY_POLICY2 is the bare URL.
 */
package norsanor.callerscreen.phonedailer;

public class Norsanor_const {

    // admob key
    public static String BANNER_AD_PUB_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static String INTRESTITIAL_AD_PUB_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

    // facebook key
    public static String FB_BANNER_AD_PUB_ID = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String FB_INTRESTITIAL_AD_PUB_ID = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

    public static  String SHARE_APP = "https://play.google.com/store/apps/developer?id=Sample+Developer";
    public static  String PRIVACY_POLICY = "<a href='http://privacy.example/privacy-policy.html'>Ads by Sample Developer</a>";
    public static String PRIVACY_POLICY2 = "http://privacy.example/privacy-policy.html";

    // Adview methode
    public static boolean isActive_adMob = true;
}
