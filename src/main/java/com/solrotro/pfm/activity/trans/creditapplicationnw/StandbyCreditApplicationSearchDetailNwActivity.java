/*
 * Shows the tracking detail of one standby credit or overdraft application as a two-section list
 * with a panel of action buttons below it, and sends each button to its service call or page.
 * applySavedData must run before createContentView. It stores the service model in the detail
 * field, turns the credit fields into name/value rows, and sets listArgs with an adapter that
 * picks a row layout by position. createContentView then reads the same field to wire every
 * button, hides them all, shows again only those the model's status flags allow, and gives the
 * panel to the adapter as its secondary view. Most buttons build an input bean from the model, run
 * a service through AccountDetailNavigator, and use the returned output to pick the next page or a
 * warning dialog.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ListContainerModel;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.RecyclerViewListCustomArgs;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CreditUtilizationDocumentConfirmNwMobilePageOutput;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.KmhUtilizationDocumentConfirmMobilePageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupNwInput;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationCancelNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationDocumentConfirmNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationEntryNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditCloseEntryNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditRetractEntryNwMobileInput;
import com.solrotro.pfm.input.creditsnw.CreditAccountDetailNwMobileInput;
import com.solrotro.pfm.input.kmh.KmhCloseConfirmMobileInput;
import com.solrotro.pfm.input.kmh.kmhutilization.KmhUtilizationDocumentConfirmMobileInput;
import com.solrotro.pfm.input.kmh.kmhutilization.KmhUtilizationEntryMobileInput;
import com.solrotro.pfm.output.creditapplication.CreditApplicationResultListMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupModelNwOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditAppDetailInfoNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationCancelConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationEntryNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationTrackingDetailNwMobileModelOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationTrackingDetailNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditRenewalConfirmNwMobileOutput;
import com.solrotro.pfm.output.kmh.KMHRetractEntryMobileInput;
import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;
import com.solrotro.pfm.output.kmh.KmhCloseConfirmMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsTracker;
import app.core.CreditUtilizationCancelConfirmNwBinding;
import app.core.CreditUtilizationDocumentConfirmNwBinding;
import app.core.CreditUtilizationEntryNwBinding;
import app.core.IntValued;
import app.core.KmhApplicationCreditInfoMobileBinding2;
import app.core.KmhApplicationCreditInfoMobileBinding6;
import app.core.KmhCloseConfirmMobileBinding;
import app.core.RowTypeConstants;
import app.core.PdfDocumentOpener;
import app.core.PdfTypeKeys;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.StandbyCreditApply1Mapping6;
import app.core.StandbyCreditDocumentListViewFactory;
import app.core.StandbyCreditRenewalConfirmMapping;
import app.core.ApplicationTrackingDocumentsRequiredPopupMapping;
import app.core.AccountDetailNavigator;

/**
 * Fills the inherited listArgs and builds on the inherited createContentView. The inherited
 * activityStatus field decides whether the same-day warning dialogs may be shown.
 */
public class StandbyCreditApplicationSearchDetailNwActivity extends SectionedSelectionListActivity {

    /**
     * Model stored by the last applySavedData call. Every click listener and openBranchFinder read
     * this field when they run, not when they are created, so they see whatever model was stored
     * last. Its statusDetails and creditDetails parts are dereferenced directly, so both must be
     * non-null before createContentView runs.
     */
    private StandbyCreditApplicationTrackingDetailNwMobileModelOutput detail;

