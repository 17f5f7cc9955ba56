/*
 * Final approval of the ELMA deposit account opening. When the user approves the documents, an
 * empty request goes to the ok service, and its reply becomes a success page. That page copies the
 * reply's message, tracking code, page name and related fields. It carries one button chosen by
 * the reply: a fund sell shortcut when the reply allows it, otherwise a go-to-submenu button.
 */
package com.solrotro.pfm.activity.trans.investments.elma.depositaccount.open;

import app.core.ElmaDepositAccountOpenOkService;
import app.core.IntValued;
import core.NavigationTarget;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.activity.BaseFragmentActivity;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.FundBuySellPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.documents.DocumentConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.investments.elma.depositaccount.open.ElmaDepositAccountOpenOkMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;

public class ElmaDepositAccountOpenConfirmDocumentsActivity extends DocumentConfirmActivity {
    /**
     * Returns the same how-to constant as the entry and confirm screens of this flow.
     */
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_ELMA_DEPOSIT_ACCOUNT_OPEN;
    }

    public final void approveDocuments() {
        // The request carries no fields of its own, only an empty base input.
        BaseGsonInput baseGsonInput = new BaseGsonInput();
        // The ok service runs with default error handling and a null error callback, so only the
        // success path is handled here.
        new ServiceLauncher(new WeakReference<>(this)).launch(baseGsonInput, new ElmaDepositAccountOpenOkService(), new ServiceLauncher.SuccessCallback() {
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                // A null reply ends the callback without navigating, so the user stays on this
                // screen.
                if (baseOutputBean != null) {
                    // Unchecked cast: a non-null reply of another type throws ClassCastException.
                    // The local is final because the fund sell listener reads its account fields
                    // at click time.
                    final ElmaDepositAccountOpenOkMobileOutput elmaDepositAccountOpenOkMobileOutput = (ElmaDepositAccountOpenOkMobileOutput) baseOutputBean;
                    CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                    customOkPageOutput.message = elmaDepositAccountOpenOkMobileOutput.message;
                    customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
                    customOkPageOutput.trackingCode = elmaDepositAccountOpenOkMobileOutput.trackingCode;
                    customOkPageOutput.rateThisAppPopupCanBeShown = elmaDepositAccountOpenOkMobileOutput.rateThisAppPopupCanBeShown;
                    customOkPageOutput.pageName = elmaDepositAccountOpenOkMobileOutput.pageName;
                    customOkPageOutput.sdmOkMobileOutput = elmaDepositAccountOpenOkMobileOutput.sdmOkMobileOutput;
                    // Raw list that always ends up holding exactly one button, either the fund
                    // sell one or the go-submenu one.
                    ArrayList arrayList = new ArrayList();
                    if (elmaDepositAccountOpenOkMobileOutput.fundSellButtonAvailable) {
                        CustomOkButton customOkButton = new CustomOkButton();
                        customOkButton.title = ElmaDepositAccountOpenConfirmDocumentsActivity.this.getApplicationContext().getResources().getString(R.string.fund_sell_title);
                        customOkButton.visible = true;
                        customOkButton.clickListener = new View.OnClickListener() {
                            public final void onClick(View view) {
                                AppConnectInternal.collectButtonClickEvent(view);
                                Context context = view.getContext();
                                // The activity is taken directly from the view's context when it
                                // is one, else by walking base contexts; it stays null if the
                                // chain ends on a non-wrapper.
                                Activity activity = null;
                                if (context instanceof Activity) {
                                    activity = (Activity) context;
                                } else if (context instanceof ContextWrapper) {
                                    // Unwrap the context until the hosting activity is found
                                    Context baseContext = ((ContextWrapper) context).getBaseContext();
                                    while (true) {
                                        if (baseContext instanceof Activity) {
                                            activity = (Activity) baseContext;
                                            break;
                                        } else if (!(baseContext instanceof ContextWrapper)) {
                                            break;
                                        } else {
                                            baseContext = ((ContextWrapper) baseContext).getBaseContext();
                                        }
                                    }
                                }
                                // A found activity that is not a BaseActivity throws
                                // ClassCastException here. A null activity passes the cast and is
                                // stopped by the null check. The found activity only gates the
                                // click; navigation uses the outer activity.
                                BaseFragmentActivity baseActivity = (BaseActivity) activity;
                                // When isClickAllowed() is false the click does nothing.
                                if (baseActivity != null && baseActivity.isClickAllowed()) {
                                    FundBuySellPageInitializationParameters parameters = new FundBuySellPageInitializationParameters();
                                    // The tab value and the account number and unit number go as
                                    // they stand from the ok reply into the fund buy and sell
                                    // entry parameters.
                                    parameters.selectedTab = 1;
                                    parameters.selectedAccountNum = elmaDepositAccountOpenOkMobileOutput.selectedAccountNum;
                                    parameters.selectedAccountUnitNum = elmaDepositAccountOpenOkMobileOutput.selectedAccountUnitNum;
                                    new AccountDetailNavigator(new WeakReference<>(ElmaDepositAccountOpenConfirmDocumentsActivity.this)).launchServiceOrNavigate("cs//invst/fundbuysell/entry", parameters, true);
                                }
                            }
                        };
                        arrayList.add(customOkButton);
                    } else {
                        // Without fund sell, only visibility and the button type are set; no title
                        // or listener is given here.
                        CustomOkButton customOkButton2 = new CustomOkButton();
                        customOkButton2.visible = true;
                        customOkButton2.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
                        arrayList.add(customOkButton2);
                    }
                    customOkPageOutput.customOkButtonList = arrayList;
                    // The ok page gets no input bean and the built page output. Its request code
                    // is looked up from the same route string, so route and code stay in step.
                    new AccountDetailNavigator(new WeakReference<>(ElmaDepositAccountOpenConfirmDocumentsActivity.this)).navigateToPage("cs//investments/elmadepositaccount/open/ok", (BaseOutputBean) null, (BaseOutputBean) customOkPageOutput, NavigationTarget.findRequestCode("cs//investments/elmadepositaccount/open/ok"));
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
