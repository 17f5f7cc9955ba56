/*
 * Shows a radio-selectable list of SWIFT files in one of three modes (monitoring, approval, or
 * approval-and-cancellation), read from SessionStore under "CM_SWIFT_OPERATION_TYPE_KEY" when the
 * content view is created. applySavedData supplies the model and its file list. createContentView
 * sets the title and footer buttons for the mode. The nested row factory and view holder draw each
 * file with a slot layout chosen by the same static mode. A radio click records which row is
 * chosen, and the footer actions send that file's itemValue to a service or page through
 * AccountDetailNavigator. A row click opens the record detail page instead. The static
 * operationType and redLabelFlag are shared by the activity and its static nested classes, so
 * holders use whatever mode the last createContentView stored.
 */
package com.solrotro.pfm.activity.corporate.swift;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.LabelValueTextViewModel;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.RecyclerViewListCustomArgs;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.TransactionTypeArg;
import com.solrotro.android.common.pageinitializationparameters.CashManagementApprovalRecordSelectionPageOutput;
import com.solrotro.android.common.pageinitializationparameters.CustomDetailCommonParameter;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity.OperationType;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.corporate.cashmanagement.swift.CashManagementSwiftCancelConfirmMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.swift.SwiftMonitorFileSelectInput;
import com.solrotro.pfm.input.corporate.common.RecordTrackingDetailMobileInput;
import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftFileListMobileModelOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftFileListMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.approval.CorporateRecordApprovalConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.recordcancel.CorporateRecordCancellationConfirmMobileOutput;
import com.solrotro.pfm.view.collapsiblelayout.CollapsibleFooterLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AnalyticsTracker;
import app.core.CorporateEventListener;
import app.core.CorporateRowItem;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.ListItemFactory;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.SwiftFileApprovalConfirmParser;
import app.core.SwiftCancelConfirmBinding;
import app.core.SwiftRecordsListBinding2;
import app.core.AccountDetailNavigator;

/**
 * Implements CorporateEventListener so that the row listener in SwiftFileViewHolder can cast its
 * Context to this type and forward radio and row clicks here.
 */
public class SWIFTFileListActivity extends RecyclerViewListActivity implements CorporateEventListener {
    // Set when the chosen row has the "FR" icon, i.e. is shown with a red status label.
    static boolean redLabelFlag = false;
    /**
     * Footer whose buttons and listener depend on the mode: one Continue button for monitoring,
     * two buttons for the other modes; onRadioClick collapses it when it is expanded.
     */
    CollapsibleFooterLayout footerLayout;
    /**
     * Static so the static SwiftFileViewHolder can read it while building and binding rows; if the
     * session key holds null, no title, footer listener or row slot layout branch is taken
     * anywhere.
     */
    private static OperationType operationType = null;
    /**
     * Index into modelOutput.swiftFileListOutput of the last radio-clicked row; as an int field it
     * starts at 0, so footer actions fired before any radio click use the first file.
     */
    private int selectedPosition3;
    /**
     * Carries hasNoAvailableData and the file list; getHowToType, getContentConfig and every click
     * handler dereference it, so applySavedData must have run before them.
     */
    private SwiftFileListMobileModelOutput modelOutput = null;

    @Override
    protected final void onLayoutReady(Bundle savedState) {
        // Assigned before super.onLayoutReady so the value is already set while the base class
        // lays out the screen.
        addCloseButton = false;
        super.onLayoutReady(savedState);
    }

    @Override
    public final void applySavedData(BaseOutputBean output, BaseOutputBean cachedOutput) {
        super.applySavedData(output, cachedOutput);
        modelOutput = new SwiftFileListMobileModelOutput();
        // The cached output becomes the model; its list is then replaced with listModel.list from
        // the output argument, and row positions from click callbacks index into that list.
        modelOutput = (SwiftFileListMobileModelOutput) cachedOutput;
        modelOutput.swiftFileListOutput = ((RecyclerViewListCustomArgs) output).listModel.list;
    }

