/*
 * Shows the user's accounts in a sectioned recycler list built from the
 * AccountListMobileOutputContainer in outputContainer, with an optional search box and firm
 * drop-down that reload the list from the server. setupSearchView reads the container's view type
 * and flags and configures the filter bar, and refreshContent then either shows a no-data view or
 * builds section models through buildListArgs and buildListModels. Typing posts the shared
 * SearchRunnable on the handler, while picking a firm calls loadAccounts at once. Both paths send
 * an AccountListMobileInput through ServiceLauncher and, on success, copy the new lists into
 * outputContainer and call refreshContent again. outputContainer must be set before
 * setupSearchView, and setupSearchView must run before refreshContent, because it sets the mode
 * flags and the searchView and firmDropDown fields that refreshContent reads.
 */
package com.solrotro.pfm.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.DropDown;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListFragment;
import com.solrotro.pfm.activity.component.SectionedSelectionListFragment;
import com.solrotro.pfm.input.accountlist.AccountListMobileInput;
import com.solrotro.pfm.output.accountlist.AccountGroupInfoOutput;
import com.solrotro.pfm.output.accountlist.AccountGroupMobileOutputContainer;
import com.solrotro.pfm.output.accountlist.AccountListMobileOutputContainer;
import com.solrotro.pfm.output.accountlist.AccountsGroupViewContainer;
import com.solrotro.pfm.output.accountlist.AccountsListViewContainer;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputListData;
import com.solrotro.pfm.output.common.TagMobileOutput;
import com.solrotro.pfm.view.SearchViewWithComboLayout;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.AccountListAdapter;
import app.core.AccountListService;
import app.core.NumberFormatter;
import app.core.SessionStore;
import app.core.NoDataViews;
import app.core.SectionedAdapter;

/**
 * Acts as its own section event listener, section layout provider and filter-bar listener; the
 * host activity must implement AccountSelectionListener, which onAttach stores and buildListArgs
 * hands to every new AccountListAdapter.
 */
