/*
 * Shows a credit application proposal in a hosted CreditApplicationProposalDetailsFragment and
 * carries out the actions that fragment reports. applySavedData stores the page output and the
 * credit item, and also publishes them in SessionStore. Each call to onActionSelected matches an
 * action code from "101" to "104". Codes "101" to "103" send a service request keyed by the credit
 * item's itemValue. The response flags then decide whether to open a further step, a transaction
 * confirm screen or a warning dialog. applySavedData must therefore run before any of those three
 * actions, or overdraftOutput is still null.
 */
package com.solrotro.pfm.activity.trans.creditsnw;

import app.core.StandbyCreditApply1Mapping5;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.CreditAccountDetailsNwMobilePageOutput;
import com.solrotro.android.common.pageinitializationparameters.CreditUtilizationDocumentConfirmNwMobilePageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.fragments.creditsnw.CreditApplicationProposalDetailsFragment;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationCancelNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationDocumentConfirmNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationEntryNwMobileInput;
import com.solrotro.pfm.input.creditsnw.CreditAccountDetailNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationCancelConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationEntryNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditRenewalConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountNwDetailMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsNwDetailPageMobileOutput;
import com.solrotro.pfm.output.kmh.OverdraftAndCreditApplicationMobileOutput;

import java.lang.ref.WeakReference;

import app.core.IntValued;
import app.core.AnalyticsTracker;
import app.core.CreditUtilizationCancelConfirmNwBinding;
import app.core.CreditUtilizationDocumentConfirmNwBinding;
import app.core.CreditUtilizationEntryNwBinding;
import app.core.StandbyCreditRenewalConfirmMapping;
import app.core.AccountDetailNavigator;
import app.core.SessionManager;
import app.core.RowTypeConstants;
import app.core.SessionStore;