    @Override
    public final IntValued getHowToType() {
        // With no data there is no how-to entry; otherwise the SWIFT how-to type is returned.
        IntValued intValued = modelOutput.hasNoAvailableData ? HowToType.HowToTypeNone : HowToType.HowToTypeSwiftKI;
        return intValued;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // The help header button is added only when there is data to show.
        if (!modelOutput.hasNoAvailableData) {
            BaseActivity.HeaderButton hheader = new BaseActivity.HeaderButton();
            hheader.tag = "HELP";
            hheader.iconResId = R.drawable.header_help_upback;
            headerButtons.put("HELP", hheader);
        }
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            // The empty-state flag is hasNoAvailableData itself, paired with the no-listing text
            // and the no-result image.
            return new EmptyStateModel(modelOutput.hasNoAvailableData, R.string.i18n_EmptyState_NoListing, R.drawable.no_result, false);
        }
        return new EmptyStateModel(modelOutput.hasNoAvailableData, R.string.i18n_EmptyState_NoListing, R.drawable.no_result, false);
    }

    @Override
    public final View createContentView() {
        // Inflated with a null parent; initViews must run before the footer is looked up in the
        // same root.
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.corporate_cm_swift_file_list, null);
        initViews(rootView);
        footerLayout = (CollapsibleFooterLayout) rootView.findViewById(R.id.collapsible_footer_container);
        // The mode is stored in the static field here, which also sets the layout later used by
        // every SwiftFileViewHolder.
        operationType = (OperationType) SessionStore.get("CM_SWIFT_OPERATION_TYPE_KEY");
        // Header title per mode; an unmatched mode leaves the title unchanged.
        if (OperationType.CM_SWIFT_FILE_APPROVAL_CANCELLATION.equals(operationType)) {
            setHeaderTitle(getResources().getString(R.string.i18n_Screen_SwiftApprovalAndCancellation));
        } else if (OperationType.CM_SWIFT_FILE_APPROVAL.equals(operationType)) {
            setHeaderTitle(getResources().getString(R.string.i18n_Screen_cm_swiftApproval));
        } else if (OperationType.CM_SWIFT_FILE_MONITORING.equals(operationType)) {
            setHeaderTitle(getResources().getString(R.string.i18n_Screen_SwiftMonitoring));
        }
        // Monitoring has a single Continue button that opens the record list of the selected file.
        if (OperationType.CM_SWIFT_FILE_MONITORING.equals(operationType)) {
            footerLayout.singleButton.setText(getResources().getString(R.string.i18n_Controls_Continue));
            footerLayout.setOnCollapsibleSingleFooterActionListener(new CollapsibleFooterLayout.SingleFooterActionListener() {
                @Override
                public void onClick() {
                    final SwiftMonitorFileSelectInput input = new SwiftMonitorFileSelectInput();
                    // The file is taken from the position recorded by the last radio click, not
                    // from the adapter.
                    input.listItemItemValue = modelOutput.swiftFileListOutput.get(selectedPosition3).itemValue;
                    // The request input is also kept in the session under "RECORD_INITIAL_INPUT"
                    // before the service call.
                    SessionStore.put("RECORD_INITIAL_INPUT", input);
                    // Calls the service with SwiftRecordsListBinding2; only on success does the
                    // callback store the result and move on, and errors use the default handling.
                    new AccountDetailNavigator(new WeakReference<>(SWIFTFileListActivity.this)).launch(input, new SwiftRecordsListBinding2(), new ServiceLauncher.SuccessCallback() {

                        @Override
                        public void onSuccess(BaseOutputBean outputBean) {
                            // The record list screen receives the service output and the red-label
                            // flag through SessionStore rather than as arguments.
                            SessionStore.put("CM_SWIFT_RECORD_LIST_DATA_KEY", outputBean);
                            // redLabelFlag holds the value from the last radio or row click,
                            // whichever came later.
                            SessionStore.put(SWIFTRecordListActivity.statusLabelColorRedKey, redLabelFlag);
                            new AccountDetailNavigator(new WeakReference<>(SWIFTFileListActivity.this)).launchServiceOrNavigate("cs//csmng/SwiftRecordListView", null, false);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            });
        } else if (OperationType.CM_SWIFT_FILE_APPROVAL.equals(operationType)) {
            // Approval mode: the left button approves all records of the selected file and the
            // right button approves chosen records.
            footerLayout.leftButton.setText(getResources().getString(R.string.i18n_Controls_ApprovalAll));
            footerLayout.rightButton.setText(getResources().getString(R.string.i18n_Controls_Approval));
            footerLayout.setOnCollapsibleFooterActionListener(new CollapsibleFooterLayout.FooterActionListener() {
                @Override
                public void onLeftClick() {
                    // The mode is checked again at click time; each branch builds its own input
                    // from the selected file.
                    if (OperationType.CM_SWIFT_FILE_APPROVAL_CANCELLATION.equals(operationType)) {
                        final CashManagementSwiftCancelConfirmMobileInput input = new CashManagementSwiftCancelConfirmMobileInput();
                        // The selected file's itemValue is the only input field set for the cancel
                        // confirmation call.
                        input.selectedItem = modelOutput.swiftFileListOutput.get(selectedPosition3).itemValue;
                        new AccountDetailNavigator(new WeakReference<>(SWIFTFileListActivity.this)).launch(input, new SwiftCancelConfirmBinding(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(BaseOutputBean outputBean) {
                                final CorporateRecordCancellationConfirmMobileOutput confirmMobile = (CorporateRecordCancellationConfirmMobileOutput) outputBean;
                                // The transaction type tells the shared confirm page which flow it
                                // is confirming, here SWIFT file approval cancellation.
                                final TransactionTypeArg arg = new TransactionTypeArg(RowTypeConstants.corporateApprovalsCmSwiftFileApprovalCancel);
                                // The request code is looked up by the same route string used for
                                // navigation.
                                new AccountDetailNavigator(new WeakReference<>(SWIFTFileListActivity.this)).navigateToPage("cs//common/confirm", confirmMobile, arg, NavigationTarget.findRequestCode("cs//common/confirm"));
                                // The analytics screen name is set after navigation has been
                                // requested.
                                AnalyticsTracker.lastTrackedScreen = getResources().getString(R.string.i18n_Analytics_SWIFTCancel);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    } else if (OperationType.CM_SWIFT_FILE_APPROVAL.equals(operationType)) {
                        final SwiftMonitorFileSelectInput input = new SwiftMonitorFileSelectInput();
                        input.listItemItemValue = modelOutput.swiftFileListOutput.get(selectedPosition3).itemValue;
                        // swiftApprovalDailyFlow is sent as false from this screen.
                        input.swiftApprovalDailyFlow = false;
                        new AccountDetailNavigator(new WeakReference<>(SWIFTFileListActivity.this)).launch(input, new SwiftFileApprovalConfirmParser(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(BaseOutputBean outputBean) {
                                final CorporateRecordApprovalConfirmMobileOutput corporateRecordApprovalConfirmMobileOutput = (CorporateRecordApprovalConfirmMobileOutput) outputBean;
                                final TransactionTypeArg arg = new TransactionTypeArg(RowTypeConstants.corporateApprovalsCmSwiftFileApproval);
                                // On success the approval confirmation output goes to the shared
                                // confirm page with the file approval transaction type.
                                new AccountDetailNavigator(new WeakReference<>(SWIFTFileListActivity.this)).navigateToPage("cs//common/confirm", corporateRecordApprovalConfirmMobileOutput, arg, NavigationTarget.findRequestCode("cs//common/confirm"));
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
                }

                @Override
                public void onRightClick() {
                    // The right button opens a record selection page for the file; the page output
                    // carries the cancel or approval operation type and launchServiceAndFinish
                    // closes this activity.
                    if (OperationType.CM_SWIFT_FILE_APPROVAL_CANCELLATION.equals(operationType)) {
                        final SwiftMonitorFileSelectInput input = new SwiftMonitorFileSelectInput();
                        input.listItemItemValue = modelOutput.swiftFileListOutput.get(selectedPosition3).itemValue;
                        final CashManagementApprovalRecordSelectionPageOutput output = new CashManagementApprovalRecordSelectionPageOutput();
                        output.operationType = CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SWIFT_CANCEL;
                        // OPERATION_TYPE_SWIFT_CANCEL pairs with the cancel approvement record
                        // list route.
                        new AccountDetailNavigator(new WeakReference<>(SWIFTFileListActivity.this)).launchServiceAndFinish("cs//csmng/SwiftCancelApprovementRecordList", input, output);
                    } else if (OperationType.CM_SWIFT_FILE_APPROVAL.equals(operationType)) {
                        final SwiftMonitorFileSelectInput input = new SwiftMonitorFileSelectInput();
                        input.listItemItemValue = modelOutput.swiftFileListOutput.get(selectedPosition3).itemValue;
                        final CashManagementApprovalRecordSelectionPageOutput output = new CashManagementApprovalRecordSelectionPageOutput();
                        output.operationType = CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SWIFT;
                        // OPERATION_TYPE_SWIFT pairs with the quick approvement record list route.
                        new AccountDetailNavigator(new WeakReference<>(SWIFTFileListActivity.this)).launchServiceAndFinish("cs//csmng/SwiftQuickApprovementRecordList", input, output);
                    }
                }
            });
        } else if (OperationType.CM_SWIFT_FILE_APPROVAL_CANCELLATION.equals(operationType)) {
            // Cancellation mode: the left button cancels all records of the file and the right
            // button cancels chosen records.
            footerLayout.leftButton.setText(getResources().getString(R.string.i18n_Controls_CancellationAll));
            footerLayout.rightButton.setText(getResources().getString(R.string.i18n_Controls_Cancellation));
            // The handlers match the approval footer; since the branch follows operationType at
            // click time, the cancellation branches run in this mode.
            footerLayout.setOnCollapsibleFooterActionListener(new CollapsibleFooterLayout.FooterActionListener() {
                @Override
                public void onLeftClick() {
                    if (OperationType.CM_SWIFT_FILE_APPROVAL_CANCELLATION.equals(operationType)) {
                        final CashManagementSwiftCancelConfirmMobileInput input = new CashManagementSwiftCancelConfirmMobileInput();
                        // As in the approval footer, the chosen file's itemValue is the whole
                        // cancel confirmation input.
                        input.selectedItem = modelOutput.swiftFileListOutput.get(selectedPosition3).itemValue;
                        new AccountDetailNavigator(new WeakReference<>(SWIFTFileListActivity.this)).launch(input, new SwiftCancelConfirmBinding(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(BaseOutputBean outputBean) {
                                final CorporateRecordCancellationConfirmMobileOutput confirmMobile = (CorporateRecordCancellationConfirmMobileOutput) outputBean;
                                final TransactionTypeArg arg = new TransactionTypeArg(RowTypeConstants.corporateApprovalsCmSwiftFileApprovalCancel);
                                new AccountDetailNavigator(new WeakReference<>(SWIFTFileListActivity.this)).navigateToPage("cs//common/confirm", confirmMobile, arg, NavigationTarget.findRequestCode("cs//common/confirm"));
                                AnalyticsTracker.lastTrackedScreen = getResources().getString(R.string.i18n_Analytics_SWIFTCancel);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    } else if (OperationType.CM_SWIFT_FILE_APPROVAL.equals(operationType)) {
                        final SwiftMonitorFileSelectInput input = new SwiftMonitorFileSelectInput();
                        input.listItemItemValue = modelOutput.swiftFileListOutput.get(selectedPosition3).itemValue;
                        input.swiftApprovalDailyFlow = false;
                        // The approval confirm call goes through SwiftFileApprovalConfirmParser
                        // and, on success, opens the shared confirm page.
                        new AccountDetailNavigator(new WeakReference<>(SWIFTFileListActivity.this)).launch(input, new SwiftFileApprovalConfirmParser(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(BaseOutputBean outputBean) {
                                final CorporateRecordApprovalConfirmMobileOutput corporateRecordApprovalConfirmMobileOutput = (CorporateRecordApprovalConfirmMobileOutput) outputBean;
                                final TransactionTypeArg arg = new TransactionTypeArg(RowTypeConstants.corporateApprovalsCmSwiftFileApproval);
                                new AccountDetailNavigator(new WeakReference<>(SWIFTFileListActivity.this)).navigateToPage("cs//common/confirm", corporateRecordApprovalConfirmMobileOutput, arg, NavigationTarget.findRequestCode("cs//common/confirm"));
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
                }

                @Override
                public void onRightClick() {
                    if (OperationType.CM_SWIFT_FILE_APPROVAL_CANCELLATION.equals(operationType)) {
                        final SwiftMonitorFileSelectInput input = new SwiftMonitorFileSelectInput();
                        // The file to cancel records from is identified by itemValue alone.
                        input.listItemItemValue = modelOutput.swiftFileListOutput.get(selectedPosition3).itemValue;
                        final CashManagementApprovalRecordSelectionPageOutput output = new CashManagementApprovalRecordSelectionPageOutput();
                        output.operationType = CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SWIFT_CANCEL;
                        new AccountDetailNavigator(new WeakReference<>(SWIFTFileListActivity.this)).launchServiceAndFinish("cs//csmng/SwiftCancelApprovementRecordList", input, output);
                    } else if (OperationType.CM_SWIFT_FILE_APPROVAL.equals(operationType)) {
                        final SwiftMonitorFileSelectInput input = new SwiftMonitorFileSelectInput();
                        input.listItemItemValue = modelOutput.swiftFileListOutput.get(selectedPosition3).itemValue;
                        final CashManagementApprovalRecordSelectionPageOutput output = new CashManagementApprovalRecordSelectionPageOutput();
                        output.operationType = CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SWIFT;
                        // Opens the quick approval record selection page for the selected file and
                        // finishes this activity.
                        new AccountDetailNavigator(new WeakReference<>(SWIFTFileListActivity.this)).launchServiceAndFinish("cs//csmng/SwiftQuickApprovementRecordList", input, output);
                    }
                }
            });
        }
        return rootView;
    }

    @Override
    public final void onRadioClick(int position) {
        // The red-label flag follows the clicked row's icon, so the monitoring Continue action
        // passes it on.
        redLabelFlag = "FR".equals(modelOutput.swiftFileListOutput.get(position).icon);
        selectedPosition3 = position;
        // Clearing the previous selection before marking the new one keeps a single selected item;
        // for example, with row 2 selected, a click on row 5 sets row 2 false, row 5 true, and the
        // stored position to 5.
        final int selectedListPosition = getSelectedPosition();
        if (selectedListPosition >= 0) {
            modelOutput.swiftFileListOutput.get(selectedListPosition).selected = false;
        }
        modelOutput.swiftFileListOutput.get(position).selected = true;
        setSelectedPosition(position);
        // The refresh rebinds the rows so each radio shows its item's new selected flag.
        refreshAdapter();
        // An expanded footer is collapsed over 400 ms; the animation listener does nothing.
        if (this.footerLayout.expanded) {
            this.footerLayout.toggle(400L).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
        }
    }

    @Override
    public final void onRowClick(int position, int actionType) {
        // A row click also updates redLabelFlag, which the detail parameter receives below.
        redLabelFlag = "FR".equals(modelOutput.swiftFileListOutput.get(position).icon);
        final RecordTrackingDetailMobileInput input = new RecordTrackingDetailMobileInput();
        input.cashManagementSwiftFileItemValue = modelOutput.swiftFileListOutput.get(position).itemValue;
        // This record type makes the detail service load a SWIFT file's details.
        input.recordType = "RECORD_TYPE_SWIFT_FILE_DETAIL";
        final CustomDetailCommonParameter commonParameter = new CustomDetailCommonParameter();
        // Each mode sets the detail page's type and footer; only approval shows a footer button
        // titled GO, while cancellation sets a title but no button.
        if (OperationType.CM_SWIFT_FILE_MONITORING.equals(operationType)) {
            commonParameter.type = OperationType.CM_SWIFT_FILE_MONITORING;
            commonParameter.hasFooterButton = false;
        } else if (OperationType.CM_SWIFT_FILE_APPROVAL_CANCELLATION.equals(operationType)) {
            commonParameter.type = OperationType.CM_SWIFT_FILE_APPROVAL_CANCELLATION;
            commonParameter.hasFooterButton = false;
            commonParameter.footerTitle = getResources().getString(R.string.i18n_Controls_CancellationRequest);
        } else if (OperationType.CM_SWIFT_FILE_APPROVAL.equals(operationType)) {
            commonParameter.type = OperationType.CM_SWIFT_FILE_APPROVAL;
            commonParameter.hasFooterButton = true;
            commonParameter.footerTitle = getResources().getString(R.string.i18n_Common_GO);
        }
        commonParameter.hasRedLabel = redLabelFlag;
        // The detail page gets the item the adapter holds at this position, cast to the file
        // output type.
        commonParameter.cashManagementSwiftOutputItem = (SwiftFileListMobileOutput) ((BaseRecyclerViewAdapter) this.recyclerView.getAdapter()).items.get(position);
        // Opens the detail page and finishes this activity.
        new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//mntr/corporateRecordsMoneyTransferDetail", input, commonParameter);
    }

    /**
     * Row delegate for the adapter; the byte constructor turns singleLineLabel on whatever the
     * argument's value, and the no-argument constructor turns it off.
     */
    public static final class SwiftFileRowFactory extends AdapterDelegate {
        private boolean singleLineLabel;

        public SwiftFileRowFactory(byte b) {
            singleLineLabel = true;
        }

        public SwiftFileRowFactory() {
            singleLineLabel = false;
        }

        @Override
        public final int getItemLayoutId(int viewType) {
            // Every view type uses the same SWIFT file row layout.
            return R.layout.corporate_row_view_for_swift_file_list;
        }

        @Override
        public final ViewHolder createHolderAt(View itemView, AdapterDelegate delegate, int viewType, OnItemClickListener clickListener) {
            // The viewType is passed into the holder's position parameter, along with this
            // factory's singleLineLabel setting.
            return new SwiftFileViewHolder(itemView, delegate, clickListener, viewType, singleLineLabel);
        }

        @Override
        public final ListItemFactory getLayoutForType(int viewType) {
            // Every view type is bound through SwiftRecordsListBinding2.
            return new SwiftRecordsListBinding2();
        }
    }

    /**
     * Checkbox changes are ignored; selection goes through onRadioClick.
     */
    @Override
    public final void onCheckChanged(boolean isSelected, CheckBox matchedRow) {
    }

    @Override
    public final void onSelectionChanged(boolean checked, int position) {
    }

    /**
     * Holder that resolves the label and value slots once per view and fills them on each bind,
     * based on the static operationType.
     */
    public static final class SwiftFileViewHolder extends ViewHolder {
        public View radioView;
        public ArrayList<LabelValueTextViewModel> labelValues;

        public SwiftFileViewHolder(View view, AdapterDelegate adapter, OnItemClickListener clickListener, int position, boolean singleLineLabel) {
            super(view, adapter, clickListener, position);
            // The radio control is kept so bindData can show the item's selected state.
            this.radioView = ((CorporateRowView) view).getRowControl(CorporateRowView.RowType.RADIO);
            if (view instanceof CorporateRowView) {
                ((CorporateRowView) view).setSingleLineLabel(singleLineLabel);
            }
            final TextView listTextView = (TextView) view.findViewById(R.id.listTextView);
            // The plain list text view is always hidden; rows show only the label and value slots.
            listTextView.setVisibility(View.GONE);
            // Monitoring rows get five slots, which bindData fills with number, ownership, date
            // and ID, total, and status; the approval modes get four: number, belonging, count and
            // amount, and criteria.
            if (OperationType.CM_SWIFT_FILE_MONITORING.equals(operationType)) {
                this.labelValues = CorporateRowView.resolveLabelValueModels(view, ((CorporateRowView) view).createRowIdList(5));
            } else if (OperationType.CM_SWIFT_FILE_APPROVAL_CANCELLATION.equals(operationType) || OperationType.CM_SWIFT_FILE_APPROVAL.equals(operationType)) {
                // The approval modes also clear the status indicator, which only monitoring rows
                // set.
                this.labelValues = CorporateRowView.resolveLabelValueModels(view, ((CorporateRowView) view).createRowIdList(4));
                ((CorporateRowView) view).clearStatusIndicator();
            }
            ((CorporateRowView) view).setSingleLineLabel(true);
            ((CorporateRowView) view).setNoTitle(false);
        }

        @Override
        public final void bindData(Context context, Object itemValue, int position, boolean singleLineLabel, ViewHolder holder) {
            // Each item is a file output; its selected flag is set by onRadioClick.
            final SwiftFileListMobileOutput resultItem = (SwiftFileListMobileOutput) itemValue;
            final ArrayList<CorporateRowItem> labelValueList = new ArrayList<CorporateRowItem>();
            ((ViewHolder) holder).clickListener = null;
            final boolean selected = resultItem.selected;
            // The file number goes first with an empty label in every mode.
            final CorporateRowItem fileNumber = new CorporateRowItem("", resultItem.fileNo);
            labelValueList.add(fileNumber);
            if (OperationType.CM_SWIFT_FILE_MONITORING.equals(operationType)) {
                ((CorporateRowView) holder.itemView).setWithStatusIndicator(true);
                final CorporateRowItem fileBelonging = new CorporateRowItem(context.getResources().getString(R.string.i18n_InternationalCashManagement_FileOwnership), resultItem.operationTypeText);
                labelValueList.add(fileBelonging);
                // recordSeqNum is shown as text under the file date and ID label.
                final CorporateRowItem fileDateAndId = new CorporateRowItem(context.getResources().getString(R.string.i18n_InternationalCashManagement_FileDateID), resultItem.recordSeqNum.toString());
                labelValueList.add(fileDateAndId);
                final CorporateRowItem fileTotal = new CorporateRowItem(context.getResources().getString(R.string.i18n_InternationalCashManagement_FileTotal), resultItem.amountFormatted);
                labelValueList.add(fileTotal);
                // Status indicator from icon and status code: "T" with "TO" gives OK_GREY, any
                // other "T" gives PENDING, "P" gives PENDING, and "FR" gives FAILED; other icons
                // set no indicator here.
                if ("T".equals(resultItem.icon)) {
                    if ("TO".equals(resultItem.statusCode)) {
                        ((CorporateRowView) holder.itemView).setRowStatusIndicator(CorporateRowView.StatusType.OK_GREY);
                    } else {
                        ((CorporateRowView) holder.itemView).setRowStatusIndicator(CorporateRowView.StatusType.PENDING);
                    }
                } else if ("P".equals(resultItem.icon)) {
                    ((CorporateRowView) holder.itemView).setRowStatusIndicator(CorporateRowView.StatusType.PENDING);
                } else if ("FR".equals(resultItem.icon)) {
                    ((CorporateRowView) holder.itemView).setRowStatusIndicator(CorporateRowView.StatusType.FAILED);
                }
                // Only "FR" rows build the status row with the extra int argument; the others use
                // the two-argument constructor.
                final CorporateRowItem fileStatus = ("FR".equals(resultItem.icon))
                        ? new CorporateRowItem(context.getResources().getString(R.string.i18n_InternationalCashManagement_FileStatus), resultItem.statusText, -3407872)
                        : new CorporateRowItem(context.getResources().getString(R.string.i18n_InternationalCashManagement_FileStatus), resultItem.statusText);
                labelValueList.add(fileStatus);
            } else if (OperationType.CM_SWIFT_FILE_APPROVAL_CANCELLATION.equals(operationType) || OperationType.CM_SWIFT_FILE_APPROVAL.equals(operationType)) {
                final CorporateRowItem fileBelonging = new CorporateRowItem(context.getResources().getString(R.string.i18n_InternationalCashManagement_FileBelonging), resultItem.operationTypeText);
                labelValueList.add(fileBelonging);
                // Count and amount are joined with " / "; for example, a count of 3 and a
                // formatted amount of "1,250.00" give "3 / 1,250.00".
                final CorporateRowItem fileTotalReqCounter = new CorporateRowItem(context.getResources().getString(R.string.i18n_InternationalCashManagement_FileTotalReqCounter), resultItem.totalApprCount.toString() + " / " + resultItem.totalApprAmountFormatted);
                labelValueList.add(fileTotalReqCounter);
                final CorporateRowItem fileCriteria = new CorporateRowItem(context.getResources().getString(R.string.i18n_InternationalCashManagement_FileCriteria), resultItem.recordSeqNum.toString() + " / " + resultItem.amountFormatted);
                labelValueList.add(fileCriteria);
            }
            // The radio mirrors the item's selected flag, so a refreshAdapter after onRadioClick
            // moves the visible selection.
            CorporateRowView.setRowSelection(this.radioView, selected);
            // The built items fill the slots resolved in the constructor, in order.
            CorporateRowView.applyDataToModels(this.labelValues, labelValueList);
            ((CorporateRowView) holder.itemView).setSingleLineLabel(true);
            ((CorporateRowView) holder.itemView).setCorporateEventListener(new CorporateEventListener() {
                @Override
                public void onSelectionChanged(boolean isChecked, int position) {

                }

                @Override
                public void onRadioClick(int position2) {
                    // The forwarded index is the bind-time position captured from bindData, not
                    // the callback's own argument, and Context must implement
                    // CorporateEventListener.
                    if (context != null) {
                        ((CorporateEventListener) context).onRadioClick(position);
                    }
                }

                @Override
                public void onRowClick(int position2, int actionType) {
                    // Row clicks pass -1 as the action type and reach the activity's onRowClick
                    // with the bound position.
                    if (context != null) {
                        ((CorporateEventListener) context).onRowClick(position, -1);
                    }
                }

                @Override
                public void onCheckChanged(boolean isSelected, CheckBox matchedRow) {

                }
            });
        }
    }
}
