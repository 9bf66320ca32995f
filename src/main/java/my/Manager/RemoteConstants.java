package my.Manager;

/**
 * Switches from the remote config, each the first "+" field of the key of the same name; 0 is off.
 */
public class RemoteConstants {
    public static int showLogin = 0;
    public static int showCompanyInfo = 0;
    public static int showInterstitilaAd = 0;
    public static int showbanner = 0;
    public static int showYuans = 0;
    public static int showYuansPermanent = 0;
    public static int AlphatemplateAdPermanent = 0;
}
