/*
 * Shows corporate transfer records of five kinds (money transfer, EFT, salary, standing payment,
 * SWIFT) in one list, and lets the user filter them, open one record's detail, or send the
 * selected records on for cancellation. applySavedData must run first, because createContentView,
 * getContentConfig and every handler read pageOutput and unbox initWithFilter. When initWithFilter
 * is true, createContentView adds a section header with period and record-type drop-downs, and
 * each change calls requestFilteredRecords, which replaces pageOutput and the adapter with the
 * service result. The adapter reports row clicks and selection changes through the
 * CorporateEventListener methods: clicks go to openRecordDetail, and selection changes toggle the
 * collapsible footer, whose button calls submitRecordCancellation. The pageType strings "TK", "CA"
 * and "CT" choose the adapter flag, the footer text and the confirm binding.
 */
package com.solrotro.pfm.activity.corporate.moneytransfers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CorporateAdvanceSearchDataEntryOutput;
import com.solrotro.android.common.pageinitializationparameters.CorporateRecordsMobileCommonOutput;
import com.solrotro.android.common.pageinitializationparameters.CorporateRecordsMobilePageOutput;
import com.solrotro.android.common.pageinitializationparameters.CustomDetailCommonParameter;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DropDown;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.adapters.corporate.CorporateRecordsAdapter;
import com.solrotro.pfm.input.corporate.common.RecordTrackingDetailMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.approvals.CorporateRecordsFilterMobileInput;
import com.solrotro.pfm.input.moneytransfers.corp.RecordCancellationMobileInput;
import com.solrotro.pfm.output.moneytransfers.corporate.CorporateRecordsMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.EftCorporateRecordMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.MoneyTransferCorporateRecordMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.StandingPaymentCorporateRecordMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.SwiftCorporateRecordMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.recordcancel.CorporateRecordCancellationConfirmMobileOutput;
import com.solrotro.pfm.view.collapsiblelayout.CollapsibleFooterLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsTracker;
import app.core.CorporateEventListener;
import app.core.CorporateRecordCancellationConfirmBinding4;
import app.core.CorporateRecordCancellationConfirmBinding5;
import app.core.CorporateRecordsBinding;
import app.core.EmptyStateModel;
import app.core.NoDataViews;
import app.core.RowTypeConstants;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;

public class CorporateRecordsActivity extends RecyclerViewListActivity implements CorporateEventListener
{
    /**
     * Filled by populatePeriodTypes and null until then. requestFilteredRecords sends a period
     * only when this list exists.
     */
    List<ComboItem> periodTypes;
    List<ComboItem> recordTypes;
    View sectionHeaderView;
    DropDown recordTypeDropDown;
    DropDown periodDropDown;
    /**
     * Index into periodTypes, set by the period drop-down. populatePeriodTypes reads it as a list
     * index, so it must stay below the list size.
     */
    public int selectedPeriodIndex = 0;
    public int selectedRecordTypeIndex = 0;
    /**
     * Joined page and common output. requestFilteredRecords replaces it whole, and the new common
     * part carries only pageType.
     */
    CorporateRecordsMobilePageOutput  pageOutput;
    private CorporateRecordsAdapter adapter;
    LinearLayout rootLayout;
    private View noDataView = null;
    final Handler mainHandler = new Handler();
    private LinearLayout noDataLayout;
    /**
     * itemValue of the last clicked row. openRecordDetail puts every record with an equal
     * itemValue into the detail's cancellation input.
     */
    private String selectedItemValue = "";
    /**
     * Counter kept by onSelectionChanged. The footer toggles only when it moves from 0 to 1 or
     * from 1 to 0. Either drop-down change resets it to zero because the list is rebuilt.
     */
    int pendingAnimations = 0;
    CollapsibleFooterLayout collapsibleFooter;
    /**
     * Set true only for standing-payment rows in onRowClick. openRecordDetail then adds the header
     * explanation.
     */
    private boolean showHeaderExplanation = false;
    /**
     * List position passed to the last footer toggle, compared by scrollLoadRunnable after the
     * animation ends.
     */
    private int scrollTargetPosition = 0;
    Handler animationHandler = new Handler();
    private RecyclerView recyclerView6;
    /**
     * Set only in applySavedData and unboxed in many places, so it must be assigned before the
     * view is built or any handler runs.
     */
    private Boolean initWithFilter;

