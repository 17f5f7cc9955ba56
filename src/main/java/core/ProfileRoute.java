package core;

import app.core.DocumentsDetailBinding;
import com.solrotro.pfm.activity.documents.DocumentDetailActivity;

/** The profile pages' group (see Route). */
public final class ProfileRoute extends Route {
    public ProfileRoute() {
        routes.put("cs//appl/profile/documents/detail", new NavigationTarget.RouteInfo(DocumentDetailActivity.class, new DocumentsDetailBinding(), 0, 0));
    }
}
