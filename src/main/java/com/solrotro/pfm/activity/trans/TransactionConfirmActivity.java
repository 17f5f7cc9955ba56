/*
 * Shows a transaction's confirmation page, which arrives as HTML, inside a WebView and routes the
 * user's choice onward based on a transaction-type string. applySavedData stores the HTML, the
 * type, the return URL and one type-specific output bean. initFromBundle then sets the title and
 * the header back button from the type, and createContentView loads the HTML with local assets and
 * intercepts its links. A link whose host is save goes to onSaveClicked, which per type checks a
 * limit, calls a service, opens a follow-up page or completes through navigateBack. A host
 * starting with back runs the type's back rules, and other links go to handleCustomUrl;
 * resolveHowToType maps the same type to a help-page kind.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.beans.TransactionTypeArg;
import com.solrotro.android.common.beans.TransactionTypeArgWithData;
import com.solrotro.android.common.pageinitializationparameters.DisplayTicketPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashDetailMobileInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.branchoperations.BranchOperationsTakeTicketOkMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditDomesticBorrowingsNwMobileInput;
import com.solrotro.pfm.input.investments.fund.FundBuySellMobileConfirmInput;
import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.accountsandproducts.LimitIncreaseApprovalOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberCorporationListOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollApprovalConfirmMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneytransfersEftApprovalConfirmMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply3NwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCalculationConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditRenewalConfirmNwMobileOutput;
import com.solrotro.pfm.output.kmh.KmhApplicationConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.approval.CorporateRecordApprovalConfirmMobileOutput;
import com.solrotro.pfm.output.payments.mtv.MTVConfirmMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.AnalyticsTracker;
import app.core.BalanceLimitChecker;
import app.core.IntValued;
import app.core.KmhFlowLauncher;
import app.core.LimitIncreaseOkMobileEntry;
import app.core.LimitIncreaseOkMobileVariantEntry;
import app.core.PdfDocumentOpener;
import app.core.PdfTypeKeys;
import app.core.ReflectionLoader2;
import app.core.SavingInsuranceEntryOkCallback;
import app.core.SavingInsuranceEntryService;
import app.core.SavingInsuranceOfferOkCallback;
import app.core.SavingInsuranceSaveOfferOkBinding;
import app.core.ScreenUtils;
import app.core.ListItemFactory;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.StandbyCreditApplyPublicService;
import app.core.StandbyCreditApplyService;
import app.core.StandbyCreditDomesticBorrowingsService;
import com.solrotro.pfm.utils.CreditApplicationNwHelper;
import app.core.StandbyCreditApply1Mapping6;
import app.core.AccountDetailNavigator;
import app.core.RowTypeConstants;
import app.core.TravelHealthInsuranceOkCallback;
import app.core.TravelHealthInsuranceOkRoute;

/**
 * Each instance serves one transaction type, and nearly every method branches on it.
 * initFromBundle reads kmhOutput and apply3Output, which only applySavedData sets, so
 * applySavedData has to run before it for the types that use those beans.
 */
public class TransactionConfirmActivity extends BaseTransactionActivity
{
  /**
   * Set by initFromBundle and returned by getDefaultTitle. While it is empty, initFromBundle takes
   * that to mean that no title has been chosen yet.
   */
  public String title;
  /**
   * Holds one of the RowTypeConstants values and is compared with equals everywhere. onSaveClicked
   * may swap a KMH type for its SME variant just before completing.
   */
  private String transactionType;
  /**
   * The confirmation page markup, taken from the output bean. createContentView rewrites its
   * stylesheet and script references in place before loading it.
   */
  private String htmlContent;
  private boolean isWarningShown;
  /**
   * The page to return to once the transaction completes. navigateBack passes it to
   * completeTransaction.
   */
  private String returnUrl;
  /**
   * Loaded from SessionStore in initFromBundle, but only for the MTV type. onSaveClicked casts it
   * to MTVConfirmMobileOutput to read the commission amount, so it must be that class whenever the
   * type is MTV.
   */
  private Object confirmOutput;
  /**
   * The payment source of the MTV flow, also read from SessionStore. The single-transfer limit
   * check runs only when it is a TransAccountMobileOutput.
   */
  private Object paymentToolOutput;
  /**
   * This and the outputs below are type-specific confirm results. applySavedData fills at most one
   * of them per call, chosen by the runtime class of its output, and the others stay null.
   */
  private PayrollApprovalConfirmMobileOutput payrollOutput;
  private MoneytransfersEftApprovalConfirmMobileOutput eftOutput;
  private CorporateRecordApprovalConfirmMobileOutput approvalOutput;
  LimitIncreaseApprovalOutput limitIncreaseOutput;
  private KmhApplicationConfirmMobileOutput kmhOutput;
  private StandbyCreditCalculationConfirmNwMobileOutput calculationOutput;
  private StandbyCreditRenewalConfirmNwMobileOutput renewalOutput;
  private StandbyCreditApply3NwMobileOutput apply3Output;
  private MemberCorporationListOutput memberCorporationListOutput;
  private String pendingTitle;
  Handler handler;
  /**
   * The arg bean given to applySavedData. It is handed back unchanged through navigateBack.
   */
  private BaseOutputBean transactionArg;

  /**
   * The strings start empty rather than null, so the many equals calls on transactionType and the
   * replace calls on htmlContent cannot throw before applySavedData runs. An empty title is
   * exactly what the fallback branch of initFromBundle looks for.
   */
  public TransactionConfirmActivity()
  {
    title = "";
    transactionType = "";
    htmlContent = "";
    isWarningShown = false;
    returnUrl = "";
    confirmOutput = null;
    paymentToolOutput = null;
    payrollOutput = null;
    eftOutput = null;
    approvalOutput = null;
    limitIncreaseOutput = null;
    kmhOutput = null;
    calculationOutput = null;
    renewalOutput = null;
    apply3Output = null;
    memberCorporationListOutput = null;
    pendingTitle = "";
    handler = new Handler();
  }

  /**
   * Builds two buttons in display order. The primary one comes first and is wired to
   * OnCreditAccountsClickListener; the non-primary one is wired to
   * TransactionConfirmCancelButtonListener. Both labels are read through the application-wide
   * GBApplication instance rather than through the activity.
   */
  static ArrayList<CustomOkButton> createOkButtons(TransactionConfirmActivity activity)
  {
    ArrayList<CustomOkButton> list = new ArrayList<>();
    CustomOkButton okButton = new CustomOkButton();
    okButton.title = GBApplication.getInstance().getResources().getString(2131103486);
    okButton.primary = true;
    okButton.clickListener = new OnCreditAccountsClickListener(activity);
    list.add(okButton);
    CustomOkButton cancelButton = new CustomOkButton();
    cancelButton.title = GBApplication.getInstance().getResources().getString(2131103580);
    cancelButton.primary = false;
    cancelButton.clickListener = new TransactionConfirmCancelButtonListener(activity);
    list.add(cancelButton);
    return list;
  }

