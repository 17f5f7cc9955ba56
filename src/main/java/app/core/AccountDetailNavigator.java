/*
 * Turns page URLs into screen openings, optionally calling the URL's service first and handing its
 * answer to the new screen. Every path ends in navigateToPage or navigateToActivity. Each stores a
 * PendingNavigation record in SessionStore under the target activity's class name, then starts
 * that activity from the activity held by the weak reference. NavigationTarget supplies each URL's
 * service request, activity class, request code and the values placed in the record.
 * completeTransaction runs a transaction's registered handler and either branches to the
 * transaction sign page or fills completion parameters and opens the common ok page. The instance
 * fields finishAfterSuccess, intentFlags and useCustomTransition take effect only if set before
 * the call that opens a page.
 */
package app.core;

import core.NavigationTarget;
import android.content.Intent;
import android.text.TextUtils;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.TransactionTypeArgWithData;
import com.solrotro.android.common.pageinitializationparameters.AdditionalInformationCommonPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;
import com.solrotro.android.commonparameters.TransactionsCompletePageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.UIUtils;
import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.publicpage.PublicPageActivity;
import com.solrotro.pfm.activity.trans.TransactionCepSubesiSignActivity;
import com.solrotro.pfm.input.additionalconfirm.ExtendedCaptchaMobileInput;
import com.solrotro.pfm.input.additionalconfirm.OnboardActiveCepSifrematikCheckMobileInput;
import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationBaseGsonOutput;
import com.solrotro.pfm.output.additionalconfirm.ExtendedCaptchaMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSApprovalsOkMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.sfs.approvals.SfsApprovalsOkMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.tfs.approvals.GarantiDiscountApprovalsOkMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneytransfersEftApprovalOkMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.recordcancel.CorporateRecordCancelOkMobileOutput;
import com.solrotro.pfm.output.virtualassistant.VirtualAssistantHint;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.math.BigDecimal;

/**
 * Extends ServiceLauncher, so launchServiceAndOpen uses this instance's own launch. The other
 * service-calling methods each build a fresh ServiceLauncher on the same activity reference.
 */
public class AccountDetailNavigator extends ServiceLauncher {
    /**
     * Hand-off data for the started activity, stored in SessionStore under the target class name
     * just before the Intent is sent.
     */
    public static final class PendingNavigation {
        /**
         * bean receives the service answer and outputBean the caller's page output, in the
         * argument order used by navigateToPage and navigateToActivity.
         */
        public BaseOutputBean bean;
        public BaseOutputBean outputBean;
        public int enterAnimation = 0;
        public int exitAnimation = 0;
        public boolean withAnimation = false;

        public PendingNavigation(BaseOutputBean bean,
                BaseOutputBean outputBean, int enterAnimation, int exitAnimation,
                boolean withAnimation) {
            this.bean = bean;
            this.outputBean = outputBean;
            this.enterAnimation = enterAnimation;
            this.exitAnimation = exitAnimation;
            this.withAnimation = withAnimation;
        }
    }

    public interface NavigationListener {
    }

    /**
     * Read only by launchServiceAndFinish, which finishes the current activity after a successful
     * open when this is true.
     */
    public boolean finishAfterSuccess;
    /**
     * Added to every intent built by navigateToPage, but only when greater than zero, so zero or a
     * negative value adds nothing.
     */
    public int intentFlags = 0;

    /**
     * One-shot switch: navigateToPage resets it to false as soon as it applies the fixed
     * transition, so only the next opening uses it.
     */
    public boolean useCustomTransition = false;

    public AccountDetailNavigator(WeakReference<? extends android.content.Context> activityReference) {
        super(activityReference);
    }

