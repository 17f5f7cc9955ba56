/*
 * Backs an expandable account-balance list: each group is a product summary from the summary
 * container, and its children are detail rows fetched per group. The constructor flattens the
 * current, investment and credit groups into one list, then starts loadDetails. loadDetails
 * requests one group's details at a time and sends the next request from the previous success
 * callback, with loadIndex as the shared cursor. Once every group has been handled, the callback
 * chooses which group to expand and which child to select, reading and writing static state on
 * AccountBalanceListFragment. The view methods read that same static state to draw the selected
 * row and each group's arrow.
 */
package app.core;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.fragments.AccountBalanceListFragment;
import com.solrotro.pfm.input.accountbalances.AccountBalancesDetailMobileInput;
import com.solrotro.pfm.output.accountbalances.AccountBalancesDetailMobileOutput;
import com.solrotro.pfm.output.accountbalances.AccountBalancesDetailMobileOutputContainer;
import com.solrotro.pfm.output.accountbalances.AccountBalancesMobileOutput;
import com.solrotro.pfm.output.accountbalances.AccountBalancesMobileOutputContainer;
import com.solrotro.pfm.output.accountbalances.AssetsAndDebtsDetailLabelValueListContainer;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class AccountBalancesListAdapter extends BaseExpandableListAdapter
{
    /**
     * Index of the group whose details are requested next; it advances only in the success
     * callback and equals groups.size() once all groups are handled, which stops loadDetails.
     */
    private int        loadIndex        = 0;
    /**
     * Set by the final selection pass: true when a group and child that are both flagged
     * selectedItem in the responses were found.
     */
    public boolean     hasSelection     = false;

    /**
     * Groups in display order: current accounts first, then investment, then credit; group
     * positions in the view are indexes into this list.
     */
    public ArrayList<AccountGroup> groups           = new ArrayList<AccountGroup>();
    private Context       context;
    private int        rowLayoutId;
    /**
     * When set, every detail request is marked as coming from a notification and carries
     * notificationInstanceId.
     */
    private boolean    fromNotification;
    private String     notificationInstanceId;

    /**
     * context must be a BaseActivity, since loadDetails and its callback cast it, and the cast
     * throws at the first request otherwise. Groups are added before loadDetails runs because
     * loadDetails returns at once on an empty list, so an empty or null container sends no request
     * and expands no group.
     */
    public AccountBalancesListAdapter(FragmentActivity context, AccountBalancesMobileOutputContainer accountGroups, String notificationInstanceId)
    {
        if(notificationInstanceId!=null)
        {
            fromNotification = true;
            this.notificationInstanceId = notificationInstanceId;
        }
        addGroups(accountGroups);
        this.context = context;
        loadDetails();
        rowLayoutId = R.layout.row_type_product_list_view_tablet;
    }

    /**
     * A null container, null group lists and null entries are skipped, so groups may end up empty.
     * Example: 2 current, 0 investment and 1 credit group give positions 0 and 1 for current and 2
     * for credit.
     */
    private void addGroups(AccountBalancesMobileOutputContainer accountGroups)
    {
        if(accountGroups!=null)
        {
            if(accountGroups.currentAccountsGroup!=null)
            {
                for(int i = 0; i < accountGroups.currentAccountsGroup.size(); i++)
                {
                    if(accountGroups.currentAccountsGroup.get(i)!=null)
                    {
                        groups.add(new AccountGroup(accountGroups.currentAccountsGroup.get(i)));
                    }
                }
            }
            if(accountGroups.investmentAccountsGroup!=null)
            {
                for(int i = 0; i < accountGroups.investmentAccountsGroup.size(); i++)
                {
                    if(accountGroups.investmentAccountsGroup.get(i)!=null)
                    {
                        groups.add(new AccountGroup(accountGroups.investmentAccountsGroup.get(i)));
                    }
                }
            }
            if(accountGroups.creditAccountsGroup!=null)
            {
                for(int i = 0; i < accountGroups.creditAccountsGroup.size(); i++)
                {
                    if(accountGroups.creditAccountsGroup.get(i)!=null)
                    {
                        groups.add(new AccountGroup(accountGroups.creditAccountsGroup.get(i)));
                    }
                }
            }
        }
    }

    @Override
    public final boolean areAllItemsEnabled()
    {
        return true;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition)
    {
        // items is empty until this group's detail response is stored.
        return groups.get(groupPosition).items.get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition)
    {
        return 0;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        // The cast relies on recycled child views being CorporateRowView instances, which is the
        // only child type this method returns.
        CorporateRowView view = (CorporateRowView)convertView;
        if(view==null)
        {
            view = new CorporateRowView(context, CorporateRowView.RowType.PLAIN_WITHOUT_TOUCH_EVENT);
        }
        ((TextView)view.findViewById(R.id.listTextView)).setVisibility(View.GONE);
        ArrayList<CorporateRowItem> group = new ArrayList<CorporateRowItem>();

        // Each child is one label/value container; its entries become the rows of a single
        // CorporateRowView.
        List<ComboOutputData> list = groups.get(groupPosition).labelValueList.get(childPosition).assetsAndDebtslist;
        for(int i = 0 ; i<list.size() ; i++)
        {
            // The first entry uses the four-argument CorporateRowItem form, which sets it apart
            // from the rest; later entries pass the third argument only when valueFontIsNormal is
            // true.
            if(i==0)
            {
                group.add(new CorporateRowItem(list.get(i).displayName, list.get(i).displayValue , -14606047 , -1));
            }
            else
            {
                if(list.get(i).valueFontIsNormal==true)
                {
                    group.add(new CorporateRowItem(list.get(i).displayName, list.get(i).displayValue , -14606047));
                }
                else
                {
                    group.add(new CorporateRowItem(list.get(i).displayName, list.get(i).displayValue));
                }
            }
        }

        view.setTitleWithTwoLabel(true);
        view.setDataList(group);
        // Highlights the child stored in the fragment's static selectedIndices as {group, child};
        // every other child gets the plain background, which also resets recycled views.
        if(groupPosition == AccountBalanceListFragment.selectedIndices[0] && childPosition==AccountBalanceListFragment.selectedIndices[1])
        {
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.list_selected_without_border));
        }
        else
        {
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.list_cell_background_without_touch2));
        }
        return view;
    }

    @Override
    public final int getChildrenCount(int groupPosition)
    {
        // The count comes from labelValueList, so a group shows no children until its detail
        // response is stored.
        return groups.get(groupPosition).labelValueList.size();
    }

    @Override
    public final Object getGroup(int groupPosition)
    {
        return (AccountBalancesMobileOutput)groups.get(groupPosition).output;
    }

    @Override
    public final int getGroupCount()
    {
        return groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition)
    {
        // Group ids are simply positions in groups.
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        View view = convertView;

        // Only a missing view is inflated; a recycled one keeps its old texts and arrow, so the
        // steps below overwrite them.
        if(convertView==null)
        {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(rowLayoutId, null);
        }

        TextView line1TextView1 = (TextView)view.findViewById(R.id.line1TextView1);
        TextView line1TextView2 = (TextView)view.findViewById(R.id.line1TextView2);
        TextView line2TextView1 = (TextView)view.findViewById(R.id.line2TextView1);
        TextView line2TextView2 = (TextView)view.findViewById(R.id.line2TextView2);

        AccountBalancesMobileOutput container = groups.get(groupPosition).output;

        // A null summary leaves the labels as the recycled view had them.
        if(container!=null)
        {
            line2TextView2.setVisibility(View.VISIBLE);
            line1TextView2.setVisibility(View.VISIBLE);
            line1TextView1.setVisibility(View.VISIBLE);
            line2TextView1.setVisibility(View.VISIBLE);

            // Example: productName "Savings" with productCount 3 reads "Savings (3)"; both amounts
            // use the same two-decimal pattern followed by their currency.
            line1TextView1.setText(container.productName+" ("+container.productCount+")");
            line1TextView2.setText(NumberFormatter.format(container.balance,"###,###,###,###,##0.00")+ " "+ container.balanceCurrency);
            line2TextView1.setText(context.getResources().getString(2131102906));
            line2TextView2.setText(NumberFormatter.format(container.availableBalance,"###,###,###,###,##0.00")+" "+ container.availableBalanceCurrency);
        }

        // Only lastExpandedGroup can show the down arrow, and only while groupCollapsed is false;
        // every other case shows the left arrow.
        if(groupPosition == AccountBalanceListFragment.lastExpandedGroup && AccountBalanceListFragment.groupCollapsed == true)
        {
            ((ImageView) view.findViewById(R.id.ImageView01)).setImageResource(R.drawable.arrowleft);
        }
        else if(groupPosition == AccountBalanceListFragment.lastExpandedGroup && AccountBalanceListFragment.groupCollapsed == false)
        {
            ((ImageView) view.findViewById(R.id.ImageView01)).setImageResource(R.drawable.arrowdown);
        }

        else if(groupPosition!=AccountBalanceListFragment.lastExpandedGroup)
        {
            ((ImageView) view.findViewById(R.id.ImageView01)).setImageResource(R.drawable.arrowleft);
        }
        return view;
    }
    @Override
    public final boolean hasStableIds()
    {
        return true;
    }
    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

    /**
     * Loads the details of the groups one after another, then expands the selected group.
     */
    private void loadDetails()
    {
        // Ends the chain once every group has been handled, and also returns at once for an empty
        // list on the first call.
        if(loadIndex==groups.size())
        {
            return;
        }
        AccountBalancesDetailMobileInput input = new AccountBalancesDetailMobileInput();
        // The request is built from the group at loadIndex, and the callback stores the response
        // into the group at loadIndex, so the index must not move between the two.
        input.productName       = groups.get(loadIndex).output.productCode;
        input.productValue      = groups.get(loadIndex).output.productName;
        input.accountBalancesInd = true;
        if(fromNotification)
        {
            input.setFromNtfctn(true);
            input.setNtfInstanceId(notificationInstanceId);
        }

        AccountBalancesDetailBinding accountBalancesDetailBinding = new AccountBalancesDetailBinding();
        // Each call sends one request, and the next group's request is sent only from this success
        // callback, so groups are fetched one after another in list order.
        new AccountDetailNavigator(new WeakReference<BaseActivity>(((BaseActivity)context))).launch(input, accountBalancesDetailBinding, new ServiceLauncher.SuccessCallback()
        {
            @Override
            public void onSuccess(BaseOutputBean outputBean)
            {
                // A stopped activity ends the chain here: loadIndex is not advanced and no further
                // request or group expansion follows.
                if (ActivityStatus.STOPPED == ((BaseActivity)context).activityStatus)
                {
                    return;
                }

                // A null response stores nothing for the group, and the index still moves on to the
                // next group.
                if(outputBean!=null)
                {
                    // The guard keeps a response from indexing past the last group.
                    if(loadIndex!=groups.size())
                    {
                        groups.get(loadIndex).items               = ((AccountBalancesDetailMobileOutputContainer)outputBean).items;
                        groups.get(loadIndex).labelValueList      = ((AccountBalancesDetailMobileOutputContainer)outputBean).labelValueList;
                    }
                }
                if(loadIndex != groups.size())
                {
                    loadIndex++;
                }
                if(loadIndex != groups.size())
                {
                    loadDetails();
                    // With a single group loadIndex has already reached the size, so this step is
                    // not taken.
                    if(groups.size() == 1)
                    {
                        loadIndex++;
                    }
                }
                else if(loadIndex == groups.size())
                {
                    // The responses are searched for a flagged item only on first load while group
                    // 0 is stored; otherwise the stored selectedIndices are reused.
                    if(AccountBalanceListFragment.firstLoad && AccountBalanceListFragment.selectedIndices[0]==0)
                    {
                        hasSelection = false;
                        // The break leaves only the inner loop, so a later group with a match
                        // overwrites an earlier one. Example: with group 1 child 2 and group 3
                        // child 0 flagged, selectedIndices ends as {3, 0}. A group counts only if
                        // its summary's selectedItem is also true.
                        for(int i=0 ; i<loadIndex ;i++)
                        {
                            for(int j=0 ; j<groups.get(i).items.size() ; j++)
                            {
                                if(groups.get(i).output.selectedItem && groups.get(i).items.get(j).selectedItem)
                                {
                                    AccountBalanceListFragment.selectedIndices[0] = i;
                                    AccountBalanceListFragment.selectedIndices[1] = j;
                                    hasSelection=true;
                                    break;
                                }
                            }
                        }
                        // With a match, the group is expanded and the child selected; without one,
                        // only group 0, which is still the stored group here, is expanded.
                        if(hasSelection)
                        {
                            AccountBalanceListFragment.GroupExpandHelper.expandGroupAndSelect(AccountBalanceListFragment.selectedIndices[0],AccountBalanceListFragment.selectedIndices[1],AccountBalanceListFragment.ExpandOptions.EXPAND_GROUP_AND_SLCT_CHILD);
                        }
                        else
                        {
                            AccountBalanceListFragment.GroupExpandHelper.expandGroupAndSelect(AccountBalanceListFragment.selectedIndices[0],AccountBalanceListFragment.selectedIndices[0],AccountBalanceListFragment.ExpandOptions.EXPAND_ONLY_GROUP);
                        }
                    }
                    else if(groups.size()>AccountBalanceListFragment.selectedIndices[0])
                    {
                        AccountBalanceListFragment.GroupExpandHelper.expandGroupAndSelect(AccountBalanceListFragment.selectedIndices[0],AccountBalanceListFragment.selectedIndices[1],AccountBalanceListFragment.ExpandOptions.EXPAND_ONLY_GROUP);
                    }
                    else
                    {
                        AccountBalanceListFragment.selectedIndices = new int[]{0, 0};
                        AccountBalanceListFragment.firstLoad = true;
                        AccountBalanceListFragment.GroupExpandHelper.expandGroupAndSelect(AccountBalanceListFragment.selectedIndices[0],AccountBalanceListFragment.selectedIndices[0],AccountBalanceListFragment.ExpandOptions.EXPAND_ONLY_GROUP);
                    }
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
    /**
     * Per-group state: output is the summary row, while items and labelValueList start empty and
     * are replaced by this group's detail response.
     */
    public final class AccountGroup
    {
        public AccountBalancesMobileOutput output;
        public List<AccountBalancesDetailMobileOutput> items;
        public List<AssetsAndDebtsDetailLabelValueListContainer> labelValueList;
        public boolean     isExpanded;

        public AccountGroup(AccountBalancesMobileOutput group)
        {
            output = group;
            items               = new ArrayList<AccountBalancesDetailMobileOutput>();
            labelValueList      = new ArrayList<AssetsAndDebtsDetailLabelValueListContainer>();
            isExpanded          = false;
        }
    }
}
