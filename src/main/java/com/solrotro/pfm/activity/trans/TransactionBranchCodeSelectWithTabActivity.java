/*
 * Lets the user pick one branch and hands it back to the calling screen as a result intent, with
 * the branch code left-padded to three digits, its type and the branch object. When a
 * proposed-branch response is present, the screen has two tabs: the first shows sections of
 * nearest and related branches, and the second shows a searchable, paged list of branches fetched
 * from the service. Without that response, it shows a single list from a saved branch list model.
 * applySavedData stores the saved outputs that createContentView reads, and each service reply
 * comes back through an AccountDetailNavigator success callback that rebuilds a SectionedAdapter
 * wrapping a BaseRecyclerViewAdapter. The branches list, paging state, loadingMore flag and
 * lastSearch are shared by the scroll listener, the debounced search and the load callbacks, and a
 * late location fix can trigger one proposed-list request.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.BranchCodeListWithTabPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.moneytransfers.BranchListMobileInput;
import com.solrotro.pfm.input.moneytransfers.ProposedBranchListMobileInput;
import com.solrotro.pfm.output.branchoperations.BranchListLocationServiceCloseOutput;
import com.solrotro.pfm.output.moneytransfers.BranchListContainerMobileOutput;
import com.solrotro.pfm.output.moneytransfers.BranchListMobileModelOutput;
import com.solrotro.pfm.output.moneytransfers.BranchMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.BranchSelectExtras;
import app.core.BranchSelectPublicExtras;
import app.core.EmptyStateModel;
import app.core.NoDataViews;
import app.core.ReflectionLoader2;
import app.core.ScreenUtils;
import app.core.SectionedAdapter;
import app.core.AccountDetailNavigator;

/**
 * Acts as its own search-field listener, so typing drives the debounced search, and as its own
 * location listener, so a first fix can request proposed branches.
 */
