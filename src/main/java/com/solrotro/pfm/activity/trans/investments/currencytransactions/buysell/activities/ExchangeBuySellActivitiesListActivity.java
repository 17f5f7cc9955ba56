/*
 * Shows a paged list of currency buy and sell activities and lets the user get a receipt for each
 * row. The first page arrives through applySavedData, which stores the output and builds the list
 * arguments around ActivityListCallbacks. mapModel appends later pages to the same model, and
 * ActivityViewHolder fills each row. A row's receipt button opens a three-button dialog. One
 * choice requests the receipt PDF, passing this activity as the PdfDocumentCallback. Another asks
 * a service to e-mail the receipt, and showEmailErrorDialog offers non-corporate users a route to
 * set up an e-mail address.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.buysell.activities;

import app.core.ServiceRequestCallback;
import app.core.IntValued;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.AccountStatementDialog;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.enums.investments.currencytransactions.buysell.activities.ExchangeBuySellActivitiesOperationType;
import com.solrotro.pfm.enums.investments.currencytransactions.buysell.activities.ExchangeBuySellActivitiesTransactionType;
import com.solrotro.pfm.input.accountsandproducts.AccountStatementEmailMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountStatementMobileOutput;
import com.solrotro.pfm.output.investments.currencytransactions.buysell.activities.ExchangeBuySellActivitiesListItemMobileOutput;
import com.solrotro.pfm.output.investments.currencytransactions.buysell.activities.ExchangeBuySellActivitiesListMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.AccountStatementMapper;
import app.core.EmptyStateModel;
import app.core.InvestmentsService;
import app.core.ListItemFactory;
import app.core.PdfDocumentOpener;
import app.core.PdfTypeKeys;
import app.core.NumberFormatter;
import com.solrotro.pfm.utils.NavigationUtils;
import app.core.SessionManager;

public class ExchangeBuySellActivitiesListActivity extends RecyclerViewListActivity implements PdfDocumentOpener.PdfDocumentCallback {

    /**
     * Set only in applySavedData and read by getContentConfig, so applySavedData must run first;
     * until then this field is null.
     */
    private ExchangeBuySellActivitiesListMobileOutput mobileOutput;

    @Override
    public final View createContentView() {
        // The layout is inflated without a parent into the inherited rootView field, and is passed
        // to initViews before it is returned as the content view.
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activitiy_exchange_buy_sell_activities_list, null);
        initViews(rootView);
        return rootView;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_EXCHANGE_BUY_SELL_ACTIVITIES;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // The no-data text and image appear only when the stored output reports no data.
        return new EmptyStateModel(this.mobileOutput.isNoData(), R.string.exchange_buy_sell_activities_no_data, R.drawable.no_data_accounts, false);
    }

    @Override
    public final void onPdfDataReceived(BaseOutputBean baseOutputBean, String s) {

    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean1) {

        // The bean must be an ExchangeBuySellActivitiesListMobileOutput, or the cast throws
        // ClassCastException.
        this.mobileOutput = (ExchangeBuySellActivitiesListMobileOutput) baseOutputBean;
        ExchangeBuySellActivitiesListMobileOutput l_mobileOutput = this.mobileOutput;
        // The activities are copied into a new ArrayList, so later pages appended by mapModel go
        // into this copy and not into the output's own list. The has-more flag is taken from the
        // first page.
        BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(this.mobileOutput.isHasMore(), "",
                new ArrayList(l_mobileOutput.getActivities()), null);
        // Pairs the adapter delegate with the first-page model in the inherited listArgs field.
        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new ActivityListCallbacks(), model);
    }

    @Override
    public final void onPdfError(BaseActivity baseActivity, ErrorOutput errorOutput, String str) {
        // The e-mail setup dialog appears only for non-corporate users and only when
        // AccountStatementMapper recognises the error. Every other error is ignored here.
        if (!SessionManager.getInstance().currentUserInfo.corporate && AccountStatementMapper.isSpecificErrorOutput(errorOutput)) {
            showEmailErrorDialog();
        }
    }


    private void showEmailErrorDialog() {
        // Builds a warning with OK and Cancel buttons laid out side by side, telling the user that
        // no e-mail address is defined.
        final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.warning),
                getResources().getString(R.string.err_no_email_address_define_email),
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                GTDialog.GTDialogType.CONFIRM_DIALOG,
                getString(R.string.ok),
                getString(R.string.cancel));

        // The arguments bundle can be null, so the warning-image flag is set only when a bundle
        // exists.
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public final void onButtonClick(int which) {
                // The positive button opens the account activities route. Any other button only
                // closes the dialog.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    NavigationUtils.navigate("cs//acandpr/accntactivities", ExchangeBuySellActivitiesListActivity.this);
                } else {
                    dialog.dismiss();
                }
            }
        };
        dialog.show(getSupportFragmentManager(), "ACC_ACTIVITY_RECEIPT_ERROR_DIALOG");
    }

    /**
     * Supplies the list adapter with request building, holders, the page service, page merging and
     * the row layout.
     */
    final class ActivityListCallbacks extends BaseRecyclerViewAdapter.AdapterDelegate {
        private ActivityListCallbacks() {}

        @Override
        public final BaseGsonInput buildRequest(String first, String second) {
            // Both strings are ignored and an empty input is returned, so this code adds no paging
            // fields to next-page requests.
            return new BaseGsonInput();
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate callbacks, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            return new ActivityViewHolder(view, callbacks, listener, viewType);
        }

        @Override
        public final ListItemFactory getLayoutForType(int viewType) {
            // Returns the service description for loading more pages: the list key and the output
            // class. The view type is ignored.
            return new InvestmentsService("exchangebuysellactivitieslist", ExchangeBuySellActivitiesListMobileOutput.class);
        }

        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel mapModel(BaseOutputBean outputBean, BaseRecyclerViewAdapter.ListContainerModel model) {
            // The model is changed in place and returned. hasMore takes the new page's value and
            // the new rows go after the existing ones. For example, 20 loaded rows plus a page of
            // 10 give 30 rows.
            ExchangeBuySellActivitiesListMobileOutput buySellActivitiesListMobileOutput = (ExchangeBuySellActivitiesListMobileOutput) outputBean;
            model.hasMore = buySellActivitiesListMobileOutput.isHasMore();
            model.list.addAll(buySellActivitiesListMobileOutput.getActivities());
            return model;
        }

        @Override
        public final int getItemLayoutId(int viewType) {
            // Every view type uses the same row layout.
            return R.layout.view_exchange_buy_sell_activity;
        }
    }

    /**
     * Holds one row's views and binds an activity item to them, including the receipt button.
     */
    final class ActivityViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private final GBTextView dayText;
        private final GBTextView monthYearText;
        private final GBTextView timeText;
        private final ImageView indicator;
        private final GBTextView amountText;
        private final GBTextView exchangeAmountText;
        private final GBTextView exchangeAmountLabel;
        private final GBTextView exchangeRateText;
        private final GBTextView operationTypeText;
        private final ImageView receiptButton;
        /**
         * Replaced on each bind. The click listener reads it when clicked, so it refers to the row
         * most recently bound to this holder.
         */
        private ExchangeBuySellActivitiesListItemMobileOutput item;
        /**
         * The enclosing activity, used by the click and dialog callbacks for resources, dialogs
         * and navigation.
         */
        final ExchangeBuySellActivitiesListActivity activity = ExchangeBuySellActivitiesListActivity.this;

        ActivityViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate requestClient, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener endListener, int viewType) {
            super(itemView, requestClient, endListener, viewType);
            // Every view is looked up once here, so binding does not have to search the hierarchy.
            this.dayText = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.exchange_buy_sell_activities_day);
            this.monthYearText = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.exchange_buy_sell_activities_month_year);
            this.timeText = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.exchange_buy_sell_activities_time);
            this.indicator = (ImageView) AppConnectInternal.findViewById(itemView, R.id.exchange_buy_sell_activities_indicator);
            this.amountText = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.exchange_buy_sell_activities_amount_value);
            this.exchangeAmountText = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.exchange_buy_sell_activities_exchange_amount_value);
            this.exchangeAmountLabel = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.exchange_buy_sell_activities_exchange_amount_label);
            this.exchangeRateText = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.exchange_buy_sell_activities_exchange_rate_value);
            this.operationTypeText = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.exchange_buy_sell_activities_operation_type_value);
            this.receiptButton = (ImageView) AppConnectInternal.findViewById(itemView, R.id.exchange_buy_sell_activities_show_receipt);
        }

        @Override
        public final void bindData(Context context, Object object, int position, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder selectableViewHolder) {
            this.item = (ExchangeBuySellActivitiesListItemMobileOutput) object;
            // parseDate returns null for text that does not match day/month/year. In that case the
            // day and month-year views keep whatever text they already had.
            Date date = parseDate(this.item.getDateTime().getDate());

            if (date != null) {
                // The day is shown as two digits. The month and year appear below as a short month
                // name and a four-digit year in the default locale.
                dayText.setText(new SimpleDateFormat("dd", Locale.getDefault()).format(date));
                monthYearText.setText(new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(date));
            }
            // The time string is shown exactly as received, without parsing.
            timeText.setText(this.item.getDateTime().getTime());
            // BUY tints the indicator green and SELL tints it gray, and any other value throws.
            // The indicator's background must be a GradientDrawable, or the cast fails.
            switch (item.getTransactionType()) {
                case BUY:
                    ((GradientDrawable) this.indicator.getBackground()).setColor(context.getResources().getColor(R.color.greenSecondary));
                    break;
                case SELL:
                    ((GradientDrawable) this.indicator.getBackground()).setColor(context.getResources().getColor(R.color.graySecondary));
                    break;
                default:
                    throw new IllegalStateException();
            }
            // The pattern asks for grouped thousands and exactly two decimals, followed by the
            // currency code. Read as a DecimalFormat pattern, 1234.5 in USD becomes "1,234.50
            // USD".
            amountText.setText(String.format("%s %s", NumberFormatter.format(item.getBaseAmount().getAmount(), "###,###,###,###,##0.00"), item.getBaseAmount().getCurrency()));
            exchangeAmountText.setText(String.format("%s %s", NumberFormatter.format(item.getExchangeAmount().getAmount(), "###,###,###,###,##0.00"), item.getExchangeAmount().getCurrency()));
            // The label text takes the exchange currency as its format argument.
            exchangeAmountLabel.setText(activity.getString(R.string.exchange_buy_sell_activities_exchange_amount, item.getExchangeAmount().getCurrency()));
            // The rate uses the same grouping with four decimals, so 1.5 reads as 1.5000.
            exchangeRateText.setText(NumberFormatter.format(item.getRate(), "###,###,###,###,##0.0000"));
            // Picks one of four texts from the pair of transaction type and operation type, and
            // fills in the currency pair. An operation type other than MANUAL or AUTOMATIC leads
            // to resource id 0, which getString rejects.
            operationTypeText.setText(activity.getString((item.getTransactionType() == ExchangeBuySellActivitiesTransactionType.BUY && item.getOperationType() == ExchangeBuySellActivitiesOperationType.MANUAL ? R.string.exchange_buy_sell_activities_operation_manual_buy :
                    item.getTransactionType() == ExchangeBuySellActivitiesTransactionType.BUY && item.getOperationType() == ExchangeBuySellActivitiesOperationType.AUTOMATIC ? R.string.exchange_buy_sell_activities_operation_automatic_buy :
                            item.getTransactionType() == ExchangeBuySellActivitiesTransactionType.SELL && item.getOperationType() == ExchangeBuySellActivitiesOperationType.MANUAL ? R.string.exchange_buy_sell_activities_operation_manual_sell :
                                    item.getTransactionType() == ExchangeBuySellActivitiesTransactionType.SELL && item.getOperationType() == ExchangeBuySellActivitiesOperationType.AUTOMATIC ? R.string.exchange_buy_sell_activities_operation_automatic_sell : 0), item.getCurrencyPair()));

            // A fresh listener is set on every bind and replaces the one from the previous item.
            receiptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Records the click before any handling.
                    AppConnectInternal.collectButtonClickEvent(view);
                    // The receipt identifiers are read once at click time into final locals. This
                    // way the dialog callbacks keep this row's values even if the holder is
                    // rebound while the dialog is open.
                    final BigDecimal unitNumber = item.getReceiptInfo().getUnitNumber();
                    final BigDecimal accountNumber = item.getReceiptInfo().getAccountNumber();
                    final String txnReferenceId = item.getReceiptInfo().getTxnReferenceId();

                    String send_receipt = activity.getResources().getString(R.string.send_transaction_receipt);

                    // Three vertical buttons with an empty message: send receipt, OK and show
                    // receipt.
                    final AccountStatementDialog dialog = AccountStatementDialog.newInstanceWithThreeButtons(activity.getResources().getString(R.string.please_choose), "", GTDialog.GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL, GTDialog.GTDialogType.DEFAULT, send_receipt, activity.getResources().getString(R.string.ok), activity.getResources().getString(R.string.show_transaction_receipt));
                    if (activity != null) {
                        // The dialog is shown first and its listener is assigned right after, so a
                        // click is handled only once the listener is set.
                        dialog.show(activity.getSupportFragmentManager(), "SEND_RECEIPT_DIALOG");
                    }
                    dialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(int which) {
                            // Neutral opens the receipt PDF, positive e-mails the receipt
                            if (which == DialogInterface.BUTTON_NEUTRAL) {
                                // The account number, unit number (as the branch) and transaction
                                // reference identify the receipt. The e-mail branch builds the
                                // same input.
                                AccountStatementEmailMobileInput inputbean = new AccountStatementEmailMobileInput();
                                inputbean.accountNum = accountNumber;
                                inputbean.branchNum = unitNumber;
                                inputbean.txnRefId = txnReferenceId;
                                // The activity is passed as both context and PdfDocumentCallback,
                                // so a PDF error reaches onPdfError.
                                PdfDocumentOpener.getInstance().requestPdf(activity, inputbean, PdfTypeKeys.accountStatementPdf);
                            } else if (which == DialogInterface.BUTTON_POSITIVE) {
                                AccountStatementEmailMobileInput inputBean = new AccountStatementEmailMobileInput();
                                inputBean.accountNum = accountNumber;
                                inputBean.branchNum = unitNumber;
                                inputBean.txnRefId = txnReferenceId;
                                // Holds the activity through a weak reference and starts the
                                // e-mail request with separate success and error callbacks and the
                                // default error handling.
                                new AccountDetailNavigator(new WeakReference<>(activity)).launch(inputBean, new AccountStatementMapper(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                                        AccountStatementMobileOutput accountStatementMobileOutput = (AccountStatementMobileOutput) baseOutputBean;
                                        String emailAddress = accountStatementMobileOutput.emailAddress;
                                        // If an address is returned, a confirmation shows it. If
                                        // the address is null or empty, non-corporate users get
                                        // the e-mail setup dialog and corporate users get a plain
                                        // warning.
                                        if (emailAddress != null && !"".equals(emailAddress)) {
                                            String title = activity.getResources().getString(R.string.transaction_completed);
                                            String message = String.format(activity.getResources().getString(R.string.email_sent_information), accountStatementMobileOutput.emailAddress);
                                            activity.showInfoDialog(title, message);
                                        } else if (!SessionManager.getInstance().currentUserInfo.corporate) {
                                            activity.showEmailErrorDialog();
                                        } else {
                                            String title = activity.getResources().getString(R.string.warning);
                                            String message = activity.getResources().getString(R.string.err_no_email_address);
                                            activity.showInfoDialog(title, message);
                                        }
                                    }
                                }, new ServiceLauncher.ErrorCallback() {
                                    @Override
                                    public final void onError(ErrorOutput errorOutput) {
                                        // Follows the same rule as onPdfError. Only recognised
                                        // errors for non-corporate users open the setup dialog
                                        // here.
                                        if (!SessionManager.getInstance().currentUserInfo.corporate) {
                                            if (AccountStatementMapper.isSpecificErrorOutput(errorOutput)) {
                                                activity.showEmailErrorDialog();
                                            }
                                        }
                                    }
                                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            } else {
                                // Any other button just closes the dialog.
                                dialog.dismiss();
                            }
                        }
                    };
                }
            });
        }

        private Date parseDate(String dateStr) {
            // A new formatter is made on each call and expects two-digit day, month and four-digit
            // year separated by slashes.
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

            try {
                return dateFormat.parse(dateStr);
            } catch (ParseException e) {
                // A parse failure becomes null, which bindData treats as leaving the date views
                // unchanged.
                return null;
            }
        }
    }
}
