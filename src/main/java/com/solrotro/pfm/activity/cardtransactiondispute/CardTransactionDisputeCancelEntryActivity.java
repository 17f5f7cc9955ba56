/*
 * Entry screen for cancelling a card dispute, where the user picks disputed transactions and
 * writes an explanation before the request goes to a confirm service. applySavedData stores the
 * dispute details and page parameters. onLayoutReady wires the transactions selector and the
 * explanation validators. Tapping the selector runs openCancelSelection, which opens a
 * multiple-selection page seeded with the current dataSource, and onActivityResult reads the
 * chosen items back from SessionStore. onSubmit sends the explanation and the value of each
 * selected item, then opens the transaction confirm page.
 */
package com.solrotro.pfm.activity.cardtransactiondispute;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.MultipleSelectionCustomArgs;
import com.solrotro.android.common.pageinitializationparameters.CardTransactionsDisputeCancelPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.cardtransactiondispute.CardDisputeCancelConfirmInput;
import com.solrotro.pfm.input.accountsandproducts.cardtransactiondispute.CardDisputeDocumentInput;
import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute.CardDisputeDetailItem;
import com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute.CardDisputeDetailOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AlphanumericValidator;
import app.core.CardDisputeCancelConfirmService;
import app.core.CardDisputeDetailRowAdapter;
import app.core.CardSelectionKeys;
import app.core.IntValued;
import app.core.PdfDocumentOpener;
import app.core.RowTypeConstants;
import app.core.SessionStore;
import app.core.Validator;
import core.NavigationTarget;

public class CardTransactionDisputeCancelEntryActivity extends BaseTransactionEntryActivity implements CardDisputeDetailRowAdapter.DocumentListener, PdfDocumentOpener.PdfDocumentCallback {

    private DescriptionMessageInputView explanationInput;
    private CardDisputeDetailOutput detailOutput;
    private CardTransactionsDisputeCancelPageInitializationParameters pageParameters;
    private SelectorView transactionsSelector;
    private List<CardDisputeDetailItem> detailItems;
    /**
     * Selection exchanged with the selection page, keyed by row position, and given to the
     * selector as its data source.
     */
    private SparseArray<Object> dataSource;
    /**
     * Chosen detail items sent by onSubmit. A selection result can leave this null, and onSubmit
     * then sends an empty list.
     */
    private SparseArray<CardDisputeDetailItem> selectedItems;
    /**
     * True from applySavedData until the selection page is first opened, so only that first open
     * is marked as having a decided selection.
     */
    private boolean initialSelection;

    /**
     * Both arrays start empty, so the first selection open and a submit with nothing chosen work
     * on empty data rather than null.
     */
    public CardTransactionDisputeCancelEntryActivity() {
        dataSource = new SparseArray<>();
        selectedItems = new SparseArray<>();
    }