  /**
   * Runs when the page follows a link whose host is save. It tests transactionType against each
   * known type in turn, and the first match decides the step. Every matched branch returns right
   * after starting its work, so one click starts at most one action. Any type not listed falls
   * through to a plain navigateBack at the end.
   */
  static void onSaveClicked(TransactionConfirmActivity activity)
  {
    // The MTV branch depends on confirmOutput and paymentToolOutput, which initFromBundle loads
    // only for this type.
    if (activity.transactionType.equals(RowTypeConstants.mtvTax))
    {
      BigDecimal commAmount = ((MTVConfirmMobileOutput)activity.confirmOutput).commAmount;
      // proceed stays true unless the commission amount exceeds the account's single-transfer
      // limit. A TransAccountMobileOutput that passes the check, or any other kind of payment
      // tool, goes straight to navigateBack. An amount over the limit shows a dialog instead and
      // leaves the next step to that dialog's listener.
      boolean proceed = true;
      if (activity.paymentToolOutput instanceof TransAccountMobileOutput)
      {
        TransAccountMobileOutput transAccountMobileOutput = (TransAccountMobileOutput)activity.paymentToolOutput;
        if (BalanceLimitChecker.exceedsSingleTransferLimit(commAmount, transAccountMobileOutput))
        {
          GTDialog gtDialog = activity.showAmountDialog(activity, commAmount, transAccountMobileOutput);
          // getArguments can return null, so the warning-image flag is set only when the dialog
          // has an arguments bundle.
          if (gtDialog.getArguments() != null)
          {
            gtDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
          }
          // Setting the listener here replaces any listener the dialog had before, so its buttons
          // now go through NavigateBackDialogListener.
          gtDialog.buttonListener = new NavigateBackDialogListener(activity, gtDialog);
          proceed = false;
        }
      }
      if (proceed)
      {
        activity.navigateBack();
      }
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.fundBuy))
    {
      // Fund buy and fund sell differ only in txnType. The input carries nothing else and goes to
      // completeTransaction with no return URL and no arg.
      FundBuySellMobileConfirmInput fundBuySellMobileConfirmInput = new FundBuySellMobileConfirmInput();
      fundBuySellMobileConfirmInput.txnType = "buy";
      new AccountDetailNavigator(new WeakReference(activity)).completeTransaction(null, activity.transactionType, fundBuySellMobileConfirmInput, null, false, null);
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.digitalGifting))
    {
      // Digital gifting completes through its own service path rather than through the generic
      // completion in navigateBack.
      new AccountDetailNavigator(new WeakReference(activity)).launchServiceOrNavigate("ig//dgtlgft/complete", null, true);
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.fundSell))
    {
      FundBuySellMobileConfirmInput fundBuySellMobileConfirmInput = new FundBuySellMobileConfirmInput();
      fundBuySellMobileConfirmInput.txnType = "sell";
      new AccountDetailNavigator(new WeakReference(activity)).completeTransaction(null, activity.transactionType, fundBuySellMobileConfirmInput, null, false, null);
      return;
    }
    // The payroll, EFT and corporate approval branches share one rule. When their stored output
    // asks for an IBAN popup, the popup shows its confirmationText and completion waits for the
    // popup's positive button. When the flag is off, or no such output was stored, completion
    // happens at once.
    if (activity.transactionType.equals(RowTypeConstants.payrollRecordApproval) || activity.transactionType.equals(RowTypeConstants.corporateCashManagementPayrollQuickApproval))
    {
      if (activity.payrollOutput != null && activity.payrollOutput.ibanPopup)
      {
        activity.showIbanPopup(activity.payrollOutput.confirmationText);
        return;
      }
      activity.navigateBack();
      return;
    }
    // eftOutput is set only when applySavedData received a
    // MoneytransfersEftApprovalConfirmMobileOutput, so for any other output this branch completes
    // directly.
    if (activity.transactionType.equals(RowTypeConstants.eftFileApproval))
    {
      if (activity.eftOutput != null && activity.eftOutput.ibanPopup)
      {
        activity.showIbanPopup(activity.eftOutput.confirmationText);
        return;
      }
      activity.navigateBack();
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.corporateApprovalFile))
    {
      if (activity.approvalOutput != null && activity.approvalOutput.ibanPopup)
      {
        activity.showIbanPopup(activity.approvalOutput.confirmationText);
        return;
      }
      activity.navigateBack();
      return;
    }
    // This is the same IBAN check as the EFT file approval above, applied to a single record.
    if (activity.transactionType.equals(RowTypeConstants.eftRecordApproval))
    {
      if (activity.eftOutput != null && activity.eftOutput.ibanPopup)
      {
        activity.showIbanPopup(activity.eftOutput.confirmationText);
        return;
      }
      activity.navigateBack();
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.corporateApprovalRecord))
    {
      if (activity.approvalOutput != null && activity.approvalOutput.ibanPopup)
      {
        activity.showIbanPopup(activity.approvalOutput.confirmationText);
        return;
      }
      activity.navigateBack();
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.standbyCreditApplicationNw))
    {
      // The credit application, utilization and KMH utilization branches hand the whole next step
      // to a helper that takes only the activity.
      CreditApplicationNwHelper.loadApplicationStatus(activity);
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.standbyCreditApplicationCalculationNw))
    {
      // calculationOutput has to have been stored by applySavedData for this type, because
      // hubviewFlow is read from it without a null check.
      CreditApplicationNwHelper.openApplication(activity, activity.calculationOutput.hubviewFlow);
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.standbyCreditApplyNw))
    {
      // Logged-in and public users are served by different services
      ListItemFactory service = SessionManager.getInstance().currentUserInfo == null ? new StandbyCreditApplyPublicService() : new StandbyCreditApplyService();
      // The result goes to CreditApplyResultCallback. No input bean and no error interceptor are
      // passed, so errors get the default handling.
      new AccountDetailNavigator(new WeakReference(activity)).launch(null, service, new CreditApplyResultCallback(activity), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.standbyCreditApplicationRenewalNw))
    {
      // Saving a renewal submits operation type D, while the back link on the same page submits W;
      // see submitStandbyCreditOperation.
      activity.submitStandbyCreditOperation("D");
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.creditUtilizationNw))
    {
      CreditApplicationNwHelper.loadUtilizationInquiry(activity);
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.kmhUtilization))
    {
      KmhFlowLauncher.loadInquiry(activity);
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.limitIncreaseConfirm))
    {
      BaseGsonInput baseGsonInput = new BaseGsonInput();
      // The two limit increase types both send an empty BaseGsonInput. They differ only in the
      // entry binding, the success callback and the error interceptor, each of which receives this
      // activity.
      new AccountDetailNavigator(new WeakReference(activity)).launch(baseGsonInput, new LimitIncreaseOkMobileEntry(), new LimitIncreaseSuccessCallback(activity), new LimitIncreaseErrorInterceptor(activity), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.limitIncreaseVariant))
    {
      BaseGsonInput baseGsonInput = new BaseGsonInput();
      new AccountDetailNavigator(new WeakReference(activity)).launch(baseGsonInput, new LimitIncreaseOkMobileVariantEntry(), new LimitIncreaseAlternateSuccessCallback(activity), new LimitIncreaseAlternateErrorInterceptor(activity), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.kmhRetract))
    {
      // Reads the shared CUSTOM_OBJECT entry from SessionStore and passes it on. The standby
      // credit retract branch below reads the same key.
      KmhFlowLauncher.showRetractResult(activity, SessionStore.get("CUSTOM_OBJECT"));
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.kmhApplication) || activity.transactionType.equals(RowTypeConstants.kmhLimitIncrease))
    {
      // KMH application and KMH limit increase share this confirm step, which uses the kmhOutput
      // stored by applySavedData.
      KmhFlowLauncher.loadApplicationConfirm(activity, activity.kmhOutput);
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.kmhChange))
    {
      // Switching to the SME type before navigateBack means completeTransaction receives the SME
      // variant. currentUserInfo is read without a null check, so this branch needs logged-in user
      // info.
      if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer)
      {
        activity.transactionType = RowTypeConstants.kmhChangeSme;
      }
      activity.navigateBack();
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.kmhAccountClose))
    {
      // Applies the same SME swap as the change branch above, this time for closing the account.
      if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer)
      {
        activity.transactionType = RowTypeConstants.kmhAccountCloseSme;
      }
      activity.navigateBack();
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.savingInsuranceSaveOfferConfirm))
    {
      BaseGsonInput baseGsonInput = new BaseGsonInput();
      // The saving insurance and travel health branches call ServiceLauncher directly with an
      // empty input and no error interceptor. They differ only in the binding and the success
      // callback.
      new ServiceLauncher(new WeakReference(activity)).launch(baseGsonInput, new SavingInsuranceSaveOfferOkBinding(), new SavingInsuranceOfferOkCallback(activity), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.savingInsuranceEntryConfirm))
    {
      BaseGsonInput baseGsonInput = new BaseGsonInput();
      new ServiceLauncher(new WeakReference(activity)).launch(baseGsonInput, new SavingInsuranceEntryService(), new SavingInsuranceEntryOkCallback(activity), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.travelHealthInsuranceConfirm))
    {
      BaseGsonInput baseGsonInput = new BaseGsonInput();
      new ServiceLauncher(new WeakReference(activity)).launch(baseGsonInput, new TravelHealthInsuranceOkRoute(), new TravelHealthInsuranceOkCallback(activity), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.standbyCreditRetractNw))
    {
      CreditApplicationNwHelper.loadCreditAccounts(activity, SessionStore.get("CUSTOM_OBJECT"));
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.publicTakeTicket))
    {
      // Builds the ticket request with tokenization data from a helper class that is loaded by
      // name. It then launches the ticket service and finishes this page.
      BranchOperationsTakeTicketOkMobileInput takeTicketInput = new BranchOperationsTakeTicketOkMobileInput();
      TokenizationInfoInput tokenizationInfo;
      // The tokenization helper is resolved by reflection
      try
      {
        // The helper method is static, so invoke is given null as its target and the activity as
        // its single Context argument.
        Object[] args = {activity};
        tokenizationInfo = (TokenizationInfoInput)ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils").getMethod("\u02cb", Context.class).invoke(null, args);
      }
      catch (Throwable t)
      {
        // Rethrows the cause of the reflection failure without wrapping it or declaring it. If
        // that cause is an Exception, the WebView client's catch turns it into a false return.
        throw rethrow(t.getCause());
      }
      takeTicketInput.tokenizationInfo = tokenizationInfo;
      DisplayTicketPageInitializationParameters parameters = new DisplayTicketPageInitializationParameters();
      // The display parameters carry operation type G and travel with the input to the ticket
      // service.
      parameters.opType = "G";
      new AccountDetailNavigator(new WeakReference(activity)).launchServiceAndFinish("cs//public//taketicketok", takeTicketInput, parameters);
      return;
    }
    if (activity.transactionType.equals(RowTypeConstants.fatcaDeleteTaxInfoConfirm))
    {
      // Deleting tax information asks for confirmation again in a vertical OK/cancel dialog, and
      // FinishButtonListener handles the answer. If showing the dialog fails, the error is
      // swallowed and the page stays open.
      GTDialog gtDialog = GTDialog.newInstanceWithButtons(activity.getResources().getString(2131101303), activity.getResources().getString(2131102046), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL, GTDialog.GTDialogType.DEFAULT, activity.getResources().getString(2131103118), activity.getResources().getString(2131100536));
      gtDialog.buttonListener = new FinishButtonListener(activity);
      try
      {
        gtDialog.show(((FragmentActivity)activity).getSupportFragmentManager(), "URA");
      }
      catch (Throwable t)
      {
      }
      return;
    }
    // Reached by every type without a branch above, for example plain transfers to an account,
    // which complete through the generic path.
    activity.navigateBack();
  }

  /**
   * Decides, for a link that is neither save nor back, whether the page has handled it; returning
   * true stops the WebView from loading it. Each rule needs both a matching transaction type and a
   * matching URL prefix, so the same link has no special effect on other pages.
   */
  static boolean handleCustomUrl(TransactionConfirmActivity activity, String url)
  {
    if (activity.transactionType.equals(RowTypeConstants.mtvTax) && url.startsWith("pfm://mtvkampanya"))
    {
      String path = url.substring(18);
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(Uri.parse(path));
      activity.startActivity(intent);
      return true;
    }
    if (activity.transactionType.equals(RowTypeConstants.standbyCreditApplicationCalculationNw) && url.startsWith("pfm://paymentplan"))
    {
      // On a calculation page the payment-plan PDF always uses the logged-in key. The apply page
      // below picks the key by session instead.
      PdfDocumentOpener.getInstance().requestPdf(activity, null, PdfTypeKeys.openCreditsNwPdf);
      return true;
    }
    if (activity.transactionType.equals(RowTypeConstants.standbyCreditApplyNw) && url.startsWith("pfm://paymentplan"))
    {
      // No user info means a public session, so the public PDF key is requested.
      if (SessionManager.getInstance().currentUserInfo == null)
      {
        PdfDocumentOpener.getInstance().requestPdf(activity, null, PdfTypeKeys.openCreditsNwPublicPdf);
      }
      else
      {
        PdfDocumentOpener.getInstance().requestPdf(activity, null, PdfTypeKeys.openCreditsNwPdf);
      }
      return true;
    }
    if (activity.transactionType.equals(RowTypeConstants.postponeInstallmentCash) && url.startsWith("pfm://paymentplanpcm"))
    {
      PostponeInstallmentCashDetailMobileInput postponeInstallmentCashDetailMobileInput = new PostponeInstallmentCashDetailMobileInput();
      // This branch differs from the offer branch below only in pCMType, which is M here and O
      // there. Both launch the same detail service and finish this page.
      postponeInstallmentCashDetailMobileInput.pCMType = "M";
      new AccountDetailNavigator(new WeakReference(activity)).launchServiceAndFinish("cs//crds/postponeInstallmentCash/detail", (BaseInputBean)postponeInstallmentCashDetailMobileInput, (BaseOutputBean)null);
      return true;
    }
    if (activity.transactionType.equals(RowTypeConstants.postponeInstallmentCashOffer) && url.startsWith("pfm://paymentplanpcm"))
    {
      PostponeInstallmentCashDetailMobileInput postponeInstallmentCashDetailMobileInput2 = new PostponeInstallmentCashDetailMobileInput();
      postponeInstallmentCashDetailMobileInput2.pCMType = "O";
      new AccountDetailNavigator(new WeakReference(activity)).launchServiceAndFinish("cs//crds/postponeInstallmentCash/detail", (BaseInputBean)postponeInstallmentCashDetailMobileInput2, (BaseOutputBean)null);
      return true;
    }
    // Returning false lets the WebView load the URL itself.
    return (activity.transactionType.equals(RowTypeConstants.standbyCreditApplicationCalculationNw) || activity.transactionType.equals(RowTypeConstants.standbyCreditApplyNw)) && url.startsWith("pfm://paymentplan");
  }

  /**
   * Shown when the user goes back from certain credit application and KMH pages, and the choice
   * goes to TransactionConfirmHomePageWarningListener. The dialog is skipped while the activity is
   * stopped, and any error from show is swallowed. In either case the back link has already been
   * reported as handled, so nothing visible happens.
   */
  static void showHomePageWarningDialog(TransactionConfirmActivity activity)
  {
    GTDialog gtDialog = GTDialog.newInstanceWithButtons(activity.getResources().getString(2131105686), activity.getResources().getString(2131101009), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, activity.getResources().getString(2131105721), activity.getResources().getString(2131103004));
    gtDialog.buttonListener = new TransactionConfirmHomePageWarningListener(activity, gtDialog);
    if (activity.activityStatus != ActivityStatus.STOPPED)
    {
      try
      {
        gtDialog.show(((FragmentActivity)activity).getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_3_HOME_PAGE_WARN_DIALOG");
      }
      catch (Throwable t)
      {
      }
    }
  }

  @Override
  public final String getDefaultTitle()
  {
    return title;
  }

  @Override
  public final boolean requiresSession()
  {
    return true;
  }

  @Override
  public final String getCustomTitle()
  {
    // Appends a fixed resource suffix to the last screen name that AnalyticsTracker recorded,
    // separated by one space; for example, Transfers becomes Transfers followed by that suffix.
    // When nothing has been recorded, it returns null.
    return !TextUtils.isEmpty(AnalyticsTracker.lastTrackedScreen) ? AnalyticsTracker.lastTrackedScreen + " " + getResources().getString(2131104142) : null;
  }

  @Override
  public void applySavedData(BaseOutputBean output, BaseOutputBean arg)
  {
    // output must be a BaseTransactionConfirmOutput and arg a non-null TransactionTypeArg (the
    // file lists of cash management hand a plain one), or the casts and field reads here throw.
    BaseTransactionConfirmOutput baseTransactionConfirmOutput = (BaseTransactionConfirmOutput)output;
    htmlContent = baseTransactionConfirmOutput.content;
    transactionType = ((TransactionTypeArg)arg).transactionType;
    // The return URL and the arg are kept for navigateBack, which hands both back to
    // completeTransaction.
    returnUrl = ((TransactionTypeArg)arg).activityNavigationUrltoReturn;
    transactionArg = arg;
    // The chain stops at the first class that matches, so at most one type-specific field is set
    // per call. Fields the chain does not reach keep whatever values they already had.
    if (output instanceof PayrollApprovalConfirmMobileOutput)
    {
      payrollOutput = (PayrollApprovalConfirmMobileOutput)output;
    }
    else if (output instanceof MoneytransfersEftApprovalConfirmMobileOutput)
    {
      eftOutput = (MoneytransfersEftApprovalConfirmMobileOutput)output;
    }
    else if (output instanceof CorporateRecordApprovalConfirmMobileOutput)
    {
      approvalOutput = (CorporateRecordApprovalConfirmMobileOutput)output;
    }
    else if (output instanceof LimitIncreaseApprovalOutput)
    {
      limitIncreaseOutput = (LimitIncreaseApprovalOutput)output;
    }
    else if (output instanceof KmhApplicationConfirmMobileOutput)
    {
      kmhOutput = (KmhApplicationConfirmMobileOutput)output;
    }
    else if (output instanceof StandbyCreditCalculationConfirmNwMobileOutput)
    {
      calculationOutput = (StandbyCreditCalculationConfirmNwMobileOutput)output;
    }
    else if (output instanceof StandbyCreditRenewalConfirmNwMobileOutput)
    {
      renewalOutput = (StandbyCreditRenewalConfirmNwMobileOutput)output;
    }
    else if (output instanceof StandbyCreditApply3NwMobileOutput)
    {
      apply3Output = (StandbyCreditApply3NwMobileOutput)output;
    }
    // Member corporation data arrives on the arg rather than on the output, and only through the
    // TransactionTypeArgWithData subtype.
    if (arg instanceof TransactionTypeArgWithData && ((TransactionTypeArgWithData)arg).data != null && ((TransactionTypeArgWithData)arg).data instanceof MemberCorporationListOutput)
    {
      memberCorporationListOutput = (MemberCorporationListOutput)((TransactionTypeArgWithData)arg).data;
    }
  }

  @Override
  public final void initFromBundle(Bundle bundle)
  {
    // The orientation comes from an integer resource. The header back button is on by default, and
    // a few credit and KMH types turn it off below.
    ScreenUtils.setScreenOrientation(this, getResources().getInteger(2131427333));
    headerBackButtonEnabled = true;
    // One branch per type sets the title, and several types share a resource. A type with no
    // branch here, such as taxImeiOffline or digitalGifting, gets the fallback title at the end,
    // but only if title is still empty.
    if (transactionType.equals(RowTypeConstants.exchangeBuy))
    {
      title = getResources().getString(2131102105);
    }
    else if (transactionType.equals(RowTypeConstants.exchangeBuyGold))
    {
      title = getResources().getString(2131102248);
    }
    else if (transactionType.equals(RowTypeConstants.exchangeSell))
    {
      title = getResources().getString(2131102107);
    }
    else if (transactionType.equals(RowTypeConstants.exchangeSellGold))
    {
      title = getResources().getString(2131102250);
    }
    else if (transactionType.equals(RowTypeConstants.arbitrage))
    {
      title = getResources().getString(2131100346);
    }
    else if (transactionType.equals(RowTypeConstants.moneyTransferToPhone))
    {
      title = getResources().getString(2131100184);
    }
    else if (transactionType.equals(RowTypeConstants.moneyRequestFromPhone))
    {
      title = getResources().getString(2131100174);
    }
    else if (transactionType.equals(RowTypeConstants.moneyRequestMobileHistoryConfirm))
    {
      title = getResources().getString(2131100096);
    }
    else if (transactionType.equals(RowTypeConstants.moneyRequestSendMoneyHistoryCancelConfirm))
    {
      title = getResources().getString(2131100095);
    }
    else if (transactionType.equals(RowTypeConstants.moneyRequestMobileHistoryCancelConfirm))
    {
      title = getResources().getString(2131100185);
    }
    else if (transactionType.equals(RowTypeConstants.moneyTransferRecordTransfer))
    {
      title = getResources().getString(2131100164);
    }
    else if (transactionType.equals(RowTypeConstants.moneyTransferToAccount))
    {
      title = getResources().getString(2131099947);
    }
    else if (transactionType.equals(RowTypeConstants.moneyTransferBetweenMyAccounts))
    {
      title = getResources().getString(2131102429);
    }
    else if (transactionType.equals(RowTypeConstants.quickMoneyTransfer))
    {
      title = getResources().getString(2131100161);
    }
    else if (transactionType.equals(RowTypeConstants.salaryPaymentTransfer))
    {
      title = getResources().getString(2131099956);
    }
    else if (transactionType.equals(RowTypeConstants.salaryPaymentNewRecord))
    {
      title = getResources().getString(2131099955);
    }
    else if (transactionType.equals(RowTypeConstants.cardDebtPayment))
    {
      title = getResources().getString(2131099971);
    }
    else if (transactionType.equals(RowTypeConstants.eftToAccount))
    {
      title = getResources().getString(2131099946);
    }
    else if (transactionType.equals(RowTypeConstants.gameOfChance))
    {
      title = getResources().getString(2131100034);
    }
    else if (transactionType.equals(RowTypeConstants.topUp))
    {
      title = getResources().getString(2131100268);
    }
    else if (transactionType.equals(RowTypeConstants.billPayment))
    {
      title = getResources().getString(2131099887);
    }
    else if (transactionType.equals(RowTypeConstants.billAddContract))
    {
      title = getResources().getString(2131100166);
    }
    else if (transactionType.equals(RowTypeConstants.billDeleteContract))
    {
      title = getResources().getString(2131100167);
    }
    else if (transactionType.equals(RowTypeConstants.billUpdateContract))
    {
      title = getResources().getString(2131100173);
    }
    else if (transactionType.equals(RowTypeConstants.virtualCardMoneyTransfer))
    {
      title = getResources().getString(2131100274);
    }
    else if (transactionType.equals(RowTypeConstants.vCardLimitUpdate))
    {
      title = getResources().getString(2131100273);
    }
    else if (transactionType.equals(RowTypeConstants.recordedBillPayment))
    {
      title = getResources().getString(2131099887);
    }
    else if (transactionType.equals(RowTypeConstants.mtvTax))
    {
      title = getResources().getString(2131102902);
      // MTV is the only type that loads data in this method rather than in applySavedData, reading
      // both values from SessionStore. onSaveClicked casts confirmOutput without checking it, so
      // the stored value must be an MTVConfirmMobileOutput.
      confirmOutput = SessionStore.get("CONFIRM_OUTPUT");
      paymentToolOutput = SessionStore.get("PAYMENT_TOOL");
    }
    else if (transactionType.equals(RowTypeConstants.taxOffline) || transactionType.equals(RowTypeConstants.taxOnline))
    {
      title = getResources().getString(2131105400);
    }
    else if (transactionType.equals(RowTypeConstants.paymentTaxOfflineIncomeTax) || transactionType.equals(RowTypeConstants.paymentTaxOnlineIncomeTax))
    {
      title = getResources().getString(2131100264);
    }
    else if (transactionType.equals(RowTypeConstants.paymentTaxOfflineCreditDebt) || transactionType.equals(RowTypeConstants.paymentTaxOnlineCreditDebt))
    {
      title = getResources().getString(2131100262);
    }
    else if (transactionType.equals(RowTypeConstants.paymentTaxOfflineFeeCredit) || transactionType.equals(RowTypeConstants.paymentTaxOnlineFeeCredit))
    {
      title = getResources().getString(2131100263);
    }
    else if (transactionType.equals(RowTypeConstants.paymentCustomsFirstApply))
    {
      title = getResources().getString(2131099992);
    }
    else if (transactionType.equals(RowTypeConstants.paymentCustomsQueryResult))
    {
      title = getResources().getString(2131099992);
    }
    else if (transactionType.equals(RowTypeConstants.cashAdvance))
    {
      title = getResources().getString(2131100721);
    }
    else if (transactionType.equals(RowTypeConstants.cashAdvanceInstallment))
    {
      title = getResources().getString(2131100714);
    }
    else if (transactionType.equals(RowTypeConstants.moneyTransferViaName))
    {
      title = getResources().getString(2131100107);
    }
    else if (transactionType.equals(RowTypeConstants.fundBuy))
    {
      title = getResources().getString(2131102166);
    }
    else if (transactionType.equals(RowTypeConstants.fundSell))
    {
      title = getResources().getString(2131102175);
    }
    else if (transactionType.equals(RowTypeConstants.stockBuy))
    {
      title = getResources().getString(2131100240);
    }
    else if (transactionType.equals(RowTypeConstants.stockSell))
    {
      title = getResources().getString(2131100244);
    }
    else if (transactionType.equals(RowTypeConstants.stockBuyNw))
    {
      title = getResources().getString(2131100240);
    }
    else if (transactionType.equals(RowTypeConstants.stockSellNw))
    {
      title = getResources().getString(2131100244);
    }
    else if (transactionType.equals(RowTypeConstants.stockBuyNsdq))
    {
      title = getResources().getString(2131100240);
    }
    else if (transactionType.equals(RowTypeConstants.stockSellNsdq))
    {
      title = getResources().getString(2131100244);
    }
    else if (transactionType.equals(RowTypeConstants.investmentStocksOrderEdit))
    {
      title = getResources().getString(2131100238);
    }
    else if (transactionType.equals(RowTypeConstants.investmentStocksOrderEditNw))
    {
      title = getResources().getString(2131100238);
    }
    else if (transactionType.equals(RowTypeConstants.investmentStocksOrderEditNsdq))
    {
      title = getResources().getString(2131100238);
    }
    else if (transactionType.equals(RowTypeConstants.investmentStocksOrderCancel))
    {
      title = getResources().getString(2131100235);
    }
    else if (transactionType.equals(RowTypeConstants.investmentStocksOrderCancelNw))
    {
      title = getResources().getString(2131100235);
    }
    else if (transactionType.equals(RowTypeConstants.investmentStocksOrderCancelNsdq))
    {
      title = getResources().getString(2131100235);
    }
    else if (transactionType.equals(RowTypeConstants.currentAccountOpen))
    {
      title = getResources().getString(2131099990);
    }
    else if (transactionType.equals(RowTypeConstants.etimeDepositOpeningAccount))
    {
      title = getResources().getString(2131100029);
    }
    else if (transactionType.equals(RowTypeConstants.etimeDepositPullMoney))
    {
      title = getResources().getString(2131100026);
    }
    else if (transactionType.equals(RowTypeConstants.etimeDepositInvestMoney))
    {
      title = getResources().getString(2131100019);
    }
    else if (transactionType.equals(RowTypeConstants.etimeDepositCloseAccount))
    {
      title = getResources().getString(2131100016);
    }
    else if (transactionType.equals(RowTypeConstants.quickCreditApplication))
    {
      title = getResources().getString(2131100158);
    }
    else if (transactionType.equals(RowTypeConstants.standbyCreditApplication))
    {
      title = getResources().getString(2131100213);
    }
    else if (transactionType.equals(RowTypeConstants.standbyCreditApplicationAmountAndCredit))
    {
      title = getResources().getString(2131100219);
      // The amount-and-credit step also blocks back in isBackNavigationBlocked, so users can leave
      // it neither by the header nor by the page's back link.
      headerBackButtonEnabled = false;
    }
    else if (transactionType.equals(RowTypeConstants.standbyCreditApplicationNw))
    {
      // apply3Output has to have been stored by applySavedData for this type; its smeCustomer flag
      // chooses between two titles.
      if (apply3Output.smeCustomer)
      {
        title = getResources().getString(2131100211);
      }
      else
      {
        title = getResources().getString(2131100210);
      }
      headerBackButtonEnabled = false;
    }
    else if (transactionType.equals(RowTypeConstants.standbyCreditApplicationCalculationNw))
    {
      title = getResources().getString(2131100228);
    }
    else if (transactionType.equals(RowTypeConstants.standbyCreditApplyNw))
    {
      title = getResources().getString(2131100228);
    }
    else if (transactionType.equals(RowTypeConstants.standbyCreditApplicationRenewalNw))
    {
      title = getResources().getString(2131100228);
    }
    else if (transactionType.equals(RowTypeConstants.tpcOnline))
    {
      title = getResources().getString(2131105526);
    }
    else if (transactionType.equals(RowTypeConstants.tpcOffline))
    {
      title = getResources().getString(2131105526);
    }
    else if (transactionType.equals(RowTypeConstants.hgsPayment))
    {
      title = getResources().getString(2131105447);
    }
    else if (transactionType.equals(RowTypeConstants.hgsUpdate))
    {
      title = getResources().getString(2131105448);
    }
    else if (transactionType.equals(RowTypeConstants.hgsApply))
    {
      title = getResources().getString(2131105446);
    }
    else if (transactionType.equals(RowTypeConstants.sgkNewRecord))
    {
      title = getResources().getString(2131100190);
    }
    else if (transactionType.equals(RowTypeConstants.sgkRecordChange))
    {
      title = getResources().getString(2131100197);
    }
    else if (transactionType.equals(RowTypeConstants.sgkRecordCancel))
    {
      title = getResources().getString(2131100195);
    }
    else if (transactionType.equals(RowTypeConstants.sgkPayment))
    {
      title = getResources().getString(2131100192);
    }
    else if (transactionType.equals(RowTypeConstants.creditAccountPayInstallment))
    {
      title = getResources().getString(2131101160);
    }
    else if (transactionType.equals(RowTypeConstants.creditAccountPayInstallmentNw))
    {
      title = getResources().getString(2131101160);
    }
    else if (transactionType.equals(RowTypeConstants.profileMailUpdate))
    {
      title = getResources().getString(2131100077);
    }
    else if (transactionType.equals(RowTypeConstants.profileMailDelete))
    {
      title = getResources().getString(2131100071);
    }
    else if (transactionType.equals(RowTypeConstants.profileMailAdd) || transactionType.equals(RowTypeConstants.profileMailAddFromOtherTrans))
    {
      title = getResources().getString(2131100074);
    }
    else if (transactionType.equals(RowTypeConstants.profilePhoneUpdate))
    {
      title = getResources().getString(2131100141);
    }
    else if (transactionType.equals(RowTypeConstants.profilePhoneDelete))
    {
      title = getResources().getString(2131100135);
    }
    else if (transactionType.equals(RowTypeConstants.profilePhoneAdd) || transactionType.equals(RowTypeConstants.profilePhoneAddFromOtherTrans))
    {
      title = getResources().getString(2131100138);
    }
    else if (transactionType.equals(RowTypeConstants.profileAddressUpdate))
    {
      title = getResources().getString(2131099877);
    }
    else if (transactionType.equals(RowTypeConstants.profileAddressDelete))
    {
      title = getResources().getString(2131099871);
    }
    else if (transactionType.equals(RowTypeConstants.profileAddressAdd) || transactionType.equals(RowTypeConstants.profileAddressAddFromOtherTrans))
    {
      title = getResources().getString(2131099874);
    }
    else if (transactionType.equals(RowTypeConstants.corporateMoneyTransfersRecordCancellation))
    {
      title = getResources().getString(2131102872);
    }
    else if (transactionType.equals(RowTypeConstants.corporateMoneyTransfersApprovalCancellation))
    {
      title = getResources().getString(2131102869);
    }
    else if (transactionType.equals(RowTypeConstants.corporateMoneyTransfersApproval))
    {
      title = getResources().getString(2131102870);
    }
    else if (transactionType.equals(RowTypeConstants.corporateApprovalsCmSfsMassApproval))
    {
      title = getResources().getString(2131099880);
    }
    else if (transactionType.equals(RowTypeConstants.corporateCashManagementDtsQuickApproval))
    {
      title = getResources().getString(2131100943);
    }
    else if (transactionType.equals(RowTypeConstants.corporateApprovalsCmTfsMassApproval))
    {
      title = getResources().getString(2131099880);
    }
    else if (transactionType.equals(RowTypeConstants.corporateApprovalsCmTfsRecordApproval))
    {
      title = getResources().getString(2131099880);
    }
    else if (transactionType.equals(RowTypeConstants.corporateApprovalsCmSfsRecordApproval))
    {
      title = getResources().getString(2131099880);
    }
    else if (transactionType.equals(RowTypeConstants.eftFileApproval))
    {
      title = getResources().getString(2131104271);
    }
    else if (transactionType.equals(RowTypeConstants.corporateApprovalFile))
    {
      title = getResources().getString(2131104271);
    }
    else if (transactionType.equals(RowTypeConstants.corporateCashManagementPayrollQuickApproval))
    {
      title = getResources().getString(2131100943);
    }
    else if (transactionType.equals(RowTypeConstants.eftRecordApproval))
    {
      title = getResources().getString(2131100861);
    }
    else if (transactionType.equals(RowTypeConstants.corporateApprovalRecord))
    {
      title = getResources().getString(2131100861);
    }
    else if (transactionType.equals(RowTypeConstants.corporateOperationConfirm))
    {
      title = getResources().getString(2131099926);
    }
    else if (transactionType.equals(RowTypeConstants.corporateOperationUpdate))
    {
      title = getResources().getString(2131100835);
    }
    else if (transactionType.equals(RowTypeConstants.corporateOperationCancel))
    {
      title = getResources().getString(2131100831);
    }
    else if (transactionType.equals(RowTypeConstants.corporateOperationCancelAll))
    {
      title = getResources().getString(2131100831);
    }
    else if (transactionType.equals(RowTypeConstants.debitCardAddAccount))
    {
      title = getResources().getString(2131101055);
    }
    else if (transactionType.equals(RowTypeConstants.debitCardRemoveAccount))
    {
      title = getResources().getString(2131101056);
    }
    else if (transactionType.equals(RowTypeConstants.creditCardRewardTransfer))
    {
      title = getResources().getString(2131099906);
    }
    else if (transactionType.equals(RowTypeConstants.quickMoneyTransferCancelRecord) || transactionType.equals(RowTypeConstants.quickMoneyTransferToNameCancelRecord) || transactionType.equals(RowTypeConstants.quickEftToAccountCancelRecord) || transactionType.equals(RowTypeConstants.quickEftToNameCancelRecord))
    {
      title = getResources().getString(2131104641);
    }
    else if (transactionType.equals(RowTypeConstants.quickMtrToAccountUpdateConfirmRecord) || transactionType.equals(RowTypeConstants.quickMtrToNameUpdateConfirmRecord) || transactionType.equals(RowTypeConstants.quickEftToAccountUpdateConfirmRecord) || transactionType.equals(RowTypeConstants.quickEftToNameUpdateConfirmRecord))
    {
      title = getResources().getString(2131100156);
    }
    else if (transactionType.equals(RowTypeConstants.quickMtrToAccountNewRecordConfirm) || transactionType.equals(RowTypeConstants.quickMtrToNameNewRecordConfirm) || transactionType.equals(RowTypeConstants.quickEftToAccountNewRecordConfirm) || transactionType.equals(RowTypeConstants.quickEftToNameNewRecordConfirm))
    {
      title = getResources().getString(2131100154);
    }
    else if (transactionType.equals(RowTypeConstants.cardStatementDefine))
    {
      title = getResources().getString(2131099904);
    }
    else if (transactionType.equals(RowTypeConstants.cardStatementCancel))
    {
      title = getResources().getString(2131099903);
    }
    else if (transactionType.equals(RowTypeConstants.moneyTransferOrdersCancelConfirm) || transactionType.equals(RowTypeConstants.eftOrdersCancelConfirm))
    {
      title = getResources().getString(2131100100);
    }
    else if (transactionType.equals(RowTypeConstants.moneyTransferOrderUpdate))
    {
      title = getResources().getString(2131100101);
    }
    else if (transactionType.equals(RowTypeConstants.eftOrdersUpdateConfirm))
    {
      title = getResources().getString(2131100101);
    }
    else if (transactionType.equals(RowTypeConstants.selfNotePayment))
    {
      title = getResources().getString(2131100109);
    }
    else if (transactionType.equals(RowTypeConstants.creditCardPaymentInformationUpdate))
    {
      title = getResources().getString(2131101123);
    }
    else if (transactionType.equals(RowTypeConstants.paymentOgs))
    {
      title = getResources().getString(2131100115);
    }
    else if (transactionType.equals(RowTypeConstants.applyOgs))
    {
      title = getResources().getString(2131100113);
    }
    else if (transactionType.equals(RowTypeConstants.updateOgs))
    {
      title = getResources().getString(2131100116);
    }
    else if (transactionType.equals(RowTypeConstants.additionalConfirmDefine))
    {
      title = getResources().getString(2131101329);
    }
    else if (transactionType.equals(RowTypeConstants.itunesCode))
    {
      title = getResources().getString(2131100053);
    }
    else if (transactionType.equals(RowTypeConstants.postponeTransaction))
    {
      title = getResources().getString(2131100146);
    }
    else if (transactionType.equals(RowTypeConstants.postponeStatement))
    {
      title = getResources().getString(2131100145);
    }
    else if (transactionType.equals(RowTypeConstants.postponeStatementOffer))
    {
      title = getResources().getString(2131100145);
    }
    else if (transactionType.equals(RowTypeConstants.postponeStatementCancel))
    {
      title = getResources().getString(2131100145);
    }
    else if (transactionType.equals(RowTypeConstants.postponeInstallmentCash))
    {
      title = getResources().getString(2131100144);
    }
    else if (transactionType.equals(RowTypeConstants.conformityTest))
    {
      title = getResources().getString(2131102376);
    }
    else if (transactionType.equals(RowTypeConstants.conformityTestCancel))
    {
      title = getResources().getString(2131102376);
    }
    else if (transactionType.equals(RowTypeConstants.creditUtilization))
    {
      title = getResources().getString(2131099972);
    }
    else if (transactionType.equals(RowTypeConstants.creditUtilizationCancel))
    {
      title = getResources().getString(2131099974);
    }
    else if (transactionType.equals(RowTypeConstants.creditUtilizationNw))
    {
      title = getResources().getString(2131099973);
    }
    else if (transactionType.equals(RowTypeConstants.creditUtilizationCancelNw))
    {
      title = getResources().getString(2131099975);
    }
    else if (transactionType.equals(RowTypeConstants.kmhUtilization))
    {
      // kmhUtilization, kmhAccountClose and kmhChange pick an SME title from the session user, so
      // they need user info to be present.
      if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer)
      {
        title = getResources().getString(2131100066);
      }
      else
      {
        title = getResources().getString(2131100063);
      }
    }
    else if (transactionType.equals(RowTypeConstants.standbyCreditChangeNw))
    {
      title = getResources().getString(2131100229);
    }
    else if (transactionType.equals(RowTypeConstants.standbyCreditCloseNw))
    {
      title = getResources().getString(2131100230);
    }
    else if (transactionType.equals(RowTypeConstants.standbyCreditRetractNw))
    {
      title = getResources().getString(2131100233);
    }
    else if (transactionType.equals(RowTypeConstants.corporateCashManagementDtsRecordApproval))
    {
      title = getResources().getString(2131100943);
    }
    else if (transactionType.equals(RowTypeConstants.publicMakingAppointment))
    {
      title = getResources().getString(2131100081);
    }
    else if (transactionType.equals(RowTypeConstants.publicTakeTicket))
    {
      title = getResources().getString(2131100482);
    }
    else if (transactionType.equals(RowTypeConstants.moneyTransferSwiftSendMoney))
    {
      title = getResources().getString(2131100250);
    }
    else if (transactionType.equals(RowTypeConstants.moneyTransferSwiftCashPaymentForImport))
    {
      title = getResources().getString(2131100249);
    }
    else if (transactionType.equals(RowTypeConstants.moneyTransferSwiftAgainstGoodsForImport))
    {
      title = getResources().getString(2131100248);
    }
    else if (transactionType.equals(RowTypeConstants.publicCancelAppointment))
    {
      title = getResources().getString(2131099945);
    }
    else if (transactionType.equals(RowTypeConstants.limitIncreaseConfirm))
    {
      title = getResources().getString(2131099905);
    }
    else if (transactionType.equals(RowTypeConstants.limitIncreaseVariant))
    {
      title = getResources().getString(2131099905);
    }
    else if (transactionType.equals(RowTypeConstants.kmhRetract))
    {
      title = getResources().getString(2131100118);
    }
    else if (transactionType.equals(RowTypeConstants.kmhAccountClose))
    {
      if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer)
      {
        title = getResources().getString(2131100061);
      }
      else
      {
        title = getResources().getString(2131100060);
      }
    }
    else if (transactionType.equals(RowTypeConstants.kmhChange))
    {
      if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer)
      {
        title = getResources().getString(2131100059);
      }
      else
      {
        title = getResources().getString(2131100058);
      }
    }
    else if (transactionType.equals(RowTypeConstants.kmhApplication) || transactionType.equals(RowTypeConstants.kmhLimitIncrease))
    {
      // limitIncrease is checked before txtChangeRequired, so it wins when both are set. For
      // example, limitIncrease false and txtChangeRequired true selects the second title.
      if (kmhOutput.limitIncrease)
      {
        title = getResources().getString(2131100062);
      }
      else if (kmhOutput.txtChangeRequired)
      {
        title = getResources().getString(2131100056);
      }
      else
      {
        title = getResources().getString(2131100055);
      }
      // With the header back button off, KMH pages can still be left through the page's back link,
      // which shows the home-page warning instead.
      headerBackButtonEnabled = false;
    }
    else if (transactionType.equals(RowTypeConstants.savingInsuranceSaveOfferConfirm))
    {
      title = getResources().getString(2131100181);
    }
    else if (transactionType.equals(RowTypeConstants.savingInsuranceEntryConfirm))
    {
      title = getResources().getString(2131100181);
    }
    else if (transactionType.equals(RowTypeConstants.blockageRemovalConfirm))
    {
      title = getResources().getString(2131100085);
    }
    else if (transactionType.equals(RowTypeConstants.travelHealthInsuranceConfirm))
    {
      title = getResources().getString(2131100271);
    }
    else if (transactionType.equals(RowTypeConstants.additionalInstallment))
    {
      title = getResources().getString(2131099869);
    }
    else if (transactionType.equals(RowTypeConstants.fatcaDeleteTaxInfoConfirm))
    {
      title = getResources().getString(2131102049);
    }
    else if (TextUtils.isEmpty(title))
    {
      title = getResources().getString(2131100943);
    }
    // The base call comes after title and headerBackButtonEnabled are set, so anything it does
    // with them sees the chosen values.
    super.initFromBundle(bundle);
  }

  @Override
  protected final void onLayoutReady(Bundle bundle)
  {
    super.onLayoutReady(bundle);
    // Types that have no how-to page lose their toolbar menu items. The check uses the same
    // mapping that getHowToType returns.
    if (HowToType.HowToTypeNone == resolveHowToType())
    {
      hideToolbarMenuItems();
    }
  }

  @Override
  public View createContentView()
  {
    LinearLayout linearLayout = new LinearLayout(this);
    View.inflate(this, R.layout.transaction_web_view_confirm_layout, linearLayout);
    // Stores the caller page name in SessionStore under CALLER_PAGE_NAME each time the view is
    // built, for later screens to read.
    SessionStore.put("CALLER_PAGE_NAME", callerPageName);
    WebView webView = (WebView)linearLayout.findViewById(R.id.transaction_confirm_view);
    // This applies only to tablets on API 16, the range from JELLY_BEAN up to but not including
    // JELLY_BEAN_MR1, which get a different layer type for the WebView.
    if (GBApplication.isTablet() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
    {
      webView.setLayerType(1, null);
    }
    // Points the page's stylesheet reference at a local asset, the tablet-specific one on tablets.
    // String.replace makes a single pass, so the tablet path, which itself contains the old name,
    // is not rewritten a second time.
    if (GBApplication.isTablet())
    {
      htmlContent = htmlContent.replace("GarantiMobile.css", "file:///android_asset/TabletGarantiMobile.css");
    }
    else
    {
      htmlContent = htmlContent.replace("GarantiMobile.css", "file:///android_asset/GarantiMobile.css");
    }
    htmlContent = htmlContent.replace("GarantiMobile.js", "file:///android_asset/GarantiMobile.js");
    // The asset base URL makes any remaining relative references in the page resolve to bundled
    // assets. No history URL is set.
    webView.loadDataWithBaseURL("file:///android_asset/", htmlContent, "text/html", "utf-8", null);
    webView.getSettings().setJavaScriptEnabled(true);
    // A fixed text zoom of 100 keeps the page from scaling with the system font size.
    webView.getSettings().setTextZoom(100);
    webView.setWebViewClient(new WebViewClient()
    {
      @Override
      public final boolean shouldOverrideUrlLoading(WebView webView, String s)
      {
        if (s != null)
        {
          try
          {
            String host = Uri.parse(s).getHost();
            // A URL without a host falls through to false. Any exception, including one thrown by
            // the save or back handling, also returns false.
            if (null != host)
            {
              if (host.equals("save"))
              {
                // Once save handling has run, the method returns true no matter what that handling
                // started.
                TransactionConfirmActivity.onSaveClicked(TransactionConfirmActivity.this);
              }
              else
              {
                if (!host.startsWith("back"))
                {
                  // Hosts that are neither save nor start with back go to handleCustomUrl, and its
                  // answer is returned unchanged.
                  return TransactionConfirmActivity.handleCustomUrl(TransactionConfirmActivity.this, s);
                }
                // The back rules below run in order and the first match wins. For the standby
                // confirm type, back sends N through sendNbsmAnswer instead of leaving the page.
                if (TransactionConfirmActivity.this.transactionType.equals(RowTypeConstants.standbyCreditConfirmNw))
                {
                  CreditApplicationNwHelper.sendNbsmAnswer(TransactionConfirmActivity.this, "N");
                  return true;
                }
                if (TransactionConfirmActivity.this.transactionType.equals(RowTypeConstants.standbyCreditApplicationNw))
                {
                  TransactionConfirmActivity.showHomePageWarningDialog(TransactionConfirmActivity.this);
                  return true;
                }
                // isBackNavigationBlocked can start navigation itself, as it does for itunesCode,
                // before the back link is reported as handled.
                if (TransactionConfirmActivity.this.isBackNavigationBlocked())
                {
                  return true;
                }
                // Every back that gets this far writes the cash-advance flag, true only for the
                // installment type. A true value left by an earlier page is therefore overwritten
                // by any later back.
                if (TransactionConfirmActivity.this.transactionType.equals(RowTypeConstants.cashAdvanceInstallment))
                {
                  SessionStore.put("BACK_FOR_CASH_ADVANCE", Boolean.valueOf(true));
                }
                else
                {
                  SessionStore.put("BACK_FOR_CASH_ADVANCE", Boolean.valueOf(false));
                }
                // standbyCreditApplication is checked after the flag is written, so its warning
                // dialog still leaves the flag false.
                if (TransactionConfirmActivity.this.transactionType.equals(RowTypeConstants.standbyCreditApplication))
                {
                  TransactionConfirmActivity.showHomePageWarningDialog(TransactionConfirmActivity.this);
                  return true;
                }
                if (TransactionConfirmActivity.this.transactionType.equals(RowTypeConstants.standbyCreditApplicationRenewalNw))
                {
                  // A renewal's back link submits W, while its save submits D. Both go through the
                  // same service, and the page stays open until that service responds.
                  TransactionConfirmActivity.this.submitStandbyCreditOperation("W");
                  return true;
                }
                if (TransactionConfirmActivity.this.transactionType.equals(RowTypeConstants.kmhApplication) || TransactionConfirmActivity.this.transactionType.equals(RowTypeConstants.kmhLimitIncrease))
                {
                  TransactionConfirmActivity.showHomePageWarningDialog(TransactionConfirmActivity.this);
                  return true;
                }
                // Types without special back handling close the page with RESULT_OK, so the caller
                // sees a normal result even though the transaction was not saved.
                TransactionConfirmActivity.this.setResult(RESULT_OK);
                TransactionConfirmActivity.this.finish();
              }
              return true;
            }
          }
          catch (Exception ex)
          {
            return false;
          }
        }
        return false;
      }

      @Override
      public final void onPageFinished(WebView webView, String s)
      {
        super.onPageFinished(webView, s);
        // Closes the progress dialog that onPageStarted opened.
        TransactionConfirmActivity.this.dismissProgressDialog();
      }

      @Override
      public final void onPageStarted(WebView webView, String s, Bitmap bitmap)
      {
        super.onPageStarted(webView, s, bitmap);
        TransactionConfirmActivity.this.showProgressDialog();
      }

      @Override
      public final void onReceivedError(WebView webView, int n, String s, String s2)
      {
        // A load error shows only a short toast and leaves the current page in place.
        Toast.makeText(TransactionConfirmActivity.this, TransactionConfirmActivity.this.getResources().getString(2131101573), Toast.LENGTH_SHORT).show();
      }
    });
    webView.setOnLongClickListener(new View.OnLongClickListener()
    {
      @Override
      public final boolean onLongClick(View view)
      {
        // Consuming every long click keeps the WebView's default long-press handling, such as text
        // selection, from starting.
        return true;
      }
    });
    return linearLayout;
  }

  @Override
  protected final boolean isBackNavigationBlocked()
  {
    // Returns true when back is handled or not allowed. For itunesCode it first opens that type's
    // entry service, so calling this method has a side effect for that type.
    if (transactionType.equals(RowTypeConstants.itunesCode))
    {
      AccountDetailNavigator transactionLauncher;
      (transactionLauncher = new AccountDetailNavigator(new WeakReference(this))).intentFlags = 603979776;
      transactionLauncher.launchServiceOrNavigate("cs//pymnt/itunescode/entry", null, false);
      return true;
    }
    // The amount-and-credit type and both standby confirm types simply block back without any
    // other action.
    if (transactionType.equals(RowTypeConstants.standbyCreditApplicationAmountAndCredit))
    {
      return true;
    }
    if (transactionType.equals(RowTypeConstants.standbyCreditConfirmNw))
    {
      return true;
    }
    if (transactionType.equals(RowTypeConstants.standbyCreditApplicationNw))
    {
      return true;
    }
    return false;
  }

  final void navigateBack()
  {
    // Completes the current type through AccountDetailNavigator with the stored returnUrl and arg,
    // sending no input bean. Because it reads transactionType at call time, any SME swap made in
    // onSaveClicked is already applied.
    new AccountDetailNavigator(new WeakReference(this)).completeTransaction(null, transactionType, null, returnUrl, false, transactionArg);
  }

  private void showIbanPopup(String s)
  {
    // A confirm dialog whose message is the output's confirmationText; its title and both button
    // labels come from resources.
    GTDialog instanceWithButtons = GTDialog.newInstanceWithButtons(getResources().getString(2131104270), s, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.CONFIRM_DIALOG, getResources().getString(2131104269), getResources().getString(2131104268));
    instanceWithButtons.buttonListener = new GTDialog.ButtonListener()
    {
      @Override
      public final void onButtonClick(int n)
      {
        // Only button code -1 completes the transaction; any other code leaves the page as it is.
        if (-1 == n)
        {
          TransactionConfirmActivity.this.navigateBack();
        }
      }
    };
    // The dialog is skipped while the activity is stopped, and failures in show are swallowed. In
    // either case the transaction is not completed from here.
    if (this.activityStatus != ActivityStatus.STOPPED)
    {
      try
      {
        instanceWithButtons.show(((FragmentActivity)this).getSupportFragmentManager(), "IBAN_POPUP");
      }
      catch (Throwable t)
      {
      }
    }
  }

  /**
   * Sends the renewal decision together with the credit amount and due date copied from
   * renewalOutput, which applySavedData must have set for this type. operationType is D when
   * called from save and W when called from back.
   */
  private void submitStandbyCreditOperation(String stringExtra)
  {
    StandbyCreditDomesticBorrowingsNwMobileInput standbyCreditDomesticBorrowingsNwMobileInput = new StandbyCreditDomesticBorrowingsNwMobileInput();
    standbyCreditDomesticBorrowingsNwMobileInput.operationType = stringExtra;
    standbyCreditDomesticBorrowingsNwMobileInput.creditAmount = renewalOutput.creditAmount;
    standbyCreditDomesticBorrowingsNwMobileInput.creditDue = renewalOutput.creditDue;
    new AccountDetailNavigator(new WeakReference(this)).launch(standbyCreditDomesticBorrowingsNwMobileInput, new StandbyCreditDomesticBorrowingsService(), new ServiceLauncher.SuccessCallback()
    {
      @Override
      public final void onSuccess(BaseOutputBean bs)
      {
        // Reads the result as a StandbyCreditApply1NwMobileOutput. When renewalConfirm is set, a
        // second service runs with no input. Otherwise the first application page opens with this
        // output passed along.
        StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput)bs;
        if (standbyCreditApply1NwMobileOutput.renewalConfirm)
        {
          new AccountDetailNavigator(new WeakReference(TransactionConfirmActivity.this)).launch(null, new StandbyCreditApply1Mapping6(), new CreditApplyBasicResultCallback(TransactionConfirmActivity.this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
        else
        {
          new AccountDetailNavigator(new WeakReference(TransactionConfirmActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", standbyCreditApply1NwMobileOutput, false);
        }
      }
    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
  }

  @Override
  public final int getBackgroundResId()
  {
    // Returns 0, meaning no background resource id.
    return 0;
  }

  @Override
  public final int getBackgroundColor()
  {
    return -855310;
  }

  @Override
  public final IntValued getHowToType()
  {
    // Recomputed from transactionType on every call, so a type changed in onSaveClicked changes
    // the result as well.
    return resolveHowToType();
  }

  /**
   * Maps the transaction type to a help-page kind and defaults to HowToTypeNone. The first
   * matching branch wins, and types without a branch keep None, which makes onLayoutReady hide the
   * toolbar menu.
   */
  private HowToType resolveHowToType()
  {
    HowToType howToType = HowToType.HowToTypeNone;
    if (transactionType.equals(RowTypeConstants.exchangeBuy) || transactionType.equals(RowTypeConstants.exchangeBuyGold) || transactionType.equals(RowTypeConstants.exchangeSell) || transactionType.equals(RowTypeConstants.exchangeSellGold))
    {
      howToType = HowToType.HowToTypeExchangeBuySell;
    }
    else if (transactionType.equals(RowTypeConstants.arbitrage))
    {
      howToType = HowToType.HowToTypeArbitrage;
    }
    else if (transactionType.equals(RowTypeConstants.moneyTransferToPhone))
    {
      howToType = HowToType.HowToTypeCepBankSendMoney;
    }
    else if (transactionType.equals(RowTypeConstants.moneyTransferToAccount))
    {
      howToType = HowToType.HowToTypeMoneyTransferToAccount;
    }
    else if (transactionType.equals(RowTypeConstants.quickMoneyTransfer))
    {
      howToType = HowToType.HowToTypeQuickMoneyTransfer;
    }
    else if (transactionType.equals(RowTypeConstants.moneyTransferBetweenMyAccounts))
    {
      howToType = HowToType.HowToTypeTransferBetweenMyAccounts;
    }
    else if (transactionType.equals(RowTypeConstants.cardDebtPayment))
    {
      howToType = HowToType.HowToTypeCreditCardDebtPayment;
    }
    else if (transactionType.equals(RowTypeConstants.eftToAccount))
    {
      howToType = HowToType.HowToTypeEFT;
    }
    else if (transactionType.equals(RowTypeConstants.gameOfChance))
    {
      howToType = HowToType.HowToTypeGameOfChance;
    }
    else if (transactionType.equals(RowTypeConstants.topUp))
    {
      howToType = HowToType.HowToTypeTopUp;
    }
    else if (transactionType.equals(RowTypeConstants.billPayment))
    {
      howToType = HowToType.HowToTypeBillPayment;
    }
    else if (transactionType.equals(RowTypeConstants.billUpdateContract))
    {
      howToType = HowToType.HowToTypeRecordedBillUpdate;
    }
    else if (transactionType.equals(RowTypeConstants.billDeleteContract))
    {
      howToType = HowToType.HowToTypeRecordedBillCancel;
    }
    else if (transactionType.equals(RowTypeConstants.billAddContract))
    {
      howToType = HowToType.HowToTypeRecordedBillPaymentAddOrder;
    }
    else if (transactionType.equals(RowTypeConstants.vCardLimitUpdate))
    {
      howToType = HowToType.HowToTypeVirtualCardLimitChange;
    }
    else if (transactionType.equals(RowTypeConstants.virtualCardMoneyTransfer))
    {
      howToType = HowToType.HowToTypeVirtualCardMoneyTransfer;
    }
    else if (transactionType.equals(RowTypeConstants.recordedBillPayment))
    {
      howToType = HowToType.HowToTypeRecodedBillPayment;
    }
    else if (transactionType.equals(RowTypeConstants.mtvTax))
    {
      howToType = HowToType.HowToTypeMTV;
    }
    else if (transactionType.equals(RowTypeConstants.paymentCustomsFirstApply))
    {
      howToType = HowToType.HowToTypeCustomsTaxPayment;
    }
    else if (transactionType.equals(RowTypeConstants.taxOffline) || transactionType.equals(RowTypeConstants.taxOnline))
    {
      howToType = HowToType.HowToTypeTAX;
    }
    else if (transactionType.equals(RowTypeConstants.taxImeiOffline) || transactionType.equals(RowTypeConstants.taxImeiOnline))
    {
      howToType = HowToType.HowToTypeIMEITAX;
    }
    else if (transactionType.equals(RowTypeConstants.cashAdvance))
    {
      // Plain cash advance and its installment form share one help page.
      howToType = HowToType.HowToTypeCashAdvanceInstallment;
    }
    else if (transactionType.equals(RowTypeConstants.cashAdvanceInstallment))
    {
      howToType = HowToType.HowToTypeCashAdvanceInstallment;
    }
    else if (transactionType.equals(RowTypeConstants.fundBuy) || transactionType.equals(RowTypeConstants.fundSell))
    {
      howToType = HowToType.HowToTypeFundBuySell;
    }
    else if (transactionType.equals(RowTypeConstants.moneyTransferViaName))
    {
      howToType = HowToType.HowToTypeMoneyTransferToName;
    }
    else if (transactionType.equals(RowTypeConstants.stockBuy) || transactionType.equals(RowTypeConstants.stockSell))
    {
      howToType = HowToType.HowToTypeStockBuySell;
    }
    else if (transactionType.equals(RowTypeConstants.stockBuyNw) || transactionType.equals(RowTypeConstants.stockSellNw))
    {
      howToType = HowToType.HowToTypeStockBuySellNw;
    }
    else if (transactionType.equals(RowTypeConstants.stockBuyNsdq) || transactionType.equals(RowTypeConstants.stockSellNsdq))
    {
      howToType = HowToType.HowToTypeStockBuySellNasdaq;
    }
    else if (transactionType.equals(RowTypeConstants.investmentStocksOrderCancel) || transactionType.equals(RowTypeConstants.investmentStocksOrderEdit))
    {
      howToType = HowToType.HowToTypeStockOrdersTransaction;
    }
    else if (transactionType.equals(RowTypeConstants.investmentStocksOrderCancelNw) || transactionType.equals(RowTypeConstants.investmentStocksOrderEditNw))
    {
      howToType = HowToType.HowToTypeStockOrdersTransactionNw;
    }
    else if (transactionType.equals(RowTypeConstants.investmentStocksOrderCancelNsdq) || transactionType.equals(RowTypeConstants.investmentStocksOrderEditNsdq))
    {
      howToType = HowToType.HowToTypeStockOrdersTransactionNasdaq;
    }
    else if (transactionType.equals(RowTypeConstants.currentAccountOpen))
    {
      howToType = HowToType.HowToTypeCurrentAccountOpen;
    }
    else if (transactionType.equals(RowTypeConstants.etimeDepositOpeningAccount))
    {
      howToType = HowToType.HowToTypeEtimeDepositOpen;
    }
    else if (transactionType.equals(RowTypeConstants.etimeDepositInvestMoney))
    {
      howToType = HowToType.HowToTypeEtimeDepositInvestMoney;
    }
    else if (transactionType.equals(RowTypeConstants.etimeDepositCloseAccount))
    {
      howToType = HowToType.HowToTypeEtimeDepositClose;
    }
    else if (transactionType.equals(RowTypeConstants.etimeDepositPullMoney))
    {
      howToType = HowToType.HowToTypeEtimeDepositPullMoney;
    }
    else if (transactionType.equals(RowTypeConstants.quickCreditApplication))
    {
      howToType = HowToType.HowToTypeQuickCreditApplication;
    }
    else if (transactionType.equals(RowTypeConstants.standbyCreditApplication))
    {
      howToType = HowToType.HowToTypeStandbyCreditApplication;
    }
    else if (transactionType.equals(RowTypeConstants.standbyCreditApplicationAmountAndCredit))
    {
      howToType = HowToType.HowToTypeStandbyCreditApplication;
    }
    else if (transactionType.equals(RowTypeConstants.standbyCreditApplicationNw))
    {
      // All four newer standby credit types share the same help page, even though their confirm
      // steps differ in onSaveClicked.
      howToType = HowToType.HowToTypeStandbyCreditApplicationNw;
    }
    else if (transactionType.equals(RowTypeConstants.standbyCreditApplicationCalculationNw))
    {
      howToType = HowToType.HowToTypeStandbyCreditApplicationNw;
    }
    else if (transactionType.equals(RowTypeConstants.standbyCreditApplyNw))
    {
      howToType = HowToType.HowToTypeStandbyCreditApplicationNw;
    }
    else if (transactionType.equals(RowTypeConstants.standbyCreditApplicationRenewalNw))
    {
      howToType = HowToType.HowToTypeStandbyCreditApplicationNw;
    }
    else if (transactionType.equals(RowTypeConstants.tpcOnline) || transactionType.equals(RowTypeConstants.tpcOffline))
    {
      howToType = HowToType.HowToTypeTPC;
    }
    else if (transactionType.equals(RowTypeConstants.hgsApply) || transactionType.equals(RowTypeConstants.hgsPayment) || transactionType.equals(RowTypeConstants.hgsUpdate))
    {
      howToType = HowToType.HowToTypeHGS;
    }
    else if (transactionType.equals(RowTypeConstants.applyOgs) || transactionType.equals(RowTypeConstants.paymentOgs) || transactionType.equals(RowTypeConstants.updateOgs))
    {
      howToType = HowToType.HowToTypeOGS;
    }
    else if (transactionType.equals(RowTypeConstants.sgkNewRecord))
    {
      howToType = HowToType.HowToTypeSgkNewRecord;
    }
    else if (transactionType.equals(RowTypeConstants.sgkRecordChange))
    {
      howToType = HowToType.HowToTypeSgkRecordChange;
    }
    else if (transactionType.equals(RowTypeConstants.sgkRecordCancel))
    {
      howToType = HowToType.HowToTypeSgkRecordCancel;
    }
    else if (transactionType.equals(RowTypeConstants.sgkPayment))
    {
      howToType = HowToType.HowToTypeSgkPayment;
    }
    else if (transactionType.equals(RowTypeConstants.creditAccountPayInstallment))
    {
      howToType = HowToType.HowToTypeCreditAccountPayInstallment;
    }
    else if (transactionType.equals(RowTypeConstants.creditAccountPayInstallmentNw))
    {
      howToType = HowToType.HowToTypeCreditAccountPayInstallment;
    }
    else if (transactionType.equals(RowTypeConstants.corporateApprovalsCmSfsMassApproval) || transactionType.equals(RowTypeConstants.corporateApprovalsCmTfsMassApproval) || transactionType.equals(RowTypeConstants.corporateApprovalsCmSfsRecordApproval) || transactionType.equals(RowTypeConstants.corporateApprovalsCmTfsRecordApproval))
    {
      // These approvals have no how-to page
    }
    else if (transactionType.equals(RowTypeConstants.salaryPaymentTransfer))
    {
      howToType = HowToType.HowToTypeSalaryPayment;
    }
    else if (transactionType.equals(RowTypeConstants.profileAddressAdd) || transactionType.equals(RowTypeConstants.profileAddressAddFromOtherTrans) || transactionType.equals(RowTypeConstants.profileAddressDelete) || transactionType.equals(RowTypeConstants.profileAddressUpdate))
    {
      howToType = HowToType.HowToTypeProfileAddress;
    }
    else if (transactionType.equals(RowTypeConstants.profileMailAdd) || transactionType.equals(RowTypeConstants.profileMailAddFromOtherTrans) || transactionType.equals(RowTypeConstants.profileMailDelete) || transactionType.equals(RowTypeConstants.profileMailUpdate))
    {
      howToType = HowToType.HowToTypeProfileEmail;
    }
    else if (transactionType.equals(RowTypeConstants.profilePhoneAdd) || transactionType.equals(RowTypeConstants.profilePhoneAddFromOtherTrans) || transactionType.equals(RowTypeConstants.profilePhoneDelete) || transactionType.equals(RowTypeConstants.profilePhoneUpdate))
    {
      howToType = HowToType.HowToTypeProfilePhoneNumber;
    }
    else if (transactionType.equals(RowTypeConstants.debitCardAddAccount) || transactionType.equals(RowTypeConstants.debitCardRemoveAccount))
    {
      howToType = HowToType.HowToTypeCreditCardAddRemoveAccount;
    }
    else if (transactionType.equals(RowTypeConstants.creditCardRewardTransfer))
    {
      howToType = HowToType.HowToTypeRewardTransfer;
    }
    else if (transactionType.equals(RowTypeConstants.cardStatementDefine) || transactionType.equals(RowTypeConstants.cardStatementCancel))
    {
      howToType = HowToType.HowToTypeCardEExtreDefine;
    }
    else if (transactionType.equals(RowTypeConstants.creditCardPaymentInformationUpdate))
    {
      howToType = HowToType.HowToTypeCardPaymentInfo;
    }
    else if (transactionType.equals(RowTypeConstants.moneyTransferToPhone))
    {
      howToType = HowToType.HowToTypeSendMoneyToPhone;
    }
    else if (transactionType.equals(RowTypeConstants.moneyRequestFromPhone))
    {
      howToType = HowToType.HowToTypeMoneyRequestFromPhone;
    }
    else if (transactionType.equals(RowTypeConstants.moneyRequestMobileHistoryConfirm) || transactionType.equals(RowTypeConstants.moneyRequestSendMoneyHistoryCancelConfirm) || transactionType.equals(RowTypeConstants.moneyRequestMobileHistoryCancelConfirm) || transactionType.equals(RowTypeConstants.moneyTransferRecordTransfer))
    {
      howToType = HowToType.HowToTypeCepBankOperations;
    }
    else if (transactionType.equals(RowTypeConstants.additionalConfirmDefine))
    {
      howToType = HowToType.HowToTypeDefineAdditionalConfirmSigning;
    }
    else if (transactionType.equals(RowTypeConstants.itunesCode))
    {
      howToType = HowToType.HowToTypeITunesCode;
    }
    else if (transactionType.equals(RowTypeConstants.postponeTransaction))
    {
      howToType = HowToType.HowToTypePostponeTransaction;
    }
    else if (transactionType.equals(RowTypeConstants.postponeStatement))
    {
      howToType = HowToType.HowToTypePostponeStatement;
    }
    else if (transactionType.equals(RowTypeConstants.postponeStatementOffer))
    {
      howToType = HowToType.HowToTypePostponeStatement;
    }
    else if (transactionType.equals(RowTypeConstants.postponeStatementCancel))
    {
      howToType = HowToType.HowToTypePostponeStatement;
    }
    else if (transactionType.equals(RowTypeConstants.postponeInstallmentCash))
    {
      howToType = HowToType.HowToTypePostponeInstallmentCash;
    }
    else if (transactionType.equals(RowTypeConstants.selfNotePayment))
    {
      howToType = HowToType.HowToTypeSelfNotePayment;
    }
    else if (transactionType.equals(RowTypeConstants.creditUtilization))
    {
      howToType = HowToType.HowToTypeCreditUtilization;
    }
    else if (transactionType.equals(RowTypeConstants.creditUtilizationCancel))
    {
      howToType = HowToType.HowToTypeCreditUtilization;
    }
    else if (transactionType.equals(RowTypeConstants.creditUtilizationNw))
    {
      howToType = HowToType.HowToTypeCreditUtilizationNw;
    }
    else if (transactionType.equals(RowTypeConstants.creditUtilizationCancelNw))
    {
      howToType = HowToType.HowToTypeCreditUtilizationCancelNw;
    }
    else if (transactionType.equals(RowTypeConstants.kmhUtilization))
    {
      howToType = HowToType.HowToTypeKmhUtilization;
    }
    else if (transactionType.equals(RowTypeConstants.standbyCreditChangeNw))
    {
      howToType = HowToType.HowToTypeStandbyCreditChangeNw;
    }
    else if (transactionType.equals(RowTypeConstants.standbyCreditCloseNw))
    {
      howToType = HowToType.HowToTypeStandbyCreditCloseNw;
    }
    else if (transactionType.equals(RowTypeConstants.standbyCreditRetractNw))
    {
      howToType = HowToType.HowToTypeStandbyCreditRetractNw;
    }
    else if (transactionType.equals(RowTypeConstants.conformityTest))
    {
      howToType = HowToType.HowToTypeConformityTest;
    }
    else if (transactionType.equals(RowTypeConstants.conformityTestCancel))
    {
      howToType = HowToType.HowToTypeConformityTest;
    }
    else if (transactionType.equals(RowTypeConstants.publicMakingAppointment))
    {
      howToType = HowToType.HowToTypeMakingAppointment;
    }
    else if (transactionType.equals(RowTypeConstants.publicTakeTicket))
    {
      howToType = HowToType.HowToTypeTakeTicket;
    }
    else if (transactionType.equals(RowTypeConstants.publicCancelAppointment))
    {
      howToType = HowToType.HowToTypeCancelAppointment;
    }
    else if (transactionType.equals(RowTypeConstants.kmhAccountClose))
    {
      howToType = HowToType.HowToTypeKmhCloseAndRetract;
    }
    else if (transactionType.equals(RowTypeConstants.kmhRetract))
    {
      howToType = HowToType.HowToTypeKmhCloseAndRetract;
    }
    else if (transactionType.equals(RowTypeConstants.limitIncreaseConfirm))
    {
      howToType = HowToType.HowToTypeLimitIncrease;
    }
    else if (transactionType.equals(RowTypeConstants.limitIncreaseVariant))
    {
      howToType = HowToType.HowToTypeLimitIncrease;
    }
    else if (transactionType.equals(RowTypeConstants.kmhApplication) || transactionType.equals(RowTypeConstants.kmhLimitIncrease))
    {
      howToType = HowToType.HowToTypeKmhApplication;
    }
    else if (transactionType.equals(RowTypeConstants.savingInsuranceSaveOfferConfirm))
    {
      howToType = HowToType.HowToTypeSavingInsuranceApplication;
    }
    else if (transactionType.equals(RowTypeConstants.savingInsuranceEntryConfirm))
    {
      howToType = HowToType.HowToTypeSavingInsuranceApplication;
    }
    else if (transactionType.equals(RowTypeConstants.blockageRemovalConfirm))
    {
      howToType = HowToType.HowToTypeMemberMerchantBlockageRemovalEntry;
    }
    else if (transactionType.equals(RowTypeConstants.travelHealthInsuranceConfirm))
    {
      howToType = HowToType.HowToTypeTravelHealthInsurance;
    }
    else if (transactionType.equals(RowTypeConstants.moneyTransferSwiftSendMoney) || transactionType.equals(RowTypeConstants.moneyTransferSwiftCashPaymentForImport) || transactionType.equals(RowTypeConstants.moneyTransferSwiftAgainstGoodsForImport))
    {
      howToType = HowToType.HowToTypeSwift;
    }
    // When no branch matched, HowToTypeNone is returned unchanged, and callers compare against it
    // to decide whether help exists.
    return howToType;
  }

  @Override
  protected final void onPageDestroy()
  {
    super.onPageDestroy();
    SessionStore.get("CUSTOM_OBJECT");
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast is unchecked and erased at run time, so the throwable leaves unchanged whether it
    // is checked or not. The RuntimeException return type lets callers write throw rethrow(...),
    // so the compiler sees that the branch ends there.
    throw (T)thrown;
  }
}
