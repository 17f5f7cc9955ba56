/*
 * Shows the stored details of one saved card record, which is one of two record kinds, and offers
 * pay, edit and delete actions for it. applySavedData must run before createContentView, because
 * it stores the output bean and sets isBankCard, and that flag decides which fields become rows
 * and which request each button sends. createContentView turns the chosen fields into DetailRow
 * objects and places them in a single untitled section. It also puts the three action buttons in a
 * footer view that it hands to DetailAdapter. Each button passes the stored record's itemValue on
 * to a service call or a navigation step: pay opens debt payment, edit opens change entry, and
 * cancel goes through cancelRecord to a delete confirmation.
 */
package com.solrotro.pfm.activity.trans.payments.recordedothercards;

import app.core.RecordedOtherBanksCardChangeRecordEntryRequest;
import app.core.AccountDetailNavigator;
import app.core.IntValued;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CardDebtPaymentPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.RecordedOthersGarantiCardChangeRecordEntryPageInitParams;
import com.solrotro.android.common.pageinitializationparameters.RecordedOtherBanksCardChangeRecordEntryPageInitParams;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.recordedcards.CardDebtPaymentMobileInput;
import com.solrotro.pfm.input.payments.recordedcards.RecordedOtherBanksCardOperationsMobileInput;
import com.solrotro.pfm.input.payments.recordedcards.RecordedOthersGarantiCardChangeEntryMobileInput;
import com.solrotro.pfm.input.payments.recordedcards.RecordedOthersGarantiCardDeleteConfirmMobileInput;
import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.payments.card.RecordedOtherBankCardMobileOutput;
import com.solrotro.pfm.output.payments.card.RecordedOtherGarantiCardMobileOutput;
import com.solrotro.pfm.output.payments.recordedcards.RecordedOtherBanksCardChangeRecordEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsTracker;
import app.core.RecordedOtherBanksCardDeleteConfirmRequest;
import app.core.RecordedOthersGarantiCardDeleteConfirmRequest;
import app.core.SectionedAdapter;
import app.core.RowTypeConstants;

/**
 * Holds exactly one of the two record outputs, chosen by isBankCard; the other stays null.
 */
public class RecordedOtherCardsDetailActivity extends BaseAppStepActivity {
    /**
     * Set only when the saved output is a RecordedOtherBankCardMobileOutput; it is read only while
     * isBankCard is true.
     */
    private RecordedOtherBankCardMobileOutput bankCardOutput;
    /**
     * Filled by createContentView with five rows in display order, and passed through the list
     * container to the adapter.
     */
    private List<DetailRow> detailRows;
    /**
     * Set when the saved output is not the bank-card type; it is read only while isBankCard is
     * false.
     */
    private RecordedOtherGarantiCardMobileOutput garantiCardOutput;
    /**
     * Starts true in the constructor; applySavedData overwrites it with the kind of output
     * actually received.
     */
    private boolean isBankCard;

    /**
     * One label/value line; the holder renders only values.get(0), so each row needs at least one
     * value before it is bound.
     */
    final class DetailRow {
        public String label;
        public List<String> values;
        /**
         * Setting this to "DETAIL_NO_LABEL" hides the label view; every row built in this class
         * keeps the default.
         */
        public String type = "DETAIL_NORMAL";

        public DetailRow() {
            this.values = new ArrayList();
        }
    }

