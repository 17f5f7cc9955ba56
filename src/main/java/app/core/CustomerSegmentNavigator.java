/*
 * Opens branch pages by first calling a service through ServiceLauncher and then navigating with
 * AccountDetailNavigator, holding the activity only through the caller's WeakReference. Two entry
 * points send the customer segment request. One always moves on to the ticket operations subhub
 * with the response. The other continues to openMakingAppointment only when the response reports
 * the appointment system as active. openMakingAppointment sends the branch appointment request
 * and, on success, opens the appointment entry page and finishes the current screen.
 */
package app.core;

import o.alu;
import android.content.Context;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.branchoperations.BranchAppointmentMobileInput;
import com.solrotro.pfm.input.branchoperations.CustomerSegmentInfoMobileInput;
import com.solrotro.pfm.output.branchoperations.CustomerSegmentInfoMobileOutput;
import com.solrotro.pfm.utils.GTTokenizationActivationUtils;

import java.lang.ref.WeakReference;

public final class CustomerSegmentNavigator {
    public static void openTicketOperationsSubhub(final Context context, final WeakReference<BaseActivity> activityRef) {
        CustomerSegmentInfoMobileInput customerSegmentInfoMobileInput = new CustomerSegmentInfoMobileInput();
        // Tokenization info is added only when the check on alu's instance passes for this
        // context; otherwise the request is sent without it.
        if (alu.ˊ().ˎ(context)) {
            customerSegmentInfoMobileInput.tokenizationInfo = GTTokenizationActivationUtils.ˋ(context);
        }
        new ServiceLauncher(activityRef).launch(customerSegmentInfoMobileInput, new BranchHubExtras(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                final CustomerSegmentInfoMobileOutput customerSegmentInfoMobileOutput = (CustomerSegmentInfoMobileOutput) baseOutputBean;
                new AccountDetailNavigator(activityRef).launchServiceOrNavigate("cs//public/ticketoperationssubhub", customerSegmentInfoMobileOutput, false);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    public static void openAppointmentIfActive(final Context context, final WeakReference<BaseActivity> activityRef) {
        CustomerSegmentInfoMobileInput customerSegmentInfoMobileInput = new CustomerSegmentInfoMobileInput();
        if (alu.ˊ().ˎ(context)) {
            customerSegmentInfoMobileInput.tokenizationInfo = GTTokenizationActivationUtils.ˋ(context);
        }
        new ServiceLauncher(activityRef).launch(customerSegmentInfoMobileInput, new BranchHubExtras(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                // If the appointment system is inactive, the success callback does nothing and the
                // current screen stays.
                if (((CustomerSegmentInfoMobileOutput) baseOutputBean).isAppointmentSystemActive) {
                    CustomerSegmentNavigator.openMakingAppointment(context, activityRef);
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    public static void openMakingAppointment(final Context context, WeakReference<BaseActivity> activityRef) {
        BranchAppointmentMobileInput branchAppointmentMobileInput = new BranchAppointmentMobileInput();
        // Unlike the segment requests, this request sets tokenization info without the alu check.
        branchAppointmentMobileInput.tokenizationInfo = GTTokenizationActivationUtils.ˋ(context);
        final AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(activityRef);
        new ServiceLauncher(activityRef).launch(branchAppointmentMobileInput, new AppointmentEntryExtras(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                accountDetailNavigator.launchServiceAndFinish("cs//public/makingappointmententry", null, baseOutputBean);
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public final void onError(ErrorOutput errorOutput) {
                // Only errors whose errorID equals ServiceVersions.appVersion or coreVersion,
                // ignoring case, get the extra warning dialog with the exception info. For this
                // path, context must be a BaseActivity for the cast. Other errors get nothing
                // beyond the default error handling.
                if (errorOutput.errorID != null && (errorOutput.errorID.equalsIgnoreCase(ServiceVersions.appVersion) || errorOutput.errorID.equalsIgnoreCase(ServiceVersions.coreVersion))) {
                    final GTDialog showWarnDialog = ((BaseActivity) context).showWarnDialog(context.getResources().getString(2131105686), errorOutput.getExceptionInfo());
                    showWarnDialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(int i) {
                            showWarnDialog.dismiss();
                        }
                    };
                }
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
