/*
 * Lets the user pick a recorded money transfer from a searchable list and returns the chosen
 * position to the caller. applySavedData first sets the process type, the search text and whether
 * searching is local, and createContentView then reads these to prefill the search box. Text
 * changes and search confirmations are debounced on a Handler. The delayed SearchRunnable then
 * either filters the adapter already shown or calls the record search service and rebuilds the
 * list from the MTR or EFT part of the reply.
 */
package com.solrotro.pfm.activity.trans;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.QuickMoneyTransferPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.CommonSelectionListActivity;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransfersSearchInput;
import com.solrotro.pfm.output.moneytransfers.RecordedMoneyTransferMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransfersRecordSearchMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.QuickMoneyTransfersRecordSearchMobileMapping;
import app.core.RecordedMoneyTransferAdapter;
import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;

public class TransactionQuickTransferRecordNameSelectActivity extends CommonSelectionListActivity implements SearchEditText.SearchViewKeyboardListener {

   private String accountSearchFilter;
   /**
    * When true, searches filter the rows already loaded in the adapter and never call the service.
    */
   private boolean clientSideSearch;
   /**
    * Set only when the restored search text is non-blank.
    */
   private boolean hasInitialSearch;
   private String searchValue;
   private SearchView searchView;
   /**
    * Chooses which list of the search reply is shown: "MTR" uses the money transfer list, "EFT"
    * the EFT list, and any other value gives no list model.
    */
   String processType = "";


   @Override
   public final void applySavedData(BaseOutputBean newListBean, BaseOutputBean savedData) {
      // savedData must be a QuickMoneyTransferPageInitializationParameters, or the cast throws;
      // createContentView reads the fields set here.
      listArgs = (BaseRecyclerViewAdapter.RecyclerViewListCustomArgs)newListBean;
      QuickMoneyTransferPageInitializationParameters quickMoneyTransferPageInitializationParameters = (QuickMoneyTransferPageInitializationParameters) savedData;
      this.processType = quickMoneyTransferPageInitializationParameters.processType;
      this.searchValue = quickMoneyTransferPageInitializationParameters.searchValue;
      this.clientSideSearch = quickMoneyTransferPageInitializationParameters.clientSideSearch;
   }

   @Override
   public final View createContentView() {
      this.rootView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.transaction_record_selection_content_layout, null);
      this.initViews(this.rootView);

