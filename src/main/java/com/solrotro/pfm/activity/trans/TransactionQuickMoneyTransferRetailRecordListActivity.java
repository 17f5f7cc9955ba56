/*
 * Shows the user's recorded quick money transfers as a searchable list and sends a tapped record
 * on to the next page. initPageData takes the entry service output and the optional page
 * parameters, sets the picker and quick-action flags, and builds the list arguments; the adapter
 * factory for those arguments receives recordClickListener. Each search text change reschedules
 * one shared SearchRunnable 2000 ms later, which calls the search service and replaces the list. A
 * list click either hands the clicked position back to the caller and finishes, or fetches the
 * record's container and opens its detail page. recordClickListener opens the retail entry page or
 * a Kolas entry page, chosen by the record's cepbank code.
 */
package com.solrotro.pfm.activity.trans;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.pageinitializationparameters.MoneyTransferToKolasEntryPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.QuickMoneyTransferPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.fragments.transhub.MoneyTransferToKolasTrasferTypeEnum;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransferEntryMobileInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransfersSearchInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.RecordedMoneyTransferContainerInput;
import com.solrotro.pfm.output.moneytransfers.RecordedMoneyTransferMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferEntryMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransfersRecordSearchMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.RecordedMoneyTransferContainerOutput;

import java.lang.ref.WeakReference;

import o.ActivityResultRegistrar;
import o.ActivityServiceLauncher;
import o.AddRecordButtonClickListener;
import o.ContainerOutputHolder;
import o.ExtraKeys;
import o.ExtrasReader;
import o.NoDataButtonClickListener;
import o.NoDataViewInfo;
import o.RecordListAdapterFactory;
import o.SearchOutputHolder;
import o.TransferCodes;
import o.UserSession;

public class TransactionQuickMoneyTransferRetailRecordListActivity extends RecyclerViewListActivity implements SearchEditText.SearchListener {

    private Button addRecordButton;
    private SearchView searchView;
    /**
     * Passed to the search service, the entry page input and the page parameters. This class only
     * ever assigns it the empty string.
     */
    private String processType = "";
    /**
     * Holds the latest query given to scheduleSearch, and is reset to empty whenever the content
     * view is created.
     */
    private String searchText = "";
    /**
     * Set in initPageData. getNoDataInfo reads it without a null check, so initPageData must run
     * before the base class asks for no-data info.
     */
    QuickMoneyTransferEntryMobileOutput entryOutput;
    /**
     * True when a caller opened this page to pick a record: the add button is hidden and a list
     * click returns the position instead of opening a detail page.
     */
    boolean openWithActivityResult;
    private boolean searchTextSet = false;
    /**
     * Created with no Looper argument, so it posts to the thread that built the activity, which is
     * the main thread. SearchRunnable can therefore touch views directly.
     */
    Handler handler = new Handler();
    /**
     * One instance is reused for every search, so removeCallbacks in scheduleSearch and onCleanUp
     * can find and cancel the pending run.
     */
    private SearchRunnable searchRunnable = new SearchRunnable();