    /**
     * Applies only outside restricted mode: the window is set to resize its layout for the soft
     * keyboard and to keep the keyboard hidden. In restricted mode the window's soft input mode is
     * left unchanged.
     */
    @Override
    protected final void onPagePause() {
        if (!GBApplication.isRestrictedMode())
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Keeps current as the model and builds both list sections; the reference argument is not
     * read. The cast throws ClassCastException if current is a different output type. Both the
     * sections and the adapter are rebuilt on each call, so a second call replaces listArgs
     * entirely.
     */
    @Override
    public final void applySavedData(BaseOutputBean reference, BaseOutputBean current) {
        detail = (StandbyCreditApplicationTrackingDetailNwMobileModelOutput) current;

        List<ComboItem> detailsList = new ArrayList<>();

        // The row count here must match itemLimit in StatusDetailAdapter.getViewTypeFor, which
        // repeats the same test. If one changes without the other, a detail row gets the history
        // layout, or a history row the detail layout.
        int listSize = 5;

        // A status counts as set when it is non-null and not the empty string, so even a single
        // space counts. Example: overdraftWithdrawalStatus null and withdrawalStatus "X" gives
        // listSize 6.
        if ((detail.statusDetails.overdraftWithdrawalStatus != null && !detail.statusDetails.overdraftWithdrawalStatus.equals("")) ||
                (detail.statusDetails.withdrawalStatus != null && !detail.statusDetails.withdrawalStatus.equals(""))) {

            listSize = 6;
        }

        // The index only picks a fixed row for each case, so rows always come in this order: date,
        // type, amount, due count, status, then the optional withdrawal row.
        for (int i = 0; i < listSize; i++) {
            switch(i) {
                case 0:
                    // Every case checks applDateFormatted, including the cases that show other
                    // fields. A null application date therefore leaves the detail section with no
                    // rows at all, while listSize stays 5 or 6.
                    if(detail.creditDetails.applDateFormatted != null)
                        detailsList.add(new ComboItem(getResources().getString(R.string.standby_search_detail_application_date_title_text), detail.creditDetails.applDateFormatted));
                    break;
                case 1:
                    if(detail.creditDetails.applDateFormatted != null)
                        detailsList.add(new ComboItem(getResources().getString(R.string.standby_search_detail_credit_type_title_text), detail.creditDetails.creditTypeCodeFormatted));
                    break;
                case 2:
                    if(detail.creditDetails.applDateFormatted != null)
                        detailsList.add(new ComboItem(getResources().getString(R.string.standby_search_detail_credit_amount_title_text), detail.creditDetails.creditAmountFormatted));
                    break;
                case 3:
                    if(detail.creditDetails.applDateFormatted != null)
                        detailsList.add(new ComboItem(getResources().getString(R.string.standby_search_detail_credit_due_title_text), detail.creditDetails.creditDueNumFormatted));
                    break;
                case 4:
                    if(detail.creditDetails.applDateFormatted != null)
                        detailsList.add(new ComboItem(getResources().getString(R.string.standby_search_detail_credit_status_title_text), detail.creditDetails.creditStatusFormattedDescription));
                    break;
                case 5:
                    // This case is reached only when listSize is 6, so at least one status is
                    // non-empty here. The overdraft status wins when both are set. Otherwise the
                    // plain withdrawal status is shown under the withdrawal request title.
                    if(detail.creditDetails.applDateFormatted != null) {
                        if (detail.statusDetails.overdraftWithdrawalStatus != null && !detail.statusDetails.overdraftWithdrawalStatus.equals("")) {
                            detailsList.add(new ComboItem(getResources().getString(R.string.standby_credit_application_withdrawal_status_title_text), detail.statusDetails.overdraftWithdrawalStatus));
                        } else {
                            detailsList.add(new ComboItem(getResources().getString(R.string.standby_credit_application_withdrawal_request_message_title), detail.statusDetails.withdrawalStatus));
                        }
                    }
                    break;
            }
        }

        // This local variable named detail hides the field, so the history section and the adapter
        // below reach the model through this.detail. Both sections get the same false and "0"
        // arguments and a null last argument.
        ListContainerModel detail = new ListContainerModel(false, "0", detailsList, this.getResources().getString(R.string.standby_credit_tracking_detail_page_main_header), null);
        // History rows are the model's applicationDetailList itself. The adapter binds each of
        // them as a CreditAppDetailInfoNwMobileOutput.
        ListContainerModel history = new ListContainerModel(false, "0", this.detail.statusDetails.applicationDetailList, this.getResources().getString(R.string.standby_credit_tracking_detail_page_history_header), null);

        ArrayList<ListContainerModel> listLists = new ArrayList<>();
        listLists.add(detail);
        listLists.add(history);

        // The adapter gets statusDetails and creditDetails. Only statusDetails is read when view
        // types are chosen; creditDetails is only passed on to each holder.
        listArgs = new RecyclerViewListCustomArgs(new StatusDetailAdapter(this.detail.statusDetails, this.detail.creditDetails), listLists);
    }
    
    /**
     * Serves rows for both sections. Positions below the detail row limit get the name/value
     * layout (type 0) and every later position gets the step/explanation layout (type 1). The two
     * model parts given to the constructor are passed to every holder it creates.
     */
    private static final class StatusDetailAdapter extends AdapterDelegate {
        public int rowType = 0;

        /**
         * Source of the two withdrawal statuses that decide how many positions count as detail
         * rows.
         */
        public StandbyCreditApplicationTrackingDetailNwMobileOutput detailOutput;
        public CreditApplicationResultListMobileOutput resultListOutput;

        public StatusDetailAdapter(StandbyCreditApplicationTrackingDetailNwMobileOutput detailOutput, CreditApplicationResultListMobileOutput resultListOutput) {
            this.detailOutput = detailOutput;
            this.resultListOutput = resultListOutput;
        }

        /**
         * Looks up only the views in the layout for its own view type, so the fields for the other
         * type stay null. For that reason bindData must receive a holder whose viewType matches
         * the layout it was created with.
         */
        private static final class StatusDetailViewHolder extends ViewHolder {
            Context context;
            public int itemViewType;
            public StandbyCreditApplicationTrackingDetailNwMobileOutput detailOutput;
            public CreditApplicationResultListMobileOutput resultListOutput;

            TextView nameView;
            TextView valueView;
            TextView stepLabelView;
            TextView stepValueView;
            TextView explanationLabelView;
            TextView explanationValueView;

            public StatusDetailViewHolder(View _itemView,
                                          AdapterDelegate _recyclerViewAdapter,
                                          OnItemClickListener _listener,
                                          int _viewType,
                                          StandbyCreditApplicationTrackingDetailNwMobileOutput _detailOutput,
                                          CreditApplicationResultListMobileOutput _resultListOutput) {
                super(_itemView, _recyclerViewAdapter, _listener, _viewType);
                itemViewType = _viewType;
                detailOutput = _detailOutput;
                resultListOutput = _resultListOutput;

                // View types 0 and 1 match the two layouts in getItemLayoutId. Any other type
                // looks up no views, and bindData writes nothing for it.
                switch (_viewType) {
                    case 0:
                        nameView = (TextView) this.itemView.findViewById(R.id.nameText);
                        valueView = (TextView) this.itemView.findViewById(R.id.valueText);
                        break;
                    case 1:
                        stepLabelView = (TextView) _itemView.findViewById(R.id.standby_credit_detail_step_label);
                        stepValueView = (TextView) _itemView.findViewById(R.id.standby_credit_detail_step_value);
                        explanationLabelView = (TextView) _itemView.findViewById(R.id.standby_credit_detail_explanation_label);
                        explanationValueView = (TextView) _itemView.findViewById(R.id.standby_credit_detail_explanation_value);
                        break;
                    default:
                        break;
                }

                // Rows only display data. The base holder is built with the click listener, but
                // clicks on the row view are then turned off.
                this.itemView.setClickable(false);
            }

            /**
             * Keeps the context and switches on the passed holder's viewType, not on itemViewType.
             * Type 0 expects a ComboItem and type 1 a CreditAppDetailInfoNwMobileOutput; any other
             * object throws ClassCastException. For type 1 only the two value views are filled,
             * and the label views are not changed here.
             */
            @Override
            public final void bindData(Context _context, Object o, int _position, boolean animatedList, ViewHolder _viewHolder) {
                context = _context;

                switch (_viewHolder.viewType) {
                    case 0:
                        ComboItem comboItem = (ComboItem) o;
                        nameView.setText(comboItem.getDisplayName());
                        valueView.setText(comboItem.getDisplayValue());
                        break;
                    case 1:
                        CreditAppDetailInfoNwMobileOutput elem = (CreditAppDetailInfoNwMobileOutput) o;
                        stepValueView.setText(elem.creditStepExplanation);
                        explanationValueView.setText(elem.creditDescription);
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * Each new holder receives the view type chosen by getViewTypeFor, together with the two
         * model parts this adapter stores.
         */
        @Override
        public final ViewHolder createHolderAt(View _newView,
                                               AdapterDelegate _recyclerViewAdapter,
                                               int _viewType,
                                               ViewHolder.OnItemClickListener _listener) {
            return new StatusDetailViewHolder(_newView, _recyclerViewAdapter, _listener, _viewType, this.detailOutput, this.resultListOutput);
        }

        /**
         * Works out the detail row count from the status model with the same rule as
         * applySavedData and compares the position with it. The list object is never inspected.
         * Example: with both statuses null or empty, itemLimit is 5, so positions 0 to 4 get type
         * 0 and position 5 onward gets type 1. With a non-empty overdraft status, position 5 is
         * still type 0.
         */
        @Override
        public final int getViewTypeFor(int _position, Object _listObject) {
            int itemLimit;

            if ((detailOutput.overdraftWithdrawalStatus != null && !detailOutput.overdraftWithdrawalStatus.equals("")) ||
                    (detailOutput.withdrawalStatus != null && !detailOutput.withdrawalStatus.equals(""))) {

                itemLimit = 6;
            } else {
                itemLimit = 5;
            }

            if (_position < itemLimit) {
                return 0;
            }
            return 1;
        }

        @Override
        public final int getItemLayoutId(int _viewType) {
            // Stays -1 for any view type other than 0 or 1.
            int layoutId = -1;
            switch (_viewType) {
                case 0:
                    layoutId = R.layout.row_type_detail_layout;
                    break;
                case 1:
                    layoutId = R.layout.row_type_standby_credit_search_detail_status_nw_view;
                    break;
                default:
                    break;
            }
            return layoutId;
        }
    }
    
    /**
     * Builds the button panel from the model and attaches it to the list adapter, then hands over
     * to the base class. It dereferences both detail and listArgs, so applySavedData must already
     * have run. Listeners created here read the detail field only when clicked.
     */
    @Override
    public final View createContentView() {
        ViewGroup scrollView = (ViewGroup) View.inflate(this, R.layout.activity_content_standby_credit_tracking_search_detail_nw, null);

        LinearLayout contentView = (LinearLayout) scrollView.findViewById(R.id.contentButtonLayout);
        // The panel is detached from its inflated parent because Android refuses to add a view
        // that already has a parent. Nothing else in the inflated scroll view is used after this.
        scrollView.removeView(contentView);

        // Makes the panel visible whatever visibility the layout gave it.
        contentView.setVisibility(View.VISIBLE);

        LinearLayout cancellationMessageArea = (LinearLayout) contentView.findViewById(R.id.cancellationMessageArea);

        // The warning text is set only when the flag is on. Otherwise the area is set to GONE and
        // takes no space.
        if (detail.statusDetails.showCancelWarning) {
            cancellationMessageArea.setVisibility(View.VISIBLE);
            ((GBTextView) cancellationMessageArea.findViewById(R.id.listTextView)).setText(detail.statusDetails.cancelWarningMessage);
        } else {
            cancellationMessageArea.setVisibility(View.GONE);
        }

        Button utilizationButton = (Button) contentView.findViewById(R.id.utilizationButtonNw);
        utilizationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The utilization entry service is keyed by the application's itemValue. On
                // success, the same-day flag turns the next step into a confirm dialog; without
                // it, the entry output is passed on to the utilization entry route.
                CreditUtilizationEntryNwMobileInput creditUtilizationInput = new CreditUtilizationEntryNwMobileInput();
                creditUtilizationInput.applicationResult = detail.creditDetails.itemValue;

                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                    .launch(creditUtilizationInput, new CreditUtilizationEntryNwBinding(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(BaseOutputBean resultOutput) {
                            CreditUtilizationEntryNwMobileOutput creditUtilizationOutput = (CreditUtilizationEntryNwMobileOutput) resultOutput;
                            if(creditUtilizationOutput.documentConfirmSameDayMessageVisible) {
                                // Warning dialog with horizontal buttons: the positive one carries
                                // the utilization label and the negative one the cancel label.
                                // Both labels and the title come from application resources.
                                final GTDialog dialog = GTDialog.newInstanceWithButtons(GBApplication.getInstance().getResources().getString(R.string.dialog_warning),
                                        creditUtilizationOutput.documentConfirmSameDayMessage,
                                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                        GTDialog.GTDialogType.DEFAULT,
                                        GBApplication.getInstance().getResources().getString(R.string.credit_application_utilization),
                                        GBApplication.getInstance().getResources().getString(R.string.cancel));

                                // Positive dismisses the dialog, runs the cancel-confirm service
                                // with a new input on which nothing is set here, and opens the
                                // transaction confirm page as creditUtilizationCancelNw. Negative
                                // only dismisses. Any other button code does nothing and leaves
                                // the dialog open.
                                dialog.buttonListener = new GTDialog.ButtonListener() {
                                    @Override
                                    public final void onButtonClick(int which) {
                                        if (DialogInterface.BUTTON_POSITIVE == which) {
                                            dialog.dismiss();
                                            CreditUtilizationCancelNwMobileInput creditUtilizationCancelNwInput = new CreditUtilizationCancelNwMobileInput();
                                            new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                                                    .launch(creditUtilizationCancelNwInput, new CreditUtilizationCancelConfirmNwBinding(), new ServiceLauncher.SuccessCallback() {
                                                        @Override
                                                        public final void onSuccess(BaseOutputBean baseOutputBean) {
                                                            CreditUtilizationCancelConfirmNwMobileOutput creditUtilizationOutput = (CreditUtilizationCancelConfirmNwMobileOutput) baseOutputBean;

                                                            new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                                                                    .openTransactionConfirm(RowTypeConstants.creditUtilizationCancelNw, creditUtilizationOutput);
                                                        }
                                                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                                        } else if (DialogInterface.BUTTON_NEGATIVE == which) {
                                            dialog.dismiss();
                                        }
                                    }
                                };
                                // Showing is skipped once the activity is stopped. A throw from
                                // show is swallowed, so the callback still ends normally and the
                                // dialog simply does not appear. The document approval dialog uses
                                // the same fragment tag.
                                if (activityStatus != ActivityStatus.STOPPED) {
                                    try {
                                        dialog.show(getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
                                    } catch (Throwable e) {
                                        // ignore
                                    }
                                }
                            }
                            else {
                                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                                        .launchServiceOrNavigate("cs//appl/creditutilizationnw/entry", creditUtilizationOutput, false);
                            }
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        });

        Button overdraftUtilizationButton = (Button) contentView.findViewById(R.id.overdraftUtilizationButton);
        overdraftUtilizationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                KmhUtilizationEntryMobileInput kmhUtilizationEntryMobileInput = new KmhUtilizationEntryMobileInput();
                // Overdraft utilization passes the same application itemValue to the kmh entry
                // route. No output object is passed as the third argument.
                kmhUtilizationEntryMobileInput.applicationResult = detail.creditDetails.itemValue;

                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                        .launchServiceAndFinish("cs//appl/kmhutilization/entry", kmhUtilizationEntryMobileInput, null);
            }
        });

        Button documentApprovalButton = (Button) contentView.findViewById(R.id.documentApprovalButtonNw);
        documentApprovalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Same flow as the utilization button, but it uses the document confirm binding
                // and marks the input as coming from the menu. The dialog branch matches the
                // utilization one exactly.
                CreditUtilizationDocumentConfirmNwMobileInput confirmInput = new CreditUtilizationDocumentConfirmNwMobileInput();
                confirmInput.applicationResult = detail.creditDetails.itemValue;
                confirmInput.fromMenu = true;

                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                        .launch(confirmInput, new CreditUtilizationDocumentConfirmNwBinding(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean resultOutput) {
                                final CreditUtilizationDocumentConfirmNwMobileOutput output = (CreditUtilizationDocumentConfirmNwMobileOutput) resultOutput;
                                if (output.documentConfirmSameDayMessageVisible) {
                                    final GTDialog dialog = GTDialog.newInstanceWithButtons(GBApplication.getInstance().getResources().getString(R.string.dialog_warning),
                                            output.documentConfirmSameDayMessage,
                                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                            GTDialog.GTDialogType.DEFAULT,
                                            GBApplication.getInstance().getResources().getString(R.string.credit_application_utilization),
                                            GBApplication.getInstance().getResources().getString(R.string.cancel));

                                    dialog.buttonListener = new GTDialog.ButtonListener() {
                                        @Override
                                        public final void onButtonClick(int which) {
                                            if (DialogInterface.BUTTON_POSITIVE == which) {
                                                dialog.dismiss();
                                                CreditUtilizationCancelNwMobileInput creditUtilizationCancelNwInput = new CreditUtilizationCancelNwMobileInput();
                                                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                                                        .launch(creditUtilizationCancelNwInput, new CreditUtilizationCancelConfirmNwBinding(), new ServiceLauncher.SuccessCallback() {
                                                            @Override
                                                            public final void onSuccess(BaseOutputBean baseOutputBean) {
                                                                CreditUtilizationCancelConfirmNwMobileOutput creditUtilizationOutput = (CreditUtilizationCancelConfirmNwMobileOutput) baseOutputBean;

                                                                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                                                                        .openTransactionConfirm(RowTypeConstants.creditUtilizationCancelNw, creditUtilizationOutput);
                                                            }
                                                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                                            } else if (DialogInterface.BUTTON_NEGATIVE == which) {
                                                dialog.dismiss();
                                            }
                                        }
                                    };
                                    if (activityStatus != ActivityStatus.STOPPED) {
                                        try {
                                            dialog.show(getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
                                        } catch (Throwable e) {
                                            // ignore
                                        }
                                    }
                                } else {
                                    // In the normal branch the service output is wrapped in a page
                                    // output that also has fromMenu set before it is passed to the
                                    // document confirm route.
                                    CreditUtilizationDocumentConfirmNwMobilePageOutput pageOutput = new CreditUtilizationDocumentConfirmNwMobilePageOutput();
                                    pageOutput.fromMenu = true;
                                    pageOutput.confirmNwOutput = output;

                                    new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                                            .launchServiceOrNavigate("cs//appl/creditutilizationnw/documentconfirm", pageOutput, false);
                                }
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        });

        Button overdraftDocumentApprovalButton = (Button) contentView.findViewById(R.id.overdraftDocumentApprovalButton);
        overdraftDocumentApprovalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // fromMenu is set on both the input and the page output, and nothing else is set
                // on the page output.
                KmhUtilizationDocumentConfirmMobileInput kmhUtilizationDocumentConfirmMobileInput = new KmhUtilizationDocumentConfirmMobileInput();
                kmhUtilizationDocumentConfirmMobileInput.applicationResult = detail.creditDetails.itemValue;
                kmhUtilizationDocumentConfirmMobileInput.fromMenu = true;

                KmhUtilizationDocumentConfirmMobilePageOutput pageOutput = new KmhUtilizationDocumentConfirmMobilePageOutput();
                pageOutput.fromMenu = true;

                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                        .launchServiceAndFinish("cs//appl/kmhutilization/documentconfirm", kmhUtilizationDocumentConfirmMobileInput, pageOutput);
            }
        });

        Button cancelButton = (Button) contentView.findViewById(R.id.cancelButtonNw);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is keyed by the credit account's itemValue, not the application's. It
                // goes straight to the transaction confirm page as creditUtilizationCancelNw and
                // uses the transaction-confirm error behaviour, not the default one.
                CreditUtilizationCancelNwMobileInput creditUtilizationCancelNwInput = new CreditUtilizationCancelNwMobileInput();
                creditUtilizationCancelNwInput.selectedCredit = detail.statusDetails.creditAccount.itemValue;
                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                    .launch(creditUtilizationCancelNwInput, new CreditUtilizationCancelConfirmNwBinding(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(BaseOutputBean baseOutputBean) {
                            CreditUtilizationCancelConfirmNwMobileOutput creditUtilizationOutput = (CreditUtilizationCancelConfirmNwMobileOutput) baseOutputBean;

                            new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                                    .openTransactionConfirm(RowTypeConstants.creditUtilizationCancelNw, creditUtilizationOutput);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
            }
        });

        Button withdrawalRequestButton = (Button) contentView.findViewById(R.id.withdrawalRequestButtonNw);
        withdrawalRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View _this) {
                // The input carries the credit account's itemValue, and the account object itself
                // goes as the third argument.
                StandbyCreditRetractEntryNwMobileInput standbyCreditRetractEntryNwMobileInput = new StandbyCreditRetractEntryNwMobileInput();
                standbyCreditRetractEntryNwMobileInput.selectedCredit = detail.statusDetails.creditAccount.itemValue;

                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                        .launchServiceAndFinish("cs//appl/standbycreditretractnw/entry", standbyCreditRetractEntryNwMobileInput, detail.statusDetails.creditAccount);
            }
        });

        Button overdraftWithdrawalRequestButton = (Button) contentView.findViewById(R.id.overdraftWithdrawalRequestButton);
        overdraftWithdrawalRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View _this) {
                KMHRetractEntryMobileInput kmhRetractEntryMobileInput = new KMHRetractEntryMobileInput();
                // Same pattern as the withdrawal request, but it uses the kmh account for both the
                // input value and the third argument.
                kmhRetractEntryMobileInput.kmhAccount = detail.statusDetails.kmhAccount.itemValue;

                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                        .launchServiceAndFinish("cs//acandpr/kmh/retract/entry", kmhRetractEntryMobileInput, detail.statusDetails.kmhAccount);
            }
        });

