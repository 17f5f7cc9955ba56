/*
 * Supplies row holders, layouts and empty-state specs for a list that mixes credit accounts, flexi
 * loans, and overdraft or credit applications. getViewTypeFor packs the row kind and its cell
 * count into one view type: a base offset per kind plus the size of cellValuesList. The holder
 * decodes that number to show exactly that many cell groups of the shared row layout. bindData
 * then fills those groups from the same item's cells in order. A holder therefore only fits items
 * whose cell count matches its view type. Proposal applications put their last cell on a separate
 * image line instead of a cell group.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;
import com.solrotro.pfm.output.creditsnw.FlexiLoanListMobileOutput;
import com.solrotro.pfm.output.kmh.OverdraftAndCreditApplicationMobileOutput;

import java.util.ArrayList;
import java.util.List;

public final class CreditListViewFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
    /**
     * Offsets for the three row kinds. The holder tells them apart with n > typeTop and n >
     * typeMiddle. For a type to decode to its own kind, base rows must have at most 11 cells,
     * middle rows 1 to 11, and top rows at least 1.
     */
    public static int     typeBase   = 0;
    public static int     typeMiddle = 11;
    public static int     typeTop    = 22;
    /**
     * Selects the empty-state spec. The default -1, and any value other than typeBase or
     * typeMiddle, selects the third spec.
     */
    public         int rowType    = -1;

    public CreditListViewFactory() {
        this.rowType = -1;
    }

    public CreditListViewFactory(final int rowType) {
        this.rowType = rowType;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(final View view, final BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, final int n, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
        // Every kind gets the same holder class, and the holder reads n itself to decide which
        // cell groups to show.
        if (n > CreditListViewFactory.typeTop) {
            return new CreditAccountListNewViewHolder(view, adapterDelegate, onItemClickListener, n);
        } else if (n > CreditListViewFactory.typeMiddle) {
            return new CreditAccountListNewViewHolder(view, adapterDelegate, onItemClickListener, n);
        } else {
            return new CreditAccountListNewViewHolder(view, adapterDelegate, onItemClickListener, n);
        }
    }

    @Override
    public final int getItemLayoutId(final int n) {
        // All view types share one row layout and differ only in which of its children the holder
        // makes visible.
        if (n == CreditListViewFactory.typeBase) {
            return R.layout.row_type_credit_account_nw_list_view;
        }
        if (n > CreditListViewFactory.typeMiddle) {
            return R.layout.row_type_credit_account_nw_list_view;
        }
        return R.layout.row_type_credit_account_nw_list_view;
    }

    @Override
    public final int getViewTypeFor(final int n, final Object o) {
        // The view type is a base offset for the row kind plus the number of cells to show
        if (o instanceof CreditAccountsListNewMobileOutput) {
            return CreditListViewFactory.typeBase + ((CreditAccountsListNewMobileOutput)o).cellValuesList.size();
        }
        // Flexi loans share the base offset with credit accounts. For example, a flexi loan and an
        // account with 4 cells each both get type 4 and the same kind of holder.
        if (o instanceof FlexiLoanListMobileOutput) {
            return CreditListViewFactory.typeBase + ((FlexiLoanListMobileOutput)o).cellValuesList.size();
        }
        // A proposal with 3 cells becomes 25, and any other application with 3 cells becomes 14.
        if (o instanceof OverdraftAndCreditApplicationMobileOutput) {
            if (((OverdraftAndCreditApplicationMobileOutput)o).proposal) {
                return CreditListViewFactory.typeTop + ((OverdraftAndCreditApplicationMobileOutput)o).cellValuesList.size();
            }
            return CreditListViewFactory.typeMiddle + ((OverdraftAndCreditApplicationMobileOutput)o).cellValuesList.size();
        }
        return super.getViewTypeFor(n, o);
    }

    @Override
    public final EmptyStateModel getCustomLayoutSpec() {
        // Both spec methods make the same choice by rowType. Each returns a new EmptyStateModel
        // built from a text resource, an image resource and false.
        if (this.rowType == CreditListViewFactory.typeBase) {
            return new EmptyStateModel(2131103026, 2130838243, false);
        }
        if (this.rowType == CreditListViewFactory.typeMiddle) {
            return new EmptyStateModel(2131103029, 2130838243, false);
        }
        return new EmptyStateModel(2131103027, 2130838232, false);
    }

    @Override
    public final EmptyStateModel getFallbackLayoutSpec() {
        // Same mapping as getCustomLayoutSpec.
        if (this.rowType == CreditListViewFactory.typeBase) {
            return new EmptyStateModel(2131103026, 2130838243, false);
        }
        if (this.rowType == CreditListViewFactory.typeMiddle) {
            return new EmptyStateModel(2131103029, 2130838243, false);
        }
        return new EmptyStateModel(2131103027, 2130838232, false);
    }

    /**
     * Holder whose cellGroups list holds, in order, the LinearLayout children of rowViewLayout
     * made visible for this view type, one per cell drawn as a name/value pair.
     */
    private static final class CreditAccountListNewViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        List<ViewGroup> cellGroups;
        ViewGroup        imageLineContainer;
        TextView         imageLineText;
        ViewGroup        rowLayout;

        public CreditAccountListNewViewHolder(final View view, final BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener, final int n) {
            super(view, adapterDelegate, onItemClickListener, n);
            this.rowLayout = (ViewGroup)view.findViewById(R.id.rowViewLayout);
            this.cellGroups = new ArrayList<ViewGroup>();
            // The image line and its text view are looked up for every kind but made visible only
            // for top types.
            this.imageLineContainer = (ViewGroup)this.rowLayout.findViewById(R.id.lineWithImage);
            this.imageLineText = (TextView)this.imageLineContainer.findViewById(R.id.imageLineTextView1);
            // Top type has n - typeTop cells. Every cell but the last gets a cell group from child
            // 0 upward, and the last goes to the image line. For example, n = 26 shows children 0
            // to 2 plus the image line.
            if (n > CreditListViewFactory.typeTop) {
                int i = 0;
                while (i < n - CreditListViewFactory.typeTop) {
                    if (i != n - CreditListViewFactory.typeTop - 1) {
                        final LinearLayout linearLayout = (LinearLayout)this.rowLayout.getChildAt(i);
                        linearLayout.setVisibility(View.VISIBLE);
                        this.cellGroups.add(linearLayout);
                    }
                    this.imageLineContainer.setVisibility(View.VISIBLE);
                    ++i;
                }
                return;
            }
            // Middle type: for example, n = 14 shows children 0 to 2 as three cell groups.
            if (n > CreditListViewFactory.typeMiddle) {
                for (int j = 0; j < n - CreditListViewFactory.typeMiddle; ++j) {
                    final LinearLayout linearLayout2 = (LinearLayout)this.rowLayout.getChildAt(j);
                    linearLayout2.setVisibility(View.VISIBLE);
                    this.cellGroups.add(linearLayout2);
                }
                return;
            }
            // Base type: n itself is the cell count because typeBase is 0. Children are only ever
            // made visible here, which is enough because RecyclerView reuses a holder only for
            // items of its own view type.
            for (int k = 0; k < n - CreditListViewFactory.typeBase; ++k) {
                final LinearLayout linearLayout3 = (LinearLayout)this.rowLayout.getChildAt(k);
                linearLayout3.setVisibility(View.VISIBLE);
                this.cellGroups.add(linearLayout3);
            }
        }

        @Override
        public final void bindData(final Context context, final Object o, final int n, final boolean b, final BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            // Cell i fills cellGroups entry i: child 0 gets displayName and child 1 gets
            // displayValue, each only when that child is a TextView. More cells than the holder
            // has groups throws IndexOutOfBoundsException.
            if (o instanceof CreditAccountsListNewMobileOutput) {
                for (int i = 0; i < ((CreditAccountsListNewMobileOutput)o).cellValuesList.size(); ++i) {
                    final ComboOutputData comboOutputData = ((CreditAccountsListNewMobileOutput)o).cellValuesList.get(i);
                    final ViewGroup viewGroup = this.cellGroups.get(i);
                    if (viewGroup.getChildAt(0) instanceof TextView) {
                        ((TextView)viewGroup.getChildAt(0)).setText((CharSequence)comboOutputData.displayName);
                    }
                    if (viewGroup.getChildAt(1) instanceof TextView) {
                        ((TextView)viewGroup.getChildAt(1)).setText((CharSequence)comboOutputData.displayValue);
                    }
                }
                return;
            }
            if (o instanceof OverdraftAndCreditApplicationMobileOutput) {
                // For a proposal, every cell but the last is drawn like an account cell. The last
                // cell's displayName goes to the image line, and its displayValue is not shown.
                if (((OverdraftAndCreditApplicationMobileOutput)o).proposal) {
                    for (int j = 0; j < ((OverdraftAndCreditApplicationMobileOutput)o).cellValuesList.size(); ++j) {
                        final ComboOutputData comboOutputData2 = ((OverdraftAndCreditApplicationMobileOutput)o).cellValuesList.get(j);
                        if (j != ((OverdraftAndCreditApplicationMobileOutput)o).cellValuesList.size() - 1) {
                            final ViewGroup viewGroup2 = this.cellGroups.get(j);
                            if (viewGroup2.getChildAt(0) instanceof TextView) {
                                ((TextView)viewGroup2.getChildAt(0)).setText((CharSequence)comboOutputData2.displayName);
                            }
                            if (viewGroup2.getChildAt(1) instanceof TextView) {
                                ((TextView)viewGroup2.getChildAt(1)).setText((CharSequence)comboOutputData2.displayValue);
                            }
                        } else {
                            this.imageLineText.setText((CharSequence)comboOutputData2.displayName);
                        }
                    }
                    return;
                }
                // Non-proposal applications fill one cell group per cell, as accounts do.
                for (int k = 0; k < ((OverdraftAndCreditApplicationMobileOutput)o).cellValuesList.size(); ++k) {
                    final ComboOutputData comboOutputData3 = ((OverdraftAndCreditApplicationMobileOutput)o).cellValuesList.get(k);
                    final ViewGroup viewGroup3 = this.cellGroups.get(k);
                    if (viewGroup3.getChildAt(0) instanceof TextView) {
                        ((TextView)viewGroup3.getChildAt(0)).setText((CharSequence)comboOutputData3.displayName);
                    }
                    if (viewGroup3.getChildAt(1) instanceof TextView) {
                        ((TextView)viewGroup3.getChildAt(1)).setText((CharSequence)comboOutputData3.displayValue);
                    }
                }
                return;
            }
            // Flexi loan names and values are trimmed. A null name or value skips setText, so that
            // TextView keeps whatever text it already had.
            if (o instanceof FlexiLoanListMobileOutput) {
                for (int l = 0; l < ((FlexiLoanListMobileOutput)o).cellValuesList.size(); ++l) {
                    final ComboOutputData comboOutputData4 = ((FlexiLoanListMobileOutput)o).cellValuesList.get(l);
                    final ViewGroup viewGroup4 = this.cellGroups.get(l);
                    if (viewGroup4.getChildAt(0) instanceof TextView && comboOutputData4.displayName != null) {
                        ((TextView)viewGroup4.getChildAt(0)).setText((CharSequence)comboOutputData4.displayName.trim());
                    }
                    if (viewGroup4.getChildAt(1) instanceof TextView && comboOutputData4.displayValue != null) {
                        ((TextView)viewGroup4.getChildAt(1)).setText((CharSequence)comboOutputData4.displayValue.trim());
                    }
                }
            }
        }
    }
}