public class TransactionBranchCodeSelectWithTabActivity extends BaseTransactionActivity
  implements SearchEditText.SearchViewKeyboardListener, LocationListenerImpl.LocationUpdateListener
{
  /**
   * Bundle key for the selected branch code, which is always put already padded to three digits,
   * for example "007" for code 7.
   */
  public static String KEY_BRANCH_CODE = "branchCode";
  /**
   * Bundle key for the selected BranchMobileOutput, put as a Parcelable.
   */
  public static String KEY_BRANCH_OBJECT = "branchObject";
  /**
   * Bundle key for the selected branch's type, stored as its toString() value.
   */
  public static String KEY_BRANCH_TYPE = "branchType";
  /**
   * Bundle key for the search text: empty for a pick on the first tab, the search field's text for
   * a pick on the second tab, and not put at all in single-list mode.
   */
  public static String KEY_SEARCH_KEY = "searchKey";
  static String pendingText = null;
  SearchView searchView;
  ViewGroup rootView;
  /**
   * Most recent all-branches response; when later pages arrive, their rows are appended to its
   * branchList, which is the list the adapter is built from.
   */
  BranchListMobileModelOutput branchListModel;
  /**
   * Proposed-branch response; non-null means tabbed mode, as hasTabLayout, createContentView and
   * the row click handler all test this field.
   */
  BranchListContainerMobileOutput containerOutput;
  LinearLayout noDataContainer;
  /**
   * Adapter for the first tab, rebuilt by buildProposedSections but attached to the RecyclerView
   * by its callers.
   */
  SectionedAdapter proposedAdapter;
  /**
   * Adapter for the second tab or the single list; in tabbed mode it stays null until the first
   * page loads, and onTabChanged uses that null to start the first load.
   */
  SectionedAdapter sectionedAdapter;
  /**
   * Fix saved by onLocationUpdated; onTabChanged reads it only while pendingLocationRequest is
   * set, which happens after this is assigned.
   */
  private Location lastLocation;
  private LocationListenerImpl locationListener;
  RecyclerView recyclerView;
  LinearLayout searchPlate;
  /**
   * Query last sent to the service; SearchRunnable compares it case-insensitively so an unchanged
   * query is not sent twice.
   */
  String lastSearch = "";
  /**
   * Chooses BranchSelectPublicExtras over BranchSelectExtras for every all-branches request;
   * proposed-list requests always use the public extras.
   */
  boolean isFromPublic = false;
  /**
   * When false, the first tab can show a location-settings row in place of the nearest section,
   * and onLocationUpdated acts on the first fix it gets.
   */
  boolean isLocationExist = true;
  /**
   * Rows currently in the all-branches list; the row click on the second tab clears the selected
   * flag across this list before marking the tapped branch.
   */
  List<BranchMobileOutput> branches = new ArrayList<BranchMobileOutput>();
  /**
   * Set before a next-page request and cleared in onBranchListLoaded, so the scroll listener does
   * not send a second request for the same page while one is in flight.
   */
  boolean loadingMore = false;
  PagingState paging = new PagingState();
  /**
   * Main-thread handler used to debounce search: each keystroke cancels the pending SearchRunnable
   * and posts it again.
   */
  Handler searchHandler = new Handler();
  /**
   * A single reusable runnable, so removeCallbacks can cancel the run scheduled by the previous
   * keystroke.
   */
  private SearchRunnable searchRunnable = new SearchRunnable();
  /**
   * Set when a location fix arrives while the second tab is showing; the proposed request is then
   * sent from onTabChanged on the next visit to the first tab.
   */
  private boolean pendingLocationRequest = false;

  /**
   * Replaces the list with the first page of a search response. An empty or null branch list swaps
   * to the no-data container. Otherwise the rows are copied into branches and wrapped in a single
   * header-less section, for example 20 results become one section spanning rows 0 to 20.
   */
  private void showSearchResults(BaseOutputBean paramBaseOutputBean)
  {
    this.branchListModel = ((BranchListMobileModelOutput)paramBaseOutputBean);
    // paging can be null only if it was cleared elsewhere; recreating it keeps the next two
    // assignments from failing.
    if (this.paging == null)
      this.paging = new PagingState();
    // Paging is taken from the search response, so the next scroll-triggered page continues this
    // query from its returned offset.
    this.paging.hasMore = this.branchListModel.hasMore;
    this.paging.currentOffset = this.branchListModel.currentOffset;
    List<BranchMobileOutput> branchList = this.branchListModel.branchList;
    if ((branchList != null) && (branchList.size() != 0))
    {
      this.noDataContainer.setVisibility(View.GONE);
      this.recyclerView.setVisibility(View.VISIBLE);
      // The list is cleared and refilled rather than appended to, because a search result replaces
      // whatever the previous query showed.
      if (this.branches == null)
        this.branches = new ArrayList<BranchMobileOutput>();
      else
        this.branches.clear();
      this.branches.addAll(this.branchListModel.branchList);

      ArrayList containers = new ArrayList();
      // Always true at this point, since branchList was checked non-empty above, so exactly one
      // container is built.
      if ((this.branches != null) && (this.branches.size() > 0))
        containers.add(new BaseRecyclerViewAdapter.ListContainerModel(this.paging.hasMore, this.paging.currentOffset, this.branchListModel.branchList, "", null));
      BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new BranchListAdapterCallbacks(), containers, 0);
      List baseModels = new ArrayList();
      // Flattens all containers into one row list. A container with rows contributes them in
      // order; a container without rows but flagged shouldShowNoData is given a one-element list
      // holding an EmptyStateModel, and that list is added as one entry.
      for (BaseRecyclerViewAdapter.ListContainerModel model : args.listModelPrms)
      {
        if (model.list != null)
        {
          baseModels.addAll(model.list);
          continue;
        }
        if (model.shouldShowNoData)
        {
          List emptyList = new ArrayList();
          emptyList.add(new EmptyStateModel());
          model.list = emptyList;
          baseModels.add(model.list);
        }
      }
      BaseRecyclerViewAdapter baseRecyclerViewAdapter = new BaseRecyclerViewAdapter(this, args.listListAdapterHolderImp, (ArrayList)baseModels);
      List sections = new ArrayList();
      int sectionOffset = 0;
      int sectionIndex = 0;
      // Turns each non-empty container into a header covering its slice of the flat list. Sizes 3
      // and 5 give headers from 0 to 3 and from 3 to 8. listModelIndex counts every container,
      // including those skipped for being empty.
      for (BaseRecyclerViewAdapter.ListContainerModel model : args.listModelPrms)
      {
        model.listModelIndex = sectionIndex;
        sectionIndex++;
        if ((model.list != null) && (model.list.size() > 0))
        {
          // Passes a constant true in the fourth position, where buildProposedSections passes the
          // container's sectionHeaderInvisible value.
          sections.add(new SectionedAdapter.SectionHeader(sectionOffset, model.sectionHeader, sectionOffset + model.list.size(), true, model.shouldShowNoData, model.sectionSecondaryValue, model.expanded, model.mExpandableSection));
          sectionOffset += model.list.size();
        }
      }
      // Pre-sizing the array to the list size lets toArray fill it in place instead of allocating
      // another.
      SectionedAdapter.SectionHeader[] arrayOfSectionHeader = new SectionedAdapter.SectionHeader[sections.size()];
      this.sectionedAdapter = new SectionedAdapter(this, R.layout.section_view, baseRecyclerViewAdapter);
      this.sectionedAdapter.setSections((SectionedAdapter.SectionHeader[])sections.toArray(arrayOfSectionHeader));
      this.recyclerView.setAdapter(this.sectionedAdapter);
      return;
    }
    // Reached when the response has no rows; the previous adapter stays attached but hidden.
    this.noDataContainer.setVisibility(View.VISIBLE);
    this.recyclerView.setVisibility(View.GONE);
  }

  /**
   * Requests the page that starts at currentOffset for the given search text. The reply goes to
   * onBranchListLoaded with firstPage false, which appends it. loadingMore is raised first so the
   * scroll listener stays quiet until that reply is handled.
   */
  private void loadMoreBranches(String currentOffset, String searchText)
  {
    try
    {
      this.loadingMore = true;
      BranchListMobileInput branchListMobileInput = new BranchListMobileInput();
      // A null or empty search text leaves searchValue unset, so the page continues the unfiltered
      // list.
      if ((searchText != null) && (!searchText.equals("")))
        branchListMobileInput.searchValue = searchText;
      // firstRequest false together with the stored offset marks this as a continuation, not a new
      // list.
      branchListMobileInput.firstRequest = false;
      branchListMobileInput.currentOffset = currentOffset;
      TokenizationInfoInput tokenizationInfoInput;
      try
      {
        // tokenization info is resolved reflectively by method name
        Object[] arrayOfObject = { this };
        // The static method is found by name on a class loaded by name and invoked with a null
        // receiver and this activity as its one Context argument. Reflection wraps the callee's
        // exceptions, so the catch rethrows the cause to surface the callee's own exception.
        tokenizationInfoInput = (TokenizationInfoInput)ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils").getMethod("\u02cb", Context.class).invoke(null, arrayOfObject);
      }
      catch (Throwable localThrowable)
      {
        throw localThrowable.getCause();
      }
      branchListMobileInput.tokenizationInfo = tokenizationInfoInput;
      // The extras type is the only difference between the two launches; both deliver the page to
      // onBranchListLoaded.
      if (!this.isFromPublic)
      {
        new AccountDetailNavigator(new WeakReference<>(this)).launch(branchListMobileInput, new BranchSelectExtras(), new ServiceLauncher.SuccessCallback()
        {
          @Override
          public final void onSuccess(BaseOutputBean paramAnonymousBaseOutputBean)
          {
            TransactionBranchCodeSelectWithTabActivity.this.onBranchListLoaded(false, paramAnonymousBaseOutputBean);
          }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        return;
      }
      new AccountDetailNavigator(new WeakReference<>(this)).launch(branchListMobileInput, new BranchSelectPublicExtras(), new ServiceLauncher.SuccessCallback()
      {
        @Override
        public final void onSuccess(BaseOutputBean paramAnonymousBaseOutputBean)
        {
          TransactionBranchCodeSelectWithTabActivity.this.onBranchListLoaded(false, paramAnonymousBaseOutputBean);
        }
      }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
    catch (Throwable localThrowable2)
    {
      // Passes any Throwable, including checked ones, through a method that declares none; see
      // rethrow.
      throw rethrow(localThrowable2);
    }
  }

  /**
   * Handles an all-branches reply. A first page replaces branches and branchListModel, while a
   * later page appends to both. Either way, paging takes the reply's hasMore and offset, and the
   * adapter is rebuilt from branchListModel.branchList. For example, with 20 rows shown and a
   * 20-row next page, the adapter is rebuilt with 40 rows and scrolled back to where the user was.
   */
  private void onBranchListLoaded(boolean firstPage, BaseOutputBean paramBaseOutputBean)
  {
    BranchListMobileModelOutput branchListMobileResponseModelOutput = (BranchListMobileModelOutput)paramBaseOutputBean;
    if (firstPage)
    {
      if (this.branches == null)
        this.branches = new ArrayList<BranchMobileOutput>();
      else
        this.branches.clear();
      // branchList is read unchecked here, although the null check comes only below; a first page
      // therefore needs a non-null list.
      this.branches.addAll(branchListMobileResponseModelOutput.branchList);
      this.branchListModel = branchListMobileResponseModelOutput;
    }

    // Paging is updated for first and later pages alike, so the scroll listener's next request
    // uses the newest offset and stops when hasMore turns false.
    if (this.paging == null)
      this.paging = new PagingState();
    this.paging.hasMore = branchListMobileResponseModelOutput.hasMore;
    this.paging.currentOffset = branchListMobileResponseModelOutput.currentOffset;
    if (firstPage)
    {
      // A first page with a null list leaves the current adapter in place; only paging has
      // changed.
      if (branchListMobileResponseModelOutput.branchList != null)
      {
        if (this.branches == null)
          this.branches = new ArrayList<BranchMobileOutput>();
        ArrayList containers = new ArrayList();
        if ((this.branches != null) && (this.branches.size() > 0))
          containers.add(new BaseRecyclerViewAdapter.ListContainerModel(this.paging.hasMore, this.paging.currentOffset, this.branchListModel.branchList, "", null));
        BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new BranchListAdapterCallbacks(), containers, 0);
        List baseModels = new ArrayList();
        for (BaseRecyclerViewAdapter.ListContainerModel model : args.listModelPrms)
        {
          if (model.list != null)
          {
            baseModels.addAll(model.list);
            continue;
          }
          if (model.shouldShowNoData)
          {
            List emptyList = new ArrayList();
            emptyList.add(new EmptyStateModel());
            model.list = emptyList;
            baseModels.add(model.list);
          }
        }
        BaseRecyclerViewAdapter baseRecyclerViewAdapter = new BaseRecyclerViewAdapter(this, args.listListAdapterHolderImp, (ArrayList)baseModels);
        List sections = new ArrayList();
        int sectionOffset = 0;
        int sectionIndex = 0;
        for (BaseRecyclerViewAdapter.ListContainerModel model : args.listModelPrms)
        {
          model.listModelIndex = sectionIndex;
          sectionIndex++;
          if ((model.list != null) && (model.list.size() > 0))
          {
            sections.add(new SectionedAdapter.SectionHeader(sectionOffset, model.sectionHeader, sectionOffset + model.list.size(), true, model.shouldShowNoData, model.sectionSecondaryValue, model.expanded, model.mExpandableSection));
            sectionOffset += model.list.size();
          }
        }
        SectionedAdapter.SectionHeader[] arrayOfSectionHeader = new SectionedAdapter.SectionHeader[sections.size()];
        this.sectionedAdapter = new SectionedAdapter(this, R.layout.section_view, baseRecyclerViewAdapter);
        this.sectionedAdapter.setSections((SectionedAdapter.SectionHeader[])sections.toArray(arrayOfSectionHeader));
        this.recyclerView.setAdapter(this.sectionedAdapter);
        // A first page always starts at the top, so a new query never opens scrolled to the middle
        // of the old list.
        this.recyclerView.getAdapter().notifyDataSetChanged();
        this.recyclerView.scrollToPosition(0);
      }
    }
    else
    {
      // The first visible position is read before setAdapter replaces the adapter, because the new
      // adapter starts at the top; it is restored below.
      int firstPosition = ((LinearLayoutManager)this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
      // Requires branchListModel to be set by an earlier first page, search or applySavedData,
      // since its list is appended to right after.
      this.branches.addAll(branchListMobileResponseModelOutput.branchList);
      // The container below is built from branchListModel.branchList, not branches, so both must
      // grow for the new rows to appear.
      this.branchListModel.branchList.addAll(branchListMobileResponseModelOutput.branchList);
      ArrayList containers = new ArrayList();
      if ((this.branches != null) && (this.branches.size() > 0))
        containers.add(new BaseRecyclerViewAdapter.ListContainerModel(this.paging.hasMore, this.paging.currentOffset, this.branchListModel.branchList, "", null));
      BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new BranchListAdapterCallbacks(), containers, 0);
      List baseModels = new ArrayList();
      for (BaseRecyclerViewAdapter.ListContainerModel model : args.listModelPrms)
      {
        if (model.list != null)
        {
          baseModels.addAll(model.list);
          continue;
        }
        if (model.shouldShowNoData)
        {
          List emptyList = new ArrayList();
          emptyList.add(new EmptyStateModel());
          model.list = emptyList;
          baseModels.add(model.list);
        }
      }
      BaseRecyclerViewAdapter baseRecyclerViewAdapter = new BaseRecyclerViewAdapter(this, args.listListAdapterHolderImp, (ArrayList)baseModels);
      List sections = new ArrayList();
      int sectionOffset = 0;
      int sectionIndex = 0;
      for (BaseRecyclerViewAdapter.ListContainerModel model : args.listModelPrms)
      {
        model.listModelIndex = sectionIndex;
        sectionIndex++;
        if ((model.list != null) && (model.list.size() > 0))
        {
          sections.add(new SectionedAdapter.SectionHeader(sectionOffset, model.sectionHeader, sectionOffset + model.list.size(), true, model.shouldShowNoData, model.sectionSecondaryValue, model.expanded, model.mExpandableSection));
          sectionOffset += model.list.size();
        }
      }
      SectionedAdapter.SectionHeader[] arrayOfSectionHeader = new SectionedAdapter.SectionHeader[sections.size()];
      this.sectionedAdapter = new SectionedAdapter(this, R.layout.section_view, baseRecyclerViewAdapter);
      this.sectionedAdapter.setSections((SectionedAdapter.SectionHeader[])sections.toArray(arrayOfSectionHeader));
      this.recyclerView.setAdapter(this.sectionedAdapter);
      this.recyclerView.getAdapter().notifyDataSetChanged();
      // Restores the pre-append scroll position so appended rows show up below the user instead of
      // jumping the list.
      this.recyclerView.scrollToPosition(firstPosition);
    }
    // Cleared only once the reply is handled, which lets the scroll listener request the next
    // page.
    this.loadingMore = false;
  }

  /**
   * Builds proposedAdapter from containerOutput when either the nearest or the related list has
   * rows; otherwise it shows the no-data view. Nearest branches come first, then related ones. If
   * nearest is empty and location is missing, a single info row takes the nearest slot, but only
   * when related has rows, because the outer test must pass first.
   */
  private void buildProposedSections()
  {
    if (((null != this.containerOutput.relatedBranchList) && (null != this.containerOutput.relatedBranchList.branchList) && (this.containerOutput.relatedBranchList.branchList.size() != 0)) || ((null != this.containerOutput.nearestBranchList) && (null != this.containerOutput.nearestBranchList.branchList) && (this.containerOutput.nearestBranchList.branchList.size() != 0)))
    {
      showResults();
      ArrayList arrayList = new ArrayList();

      if ((null != this.containerOutput.nearestBranchList) && (null != this.containerOutput.nearestBranchList.branchList) && (this.containerOutput.nearestBranchList.branchList.size() > 0))
      {
        // OR-ing with false leaves hasMore unchanged.
        arrayList.add(new BaseRecyclerViewAdapter.ListContainerModel(this.containerOutput.nearestBranchList.hasMore | false, this.containerOutput.nearestBranchList.currentOffset, this.containerOutput.nearestBranchList.branchList, getResources().getString(2131104710), null));
      }
      else if (!this.isLocationExist)
      {
        // The info row sits in the first container, so it is flat position 0, which getViewTypeFor
        // turns into view type 1 while location is missing and the first tab is selected; that
        // gives it the settings layout and click.
        ArrayList arrayList2 = new ArrayList();
        BranchListLocationServiceCloseOutput branchListLocationServiceCloseOutput = new BranchListLocationServiceCloseOutput();
        branchListLocationServiceCloseOutput.infoText = getResources().getString(2131100473);
        arrayList2.add(branchListLocationServiceCloseOutput);
        // This container never pages, so hasMore is false and the offset is "0".
        arrayList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", arrayList2, getResources().getString(2131104710), null));
      }

      if ((null != this.containerOutput.relatedBranchList) && (null != this.containerOutput.relatedBranchList.branchList) && (this.containerOutput.relatedBranchList.branchList.size() > 0))
      {
        arrayList.add(new BaseRecyclerViewAdapter.ListContainerModel(this.containerOutput.relatedBranchList.hasMore | false, this.containerOutput.relatedBranchList.currentOffset, this.containerOutput.relatedBranchList.branchList, getResources().getString(2131104711), null));
      }

      BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewListCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new BranchListAdapterCallbacks(), arrayList, 0);
      List localList = new ArrayList();
      for (BaseRecyclerViewAdapter.ListContainerModel listContainerModel : recyclerViewListCustomArgs.listModelPrms)
      {
        if (listContainerModel.list != null)
        {
          localList.addAll(listContainerModel.list);
          continue;
        }
        if (listContainerModel.shouldShowNoData)
        {
          List arrayList3 = new ArrayList();
          arrayList3.add(new EmptyStateModel());
          listContainerModel.list = arrayList3;
          localList.add(listContainerModel.list);
        }
      }
      BaseRecyclerViewAdapter baseRecyclerViewAdapter = new BaseRecyclerViewAdapter(this, recyclerViewListCustomArgs.listListAdapterHolderImp, (ArrayList)localList);
      List localList4 = new ArrayList();
      int sectionOffset = 0;
      int sectionIndex = 0;
      for (BaseRecyclerViewAdapter.ListContainerModel listContainerModel : recyclerViewListCustomArgs.listModelPrms)
      {
        listContainerModel.listModelIndex = sectionIndex;
        sectionIndex++;
        if ((listContainerModel.list != null) && (listContainerModel.list.size() > 0))
        {
          // Unlike the other list builders, the header visibility argument comes from each
          // container's sectionHeaderInvisible value.
          localList4.add(new SectionedAdapter.SectionHeader(sectionOffset, listContainerModel.sectionHeader, sectionOffset + listContainerModel.list.size(), listContainerModel.sectionHeaderInvisible, listContainerModel.shouldShowNoData, listContainerModel.sectionSecondaryValue, listContainerModel.expanded, listContainerModel.mExpandableSection));
          sectionOffset += listContainerModel.list.size();
        }
      }
      SectionedAdapter.SectionHeader[] arrayOfSectionHeader = new SectionedAdapter.SectionHeader[localList4.size()];
      this.proposedAdapter = new SectionedAdapter(this, R.layout.section_view, baseRecyclerViewAdapter);
      this.proposedAdapter.setSections((SectionedAdapter.SectionHeader[])localList4.toArray(arrayOfSectionHeader));

      // Callers attach proposedAdapter themselves, because a reply arriving while the second tab
      // is shown must not replace that tab's adapter.
      return;
    }
    showNoData();
  }

  /**
   * Hides and disables the list, then fills the no-data container with a fresh view. The old
   * children are removed first, so repeated calls never stack views. The layout params of -1, -1
   * are MATCH_PARENT in both directions.
   */
  private void showNoData()
  {
    this.recyclerView.setEnabled(false);
    this.recyclerView.setVisibility(View.GONE);
    LinearLayout localLinearLayout1 = NoDataViews.createNoData(this, 2130838232, 2131103040);
    LinearLayout localLinearLayout2 = (LinearLayout)this.rootView.findViewById(R.id.noDataContainer);
    localLinearLayout2.setVisibility(View.VISIBLE);
    if (localLinearLayout2.getChildCount() > 0)
    {
      localLinearLayout2.removeAllViews();
    }
    localLinearLayout2.addView(localLinearLayout1, new LinearLayout.LayoutParams(-1, -1));
  }

  /**
   * Reverses showNoData: the list is re-enabled and shown, and the no-data container is hidden and
   * emptied, so a later showNoData rebuilds its view.
   */
  private void showResults()
  {
    this.recyclerView.setEnabled(true);
    this.recyclerView.setVisibility(View.VISIBLE);
    LinearLayout localLinearLayout = (LinearLayout)this.rootView.findViewById(R.id.noDataContainer);
    localLinearLayout.setVisibility(View.GONE);
    if (localLinearLayout.getChildCount() <= 0)
      return;
    localLinearLayout.removeAllViews();
  }

  /**
   * The first bean decides the mode: a container output enables tabs and a model output feeds the
   * single list. The second bean, when it is page parameters, sets isFromPublic and
   * isLocationExist. Paging, branches and loadingMore are reset, so no earlier state carries over
   * into a rebuilt screen.
   */
  @Override
  public final void applySavedData(BaseOutputBean paramBaseOutputBean1, BaseOutputBean paramBaseOutputBean2)
  {
    if ((paramBaseOutputBean1 instanceof BranchListContainerMobileOutput))
    {
      this.containerOutput = ((BranchListContainerMobileOutput)paramBaseOutputBean1);
    }
    else if ((paramBaseOutputBean1 instanceof BranchListMobileModelOutput))
    {
      this.branchListModel = ((BranchListMobileModelOutput)paramBaseOutputBean1);
    }

    if ((paramBaseOutputBean2 != null) && ((paramBaseOutputBean2 instanceof BranchCodeListWithTabPageOutput)))
    {
      BranchCodeListWithTabPageOutput localBranchCodeListWithTabPageOutput = (BranchCodeListWithTabPageOutput)paramBaseOutputBean2;
      this.isFromPublic = localBranchCodeListWithTabPageOutput.isFromPublic;
      this.isLocationExist = localBranchCodeListWithTabPageOutput.isLocationExist;
    }
    // Each restore starts from hasMore false and an empty offset, so the scroll listener requests
    // nothing until a reply sets paging.
    this.paging = new PagingState();
    this.branches = new ArrayList<BranchMobileOutput>();
    this.loadingMore = false;
    if (this.paging != null)
      return;
    this.paging = new PagingState();
  }

  /**
   * Inflates the layout and prepares the RecyclerView and no-data container. In tabbed mode it
   * adds two tabs, selects the first, shows the proposed sections and installs the paging scroll
   * listener. Otherwise it builds the single list from branchListModel, which must then be
   * non-null. The single-list mode gets no scroll listener and so never loads more pages.
   */
  @Override
  public final View createContentView()
  {
    this.rootView = ((ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_branch_list_with_tab, null));
    this.recyclerView = ((RecyclerView)this.rootView.findViewById(R.id.recyclerView));
    this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext()));
    this.noDataContainer = ((LinearLayout)this.rootView.findViewById(R.id.noDataContainer));
    this.noDataContainer.setVisibility(View.GONE);
    this.recyclerView.setVisibility(View.VISIBLE);
    this.searchPlate = ((LinearLayout)this.rootView.findViewById(com.midator.R.id.search_plate));
    // The search plate stays hidden on the first tab; onTabChanged shows it only on the second.
    this.searchPlate.setVisibility(View.GONE);
    boolean bCreateProposedBranches = this.containerOutput != null;

    if (bCreateProposedBranches)
    {
      String localObject3 = getResources().getString(2131104708);
      String localObject4 = getResources().getString(2131104709);
      addTextTab(localObject3);
      addTextTab(localObject4);
      // Selecting the first tab before building the proposed sections makes getViewTypeFor see tab
      // 0 when the info row binds.
      selectTabByIndex(0);
      buildProposedSections();
      this.recyclerView.setAdapter(this.proposedAdapter);
      this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
      {
        @Override
        public final void onScrolled(RecyclerView paramAnonymousRecyclerView, int paramAnonymousInt1, int paramAnonymousInt2)
        {
          super.onScrolled(paramAnonymousRecyclerView, paramAnonymousInt1, paramAnonymousInt2);
          // Index of the adapter's last item; reaching it is the cue for the next page.
          int i = ((SectionedAdapter)TransactionBranchCodeSelectWithTabActivity.this.recyclerView.getAdapter()).getItemCount() - 1;
          // load the next page once the last row is visible on the second tab
          if ((((LinearLayoutManager)paramAnonymousRecyclerView.getLayoutManager()).findLastVisibleItemPosition() == i) && (TransactionBranchCodeSelectWithTabActivity.this.paging != null) && (TransactionBranchCodeSelectWithTabActivity.this.paging.hasMore) && (!TransactionBranchCodeSelectWithTabActivity.this.loadingMore) && (TransactionBranchCodeSelectWithTabActivity.this.getSelectedTabPosition2() == 1))
          {
            // Continues with the stored search value, so paging after a search keeps the filter
            // that onTextAfterChanged recorded.
            TransactionBranchCodeSelectWithTabActivity.this.loadMoreBranches(TransactionBranchCodeSelectWithTabActivity.this.paging.currentOffset, TransactionBranchCodeSelectWithTabActivity.this.paging.searchValue);
          }
        }
      });
    }
    else if (null != this.branchListModel.branchList)
    {
      if (this.branches == null)
        this.branches = new ArrayList<BranchMobileOutput>();
      else
        this.branches.clear();
      // The initial single list is copied into branches, which is only read when tapping a row on
      // the second tab and so has no effect in this mode.
      this.branches.addAll(this.branchListModel.branchList);

      ArrayList localArrayList = new ArrayList();
      if ((this.branches != null) && (this.branches.size() > 0))
        localArrayList.add(new BaseRecyclerViewAdapter.ListContainerModel(this.paging.hasMore, this.paging.currentOffset, this.branchListModel.branchList, "", null));
      BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewListCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new BranchListAdapterCallbacks(), localArrayList, 0);
      List localList = new ArrayList();
      for (BaseRecyclerViewAdapter.ListContainerModel localListContainerModel : recyclerViewListCustomArgs.listModelPrms)
      {
        if (localListContainerModel.list != null)
        {
          localList.addAll(localListContainerModel.list);
          continue;
        }
        if (localListContainerModel.shouldShowNoData)
        {
          List localArrayList2 = new ArrayList();
          localArrayList2.add(new EmptyStateModel());
          localListContainerModel.list = localArrayList2;
          localList.add(localListContainerModel.list);
        }
      }
      BaseRecyclerViewAdapter baseRecyclerViewAdapter = new BaseRecyclerViewAdapter(this, recyclerViewListCustomArgs.listListAdapterHolderImp, (ArrayList)localList);
      List localArrayList4 = new ArrayList();
      int j = 0;
      int k = 0;
      for (BaseRecyclerViewAdapter.ListContainerModel localListContainerModel2 : recyclerViewListCustomArgs.listModelPrms)
      {
        localListContainerModel2.listModelIndex = k;
        k++;
        if ((localListContainerModel2.list != null) && (localListContainerModel2.list.size() > 0))
        {
          localArrayList4.add(new SectionedAdapter.SectionHeader(j, localListContainerModel2.sectionHeader, j + localListContainerModel2.list.size(), true, localListContainerModel2.shouldShowNoData, localListContainerModel2.sectionSecondaryValue, localListContainerModel2.expanded, localListContainerModel2.mExpandableSection));
          j += localListContainerModel2.list.size();
        }
      }
      SectionedAdapter.SectionHeader[] arrayOfSectionHeader = new SectionedAdapter.SectionHeader[localArrayList4.size()];
      this.sectionedAdapter = new SectionedAdapter(this, R.layout.section_view, baseRecyclerViewAdapter);
      this.sectionedAdapter.setSections((SectionedAdapter.SectionHeader[])localArrayList4.toArray(arrayOfSectionHeader));
      this.recyclerView.setAdapter(this.sectionedAdapter);
      // notifyDataSetChanged right after setAdapter refreshes the newly attached adapter and
      // matches the other list builders.
      this.recyclerView.getAdapter().notifyDataSetChanged();
    }

    return this.rootView;
  }

  @Override
  public final int getBackgroundColor()
  {
    return -855310;
  }

  @Override
  public final int getBackgroundResId()
  {
    return 0;
  }

  @Override
  public final String getDefaultTitle()
  {
    return getResources().getString(2131099896);
  }

  @Override
  public final FragmentActivity getContextForLocationListener2()
  {
    return this;
  }

  @Override
  protected final boolean hasTabLayout()
  {
    // Must agree with createContentView: tabs exist only when proposed data was restored.
    return this.containerOutput != null;
  }

  @Override
  public final void initFromBundle(Bundle paramBundle)
  {
    this.needChangeKey = true;
    // The orientation is set from an integer resource before the base class handles the bundle.
    ScreenUtils.setScreenOrientation(this, getResources().getInteger(2131427333));
    super.initFromBundle(paramBundle);
  }

  @Override
  protected final void onLayoutReady(Bundle paramBundle)
  {
    super.onLayoutReady(paramBundle);
    // The listener exists only after layout, which is why the pause, resume and destroy hooks
    // check it for null.
    this.locationListener = new LocationListenerImpl(this, 30000L, 500.0F);
  }

  @Override
  public final void onLocationUpdated(Location paramLocation)
  {
    try
    {
      if ((paramLocation == null) || (this.isLocationExist))
        return;
      this.lastLocation = paramLocation;
      this.isLocationExist = true;
      if (this.locationListener != null) {
        this.locationListener.removeUpdates();
        // The listener is released right after the first usable fix because later updates would
        // return early anyway.
        this.locationListener.release();
      }
      // Coordinates travel as decimal strings built by Double.toString.
      String latitude = Double.toString(paramLocation.getLatitude());
      String longitude = Double.toString(paramLocation.getLongitude());
      BranchCodeListWithTabPageOutput localBranchCodeListWithTabPageOutput = new BranchCodeListWithTabPageOutput();
      localBranchCodeListWithTabPageOutput.isLocationExist = true;
      ProposedBranchListMobileInput proposedBranchListMobileInput = new ProposedBranchListMobileInput();
      TokenizationInfoInput tokenizationInfoInput;

      try
      {
        Object[] arrayOfObject = { this };
        tokenizationInfoInput = (TokenizationInfoInput)ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils").getMethod("\u02cb", Context.class).invoke(null, arrayOfObject);
      }
      catch (Throwable localThrowable)
      {
        throw localThrowable.getCause();
      }
      proposedBranchListMobileInput.tokenizationInfo = tokenizationInfoInput;
      // firstRequest true with an empty offset asks for the proposed lists from their start.
      proposedBranchListMobileInput.firstRequest = true;
      proposedBranchListMobileInput.currentOffset = "";
      proposedBranchListMobileInput.latitude = latitude;
      proposedBranchListMobileInput.longitude = longitude;

      if (getSelectedTabPosition2() == 0) {
        AccountDetailNavigator localTransactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        // Proposed-list requests always use the public extras, whatever isFromPublic holds.
        localTransactionLauncher.launch(proposedBranchListMobileInput, new BranchSelectPublicExtras(), new ServiceLauncher.SuccessCallback()
        {
          @Override
          public final void onSuccess(BaseOutputBean paramAnonymousBaseOutputBean)
          {
            // The reply replaces containerOutput and rebuilds the sections; since isLocationExist
            // is now true, getViewTypeFor no longer yields the settings row.
            TransactionBranchCodeSelectWithTabActivity.this.containerOutput = (BranchListContainerMobileOutput)paramAnonymousBaseOutputBean;
            TransactionBranchCodeSelectWithTabActivity.this.buildProposedSections();
            // The rebuilt adapter is attached only if the first tab is still selected, because the
            // user may have switched tabs while waiting.
            if (TransactionBranchCodeSelectWithTabActivity.this.getSelectedTabPosition2() == 0)
              TransactionBranchCodeSelectWithTabActivity.this.recyclerView.setAdapter(TransactionBranchCodeSelectWithTabActivity.this.proposedAdapter);
          }
        }
        , null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        return;
      }
      // the request is sent once the first tab is shown again
      this.pendingLocationRequest = true;
    }
    catch (Throwable localThrowable2)
    {
      throw rethrow(localThrowable2);
    }
  }

  /**
   * A missing location needs no action here: isLocationExist stays as restored and the first tab
   * keeps whatever it built.
   */
  public final void onLocationUnavailable()
  {
  }

  @Override
  public final boolean requiresSession()
  {
    return true;
  }

  @Override
  protected final void onPageDestroy() {
    // Releasing on destroy covers the case where no fix ever arrived to release the listener
    // earlier.
    if (this.locationListener != null)
      this.locationListener.release();
    super.onPageDestroy();
  }

  @Override
  protected final void onPagePause()
  {
    if (this.locationListener != null)
      this.locationListener.removeUpdates();
    super.onPagePause();
  }

  @Override
  protected final void onPageResume()
  {
    if (this.locationListener != null)
      this.locationListener.resumeUpdates();
  }

  /**
   * Tabs are matched by their title text, the same two strings createContentView used to add them.
   * The first tab either sends a deferred location request or shows the proposed adapter and hides
   * search. The second tab shows search and either starts the first load, on its first visit, or
   * reattaches the existing list, with the no-data view when it is empty.
   */
  @Override
  protected final void onTabChanged(String paramString, int paramInt)
  {
    try
    {
      super.onTabChanged(paramString, paramInt);
      String str1 = getResources().getString(2131104708);
      String str2 = getResources().getString(2131104709);
      if (this.recyclerView != null)
        this.recyclerView.removeAllViews();
      if (str1.equals(paramString))
      {
        if (this.pendingLocationRequest)
        {
          // lastLocation is non-null here because pendingLocationRequest is set only after
          // onLocationUpdated stores the fix.
          String latitude = Double.toString(this.lastLocation.getLatitude());
          String longitude = Double.toString(this.lastLocation.getLongitude());
          BranchCodeListWithTabPageOutput localBranchCodeListWithTabPageOutput = new BranchCodeListWithTabPageOutput();
          localBranchCodeListWithTabPageOutput.isLocationExist = true;
          ProposedBranchListMobileInput proposedBranchListMobileInput = new ProposedBranchListMobileInput();
          TokenizationInfoInput tokenizationInfoInput;

          try
          {
            Object[] arrayOfObject = { this };
            tokenizationInfoInput = (TokenizationInfoInput)ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils").getMethod("\u02cb", Context.class).invoke(null, arrayOfObject);
          }
          catch (Throwable localThrowable)
          {
            throw localThrowable.getCause();
          }
          proposedBranchListMobileInput.tokenizationInfo = tokenizationInfoInput;
          proposedBranchListMobileInput.firstRequest = true;
          proposedBranchListMobileInput.currentOffset = "";
          proposedBranchListMobileInput.latitude = latitude;
          proposedBranchListMobileInput.longitude = longitude;

          if (getSelectedTabPosition2() == 0) {
            AccountDetailNavigator localTransactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
            localTransactionLauncher.launch(proposedBranchListMobileInput, new BranchSelectPublicExtras(), new ServiceLauncher.SuccessCallback()
            {
              @Override
              public final void onSuccess(BaseOutputBean paramAnonymousBaseOutputBean)
              {
                TransactionBranchCodeSelectWithTabActivity.this.containerOutput = (BranchListContainerMobileOutput)paramAnonymousBaseOutputBean;
                TransactionBranchCodeSelectWithTabActivity.this.buildProposedSections();
                if (TransactionBranchCodeSelectWithTabActivity.this.getSelectedTabPosition2() == 0)
                  TransactionBranchCodeSelectWithTabActivity.this.recyclerView.setAdapter(TransactionBranchCodeSelectWithTabActivity.this.proposedAdapter);
              }
            }
            , null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            // The flag is cleared only after the request is sent, so a request skipped while the
            // second tab was showing stays pending.
            this.pendingLocationRequest = false;
          }
        }
        else
        {
          // Missing location counts as having results, because that state shows the settings row
          // instead of an empty view.
          if (((null != this.containerOutput.relatedBranchList) && (null != this.containerOutput.relatedBranchList.branchList) && (this.containerOutput.relatedBranchList.branchList.size() != 0)) || ((null != this.containerOutput.nearestBranchList) && (null != this.containerOutput.nearestBranchList.branchList) && (this.containerOutput.nearestBranchList.branchList.size() != 0)) || (!this.isLocationExist))
          {
            showResults();
          }
          else
          {
            showNoData();
          }
          this.recyclerView.setAdapter(this.proposedAdapter);
        }

        this.searchPlate.setVisibility(View.GONE);
        return;
      }
      if (str2.equals(paramString))
      {
        this.searchPlate.setVisibility(View.VISIBLE);
        showResults();
        // In tabbed mode createContentView never builds sectionedAdapter, so null here means the
        // second tab is being visited for the first time.
        if (this.sectionedAdapter == null)
        {
          this.searchView = ((SearchView)this.rootView.findViewById(R.id.search_input_edit_text));
          this.searchView.searchEditText.setHint(getResources().getString(2131102803));
          // Restoring lastSearch puts the last sent query back in the field.
          this.searchView.searchEditText.setText(this.lastSearch);
          this.searchView.setiSearchViewListener(this);
          this.noDataContainer = ((LinearLayout)this.rootView.findViewById(R.id.noDataContainer));
          // Adds a no-data view with its own message; a later showNoData removes it and adds the
          // default view in its place.
          this.noDataContainer.addView(NoDataViews.createNoData(this, 2130838232, 2131103060));
          loadInitialBranches();
          return;
        }
        // On later visits, the stored rows decide between the empty view and the list; no request
        // is sent.
        if (this.branches.size() == 0)
          showNoData();
        else
          showResults();
        this.recyclerView.setAdapter(this.sectionedAdapter);
      }
    }
    catch (Throwable localThrowable2)
    {
      throw rethrow(localThrowable2);
    }
  }

  /**
   * Requests the first page of all branches with no search value, and the reply replaces the list
   * through onBranchListLoaded with firstPage true. It declares Throwable, so callers outside a
   * throwing context wrap it with rethrow.
   */
  final void loadInitialBranches()
          throws Throwable {
    BranchListMobileInput branchListMobileInput = new BranchListMobileInput();
    branchListMobileInput.firstRequest = true;
    TokenizationInfoInput tokenizationInfoInput;
    try
    {
      Object[] arrayOfObject = { this };
      tokenizationInfoInput = (TokenizationInfoInput)ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils").getMethod("\u02cb", Context.class).invoke(null, arrayOfObject);
    }
    catch (Throwable localThrowable)
    {
      throw localThrowable.getCause();
    }
    branchListMobileInput.tokenizationInfo = tokenizationInfoInput;
    if (!this.isFromPublic) {
      new AccountDetailNavigator(new WeakReference<>(this)).launch(branchListMobileInput, new BranchSelectExtras(), new ServiceLauncher.SuccessCallback()
      {
        @Override
        public final void onSuccess(BaseOutputBean paramAnonymousBaseOutputBean)
        {
          TransactionBranchCodeSelectWithTabActivity.this.onBranchListLoaded(true, paramAnonymousBaseOutputBean);
        }
      }
      , null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
      return;
    }
    new AccountDetailNavigator(new WeakReference<>(this)).launch(branchListMobileInput, new BranchSelectPublicExtras(), new ServiceLauncher.SuccessCallback()
    {
      @Override
      public final void onSuccess(BaseOutputBean paramAnonymousBaseOutputBean)
      {
        TransactionBranchCodeSelectWithTabActivity.this.onBranchListLoaded(true, paramAnonymousBaseOutputBean);
      }
    }
    , null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
  }

  @Override
  public final void onSearchCleared()
  {
  }

  @Override
  public final void onTouched(View paramView, MotionEvent paramMotionEvent)
  {
  }

  @Override
  public final void onTextBeforeChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  /**
   * Saves the text in paging.searchValue so scroll paging continues the same filter, and schedules
   * SearchRunnable 2000 ms later. Typing "a", "ab", "abc" in quick succession cancels the first
   * two runs, and one run with "abc" starts two seconds after the last keystroke.
   */
  @Override
  public final void onTextAfterChanged(Editable paramEditable)
  {
    String text = String.valueOf(paramEditable);
    this.paging.searchValue = text;
    this.paging.searchValue = text;
    // debounce: the search runs once typing pauses
    this.searchHandler.removeCallbacks(this.searchRunnable);
    // The query is set on the shared runnable before posting, so the run sees the newest text.
    this.searchRunnable.query = text;
    this.searchHandler.postDelayed(this.searchRunnable, 2000L);
  }

  @Override
  public final void onSearchConfirmed()
  {
  }

  /**
   * The keyboard's back key in the search field: nothing more happens here than the keyboard
   * closing.
   */
  @Override
  public final void onBackPressed2()
  {
  }

  /**
   * T is inferred as RuntimeException at each call site, so a checked Throwable is thrown without
   * a throws clause. The RuntimeException return type lets callers write throw rethrow(x), which
   * tells the compiler the statement does not complete; the method itself always throws.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }

  /**
   * Runs on the main thread through searchHandler once typing pauses. It sends queries of three or
   * more characters unless they equal lastSearch ignoring case, reloads the unfiltered list when
   * the field is cleared after a search, and ignores one- and two-character input.
   */
  private final class SearchRunnable
          implements Runnable
  {
    String query;

    private SearchRunnable()
    {
    }

    @Override
    public final void run() {
      try {
        final TransactionBranchCodeSelectWithTabActivity activity = TransactionBranchCodeSelectWithTabActivity.this;
        String query = this.query;
        if (query.length() >= 3) {
          // The stored search value, not the query, is compared, and both hold the same text since
          // onTextAfterChanged sets them together. For example, after "abc" was sent, typing "ABC"
          // sends nothing.
          if (!activity.lastSearch.equalsIgnoreCase(activity.paging.searchValue)) {
            BranchListMobileInput branchListMobileInput = new BranchListMobileInput();
            branchListMobileInput.searchValue = query;
            // firstRequest true without an offset starts the results of this query from their
            // first page.
            branchListMobileInput.firstRequest = true;
            TokenizationInfoInput tokenizationInfoInput;
            try {
              Object[] arrayOfObject = { activity };
              tokenizationInfoInput = (TokenizationInfoInput) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils").getMethod("\u02cb", Context.class).invoke(null, arrayOfObject);
            } catch (Throwable var7) {
              throw var7.getCause();
            }

            branchListMobileInput.tokenizationInfo = tokenizationInfoInput;
            if (!activity.isFromPublic) {
              (new AccountDetailNavigator(new WeakReference<>(activity))).launch(branchListMobileInput, new BranchSelectExtras(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean bean) {
                  activity.showSearchResults(bean);
                }
              }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            } else {
              (new AccountDetailNavigator(new WeakReference<>(activity))).launch(branchListMobileInput, new BranchSelectPublicExtras(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean bean) {
                  activity.showSearchResults(bean);
                }
              }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }

            // lastSearch is updated when the request is sent, not when its reply arrives, so the
            // same query is not sent again while it is pending.
            activity.lastSearch = query;
            return;
          }
        } else if (query.length() == 0 && !activity.lastSearch.equalsIgnoreCase(activity.paging.searchValue)) {
          activity.loadInitialBranches();
          activity.lastSearch = "";
        }
      } catch (Throwable var8) {
        throw rethrow(var8);
      }
    }
  }

  /**
   * Supplies item layouts, view types and view holders for every list built in this activity,
   * whether proposed sections, single list or search results.
   */
  public final class BranchListAdapterCallbacks extends BaseRecyclerViewAdapter.AdapterDelegate
  {
    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View paramView, BaseRecyclerViewAdapter.AdapterDelegate paramAdapterDelegate, int paramInt, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener paramOnItemClickListener)
    {
      return new BranchRowHolder(paramView, paramAdapterDelegate, paramOnItemClickListener, paramInt);
    }

    /**
     * View type 0 and any unknown type use the branch row layout; type 1 uses the
     * location-settings row layout.
     */
    @Override
    public final int getItemLayoutId(int paramInt)
    {
      int i;
      switch (paramInt)
      {
      case 0:
        i = R.layout.row_type_branch_list;
        break;
      case 1:
        i = R.layout.row_type_proposed_branch_setting_close;
        break;
      default:
        i = R.layout.row_type_branch_list;
        break;
      }
      return i;
    }

    /**
     * Only flat position 0 can get type 1, and only while location is missing and the first tab is
     * selected; that is where buildProposedSections places the info row.
     */
    @Override
    public final int getViewTypeFor(int paramInt, Object paramObject)
    {
      if ((paramInt == 0) && (!TransactionBranchCodeSelectWithTabActivity.this.isLocationExist) && (TransactionBranchCodeSelectWithTabActivity.this.getSelectedTabPosition2() == 0))
        return 1;
      return 0;
    }

    /**
     * Looks up only the views for its type, so a type-1 holder has null branch fields and a type-0
     * holder has null info fields; bindData must switch on the same type.
     */
    private final class BranchRowHolder extends BaseRecyclerViewAdapter.ViewHolder
    {
      public GBTextView titleView;
      public ImageView locationImage;
      public GBTextView locationIconText;
      public GBTextView branchCodeView;
      public GBTextView branchNameView;
      public ImageView selectedImage;

      public BranchRowHolder(View paramView, BaseRecyclerViewAdapter.AdapterDelegate paramAdapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener paramOnItemClickListener, int paramViewType)
      {
        super(paramView, paramAdapterDelegate, paramOnItemClickListener, paramViewType);
        if (paramViewType == 1)
        {
          this.titleView = ((GBTextView)paramView.findViewById(R.id.textView1));
          this.locationImage = ((ImageView)paramView.findViewById(R.id.locationimage));
          this.locationIconText = ((GBTextView)paramView.findViewById(R.id.locationIconText));
          return;
        }
        this.branchCodeView = ((GBTextView)paramView.findViewById(R.id.branch_code));
        this.branchNameView = ((GBTextView)paramView.findViewById(R.id.branch_name));
        this.selectedImage = ((ImageView)paramView.findViewById(R.id.branch_selected_image));
      }

      /**
       * Type 0 binds a branch row and its selection click; an object that is not a
       * BranchMobileOutput binds nothing. Type 1 binds the info row and opens the system location
       * settings when tapped on the first tab.
       */
      @Override
      public final void bindData(Context paramContext, Object paramObject, int paramInt, boolean paramBoolean, BaseRecyclerViewAdapter.ViewHolder paramViewHolder)
      {
          switch (paramViewHolder.viewType) {
              case 0:
                  if (paramObject instanceof BranchMobileOutput) {
                      final BranchMobileOutput branch = (BranchMobileOutput)paramObject;
                      // The code is shown padded to three digits: 7 becomes "007", 42 becomes
                      // "042", and 123 or anything longer is left unchanged.
                      Object localObject = branch.code.toString();
                      // branch codes are shown left-padded to three digits
                      if (((String)localObject).length() == 1)
                          localObject = "00" + (String)localObject;
                      else if (((String)localObject).length() == 2)
                          localObject = "0" + (String)localObject;
                      this.branchCodeView.setVisibility(View.VISIBLE);
                      this.branchCodeView.setText((String)localObject);
                      this.branchNameView.setText(branch.name);
                      if (branch.selected)
                          this.selectedImage.setVisibility(View.VISIBLE);
                      else
                          this.selectedImage.setVisibility(View.GONE);
                      // Every path pads the code the same way, sets RESULT_OK on this activity's
                      // launch intent with the bundle and finishes. The first tab returns an empty
                      // search key; the second tab clears every selected flag in branches, marks
                      // the tapped one and returns the search field's text; single-list mode
                      // returns no search key and leaves the selected flags untouched.
                      this.itemView.setOnClickListener(new View.OnClickListener() {

                          @Override
                          public final void onClick(View paramAnonymousView) {
                              Object localObject = branch.code.toString();
                              // A non-null containerOutput means tabbed mode, the same test
                              // hasTabLayout uses.
                              if ((containerOutput != null ? 1 : 0) != 0) {
                                  if (getSelectedTabPosition2() == 0) {
                                      Intent localIntent = getIntent();
                                      Bundle localBundle = new Bundle();
                                      branch.selected = true;
                                      if (((String)localObject).length() == 1)
                                          localObject = "00" + (String)localObject;
                                      else if (((String)localObject).length() == 2)
                                          localObject = "0" + (String)localObject;
                                      localBundle.putString(KEY_BRANCH_CODE, (String)localObject);
                                      localBundle.putString(KEY_BRANCH_TYPE, branch.type.toString());
                                      localBundle.putString(KEY_SEARCH_KEY, "");
                                      localBundle.putParcelable(KEY_BRANCH_OBJECT, branch);
                                      localIntent.putExtras(localBundle);
                                      setResult(RESULT_OK, localIntent);
                                  } else {
                                      // Only the rows in branches are cleared, so a selected flag
                                      // on a proposed-list item is unaffected.
                                      int i = 0;
                                      while (i < branches.size())
                                      {
                                          ((BranchMobileOutput)branches.get(i)).selected = false;
                                          i++;
                                      }
                                      Intent localIntent = getIntent();
                                      Bundle localBundle = new Bundle();
                                      branch.selected = true;
                                      if (((String)localObject).length() == 1)
                                          localObject = "00" + (String)localObject;
                                      else if (((String)localObject).length() == 2)
                                          localObject = "0" + (String)localObject;
                                      localBundle.putString(KEY_BRANCH_CODE, (String)localObject);
                                      localBundle.putString(KEY_BRANCH_TYPE, branch.type.toString());
                                      // searchView was set up by onTabChanged on the first visit
                                      // to the second tab, which is the only tab that reaches this
                                      // line.
                                      localBundle.putString(KEY_SEARCH_KEY, String.valueOf(searchView.searchEditText.getText()));
                                      localBundle.putParcelable(KEY_BRANCH_OBJECT, branch);
                                      localIntent.putExtras(localBundle);
                                      setResult(RESULT_OK, localIntent);
                                  }
                              } else {
                                  Intent localIntent = getIntent();
                                  Bundle localBundle = new Bundle();

                                  if (((String)localObject).length() == 1)
                                      localObject = "00" + (String)localObject;
                                  else if (((String)localObject).length() == 2)
                                      localObject = "0" + (String)localObject;
                                  localBundle.putString(KEY_BRANCH_CODE, (String)localObject);
                                  localBundle.putString(KEY_BRANCH_TYPE, branch.type.toString());
                                  localBundle.putParcelable(KEY_BRANCH_OBJECT, branch);
                                  localIntent.putExtras(localBundle);
                                  setResult(RESULT_OK, localIntent);
                              }
                              finish();
                          }
                      });
                      return;
                  }
                  break;
              case 1:
                  // Type 1 is bound only for the info row, whose object is the
                  // BranchListLocationServiceCloseOutput made in buildProposedSections.
                  BranchListLocationServiceCloseOutput closeOutput = (BranchListLocationServiceCloseOutput)paramObject;
                  this.titleView.setText(closeOutput.infoText);
                  this.locationIconText.setText(TransactionBranchCodeSelectWithTabActivity.this.getResources().getString(2131100474));
                  this.itemView.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public final void onClick(View paramAnonymousView) {
                          if (getSelectedTabPosition2() == 0)
                          {
                              // Opens the platform's location settings screen by its action
                              // string, with request code 101.
                              Intent localIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                              startActivityForResult(localIntent, 101);
                          }
                      }
                  });
                  break;
              default:
                  break;
          }
      }
    }
  }

  /**
   * Paging cursor for the all-branches list: hasMore and currentOffset come from the newest reply,
   * searchValue from the search field. loadMoreBranches sends offset and search value together, so
   * a page always continues the query that produced the previous one.
   */
  final class PagingState
  {
    boolean hasMore = false;
    String currentOffset = "";
    String searchValue = "";

    private PagingState()
    {
    }
  }
}
