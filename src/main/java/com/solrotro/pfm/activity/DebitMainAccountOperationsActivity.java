/*
 * Lets the user move a debit card to a different main account and sends the choice for
 * confirmation. applySavedData stores the entry output and the card chosen on the previous page,
 * and createContentView shows them in a header and fills an account selector with the connected
 * accounts. onSubmit sends the picked account's value to the confirm service.
 * MainAccountConfirmResultListener then opens the confirmation screen for the result.
 */
package com.solrotro.pfm.activity;

import app.core.IntValued;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.DebitCardOperationsPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.debitcards.DebitCardMainAccountTransactionConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.CardListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardMainAccountTransactionEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.MainAccountConfirmService;
import app.core.Validator;
import app.core.AccountDetailNavigator;
import app.core.RowTypeConstants;

public class DebitMainAccountOperationsActivity extends BaseTransactionEntryActivity {
    private IdentityHeaderView mainAccountHeader;
    private AccountSelectorView accountSelector;
    View rootView;
    /**
     * Both are set only in applySavedData and read without checks in createContentView, so that
     * call has to come first.
     */
    DebitCardMainAccountTransactionEntryMobileOutput entryOutput = null;
    CardListMobileOutput selectedCard;

    @Override
    public final void applySavedData(BaseOutputBean output, BaseOutputBean input) {
        entryOutput = (DebitCardMainAccountTransactionEntryMobileOutput) output;
        // The input bean has to be a DebitCardOperationsPageInitializationParameters, and any
        // other type fails here with a ClassCastException.
        selectedCard = ((DebitCardOperationsPageInitializationParameters) input).selectedCard;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_DEBIT_MAIN_ACCOUNT;
    }

    @Override
    public final View createContentView() {
        this.rootView = getLayoutInflater().inflate(R.layout.transaction_debit_card_main_account, null);

        this.mainAccountHeader = (IdentityHeaderView) AppConnectInternal.findViewById(this.rootView, R.id.mainAccountHeader);
        ArrayList<IdentityHeaderView.IdentityHeaderBean> identityHeaderBeanList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
        // The header rows are, in order, the product name, the formatted card number and the
        // current main account number.
        identityHeaderBeanList.add(this.mainAccountHeader.new IdentityHeaderBean(this.selectedCard.outPrName));
        identityHeaderBeanList.add(this.mainAccountHeader.new IdentityHeaderBean(this.selectedCard.formattedCardNum));
        identityHeaderBeanList.add(this.mainAccountHeader.new IdentityHeaderBean(this.entryOutput.mainAccountNum));
        this.mainAccountHeader.populateRows(identityHeaderBeanList);

        this.accountSelector = (AccountSelectorView) AppConnectInternal.findViewById(this.rootView, R.id.changeAccountSelector);
        // an account has to be chosen before continuing
        this.accountSelector.addValidator(new Validator(getResources().getString(R.string.account_select_err)));
        // The same row type is passed to the confirmation screen by
        // MainAccountConfirmResultListener.
        this.accountSelector.setAccountCardContainer(this.entryOutput.connectedAccounts, RowTypeConstants.debitCardMainAccountOperation);

        return this.rootView;
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();

        DebitCardMainAccountTransactionConfirmMobileInput loader = new DebitCardMainAccountTransactionConfirmMobileInput();
        // The selector's data object is cast to TransAccountMobileOutput, and only its itemValue
        // goes into the request.
        loader.account = (((TransAccountMobileOutput) this.accountSelector.getDataObject()).itemValue);

        // Success goes to MainAccountConfirmResultListener, and errors use the transaction-confirm
        // handling mode.
        new AccountDetailNavigator(new WeakReference<>(this)).launch(loader, new MainAccountConfirmService(), new MainAccountConfirmResultListener(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }
}