    /**
     * With callService true, the URL's service runs without input and its answer is passed to
     * navigateToPage. With false, the page opens at once with a null service output.
     */
    public final void launchService(final String pageUrl, final BaseOutputBean pageOutput,
            boolean callService, final ErrorCallback errorCallback) {
        BaseServiceRequest r = NavigationTarget.findProvider(pageUrl);
        if (callService) {
            ServiceLauncher sl = new ServiceLauncher(this.activityRef);
            // A non-null errorCallback is wrapped so service errors are forwarded to it. Otherwise
            // no error callback is passed and only the default error handling applies.
            if (errorCallback != null) {
                sl.launch(null, r, new SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean serviceOutput) {
                        AccountDetailNavigator.this.navigateToPage(pageUrl, serviceOutput, pageOutput, NavigationTarget.findRequestCode(pageUrl));
                    }
                }, new ErrorCallback() {
                    @Override
                    public final void onError(ErrorOutput error) {
                        errorCallback.onError(error);
                    }
                }, ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            } else {
                sl.launch(null, r, new SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean serviceOutput) {
                        AccountDetailNavigator.this.navigateToPage(pageUrl, serviceOutput, pageOutput, NavigationTarget.findRequestCode(pageUrl));
                    }
                }, null, ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        } else {
            // No service call: the page gets only pageOutput, and the service-output slot of the
            // record stays null.
            navigateToPage(pageUrl, null, pageOutput, NavigationTarget.findRequestCode(pageUrl));
        }
    }

    /**
     * Same as launchService without an error callback. Errors are left to the default error
     * handling behaviour.
     */
    public void launchServiceOrNavigate(final String pageUrl,
            final BaseOutputBean pageOutput, boolean callService) {
        BaseServiceRequest r = NavigationTarget.findProvider(pageUrl);
        if (callService) {
            ServiceLauncher sl = new ServiceLauncher(this.activityRef);
            sl.launch(null, r, new SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean serviceOutput) {
                    AccountDetailNavigator.this.navigateToPage(pageUrl, serviceOutput, pageOutput, NavigationTarget.findRequestCode(pageUrl));
                }
            }, null, ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else {
            navigateToPage(pageUrl, null, pageOutput, NavigationTarget.findRequestCode(pageUrl));
        }
    }

    /**
     * Opens a confirm page: its route's service is called with the input (a given confirmOutput is
     * shown as it is) and the page opens with the answer and pageOutput. An answer that carries a
     * commission (o.DoubleTapAttributes, amount above zero) opens commissionUrl first, with the
     * answer and commissionArgs.
     */
    public final void launchConfirmPage(final String confirmUrl, final String commissionUrl, BaseGsonInput input,
            BaseOutputBean confirmOutput, final BaseOutputBean pageOutput, final BaseOutputBean commissionArgs,
            boolean showProgress) {
        // Shared by both paths below, so a given confirmOutput gets the same commission check as a
        // fresh service answer.
        SuccessCallback open = new SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean serviceOutput) {
                if (commissionUrl != null && serviceOutput instanceof o.DoubleTapAttributes
                        && ((o.DoubleTapAttributes) serviceOutput).getCommissionAmount() != null
                        && ((o.DoubleTapAttributes) serviceOutput).getCommissionAmount().signum() > 0) {
                    AccountDetailNavigator.this.navigateToPage(commissionUrl, serviceOutput, commissionArgs, NavigationTarget.findRequestCode(commissionUrl));
                } else {
                    AccountDetailNavigator.this.navigateToPage(confirmUrl, serviceOutput, pageOutput, NavigationTarget.findRequestCode(confirmUrl));
                }
            }
        };
        // A ready answer skips the service call entirely, so showProgress and input are ignored in
        // this case.
        if (confirmOutput != null) {
            open.onSuccess(confirmOutput);
            return;
        }
        ServiceLauncher sl = new ServiceLauncher(this.activityRef);
        // Applies only to this call's launcher, not to this navigator.
        sl.showProgress = showProgress;
        // Uses the transaction-confirm error handling and no error callback, so a failed call
        // opens no page.
        sl.launch((BaseInputBean) input, NavigationTarget.findProvider(confirmUrl), open, null,
                ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    /**
     * Sends the given input to the URL's service and opens the page with the answer. The current
     * activity is finished afterwards only if finishAfterSuccess is set.
     */
    public void launchServiceAndFinish(final String pageUrl,
            BaseInputBean baseInputBean, final BaseOutputBean pageOutput) {
        BaseServiceRequest r = NavigationTarget.findProvider(pageUrl);
        ServiceLauncher sl = new ServiceLauncher(this.activityRef);
        sl.launch(baseInputBean, r, new SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean serviceOutput) {
                AccountDetailNavigator.this.navigateToPage(pageUrl, serviceOutput, pageOutput, NavigationTarget.findRequestCode(pageUrl));
                // The activity is read again at callback time because the weak reference may have
                // been cleared while the service ran. Finishing comes after the new page has been
                // started.
                BaseActivity activity = AccountDetailNavigator.this.activityRef.get();
                if (AccountDetailNavigator.this.finishAfterSuccess && activity != null) {
                    activity.finish();
                }
            }
        }, null, ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Like launchServiceOrNavigate with a service call, but failures go through the
     * transaction-entry error handling.
     */
    public final void launchTransactionEntry(final String pageUrl, final BaseOutputBean pageOutput) {
        BaseServiceRequest r = NavigationTarget.findProvider(pageUrl);
        ServiceLauncher sl = new ServiceLauncher(this.activityRef);
        sl.launch(null, r, new SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean serviceOutput) {
                AccountDetailNavigator.this.navigateToPage(pageUrl, serviceOutput, pageOutput, NavigationTarget.findRequestCode(pageUrl));
            }
        }, null, ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionEntry);
    }

    /**
     * Always targets the fixed common confirm URL. The transaction type travels as the page
     * output, wrapped in a TransactionTypeArgWithData.
     */
    public final void openTransactionConfirm(String transactionType,
            BaseTransactionConfirmOutput confirmOutput) {
        TransactionTypeArgWithData transactionTypeArgWithData = new TransactionTypeArgWithData(transactionType);
        String pageUrl = "cs//common/confirm";
        navigateToPage(pageUrl, confirmOutput, transactionTypeArgWithData,
                NavigationTarget.findRequestCode(pageUrl));
    }

    public final void openTransactionConfirmReturning(String transactionType,
            BaseTransactionConfirmOutput confirmOutput,
            String activityNavigationUrltoReturn) {
        TransactionTypeArgWithData transactionTypeArgWithData = new TransactionTypeArgWithData(transactionType);
        String pageUrl = "cs//common/confirm";
        // The return URL rides on the same wrapper, so the confirm page receives it with the
        // transaction type.
        transactionTypeArgWithData.activityNavigationUrltoReturn = activityNavigationUrltoReturn;
        navigateToPage(pageUrl, confirmOutput,
                transactionTypeArgWithData, NavigationTarget.findRequestCode(pageUrl));
    }

    /**
     * i is 0 for headerless URLs and 1 otherwise. Only a URL that NavigationTarget.find knows and
     * that has a header goes through launchServiceAndFinish with the input. For example, a known
     * headerless URL, or an unknown URL, opens directly with no service call and ignores
     * baseGsonInput.
     */
    public final void launchPage(String pageUrl, BaseGsonInput baseGsonInput,
            BaseOutputBean navigationCommonBasePageOutput) {
        int i = 1;
        if (NavigationTarget.isHeaderless(pageUrl)) {
            i = 0;
        }
        if (NavigationTarget.find(pageUrl) != null) {
            if (i == 0) {
                launchServiceOrNavigate(pageUrl, navigationCommonBasePageOutput, false);
            } else {
                launchServiceAndFinish(pageUrl, (BaseInputBean)baseGsonInput,
                        (BaseOutputBean)navigationCommonBasePageOutput);
            }
        } else {
            launchServiceOrNavigate(pageUrl, navigationCommonBasePageOutput, false);
        }
    }

    /**
     * When result is given, the handler is skipped and the ok page is built from result. Otherwise
     * the transaction type's registered handler runs first, and its answer may lead to the sign
     * page instead.
     */
    public final void completeTransaction(BaseOutputBean result,
            final String transactionType, BaseGsonInput input, String activityNavigationUrltoReturn,
            boolean showCompletedWithErrorImage, final BaseOutputBean pageOutput) {
        // The parameters object comes from the registry and is changed in place by everything
        // below.
        final TransactionsCompletePageInitializationParameters completeParameters =
                TransactionRegistry.getParameters(transactionType);
        // The title and return URL are set only while the activity is alive. If it is gone, both
        // keep the registry's values.
        if (null != this.activityRef.get()) {
            completeParameters.pageTitle = this.activityRef.get()
                    .getResources().getString(TransactionRegistry.getLayoutId(transactionType));
            completeParameters.activityNavigationUrltoReturn = activityNavigationUrltoReturn;
        }
        completeParameters.showCompletedWithErrorImage = showCompletedWithErrorImage;
        // A non-null result goes straight to the ok page, and the sign branch is never considered.
        if (result != null) {
            populateCompleteParameters(completeParameters, result,
                    transactionType, pageOutput);
            return;
        }
        final BaseServiceRequest r = TransactionRegistry.getHandler(transactionType);
        // If no handler is registered for the transaction type, nothing opens and no call is made.
        if (r != null) {
            SuccessCallback callback = new SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean serviceOutput) {
                    String signMethod = null;
                    boolean signNeeded = false;
                    // Only answers of this type can ask for signing. For any other type,
                    // signNeeded stays false and the answer goes to the ok page.
                    if ((serviceOutput instanceof AdditionalConfirmationBaseGsonOutput)) {
                        signNeeded =
                                ((AdditionalConfirmationBaseGsonOutput)serviceOutput).transactionSignNeeded;
                        signMethod = ((AdditionalConfirmationBaseGsonOutput)serviceOutput).signMethod;
                    }
                    TransactionsCompletePageInitializationParameters transactionParameters = completeParameters;
                    final AdditionalInformationCommonPageInitializationParameters param = new AdditionalInformationCommonPageInitializationParameters();
                    if ((serviceOutput instanceof AdditionalConfirmationBaseGsonOutput)) {
                        param.transactionSignNeeded =
                                ((AdditionalConfirmationBaseGsonOutput)serviceOutput).transactionSignNeeded;
                        param.informationText =
                                ((AdditionalConfirmationBaseGsonOutput)serviceOutput).informationText;
                        param.signMethod =
                                ((AdditionalConfirmationBaseGsonOutput)serviceOutput).signMethod;
                        param.formattedDate =
                                ((AdditionalConfirmationBaseGsonOutput)serviceOutput).formattedDate;
                        param.signWithMobileSignInfoOutput =
                                ((AdditionalConfirmationBaseGsonOutput)serviceOutput).signWithMobileSignInfoOutput;
                        param.signWithSifrematikInfoOutput =
                                ((AdditionalConfirmationBaseGsonOutput)serviceOutput).signWithSifrematikInfoOutput;
                        param.signWithSMSInfoOutput =
                                ((AdditionalConfirmationBaseGsonOutput)serviceOutput).signWithSMSInfoOutput;
                    }
                    param.transCompParam = transactionParameters;
                    param.transactionType = transactionType;
                    if (null != AccountDetailNavigator.this.activityRef.get()) {
                        // Signing is started only when the answer asks for it and the current
                        // activity is not the sign activity itself. If the activity is gone by
                        // callback time, nothing opens at all. With signing needed and a sign
                        // method other than S, N, M or C, nothing opens either.
                        if ((!(AccountDetailNavigator.this.activityRef.get() instanceof TransactionCepSubesiSignActivity)) &&
                                (signNeeded)) {
                            // Method S first looks for an onboard token serial. Without one, the
                            // sign page opens directly. With one, a check service runs and
                            // SifrematikCheckCallback decides what happens next.
                            if ("S".equals(signMethod)) {
                                AdditionalInformationCommonPageInitializationParameters signParameters = param;
                                AccountDetailNavigator navigator = AccountDetailNavigator.this;
                                if (null != navigator.activityRef.get()) {
                                    OnboardActiveCepSifrematikCheckMobileInput checkInput = new OnboardActiveCepSifrematikCheckMobileInput();
                                    // The serial is read only when cepSifrematik is set. Otherwise
                                    // the check input keeps whatever the new object holds.
                                    if (signParameters.signWithSifrematikInfoOutput.cepSifrematik) {
                                        checkInput.embeddedTokenInstalledParameter = CepSubeSecurity.getActiveSerial(navigator.activityRef.get());
                                    }
                                    // A null or empty serial skips the check service, and the sign
                                    // page opens with the collected parameters.
                                    if ((checkInput.embeddedTokenInstalledParameter == null) || ("".equals(checkInput.embeddedTokenInstalledParameter))) {
                                        navigator.openTransactionSign(signParameters);
                                    } else {
                                        ServiceLauncher checkLauncher = new ServiceLauncher(navigator.activityRef);
                                        SifrematikCheckCallback checkCallback = new SifrematikCheckCallback(navigator, signParameters);
                                        ErrorHandlingBehaviour errorHandlingBehaviour = ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault;
                                        OnboardActiveCepSifrematikCheckMapping checkMapping = new OnboardActiveCepSifrematikCheckMapping();
                                        checkLauncher.launch(checkInput, checkMapping, checkCallback, null, errorHandlingBehaviour);
                                    }
                                }
                            } else if (("N".equals(signMethod)) || ("M".equals(signMethod))) {
                                // Methods N and M need no extra data before the sign page opens.
                                AccountDetailNavigator.this.openTransactionSign(param);
                            } else if ("C".equals(signMethod)) {
                                // Method C fetches a captcha image first and places it into param
                                // before opening the sign page.
                                ExtendedCaptchaMobileInput captchaInput = new ExtendedCaptchaMobileInput();
                                // Tablets use the dialog width limit. Other devices use the first
                                // element of the screen size array as the image width.
                                if (GBApplication.isTablet()) {
                                    captchaInput.width =
                                            ScreenUtils.getDialogWidthLimit(AccountDetailNavigator.this.activityRef.get());
                                } else {
                                    captchaInput.width =
                                            UIUtils.getScreenSize(AccountDetailNavigator.this.activityRef.get())[0];
                                }
                                new ServiceLauncher(AccountDetailNavigator.this.activityRef).launch(captchaInput, new ExtendedCaptchaMobileMapping(), new SuccessCallback() {
                                    @Override
                                    public final void onSuccess(BaseOutputBean captchaOutput) {
                                        param.captchaImage = ((ExtendedCaptchaMobileOutput)captchaOutput).captchaImage;
                                        openTransactionSign(param);
                                    }
                                }, null, ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            }
                        } else {
                            // Reached when no signing is needed, or when the current activity is
                            // already the sign activity.
                            populateCompleteParameters(completeParameters, serviceOutput, transactionType, pageOutput);
                        }
                    }
                }
            };
            ServiceLauncher sl = new ServiceLauncher(this.activityRef);
            // Uses the transaction-ok error handling with no error callback, so a failing handler
            // opens nothing.
            sl.launch(input, r, callback, null, ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionOk);
        }
    }

    final void openTransactionSign(
            AdditionalInformationCommonPageInitializationParameters parameters) {
        String pageUrl = "cs//transactionsign";
        // A fresh navigator is used, so this instance's intentFlags and useCustomTransition do not
        // apply to the sign page.
        AccountDetailNavigator navigator = new AccountDetailNavigator(this.activityRef);
        navigator.navigateToPage(pageUrl, parameters, null, NavigationTarget.findRequestCode(pageUrl));
    }


    /**
     * Fills the parameters from result in one of three ways and then always opens the common ok
     * page with them as its service output.
     */
    final void populateCompleteParameters(TransactionsCompletePageInitializationParameters parameters,
            BaseOutputBean result, final String transactionType,
            BaseOutputBean pageOutput) {
        // Corporate approvals check the cash-management flag before the message-only and
        // reflective branches are considered.
        if (parameters.isCorporateApprovalOperation) {
            if (parameters.isCashManagementType) {
                parameters.sfsApprovalsOkMobileOutput = new SfsApprovalsOkMobileOutput();
                // A new output object is always created. Its message is copied from whichever of
                // the four known output types result is, and for any other type the message is
                // left unset.
                if ((result instanceof SfsApprovalsOkMobileOutput)) {
                    parameters.sfsApprovalsOkMobileOutput.message =
                            ((SfsApprovalsOkMobileOutput)result).message;
                } else if ((result instanceof GarantiDiscountApprovalsOkMobileOutput)) {
                    parameters.sfsApprovalsOkMobileOutput.message =
                            ((GarantiDiscountApprovalsOkMobileOutput)result).message;
                } else if ((result instanceof MoneytransfersEftApprovalOkMobileOutput)) {
                    parameters.sfsApprovalsOkMobileOutput.message =
                            ((MoneytransfersEftApprovalOkMobileOutput)result).okMessage;
                } else if ((result instanceof DTSApprovalsOkMobileOutput)) {
                    parameters.sfsApprovalsOkMobileOutput.message =
                            ((DTSApprovalsOkMobileOutput)result).message;
                }
            } else {
                // For a corporate approval that is not cash management, result must be a
                // CorporateRecordCancelOkMobileOutput, or this cast throws.
                parameters.recordCancelOkMobileOutput =
                        ((CorporateRecordCancelOkMobileOutput)result);
            }
        } else if (parameters.isOnlyWithMessage) {
            // The message is looked up from the resource id only while the activity is alive. If
            // it is gone, the message is not set.
            if (null != this.activityRef.get()) {
                parameters.message = this.activityRef.get()
                        .getResources().getString(parameters.messageId);
            }
        } else {
            // Optional result fields are read by the names configured in the parameters.
            Class cls = result.getClass();
            // Each read has its own try, so a missing field, a null key name, a wrong type or a
            // null accountStatementInput leaves only that one value unset. getDeclaredField
            // searches only result's own class, not its superclasses.
            try {
                Field field = cls.getDeclaredField(parameters.showStatementKey);
                field.setAccessible(true);
                parameters.showStatementButtons = (Boolean)field.get(result);
            } catch (Exception e) {
            }
            try {
                // Unlike the other reads, this field name is fixed rather than taken from the
                // parameters.
                Field field2 = cls.getDeclaredField("virtualAssistantHint");
                field2.setAccessible(true);
                parameters.virtualAssistantHint = ((VirtualAssistantHint)field2.get(result));
            } catch (Exception e2) {
            }
            try {
                Field field3 = cls.getDeclaredField(parameters.messageKey);
                field3.setAccessible(true);
                parameters.message = ((String)field3.get(result));
            } catch (Exception e3) {
            }
            try {
                Field field4 = cls.getDeclaredField(parameters.referenceIdKey);
                field4.setAccessible(true);
                // The reference id, branch number and account number all go into
                // accountStatementInput, not into the parameters directly.
                parameters.accountStatementInput.txnRefId = ((String)field4.get(result));
            } catch (Exception e4) {
            }
            try {
                Field field5 = cls.getDeclaredField(parameters.branchNumKey);
                field5.setAccessible(true);
                parameters.accountStatementInput.branchNum =
                        ((BigDecimal)field5.get(result));
            } catch (Exception e5) {
            }
            try {
                Field field6 = cls.getDeclaredField(parameters.accountNumKey);
                field6.setAccessible(true);
                parameters.accountStatementInput.accountNum =
                        ((BigDecimal)field6.get(result));
            } catch (Exception e6) {
            }
            // The result's own tracking code wins when it is non-empty. Otherwise AdjustTracker
            // supplies one for the transaction type.
            if (!TextUtils.isEmpty(result.trackingCode)) {
                parameters.trackingCode = result.trackingCode;
            } else {
                parameters.trackingCode = AdjustTracker.getAdjustCode(transactionType);
            }
        }
        // Every branch above ends here, so the ok page always opens when the activity is alive and
        // the URL resolves.
        String pageUrl = "cs//common/ok";
        navigateToPage(pageUrl, parameters, pageOutput, NavigationTarget.findRequestCode(pageUrl));
    }

    /**
     * Asks the service for the page's data and opens the page, given by its class (a product's
     * first page that no route names), with the answer.
     */
    public final void launchServiceAndOpen(BaseInputBean input, BaseServiceRequest request, final Class<?> page) {
        launch(input, request, new SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean serviceOutput) {
                // No page output is handed over; the opened page gets only the service answer.
                AccountDetailNavigator.this.navigateToActivity(page, serviceOutput, null);
            }
        }, null, ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /** Opens the page given by its class with its service answer and page output, as navigateToPage does for a URL. */
    public final void navigateToActivity(Class<?> page, BaseOutputBean serviceOutput, BaseOutputBean pageOutput) {
        BaseActivity activity = this.activityRef.get();
        if (activity != null) {
            // The record has no animation values and animations switched off. It is stored only
            // while the activity is alive, and the activity is started right after.
            SessionStore.put(page.getName(), new PendingNavigation(serviceOutput, pageOutput, 0, 0, false));
            activity.startActivityWithCallerPage(new Intent(activity, page));
        }
    }

    /**
     * requestCode -1 starts the page without expecting a result. Any other value starts it for a
     * result and adds the caller page name as an extra.
     */
    public final void navigateToPage(String pageUrl, BaseOutputBean serviceOutput,
            BaseOutputBean pageOutput, int requestCode) {
        // The pending record is built from the NavigationTarget lookups for the URL in the
        // argument order of PendingNavigation's constructor.
        Class cl = NavigationTarget.findActivityClass(pageUrl);
        int enterAnim = NavigationTarget.findTitleResId(pageUrl);
        int exitAnim = NavigationTarget.findSubtitleResId(pageUrl);
        boolean withAnim = NavigationTarget.isTabbed(pageUrl);
        // If the activity is gone or the URL maps to no class, nothing is stored, tracked or
        // started.
        if ((null != this.activityRef.get()) && (cl != null)) {
            PendingNavigation pn = new AccountDetailNavigator.PendingNavigation(serviceOutput,
                    pageOutput, enterAnim, exitAnim, withAnim);
            SessionStore.put(cl.getName(), pn);
            // The page left hands over its analytics variables; those gathered for this URL go.
            AnalyticsTracker.collectTrackingPages(this.activityRef.get());
            AnalyticsTracker.trackPage(pageUrl);
            Intent intent = new Intent(this.activityRef.get(), cl);
            // Only the dashboard and public page activities get these two fixed flags added.
            if ((DashBoardActivity.class == cl) || (PublicPageActivity.class == cl)) {
                intent.addFlags(67108864);
                intent.addFlags(536870912);
            }
            // Custom flags are added on top of any flags already set, never in place of them.
            if (this.intentFlags > 0) {
                intent.addFlags(this.intentFlags);
            }
            // The caller page name is put on the intent only in the for-result branch. The other
            // branch uses startActivityWithCallerPage instead.
            if (requestCode != -1) {
                BaseActivity activity = this.activityRef.get();
                intent.putExtra("CALLER_PAGE_NAME", activity.getPageNameWithCaller());
                activity.startActivityForResult(intent, requestCode);
            } else {
                this.activityRef.get().startActivityWithCallerPage(intent);
            }
            // The flag is cleared before the transition is applied, so it is used once, right
            // after the start call.
            if (this.useCustomTransition) {
                this.useCustomTransition = false;
                this.activityRef.get().overridePendingTransition(
                        2130968615, 2130968586);
            }
        }
    }
}
