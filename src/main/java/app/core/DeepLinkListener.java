/*
 * Turns a fetched deferred app link into in-app navigation. When the link data and its target URI
 * are both present, the URI becomes a path key and opens as a personal-mode deep link; otherwise
 * nothing happens.
 */
package app.core;

import android.content.Context;

import com.solrotro.pfm.activity.publicpage.PublicPageActivity;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

public final class DeepLinkListener implements DeferredAppLinkData.DeferredAppLinkListener {

    final Context context;

    public DeepLinkListener(PublicPageActivity act) {
        // The activity is kept only as the Context for the later navigation call.
        context = act;
    }

    @Override
    public void onDeferredAppLinkDataFetched(DeferredAppLinkData appLinkData) {
        if(appLinkData != null && appLinkData.getTargetUri() != null){
            NavigationUtils.navigate(UriUtils.buildPathKey(appLinkData.getTargetUri(), false),
                    context, LoginLauncher.LoginOpenMode.PERSONAL,
                    NavigationUtils.NavigationType.NAVIGATION_TYPE_DEEP_LINKING, null, false);
        }
    }
}
