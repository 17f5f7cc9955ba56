/*
 * Runs the confirm step of a salary agreement flow. onSave picks one of three routes from the
 * confirm output's digital-approval flag and the init parameters' operation type, and on a
 * successful service reply it builds an OK page with buttons and navigates to it. applySavedData
 * fills the two fields that the other methods read. A back press calls the back-button service and
 * then, unless the protocol type is "X", starts requesting package proposals.
 * requestProposalPackage and handleProposalPackageList call each other: the offer flag leads to
 * package selection, a new confirm page, or a delayed re-request counted by retryCount.
 */
package com.solrotro.pfm.activity.salarycustomer.agreement;

import core.NavigationTarget;
import app.core.AccountDetailNavigator;
import app.core.IntValued;
import android.os.Handler;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.SalaryAgreementPageInitParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.salarycustomer.agreement.SalaryAgreementBackButtonOperationsMobileInput;
import com.solrotro.pfm.input.salarycustomer.agreement.SalaryAgreementConfirmMobileInput;
import com.solrotro.pfm.input.salarycustomer.agreement.SalaryAgreementPackageProposalMobileInput;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;
import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementConfirmMobileOutput;
import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementProposalPackageListOutput;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.SalaryAgreementBackButtonService;
import app.core.SalaryAgreementConfirmService;
import app.core.SalaryAgreementOperationService;
import app.core.SalaryAgreementPackageProposalService;

public class SalaryAgreementConfirmActivity extends AbstractTransactionConfirmActivity {
    /**
     * Set only by applySavedData. While it is null, onSave takes the same route as when digital
     * approval authorization is true.
     */
    SalaryAgreementConfirmMobileOutput confirmOutput;
    /**
     * Set by applySavedData and read by onSave and isBackNavigationBlocked, which dereference it
     * without a null check.
     */
    private SalaryAgreementPageInitParameters initParameters;
    /**
     * Counts delayed re-requests made while the proposal service answers "W". It is reset when a
     * back press starts a new polling round. Once it reaches 3, the next "W" shows the connection
     * error instead of asking again.
     */
    int retryCount = 0;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the activity, and delayed retries run on that thread.
     */
    private final Handler retryHandler = new Handler();

