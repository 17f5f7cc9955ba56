/*
 * Shows a message with two buttons and, while an entry is pending, sends the user's approve or
 * reject answer to a service, then routes to a result page based on the response code and card
 * type. applySavedData picks either pending or result data, which sets the screen mode, and
 * chooses the request collector. createContentView sets the texts for that mode, and onClick
 * branches on the same mode. sendAnswer builds the request from the entry's follow-up code, and
 * its success callback either calls showOkPage or navigates. showOkPage adds a home button to the
 * given buttons and opens one shared ok route.
 */
package com.solrotro.pfm.activity.falcon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.fragment.BaseFragment;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.enums.falcon.ActionCode;
import com.solrotro.pfm.enums.falcon.AnswerResponseCode;
import com.solrotro.pfm.input.falcon.FalconTransactionNotificationAnswerInput;
import com.solrotro.pfm.output.falcon.FalconTransactionNotificationAnswerOutput;
import com.solrotro.pfm.output.falcon.FalconTransactionNotificationEntryOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import o.Worker;
import o.setPeriodStartTime;

import app.core.AccountDetailNavigator;
import app.core.BaseServiceRequest;
import app.core.SessionManager;
import com.solrotro.android.utils.GBLogger;
import core.NavigationTarget;

public class FalconTransactionNotificationActivity extends BaseTransactionActivity
    implements View.OnClickListener {

  /**
   * Assigned only in applySavedData and read for the message, follow-up code and card type, so in
   * pending mode it must be set before createContentView or sendAnswer runs.
   */
  FalconTransactionNotificationEntryOutput entryOutput;

  /**
   * Starts true and is recomputed in applySavedData. sendAnswer uses it to choose between
   * setPeriodStartTime and Worker as the request collector.
   */
  boolean useStandardCollector = true;

  private GBTextView messageLabel;
  private GBButton approveButton;
  private GBButton rejectButton;

  /**
   * True only when applySavedData received pending output. It switches both the button texts and
   * what each click does.
   */
  private boolean isPending;

  /**
   * Built once at construction, with its title set when the content view is created, and shared
   * by the approve-OK page and the debit reject-OK page, so both point to the same cards
   * destination.
   */
  final CustomOkButton cardsButton =
      createGoButton(null, "cs//crds");

  @Override
  public final void applySavedData(BaseOutputBean pendingOutput, BaseOutputBean resultOutput) {
    // Pending output wins when both are given. When both are null, neither isPending nor
    // entryOutput changes.
    if (pendingOutput != null) {
      this.isPending = true;
      entryOutput = ((FalconTransactionNotificationEntryOutput) pendingOutput);
    } else if (resultOutput != null) {
      this.isPending = false;
      entryOutput = (FalconTransactionNotificationEntryOutput) resultOutput;
    }
    // Runs after either branch, so the collector choice follows whether the session currently
    // holds user info.
    this.useStandardCollector =
        SessionManager.getInstance().currentUserInfo != null;
  }

  @Override
  public final void initFromBundle(Bundle bundle) {
    // Assigned before super.initFromBundle, so the base initialisation already sees the header
    // back button as disabled.
    headerBackButtonEnabled = false;

    super.initFromBundle(bundle);
  }

  @Override
  public final String getDefaultTitle() {
    return getResources().getString(R.string.activity_title_standby_credit_application_1_Nw);
  }

  @Override
  public final boolean isSubmitButtonHidden() {
    // The screen uses its own approve and reject buttons instead of the base submit button.
    return true;
  }

  @Override
  public final View createContentView() {
    ViewGroup view = (ViewGroup) LayoutInflater
        .from(this)
        .inflate(R.layout.activity_content_falcon_transaction_notification, null);

    // The title is filled in here rather than at construction. Both ok pages that reuse
    // cardsButton then get this localised title.
    cardsButton.title = getString(R.string.cardsHeaderTitle);

    messageLabel = view.findViewById(R.id.messageTextLabel);

    approveButton = view.findViewById(R.id.positiveButton);
    rejectButton = view.findViewById(R.id.negativeButton);

    // This activity is the only listener for both buttons, so onClick treats any view other than
    // approveButton as reject.
    approveButton.setOnClickListener(this);
    rejectButton.setOnClickListener(this);

    // Pending mode shows the server message. Result mode shows a fixed question whose yes and no
    // answers lead to the second branch of onClick.
    if (isPending) {
      messageLabel.setText(entryOutput.getMessage());
      approveButton.setText(R.string.falcon_transaction_notification_approve_button);
      rejectButton.setText(R.string.falcon_transaction_notification_reject_button);
    } else {
      messageLabel.setText(R.string.falcon_transaction_notification_reject_credit_ok_message);
      approveButton.setText(R.string.falcon_transaction_notification_yes_approve);
      rejectButton.setText(R.string.falcon_transaction_notification_no_reject);
    }

    return view;
  }

  @Override
  public void onClick(View view) {
    // The click event is collected first, on every click and in both modes, before any branching.
    AppConnectInternal.collectButtonClickEvent(view);

    if (isPending) {

      if (view == approveButton) {
        sendAnswer(
            ActionCode.APPROVE,
            new ServiceLauncher.SuccessCallback() {
              @Override
              public final void onSuccess(
                  final BaseOutputBean outputBean) {
                final FalconTransactionNotificationAnswerOutput transactionNotificationAnswerOutput =
                    (FalconTransactionNotificationAnswerOutput) outputBean;

                // Each response code leads to a different page: OK offers the cards button,
                // ALREADY_ANSWERED shows only the home button, and TOO_LATE uses the error icon.
                switch (transactionNotificationAnswerOutput.getResponseCode()) {
                  case OK:
                    showOkPage(true,
                        getString(R.string.falcon_transaction_notification_approve_message),
                        cardsButton);
                    break;

                  case ALREADY_ANSWERED:
                    showOkPage(true,
                        getString(R.string.falcon_transaction_notification_already_answered_message));
                    break;

                  case TOO_LATE:
                    showOkPage(false,
                        getString(R.string.falcon_transaction_notification_timeout_message));
                    break;

                  // Any other code opens no ok page. The code is logged, and an error dialog is
                  // shown with the entry-transaction close type.
                  default:
                    GBLogger.error("FalconTransactionNotificationActivity", new IllegalStateException("Invalid AnswerResponseCode").toString());
                    FalconTransactionNotificationActivity.this.createErrorDialog(
                        null, BaseFragment.ERRORPOPUPCLOSETYPE.ENTRY_TRANSACTION_ERR);
                }
              }
            });

      } else {
        sendAnswer(
            ActionCode.REJECT,
            new ServiceLauncher.SuccessCallback() {
              @Override
              public final void onSuccess(
                  final BaseOutputBean outputBean) {
                FalconTransactionNotificationAnswerOutput transactionNotificationAnswerOutput =
                    (FalconTransactionNotificationAnswerOutput) outputBean;
                AnswerResponseCode responseCode = transactionNotificationAnswerOutput.getResponseCode();

                switch (responseCode) {
                  case OK:
                    // After a successful reject, the card type decides the follow-up. CREDIT skips
                    // the ok page entirely, VIRTUAL offers a card application route, and DEBIT
                    // reuses cardsButton.
                    switch (entryOutput.getCardType()) {
                      case CREDIT:
                        // Passes the current entryOutput to the close route, so that screen
                        // receives the same entry data this activity showed.
                        new AccountDetailNavigator(new WeakReference<>(
                            FalconTransactionNotificationActivity.this))
                            .launchServiceOrNavigate("cs//falcon/transactionnotification/close", entryOutput,
                                true);
                        break;

                      case VIRTUAL:
                        showOkPage(true,
                            getString(R.string.falcon_transaction_notification_reject_virtual_ok_message),
                            createGoButton(
                                getString(R.string.activity_title_card_application),
                                "cs//appl/cardfamilylist"));
                        break;

                      case DEBIT:
                        showOkPage(true,
                            getString(R.string.falcon_transaction_notification_reject_debit_ok_message),
                            cardsButton);
                        break;

                      // An unknown card type is handled like an unknown response code: it is
                      // logged, and an error dialog is shown.
                      default:
                        GBLogger.error("FalconTransactionNotificationActivity", new IllegalStateException("Invalid CardType").toString());
                        FalconTransactionNotificationActivity.this.createErrorDialog
                            (null, BaseFragment.ERRORPOPUPCLOSETYPE.ENTRY_TRANSACTION_ERR);
                    }
                    break;

                  case ALREADY_ANSWERED:
                    showOkPage(true,
                        getString(R.string.falcon_transaction_notification_already_answered_message));
                    break;

                  case TOO_LATE:
                    showOkPage(false,
                        getString(R.string.falcon_transaction_notification_timeout_message));
                    break;

                  default:
                    GBLogger.error("FalconTransactionNotificationActivity", new IllegalStateException("Invalid AnswerResponseCode").toString());
                    FalconTransactionNotificationActivity.this.createErrorDialog
                        (null, BaseFragment.ERRORPOPUPCLOSETYPE.ENTRY_TRANSACTION_ERR);
                }

              }
            });
      }

    } else {
      // In result mode nothing is sent to the service. Yes navigates in personal login mode, and
      // no shows an ok page with two go buttons.
      if (view == approveButton) {
        NavigationUtils.navigate("cs//crds/loststolendeclaration/entry", this,
            LoginLauncher.LoginOpenMode.PERSONAL, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
      } else {
        showOkPage(true,
            getString(R.string.falcon_transaction_notification_reject_credit_no_message),
            createGoButton(getString(R.string.card_transaction_dispute_title),
                "cs//crds/dispute/list"),
            createGoButton(getString(R.string.activity_title_card_close_update),
                "cs//crds/card/closeupdate/entry"));
      }
    }
  }

  private void sendAnswer(
      final ActionCode actionCode,
      final ServiceLauncher.SuccessCallback itemReceiver) {
    // Captured once, so the request is built from the entry held at the moment of the click.
    final FalconTransactionNotificationEntryOutput finalEntryOutput = entryOutput;
    final FalconTransactionNotificationAnswerInput input =
        new FalconTransactionNotificationAnswerInput(finalEntryOutput.getFollowUpCode(),
            actionCode);

    // Either collector is accepted as a BaseServiceRequest, so only this choice differs between
    // the two session states.
    final BaseServiceRequest baseGsonDataCollector =
        useStandardCollector
            ? new setPeriodStartTime()
            : new Worker();

    // The weak reference keeps the launcher from holding the activity alive. itemReceiver is given
    // as the success callback, and the default error handling covers failures.
    new ServiceLauncher(new WeakReference<>(this))
        .launch(input, baseGsonDataCollector, itemReceiver, null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
  }

  /**
   * Every call navigates to the same ok route. For example, showOkPage(true, msg) has no custom
   * buttons, so the home button is the only visible one. With cardsButton passed, the list ends
   * with cardsButton visible and the home button added but hidden.
   */
  private void showOkPage(boolean isSuccess, String message, CustomOkButton... customOkButtons) {
    CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
    customOkPageOutput.pageTitle =
        getResources().getString(R.string.activity_title_falcon_transaction_notification);
    customOkPageOutput.feedOmnitureLikeDefaultOkPage = true;
    customOkPageOutput.message = message;
    customOkPageOutput.customIconOkImageTypeEnum = isSuccess
        ? CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk
        : CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;

    // Arrays.asList returns a fixed-size list, so copying it into an ArrayList is what lets the
    // home button be appended below.
    customOkPageOutput.customOkButtonList = new ArrayList<>(Arrays.asList(customOkButtons));
    List<CustomOkButton> customOkButtonList = customOkPageOutput.customOkButtonList;
    // This is checked before the home button is added, so it reflects only the caller's buttons.
    boolean empty = customOkPageOutput.customOkButtonList.isEmpty();

    CustomOkButton customOkButton = new CustomOkButton();
    customOkButton.title = getString(R.string.btn_dasboard);
    // The home button is shown only when the caller passed no buttons of its own, but it is always
    // added to the list.
    customOkButton.visible = empty;
    customOkButton.homeButton = true;

    customOkButtonList.add(customOkButton);

    // The route's request code is looked up from the same route string. The page data goes in the
    // second bean slot, and the first slot is null.
    new AccountDetailNavigator(new WeakReference<>(this))
        .navigateToPage("cs//falcon/transactionnotification/ok", (BaseOutputBean) null,
            (BaseOutputBean) customOkPageOutput, NavigationTarget.findRequestCode("cs//falcon/transactionnotification/ok"));

  }

  /**
   * Static so that the cardsButton field initialiser can call it. A null title is allowed and
   * stays null until the caller sets one. Each call returns a new visible go-activity button that
   * targets the given route.
   */
  private static CustomOkButton createGoButton(String title, String action) {
    CustomOkButton customOkButton = new CustomOkButton();
    customOkButton.title = title;
    customOkButton.visible = true;
    customOkButton.buttonType =
        CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoActivity;
    CustomOkButton.ActivityAction customOkButtonGoActivity =
        new CustomOkButton.ActivityAction();
    customOkButtonGoActivity.url = action;
    customOkButton.activityAction = customOkButtonGoActivity;

    return customOkButton;
  }

  // we don't want users to go back.
  @Override
  public void onBackPressed() {
    //Intentionally empty.
  }

  /**
   * Declares that this screen needs an active session.
   */
  @Override
  public final boolean requiresSession() {
    return true;
  }
}
