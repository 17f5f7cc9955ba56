package o;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;

import app.core.ArkSecurityCustomerTokenService;

/** Asks the bank for the customer's token and hands the answer to the caller. */
public final class TokenRequester {

    public interface Callback {
        void onToken(ArkSecurityCustomerTokenOutput output);
    }

    private TokenRequester() {
    }

    public static void requestToken(BaseActivity activity, final Callback callback) {
        new ServiceLauncher(new WeakReference<>(activity)).launch(new BaseGsonInput(), new ArkSecurityCustomerTokenService(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean bean) {
                callback.onToken((ArkSecurityCustomerTokenOutput) bean);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
