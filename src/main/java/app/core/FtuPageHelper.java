/*
 * Supplies the content for the first-time-use pager and records that it has been seen. The three
 * getters each return four parallel entries for publicFtuKey and an empty list for any other key.
 * Index i of the image, title and description lists therefore describes the same page.
 */
package app.core;

import com.solrotro.pfm.activity.publicpage.FTUActivity;

import java.util.ArrayList;

public abstract class FtuPageHelper {

    /**
     * All three getters compare against this key, and it is public and non-final, so changing it
     * changes which key yields content.
     */
    public static String publicFtuKey = "PUBLIC_FTU_KEY_FAZ15";

    public static void markFtuSeen(FTUActivity activity, String key) {
        // Stores "Y" under the given key, so the caller can later check that the intro was shown.
        PreferenceStore2.putString3(activity, key, "Y");
    }

    public static ArrayList<Integer> getImageIds(String key) {
        Integer valueOf;
        ArrayList<Integer> imageIdlist = new ArrayList<>();
        // key.equals throws on a null key, and any non-matching key returns an empty list.
        if (key.equals(publicFtuKey)) {
            valueOf = Integer.valueOf(2130838311);
            imageIdlist.add(valueOf);
            valueOf = Integer.valueOf(2130838312);
            imageIdlist.add(valueOf);
            valueOf = Integer.valueOf(2130838313);
            imageIdlist.add(valueOf);
            valueOf = Integer.valueOf(2130838314);
            imageIdlist.add(valueOf);
        }

        return imageIdlist;
    }

    public static ArrayList getTitles(FTUActivity activity, String key) {
        ArrayList titleList = new ArrayList<>();

        if (key.equals(publicFtuKey)) {
            // Each string is resolved from the activity's resources at call time, so the text
            // follows the current locale.
            titleList.add(activity.getResources().getString(2131102139));
            titleList.add(activity.getResources().getString(2131102140));
            titleList.add(activity.getResources().getString(2131102141));
            titleList.add(activity.getResources().getString(2131102142));
        }

        return titleList;
    }

    public static ArrayList getDescriptions(FTUActivity activity, String key) {
        ArrayList descList = new ArrayList();

        if (key.equals(publicFtuKey)) {
            // The four descriptions are added in the same order as the titles and images, keeping
            // the indexes aligned.
            descList.add(activity.getResources().getString(2131102134));
            descList.add(activity.getResources().getString(2131102135));
            descList.add(activity.getResources().getString(2131102136));
            descList.add(activity.getResources().getString(2131102137));
        }

        return descList;
    }
}
