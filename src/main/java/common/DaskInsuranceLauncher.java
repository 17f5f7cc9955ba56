package common;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.trans.insurance.daskinsurance.DaskInsuranceEntry1Activity;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceEntry1MobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * Opens the DASK (compulsory earthquake) insurance application's first step with the bank's
 * entry answer: the customer's identity and whose name the title deed may be in.
 */
public final class DaskInsuranceLauncher {

    private DaskInsuranceLauncher() {
    }

    public static void launch(BaseActivity activity) {
        new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceAndOpen(new BaseGsonInput(),
                new ListItemFactory(RequestType.BASE_URL + "daskinsuranceentry1.json", DaskInsuranceEntry1MobileOutput.class.getName()),
                DaskInsuranceEntry1Activity.class);
    }
}
