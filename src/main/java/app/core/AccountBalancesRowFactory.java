/*
 * Supplies RecyclerView rows that summarise account balances per product. The delegate names a
 * shared corporate row layout and creates the holder. The holder prepares three label/value slots
 * once, and bindData fills them with the product name and count, the current balance and the
 * available balance. Tapping any row launches the account balances service; on tablets the tapped
 * position is recorded first.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.accountbalances.AccountBalancesMobileInput;
import com.solrotro.pfm.output.accountbalances.AccountBalancesMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final
class AccountBalancesRowFactory
extends BaseRecyclerViewAdapter.AdapterDelegate {
    /**
     * Every view type uses this one layout. Its root must be a CorporateRowView, because the
     * holder casts to it.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.corporate_row_view_plain_with_arrow;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
        return new AccountBalancesRowHolder(view, adapterDelegate, onItemClickListener);
    }

    public static final
    class AccountBalancesRowHolder
    extends BaseRecyclerViewAdapter.ViewHolder {
        public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rowValues;

        public AccountBalancesRowHolder(View rowView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            super(rowView, adapterDelegate, onItemClickListener);
            // Hiding listTextView leaves only the label/value rows. Three row ids are resolved,
            // matching the three items bindData adds. Changing one count without the other leaves
            // the slots and the data out of step.
            CorporateRowView view = (CorporateRowView)rowView;
            ((TextView) view.findViewById(R.id.listTextView)).setVisibility(View.GONE);
            rowValues = CorporateRowView.resolveLabelValueModels(rowView, view.createRowIdList(3));
        }

        @Override
        public void bindData(final Context context, Object item, final int position, boolean sectionHeader, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            super.bindData(context, item, position, sectionHeader, viewHolder);
            // In DecimalFormat pattern syntax this means digits grouped in threes, at least one
            // integer digit and exactly two decimals. For example, 1234.5 reads as 1,234.50 under
            // the locale's separators.
            String flat = "###,###,###,###,##0.00"; 
            AccountBalancesMobileOutput accountBalancesMobileOutput = (AccountBalancesMobileOutput) item;
            // A null item skips filling the slots. The click listener below is installed either
            // way.
            if (accountBalancesMobileOutput != null) {
                ArrayList<CorporateRowItem> arrayList = new ArrayList<CorporateRowItem>();
                // The first slot has an empty label. Its value combines name and count, so
                // productName "Gold" with productCount 2 gives "Gold (2)".
                arrayList.add(new CorporateRowItem("", accountBalancesMobileOutput.productName + " (" + accountBalancesMobileOutput.productCount + ")")); 
                String product = accountBalancesMobileOutput.balanceCurrency;
                // Each amount is paired with its own currency field: balance with balanceCurrency,
                // and availableBalance with availableBalanceCurrency.
                String currentberfore = NumberFormatter.format(accountBalancesMobileOutput.balance, flat);
                CorporateRowItem currentBalanceCorporateRowModel =  
                    new CorporateRowItem(
                        context.getResources().getString(2131100904), 
                        currentberfore + " " + product
                    );
                
                arrayList.add(currentBalanceCorporateRowModel);
                String avaliableString = NumberFormatter.format(accountBalancesMobileOutput.availableBalance, flat);
                product = accountBalancesMobileOutput.availableBalanceCurrency;
                // Only the available balance item gets the extra -1 and colour arguments; the
                // first two items use the two-argument constructor.
                CorporateRowItem availableBalanceCorporateRowModel =
                    new CorporateRowItem(
                        context.getResources().getString(2131102906), 
                        avaliableString + " " + product, 
                        -1, 
                        -14606047
                    );
                arrayList.add(availableBalanceCorporateRowModel);
                CorporateRowView.applyDataToModels(rowValues, arrayList);
            }
            final Context activityContext = context;
            viewHolder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    public
                    void onClick(View view) 
                    {
                        // On tablets, the position captured at bind time is stored under
                        // "SELECTED" in SessionStore before launching; phones skip this. The
                        // request hides credit accounts and passes a null output bean.
                        boolean isTablet = GBApplication.isTablet();
                        if (isTablet) {
                            SessionStore.put("SELECTED", Integer.valueOf(position));
                        }
                        AccountBalancesMobileInput accountBalancesMobileInput = new AccountBalancesMobileInput();
                        accountBalancesMobileInput.creditAccountsShown = false;
                        BaseActivity activity = ((BaseActivity)activityContext);
                        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(activity));
                        launcher.launchServiceAndFinish("cs//acandpr/accountbalances", (BaseInputBean) accountBalancesMobileInput, (BaseOutputBean) null); 
                    }
                }
            );
        }
    }
}