      this.contentInflated = true;
      this.searchView = (SearchView)this.rootView.findViewById(R.id.qmt_record_search_view);
      // Whitespace-only text such as "  " counts as no search, so nothing is prefilled and
      // hasInitialSearch stays false.
      if (searchValue != null && !searchValue.trim().equals("")) {
         this.searchView.searchEditText.setText(this.searchValue);
         this.hasInitialSearch = true;
      }
      this.searchView.setiSearchViewListener(this);
      // Restored text is applied at once only in local mode; in service mode no request goes out
      // until the user edits or confirms the search.
      if (this.clientSideSearch && this.hasInitialSearch) {
         this.applySearchFilter(this.searchValue);
      }
      return this.rootView;
   }

   @Override
   public final void onItemClick(final View view, int longClick, int holdClick, int front) {
      super.onItemClick(view, longClick, holdClick, front);
      // The pick stands in SessionStore; the quick transfer page applies it when the result
      // carries extras.
      Intent result = new Intent();
      // The caller reads the picked row under SELECTED_INDEX; a back press returns RESULT_CANCELED
      // with no extras instead.
      result.putExtra(CardSelectionKeys.SELECTED_INDEX, selectedPosition);
      setResult(RESULT_OK, result);
      finish();
   }

   @Override
   public void onBackPressed() {
      ((Activity) getCurrentContentView().getContext()).setResult(RESULT_CANCELED);
      super.onBackPressed();
   }

   /**
    * One instance is reused so that removeCallbacks can cancel a pending run; searchText is
    * overwritten before each post.
    */
   private final class SearchRunnable implements Runnable {
      String searchText;

      @Override
      public final void run() {
         if (TransactionQuickTransferRecordNameSelectActivity.this.clientSideSearch) {
            TransactionQuickTransferRecordNameSelectActivity.this.applySearchFilter(this.searchText);
            return;
         }

         final QuickMoneyTransfersSearchInput quickMoneyTransfersSearchInput = new QuickMoneyTransfersSearchInput();
         quickMoneyTransfersSearchInput.processType = TransactionQuickTransferRecordNameSelectActivity.this.processType;
         quickMoneyTransfersSearchInput.recordSearch = this.searchText;

         // activity and activity2 both refer to this same activity instance.
         final TransactionQuickTransferRecordNameSelectActivity activity = TransactionQuickTransferRecordNameSelectActivity.this;
         final AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(TransactionQuickTransferRecordNameSelectActivity.this));
         final QuickMoneyTransfersRecordSearchMobileMapping recordSearchMobileMapping = new QuickMoneyTransfersRecordSearchMobileMapping();
         final TransactionQuickTransferRecordNameSelectActivity activity2 = TransactionQuickTransferRecordNameSelectActivity.this;
         transactionLauncher.launch(quickMoneyTransfersSearchInput, recordSearchMobileMapping, new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(final BaseOutputBean output) {
               final QuickMoneyTransfersRecordSearchMobileOutput outputBean = (QuickMoneyTransfersRecordSearchMobileOutput)output;
               BaseRecyclerViewAdapter.ListContainerModel listContainerModel = null;
               // A null or blank process type, like any value other than "MTR" or "EFT", leaves
               // the model null, but the list is still rebuilt with that null model.
               if (activity2.processType == null || activity2.processType.trim().equals("")) {
                  listContainerModel = null;
               }
               else if ("MTR".equals(activity2.processType)) {
                  final ArrayList<RecordedMoneyTransferMobileOutput> data = outputBean.moneyTransferList;
                  // hasMoreMT and currentOffsetMT pass the paging state of the money transfer list
                  // to the list model.
                  listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(outputBean.hasMoreMT, outputBean.currentOffsetMT, data, null);
               }
               else if ("EFT".equals(activity2.processType)) {
                  final ArrayList<RecordedMoneyTransferMobileOutput> data2 = outputBean.eftList;
                  listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(outputBean.hasMoreEFT, outputBean.currentOffsetEFT, data2, null);
               }
               // Replaces listArgs, so the next list setup uses the new search results instead of
               // the first page.
               activity.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new RecordedMoneyTransferAdapter(), listContainerModel);
               activity.setupList(activity2.rootView, activity2.listArgs);

            }
         }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
      }
   }

   /**
    * Created with no Looper argument, so posted searches run on the thread that constructs the
    * activity.
    */
   Handler handler = new Handler();
   private SearchRunnable searchRunnable = new SearchRunnable();
   private boolean pendingRequest = false;
   private boolean requestSent = false;
   private String[] searchTerms = new String[2];

   // Debounces the search: it runs two seconds after the last text change
   private void scheduleSearch(final String text) {
      // The latest text is stored at once, even though the search itself runs later.
      this.searchValue = text;
      // Example: typing "ab" and then "abc" within two seconds removes the "ab" run, so only "abc"
      // is searched, 2000 ms after the last change.
      handler.removeCallbacks(searchRunnable);
      searchRunnable.searchText = text;
      handler.postDelayed(searchRunnable, 2000L);
   }

   private void applySearchFilter(final String text) {
      // If there is no adapter yet, or it has no filter, the text is ignored.
      if (recyclerView.getAdapter() != null && (((BaseRecyclerViewAdapter) recyclerView.getAdapter())).getFilter() != null) {
         ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).getFilter().filter(text);
      }
   }

   @Override
   protected final void onPageDestroy() {
      // Drops a pending search so that it does not run after the page is gone.
      this.handler.removeCallbacks(searchRunnable);
   }

   @Override
   public final void onSearchConfirmed() {
      // Confirming goes through the same two-second delay and does not search at once.
      scheduleSearch(this.searchView.searchEditText.getText().toString());
   }

   @Override
   public final void onTouched(View searchEditText, MotionEvent event) {
   }

   @Override
   public final void onTextBeforeChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public final void onTextAfterChanged(final Editable editable) {
      this.scheduleSearch(editable.toString());
   }

   @Override
   public final void onSearchCleared() {
   }


   @Override
   public final void onBackPressed2() {
   }
}
