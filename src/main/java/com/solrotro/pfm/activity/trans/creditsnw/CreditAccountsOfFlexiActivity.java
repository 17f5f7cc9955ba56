/*
 * Shows the user's credit accounts as a recycler list and opens an account's detail page when a
 * row is tapped. applySavedData turns the saved CreditsMobileOutputContainer into the list
 * arguments, and FlexiRowAdapterArgs supplies the row layout, the row holder and the empty-list
 * model. CreditAccountRowHolder fills three label/value lines per account. On a tap, the selected
 * row is read back from SessionStore. A detail request is then sent with that row's itemValue, and
 * on success the detail route is opened with both the response and the selected row.
 */
package com.solrotro.pfm.activity.trans.creditsnw;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CreditAccountDetailsNwMobilePageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.creditsnw.CreditAccountDetailNwMobileInput;
import com.solrotro.pfm.output.credits.CreditAccountsListMobileOutput;
import com.solrotro.pfm.output.credits.CreditsMobileOutputContainer;

import java.lang.ref.WeakReference;

import app.core.CreditAccountDetailParser;
import app.core.AccountDetailNavigator;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.SessionStore;

public class CreditAccountsOfFlexiActivity
  extends RecyclerViewListActivity
{
  private static String headerButtonTag = "CREDIT_ACCOUNTS_ACTIVITY_HEADER_BUTTON_TAG";
  LinearLayout contentLayout;
  CreditsMobileOutputContainer outputContainer;
  
  @Override
  protected final void onLayoutReady(Bundle paramBundle)
  {
    super.onLayoutReady(paramBundle);
  }
  
  @Override
  public final String getDefaultTitle()
  {
    return getResources().getString(2131102102);
  }
  
  @Override
  public final void applySavedData(BaseOutputBean paramBaseOutputBean1, BaseOutputBean paramBaseOutputBean2)
  {
    // The first saved bean must be a CreditsMobileOutputContainer, or this cast throws
    // ClassCastException; it is also kept in outputContainer.
    outputContainer = ((CreditsMobileOutputContainer)paramBaseOutputBean1);
    // The rows come straight from listCreditAccounts; false and "0" are passed to
    // ListContainerModel as they stand.
    BaseRecyclerViewAdapter.ListContainerModel listModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", outputContainer.listCreditAccounts, null);
    // listArgs is inherited from RecyclerViewListActivity; it pairs the row delegate with the
    // model so the base list can build holders for each account.
    listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new FlexiRowAdapterArgs(), listModel);
  }
  
  @Override
  public final void onItemClick(View paramView, int paramInt1, int paramInt2, int paramInt3)
  {
    super.onItemClick(paramView, paramInt1, paramInt2, paramInt3);
    // The tapped row is taken from SessionStore under CardSelectionKeys.SELECTED_ITEM, not from
    // the position arguments, and is read only after the superclass has handled the click.
    Object selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
    // A null or non-account selection fails instanceof, so the tap then does nothing.
    if ((selectedItem instanceof CreditAccountsListMobileOutput)) {
      // Declared final so the success callback below can capture it and place it in the page
      // output.
      final CreditAccountsListMobileOutput selectedAccount = (CreditAccountsListMobileOutput)selectedItem;
      CreditAccountDetailNwMobileInput localObject = new CreditAccountDetailNwMobileInput();
      localObject.accountItemValue = selectedAccount.itemValue;
      // The navigator holds this activity only through a WeakReference; the response is parsed by
      // CreditAccountDetailParser and errors use the default handling.
      new AccountDetailNavigator(new WeakReference<>(this)).launch(localObject, new CreditAccountDetailParser(), new ServiceLauncher.SuccessCallback()
      {
        @Override
        public final void onSuccess(BaseOutputBean paramAnonymousBaseOutputBean)
        {
          CreditAccountDetailsNwMobilePageOutput pageOutput = new CreditAccountDetailsNwMobilePageOutput();
          // The detail page gets the list row that was tapped (accountItemOld) along with the
          // fresh service response.
          pageOutput.accountItemOld = selectedAccount;
          new CreditAccountDetailNwMobileInput().accountItemValue = selectedAccount.itemValue;
          CreditAccountsOfFlexiActivity activity = CreditAccountsOfFlexiActivity.this;
          // The same route string is both the target and the key used to look up the request code.
          new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//acandpr/creditsnw/accountdetail", paramAnonymousBaseOutputBean, pageOutput, NavigationTarget.findRequestCode("cs//acandpr/creditsnw/accountdetail"));
        }
      }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
  }
  
  @Override
  public final View createContentView()
  {
    // A new LinearLayout is built on each call and kept in contentLayout; the list layout is
    // inflated into it before initViews runs.
    contentLayout = new LinearLayout(this);
    View.inflate(this, R.layout.activity_content_credit_accounts_list, contentLayout);
    initViews(contentLayout);
    ((IdentityHeaderView)contentLayout.findViewById(R.id.identityHeader)).setVisibility(View.GONE);
    return contentLayout;
  }
  
  /**
   * Caches the six TextViews of one row when the holder is created, so bindData only has to set
   * their text.
   */
  private static final class CreditAccountRowHolder
    extends BaseRecyclerViewAdapter.ViewHolder
  {
    TextView line1Left;
    TextView line1Right;
    TextView line2Left;
    TextView line2Right;
    TextView line3Left;
    TextView line3Right;
    
    public CreditAccountRowHolder(View paramView, BaseRecyclerViewAdapter.AdapterDelegate paramAdapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener paramOnItemClickListener)
    {
      super(paramView, paramAdapterDelegate, paramOnItemClickListener);
      line1Left = (TextView)paramView.findViewById(R.id.line1TextView1);
      line1Right = (TextView)paramView.findViewById(R.id.line1TextView2);
      line2Left = (TextView)paramView.findViewById(R.id.line2TextView1);
      line2Right = (TextView)paramView.findViewById(R.id.line2TextView2);
      line3Left = (TextView)paramView.findViewById(R.id.line3TextView1);
      line3Right = (TextView)paramView.findViewById(R.id.line3TextView2);
    }
    
    @Override
    public final void bindData(Context paramContext, Object paramObject, int paramInt, boolean paramBoolean, BaseRecyclerViewAdapter.ViewHolder paramViewHolder)
    {
      super.bindData(paramContext, paramObject, paramInt, paramBoolean, paramViewHolder);
      // Every list item must be a CreditAccountsListMobileOutput; this cast is what enforces that.
      CreditAccountsListMobileOutput account = (CreditAccountsListMobileOutput)paramObject;
      line1Left.setText(account.firstRowLeft);
      // Prefer the account's nickname, fall back to the branch name
      String accountName = account.rumuz != null && !account.rumuz.trim().equalsIgnoreCase("") ? account.rumuz : account.branchname;
      // For example, a rumuz of "  " trims to empty, so branchname is shown instead; a null rumuz
      // also falls back to branchname.
      line1Right.setText(accountName);
      // Lines two and three pair a fixed resource label with an amount that the service has
      // already formatted for display.
      line2Left.setText(paramContext.getResources().getString(2131101001));
      line2Right.setText(account.dailyDebtShownValue);
      line3Left.setText(paramContext.getResources().getString(2131100992));
      line3Right.setText(account.totalDebtShownValue);
    }
  }
  
  /**
   * Adapter delegate for the list: it creates the row holders, gives the single row layout and
   * defines the empty state.
   */
  private static final class FlexiRowAdapterArgs
    extends BaseRecyclerViewAdapter.AdapterDelegate
  {
    private FlexiRowAdapterArgs() {}
    
    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View paramView, BaseRecyclerViewAdapter.AdapterDelegate paramAdapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener paramOnItemClickListener)
    {
      return new CreditAccountsOfFlexiActivity.CreditAccountRowHolder(paramView, paramAdapterDelegate, paramOnItemClickListener);
    }
    
    @Override
    public final int getItemLayoutId(int paramInt)
    {
      return R.layout.row_type_product_list_view_flexi;
    }
    
    /**
     * Reads the corporate flag from SessionManager's current user info, so that info must be set
     * before an empty list is rendered.
     */
    @Override
    public final EmptyStateModel getCustomLayoutSpec()
    {
      if (!SessionManager.getInstance().currentUserInfo.corporate) {
        return new EmptyStateModel(2131103057, 2130838232, false);
      }
      return new EmptyStateModel(2131103057, 2130838232, false);
    }
  }
}
