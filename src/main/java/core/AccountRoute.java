package core;

import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyChecksImageViewActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyChecksEntryActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyChecksListActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyPromissoryNotesEntryActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyPromissoryNotesListActivity;

import app.core.ChecksEntryBinding;
import app.core.MyNotesDetailedListBinding;

/** The account pages' group (see Route). */
public final class AccountRoute extends Route {
    public AccountRoute() {
        routes.put("cs//dashboard", new NavigationTarget.RouteInfo(DashBoardActivity.class));
        routes.put("cs//acandpr/mychecksnotes/image", new NavigationTarget.RouteInfo(MyChecksImageViewActivity.class));
        routes.put("cs//acandpr/mychecksnotes/checklist", new NavigationTarget.RouteInfo(MyChecksListActivity.class));
        routes.put("cs//acandpr/mypnotes/list", new NavigationTarget.RouteInfo(MyPromissoryNotesListActivity.class));
        routes.put("cs//acandpr/mypnotes/customdetail", new NavigationTarget.RouteInfo(CustomDetailActivity.class));
        routes.put("cs//acandpr/mychecksnotes/paymentchecks", new NavigationTarget.RouteInfo(MyChecksEntryActivity.class, new ChecksEntryBinding(), 0, 0));
        routes.put("cs//acandpr/mychecksnotes/paymentchecks2", new NavigationTarget.RouteInfo(MyChecksEntryActivity.class, new ChecksEntryBinding(), 0, 0));
        routes.put("cs//acandpr/mypnotes/entry", new NavigationTarget.RouteInfo(MyPromissoryNotesEntryActivity.class, new MyNotesDetailedListBinding(), 0, 0));
    }
}
