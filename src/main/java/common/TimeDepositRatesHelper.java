package common;

import android.content.Context;
import android.content.Intent;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.ETimeDepositAccountAllRatesPageInitParams;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.trans.etimedepositaccount.ETimeDepositAccountAllRatesActivity;
import com.solrotro.pfm.input.investments.etimedepositaccount.rates.ETimeDepositAccountAllRatesMobileInput;
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountAllRatesMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import app.core.AccountDetailNavigator;
import app.core.ListItemFactory;
import app.core.RequestType;
import app.core.SessionStore;

/**
 * The time deposits' table of all rates: asks the bank for it (for a logged-in customer, or the
 * public one before login) and, through AllRatesCallback, opens ETimeDepositAccountAllRatesActivity
 * with it. The pages that open it put "shouldShowAmountWarning" (no amount typed yet) in the
 * SessionStore first.
 */
public final class TimeDepositRatesHelper {

    private TimeDepositRatesHelper() {
    }

    public static void showAllRates(WeakReference<? extends Context> pageRef, boolean secure, String currency, BigDecimal amount,
            String purposeCode, String defId, ServiceLauncher.SuccessCallback callback) {
        ETimeDepositAccountAllRatesMobileInput input = new ETimeDepositAccountAllRatesMobileInput();
        input.currencyType = currency;
        input.amount = amount;
        input.purposeCode = purposeCode;
        input.defId = defId;
        new ServiceLauncher(pageRef).launch(input, new ListItemFactory(RequestType.BASE_URL
                        + (secure ? "etimedepositaccountallrates.json" : "etimedepositaccountallratespublic.json"),
                ETimeDepositAccountAllRatesMobileOutput.class.getName()), callback, null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /** Opens the all-rates page with the answer. */
    public static final class AllRatesCallback implements ServiceLauncher.SuccessCallback {
        private final boolean secure;
        private final WeakReference<? extends Context> pageRef;

        public AllRatesCallback(boolean secure, WeakReference<? extends Context> pageRef) {
            this.secure = secure;
            this.pageRef = pageRef;
        }

        @Override
        public void onSuccess(BaseOutputBean output) {
            if (!(pageRef.get() instanceof BaseActivity)) {
                return;
            }
            BaseActivity page = (BaseActivity) pageRef.get();
            ETimeDepositAccountAllRatesPageInitParams params = new ETimeDepositAccountAllRatesPageInitParams();
            params.allRatesOutput = (ETimeDepositAccountAllRatesMobileOutput) output;
            params.shouldShowAmountWarning = Boolean.TRUE.equals(SessionStore.get("shouldShowAmountWarning"));
            params.isSECURECall = secure;
            SessionStore.put(ETimeDepositAccountAllRatesActivity.class.getName(),
                    new AccountDetailNavigator.PendingNavigation(null, params, 0, 0, false));
            page.startActivityWithCallerPage(new Intent(page, ETimeDepositAccountAllRatesActivity.class));
        }
    }
}