public class AccountListFragment extends SectionedSelectionListFragment
  implements SectionedAdapter.ItemEventListener, SectionedAdapter.ItemOptionsListener, SearchViewWithComboLayout.OnSearchViewListener
{
  public static String accountListOutputTag = AccountListFragment.class.getName() + "ACCOUNT_LIST_OUTPUT_TAG";
  /**
   * Caps the search text at 20 characters in two places: setupSearchView installs it as a
   * LengthFilter, and onTextChanged ignores any longer string.
   */
  private static Integer maxSearchLength = Integer.valueOf(20);
  /**
   * The three view-type codes are compared with outputContainer.viewType in setupSearchView; null
   * or any other code leaves all three mode flags false, and buildListModels then treats the data
   * as a plain list.
   */
  public static String expandableViewType = "E";
  public static String listViewType = "L";
  public static String summaryViewType = "OS";
  /**
   * Copied from outputContainer in setupSearchView and read by refreshContent and loadAccounts to
   * decide whether search text counts.
   */
  private boolean searchVisible;
  /**
   * True only when the server sent more than two companies; it gates the drop-down and the
   * corporation group number in the request.
   */
  private boolean firmFilterEnabled;
  private RecyclerView accountRecyclerView;
  private SearchViewWithComboLayout searchFilterView;
  private SearchView searchView;
  private DropDown firmDropDown;
  /**
   * setupSearchView clears all three mode flags before setting at most one of them from the view
   * type.
   */
  private boolean expandableMode;
  private boolean listViewMode;
  private boolean summaryMode;
  public AccountListMobileOutputContainer outputContainer = null;
  private AccountSelectionListener accountSelectionListener = null;
  /**
   * Only the first refresh that has data sets up the recycler view and adds the scroll listener,
   * so the listener is never registered twice.
   */
  private boolean firstLoad = true;
  Handler handler = new Handler();
  /**
   * One shared instance lets removeCallbacks cancel a pending search before a new one is posted,
   * and lets onDestroy drop whatever is still queued.
   */
  private SearchRunnable searchRunnable = new SearchRunnable();

  public static AccountListFragment newInstance()
  {
    AccountListFragment localAccountListFragment = new AccountListFragment();
    return localAccountListFragment;
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    try
    {
      // The cast throws ClassCastException when the activity does not implement
      // AccountSelectionListener; the catch rethrows it with the activity named in the message.
      this.accountSelectionListener = ((AccountSelectionListener)activity);
      return;
    }
    catch(ClassCastException localClassCastException)
    {
      throw new ClassCastException(activity.toString() + " must implement OnAccountSelectedListener");
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // When the filter bar still holds focus on resume, both inputs lose focus and the keyboard is
    // hidden.
    if ((this.searchFilterView != null) && (this.searchFilterView.hasFocus()))
    {
      SearchViewWithComboLayout localSearchViewWithComboLayout = this.searchFilterView;
      localSearchViewWithComboLayout.searchView.clearFocus();
      localSearchViewWithComboLayout.dropDown.clearFocus();
      localSearchViewWithComboLayout.hideKeyboard();
    }
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // Inflated without a parent; containerView keeps the root LinearLayout, in which the recycler,
    // the no-data container and the filter bar are all looked up later.
    View localView = ((LayoutInflater)getActivity().getSystemService("layout_inflater")).inflate(R.layout.account_list_content_with_search_combo, null);
    this.containerView = ((LinearLayout)localView);
    return localView;
  }

  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    this.accountRecyclerView = ((RecyclerView)this.containerView.findViewById(R.id.recyclerView));
    this.accountRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
  }

  /**
   * paramBoolean is true when the call follows a server reload. With no products, the no-data
   * container is rebuilt and shown in place of the list, and its message depends on whether any
   * filter is in effect. For example, with search visible and "ab" typed, the second message is
   * used and the boolean passed to createNoData is false even when paramBoolean is false.
   */
  public final void refreshContent(boolean paramBoolean)
  {
    LinearLayout localLinearLayout = (LinearLayout)this.containerView.findViewById(R.id.noDataContainer);
    if (this.outputContainer.noProductExists)
    {
      // Old no-data views are removed first so that repeated empty results do not stack several
      // messages.
      if (localLinearLayout.getChildCount() > 0)
        localLinearLayout.removeAllViews();
      localLinearLayout.setVisibility(View.VISIBLE);
      this.accountRecyclerView.setVisibility(View.GONE);
      int i = 2131103055;
      boolean bool = true;
      // a search or firm filter is active, so show the "no results" message instead
      if ((paramBoolean) || ((this.searchVisible) && (this.searchView.searchEditText.getText().length() > 0)) || ((this.firmFilterEnabled) && (this.firmDropDown.spinner.getSelectedItemPosition() > 0)))
      {
        i = 2131103040;
        bool = false;
      }
      localLinearLayout.addView(NoDataViews.createNoData(getActivity(), 2130838232, i, bool));
      return;
    }
    this.accountRecyclerView.setVisibility(View.VISIBLE);
    // buildListArgs also sets showEmptySections, singleSelection and the listArgs field from the
    // current mode.
    BaseRecyclerViewAdapter.RecyclerViewListCustomArgs localRecyclerViewListCustomArgs = buildListArgs();
    if (this.firstLoad)
    {
      this.firstLoad = false;
      // The args go into SessionStore under the shared list-args key just before setupRecyclerView
      // runs on the container.
      SessionStore.put(RecyclerViewListFragment.listArgKey, localRecyclerViewListCustomArgs);
      setupRecyclerView(this.containerView);
      this.accountRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
      {
        @Override
        public final void onScrollStateChanged(RecyclerView paramAnonymousRecyclerView, int paramAnonymousInt)
        {
          // 1 is the dragging state: drop the search focus once the user starts scrolling
          if ((paramAnonymousInt == 1) && (AccountListFragment.this.searchView != null) && (AccountListFragment.this.searchView.hasFocus()))
          {
            SearchViewWithComboLayout localSearchViewWithComboLayout = AccountListFragment.this.searchFilterView;
            localSearchViewWithComboLayout.searchView.clearFocus();
            localSearchViewWithComboLayout.dropDown.clearFocus();
            localSearchViewWithComboLayout.hideKeyboard();
            paramAnonymousRecyclerView.requestFocus();
          }
        }
      });
    }
    else
    {
      // Later loads reuse the recycler set up on the first load and only repopulate it with the
      // fresh args.
      populateList(this.containerView, localRecyclerViewListCustomArgs, true);
    }
    // The no-data container is hidden here because an earlier empty result may have shown it.
    localLinearLayout.setVisibility(View.GONE);
    this.accountRecyclerView.requestFocus();
  }

  /**
   * Resets the mode flags and the filter bar from outputContainer. The bar starts hidden with no
   * listener attached and is shown again only when search or the firm filter applies. Any leftover
   * search text is cleared without firing a search.
   */
  public final void setupSearchView()
  {
    this.expandableMode = false;
    this.listViewMode = false;
    this.summaryMode = false;
    if (this.outputContainer.viewType != null)
    {
      if (this.outputContainer.viewType.equals(expandableViewType))
        this.expandableMode = true;
      else if (this.outputContainer.viewType.equals(listViewType))
        this.listViewMode = true;
      else if (this.outputContainer.viewType.equals(summaryViewType))
        this.summaryMode = true;
    }
    // Reset to multi-selection here; buildListArgs switches it on again in expandable mode.
    this.singleSelection = false;
    this.searchVisible = this.outputContainer.searchVisible;
    // A list of 3 companies enables the filter, while a list of 2 or fewer, or a missing list,
    // leaves it off.
    this.firmFilterEnabled = ((this.outputContainer.companyListContainer != null) && (this.outputContainer.companyListContainer.companyList != null) && (Integer.valueOf(this.outputContainer.companyListContainer.companyList.size()).intValue() > 2));
    this.searchFilterView = ((SearchViewWithComboLayout)this.containerView.findViewById(R.id.searchFilterContainerView));
    this.searchFilterView.setVisibility(View.GONE);
    this.searchFilterView.setOnSearchViewListener(null);
    this.searchFilterView.setFocusable(true);
    this.searchFilterView.setFocusableInTouchMode(true);
    SearchViewWithComboLayout localSearchViewWithComboLayout = this.searchFilterView;
    localSearchViewWithComboLayout.searchView.clearFocus();
    localSearchViewWithComboLayout.dropDown.clearFocus();
    localSearchViewWithComboLayout.hideKeyboard();
    this.searchView = this.searchFilterView.searchView;
    this.searchView.searchEditText.setHint(2131104879);
    if (this.searchView.searchEditText.getText().length() != 0)
    {
      // clear the old text without triggering a new search
      this.searchView.setiSearchViewListener(null);
      this.searchView.searchEditText.getText().clear();
      // searchFilterView is restored as the search view's listener; it forwards events to this
      // fragment only after setOnSearchViewListener(this) below.
      this.searchView.setiSearchViewListener(this.searchFilterView);
    }
    this.firmDropDown = this.searchFilterView.dropDown;
    if ((this.searchVisible) || (this.firmFilterEnabled))
    {
      this.searchFilterView.setVisibility(View.VISIBLE);
      this.searchFilterView.setOnSearchViewListener(this);
      if (this.searchVisible)
      {
        this.searchFilterView.searchVisible = true;
        this.searchFilterView.showSearchView();
        // Enforces the same 20-character limit that onTextChanged checks.
        InputFilter[] arrayOfInputFilter = { new InputFilter.LengthFilter(maxSearchLength.intValue()) };
        this.searchView.searchEditText.setFilters(arrayOfInputFilter);
      }
      else
      {
        this.searchFilterView.searchVisible = false;
        this.searchFilterView.hideSearchView();
      }
      if (this.firmFilterEnabled)
      {
        this.searchFilterView.dropDownVisible = true;
        this.searchFilterView.showDropDown();
        SearchViewWithComboLayout localFilterLayout = this.searchFilterView;
        // Items keep companyList order and position 0 is selected, so spinner positions index
        // companyList in loadAccounts, and refreshContent treats any position above 0 as an active
        // firm filter.
        ArrayList localArrayList = buildFirmComboItems();
        localFilterLayout.dropDown.setData(localArrayList);
        localFilterLayout.dropDown.setSelectedItem(0);
      }
      else
      {
        this.searchFilterView.dropDownVisible = false;
        this.searchFilterView.hideDropDown();
      }
      this.searchFilterView.bottomBorder.setVisibility(View.VISIBLE);
    }
  }

  /**
   * In expandable mode, empty sections are shown and single selection is switched on; in other
   * modes singleSelection keeps the value set by setupSearchView. The args are stored in listArgs
   * as well as returned.
   */
  private BaseRecyclerViewAdapter.RecyclerViewListCustomArgs buildListArgs()
  {
    ArrayList<BaseRecyclerViewAdapter.ListContainerModel> localArrayList = buildListModels();
    this.showEmptySections = this.expandableMode;
    if (this.showEmptySections)
      this.singleSelection = true;
    AccountListAdapter localAccountListAdapter = new AccountListAdapter(this.accountSelectionListener, this.outputContainer);
    return this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(localAccountListAdapter, localArrayList);
  }

  /**
   * List mode, which also covers an unknown view type, yields one section with a hidden header
   * that carries the paging fields hasMore, currentOffset and sessionKey. Group and summary modes
   * yield one unpaged section per account group. For example, expandable groups [open, closed]
   * give two sections: the first holds its rows and is expanded, and the second is empty and
   * collapsed.
   */
  private ArrayList<BaseRecyclerViewAdapter.ListContainerModel> buildListModels()
  {
    ArrayList<BaseRecyclerViewAdapter.ListContainerModel> localArrayList = new ArrayList<>();
    if ((!this.expandableMode) && (!this.summaryMode))
    {
      AccountsListViewContainer localAccountsListViewContainer = this.outputContainer.listViewMobileOutput;
      boolean bool = localAccountsListViewContainer.transAccountListModelOutput.hasMore;
      String str1 = localAccountsListViewContainer.transAccountListModelOutput.currentOffset;
      String str2 = localAccountsListViewContainer.transAccountListModelOutput.sessionKey;
      BaseRecyclerViewAdapter.ListContainerModel localListContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(bool, str1, localAccountsListViewContainer.transAccountLabelValueList, str2);
      localListContainerModel.sectionHeader = "";
      localListContainerModel.sectionHeaderInvisible = true;
      localListContainerModel.mExpandableSection = this.expandableMode;
      localListContainerModel.expanded = false;
      localArrayList.add(localListContainerModel);
    }
    else
    {
      AccountsGroupViewContainer localAccountsGroupViewContainer = this.outputContainer.groupViewMobileOutput;
      for (int i = 0; i < localAccountsGroupViewContainer.accountGroups.size(); i++)
      {
        AccountGroupMobileOutputContainer localAccountGroupMobileOutputContainer = localAccountsGroupViewContainer.accountGroups.get(i);
        List<ComboOutputListData> localObject = new ArrayList<>();
        // A closed group contributes an empty row list unless in summary mode, where every group's
        // rows are shown.
        if ((localAccountGroupMobileOutputContainer.open) || (this.summaryMode))
          localObject = localAccountGroupMobileOutputContainer.transAccountLabelValueList;
        BaseRecyclerViewAdapter.ListContainerModel localListContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", localObject, "");
        String str = "";
        // Only summary mode shows the group name as a section header; in expandable mode the
        // header is bound through bindGroupView.
        if (this.summaryMode)
          str = localAccountGroupMobileOutputContainer.groupInfo.groupName;
        localListContainerModel.sectionHeader = str;
        localListContainerModel.sectionHeaderInvisible = false;
        localListContainerModel.mExpandableSection = this.expandableMode;
        localListContainerModel.expanded = ((this.expandableMode) && (localAccountGroupMobileOutputContainer.open));
        localArrayList.add(localListContainerModel);
      }
    }
    return localArrayList;
  }

  /**
   * Acts only in expandable mode. paramInt1 is mapped to a section index, and that group's open
   * flag in outputContainer is updated so that buildListModels adds or drops its rows. The layout
   * manager state is saved before repopulating and restored afterwards, so the scroll position
   * survives the rebuild.
   */
  @Override
  public final void onSectionExpandedChanged(View paramView, int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean)
  {
    if (this.expandableMode)
    {
      int i = ((SectionedAdapter)this.recyclerView.getAdapter()).getSectionIndex(paramInt1);
      this.outputContainer.groupViewMobileOutput.accountGroups.get(i).open = paramBoolean;
      Parcelable localParcelable = this.recyclerView.getLayoutManager().onSaveInstanceState();
      BaseRecyclerViewAdapter.RecyclerViewListCustomArgs localRecyclerViewListCustomArgs = buildListArgs();
      populateList(this.containerView, localRecyclerViewListCustomArgs, true);
      this.recyclerView.getLayoutManager().onRestoreInstanceState(localParcelable);
      hideNoData(this.containerView);
    }
  }

  /**
   * paramInt indexes accountGroups directly. The title reads name plus count, for example a group
   * "Cash" with 3 products shows "Cash (3)". The two amounts use the two-decimal grouped pattern
   * and are followed by their currency codes.
   */
  @Override
  public final void bindGroupView(Context paramContext, View paramView, int paramInt)
  {
    GBTextView localGBTextView1 = (GBTextView)paramView.findViewById(R.id.line1TextView1);
    GBTextView localGBTextView2 = (GBTextView)paramView.findViewById(R.id.line2TextView1);
    GBTextView localGBTextView3 = (GBTextView)paramView.findViewById(R.id.line2TextView2);
    GBTextView localGBTextView4 = (GBTextView)paramView.findViewById(R.id.line3TextView1);
    GBTextView localGBTextView5 = (GBTextView)paramView.findViewById(R.id.line3TextView2);
    AccountGroupInfoOutput localAccountGroupInfoOutput = this.outputContainer.groupViewMobileOutput.accountGroups.get(paramInt).groupInfo;
    localGBTextView1.setText(localAccountGroupInfoOutput.groupName + " (" + localAccountGroupInfoOutput.productCount + ")");
    localGBTextView2.setText(paramContext.getResources().getString(2131100904));
    localGBTextView3.setText(NumberFormatter.format(localAccountGroupInfoOutput.balanceAmount, "###,###,###,###,##0.00") + " " + localAccountGroupInfoOutput.balanceCurr);
    localGBTextView4.setText(paramContext.getResources().getString(2131102906));
    localGBTextView5.setText(NumberFormatter.format(localAccountGroupInfoOutput.availableBalanceAmount, "###,###,###,###,##0.00") + " " + localAccountGroupInfoOutput.availableBalanceCurr);
  }

  @Override
  public final int getSectionLayoutResId()
  {
    return R.layout.row_type_product_list_view;
  }

  @Override
  public final int getExpandIconResId()
  {
    return R.id.iconImageView;
  }

  /**
   * Always requests the first page (firstRequest true, empty offset) and keeps the current view
   * type. Search text is added only when search is visible. With the firm filter on, the selected
   * spinner position indexes companyList, whose tagCode is parsed as the group number, and
   * paramBoolean is sent as firmFilterChanged only in that case.
   */
  private void loadAccounts(boolean paramBoolean)
  {
    AccountListMobileInput localAccountListMobileInput = new AccountListMobileInput();
    localAccountListMobileInput.firstRequest = true;
    localAccountListMobileInput.currentOffset = "";
    localAccountListMobileInput.viewType = this.outputContainer.viewType;
    if (this.searchVisible)
      localAccountListMobileInput.searchText = this.searchFilterView.searchView.searchEditText.getText().toString();
    if ((this.firmFilterEnabled) && ((ComboItem)this.firmDropDown.spinner.getSelectedItem() != null))
    {
      int i = this.firmDropDown.spinner.getSelectedItemPosition();
      localAccountListMobileInput.corporationGroupNumber = new BigDecimal(this.outputContainer.companyListContainer.companyList.get(i).tagCode);
      localAccountListMobileInput.firmFilterChanged = paramBoolean;
    }
    // The launcher holds the activity only through a WeakReference.
    new ServiceLauncher(new WeakReference<>((BaseActivity)getActivity())).launch(localAccountListMobileInput, new AccountListService(), new ServiceLauncher.SuccessCallback()
    {
      @Override
      public final void onSuccess(BaseOutputBean paramAnonymousBaseOutputBean)
      {
        AccountListMobileOutputContainer localAccountListMobileOutputContainer = (AccountListMobileOutputContainer)paramAnonymousBaseOutputBean;
        // Only the no-product flag and the two view outputs are replaced; the view type, search
        // flag and company list from the first container stay as they were.
        AccountListFragment.this.outputContainer.noProductExists = localAccountListMobileOutputContainer.noProductExists;
        AccountListFragment.this.outputContainer.listViewMobileOutput = localAccountListMobileOutputContainer.listViewMobileOutput;
        AccountListFragment.this.outputContainer.groupViewMobileOutput = localAccountListMobileOutputContainer.groupViewMobileOutput;
        // Passing true makes an empty result show the filtered no-data message.
        AccountListFragment.this.refreshContent(true);
        SearchViewWithComboLayout localSearchViewWithComboLayout = AccountListFragment.this.searchFilterView;
        localSearchViewWithComboLayout.searchView.clearFocus();
        localSearchViewWithComboLayout.dropDown.clearFocus();
        localSearchViewWithComboLayout.hideKeyboard();
      }
    }
    , new ServiceLauncher.ErrorCallback()
    {
      @Override
      public final void onError(ErrorOutput paramAnonymousErrorOutput)
      {
        // On failure the list is left unchanged; only focus and keyboard are reset.
        SearchViewWithComboLayout localSearchViewWithComboLayout = AccountListFragment.this.searchFilterView;
        localSearchViewWithComboLayout.searchView.clearFocus();
        localSearchViewWithComboLayout.dropDown.clearFocus();
        localSearchViewWithComboLayout.hideKeyboard();
      }
    }
    , ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
  }

  @Override
  public void onDestroy()
  {
    // Drops any pending debounced search so that loadAccounts cannot run after the fragment is
    // destroyed.
    this.handler.removeCallbacks(this.searchRunnable);
    super.onDestroy();
  }

  @Override
  public void onStop()
  {
    // The filter bar may be null if setupSearchView never ran.
    if (this.searchFilterView != null)
      this.searchFilterView.cancelAnimations();
    super.onStop();
  }

  @Override
  public final void onTouched()
  {
  }

  @Override
  public final void onTextChanged(String paramString)
  {
    // Null text and text over 20 characters are ignored. Typing "abc" quickly removes and reposts
    // the runnable at each keystroke, so a single loadAccounts runs 1000 ms after "c".
    if ((paramString != null) && (paramString.length() <= maxSearchLength.intValue()))
    {
      // wait a second after the last keystroke before searching
      this.handler.removeCallbacks(this.searchRunnable);
      // A text change never counts as a firm change; only onItemSelected2 sends true.
      this.searchRunnable.firmFilterChanged = false;
      this.handler.postDelayed(this.searchRunnable, 1000L);
    }
  }

  @Override
  public final void onItemSelected2(int paramInt)
  {
    // A firm change reloads at once rather than through the handler, flagged as a firm filter
    // change.
    loadAccounts(true);
  }

  /**
   * Starts no request, because searching happens through the debounced text change; it only
   * dismisses the keyboard and moves focus to the list.
   */
  @Override
  public final void onSearchAction()
  {
    SearchViewWithComboLayout localSearchViewWithComboLayout = this.searchFilterView;
    localSearchViewWithComboLayout.searchView.clearFocus();
    localSearchViewWithComboLayout.dropDown.clearFocus();
    localSearchViewWithComboLayout.hideKeyboard();
    this.accountRecyclerView.requestFocus();
  }

  /**
   * Builds one ComboItem per company, in list order, showing the tag name and carrying the item
   * value.
   */
  private ArrayList buildFirmComboItems()
  {
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = this.outputContainer.companyListContainer.companyList.iterator();
    while (localIterator.hasNext())
    {
      TagMobileOutput localTagMobileOutput = (TagMobileOutput)localIterator.next();
      ComboItem localComboItem = new ComboItem();
      localComboItem.setDisplayName(localTagMobileOutput.tagName);
      localComboItem.setDisplayValue(localTagMobileOutput.itemValue);
      localComboItem.setLongDisplayText(localTagMobileOutput.tagName);
      localArrayList.add(localComboItem);
    }
    return localArrayList;
  }

  /**
   * The firm flag is set by the caller before each post and read when the delayed run fires.
   */
  private final class SearchRunnable
    implements Runnable
  {
    boolean firmFilterChanged;

    private SearchRunnable()
    {
    }

    @Override
    public final void run()
    {
      AccountListFragment.this.loadAccounts(this.firmFilterChanged);
    }
  }

  /**
   * Implemented by the host activity and passed to each AccountListAdapter built in buildListArgs.
   */
  public static abstract interface AccountSelectionListener
  {
    public abstract void onAccountSelected(TransAccountMobileOutput paramTransAccountMobileOutput);
  }
}