    /**
     * Row delegate that uses the same layout for every position and ignores the position argument.
     */
    public final class DetailAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, int i, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener holderParams) {
            return new DetailViewHolder(view, adapterDelegate, holderParams);
        }

        public final int getItemLayoutId(int i) {
            return R.layout.row_type_detail_layout;
        }

        final class DetailViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
            GBTextView nameText;
            GBTextView valueText;

            public DetailViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener holderParams) {
                super(view, adapterDelegate, holderParams);
                this.nameText = (GBTextView) AppConnectInternal.findViewById(view, R.id.nameText);
                this.valueText = (GBTextView) AppConnectInternal.findViewById(view, R.id.valueText);
                // The detail rows are display-only, so taps on them are turned off.
                view.setClickable(false);
            }

            /**
             * Binds a DetailRow; any null or non-DetailRow item is skipped and leaves the views as
             * they were.
             */
            public final void write(Context context, Object obj, int i, boolean z, BaseRecyclerViewAdapter.ViewHolder holder) {
                if (obj != null && (obj instanceof DetailRow)) {
                    DetailRow detailRow = (DetailRow) obj;
                    this.nameText.setText(detailRow.label);
                    // Throws if values is empty, since DetailRow starts with an empty list and
                    // only the builder adds a value.
                    this.valueText.setText(detailRow.values.get(0));
                    if (detailRow.type.equals("DETAIL_NO_LABEL")) {
                        this.nameText.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public RecordedOtherCardsDetailActivity() {
        this.detailRows = new ArrayList();
        this.isBankCard = true;
    }

    /**
     * Only the first output bean is used; a bank-card output sets that branch, and anything else
     * is treated as the other record kind.
     */
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        if (baseOutputBean instanceof RecordedOtherBankCardMobileOutput) {
            this.bankCardOutput = (RecordedOtherBankCardMobileOutput) baseOutputBean;
            this.isBankCard = true;
            return;
        }
        // Any output that is not the bank-card type must be a
        // RecordedOtherGarantiCardMobileOutput, or this cast throws ClassCastException.
        this.garantiCardOutput = (RecordedOtherGarantiCardMobileOutput) baseOutputBean;
        this.isBankCard = false;
    }

    public final boolean hasTabLayout() {
        return true;
    }

    public final View createContentView() {
        View inflate = View.inflate(this, R.layout.recyclerview_list_activity, null);
        // Each branch adds five rows in a fixed order, and the edit, pay and cancel handlers later
        // check the same flag again.
        if (this.isBankCard) {
            RecordedOtherBankCardMobileOutput recordedOtherBankCardMobileOutput = this.bankCardOutput;
            DetailRow detailRow = new DetailRow();
            // Bank-card rows are, in order: bank name, nickname, formatted card number, owner and
            // description (under the explanation label).
            detailRow.values.add(recordedOtherBankCardMobileOutput.bankName);
            detailRow.label = getResources().getString(R.string.bank_name_label);
            this.detailRows.add(detailRow);
            DetailRow detailRow2 = new DetailRow();
            detailRow2.values.add(recordedOtherBankCardMobileOutput.nickName);
            detailRow2.label = getResources().getString(R.string.record_nick_name);
            this.detailRows.add(detailRow2);
            DetailRow detailRow3 = new DetailRow();
            detailRow3.values.add(recordedOtherBankCardMobileOutput.formattedCardNum);
            detailRow3.label = getResources().getString(R.string.card_number);
            this.detailRows.add(detailRow3);
            DetailRow detailRow4 = new DetailRow();
            detailRow4.values.add(recordedOtherBankCardMobileOutput.receiver);
            detailRow4.label = getResources().getString(R.string.credit_card_owner);
            this.detailRows.add(detailRow4);
            DetailRow detailRow5 = new DetailRow();
            detailRow5.values.add(recordedOtherBankCardMobileOutput.description);
            detailRow5.label = getResources().getString(R.string.explanation);
            this.detailRows.add(detailRow5);
        } else {
            // In this branch the record's description fills the card-type row, and the last row is
            // a date taken from instanceId instead of an explanation.
            RecordedOtherGarantiCardMobileOutput recordedOtherGarantiCardMobileOutput = this.garantiCardOutput;
            DetailRow detailRow6 = new DetailRow();
            detailRow6.values.add(recordedOtherGarantiCardMobileOutput.description);
            detailRow6.label = getResources().getString(R.string.card_type);
            this.detailRows.add(detailRow6);
            DetailRow detailRow7 = new DetailRow();
            detailRow7.values.add(recordedOtherGarantiCardMobileOutput.nickName);
            detailRow7.label = getResources().getString(R.string.record_nick_name);
            this.detailRows.add(detailRow7);
            DetailRow detailRow8 = new DetailRow();
            detailRow8.values.add(recordedOtherGarantiCardMobileOutput.formattedCardNum);
            detailRow8.label = getResources().getString(R.string.card_number);
            this.detailRows.add(detailRow8);
            DetailRow detailRow9 = new DetailRow();
            detailRow9.values.add(recordedOtherGarantiCardMobileOutput.receiver);
            detailRow9.label = getResources().getString(R.string.credit_card_owner);
            this.detailRows.add(detailRow9);
            DetailRow detailRow10 = new DetailRow();
            // instanceId must be non-null and at least ten characters long, or the substring calls
            // below throw.
            String str = recordedOtherGarantiCardMobileOutput.instanceId;
            // instanceId starts with a yyyy-MM-dd date; shown as dd/MM/yyyy
            detailRow10.values.add(str.substring(8, 10) + "/" + str.substring(5, 7) + "/" + str.substring(0, 4));
            detailRow10.label = getResources().getString(R.string.date_label);
            this.detailRows.add(detailRow10);
        }
        ArrayList arrayList = new ArrayList();
        // The rows go into a ListContainerModel with empty titles, and only its list is copied
        // into the adapter's item list.
        arrayList.addAll(new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.detailRows, "", "").list);
        List arrayList2 = new ArrayList();
        // A single header at position 0 with an empty title makes all rows one section, drawn with
        // the empty section layout.
        arrayList2.add(new SectionedAdapter.SectionHeader(0, ""));
        RecyclerView recyclerView = (RecyclerView) AppConnectInternal.findViewById(inflate, R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DetailAdapter detailAdapter = new DetailAdapter();
        // The footer is inflated against the RecyclerView for layout parameters but not attached;
        // the adapter shows it through secondaryView.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.custom_recorded_other_banks_card_detail_footer_buttons, recyclerView, false);
        GBButton gBButton = (GBButton) linearLayout.findViewById(R.id.payButton);
        GBButton gBButton2 = (GBButton) linearLayout.findViewById(R.id.editButton);
        ((GBButton) linearLayout.findViewById(R.id.cancelButton)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                RecordedOtherCardsDetailActivity.cancelRecord(RecordedOtherCardsDetailActivity.this);
            }
        });
        // Edit differs by kind: a bank card first calls the change-entry service and opens the
        // entry screen with its output, while the other kind hands its input and init params to
        // launchServiceAndFinish.
        gBButton2.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (RecordedOtherCardsDetailActivity.this.isBankCard) {
                    RecordedOtherBanksCardOperationsMobileInput recordedOtherBanksCardOperationsMobileInput = new RecordedOtherBanksCardOperationsMobileInput();
                    // The saved record's itemValue identifies which card the change-entry service
                    // should load.
                    recordedOtherBanksCardOperationsMobileInput.record = RecordedOtherCardsDetailActivity.this.bankCardOutput.itemValue;
                    // The launcher holds the activity only through a WeakReference, so a pending
                    // call does not keep the activity strongly reachable.
                    new ServiceLauncher(new WeakReference(RecordedOtherCardsDetailActivity.this)).launch(recordedOtherBanksCardOperationsMobileInput, new RecordedOtherBanksCardChangeRecordEntryRequest(), new ServiceLauncher.SuccessCallback() {
                        public final void onSuccess(BaseOutputBean baseOutputBean) {
                            RecordedOtherBanksCardChangeRecordEntryMobileOutput recordedOtherBanksCardChangeRecordEntryMobileOutput = (RecordedOtherBanksCardChangeRecordEntryMobileOutput) baseOutputBean;
                            RecordedOtherBanksCardChangeRecordEntryPageInitParams recordedOtherBanksCardChangeRecordEntryPageInitParams = new RecordedOtherBanksCardChangeRecordEntryPageInitParams();
                            // The service output travels to the entry screen inside the page init
                            // params, not as a separate argument.
                            recordedOtherBanksCardChangeRecordEntryPageInitParams.detailOutput = recordedOtherBanksCardChangeRecordEntryMobileOutput;
                            new AccountDetailNavigator(new WeakReference(RecordedOtherCardsDetailActivity.this)).launchTransactionEntry("cs//pymnt/otherbankscardchange/entry", recordedOtherBanksCardChangeRecordEntryPageInitParams);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    return;
                }
                RecordedOthersGarantiCardChangeEntryMobileInput recordedOthersGarantiCardChangeEntryMobileInput = new RecordedOthersGarantiCardChangeEntryMobileInput();
                recordedOthersGarantiCardChangeEntryMobileInput.record = RecordedOtherCardsDetailActivity.this.garantiCardOutput.itemValue;
                RecordedOthersGarantiCardChangeRecordEntryPageInitParams recordedOthersGarantiCardChangeRecordEntryPageInitParams = new RecordedOthersGarantiCardChangeRecordEntryPageInitParams();
                // The same itemValue goes both into the service input and into the page init
                // params for the entry screen.
                recordedOthersGarantiCardChangeRecordEntryPageInitParams.cardItemValue = RecordedOtherCardsDetailActivity.this.garantiCardOutput.itemValue;
                new AccountDetailNavigator(new WeakReference(RecordedOtherCardsDetailActivity.this)).launchServiceAndFinish("cs//pymnt/recordedgaranticardchange/entry", (BaseInputBean) recordedOthersGarantiCardChangeEntryMobileInput, (BaseOutputBean) recordedOthersGarantiCardChangeRecordEntryPageInitParams);
            }
        });
        // A final alias of this, read by the pay handler below in place of the outer-class
        // reference.
        final RecordedOtherCardsDetailActivity recordedOtherCardsDetailActivity = this;
        gBButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference(recordedOtherCardsDetailActivity));
                // The debt payment page starts from params built with null and an empty string;
                // the chosen card arrives through the input bean.
                CardDebtPaymentPageInitializationParameters cardDebtPaymentPageInitializationParameters = new CardDebtPaymentPageInitializationParameters(null, "");
                CardDebtPaymentMobileInput cardDebtPaymentMobileInput = new CardDebtPaymentMobileInput();
                // The flag tells the payment entry which kind of record to preselect.
                if (recordedOtherCardsDetailActivity.isBankCard) {
                    cardDebtPaymentMobileInput.openWithPredefinedOtherBankCard = true;
                    cardDebtPaymentMobileInput.predefinedOtherBankCardRecord = recordedOtherCardsDetailActivity.bankCardOutput.itemValue;
                } else {
                    cardDebtPaymentMobileInput.openWithPredefinedOthersGarantiCard = true;
                    // Both kinds write their itemValue to predefinedOtherBankCardRecord; only the
                    // open-with flag differs between them.
                    cardDebtPaymentMobileInput.predefinedOtherBankCardRecord = recordedOtherCardsDetailActivity.garantiCardOutput.itemValue;
                }
                navigator.launchServiceAndFinish("cs//pymnt/cards/debt/entry", (BaseInputBean) cardDebtPaymentMobileInput, (BaseOutputBean) cardDebtPaymentPageInitializationParameters);
            }
        });
        // Only a footer is supplied; the header slot stays null.
        detailAdapter.primaryView = null;
        detailAdapter.secondaryView = linearLayout;
        BaseRecyclerViewAdapter baseAdapter = new BaseRecyclerViewAdapter(this, detailAdapter, arrayList);
        // The array is sized to the header list, so toArray fills it instead of allocating a new
        // one.
        SectionedAdapter.SectionHeader[] readArr = new SectionedAdapter.SectionHeader[arrayList2.size()];
        SectionedAdapter sectionedAdapter = new SectionedAdapter(this, R.layout.empty_section_view, R.id.listTextView, baseAdapter);
        sectionedAdapter.setSections((SectionedAdapter.SectionHeader[]) arrayList2.toArray(readArr));
        recyclerView.setAdapter(sectionedAdapter);
        // Asks the newly set sectioned adapter to redraw every row and header.
        recyclerView.getAdapter().notifyDataSetChanged();
        return inflate;
    }

    /**
     * Every detail screen of either record kind reports the same how-to type.
     */
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_RECORDED_CARD_DETAIL;
    }

    /**
     * Starts deleting the shown record: it requests a delete confirmation for the record's kind
     * and, on success, opens the transaction confirm screen.
     */
    static void cancelRecord(RecordedOtherCardsDetailActivity recordedOtherCardsDetailActivity) {
        if (recordedOtherCardsDetailActivity.isBankCard) {
            RecordedOtherBanksCardOperationsMobileInput recordedOtherBanksCardOperationsMobileInput = new RecordedOtherBanksCardOperationsMobileInput();
            recordedOtherBanksCardOperationsMobileInput.record = recordedOtherCardsDetailActivity.bankCardOutput.itemValue;
            ServiceLauncher navigator = new AccountDetailNavigator(new WeakReference(recordedOtherCardsDetailActivity));
            // The tracked screen name is set before the request, so it is already in place when
            // the confirm screen opens.
            AnalyticsTracker.lastTrackedScreen = recordedOtherCardsDetailActivity.getResources().getString(R.string.page_name_cancel);
            navigator.launch(recordedOtherBanksCardOperationsMobileInput, new RecordedOtherBanksCardDeleteConfirmRequest(), new ServiceLauncher.SuccessCallback() {
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    // The output is cast to BaseTransactionConfirmOutput, so the delete-confirm
                    // service must return that type; the row type selects the bank-card delete
                    // confirmation.
                    new AccountDetailNavigator(new WeakReference(recordedOtherCardsDetailActivity)).openTransactionConfirm(RowTypeConstants.recordedOtherBankCardDelete, (BaseTransactionConfirmOutput) baseOutputBean);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
            return;
        }
        RecordedOthersGarantiCardDeleteConfirmMobileInput recordedOthersGarantiCardDeleteConfirmMobileInput = new RecordedOthersGarantiCardDeleteConfirmMobileInput();
        // The second record kind sends its itemValue in a field named cardValue, where the
        // bank-card input uses record.
        recordedOthersGarantiCardDeleteConfirmMobileInput.cardValue = recordedOtherCardsDetailActivity.garantiCardOutput.itemValue;
        ServiceLauncher navigator = new AccountDetailNavigator(new WeakReference(recordedOtherCardsDetailActivity));
        AnalyticsTracker.lastTrackedScreen = recordedOtherCardsDetailActivity.getResources().getString(R.string.page_name_cancel);
        navigator.launch(recordedOthersGarantiCardDeleteConfirmMobileInput, new RecordedOthersGarantiCardDeleteConfirmRequest(), new ServiceLauncher.SuccessCallback() {
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                // The row type passed here selects the delete confirmation for the second record
                // kind.
                new AccountDetailNavigator(new WeakReference(recordedOtherCardsDetailActivity)).openTransactionConfirm(RowTypeConstants.recordedGarantiCardDelete, (BaseTransactionConfirmOutput) baseOutputBean);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }
}
