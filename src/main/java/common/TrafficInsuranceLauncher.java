package common;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.trans.insurance.trafficinsurance.TrafficInsuranceMenuListActivity;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceMenuListMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * Opens the traffic insurance menu: the customer's saved policy offers, from which a new offer
 * starts.
 */
public final class TrafficInsuranceLauncher {

    private TrafficInsuranceLauncher() {
    }

    public static void launch(BaseActivity activity) {
        new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceAndOpen(new BaseGsonInput(),
                new ListItemFactory(RequestType.BASE_URL + "trafficinsurancemenulist.json", TrafficInsuranceMenuListMobileOutput.class.getName()),
                TrafficInsuranceMenuListActivity.class);
    }
}
