package o;

import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.KmhApplicationCreditInfoMobileBinding4;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import core.NavigationTarget;

/**
 * The overdraft application's next screens, after its credit info (as the overdraft menu shows
 * them): the limit increase page, the existing application's information or redirection dialog,
 * and the refusal result page.
 */
public final class OverdraftScreens {
    private OverdraftScreens() {
    }

    public static void showLimitIncrease(BaseActivity activity, KmhApplicationCreditInfoMobileOutput output) {
        new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/credit/kmh/limitincrease/creditinfo", output, false);
    }

    /** The existing application's text, to be read and closed. */
    public static void showInfoPopup(BaseActivity activity, KmhApplicationCreditInfoMobileOutput output) {
        activity.showInfoDialog(activity.getString(2131105686), output.applExistsText);
    }

    /** The existing application's text; going on opens that application's credit info. */
    public static void showRedirectPopup(final BaseActivity activity, KmhApplicationCreditInfoMobileOutput output) {
        final GTDialog dialog = GTDialog.newInstanceWithButtons(activity.getString(2131105686), output.applExistsText,
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                activity.getString(2131105721), activity.getString(2131103004));
        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public void onButtonClick(int button) {
                dialog.dismiss();
                if (-1 == button) {
                    new AccountDetailNavigator(new WeakReference<>(activity)).launch(null, new KmhApplicationCreditInfoMobileBinding4(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public void onSuccess(BaseOutputBean object) {
                            new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/credit/kmh/application/creditinfofromredirection", object, false);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            }
        };
        dialog.show(activity.getSupportFragmentManager(), "OVERDRAFT_APPLICATION_EXISTS_DIALOG");
    }

    /** The refusal's result page, with its reason. */
    public static void showRefused(BaseActivity activity, KmhApplicationCreditInfoMobileOutput output) {
        CustomOkPageOutput page = new CustomOkPageOutput();
        page.message = output.advanceLoanApplyRefusedReasonText;
        page.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
        page.pageTitle = activity.getString(2131100055);
        String url = "cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult";
        new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage(url, page, null, NavigationTarget.findRequestCode(url));
    }
}
