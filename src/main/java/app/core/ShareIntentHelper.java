package app.core;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.activity.trans.SendInvitationToFriendActivity;

import java.util.ArrayList;
import java.util.List;

/** Provides improved sharing experience through app-specific share intents,
 * pre-filled share texts etc. */
public abstract class ShareIntentHelper {

    /**
     * Shares text through a chooser, providing app-specific texts for Facebook, Twitter and
     * Google Plus. The subject is set for every share target.
     *
     * @param subject Share subject.
     * @param chooserTitle Share dialog title.
     * @param defaultText The text to use when no app-specific text is matched.
     * @param facebookText Text used for Facebook.
     * @param twitterText Text used for Twitter.
     * @param googlePlusText Text used for Google Plus.
     * */
    public static void shareText(final RecyclerViewListActivity activity,
                          final String subject,
                          final String chooserTitle,
                          final String defaultText,
                          final String facebookText,
                          final String twitterText,
                          final String googlePlusText) {

        // One explicit intent per app that accepts plain-text sends, each carrying its own text.
        List<Intent> targetedShareIntents = new ArrayList<>();
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // MATCH_DEFAULT_ONLY limits results to activities that accept implicit intents through
        // CATEGORY_DEFAULT, the same set a plain chooser offers.
        List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(shareIntent,
                                                                    PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : resInfo) {
            Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
            targetedShare.setType("text/plain");
            targetedShare.putExtra(Intent.EXTRA_SUBJECT, subject);

            String packageName = info.activityInfo.packageName;

            // Prefix match: any package whose name starts with this string gets the Facebook text.
            if (packageName != null && packageName.startsWith("com.facebook.katana")) {
                targetedShare.putExtra(Intent.EXTRA_TEXT, facebookText);
            } else if (packageName != null && packageName.startsWith("com.twitter.android")) {
                targetedShare.putExtra(Intent.EXTRA_TEXT, twitterText);
            } else if (packageName != null && packageName.startsWith("com.google.android.apps.plus")) {
                targetedShare.putExtra(Intent.EXTRA_TEXT, googlePlusText);
            } else {
                targetedShare.putExtra(Intent.EXTRA_TEXT, defaultText);
            }

            targetedShare.setPackage(info.activityInfo.packageName);
            // The exact activity is set, so each chooser entry opens the activity that was
            // resolved for it.
            targetedShare.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            targetedShareIntents.add(targetedShare);
        }

        // The first target becomes the chooser's main intent and the rest are offered as initial
        // intents. At least one resolved target is required: on an empty list remove(0) throws
        // IndexOutOfBoundsException.
        Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), chooserTitle);
        // EXTRA_INITIAL_INTENTS expects a Parcelable array, hence the array type.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));

        activity.startActivity(chooserIntent);
    } // ..shareText(...)


    /**
     * Shares text through a chooser, providing app-specific texts for Facebook and Twitter.
     * Google Plus, Gmail and the email app receive <code>googlePlusText</code> together with the subject.
     *
     * @param subject Share subject, set only for Google Plus, Gmail and the email app.
     * @param chooserTitle Share dialog title.
     * @param defaultText The text to use when no app-specific text is matched.
     * @param facebookText Text used for Facebook.
     * @param twitterText Text used for Twitter.
     * @param googlePlusText Text used for Google Plus, Gmail and the email app.
     * */
    public static void shareText(final SendInvitationToFriendActivity activity,
                                 final String subject,
                                 final String chooserTitle,
                                 final String defaultText,
                                 final String facebookText,
                                 final String twitterText,
                                 final String googlePlusText) {

        List<Intent> targetedShareIntents = new ArrayList<>();
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(shareIntent,
                PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : resInfo) {
            Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
            // No subject is set by default here; only the Google Plus, Gmail and email branches
            // add one.
            targetedShare.setType("text/plain");
            String packageName = info.activityInfo.packageName;

            if (packageName != null && packageName.startsWith("com.facebook.katana")) {
                targetedShare.putExtra(Intent.EXTRA_TEXT, facebookText);
            }
            else if (packageName != null && packageName.startsWith("com.twitter.android")) {
                targetedShare.putExtra(Intent.EXTRA_TEXT, twitterText);
            }
            else if (packageName != null && packageName.startsWith("com.google.android.apps.plus")) {
                targetedShare.putExtra(Intent.EXTRA_TEXT, googlePlusText);
                targetedShare.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            else if ((packageName != null && packageName.startsWith("com.google.android.gm"))){
                targetedShare.putExtra(Intent.EXTRA_TEXT, googlePlusText);
                targetedShare.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            else if ((packageName != null && packageName.startsWith("com.android.email"))){
                targetedShare.putExtra(Intent.EXTRA_TEXT, googlePlusText);
                targetedShare.putExtra(Intent.EXTRA_SUBJECT, subject);
            }

            else {
                targetedShare.putExtra(Intent.EXTRA_TEXT, defaultText);
            }

            // Only the package is fixed, not the activity class, so the system resolves the
            // activity within that package.
            targetedShare.setPackage(info.activityInfo.packageName);
            targetedShareIntents.add(targetedShare);
        }

        // Same rule as above: the list must hold at least one target or remove(0) throws.
        Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), chooserTitle);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));

        activity.startActivity(chooserIntent);
    } // ..shareText(...)

}