    /**
     * Holds the container most recently returned by the service in onListItemClick, and is then
     * forwarded to the detail page.
     */
    RecordedMoneyTransferContainerOutput containerOutput = null;
    /**
     * Reused across clicks. Each click overwrites recordItemValue and transferType before the
     * service call.
     */
    RecordedMoneyTransferContainerInput containerInput = new RecordedMoneyTransferContainerInput();
    /**
     * Copied from the page parameters in initPageData and passed on to every page this list opens.
     */
    boolean fromQuickAction = false;
    private boolean accountQuickAction = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the shared registrar. onDestroy makes the matching call with false, so
        // the two calls must stay paired.
        ActivityResultRegistrar.registrar.register(this, true);
    }

    @Override
    public final void preInit(Bundle bundle) {
        // Set before super.preInit runs, so the base setup already sees that this page supplies
        // its own content view.
        setHasCustomContent(true);
        super.preInit(bundle);
    }

    @Override
    public final NoDataViewInfo getNoDataInfo() {
        // A null list counts as zero records. With no records the user gets the message with a
        // create-new-record button. Otherwise a different message string is used, for example
        // after a search matches nothing.
        int itemCount = entryOutput.mergedEftMTList != null ? entryOutput.mergedEftMTList.size() : 0;
        if (itemCount == 0) {
            NoDataViewInfo noDataViewInfo = new NoDataViewInfo(true, getString(R.string.q_money_transfer_no_record_msg_with_plus), R.drawable.no_data_accounts, false);
            noDataViewInfo.buttonType = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_RECORD;
            return noDataViewInfo;
        }
        return new NoDataViewInfo(false, R.string.q_money_transfer_no_record_msg, R.drawable.no_data_accounts, false);
    }

    @Override
    public final void initUi(Bundle bundle) {
        // Drops the help entry from the action menu before the base class builds the UI.
        menuActions.remove("HELP");
        setContentView();
        if (addRecordButton != null) {
            // The add button is shown only in normal mode. In picker mode it is gone, so the user
            // can only choose an existing record.
            if (!openWithActivityResult)
                addRecordButton.setVisibility(View.VISIBLE);
            else
                addRecordButton.setVisibility(View.GONE);
            addRecordButton.setOnClickListener(new AddRecordButtonClickListener(this));
        }
        // The base UI setup runs last, after the content view and the add button are ready.
        super.initUi(bundle);
    }

    @Override
    public final View createContentView() {

        // Inflated with no parent. The cast below needs the layout's root to be a
        // ConstraintLayout, or a ClassCastException is thrown.
        View inflatedLayout = LayoutInflater.from(this).inflate(R.layout.transaction_record_selection_content_layout, null) ;
        //The inflated content layout is kept in the contentLayout field.
        contentLayout = (ConstraintLayout) inflatedLayout;

        // The base class must receive the new layout; SearchRunnable later passes the same
        // contentLayout to refreshList.
        bindContentLayout(contentLayout);

        processType = "";
        searchText = "";

        //Search And add buttons are initialized from inflated layout.
        searchView = inflatedLayout.findViewById(R.id.qmt_record_search_view);
        addRecordButton = inflatedLayout.findViewById(R.id.add_new_record_button);

        if (searchText != null && !searchText.trim().equals("")) {
            searchView.getSearchEditText().setText(searchText);
            searchTextSet = true;
        }

        // This activity becomes the search listener, so text edits reach afterTextChanged and the
        // search action reaches onSearchAction.
        searchView.setiSearchViewListener(this);
        return inflatedLayout;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        return new NoDataButtonClickListener(this);
    }

    @Override
    public final void onListItemClick(View view, int viewType, int position, int clickType) {

        // The base handling runs first, before the inherited clickedPosition is read below.
        super.onListItemClick(view, viewType, position, clickType);

        if (openWithActivityResult) {

            Bundle bundle = new Bundle();
            // In picker mode the caller gets only the clicked position under RESULT_EXTRA, with
            // RESULT_OK, and this page closes.
            bundle.putInt(ExtraKeys.RESULT_EXTRA, clickedPosition);

            Intent intentResult = new Intent();
            intentResult.putExtras(bundle);
            setResult(Activity.RESULT_OK, intentResult);
            finish();

        } else {
            // The tapped record is read from the shared extras store, not from the adapter. The
            // cast needs a RecordedMoneyTransferMobileOutput stored under RECORD_EXTRA.
            Object data = ExtrasReader.get(ExtraKeys.RECORD_EXTRA);
            resetSelection();
            RecordedMoneyTransferMobileOutput record = (RecordedMoneyTransferMobileOutput) data;

            containerInput.recordItemValue = record.itemValue;
            containerInput.transferType = record.transferType;

            ActivityServiceLauncher serviceLauncherSync = new ActivityServiceLauncher(new WeakReference<>(this));
            ServiceLauncher.ItemReceiver itemReceiver = new ServiceLauncher.ItemReceiver() {
                @Override
                public void onReceive(BaseOutputBean outputBean) {
                    // A null result does nothing, so no detail page opens. Transfer type "E" gets
                    // the EFT process label and any other value gets the money-transfer label.
                    containerOutput = (RecordedMoneyTransferContainerOutput) outputBean;
                    if (containerOutput != null) {

                        if (containerOutput.transferType.equals("E")) {
                            containerOutput.processType = getString(R.string.qmt_eft_process_type);
                        } else {
                            containerOutput.processType = getString(R.string.qmt_mtr_process_type);
                        }

                        // The quick-action flags travel with the container so the detail page
                        // knows how this list was entered.
                        containerOutput.fromQuickAction = fromQuickAction;
                        containerOutput.accountQuickAction = accountQuickAction;
                        ActivityServiceLauncher serviceLauncherPage = new ActivityServiceLauncher(new WeakReference<>(TransactionQuickMoneyTransferRetailRecordListActivity.this));
                        serviceLauncherPage.launchDetailPage("cs//mntr/qmt/recordlist/detail", containerOutput);
                    }
                }
            };
            // The call is made while holding the activity's lock; the result arrives later through
            // itemReceiver.
            synchronized (this) {
                serviceLauncherSync.launchService(containerInput, new ContainerOutputHolder(), itemReceiver, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        }

        // Clears the tapped row's selected state in both branches.
        view.setSelected(false);
    }

    @Override
    public final void initPageData(BaseOutputBean outputBean, BaseOutputBean initPagePO) {

        // The cast needs the entry service to return a QuickMoneyTransferEntryMobileOutput. The
        // instanceof test also covers null, so other parameters leave the three flags at their
        // current values.
        entryOutput = (QuickMoneyTransferEntryMobileOutput) outputBean;
        if (initPagePO != null && initPagePO instanceof QuickMoneyTransferPageInitializationParameters) {
            QuickMoneyTransferPageInitializationParameters initializationParameters = (QuickMoneyTransferPageInitializationParameters) initPagePO;
            openWithActivityResult = initializationParameters.openWithActivityResult;
            fromQuickAction = initializationParameters.fromQuickAction;
            accountQuickAction = initializationParameters.accountQuickAction;
        }
        // Paging state (hasMoreAll, currentOffsetAll) comes from the entry output together with
        // the merged EFT and money-transfer list.
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(
                entryOutput.hasMoreAll,
                entryOutput.currentOffsetAll,
                entryOutput.mergedEftMTList, null);

        // The flags must be read before this factory is built, because the factory takes
        // openWithActivityResult at construction.
        listCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new RecordListAdapterFactory(recordClickListener, openWithActivityResult), listContainerModel);
    }

    @Override
    public final void onActionClick(String actionCode) {
        super.onActionClick(actionCode);
        if ("ADD".equals(actionCode)) {
            // Users who have corporate access but are not logged in as corporate go to the general
            // new-record page. All other users go to the retail new-record page.
            if (UserSession.getInstance().hasCorporateAccess() && !UserSession.getInstance().userInfo.corporate) {
                new ActivityServiceLauncher(new WeakReference<>(this)).launchNewRecordPage("cs//mntr/qmt/newrecord/entry", null, true);
            } else {
                new ActivityServiceLauncher(new WeakReference<>(this)).launchNewRecordPage("cs//mntr/qmt/retail/newrecord/entry", null, true);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // RESULT_CANCELED is set on the activity owning the list view before going back, so a
        // caller waiting for a picked record sees a cancel.
        Activity activity = ((Activity) getListView().getContext());
        activity.setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Posted by scheduleSearch. query is written just before each post, and each run reads the
     * latest value.
     */
    final class SearchRunnable implements Runnable {

        String query;

        @Override
        public final void run() {

            // Takes focus off the search field, then asks the search service for records matching
            // query.
            searchView.clearFocus();
            QuickMoneyTransfersSearchInput searchInput = new QuickMoneyTransfersSearchInput();
            searchInput.processType = processType;
            searchInput.recordSearch = query;

            ActivityServiceLauncher serviceLauncherSync = new ActivityServiceLauncher(new WeakReference<>(TransactionQuickMoneyTransferRetailRecordListActivity.this));

            ServiceLauncher.ItemReceiver itemReceiver = new ServiceLauncher.ItemReceiver() {

                @Override
                public final void onReceive(BaseOutputBean outputBean) {
                    QuickMoneyTransfersRecordSearchMobileOutput searchOutput = (QuickMoneyTransfersRecordSearchMobileOutput) outputBean;

                    BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(
                            searchOutput.hasMoreAll,
                            searchOutput.currentOffsetAll,
                            searchOutput.mergedEftMTList, null);
                    BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewListCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new RecordListAdapterFactory(recordClickListener, openWithActivityResult), listContainerModel);
                    // The whole list is replaced with the search result. A new adapter factory
                    // keeps the current picker mode and click listener.
                    refreshList(contentLayout, recyclerViewListCustomArgs);
                }
            };
            serviceLauncherSync.launchService(searchInput, new SearchOutputHolder(), itemReceiver, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    // Runs the search 2 seconds after the last change, cancelling any pending one.
    private void scheduleSearch(String query) {
        // For example, typing "a" then "b" within two seconds cancels the search for "a", so only
        // one search, for "ab", runs two seconds after the last key.
        searchText = query;
        handler.removeCallbacks(searchRunnable);
        searchRunnable.query = query;
        handler.postDelayed(searchRunnable, 2000);
    }

    @Override
    public final void onCleanUp() {
        // Cancels any pending search so it can't run after the page is cleaned up.
        handler.removeCallbacks(searchRunnable);
        super.onCleanUp();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Every edit, including clearing the field, reschedules a search with the full current
        // text.
        scheduleSearch(editable.toString());
    }

    @Override
    public final void onSearchTouch(View view, MotionEvent event) {
    }

    @Override
    public final void onSearchAction() {
        // The search action goes through the same two-second delay as typing rather than searching
        // at once.
        scheduleSearch(searchView.getSearchEditText().getText().toString());
    }

    @Override
    public final void onSearchCleared() {
    }

    @Override
    public final void onSearchClosed() {
    }


    /**
     * Used by the adapter factory for row taps. Records whose transfer type differs from the Kolas
     * type, is null, or whose record is null open the retail quick money transfer entry page.
     * Kolas records are routed by their cepbank code.
     */
    RecordListAdapterFactory.RecordClickListener recordClickListener = new RecordListAdapterFactory.RecordClickListener() {
        @Override
        public void onRecordClick(RecordedMoneyTransferMobileOutput outputData) {

            if (outputData == null || outputData.transferType == null ||
                    !outputData.transferType.equals(new TransferCodes().kolasTransferType)) {

                // The container and the page parameters both carry the record, the process type
                // and the transfer type into the retail entry page.
                RecordedMoneyTransferContainerOutput container = new RecordedMoneyTransferContainerOutput();
                container.recordedMoneyTransferMobileOutput = outputData;
                container.recordItemValue = outputData.itemValue;
                container.accountQuickAction = accountQuickAction;
                container.fromQuickAction = fromQuickAction;
                container.processType = processType;
                container.transferType = outputData.transferType;

                QuickMoneyTransferPageInitializationParameters initializationParameters = new QuickMoneyTransferPageInitializationParameters();
                initializationParameters.recordedMoneyTransferMobileOutput = outputData;
                initializationParameters.recordedMoneyTransferMobileOutput.itemValue = outputData.itemValue;
                initializationParameters.container = container;
                initializationParameters.processType = processType;
                initializationParameters.transferType = outputData.transferType;

                QuickMoneyTransferEntryMobileInput input = new QuickMoneyTransferEntryMobileInput();
                // The entry request is sent with ypAvailable set and the current quick-action
                // flags.
                input.ypAvailable = true;
                input.processType = processType;
                input.setFromQuickAction(fromQuickAction);
                input.setAccountQuickAction(accountQuickAction);

                ActivityServiceLauncher activityServiceLauncherPage = new ActivityServiceLauncher(new WeakReference<>(TransactionQuickMoneyTransferRetailRecordListActivity.this));
                activityServiceLauncherPage.launchQmtPage("cs//mntr/qmt/retail/entry", input, initializationParameters);
            } else {

                MoneyTransferToKolasEntryPageInitializationParameters initializationParameters = new MoneyTransferToKolasEntryPageInitializationParameters();
                // Each matched cepbank code sets its transfer kind, marks the page as opened from
                // a record, and passes the receiver and rent type. A description is passed only
                // when it is non-empty. If cepbank is null or matches none of the five codes, no
                // page opens.
                if (outputData.cepbank != null && outputData.cepbank.equals(new TransferCodes().phoneCode)) {
                    initializationParameters.setTransferType(MoneyTransferToKolasTrasferTypeEnum.PHONE_NUMBER.toString());
                    initializationParameters.setOpenFromRecorded(true);
                    initializationParameters.setRecordedValue(outputData.receiver);
                    if (outputData.description != null && !"".equals(outputData.description)) {
                        initializationParameters.setDesc(outputData.description);
                    }
                    initializationParameters.setRentType(outputData.rentType);
                    ActivityServiceLauncher activityServiceLauncherKolasPage = new ActivityServiceLauncher(new WeakReference<>(TransactionQuickMoneyTransferRetailRecordListActivity.this));
                    activityServiceLauncherKolasPage.launchKolasPage("cs//mntr/kolas/phone/entry", new BaseGsonInput(), initializationParameters);
                } else if (outputData.cepbank != null && outputData.cepbank.equals(new TransferCodes().tcknCode)) {
                    initializationParameters.setTransferType(MoneyTransferToKolasTrasferTypeEnum.IDENTITY_NUMBER.toString());
                    initializationParameters.setOpenFromRecorded(true);
                    initializationParameters.setRecordedValue(outputData.receiver);
                    if (outputData.description != null && !"".equals(outputData.description)) {
                        initializationParameters.setDesc(outputData.description);
                    }
                    initializationParameters.setRentType(outputData.rentType);
                    ActivityServiceLauncher activityServiceLauncherKolasPage = new ActivityServiceLauncher(new WeakReference<>(TransactionQuickMoneyTransferRetailRecordListActivity.this));
                    activityServiceLauncherKolasPage.launchKolasPage("cs//mntr/kolas/tckn/entry", new BaseGsonInput(), initializationParameters);
                } else if (outputData.cepbank != null && outputData.cepbank.equals(new TransferCodes().emailCode)) {
                    initializationParameters.setTransferType(MoneyTransferToKolasTrasferTypeEnum.EMAIL.toString());
                    initializationParameters.setOpenFromRecorded(true);
                    initializationParameters.setRecordedValue(outputData.receiver);
                    if (outputData.description != null && !"".equals(outputData.description)) {
                        initializationParameters.setDesc(outputData.description);
                    }
                    initializationParameters.setRentType(outputData.rentType);
                    ActivityServiceLauncher activityServiceLauncherKolasPage = new ActivityServiceLauncher(new WeakReference<>(TransactionQuickMoneyTransferRetailRecordListActivity.this));
                    activityServiceLauncherKolasPage.launchKolasPage("cs//mntr/kolas/email/entry", new BaseGsonInput(), initializationParameters);
                } else if (outputData.cepbank != null && outputData.cepbank.equals(new TransferCodes().vknCode)) {
                    initializationParameters.setTransferType(MoneyTransferToKolasTrasferTypeEnum.TAX_NUMBER.toString());
                    initializationParameters.setOpenFromRecorded(true);
                    initializationParameters.setRecordedValue(outputData.receiver);
                    if (outputData.description != null && !"".equals(outputData.description)) {
                        initializationParameters.setDesc(outputData.description);
                    }
                    initializationParameters.setRentType(outputData.rentType);
                    ActivityServiceLauncher activityServiceLauncherKolasPage = new ActivityServiceLauncher(new WeakReference<>(TransactionQuickMoneyTransferRetailRecordListActivity.this));
                    activityServiceLauncherKolasPage.launchKolasPage("cs//mntr/kolas/vkn/entry", new BaseGsonInput(), initializationParameters);
                } else if (outputData.cepbank != null && outputData.cepbank.equals( new TransferCodes().passportCode)) {
                    initializationParameters.setTransferType(MoneyTransferToKolasTrasferTypeEnum.PASSPORT.toString());
                    initializationParameters.setOpenFromRecorded(true);
                    initializationParameters.setRecordedValue(outputData.receiver);
                    if (outputData.description != null && !"".equals(outputData.description)) {
                        initializationParameters.setDesc(outputData.description);
                    }
                    initializationParameters.setRentType(outputData.rentType);
                    ActivityServiceLauncher activityServiceLauncherKolasPage = new ActivityServiceLauncher(new WeakReference<>(TransactionQuickMoneyTransferRetailRecordListActivity.this));
                    activityServiceLauncherKolasPage.launchKolasPage("cs//mntr/kolas/passport/entry", new BaseGsonInput(), initializationParameters);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate before the base class tears the activity down.
        ActivityResultRegistrar.registrar.register(this, false);
        super.onDestroy();
    }
}
