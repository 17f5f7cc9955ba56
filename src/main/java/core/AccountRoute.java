package core;

import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.trans.membermerchants.BlockageRemovalTrackingDetailListActivity;
import com.solrotro.pfm.activity.trans.membermerchants.MemberCorporationsAccountSummaryEntryActivity;
import com.solrotro.pfm.activity.trans.membermerchants.MemberCorporationsBlockageRemoveEntryAjaxActivity;
import com.solrotro.pfm.activity.trans.membermerchants.MemberMerchantDetailActivity;
import com.solrotro.pfm.activity.trans.stocks.nsdq.StockOrderDetailNsdqActivity;

import app.core.BlockageRemovalPerformBinding;
import app.core.BlockageRemovalTrackingListBinding;
import app.core.MemberAccountSummaryBinding;

/** The account pages' group (see Route). */
public final class AccountRoute extends Route {
    public AccountRoute() {
        routes.put("cs//dashboard", new NavigationTarget.RouteInfo(DashBoardActivity.class));
        routes.put("cs//mmbrcoop/operations/detail", new NavigationTarget.RouteInfo(MemberMerchantDetailActivity.class));
        routes.put("cs//mmbrcoop/operations/sendaccsummary", new NavigationTarget.RouteInfo(MemberCorporationsAccountSummaryEntryActivity.class, new MemberAccountSummaryBinding(), 0, 0));
        routes.put("cs//mmbrcoop/operations/blockageremtrack/detaillist", new NavigationTarget.RouteInfo(BlockageRemovalTrackingDetailListActivity.class, new BlockageRemovalTrackingListBinding(), 0, 0));
        routes.put("cs//mmbrcoop/operations/blockagerementry/ajax", new NavigationTarget.RouteInfo(MemberCorporationsBlockageRemoveEntryAjaxActivity.class, new BlockageRemovalPerformBinding(), 0, 0));
        routes.put("cs//invst/stockorders/detailnsdq", new NavigationTarget.RouteInfo(StockOrderDetailNsdqActivity.class));
    }
}