    @Override
    public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        // Cast with no type check, so the first bean must be a CardDisputeDetailOutput.
        this.detailOutput = (CardDisputeDetailOutput) baseOutputBean;
        this.detailItems = this.detailOutput.details;
        // onSubmit reads cardDisputeItem and isFromContactUs from these parameters, so a submit
        // needs them set here.
        if (baseOutputBean2 != null) {
            this.pageParameters = (CardTransactionsDisputeCancelPageInitializationParameters) baseOutputBean2;
        }
        initialSelection = true;
    }

    @Override
    public final void onLayoutReady(final Bundle bundle) {
        super.onLayoutReady(bundle);
        (this.transactionsSelector = (SelectorView) this.findViewById(R.id.disputableTransactionsSelector)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                CardTransactionDisputeCancelEntryActivity.openCancelSelection(CardTransactionDisputeCancelEntryActivity.this);
            }
        });

        // With exactly one disputable transaction, it is preselected at key 0 in both arrays and
        // the selector shows the count "1". With zero or several, the selector keeps its default
        // text until a selection comes back.
        if (detailItems.size() == 1) {
            detailItems.get(0).selected = true;
            this.dataSource.put(0, this.detailItems.get(0));
            this.selectedItems.put(0, this.detailItems.get(0));
            final String selectedTransCountInfo = String.format(this.getResources().getString(R.string.card_dispute_selected_dispute_trans), "1");
            transactionsSelector.setValueText(selectedTransCountInfo);
            this.transactionsSelector.setDataSource(this.dataSource);
            this.transactionsSelector.setDataObject(this.selectedItems);
        }

        (this.explanationInput = (DescriptionMessageInputView) this.findViewById(R.id.explanation)).addValidator(new Validator(this.getResources().getString(R.string.please_enter)));
        this.explanationInput.setMaxLength(200);
        this.explanationInput.addValidator(new AlphanumericValidator(this.getResources().getString(R.string.money_transfer_text_error)));
    }

    @Override
    public final void onSubmit() {
        super.onSubmit();
        final CardDisputeCancelConfirmInput cardDisputeCancelConfirmInput = new CardDisputeCancelConfirmInput();
        cardDisputeCancelConfirmInput.explanation = this.explanationInput.getValue();
        // pageParameters and its cardDisputeItem must be non-null here; the item's itemValue is
        // sent as the selected item.
        cardDisputeCancelConfirmInput.selectedItemValue = this.pageParameters.cardDisputeItem.itemValue;

        final List<String> disputedItemValues = new ArrayList<>();
        if (this.selectedItems != null) {
            // Values follow SparseArray key order, not the order of selection. For example, keys 2
            // and 0 produce [item0.itemValue, item2.itemValue].
            for (int i = 0; i < this.selectedItems.size(); ++i) {
                disputedItemValues.add(selectedItems.valueAt(i).itemValue);
            }
        }
        cardDisputeCancelConfirmInput.disputedItemValues = disputedItemValues;

        new AccountDetailNavigator(new WeakReference<>(this)).launch(cardDisputeCancelConfirmInput, new CardDisputeCancelConfirmService(), new ServiceLauncher.SuccessCallback() {
            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                // A null output opens nothing. Otherwise the confirm row type is chosen by
                // isFromContactUs.
                if (baseOutputBean != null) {
                    final BaseTransactionConfirmOutput baseTransactionConfirmOutput = (BaseTransactionConfirmOutput) baseOutputBean;
                    if (CardTransactionDisputeCancelEntryActivity.this.pageParameters.isFromContactUs) {
                        new AccountDetailNavigator(new WeakReference<BaseActivity>(CardTransactionDisputeCancelEntryActivity.this)).openTransactionConfirm(RowTypeConstants.cardDisputeCancelContactUs, baseTransactionConfirmOutput);
                    } else {
                        new AccountDetailNavigator(new WeakReference<BaseActivity>(CardTransactionDisputeCancelEntryActivity.this)).openTransactionConfirm(RowTypeConstants.cardDisputeCancel, baseTransactionConfirmOutput);
                    }
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only request code 1201 carries a selection. Both fields are replaced from
            // SessionStore even when a stored value is null, and in that case the selector is left
            // untouched.
            if ((requestCode == 1201)) {
                dataSource = (SparseArray<java.lang.Object>) SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER_FOR_MULTIPLE_SELECTION);
                selectedItems = (SparseArray<CardDisputeDetailItem>) SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER_FOR_MULTIPLE_SELECTION_COMBO);
                if ((selectedItems != null) && (dataSource != null)) {
                    // When both are non-empty, the count comes from selectedItems; for example,
                    // three items format "3" into the selector text. If either is empty, the
                    // selector is reset.
                    if ((selectedItems.size() > 0) && (dataSource.size() > 0)) {
                        transactionsSelector.setDataSource(dataSource);
                        final String selectedTransInfoText = String.format(getResources().getString(R.string.card_dispute_selected_dispute_trans), String.valueOf(selectedItems.size()));
                        transactionsSelector.setValueText(selectedTransInfoText);
                        transactionsSelector.setDataObject(selectedItems);
                    } else {
                        transactionsSelector.resetToDefault();
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // On cancel dataSource and selectedItems keep the previous selection, which a later
            // confirm still sends, so the selector text is reset only when nothing is selected.
            if ((selectedItems == null) || (selectedItems.size() == 0)) {
                transactionsSelector.resetToDefault();
            }
        }
    }

    @Override
    public final View createContentView() {
        return this.getLayoutInflater().inflate(R.layout.activity_card_operation_dispute_cancel_entry, null);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_CARD_DISPUTE_CANCEL;
    }

    @Override
    public final void onPdfError(final BaseActivity baseActivity, final ErrorOutput errorOutput, final String s) {
        if (ErrorOutput.ErrorType.APPL_SERVER_ERROR.equals(errorOutput.getErrorType())) {
            this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
        } else {
            this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
        }
    }

    @Override
    public final void onDocumentRequested(final String detailItemValue) {
        // Builds the request for one detail row's document and asks the shared PdfDocumentOpener
        // for it under the CARD_DISPUTE_PDF key, passing this activity, which implements
        // PdfDocumentCallback.
        final CardDisputeDocumentInput input = new CardDisputeDocumentInput();
        input.detailItemValue = detailItemValue;
        PdfDocumentOpener.getInstance().requestPdf(this, input, "CARD_DISPUTE_PDF");
    }

    @Override
    public final void onPdfDataReceived(final BaseOutputBean baseOutputBean, final String s) {
    }

    /**
     * Static and called from the selector's click listener with the activity. The row adapter is
     * built with the activity, which implements CardDisputeDetailRowAdapter.DocumentListener.
     */
    static void openCancelSelection(final CardTransactionDisputeCancelEntryActivity activity) {
        final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", activity.detailItems, null);
        final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewListCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new CardDisputeDetailRowAdapter(true, activity), listContainerModel);
        final MultipleSelectionCustomArgs multipleSelectionCustomArgs = new MultipleSelectionCustomArgs();
        multipleSelectionCustomArgs.multipleSelection = true;
        // isDecidedSelectedItem is set only on the first open, after which initialSelection is
        // cleared. Later opens leave the field as MultipleSelectionCustomArgs sets it.
        if (activity.initialSelection) {
            multipleSelectionCustomArgs.isDecidedSelectedItem = activity.initialSelection;
            activity.initialSelection = false;
        }
        // The current dataSource seeds the page with the existing selection. It is null if an
        // earlier result stored none.
        multipleSelectionCustomArgs.selectedItems = activity.dataSource;
        multipleSelectionCustomArgs.tickId = R.id.common_item_selected_image;
        // The request code is looked up from the same route string used for the navigation.
        new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//crds/dispute/cancelselection", recyclerViewListCustomArgs, multipleSelectionCustomArgs, NavigationTarget.findRequestCode("cs//crds/dispute/cancelselection"));
    }
}
