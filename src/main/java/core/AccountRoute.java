package core;

import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyChecksImageViewActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyChecksListActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyPromissoryNotesListActivity;

/** The account pages' group (see Route). */
public final class AccountRoute extends Route {
    public AccountRoute() {
        routes.put("cs//dashboard", new NavigationTarget.RouteInfo(DashBoardActivity.class));
        routes.put("cs//acandpr/mychecksnotes/image", new NavigationTarget.RouteInfo(MyChecksImageViewActivity.class));
        routes.put("cs//acandpr/mychecksnotes/checklist", new NavigationTarget.RouteInfo(MyChecksListActivity.class));
        routes.put("cs//acandpr/mypnotes/list", new NavigationTarget.RouteInfo(MyPromissoryNotesListActivity.class));
        routes.put("cs//acandpr/mypnotes/customdetail", new NavigationTarget.RouteInfo(CustomDetailActivity.class));
    }
}
