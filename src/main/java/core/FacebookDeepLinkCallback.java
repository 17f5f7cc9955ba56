package core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.applinks.AppLinkData;

import java.lang.ref.WeakReference;

/**
 * Receives the deferred app link Facebook kept for this install (the link the user followed before
 * the app was installed) and opens it like any other deep link, through DeepLinkingActivity. No
 * link, no target, or a page already gone: nothing happens.
 */
public final class FacebookDeepLinkCallback implements AppLinkData.CompletionHandler {

    private final WeakReference<Activity> activityRef;

    public FacebookDeepLinkCallback(Activity activity) {
        this.activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        if (appLinkData == null) {
            return;
        }
        Uri targetUri = appLinkData.getTargetUri();
        Activity activity = activityRef.get();
        if (targetUri == null || activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, targetUri);
        intent.setClassName(activity, "com.solrotro.pfm.activity.DeepLinkingActivity");
        activity.startActivity(intent);
    }
}