    @Override
    public final void applySavedData(BaseOutputBean pageOutput, BaseOutputBean commonOutput) {
        // Joins the two saved beans into one holder so the rest of the class reads a single
        // pageOutput.
        CorporateRecordsMobilePageOutput recordsOutput = new CorporateRecordsMobilePageOutput();
        recordsOutput.corporateMTRecordsMobileOutput   = (CorporateRecordsMobileOutput) pageOutput;
        recordsOutput.commonOutput   = (CorporateRecordsMobileCommonOutput) commonOutput;
        this.pageOutput = recordsOutput;
        // Copied into its own field because requestFilteredRecords later replaces commonOutput
        // with one that has only pageType set.
        this.initWithFilter = ((CorporateRecordsMobileCommonOutput) commonOutput).initWithFilter;
    }
    @Override
    public final EmptyStateModel getContentConfig() {
        // The shared empty state is shown only outside filter mode. In filter mode,
        // createContentView and requestFilteredRecords show or hide noDataLayout themselves.
        return new EmptyStateModel(!initWithFilter && pageOutput.corporateMTRecordsMobileOutput.noData, R.string.Message_for_empty_list, R.drawable.empty_message_logo,false);
    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        BaseActivity.HeaderButton searchButton = new BaseActivity.HeaderButton();
        // The tag is both the map key and the value onHeaderButtonClicked compares against.
        searchButton.tag = "SEARCH";
        searchButton.iconResId = 2130837727;
        headerButtons.put("SEARCH", searchButton);

    }
    @Override
    protected final void onHeaderButtonClicked(String tag) {
        super.onHeaderButtonClicked(tag);
        // Advanced search receives the current page type and record-type list. The request code is
        // looked up with the same route string used for navigation.
        if ("SEARCH".equals(tag)) {
            CorporateAdvanceSearchDataEntryOutput input = new CorporateAdvanceSearchDataEntryOutput();
            input.type= pageOutput.commonOutput.pageType;
            input.recordTypeList=pageOutput.corporateMTRecordsMobileOutput.recordTypeList;
            new AccountDetailNavigator(new WeakReference<>(this))
                    .navigateToPage("cs//mntr/advanceSearch",
                            input, null, NavigationTarget.findRequestCode("cs//mntr/advanceSearch"));
        }
    }