public class CreditApplicationProposalDetailActivity
  extends BaseAppStepActivity
  implements CreditApplicationProposalDetailsFragment.OnActionListener
{
  /**
   * The SessionStore key under which the selected credit item is published; it is public so other
   * classes can read the same entry.
   */
  public static String creditItemKey = "CREDIT_APPLICATION_ITEM";
  ViewGroup contentContainer;
  private CreditAccountNwDetailMobileOutput accountDetail;
  /**
   * Created together with the activity and put into the layout by createContentView; the fragment
   * reports user choices back through onActionSelected.
   */
  CreditApplicationProposalDetailsFragment detailsFragment = new CreditApplicationProposalDetailsFragment();
  private CreditAccountsNwDetailPageMobileOutput pageOutput;
  
  /**
   * Stays null until applySavedData runs; actions "101" to "103" read its itemValue with no null
   * check.
   */
  private OverdraftAndCreditApplicationMobileOutput overdraftOutput = null;
  
  @Override
  public final void applySavedData(BaseOutputBean paramBaseOutputBean1, BaseOutputBean paramBaseOutputBean2)
  {
    // The first bean must be the detail page output and the second the page-initialisation bean; a
    // mismatch makes these casts throw ClassCastException.
    pageOutput = (CreditAccountsNwDetailPageMobileOutput)paramBaseOutputBean1;
    accountDetail = pageOutput.accountDetailOutput;
    overdraftOutput = ((CreditAccountDetailsNwMobilePageOutput)paramBaseOutputBean2).creditItem;
    // Both values go into SessionStore so other screens can reach the credit item and page output
    // without holding this activity.
    SessionStore.put(creditItemKey, overdraftOutput);
    SessionStore.put("CREDIT_APPLICATION_OUTPUT", pageOutput);
  }
  
  @Override
  public final IntValued getHowToType()
  {
    return HowToType.HowToTypeNone;
  }
  
  @Override
  public final View createContentView()
  {
    // The layout is inflated with no parent; the details fragment then replaces whatever is in
    // R.id.fragment_container.
    contentContainer = ((ViewGroup)LayoutInflater.from(this).inflate(R.layout.common_layout_for_one_pane_android_handset, null));
    // commitAllowingStateLoss lets the replace go through even after instance state has been
    // saved, where a plain commit would throw IllegalStateException.
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, detailsFragment).commitAllowingStateLoss();
    return contentContainer;
  }
  
  @Override
  public final String getDefaultTitle()
  {
    // The service title is used only when it is set and not empty. For example, a pageTitle of ""
    // or a null pageOutput before applySavedData both fall back to the resource string.
    if ((pageOutput != null) && (pageOutput.pageTitle != null) && (!pageOutput.pageTitle.equalsIgnoreCase("")))
    {
      return pageOutput.pageTitle;
    }
    return getResources().getString(2131102596);
  }
  
  @Override
  public final String getCustomTitle()
  {
    // The custom title depends only on the current user's kmhSmeCustomer flag, which picks one of
    // two resource strings.
    boolean bool = SessionManager.getInstance().currentUserInfo.kmhSmeCustomer;
    if (bool) {
      return getResources().getString(2131103509);
    }
    return getResources().getString(2131103508);
  }
  
  @Override
  public final void onActionSelected(String paramString)
  {
    // Codes are compared ignoring case, and a code outside "101" to "104" does nothing. A null
    // code throws NullPointerException here.
    if (paramString.equalsIgnoreCase("101"))
    {
      // Action "101" first asks for the standby credit application data for this credit item.
      CreditAccountDetailNwMobileInput applyInput = new CreditAccountDetailNwMobileInput();
      applyInput.accountItemValue = overdraftOutput.itemValue;
      new AccountDetailNavigator(new WeakReference<>(this)).launch(applyInput, new StandbyCreditApply1Mapping5(), new ServiceLauncher.SuccessCallback()
      {
        @Override
        public final void onSuccess(BaseOutputBean paramAnonymousBaseOutputBean)
        {
          StandbyCreditApply1NwMobileOutput applyOutput = (StandbyCreditApply1NwMobileOutput)paramAnonymousBaseOutputBean;
          // The response flags are checked in a fixed order and the first true one wins:
          // creditRevision, then mkdVisible, then domesticBorrowingsVisible, otherwise the default
          // first step. For example, with mkdVisible and domesticBorrowingsVisible both true, only
          // the mkdList route opens.
          if (applyOutput.creditRevision)
          {
            CreditAccountDetailNwMobileInput renewalInput = new CreditAccountDetailNwMobileInput();
            renewalInput.accountItemValue = CreditApplicationProposalDetailActivity.this.overdraftOutput.itemValue;
            CreditApplicationProposalDetailActivity activity = CreditApplicationProposalDetailActivity.this;
            // A revision sends a second request, for renewal confirmation, and its errors are
            // handled the transaction-confirm way rather than by the default.
            new AccountDetailNavigator(new WeakReference<>(activity)).launch(renewalInput, new StandbyCreditRenewalConfirmMapping(), new ServiceLauncher.SuccessCallback()
            {
              @Override
              public final void onSuccess(BaseOutputBean paramAnonymous2BaseOutputBean)
              {
                StandbyCreditRenewalConfirmNwMobileOutput renewalOutput = (StandbyCreditRenewalConfirmNwMobileOutput)paramAnonymous2BaseOutputBean;
                new AccountDetailNavigator(new WeakReference<>(CreditApplicationProposalDetailActivity.this)).openTransactionConfirm(RowTypeConstants.standbyCreditApplicationRenewalNw, renewalOutput);
                // The analytics screen name is set only after the renewal confirm screen has been
                // opened.
                AnalyticsTracker.lastTrackedScreen = CreditApplicationProposalDetailActivity.this.getResources().getString(2131103495);
              }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
            // Each branch returns so that only one route is opened for a response.
            return;
          }
          if (applyOutput.mkdVisible)
          {
            CreditApplicationProposalDetailActivity activity = CreditApplicationProposalDetailActivity.this;
            new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/mkdList", applyOutput, false);
            return;
          }
          if (applyOutput.domesticBorrowingsVisible)
          {
            CreditApplicationProposalDetailActivity activity = CreditApplicationProposalDetailActivity.this;
            new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/iby1", applyOutput, false);
            return;
          }
          CreditApplicationProposalDetailActivity activity = CreditApplicationProposalDetailActivity.this;
          new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", applyOutput, false);
        }
      }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
      return;
    }
    if (paramString.equalsIgnoreCase("102"))
    {
      // Action "102" requests the credit utilization entry data, passing the credit item's
      // itemValue as applicationValue.
      CreditUtilizationEntryNwMobileInput entryInput = new CreditUtilizationEntryNwMobileInput();
      entryInput.applicationValue = overdraftOutput.itemValue;
      new AccountDetailNavigator(new WeakReference<>(this)).launch(entryInput, new CreditUtilizationEntryNwBinding(), new ServiceLauncher.SuccessCallback()
      {
        @Override
        public final void onSuccess(BaseOutputBean paramAnonymousBaseOutputBean)
        {
          CreditUtilizationEntryNwMobileOutput entryOutput = (CreditUtilizationEntryNwMobileOutput)paramAnonymousBaseOutputBean;
          // When the response carries a same-day message, that message is shown in a dialog and
          // the entry route is not opened.
          if (entryOutput.documentConfirmSameDayMessageVisible)
          {
            final GTDialog dialog = GTDialog.newInstanceWithButtons(GBApplication.getInstance().getResources().getString(2131105686),
                entryOutput.documentConfirmSameDayMessage,
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                GBApplication.getInstance().getResources().getString(2131105721),
                GBApplication.getInstance().getResources().getString(2131103004));
            // The positive button (-1) dismisses the dialog and sends a cancel request with a
            // fresh input that has no fields set; a success opens the cancel confirm screen. The
            // negative button (-2) only dismisses, and any other code is ignored.
            dialog.buttonListener = new GTDialog.ButtonListener()
            {
              @Override
              public final void onButtonClick(int paramAnonymous2Int)
              {
                // -1: positive button, cancels the utilization; -2: negative button
                if (-1 == paramAnonymous2Int)
                {
                  dialog.dismiss();
                  CreditUtilizationCancelNwMobileInput cancelInput = new CreditUtilizationCancelNwMobileInput();
                  CreditApplicationProposalDetailActivity activity = CreditApplicationProposalDetailActivity.this;
                  new AccountDetailNavigator(new WeakReference<>(activity)).launch(cancelInput, new CreditUtilizationCancelConfirmNwBinding(), new ServiceLauncher.SuccessCallback()
                  {
                    @Override
                    public final void onSuccess(BaseOutputBean paramAnonymous3BaseOutputBean)
                    {
                      CreditUtilizationCancelConfirmNwMobileOutput localCreditUtilizationCancelConfirmNwMobileOutput = (CreditUtilizationCancelConfirmNwMobileOutput)paramAnonymous3BaseOutputBean;
                      new AccountDetailNavigator(new WeakReference<>(CreditApplicationProposalDetailActivity.this)).openTransactionConfirm(RowTypeConstants.creditUtilizationCancelNw, localCreditUtilizationCancelConfirmNwMobileOutput);
                    }
                  }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                  return;
                }
                if (-2 == paramAnonymous2Int) {
                  dialog.dismiss();
                }
              }
            };
            // The dialog is shown only if the activity is not STOPPED; otherwise the response is
            // dropped and nothing is opened.
            if (CreditApplicationProposalDetailActivity.this.activityStatus != ActivityStatus.STOPPED)
            {
              try
              {
                // Any Throwable raised while showing the dialog is swallowed, so the action simply
                // ends.
                dialog.show(CreditApplicationProposalDetailActivity.this.getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
                return;
              }
              catch (Throwable localThrowable)
              {
                // the dialog could not be shown; nothing else to do
                return;
              }
            }
            return;
          }
          // Reached only when there is no same-day message; the entry response itself is handed to
          // the entry route.
          new AccountDetailNavigator(new WeakReference<>(CreditApplicationProposalDetailActivity.this)).launchServiceOrNavigate("cs//appl/creditutilizationnw/entry", entryOutput, false);
        }
      }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
      return;
    }
    if (paramString.equalsIgnoreCase("103"))
    {
      // Action "103" requests document confirmation for the same credit item, with fromMenu set to
      // true on the request.
      CreditUtilizationDocumentConfirmNwMobileInput confirmInput = new CreditUtilizationDocumentConfirmNwMobileInput();
      confirmInput.applicationValue = overdraftOutput.itemValue;
      confirmInput.fromMenu = true;
      new AccountDetailNavigator(new WeakReference<>(this)).launch(confirmInput, new CreditUtilizationDocumentConfirmNwBinding(), new ServiceLauncher.SuccessCallback()
      {
        @Override
        public final void onSuccess(BaseOutputBean paramAnonymousBaseOutputBean)
        {
          CreditUtilizationDocumentConfirmNwMobileOutput confirmOutput = (CreditUtilizationDocumentConfirmNwMobileOutput)paramAnonymousBaseOutputBean;
          // The same-day message check and the dialog work exactly as for action "102", including
          // the cancel request on the positive button.
          if (confirmOutput.documentConfirmSameDayMessageVisible)
          {
            final GTDialog dialog = GTDialog.newInstanceWithButtons(GBApplication.getInstance().getResources().getString(2131105686),
                confirmOutput.documentConfirmSameDayMessage,
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                GBApplication.getInstance().getResources().getString(2131105721),
                GBApplication.getInstance().getResources().getString(2131103004));
            dialog.buttonListener = new GTDialog.ButtonListener()
            {
              @Override
              public final void onButtonClick(int paramAnonymous2Int)
              {
                // -1: positive button, cancels the utilization; -2: negative button
                if (-1 == paramAnonymous2Int)
                {
                  dialog.dismiss();
                  CreditUtilizationCancelNwMobileInput cancelInput = new CreditUtilizationCancelNwMobileInput();
                  CreditApplicationProposalDetailActivity activity = CreditApplicationProposalDetailActivity.this;
                  new AccountDetailNavigator(new WeakReference<>(activity)).launch(cancelInput, new CreditUtilizationCancelConfirmNwBinding(), new ServiceLauncher.SuccessCallback()
                  {
                    @Override
                    public final void onSuccess(BaseOutputBean paramAnonymous3BaseOutputBean)
                    {
                      CreditUtilizationCancelConfirmNwMobileOutput localCreditUtilizationCancelConfirmNwMobileOutput = (CreditUtilizationCancelConfirmNwMobileOutput)paramAnonymous3BaseOutputBean;
                      new AccountDetailNavigator(new WeakReference<>(CreditApplicationProposalDetailActivity.this)).openTransactionConfirm(RowTypeConstants.creditUtilizationCancelNw, localCreditUtilizationCancelConfirmNwMobileOutput);
                    }
                  }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                  return;
                }
                if (-2 == paramAnonymous2Int) {
                  dialog.dismiss();
                }
              }
            };
            // As in action "102", the dialog is skipped when the activity is STOPPED, and any
            // failure while showing it is swallowed.
            if (CreditApplicationProposalDetailActivity.this.activityStatus != ActivityStatus.STOPPED)
            {
              try
              {
                dialog.show(CreditApplicationProposalDetailActivity.this.getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
                return;
              }
              catch (Throwable localThrowable)
              {
                // the dialog could not be shown; nothing else to do
                return;
              }
            }
            return;
          }
          // The response is wrapped in a page output with fromMenu set to true, and that wrapper
          // is what the document confirm route receives.
          CreditUtilizationDocumentConfirmNwMobilePageOutput confirmPageOutput = new CreditUtilizationDocumentConfirmNwMobilePageOutput();
          confirmPageOutput.fromMenu = true;
          confirmPageOutput.confirmNwOutput = confirmOutput;
          new AccountDetailNavigator(new WeakReference<>(CreditApplicationProposalDetailActivity.this)).launchServiceOrNavigate("cs//appl/creditutilizationnw/documentconfirm", confirmPageOutput, false);
        }
      }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
      return;
    }
    if (paramString.equalsIgnoreCase("104"))
    {
      // Action "104" sends no request from here; it opens the application tracking search route
      // with null data and the flag set to true.
      new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/search", null, true);
    }
  }
}
