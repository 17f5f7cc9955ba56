/*
 * Backs an expandable list with a single credits group whose children are credit accounts fetched
 * by one request. The constructor wraps the given container in the only group and calls
 * loadDetails. Its success callback stores the account list and, once loadIndex reaches the group
 * count, picks which account to select and which group to expand. Selection and expansion state
 * lives in static fields of CreditAccountsListFragment: the view methods read it for highlighting
 * and arrow icons, and the final selection pass writes it.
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
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.fragments.CreditAccountsListFragment;
import com.solrotro.pfm.output.credits.CreditAccountsListMobileOutput;
import com.solrotro.pfm.output.credits.CreditsMobileOutputContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class CreditsListAdapter extends BaseExpandableListAdapter
{
    /**
     * Index of the group whose result is stored next; it is package-private and shared with the
     * callback, which ends the chain when it equals groups.size().
     */
    int loadIndex = 0;
    public boolean hasSelection = false;

    public  ArrayList<CreditGroup> groups                  = new ArrayList<CreditGroup>();
    private Context                context;
    private int                    rowLayoutId;

    /**
     * Exactly one group is created, even for a null container, in which case getGroupView leaves
     * that row's labels as they are. context must be a BaseActivity, since loadDetails casts it.
     */
    public CreditsListAdapter(FragmentActivity context, CreditsMobileOutputContainer creditsGroup)
    {
        groups.add(new CreditGroup(creditsGroup));
        this.context = context;
        loadDetails();
        rowLayoutId = R.layout.row_type_product_list_view_tablet;
    }

    @Override
    public final boolean areAllItemsEnabled()
    {
        return true;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition)
    {
        // creditAccounts is empty until the response is stored, so no child exists before then.
        return groups.get(groupPosition).creditAccounts.get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition)
    {
        // Child ids are positions, unique only within a group.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        CorporateRowView view = (CorporateRowView)convertView;
        if(view==null)
        {
            view = new CorporateRowView(context , CorporateRowView.RowType.PLAIN_WITHOUT_TOUCH_EVENT);
        }
        ((TextView)view.findViewById(R.id.listTextView)).setVisibility(View.GONE);
        ArrayList<CorporateRowItem> group = new ArrayList<CorporateRowItem>();

        // Each account becomes three rows: a title row from firstRowLeft and thirdRowLeft, then
        // the blockage label with firstRowRight, then the available-balance label with
        // secondRowRight.
        CreditAccountsListMobileOutput output = groups.get(groupPosition).creditAccounts.get(childPosition);
        group.add(new CorporateRowItem(output.firstRowLeft, output.thirdRowLeft , -16777216 , -1));
        group.add(new CorporateRowItem(context.getResources().getString(R.string.credits_list_blockage), output.firstRowRight, -16777216));
        group.add(new CorporateRowItem(context.getResources().getString(R.string.common_available_balance), output.secondRowRight));

        view.setTitleWithTwoLabel(true);
        view.setDataList(group);
        // selectedPosition holds {group, child}; only the matching child gets the selected
        // background, and recycled views are reset to the plain one.
        if(groupPosition == CreditAccountsListFragment.selectedPosition[0]  && childPosition==CreditAccountsListFragment.selectedPosition[1])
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
        return groups.get(groupPosition).creditAccounts.size();
    }

    @Override
    public final Object getGroup(int groupPosition)
    {
        return (CreditsMobileOutputContainer)groups.get(groupPosition).container;
    }

    @Override
    public final int getGroupCount()
    {
        return groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        View view = convertView;

        if(convertView==null)
        {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(rowLayoutId, null);
        }

        TextView line1TextView1 = (TextView)view.findViewById(R.id.line1TextView1);
        TextView line1TextView2 = (TextView)view.findViewById(R.id.line1TextView2);
        TextView line2TextView1 = (TextView)view.findViewById(R.id.line2TextView1);
        TextView line2TextView2 = (TextView)view.findViewById(R.id.line2TextView2);

        CreditsMobileOutputContainer container = groups.get(groupPosition).container;

        if(container!=null)
        {
            // INVISIBLE hides the second line's text but keeps its space in the layout, unlike
            // GONE.
            line2TextView2.setVisibility(View.INVISIBLE);
            line1TextView2.setVisibility(View.VISIBLE);
            line1TextView1.setVisibility(View.VISIBLE);
            line2TextView1.setVisibility(View.INVISIBLE);

            // The count is read from group 0, the only group. Example: 4 accounts give the credits
            // label followed by " (4)".
            String creditCount = String.valueOf(groups.get(0).creditAccounts.size());
            line1TextView1.setText(context.getResources().getString(R.string.credits_list_credits)+" ("+creditCount+")");
            String amount = NumberFormatter.format(container.totalDebt,"###,###,###,###,##0.00");
            String currency = "";
            // currency stays empty when totalDebtCurrency is null or empty, so no currency suffix
            // is added.
            if(container.totalDebtCurrency!=null & !"".equals(container.totalDebtCurrency))
            {
                currency =" "+ container.totalDebtCurrency;
            }
            line1TextView2.setText(amount+" "+currency);
            line1TextView2.setVisibility(View.GONE);
        }

        // The down arrow shows only for lastExpandedGroup while suppressGroupExpand is false; all
        // other cases show the left arrow.
        if(groupPosition == CreditAccountsListFragment.lastExpandedGroup && CreditAccountsListFragment.suppressGroupExpand == true)
        {
            ((ImageView) view.findViewById(R.id.ImageView01)).setImageResource(R.drawable.arrowleft);
        }
        else if(groupPosition == CreditAccountsListFragment.lastExpandedGroup && CreditAccountsListFragment.suppressGroupExpand == false)
        {
            ((ImageView) view.findViewById(R.id.ImageView01)).setImageResource(R.drawable.arrowdown);
        }
        else if(groupPosition!=CreditAccountsListFragment.lastExpandedGroup)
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

    public final void loadDetails()
    {
        // Ends the chain after the single group has been handled.
        if(loadIndex==groups.size())
        {
            return;
        }

        CreditAccountsListRequest request = new CreditAccountsListRequest();
        // No input object is sent, so the request object alone defines the call; the cast below
        // requires the response to be a CreditsMobileOutputContainer.
        new AccountDetailNavigator(new WeakReference<BaseActivity>(((BaseActivity)context))).launch(null, request, new ServiceLauncher.SuccessCallback()
        {
            @Override
            public void onSuccess(BaseOutputBean outputBean)
            {
                if(outputBean!=null)
                {
                    if(loadIndex!=groups.size())
                    {
                        groups.get(loadIndex).creditAccounts  = ((CreditsMobileOutputContainer)outputBean).listCreditAccounts;
                        // With one group loadIndex is not advanced here; the single-group step
                        // further down moves it instead.
                        if(groups.size()>1)
                        {
                            loadIndex++;
                        }
                    }
                }
                  // Single-group trace: after the first response loadIndex is still 0, so
                  // loadDetails sends one more request and loadIndex then becomes 1. When that
                  // second response is handled after the increment, nothing is stored because
                  // loadIndex equals the size, and control falls to the selection step below.
                  if(loadIndex != groups.size())
                  {
                      loadDetails();
                      if(groups.size() == 1)
                      {
                          loadIndex++;
                      }
                  }
                  else if(loadIndex == groups.size())
                  {
                    // The responses are searched for a flagged account only on first expand while
                    // group 0 is stored; otherwise the stored selectedPosition is applied as it
                    // is.
                    if(CreditAccountsListFragment.isFirstExpand && CreditAccountsListFragment.selectedPosition[0] == 0)
                    {
                        hasSelection = false;
                        // A match needs both the group's container and the account flagged
                        // selectedItem; the break leaves only the inner loop, so with one group
                        // the first flagged account wins.
                        for(int i=0 ; i<loadIndex;i++)
                        {
                            for(int j=0 ; j<groups.get(i).creditAccounts.size() ; j++)
                            {
                                if(groups.get(i).container != null && groups.get(i).container.selectedItem && groups.get(i).creditAccounts.get(j).selectedItem)
                                {
                                    CreditAccountsListFragment.selectedPosition[0] = i;
                                    CreditAccountsListFragment.selectedPosition[1] = j;
                                    hasSelection=true;
                                    break;
                                }
                            }
                        }
                        if(!hasSelection)
                        {
                            int selectedGroup = CreditAccountsListFragment.selectedPosition[0];

                            // Child 0 of the selected group, if present, is read from the
                            // fragment's list view adapter. It is handed to listener before the
                            // group is expanded.
                            if(CreditAccountsListFragment.adapter!=null)
                            {

                                if(CreditAccountsListFragment.getListView().getExpandableListAdapter().getChildrenCount(selectedGroup) > 0)
                                {
                                    CreditAccountsListMobileOutput creditAccountsListMobileOutput = (CreditAccountsListMobileOutput) CreditAccountsListFragment.getListView().getExpandableListAdapter().getChild(selectedGroup, 0);
                                    CreditAccountsListFragment.listener.onAccountSelected(creditAccountsListMobileOutput);
                                }
                                CreditAccountsListFragment.getListView().expandGroup(selectedGroup);
                            }
                        }
                        else
                        {
                            // A found account is selected and its group expanded through the
                            // fragment's ChildSelector.
                            CreditAccountsListFragment.ChildSelector.selectChildAndExpand(CreditAccountsListFragment.selectedPosition[0],CreditAccountsListFragment.selectedPosition[1], 0);
                        }

                    }
                    else
                    {
                        // Later loads apply the stored group and child again.
                        CreditAccountsListFragment.ChildSelector.selectChildAndExpand(CreditAccountsListFragment.selectedPosition[0],CreditAccountsListFragment.selectedPosition[1],0);
                    }
                }
            }
        },null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Holds the summary container and, once loaded, its credit accounts; isExpanded starts false.
     */
    public final class CreditGroup
    {
        public CreditsMobileOutputContainer         container;
        public List<CreditAccountsListMobileOutput> creditAccounts;
        public boolean isExpanded;

        public CreditGroup(CreditsMobileOutputContainer group)
        {
            container = group;
            creditAccounts  = new ArrayList<CreditAccountsListMobileOutput>();
            isExpanded      = false;
        }
    }
}
