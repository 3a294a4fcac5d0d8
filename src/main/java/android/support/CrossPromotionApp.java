package android.support;

/**
 * One app on the cross-promotion wall: its package, and whether the wall hides it once installed.
 */
public class CrossPromotionApp {
    /**
     * The only field a CrossPromotionPage shows, as one text line per app.
     */
    public String packageName;
    public boolean hideIfInstalled;
}
