/*
 * Backs an expandable list of credit accounts, where each group wraps one container and the
 * account outputs loaded for it. Each child row is built from the output's cell values, or from
 * its fixed row fields when there are none. The constructor starts with a single group and calls
 * loadNextGroup. That method sends a service request and fills groups in order, counting progress
 * in loadedGroupCount. When loading ends, it restores a selection through static state on
 * CreditAccountsListNwFragment. The child and group views read that same static state
 * (selectedPosition, lastExpandedGroup, collapseHandled) to pick backgrounds and the group icon,
 * so the fragment must set it before the list draws.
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
import com.solrotro.pfm.fragments.creditsnw.CreditAccountsListNwFragment;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditsNwMobileOutputContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class CreditAccountsListAdapter extends BaseExpandableListAdapter {
    /**
     * Counts the groups whose outputs have been filled. loadNextGroup does nothing once this
     * equals groups.size().
     */
    int loadedGroupCount = 0;
    /**
     * Set during selection restore, and true only when some row is flagged as selected in the
     * loaded data.
     */
    public boolean hasSelection = false;
    public ArrayList<CreditGroup> groups;
    private Context context;
    private int rowLayoutId;

    /**
     * Holds one group's header container and its child outputs. outputs stays an empty list until
     * a service reply replaces it.
     */
    public final class CreditGroup {
        public boolean expanded;
        public List<CreditAccountsListNewMobileOutput> outputs;
        public CreditsNwMobileOutputContainer container;

        public CreditGroup(CreditsNwMobileOutputContainer paramCreditsNwMobileOutputContainer) {
            container = paramCreditsNwMobileOutputContainer;
            outputs = new ArrayList<>();
            expanded = false;
        }
    }

    /**
     * The context must be a BaseActivity, because loadNextGroup casts it to one.
     */
    public CreditAccountsListAdapter(FragmentActivity paramContext,
            CreditsNwMobileOutputContainer containers) {
        int i = R.layout.row_type_product_list_view_tablet;
        groups = new ArrayList();
        groups.add(new CreditGroup(containers));
        context = paramContext;
        // The load starts straight away from the constructor, so the adapter reports one group
        // with no children until a reply fills it.
        loadNextGroup();
        rowLayoutId = i;
    }

    @Override
    public final Object getChild(int group, int child) {
        return ((CreditGroup) this.groups.get(group)).outputs.get(child);
    }

    @Override
    public final long getChildId(final int groupPosition, final int childPosition) {
        // The child position is used as the id. Together with hasStableIds returning true, ids
        // stay stable only while each group's list order does not change.
        return childPosition;
    }

    @Override
    public final View getChildView(final int groupPosition, final int childPosition,
            final boolean isLastChild, View convertView, final ViewGroup paramViewGroup) {
        int i = -16777216;
        ArrayList localArrayList;
        // A recycled view is reused as is. The casts below assume every convertView passed in is a
        // CorporateRowView created here.
        if (convertView == null) {
            convertView = new CorporateRowView(context,
                    CorporateRowView.RowType.PLAIN_WITHOUT_TOUCH_EVENT);
        }
        ((TextView) convertView.findViewById(R.id.listTextView)).setVisibility(View.GONE);
        localArrayList = new ArrayList();
        CreditAccountsListNewMobileOutput  localCreditAccountsListNewMobileOutput = groups.get(
                groupPosition).outputs.get(childPosition);
        // With cellValuesList, one row item is made per cell. Only the first is built with the
        // extra arguments i and -1, the rest with the two-argument form. Without it, the fixed
        // fields give three items, or four when fourthRowLeft is non-null.
        if (localCreditAccountsListNewMobileOutput.cellValuesList != null) {
            for (int j = 0; j < localCreditAccountsListNewMobileOutput.cellValuesList.size(); j++) {
                if (j == 0) {
                    localArrayList.add(new CorporateRowItem(
                            localCreditAccountsListNewMobileOutput.cellValuesList.get(j).displayName,
                            (localCreditAccountsListNewMobileOutput.cellValuesList.get(
                                    j)).displayValue, i, -1));
                } else {
                    localArrayList.add(new CorporateRowItem(
                            localCreditAccountsListNewMobileOutput.cellValuesList.get(j).displayName,
                            (localCreditAccountsListNewMobileOutput.cellValuesList.get(
                                    j)).displayValue));
                }
            }
        } else {
            localArrayList.add(new CorporateRowItem(localCreditAccountsListNewMobileOutput.firstRowLeft,
                    localCreditAccountsListNewMobileOutput.firstRowRight, i, -1));
            localArrayList.add(new CorporateRowItem(localCreditAccountsListNewMobileOutput.secondRowLeft,
                    localCreditAccountsListNewMobileOutput.secondRowRight));
            localArrayList.add(new CorporateRowItem(localCreditAccountsListNewMobileOutput.thirdRowLeft,
                    localCreditAccountsListNewMobileOutput.thirdRowRight));
            if (localCreditAccountsListNewMobileOutput.fourthRowLeft != null) {
                localArrayList.add(new CorporateRowItem(localCreditAccountsListNewMobileOutput.fourthRowLeft,
                        localCreditAccountsListNewMobileOutput.fourthRowRight));
            }
        }
        ((CorporateRowView) convertView).setTitleWithTwoLabel(true);
        ((CorporateRowView) convertView).setDataList(localArrayList);
        // Both indices must match the fragment's stored position. For example, selectedPosition
        // {1, 2} highlights only child 2 of group 1, and every other row gets the home background.
        if (groupPosition == CreditAccountsListNwFragment.selectedPosition[0] && childPosition
                == CreditAccountsListNwFragment.selectedPosition[1]) {
            convertView.setBackgroundDrawable(
                    context.getResources().getDrawable(R.drawable.rpt_products_bgchild_selected));
        } else {
            convertView
                    .setBackgroundDrawable(context.getResources().getDrawable(R.drawable.home_bg));
        }
        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).outputs.size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition).container;
    }

    @Override
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public final long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(final int groupPosition, final boolean isExpanded,
            View convertView, final ViewGroup parent) {
        // 4 is the value of View.INVISIBLE, so both second-line text views are hidden but still
        // take up space.
        int i = 4;
        if (convertView == null) {
            convertView =
                    ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                            rowLayoutId, null);
        }
        TextView localTextView1 = (TextView) convertView.findViewById(R.id.line1TextView1);
        TextView localTextView2 = (TextView) convertView.findViewById(R.id.line1TextView2);
        TextView localTextView3 = (TextView) convertView.findViewById(R.id.line2TextView1);
        TextView localTextView4 = (TextView) convertView.findViewById(R.id.line2TextView2);
        CreditsNwMobileOutputContainer localCreditsNwMobileOutputContainer = groups.get(
                groupPosition).container;
        // With a null container the texts keep whatever the inflated or recycled view already
        // showed.
        if (localCreditsNwMobileOutputContainer != null) {
            localTextView4.setVisibility(i);
            localTextView2.setVisibility(View.VISIBLE);
            localTextView1.setVisibility(View.VISIBLE);
            localTextView3.setVisibility(i);
            // The count in the title comes from group 0's outputs for any group position. For
            // example, three loaded accounts give the label followed by " (3)".
            String str1 = String.valueOf(groups.get(0).outputs.size());
            localTextView1.setText(context.getResources().getString(R.string.product_credit_account)
                    + " (" + str1 + ")");
            if (localCreditsNwMobileOutputContainer.totalDebt != null) {
                String str2 = NumberFormatter.format(localCreditsNwMobileOutputContainer.totalDebt,
                        "###,###,###,###,##0.00");
                String str4 = localCreditsNwMobileOutputContainer.totalDebtCurrency;
                // The amount is followed by one space, then a space and the currency when one is
                // present. For example, "1,250.00" with "TL" shows as "1,250.00  TL", and with no
                // currency as "1,250.00 " with a trailing space.
                localTextView2.setText(str2 + " "
                        + (str4 != null && !"".equals(str4) ? " " + str4 : ""));
            } else {
                localTextView2.setVisibility(View.INVISIBLE);
            }
        }
        // The top icon is used only when this group is the last expanded one and its collapse has
        // not been handled. Every other case sets the icon given by the numeric resource id.
        if (groupPosition == CreditAccountsListNwFragment.lastExpandedGroup
                && CreditAccountsListNwFragment.collapseHandled) {
            ((ImageView) convertView.findViewById(R.id.ImageView01)).setImageResource(
                    2130837581);
        } else if (groupPosition == CreditAccountsListNwFragment.lastExpandedGroup
                && !CreditAccountsListNwFragment.collapseHandled) {
            ((ImageView) convertView.findViewById(R.id.ImageView01)).setImageResource(
                    R.drawable.nw_tablet_creditcard_top);
        } else if (groupPosition != CreditAccountsListNwFragment.lastExpandedGroup) {
            ((ImageView) convertView.findViewById(R.id.ImageView01)).setImageResource(
                    2130837581);
        }
        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int paramInt1, int paramInt2) {
        return true;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return true;
    }

    // Loads the credit list of each group in turn; once every group is loaded, restores the selected row.
    public final void loadNextGroup() {
        // Stops once every group has been filled, so no further request is sent.
        if (loadedGroupCount == groups.size()) {
            return;
        }
        BaseActivity activity = (BaseActivity) context;
        // The reply handling below runs in the success callback, and the error path uses the
        // launcher's default behaviour.
        new AccountDetailNavigator(new WeakReference<>(activity)).launch(null, new PageRequest(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean paramAnonymousBaseOutputBean) {
                        // The reply replaces the outputs of the group at loadedGroupCount, and the
                        // cast expects a CreditsNwMobileOutputContainer. A null reply, or one
                        // arriving after all groups are filled, stores nothing.
                        if ((paramAnonymousBaseOutputBean != null)
                                && (loadedGroupCount != groups.size())) {
                            ((CreditAccountsListAdapter.CreditGroup) groups.get(
                                    loadedGroupCount)).outputs =
                                    ((CreditsNwMobileOutputContainer) paramAnonymousBaseOutputBean).creditList;
                            // The count advances here only when there are several groups. With one
                            // group it is advanced at the return below, after loadNextGroup has
                            // already passed its guard and sent a second request. Selection
                            // restore then runs when a later reply finds the count equal to the
                            // group count.
                            if (groups.size() > 1) {
                                loadedGroupCount += 1;
                            }
                        }
                        if (loadedGroupCount != groups.size()) {
                            CreditAccountsListAdapter.this.loadNextGroup();
                            if (groups.size() == 1) {
                                loadedGroupCount += 1;
                                return;
                            }
                        } else if (loadedGroupCount == groups.size()) {
                            // The search for a flagged row happens only on the first load with
                            // stored group 0. Otherwise the stored position is selected directly.
                            if ((CreditAccountsListNwFragment.firstLoad) && (
                                    CreditAccountsListNwFragment.selectedPosition[0] == 0)) {
                                hasSelection = false;
                                // A row counts as flagged only when both its group container and
                                // its own output have selectedItem set. The break leaves only the
                                // inner loop, so when several groups have a flagged row, the last
                                // such group's first flagged row is kept.
                                for (int group = 0; group < loadedGroupCount;
                                        group++) {
                                    for (int child = 0; child < ((CreditAccountsListAdapter.CreditGroup) groups.get(
                                            group)).outputs.size(); child++) {
                                        if (((CreditAccountsListAdapter.CreditGroup) groups.get(
                                                group)).container.selectedItem
                                                && groups.get(
                                                group).outputs.get(child).selectedItem) {
                                            CreditAccountsListNwFragment.selectedPosition[0] = group;
                                            CreditAccountsListNwFragment.selectedPosition[1] = child;
                                            hasSelection = true;
                                            break;
                                        }
                                    }
                                }
                                // No row is flagged, so the first child of the stored group is
                                // reported and that group is expanded. Nothing happens if the list
                                // view is not set or the stored group has no children.
                                if (!hasSelection) {
                                    // The stored group and its first child are read through the
                                    // list view's adapter, not through this instance.
                                    int group = CreditAccountsListNwFragment.selectedPosition[0];
                                    if (CreditAccountsListNwFragment.getListView() != null
                                            && CreditAccountsListNwFragment.getListView()
                                            .getExpandableListAdapter().getChildrenCount(group) > 0) {
                                        CreditAccountsListNewMobileOutput child =
                                                (CreditAccountsListNewMobileOutput) CreditAccountsListNwFragment
                                                        .getListView().getExpandableListAdapter()
                                                        .getChild(group, 0);
                                        CreditAccountsListNwFragment.listener20.onCreditAccountSelected(child);
                                        CreditAccountsListNwFragment.getListView().expandGroup(group);
                                    }
                                    return;
                                }
                                // Selects the flagged row found by the scan, since hasSelection is
                                // true here.
                                CreditAccountsListNwFragment.ChildSelector.selectChild(
                                        CreditAccountsListNwFragment.selectedPosition[0],
                                        CreditAccountsListNwFragment.selectedPosition[1], 0);
                                return;
                            }
                            CreditAccountsListNwFragment.ChildSelector.selectChild(
                                    CreditAccountsListNwFragment.selectedPosition[0],
                                    CreditAccountsListNwFragment.selectedPosition[1], 0);
                        }
                    }
                },
                null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