    @Override
    public final View createContentView() {

        // Kept in a field because requestFilteredRecords finds the RecyclerView again through
        // rootLayout.
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        LinearLayout Layout = rootLayout;
        CorporateRecordsMobileOutput data = this.pageOutput.corporateMTRecordsMobileOutput;
        LinearLayout contentRoot = new LinearLayout(this);
        contentRoot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(this).inflate(R.layout.activity_content_money_transfer_list_for_corporate, contentRoot);
        recyclerView6 = (RecyclerView) contentRoot.findViewById(R.id.recyclerView);
        recyclerView6.setLayoutManager(new LinearLayoutManager(CorporateRecordsActivity.this));
        // The no-data view is added once here. Only the visibility of noDataLayout changes later.
        this.noDataView = NoDataViews.createNoData(this, R.drawable.empty_message_logo, 2131102867);
        noDataLayout = (LinearLayout) contentRoot.findViewById(R.id.noDataLayoutForMoneyTransfer);
        noDataLayout.addView(noDataView);
        // Outside filter mode the empty case is decided here, once. Inside filter mode the block
        // below decides it.
        if (!initWithFilter && data.noData) {
            recyclerView6.setEnabled(false);
            noDataLayout.setVisibility(View.VISIBLE);
        }
        if (initWithFilter) {
            // Built only once. It is inflated with the RecyclerView for layout parameters but not
            // attached, and the adapter receives it as its header view.
            if (sectionHeaderView == null) {
                sectionHeaderView = LayoutInflater.from(this).inflate(R.layout.activity_content_money_transfers_section_header_for_corporate,
                        recyclerView6, false);
                periodDropDown = (DropDown) sectionHeaderView.findViewById(R.id.dropdown_id_first);

                // Filled only for a non-empty list. populatePeriodTypes reads entry
                // selectedPeriodIndex, which would throw IndexOutOfBoundsException on an empty
                // list.
                if (pageOutput.corporateMTRecordsMobileOutput.periodTypeList.size() > 0) {
                    populatePeriodTypes();
                }
                periodDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Collapses an open footer over 400 ms, clears the selection counter,
                        // stores the new index, then fetches the filtered records.
                        if (collapsibleFooter.expanded) {
                            Animation footerCollapseAnimation = collapsibleFooter.toggle(400L);
                        }
                        pendingAnimations = 0;
                        selectedPeriodIndex = position;
                        requestFilteredRecords();

                    }
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // Same setup as the period drop-down, but for record types and
                // selectedRecordTypeIndex.
                recordTypeDropDown = (DropDown) sectionHeaderView.findViewById(R.id.dropdown_id_second);

                if (pageOutput.corporateMTRecordsMobileOutput.recordTypeList.size() > 0) {
                    populateRecordTypes();
                  }
                recordTypeDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (collapsibleFooter.expanded) {
                            Animation footerCollapseAnimation = collapsibleFooter.toggle(400L);
                        }
                        pendingAnimations = 0;
                        selectedRecordTypeIndex = position;
                        requestFilteredRecords();

                    }
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            // In filter mode the no-data layout follows data.noData both ways, so a later refresh
            // can show the list again.
            if (data.noData) {
                recyclerView6.setEnabled(false);
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                recyclerView6.setEnabled(true);
                noDataLayout.setVisibility(View.GONE);
            }
            recyclerView6.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int  firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    int  lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    int  itemCount = ((CorporateRecordsAdapter) recyclerView.getAdapter()).getItemCount();
                }
            });
        }

        // Only "TK" passes true to the adapter. The header view is null outside filter mode.
        if ("TK".equals(pageOutput.commonOutput.pageType)) {
            this.adapter = new CorporateRecordsAdapter(this, data, true, sectionHeaderView);
        } else {
            this.adapter = new CorporateRecordsAdapter(this, data, false, sectionHeaderView);

        }
        // Routes adapter row, selection and check events back to this activity.
        adapter.corporateEventListener = this;

        collapsibleFooter = (CollapsibleFooterLayout) contentRoot.findViewById(R.id.collapsible_footer_container);
        // Only "CA" and "CT" set a footer label. Other page types keep the layout's own text.
        if ("CA".equals(pageOutput.commonOutput.pageType)) {
            collapsibleFooter.singleButton.setText(getResources().getString(R.string.Record_cancellation));
        } else if ("CT".equals(pageOutput.commonOutput.pageType)) {
            collapsibleFooter.singleButton.setText(getResources().getString(R.string.Ask_Confirmation));

        }


        // The footer button calls submitRecordCancellation for "TK", "CA" and "CT". For any other
        // page type it does nothing.
        collapsibleFooter.setOnCollapsibleSingleFooterActionListener(new CollapsibleFooterLayout.SingleFooterActionListener() {
                                                                         @Override
                                                                         public void onClick() {

                                                                             if ("TK".equals(pageOutput.commonOutput.pageType)) {
                                                                                submitRecordCancellation();
                                                                             } else if ("CA".equals(pageOutput.commonOutput.pageType)) {
                                                                                 submitRecordCancellation();
                                                                             } else if ("CT".equals(pageOutput.commonOutput.pageType)) {
                                                                                 submitRecordCancellation();


                                                                             }
                                                                         }
                                                                     }
        );

        // The adapter is attached last, after the footer listener and adapter callbacks are in
        // place.
        recyclerView6.setAdapter(adapter);
        recyclerView6.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Layout.addView(contentRoot);

        return rootLayout;
    }

    /**
     * Collects every record whose selected flag is set from each of the five lists into the
     * matching list of a RecordCancellationMobileInput. Example: two selected EFT records and one
     * selected SWIFT record give lists of size 2 and 1, and the other three are empty. Only "CT"
     * and "CA" send the input: "CT" uses CorporateRecordCancellationConfirmBinding5 and the
     * record-cancellation confirm row type, and "CA" uses Binding4 and the approval-cancellation
     * row type. Nothing happens when the records output is null.
     */
    public final void submitRecordCancellation() {

        if (null != pageOutput.corporateMTRecordsMobileOutput) {
            RecordCancellationMobileInput input = new RecordCancellationMobileInput();

            // All five lists start empty, so the input always carries five lists even when nothing
            // of a kind is selected.
            input.selectedMoneyTransferRecords = new ArrayList<MoneyTransferCorporateRecordMobileOutput>();
            input.selectedEftRecords = new ArrayList<EftCorporateRecordMobileOutput>();
            input.selectedSalaryPaymentRecords = new ArrayList<MoneyTransferCorporateRecordMobileOutput>();
            input.selectedStandingPaymentRecords = new ArrayList<StandingPaymentCorporateRecordMobileOutput>();
            input.selectedSwiftRecords = new ArrayList<SwiftCorporateRecordMobileOutput>();

            for (MoneyTransferCorporateRecordMobileOutput item : pageOutput.corporateMTRecordsMobileOutput.moneyTransferList) {
                if (item.selected) {
                    input.selectedMoneyTransferRecords.add(item);
                }
            }

            for (EftCorporateRecordMobileOutput item : pageOutput.corporateMTRecordsMobileOutput.eftList) {
                if (item.selected) {
                    input.selectedEftRecords.add(item);
                }
            }

            // Salary records use the money-transfer record type but go into their own salary list.
            for (MoneyTransferCorporateRecordMobileOutput item : pageOutput.corporateMTRecordsMobileOutput.salaryList) {
                if (item.selected) {
                    input.selectedSalaryPaymentRecords.add(item);
                }
            }


            for (StandingPaymentCorporateRecordMobileOutput item : pageOutput.corporateMTRecordsMobileOutput.standingPaymentList) {
                if (item.selected) {
                    input.selectedStandingPaymentRecords.add(item);
                }
            }

            for (SwiftCorporateRecordMobileOutput item : pageOutput.corporateMTRecordsMobileOutput.swiftList) {
                if (item.selected) {
                    input.selectedSwiftRecords.add(item);
                }
            }

            if ("CT".equals(pageOutput.commonOutput.pageType)) {

               new AccountDetailNavigator(new WeakReference<>(this))
                        .launch(input, new CorporateRecordCancellationConfirmBinding5(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(BaseOutputBean output) {
                                new AccountDetailNavigator(new WeakReference<>(CorporateRecordsActivity.this))
                                        .openTransactionConfirm(RowTypeConstants.corporateMoneyTransfersRecordCancellation,
                                                (CorporateRecordCancellationConfirmMobileOutput) output);
                              // Sets the tracked screen name after the confirm page is opened. The
                              // "CA" branch below does the same with its own string.
                              AnalyticsTracker.lastTrackedScreen = getResources().getString(R.string.TRACKING_CANCEL_CONFIRM);

                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
            }
            else if ("CA".equals(pageOutput.commonOutput.pageType)) {
              new  AccountDetailNavigator(new WeakReference<>(this))
                        .launch(input, new CorporateRecordCancellationConfirmBinding4(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(BaseOutputBean output) {
                                CorporateRecordCancellationConfirmMobileOutput cancelConfirm = (CorporateRecordCancellationConfirmMobileOutput) output;
                              new AccountDetailNavigator(new WeakReference<>(CorporateRecordsActivity.this))
                                        .openTransactionConfirm((RowTypeConstants.corporateMoneyTransfersApprovalCancellation),
                                                (CorporateRecordCancellationConfirmMobileOutput) cancelConfirm);
                              AnalyticsTracker.lastTrackedScreen = getResources().getString(R.string.APPROVAL_CANCEL_CONFIRM);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
            } }
    }

    /**
     * Builds the detail parameters from the page type. "CT" and "CA" show a footer button only
     * when the clicked record is cancellable, each with its own title and operation type; other
     * types never show one. It also prepares a cancellation input holding every record whose
     * itemValue equals selectedItemValue, so the detail page can cancel that record. The record
     * input and parameters then go to the detail route through launchServiceAndFinish.
     */
    private void openRecordDetail(RecordTrackingDetailMobileInput input, boolean cancellable) {

        CustomDetailCommonParameter commonParameter = new CustomDetailCommonParameter();

        if ("CT".equals(pageOutput.commonOutput.pageType)) {
            commonParameter.hasFooterButton = cancellable ;
            commonParameter.footerTitle = getResources().getString(R.string.Cancel_Tracking_Record) ;
            commonParameter.type = CustomDetailActivity.OperationType.REFERERER_TYPE_TRACKING_CANCEL;

        } else  if ("CA".equals(pageOutput.commonOutput.pageType)) {
            commonParameter.hasFooterButton =  cancellable;
            commonParameter.footerTitle = getResources().getString(R.string.Cancle_Approval_MoneyTransfer) ;
            commonParameter.type = CustomDetailActivity.OperationType.REFERERER_TYPE_APPROVAL_CANCELLATION;
        } else
        {
            commonParameter.hasFooterButton = false;
        }

        // Set only by the standing-payment case of onRowClick.
        if (showHeaderExplanation) {
            commonParameter.hasHeaderExplanation = true;
            commonParameter.headerExplanationMsg = getResources().getString(R.string.Tabs_label);
        }

        // Same five-list layout as in submitRecordCancellation, but matched on itemValue rather
        // than on the selected flag.
        if (null != pageOutput.corporateMTRecordsMobileOutput) {
            RecordCancellationMobileInput input2 = new RecordCancellationMobileInput();

            input2.selectedMoneyTransferRecords = new ArrayList<MoneyTransferCorporateRecordMobileOutput>();
            input2.selectedEftRecords = new ArrayList<EftCorporateRecordMobileOutput>();
            input2.selectedSalaryPaymentRecords = new ArrayList<MoneyTransferCorporateRecordMobileOutput>();
            input2.selectedStandingPaymentRecords = new ArrayList<StandingPaymentCorporateRecordMobileOutput>();
            input2.selectedSwiftRecords = new ArrayList<SwiftCorporateRecordMobileOutput>();

            for (MoneyTransferCorporateRecordMobileOutput item : pageOutput.corporateMTRecordsMobileOutput.moneyTransferList) {
                if (item.itemValue.equals(selectedItemValue)) {
                    input2.selectedMoneyTransferRecords.add(item);
                }
            }

            for (EftCorporateRecordMobileOutput item : pageOutput.corporateMTRecordsMobileOutput.eftList) {

                if (item.itemValue.equals(selectedItemValue)) {
                    input2.selectedEftRecords.add(item);
                }
            }

            for (MoneyTransferCorporateRecordMobileOutput item : pageOutput.corporateMTRecordsMobileOutput.salaryList) {
                if (item.itemValue.equals(selectedItemValue)) {
                    input2.selectedSalaryPaymentRecords.add(item);
                }
            }


            for (StandingPaymentCorporateRecordMobileOutput item : pageOutput.corporateMTRecordsMobileOutput.standingPaymentList) {
                if (item.itemValue.equals(selectedItemValue)) {
                    input2.selectedStandingPaymentRecords.add(item);
                }
            }
            for (SwiftCorporateRecordMobileOutput item : pageOutput.corporateMTRecordsMobileOutput.swiftList) {

                if (item.itemValue.equals(selectedItemValue)) {
                    input2.selectedSwiftRecords.add(item);
                }
            }
            commonParameter.cancelMobileInput = input2;
        } else {
            // With no records output, the detail page receives no cancellation input.
            commonParameter.cancelMobileInput = null;
        }
        new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//mntr/corporateRecordsMoneyTransferDetail" , input,
                commonParameter);

    }

    /**
     * Asks the service for records that match the current drop-downs. recordType and periodType
     * are sent only when their combo lists were built. On success the whole pageOutput, the
     * adapter and the layout manager are replaced, and the list is shown again from the top.
     */
    public final void requestFilteredRecords() {

        final CorporateRecordsFilterMobileInput input = new CorporateRecordsFilterMobileInput();

        input.firstRequest=true;
        input.refererType= pageOutput.commonOutput.pageType;
        if (recordTypes != null) {
            // The display value holds the record type's itemValue, set in populateRecordTypes, not
            // its shown text.
            input.recordType=recordTypes.get(selectedRecordTypeIndex).getDisplayValue().toString();
        }
        if (periodTypes != null) {
            input.periodType=periodTypes.get(selectedPeriodIndex).getDisplayValue().toString();
        }

        new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new CorporateRecordsBinding(), new ServiceLauncher.SuccessCallback() {

            @Override
            public void onSuccess(BaseOutputBean output) {

                CorporateRecordsMobilePageOutput newpageOutput = new CorporateRecordsMobilePageOutput();
                CorporateRecordsMobileCommonOutput commonOutput = new CorporateRecordsMobileCommonOutput();
                // Only pageType is carried over, which keeps the "TK", "CA" and "CT" branches
                // working after a refresh. Other common fields keep their defaults.
                commonOutput.pageType = input.refererType;
                newpageOutput.commonOutput= commonOutput;
                newpageOutput.corporateMTRecordsMobileOutput = (CorporateRecordsMobileOutput) output;
                pageOutput= newpageOutput;

                CorporateRecordsMobileOutput data= pageOutput.corporateMTRecordsMobileOutput;

                // Outside filter mode this can only turn the no-data layout on, never off.
                if (!initWithFilter && data.noData) {
                    recyclerView6.setEnabled(false);
                    noDataLayout.setVisibility(View.VISIBLE);
                }

                if ("TK".equals(pageOutput.commonOutput.pageType)) {
                    adapter = new CorporateRecordsAdapter(CorporateRecordsActivity.this, data, true, sectionHeaderView);
                } else {
                    adapter = new CorporateRecordsAdapter(CorporateRecordsActivity.this, data, false, sectionHeaderView);
                }
                adapter.corporateEventListener = CorporateRecordsActivity.this;
                // Found again through rootLayout. A new LinearLayoutManager drops the old scroll
                // position.
                recyclerView6 = (RecyclerView) rootLayout.findViewById(R.id.recyclerView);
                recyclerView6.setLayoutManager(new LinearLayoutManager(CorporateRecordsActivity.this));

                if (initWithFilter) {
                    // Scrolls to position 1 only when no section header was inflated.
                    if (sectionHeaderView == null) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView6.getLayoutManager();
                        linearLayoutManager.scrollToPosition(1);
                    }

                    // In filter mode the no-data layout follows the new data both ways.
                    if (data.noData) {
                        recyclerView6.setEnabled(false);
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView6.setEnabled(true);
                        noDataLayout.setVisibility(View.GONE);
                    }

                }
                recyclerView6.setAdapter(adapter);
                recyclerView6.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

    }

    /**
     * Builds one ComboItem per record type: its name and long text come from recordTypeText and
     * its value from itemValue. It marks entry selectedRecordTypeIndex as selected and shows it in
     * the drop-down. The caller checks that the list is not empty.
     */
    private void populateRecordTypes() {
        recordTypes = new ArrayList<ComboItem>();
        for (int i = 0; i < pageOutput.corporateMTRecordsMobileOutput.recordTypeList.size(); i++) {
            ComboItem comboItem=new ComboItem();
            comboItem.setDisplayName(pageOutput.corporateMTRecordsMobileOutput.recordTypeList.get(i).recordTypeText);
            comboItem.setDisplayValue(pageOutput.corporateMTRecordsMobileOutput.recordTypeList.get(i).itemValue);
            comboItem.setLongDisplayText(pageOutput.corporateMTRecordsMobileOutput.recordTypeList.get(i).recordTypeText);
            recordTypes.add(comboItem);
        }
        recordTypes.get(selectedRecordTypeIndex).setSelectedItem(true);
        recordTypeDropDown.setData(recordTypes);
        recordTypeDropDown.setSelectedItem(recordTypes.get(selectedRecordTypeIndex));
    }


    /**
     * Same as populateRecordTypes, for period types, using periodTypeText and selectedPeriodIndex.
     */
    private void populatePeriodTypes() {
        periodTypes = new ArrayList<ComboItem>();
        for (int i = 0; i <  pageOutput.corporateMTRecordsMobileOutput.periodTypeList.size(); i++) {
            ComboItem comboItem=new ComboItem();
            comboItem.setDisplayName(pageOutput.corporateMTRecordsMobileOutput.periodTypeList.get(i).periodTypeText);
            comboItem.setDisplayValue(pageOutput.corporateMTRecordsMobileOutput.periodTypeList.get(i).itemValue);
            comboItem.setLongDisplayText(pageOutput.corporateMTRecordsMobileOutput.periodTypeList.get(i).periodTypeText);
            periodTypes.add(comboItem);
        }
        periodTypes.get(selectedPeriodIndex).setSelectedItem(true);
        periodDropDown.setData(periodTypes);
        periodDropDown.setSelectedItem(periodTypes.get(selectedPeriodIndex));
    }

    /**
     * Counts selection events: true adds one and false takes one away. Example: from 0, true gives
     * 1 and toggles the footer; a second true gives 2 with no toggle; false gives 1 with no
     * toggle; false again gives 0 and toggles again. So the footer moves only on the first
     * selection and when the last one is removed.
     */
    @Override
    public final void onSelectionChanged(boolean isLoading, int targetScrollPosition) {
        int beforeAnimations = this.pendingAnimations;
        if (isLoading) {
            this.pendingAnimations++;
        } else {
            this.pendingAnimations--;
        }

        if ((beforeAnimations == 0 && beforeAnimations < this.pendingAnimations) || (this.pendingAnimations == 0 && beforeAnimations > this.pendingAnimations)) {
            this.scrollTargetPosition = targetScrollPosition;

            Animation footerCollapseAnimation = collapsibleFooter.toggle(400L);
            // The scroll step is chained to the animation end only while the footer still reports
            // it is not collapsed after toggle was called. Otherwise no scroll runnable is
            // posted.
            if (collapsibleFooter.expanded) {
                footerCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Removing first means only one scroll runnable is ever queued, even if
                        // animations end close together.
                        CorporateRecordsActivity.this.animationHandler.removeCallbacks(scrollLoadRunnable);
                        CorporateRecordsActivity.this.animationHandler.post(scrollLoadRunnable);
                    }
                });
            }
        }
    }


    /**
     * Runs after a footer animation. It reads the visible range and nudges the list one step when
     * the target row sits just above the last visible row.
     */
    Runnable scrollLoadRunnable = new Runnable() {
        @Override
        public void run() {
            // recyclerView6 is null until createContentView has run.
            if (null != recyclerView6) {
                int firstVisible = ((LinearLayoutManager) recyclerView6.getLayoutManager()).findFirstVisibleItemPosition();
                int lastVisible = ((LinearLayoutManager) recyclerView6.getLayoutManager()).findLastVisibleItemPosition();

                // Example: first visible 3, last visible 8, target 7; 8 - 1 == 7, so
                // scrollToPosition(4) is requested.
                if (lastVisible - 1 == scrollTargetPosition) {
                    ((LinearLayoutManager) recyclerView6.getLayoutManager()).scrollToPosition(firstVisible + 1);
                }
            }
        }
    };

    /**
     * Radio events need no action on this screen.
     */
    @Override
    public final void onRadioClick(int pageIndex) {

    }

    /**
     * The adapter row's viewType picks the record kind. The row's itemValue goes into the field
     * for that kind, together with a one-letter recordType code. The cancellable flag decides the
     * detail footer button. Any other viewType opens nothing, though selectedItemValue is still
     * updated.
     */
    @Override
    public final void onRowClick(int group, int pageIndex) {
        if (isClickAllowed()) {
            int sectionType = this.adapter.getItem(group).viewType;
            this.selectedItemValue = this.adapter.getItem(group).output.itemValue;
            // Reset on every click so that only the standing-payment case turns the explanation
            // on.
            this.showHeaderExplanation = false;

            switch (sectionType) {
                case 0:
                    String moneyTransferRecordItemValue = this.adapter.getItem(group).output.itemValue;
                    RecordTrackingDetailMobileInput input = new RecordTrackingDetailMobileInput();
                    input.moneyTransferRecordItemValue = moneyTransferRecordItemValue;
                    input.recordType = "H";
                    this.openRecordDetail(input,this.adapter.getItem(group).output.cancellable);
                    //Hesaba havale
                    break;
                case 1:
                    //Eft
                    String eftTransferRecordItemValue = this.adapter.getItem(group).output.itemValue;
                    RecordTrackingDetailMobileInput input1 = new RecordTrackingDetailMobileInput();
                    input1.eftTransferRecordItemValue = eftTransferRecordItemValue;
                    input1.recordType = "E";
                    this.openRecordDetail(input1,this.adapter.getItem(group).output.cancellable);
                    break;

                case 2:
                    String salaryTransferRecordItemValue = this.adapter.getItem(group).output.itemValue;
                    RecordTrackingDetailMobileInput input2 = new RecordTrackingDetailMobileInput();
                    // Salary rows reuse the money-transfer item field and are told apart only by
                    // their recordType code.
                    input2.moneyTransferRecordItemValue = salaryTransferRecordItemValue;
                    input2.recordType = "M";
                    this.openRecordDetail(input2,this.adapter.getItem(group).output.cancellable);
                    //Maaş Ödemesi
                    break;

                case 3:
                    //Düzenli Ödeme
                    this.showHeaderExplanation = true;
                    String standingpaymentTransferRecordItemValue = this.adapter.getItem(group).output.itemValue;
                    RecordTrackingDetailMobileInput input3 = new RecordTrackingDetailMobileInput();
                    input3.standingPaymentRecordItemValue = standingpaymentTransferRecordItemValue;
                    input3.recordType = "D";
                    this.openRecordDetail(input3, this.adapter.getItem(group).output.cancellable);
                    break;

                case 4:
                    //Swift
                    String swiftTransferRecordItemValue = this.adapter.getItem(group).output.itemValue;
                    RecordTrackingDetailMobileInput input4 = new RecordTrackingDetailMobileInput();
                    input4.swiftTransferRecordItemValue = swiftTransferRecordItemValue;
                    input4.recordType = "S";
                    this.openRecordDetail(input4,this.adapter.getItem(group).output.cancellable);
                    break;
            }
        }


    }
    @Override
    public final void onCheckChanged(boolean checked, CheckBox checkBox) {
    }

    /**
     * In filter mode back behaves as normal. Otherwise it returns to the transaction hub with
     * CLEAR_TOP and SINGLE_TOP, so an existing hub instance is reused and the activities above it
     * are cleared, and then this activity finishes.
     */
    @Override
    public void onBackPressed() {

        if (initWithFilter)
        {
            super.onBackPressed();
        }
        else {
            AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));

            transactionLauncher.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;

            transactionLauncher.navigateToPage("cs//transactionhubview",
                    null, null, NavigationTarget.findRequestCode("cs//transactionhubview"));

            finish();
        }
    }

}