    @Override
    public final void onSave() {
        // Assigned inside the condition below so that the operation type is read only on the
        // digital-approval route.
        String operationType;
        // Example: confirmOutput null gives the first route, and a flag of false sends the confirm
        // service request further down. With operation type "C" the first route calls the
        // operation service; any other type, null included, opens the document confirm page.
        if (this.confirmOutput == null || this.confirmOutput.isSalaryDigitalApproveAuthorization()) {
            if ((operationType = this.initParameters.operationType) != null && operationType.equals("C")) {
                // The request body is an empty input, so nothing from this activity's fields is
                // sent.
                BaseGsonInput baseGsonInput = new BaseGsonInput();
                new ServiceLauncher(new WeakReference(this)).launch(baseGsonInput, new SalaryAgreementOperationService(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                        // The cast relies on the operation service answering with a
                        // BaseTransactionOKMobileOutput; any other type would throw here.
                        BaseTransactionOKMobileOutput baseTransactionOKMobileOutput = (BaseTransactionOKMobileOutput) baseOutputBean;
                        customOkPageOutput.message = baseTransactionOKMobileOutput.message;
                        // Every field except the icon is copied from the service reply, so the OK
                        // page shows the server's message and tracking code.
                        customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
                        customOkPageOutput.trackingCode = baseTransactionOKMobileOutput.trackingCode;
                        customOkPageOutput.rateThisAppPopupCanBeShown = baseTransactionOKMobileOutput.rateThisAppPopupCanBeShown;
                        customOkPageOutput.pageName = baseTransactionOKMobileOutput.pageName;
                        customOkPageOutput.sdmOkMobileOutput = baseTransactionOKMobileOutput.sdmOkMobileOutput;
                        // The single button on this route is the primary one and leads to the
                        // salary payment operations list.
                        ArrayList arrayList = new ArrayList();
                        CustomOkButton customOkButton = new CustomOkButton();
                        customOkButton.title = SalaryAgreementConfirmActivity.this.getString(R.string.ic_salary_agreements);
                        customOkButton.primary = true;
                        customOkButton.clickListener = new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                AppConnectInternal.collectButtonClickEvent(view);
                                // Navigation runs only when isClickAllowed returns true. Otherwise
                                // the tap is recorded above and then ignored.
                                if (SalaryAgreementConfirmActivity.this.isClickAllowed()) {
                                    NavigationUtils.navigate("cs//salary/payment/operations/list", SalaryAgreementConfirmActivity.this);
                                }
                            }
                        };
                        arrayList.add(customOkButton);
                        customOkPageOutput.customOkButtonList = arrayList;
                        // The request code is looked up for the same route that is opened, so
                        // results from the OK page come back under that code.
                        new AccountDetailNavigator(new WeakReference(SalaryAgreementConfirmActivity.this)).navigateToPage("cs//salaryagreement/ok", (BaseOutputBean) null, customOkPageOutput, NavigationTarget.findRequestCode("cs//salaryagreement/ok"));
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                return;
            }
            // Reached for every operation type other than "C", including null.
            new AccountDetailNavigator(new WeakReference(this)).launchServiceOrNavigate("cs//salaryagreement/documentconfirm", null, true);
            return;
        }
        // Reached only when confirmOutput is present and its digital-approval flag is false.
        BaseGsonInput baseGsonInput2 = new BaseGsonInput();
        new ServiceLauncher(new WeakReference(this)).launch(baseGsonInput2, new SalaryAgreementConfirmService(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                BaseTransactionOKMobileOutput baseTransactionOKMobileOutput = (BaseTransactionOKMobileOutput) baseOutputBean;
                customOkPageOutput.message = baseTransactionOKMobileOutput.message;
                customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
                customOkPageOutput.trackingCode = baseTransactionOKMobileOutput.trackingCode;
                customOkPageOutput.rateThisAppPopupCanBeShown = baseTransactionOKMobileOutput.rateThisAppPopupCanBeShown;
                customOkPageOutput.pageName = baseTransactionOKMobileOutput.pageName;
                customOkPageOutput.sdmOkMobileOutput = baseTransactionOKMobileOutput.sdmOkMobileOutput;
                ArrayList arrayList = new ArrayList();
                CustomOkButton customOkButton = new CustomOkButton();
                // Two buttons are built on this route. The first is marked primary and leads to
                // institution code entry. The second leaves primary unset and leads to the salary
                // payment operations list.
                customOkButton.title = SalaryAgreementConfirmActivity.this.getString(R.string.ic_institution_code_definition);
                customOkButton.primary = true;
                customOkButton.clickListener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        if (SalaryAgreementConfirmActivity.this.isClickAllowed()) {
                            NavigationUtils.navigate("cs//salaryagreement/institutioncode/entry", SalaryAgreementConfirmActivity.this);
                        }
                    }
                };
                arrayList.add(customOkButton);
                CustomOkButton customOkButton2 = new CustomOkButton();
                customOkButton2.title = SalaryAgreementConfirmActivity.this.getString(R.string.ic_salary_agreements);
                customOkButton2.clickListener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        if (SalaryAgreementConfirmActivity.this.isClickAllowed()) {
                            NavigationUtils.navigate("cs//salary/payment/operations/list", SalaryAgreementConfirmActivity.this);
                        }
                    }
                };
                arrayList.add(customOkButton2);
                customOkPageOutput.customOkButtonList = arrayList;
                new AccountDetailNavigator(new WeakReference(SalaryAgreementConfirmActivity.this)).navigateToPage("cs//salaryagreement/ok", (BaseOutputBean) null, customOkPageOutput, NavigationTarget.findRequestCode("cs//salaryagreement/ok"));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // The base class handles both beans first. Each field below changes only when its argument
        // has the expected type, and otherwise keeps its earlier value.
        super.applySavedData(baseOutputBean, baseOutputBean2);
        if (baseOutputBean != null && (baseOutputBean instanceof SalaryAgreementConfirmMobileOutput)) {
            this.confirmOutput = (SalaryAgreementConfirmMobileOutput) baseOutputBean;
        }
        if (baseOutputBean2 != null && (baseOutputBean2 instanceof SalaryAgreementPageInitParameters)) {
            this.initParameters = (SalaryAgreementPageInitParameters) baseOutputBean2;
            // Copies the promotion payment selection into the confirm output's detail, so the
            // package detail page opened by handleUrl sees it. This reads confirmOutput, so it
            // depends on the first argument having set it.
            if (this.initParameters.promotionPaymentSelection != null) {
                this.confirmOutput.privilegeInfoForDetail.promotionPaymentSelection = this.initParameters.promotionPaymentSelection;
            }
        }
    }

    @Override
    public final String getRequestUrl() {
        return null;
    }

    public final boolean isConfirmEnabled() {
        // Confirmation is enabled no matter what state the activity is in.
        return true;
    }

    @Override
    public final String getRequestBody() {
        return null;
    }

    @Override
    public final boolean handleUrl(String str) {
        if (!str.startsWith("pfm://salaryagreement")) {
            return false;
        }
        // The detail object from the confirm output is passed as page data, so it must already be
        // set when such a URL arrives.
        new AccountDetailNavigator(new WeakReference(this)).navigateToPage("cs//salaryagreement/packagedetailfromdetail", (BaseOutputBean) null, (BaseOutputBean) this.confirmOutput.privilegeInfoForDetail, NavigationTarget.findRequestCode("cs//salaryagreement/packagedetailfromdetail"));
        return true;
    }

    @Override
    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_SALARY_AGREEMENT;
    }

    @Override
    public final boolean isBackNavigationBlocked() {
        // For operation type "C" no service is called and false is returned.
        if (this.initParameters.operationType != null && this.initParameters.operationType.equals("C")) {
            return false;
        }
        String str = this.initParameters.operationType;
        if (str == null || !str.equals("C")) {
            // All-null input, used when neither source below is available. It makes the success
            // callback skip all work because its values are null.
            SalaryAgreementBackButtonOperationsMobileInput salaryAgreementBackButtonOperationsMobileInput = new SalaryAgreementBackButtonOperationsMobileInput(null, null, null, null);
            if (this.confirmOutput != null && this.confirmOutput.privilegeInfoForDetail != null) {
                // The first argument says where the protocol data came from: ONE for the confirm
                // output's detail, ZERO for the init parameters. The detail takes priority
                // whenever both exist.
                salaryAgreementBackButtonOperationsMobileInput = new SalaryAgreementBackButtonOperationsMobileInput(BigDecimal.ONE, this.confirmOutput.privilegeInfoForDetail.spProtocolType, this.confirmOutput.privilegeInfoForDetail.spProtocolNum, this.confirmOutput.privilegeInfoForDetail.spSequenceNum);
            } else if (this.initParameters != null) {
                salaryAgreementBackButtonOperationsMobileInput = new SalaryAgreementBackButtonOperationsMobileInput(BigDecimal.ZERO, this.initParameters.protocolType, this.initParameters.protocolNum, this.initParameters.sequenceNum);
            }
            // Captured as final locals so the success callback can use them after this method
            // returns.
            final String protocolType = salaryAgreementBackButtonOperationsMobileInput.getProtocolType();
            final BigDecimal protocolNum = salaryAgreementBackButtonOperationsMobileInput.getProtocolNum();
            final BigDecimal sequenceNum = salaryAgreementBackButtonOperationsMobileInput.getSequenceNum();
            final SalaryAgreementPageInitParameters salaryAgreementPageInitParameters = new SalaryAgreementPageInitParameters();
            // Marks the parameters for the entry page launched when the protocol type is "X".
            salaryAgreementPageInitParameters.fromBackButton = true;
            new ServiceLauncher(new WeakReference(this)).launch(salaryAgreementBackButtonOperationsMobileInput, new SalaryAgreementBackButtonService(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    String str = protocolType;
                    // If any of the three values is null, the service reply is ignored and the
                    // screen stays as it is.
                    if (str != null && protocolNum != null && sequenceNum != null) {
                        // Protocol type "X" relaunches the entry page instead of requesting
                        // proposals.
                        if (str.equals("X")) {
                            SalaryAgreementConfirmActivity salaryAgreementConfirmActivity = SalaryAgreementConfirmActivity.this;
                            new AccountDetailNavigator(new WeakReference(salaryAgreementConfirmActivity)).launchPage("cs//salaryagreement/entry", new BaseGsonInput(), salaryAgreementPageInitParameters);
                            return;
                        }
                        // Only the protocol and sequence numbers go into the proposal request; its
                        // other six arguments are null.
                        SalaryAgreementPackageProposalMobileInput salaryAgreementPackageProposalMobileInput = new SalaryAgreementPackageProposalMobileInput(protocolNum, sequenceNum, null, null, null, null, null, null);
                        // Filled from the current confirm output's detail. It is passed through
                        // the proposal requests unchanged and reaches the new confirm page when
                        // the offer flag is "S" or "X".
                        final SalaryAgreementConfirmMobileInput salaryAgreementConfirmMobileInput = new SalaryAgreementConfirmMobileInput();
                        salaryAgreementConfirmMobileInput.blockedDay = SalaryAgreementConfirmActivity.this.confirmOutput.privilegeInfoForDetail.soBlockedDayCount.toString();
                        salaryAgreementConfirmMobileInput.monthlyAmount = SalaryAgreementConfirmActivity.this.confirmOutput.privilegeInfoForDetail.soTradingVolAmount;
                        salaryAgreementConfirmMobileInput.employeeCount = SalaryAgreementConfirmActivity.this.confirmOutput.privilegeInfoForDetail.soCustomerCount.toString();
                        salaryAgreementConfirmMobileInput.agreementStartDate = SalaryAgreementConfirmActivity.this.confirmOutput.privilegeInfoForDetail.spPrtclStartDate;
                        salaryAgreementConfirmMobileInput.agreementEndDate = SalaryAgreementConfirmActivity.this.confirmOutput.privilegeInfoForDetail.spPrtclEndDate;
                        salaryAgreementConfirmMobileInput.sectorName = SalaryAgreementConfirmActivity.this.confirmOutput.privilegeInfoForDetail.sinSectorName;
                        salaryAgreementConfirmMobileInput.branchCode = SalaryAgreementConfirmActivity.this.confirmOutput.privilegeInfoForDetail.spUnitNum;
                        salaryAgreementConfirmMobileInput.branchName = SalaryAgreementConfirmActivity.this.confirmOutput.privilegeInfoForDetail.sinUnitName;
                        salaryAgreementConfirmMobileInput.bankCode = SalaryAgreementConfirmActivity.this.confirmOutput.privilegeInfoForDetail.toString();
                        salaryAgreementConfirmMobileInput.bankName = SalaryAgreementConfirmActivity.this.confirmOutput.privilegeInfoForDetail.sinBankNameText;
                        // Reset before the first request, so each back press starts its polling
                        // with the full three re-requests.
                        SalaryAgreementConfirmActivity.this.retryCount = 0;
                        SalaryAgreementConfirmActivity.requestProposalPackage(SalaryAgreementConfirmActivity.this, salaryAgreementPackageProposalMobileInput, salaryAgreementConfirmMobileInput);
                    }
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            // True is returned as soon as the service call has been launched, before its reply
            // arrives.
            return true;
        }
        super.onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // A null token removes every callback and message queued on this handler, not only the
        // retry runnable of the current round.
        retryHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Static, so the activity is passed in explicitly. An offer flag other than "O", "S", "X" or
     * "W" results in no action.
     */
    static void handleProposalPackageList(final SalaryAgreementConfirmActivity salaryAgreementConfirmActivity, final SalaryAgreementPackageProposalMobileInput salaryAgreementPackageProposalMobileInput, SalaryAgreementProposalPackageListOutput salaryAgreementProposalPackageListOutput, final SalaryAgreementConfirmMobileInput salaryAgreementConfirmMobileInput) {
        if (salaryAgreementProposalPackageListOutput.getOfferProcessFlag().equals("O")) {
            // The proposal list reply itself is handed to the package selection page.
            new AccountDetailNavigator(new WeakReference(salaryAgreementConfirmActivity)).launchServiceOrNavigate("cs//salaryagreement/packageselection", salaryAgreementProposalPackageListOutput, true);
        } else if (salaryAgreementProposalPackageListOutput.getOfferProcessFlag().equals("S") || salaryAgreementProposalPackageListOutput.getOfferProcessFlag().equals("X")) {
            SalaryAgreementPageInitParameters salaryAgreementPageInitParameters = new SalaryAgreementPageInitParameters();
            // The new confirm page gets the reply's protocol and sequence numbers with protocol
            // type "X". A back press there that falls back to init parameters therefore relaunches
            // the entry page.
            salaryAgreementPageInitParameters.protocolNum = salaryAgreementProposalPackageListOutput.getProtocolNum();
            salaryAgreementPageInitParameters.sequenceNum = salaryAgreementProposalPackageListOutput.getSequenceNum();
            salaryAgreementPageInitParameters.protocolType = "X";
            // Opens a fresh confirm page with the confirm input built in the back-button callback.
            new AccountDetailNavigator(new WeakReference(salaryAgreementConfirmActivity)).launchConfirmPage("cs//salaryagreement/confirm", null, salaryAgreementConfirmMobileInput, null, salaryAgreementPageInitParameters, null, true);
        } else if (salaryAgreementProposalPackageListOutput.getOfferProcessFlag().equals("W")) {
            // The offer is not ready yet: ask again after the delay given by the service.
            salaryAgreementConfirmActivity.showProgressDialog();
            // The delay is the service's inquiry duration in seconds times 1000, cast down to
            // whole milliseconds. For example, 2.5 gives 2500 ms and 0.0004 gives 0. The Handler
            // is the activity's, so onDestroy drops a retry still pending.
            salaryAgreementConfirmActivity.retryHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The dialog shown before the delay is closed first, on both the retry path
                    // and the error path.
                    salaryAgreementConfirmActivity.dismissProgressDialog();
                    // Retry at most three times before reporting a connection error.
                    if (salaryAgreementConfirmActivity.retryCount < 3) {
                        // Trace from a reset count: three "W" replies give re-requests with counts
                        // 1, 2 and 3, and the fourth "W" falls through to the error dialog.
                        salaryAgreementConfirmActivity.retryCount++;
                        SalaryAgreementConfirmActivity.requestProposalPackage(salaryAgreementConfirmActivity, salaryAgreementPackageProposalMobileInput, salaryAgreementConfirmMobileInput);
                        return;
                    }
                    salaryAgreementConfirmActivity.getResources().getString(R.string.error_popup_title);
                    String string2 = salaryAgreementConfirmActivity.getResources().getString(R.string.evam_connection_error);
                    // The connection error text goes in as the exception info, and the dialog is
                    // shown with the DISMISS close type.
                    ErrorOutput errorOutput = new ErrorOutput();
                    errorOutput.setExceptionInfo(string2);
                    salaryAgreementConfirmActivity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                }
            }, (long) (salaryAgreementProposalPackageListOutput.getEvamInquiryDuration() * 1000.0));
        }
    }

    /**
     * Each retry reuses the same proposal and confirm inputs. Failed requests are left to the
     * launcher's default error handling, since no error callback is given.
     */
    static void requestProposalPackage(final SalaryAgreementConfirmActivity salaryAgreementConfirmActivity, final SalaryAgreementPackageProposalMobileInput salaryAgreementPackageProposalMobileInput, final SalaryAgreementConfirmMobileInput salaryAgreementConfirmMobileInput) {
        new ServiceLauncher(new WeakReference(salaryAgreementConfirmActivity)).launch(salaryAgreementPackageProposalMobileInput, new SalaryAgreementPackageProposalService(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                // The cast relies on the proposal service answering with a
                // SalaryAgreementProposalPackageListOutput.
                SalaryAgreementConfirmActivity.handleProposalPackageList(salaryAgreementConfirmActivity, salaryAgreementPackageProposalMobileInput, (SalaryAgreementProposalPackageListOutput) baseOutputBean, salaryAgreementConfirmMobileInput);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
