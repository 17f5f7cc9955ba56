package o;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApply3NwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply3NwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.RowTypeConstants;
import app.core.SessionStore;
import app.core.StandbyCreditApply3Mapping;

/**
 * Sends the e-commerce loan application's contact and work step (its phone, addresses and work
 * details) and opens the application's confirm step with the answer, as the standby credit
 * application's own third step does.
 */
public final class ApplicationNavigator {

    private ApplicationNavigator() {
    }

    public static void submit(final BaseActivity activity, StandbyCreditApply3NwMobileInput input) {
        new AccountDetailNavigator(new WeakReference<>(activity)).launch(input, new StandbyCreditApply3Mapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean output) {
                StandbyCreditApply3NwMobileOutput confirmOutput = (StandbyCreditApply3NwMobileOutput) output;
                SessionStore.put("CONFIRM_OUTPUT", confirmOutput);
                new AccountDetailNavigator(new WeakReference<>(activity)).openTransactionConfirm(RowTypeConstants.standbyCreditApplicationNw, confirmOutput);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
