/*
 * Opens the destination of a notification line. Three groups of money-transfer message keys go
 * through a transfer history request whose result opens the bank operation detail page. Every
 * other key navigates straight to the line's destination URL.
 */
package app.core;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CepBankOperationDetailPageInitializeContainer;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MobileTransferHistoryMobileOutput;
import com.solrotro.pfm.output.notification.NotificationListLineMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;

public final class NotificationNavigator {
    /**
     * The message key decides the route, compared without regard to case. A null key matches none
     * of the listed keys and falls through to the URL navigation.
     */
    public static void openNotificationDestination(final BaseActivity baseActivity, NotificationListLineMobileOutput notificationListLineMobileOutput) {
        String str;
        // Example: a line keyed "cbexprecvr" matches CBEXPRECVR and selects "R"; "CBYNLSGRSIPT"
        // selects "S"; "WANTMONEY" selects "Q".
        if ("WANTMONEY".equalsIgnoreCase(notificationListLineMobileOutput.messageKeyText)) {
            str = "Q";
        } else if ("CBSNDMNYIPT".equalsIgnoreCase(notificationListLineMobileOutput.messageKeyText) || "CBEXPRECVR".equalsIgnoreCase(notificationListLineMobileOutput.messageKeyText)) {
            str = "R";
        } else if ("CBEXPRSNDR".equalsIgnoreCase(notificationListLineMobileOutput.messageKeyText) || "CBYNLSGRSIPT".equalsIgnoreCase(notificationListLineMobileOutput.messageKeyText)) {
            str = "S";
        } else {
            // Keys outside the three groups skip the service call entirely and open destinationURL
            // directly.
            NavigationUtils.navigate(notificationListLineMobileOutput.destinationURL, baseActivity, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
            return;
        }
        final String str2 = str;
        // The history request identifies the transfer only by the notification's instance id and
        // message key.
        BaseGsonInput baseGsonInput = new BaseGsonInput();
        baseGsonInput.setNtfInstanceId(notificationListLineMobileOutput.instanceId);
        baseGsonInput.setNtfMessageKeyText(notificationListLineMobileOutput.messageKeyText);
        new ServiceLauncher(new WeakReference<>(baseActivity)).launch(baseGsonInput, new MobileTransferHistoryMobileMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                MobileTransferHistoryMobileOutput mobileTransferHistoryMobileOutput = (MobileTransferHistoryMobileOutput) baseOutputBean;
                // The detail page opens only when the output and its instanceId are both non-null;
                // otherwise the success callback does nothing.
                if (mobileTransferHistoryMobileOutput != null && mobileTransferHistoryMobileOutput.instanceId != null) {
                    BaseActivity activity = baseActivity;
                    CepBankOperationDetailPageInitializeContainer cepBankOperationDetailPageInitializeContainer = new CepBankOperationDetailPageInitializeContainer();
                    cepBankOperationDetailPageInitializeContainer.mobileTransferHistoryMobileOutput = mobileTransferHistoryMobileOutput;
                    // The letter chosen from the message key goes to the detail page as its
                    // selected process type, together with the history output.
                    cepBankOperationDetailPageInitializeContainer.selectedProcessType = str2;
                    new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//mntr/cepbankoperations/detail", cepBankOperationDetailPageInitializeContainer, true);
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