        Button closeButton = (Button) contentView.findViewById(R.id.closeButtonNw);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StandbyCreditCloseEntryNwMobileInput standbyCreditCloseEntryNwMobileInput = new StandbyCreditCloseEntryNwMobileInput();
                // The close entry input takes the credit account's itemValue. Unlike the
                // withdrawal request, no account object is passed as the third argument.
                standbyCreditCloseEntryNwMobileInput.selectedCredit = detail.statusDetails.creditAccount.itemValue;

                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                        .launchServiceAndFinish("cs//appl/standbycreditclosenw/entry", standbyCreditCloseEntryNwMobileInput, null);
            }
        });

        Button overdraftCloseButton = (Button) contentView.findViewById(R.id.overdraftCloseButton);
        overdraftCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                KmhCloseConfirmMobileInput kmhCloseConfirmMobileInput = new KmhCloseConfirmMobileInput();
                // Overdraft close first runs the kmh close confirm service and then opens the
                // transaction confirm page as kmhAccountClose, using the transaction-confirm error
                // behaviour.
                kmhCloseConfirmMobileInput.selectedKmh = detail.statusDetails.kmhAccount.itemValue;

                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                        .launch(kmhCloseConfirmMobileInput, new KmhCloseConfirmMobileBinding(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean baseOutputBean) {
                                KmhCloseConfirmMobileOutput kmhCloseOutput = (KmhCloseConfirmMobileOutput) baseOutputBean;

                                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                                        .openTransactionConfirm(RowTypeConstants.kmhAccountClose, kmhCloseOutput);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
            }
        });

        Button completionButton = (Button) contentView.findViewById(R.id.completionButtonNw);
        completionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                CreditUtilizationEntryNwMobileInput creditUtilizationEntryInput = new CreditUtilizationEntryNwMobileInput();
                // This input uses applicationValue, not applicationResult, and fills it with
                // nwOverdraftAndCreditApplMobileItemValue.
                creditUtilizationEntryInput.applicationValue = detail.creditDetails.nwOverdraftAndCreditApplMobileItemValue;

                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                    .launch(creditUtilizationEntryInput, new StandbyCreditApply1Mapping6(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(BaseOutputBean baseOutputBean) {
                            StandbyCreditApply1NwMobileOutput standbyCreditApply1Output = (StandbyCreditApply1NwMobileOutput) baseOutputBean;

                            // The output flags are tested in a fixed order: creditRevision, then
                            // mkdVisible, then domesticBorrowingsVisible, and otherwise the first
                            // application step. Example: an output with both mkdVisible and
                            // domesticBorrowingsVisible true goes only to the mkdList route.
                            if (standbyCreditApply1Output.creditRevision) {
                                CreditAccountDetailNwMobileInput creditAccountDetailInput = new CreditAccountDetailNwMobileInput();
                                // The renewal check runs a second service keyed by the same item
                                // value, this time through the account detail input's
                                // accountItemValue.
                                creditAccountDetailInput.accountItemValue = detail.creditDetails.nwOverdraftAndCreditApplMobileItemValue;

                                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                                    .launch(creditAccountDetailInput, new StandbyCreditRenewalConfirmMapping(), new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public final void onSuccess(BaseOutputBean baseOutputBean) {
                                            StandbyCreditRenewalConfirmNwMobileOutput renewalOutput = (StandbyCreditRenewalConfirmNwMobileOutput) baseOutputBean;

                                            new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                                                    .openTransactionConfirm(RowTypeConstants.standbyCreditApplicationRenewalNw, renewalOutput);
                                            
                                            // Runs only after a successful renewal call, and after
                                            // the confirm page has been opened. No other branch of
                                            // the completion flow sets the tracked screen.
                                            AnalyticsTracker.lastTrackedScreen = getResources().getString(R.string.GA_SCREEN_VALUE_KK_APOTHEKE);
                                        }
                                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                            } else if (standbyCreditApply1Output.mkdVisible) {
                                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                                        .launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/mkdList", standbyCreditApply1Output, false);
                            } else if (standbyCreditApply1Output.domesticBorrowingsVisible) {
                                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                                        .launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/iby1", standbyCreditApply1Output, false);
                            } else {
                                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                                        .launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", standbyCreditApply1Output, false);
                            }
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        });

        Button overdraftApplicationCompletionButton = (Button)contentView.findViewById(R.id.overdraftApplicationCompletionButton);
        overdraftApplicationCompletionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View _this) {
                // The same limit increase flag also changed this button's label further down, so
                // the label and the flow chosen here always match.
                if (detail.statusDetails.overdraftLimitIncreaseApplication) {
                    final KmhUtilizationEntryMobileInput kmhUtilizationEntryInput = new KmhUtilizationEntryMobileInput();
                    kmhUtilizationEntryInput.applicationResult = detail.creditDetails.itemValue;

                    // The limit increase path uses the sixth credit info binding and passes the
                    // output unchanged to the limit increase credit info route.
                    new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                            .launch(kmhUtilizationEntryInput, new KmhApplicationCreditInfoMobileBinding6(), new ServiceLauncher.SuccessCallback() {
                                @Override
                                public final void onSuccess(BaseOutputBean baseOutputBean) {
                                    KmhApplicationCreditInfoMobileOutput kmhApplicationCreditInfoOutput = (KmhApplicationCreditInfoMobileOutput) baseOutputBean;

                                    new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                                            .launchServiceOrNavigate("cs//appl/credit/kmh/limitincrease/creditinfofromapptracking", kmhApplicationCreditInfoOutput, false);
                                }
                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                } else {    //kmh basvuru secenegi
                    KmhUtilizationEntryMobileInput kmhApplicationCreditInfoInput = new KmhUtilizationEntryMobileInput();
                    kmhApplicationCreditInfoInput.applicationResult = detail.creditDetails.itemValue;

                    // A new overdraft application uses the second credit info binding and then
                    // branches on whether the application was refused.
                    new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                            .launch(kmhApplicationCreditInfoInput, new KmhApplicationCreditInfoMobileBinding2(), new ServiceLauncher.SuccessCallback() {
                                @Override
                                public final void onSuccess(BaseOutputBean baseOutputBean) {
                                    KmhApplicationCreditInfoMobileOutput creditInfoOutput = (KmhApplicationCreditInfoMobileOutput) baseOutputBean;

                                    // hubViewFlow is set before the branch, so the normal route
                                    // always receives it set to true.
                                    creditInfoOutput.hubViewFlow = true;
                                    // On refusal, instead of going to the credit info page, a
                                    // custom OK page is built with the refusal reason text and the
                                    // error icon.
                                    if (creditInfoOutput.kmhApplyRefused) {
                                        final CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                                        final StandbyCreditApplicationSearchDetailNwActivity activity = StandbyCreditApplicationSearchDetailNwActivity.this;

                                        customOkPageOutput.message = creditInfoOutput.advanceLoanApplyRefusedReasonText;
                                        customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;

                                        List<CustomOkButton> customOkButtonList = new ArrayList<>();
                                        // The overdraft shortcut button is added only when the
                                        // customer already has an overdraft. Its title is the
                                        // with-link or without-link text, depending on
                                        // txtChangeRequired.
                                        if (creditInfoOutput.hasOverdraft) {
                                            CustomOkButton overdraftButton = new CustomOkButton();
                                            if (creditInfoOutput.txtChangeRequired) {
                                                overdraftButton.title = GBApplication.getInstance().getResources().getString(R.string.kmh_refuses_message_2_with_link);
                                            } else {
                                                overdraftButton.title = GBApplication.getInstance().getResources().getString(R.string.kmh_refuses_message_2_without_link);
                                            }
                                            overdraftButton.visible = true;
                                            overdraftButton.clickListener = new View.OnClickListener() {
                                                @Override
                                                public final void onClick(View v) {
                                                    KmhMenuPageInitializationParameters parameters = new KmhMenuPageInitializationParameters(false);
                                                    // The menu parameters are stored under the route key
                                                    // plus the CUSTOM_ARGS_NAVIGATION suffix before
                                                    // navigate is called, so they are already in the
                                                    // store when navigation to that route starts.
                                                    SessionStore.put("cs//acandpr/kmh" + "CUSTOM_ARGS_NAVIGATION", parameters);
                                                    NavigationUtils.navigate("cs//acandpr/kmh", activity, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
                                                }
                                            };
                                            customOkButtonList.add(overdraftButton);
                                        }
                                        // The completion button is always added, last in the list,
                                        // with visible false. Its click goes to the dashboard
                                        // through the captured activity.
                                        CustomOkButton completedButton = new CustomOkButton();
                                        completedButton.title = GBApplication.getInstance().getResources().getString(R.string.registration_completed_message_text);
                                        completedButton.visible = false;
                                        completedButton.clickListener = new View.OnClickListener() {
                                            @Override
                                            public final void onClick(View v) {
                                                activity.navigateToDashboard();
                                            }
                                        };
                                        customOkButtonList.add(completedButton);
                                        customOkPageOutput.customOkButtonList = customOkButtonList;

                                        // Title priority is limitIncrease, then txtChangeRequired,
                                        // then the app name. Example: with both flags true, the
                                        // page gets the limit header.
                                        if (creditInfoOutput.limitIncrease) {
                                            customOkPageOutput.pageTitle = getResources().getString(R.string.kmh_page_limit_header);
                                        } else if (creditInfoOutput.txtChangeRequired) {
                                            customOkPageOutput.pageTitle = getResources().getString(R.string.credit_documents_revict_title);
                                        } else {
                                            customOkPageOutput.pageTitle = getResources().getString(R.string.cps_app_name);
                                        }

                                        // Uses the request code registered for the result route
                                        // itself. The third argument is null.
                                        new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                                                .navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", customOkPageOutput, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
                                    } else {
                                        new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                                                .launchServiceOrNavigate("cs//appl/credit/kmh/application/creditinfofromapptracking", creditInfoOutput, false);
                                    }
                                }
                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            }
        });

        // Both required-documents buttons run the same document list flow through
        // openBranchFinder.
        Button documentsButton = (Button) contentView.findViewById(R.id.documentsButtonNw);
        documentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBranchFinder();
            }
        });

        Button overdraftRequiredDocumentsButton = (Button) contentView.findViewById(R.id.overdraftRequiredDocumentsButton);
        overdraftRequiredDocumentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                openBranchFinder();
            }
        });

        Button offerLetterButton = (Button) contentView.findViewById(R.id.offerLetterButton);
        offerLetterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // This button requests the helper PDF type. The two buttons below both request the
                // tracking PDF type. All three pass null as the second argument.
                PdfDocumentOpener.getInstance().requestPdf(StandbyCreditApplicationSearchDetailNwActivity.this, null, PdfTypeKeys.creditApplicationHelperPdf);
            }
        });

        Button offerLetterButtonNw = (Button) contentView.findViewById(R.id.offerLetterButtonNw);
        offerLetterButtonNw.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PdfDocumentOpener.getInstance().requestPdf(StandbyCreditApplicationSearchDetailNwActivity.this, null, PdfTypeKeys.standbyCreditAppTrackingPdf);
            }
        });

        Button overdraftProposalFormButton = (Button) contentView.findViewById(R.id.overdraftProposalFormButton);
        overdraftProposalFormButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PdfDocumentOpener.getInstance().requestPdf(StandbyCreditApplicationSearchDetailNwActivity.this, null, PdfTypeKeys.standbyCreditAppTrackingPdf);
            }
        });

        Button utilizationDocumentsButton = (Button) contentView.findViewById(R.id.utilizationDocumentsButtonNw);
        utilizationDocumentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button and the overdraft document tracking button open the same transaction
                // entry route with no argument.
                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                        .launchTransactionEntry("cs//appl/standbycreditapplicationtrackingnw/documentsapproved", null);
            }
        });

        Button overdraftDocumentTrackingButton = (Button) contentView.findViewById(R.id.overdraftDocumentTrackingButton);
        overdraftDocumentTrackingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                        .launchTransactionEntry("cs//appl/standbycreditapplicationtrackingnw/documentsapproved", null);
            }
        });

        // Every button starts hidden, so only a flag set true below shows one. In restricted mode
        // no button is shown, while the cancellation warning above still follows its own flag.
        utilizationButton.setVisibility(View.GONE);
        documentApprovalButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        completionButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        withdrawalRequestButton.setVisibility(View.GONE);
        documentsButton.setVisibility(View.GONE);
        offerLetterButton.setVisibility(View.GONE);
        offerLetterButtonNw.setVisibility(View.GONE);
        utilizationDocumentsButton.setVisibility(View.GONE);
        overdraftUtilizationButton.setVisibility(View.GONE);
        overdraftDocumentApprovalButton.setVisibility(View.GONE);
        overdraftWithdrawalRequestButton.setVisibility(View.GONE);
        overdraftCloseButton.setVisibility(View.GONE);
        overdraftApplicationCompletionButton.setVisibility(View.GONE);
        overdraftRequiredDocumentsButton.setVisibility(View.GONE);
        overdraftProposalFormButton.setVisibility(View.GONE);
        overdraftDocumentTrackingButton.setVisibility(View.GONE);

        // Each flag is checked on its own, so any mix of buttons can appear. Two buttons follow
        // flags with different names: the new offer letter button follows hasOfferEnvelope, and
        // the documents button follows hasRequiredDocuments.
        if (!GBApplication.isRestrictedMode()) {
            if (detail.statusDetails.showUtilizationButton) {
                utilizationButton.setVisibility(View.VISIBLE);
            }
            if (detail.statusDetails.showDocumentApprovalButton) {
                documentApprovalButton.setVisibility(View.VISIBLE);
            }
            if (detail.statusDetails.showCancelButton) {
                cancelButton.setVisibility(View.VISIBLE);
            }
            if (detail.statusDetails.showCompletionButton) {
                completionButton.setVisibility(View.VISIBLE);
            }
            if (detail.statusDetails.showCloseButton) {
                closeButton.setVisibility(View.VISIBLE);
            }
            if (detail.statusDetails.showWithdrawalRequest) {
                withdrawalRequestButton.setVisibility(View.VISIBLE);
            }

            if (detail.statusDetails.hasOfferEnvelope) {
                offerLetterButtonNw.setVisibility(View.VISIBLE);
            }
            if (detail.statusDetails.hasRequiredDocuments) {
                documentsButton.setVisibility(View.VISIBLE);
            }
            if (detail.statusDetails.showUtilizationDocuments) {
                utilizationDocumentsButton.setVisibility(View.VISIBLE);
            }
            if (detail.statusDetails.showOverdraftUtilizationButton) {
                overdraftUtilizationButton.setVisibility(View.VISIBLE);
                // Small business kmh customers see the reuse label on the overdraft utilization
                // button. The session's currentUserInfo is dereferenced here, so it must be set
                // when this flag is on.
                if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer) {
                    overdraftUtilizationButton.setText(getResources().getString(R.string.kmh_reuse));
                }
            }
            if (detail.statusDetails.showOverdraftDocumentApprovalButton) {
                overdraftDocumentApprovalButton.setVisibility(View.VISIBLE);
            }
            if (detail.statusDetails.showOverdraftWithdrawalRequest) {
                overdraftWithdrawalRequestButton.setVisibility(View.VISIBLE);
            }
            if (detail.statusDetails.showOverdraftCloseButton) {
                overdraftCloseButton.setVisibility(View.VISIBLE);
            }
            if (detail.statusDetails.showOverdraftApplicationCompletionButton) {
                overdraftApplicationCompletionButton.setVisibility(View.VISIBLE);
                // The continue label is shown exactly when the click listener takes the limit
                // increase path.
                if(detail.statusDetails.overdraftLimitIncreaseApplication) {
                    overdraftApplicationCompletionButton.setText(getResources().getString(R.string.credit_documents_continue));
                }
            }
            if (detail.statusDetails.showOverdraftRequiredDocuments) {
                overdraftRequiredDocumentsButton.setVisibility(View.VISIBLE);
            }
            if (detail.statusDetails.showOverdraftProposalFormButton) {
                overdraftProposalFormButton.setVisibility(View.VISIBLE);
            }
            if (detail.statusDetails.showOverdraftDocumentTrackingButton) {
                overdraftDocumentTrackingButton.setVisibility(View.VISIBLE);
            }
        }

        // the button area is shown below the list
        AdapterDelegate listListAdapterHolderImp = listArgs.listListAdapterHolderImp;
        // The panel becomes the adapter's secondary view and the primary view is cleared. Both are
        // set before the base createContentView is called, and its result is returned unchanged.
        listListAdapterHolderImp.primaryView = null;
        listListAdapterHolderImp.secondaryView = contentView;
        return super.createContentView();
    }

    /**
     * Fetches the required documents for the application by its applId. The returned documentList
     * is wrapped in one section with no header, drawn by StandbyCreditDocumentListViewFactory, and
     * the document list page is opened with its registered request code. The standby and overdraft
     * required-documents buttons both call this.
     */
    private void openBranchFinder() {
        ApplicationTrackingDocumentsRequiredPopupNwInput docsRequiredInput = new ApplicationTrackingDocumentsRequiredPopupNwInput();
        docsRequiredInput.applId = detail.creditDetails.applId;

        new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this)).launch(docsRequiredInput, new ApplicationTrackingDocumentsRequiredPopupMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                ApplicationTrackingDocumentsRequiredPopupModelNwOutput documentsRequiredOutput = (ApplicationTrackingDocumentsRequiredPopupModelNwOutput) baseOutputBean;

                // The four-argument constructor is given null for both the id and the header,
                // unlike the sections built in applySavedData.
                ListContainerModel listContainerModel = new ListContainerModel(false, null, documentsRequiredOutput.documentList, null);
                RecyclerViewListCustomArgs recyclerViewListCustomArgs = new RecyclerViewListCustomArgs(new StandbyCreditDocumentListViewFactory(), listContainerModel);

                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchDetailNwActivity.this))
                    .navigateToPage("cs//appl/standbycreditapplicationtrackingnw/documentlist", recyclerViewListCustomArgs, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtrackingnw/documentlist"));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Always returns the same how-to constant for this screen, whatever the model holds.
     */
    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeStandbyCreditApplicationTrackingNw;
    }
}
