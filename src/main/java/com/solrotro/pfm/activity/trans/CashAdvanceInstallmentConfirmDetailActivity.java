/*
 * Shows the installment plan returned for confirmation as a list with a confirm button in a
 * footer, and passes the confirm output on when the button is tapped. applySavedData builds the
 * adapter from the response's plan model and sizes the list at the line count plus one for a
 * totals row. createContentView must follow it, since it attaches the footer to that adapter.
 * ConfirmPlanListAdapter gives the last index view type 1, and ConfirmPlanRowViewHolder builds six
 * label rows per installment and five for the totals, then fills them in bindPosition.
 * onPageResume closes the page when a session flag is true.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CashAdvanceInstallmentConfirmMobileOutput;
import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CashAdvanceInstallmentPlanMobileItem;
import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CashAdvanceInstallmentPlanMobileModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.CorporateRowItem;
import app.core.NumberFormatter;
import app.core.RowTypeConstants;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class CashAdvanceInstallmentConfirmDetailActivity extends RecyclerViewListActivity
{
	/**
	 * Kept for the submit click, which passes it to the confirm page.
	 */
	private CashAdvanceInstallmentConfirmMobileOutput confirmOutput;
	/**
	 * Kept so that createContentView can attach the footer to the same adapter the list uses.
	 */
	private ConfirmPlanListAdapter listAdapter;
	
	@Override
	public final void applySavedData(BaseOutputBean response,	BaseOutputBean savedInstanceState) 
	{	
		this.confirmOutput = (CashAdvanceInstallmentConfirmMobileOutput) response;
		final BaseRecyclerViewAdapter.ListContainerModel listContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null);
		listAdapter = new ConfirmPlanListAdapter(confirmOutput.cashAdvanceInstallmentPlanMobileModel);
		// One item per plan line plus the totals row; a 4-line plan gives 5 items.
		listContainer.itemSize = confirmOutput.cashAdvanceInstallmentPlanMobileModel.lines.size()+1;
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(listAdapter, listContainer);
	}
	
	@Override
	public final View createContentView()
	{
		LinearLayout rootView = new LinearLayout(this);
		View.inflate(this, R.layout.cash_advance_installment_display_view_with_submit_button, rootView);
		initViews(rootView);

		// The recycler view is passed as parent only for layout parameters; false leaves the
		// footer unattached, so the adapter can place it.
		final LinearLayout footer = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(
				R.layout.custom_detail_footer_button,
				recyclerView,
				false);
		
		Button submitButton = (Button) footer.findViewById(R.id.custom_detail_submit_button);
		submitButton.setText(getResources().getString(R.string.confirmationButtonTranslated));
		
		submitButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view)
			{
				// The navigator receives the activity through a WeakReference, which does not keep
				// the activity from being collected.
				AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(CashAdvanceInstallmentConfirmDetailActivity.this));
				// Passes the confirm output on to the transaction's confirm page.
				transactionLauncher.openTransactionConfirm(RowTypeConstants.cashAdvanceInstallment, confirmOutput);
			}
		});
		
		// The footer becomes the adapter's secondaryView and primaryView is cleared. This needs
		// listAdapter to be set by applySavedData first, or it fails with a NullPointerException.
		listAdapter.primaryView = null;
        listAdapter.secondaryView = footer;
		return rootView;
	}
	
	@Override
    protected final void onPageResume()
    {
        // The flag is read from the shared session store; the null check below avoids unboxing a
        // missing value.
        final Boolean cashAdvanceformConfirmStatus = (Boolean) SessionStore.get("BACK_FOR_CASH_ADVANCE");
        if (cashAdvanceformConfirmStatus != null && cashAdvanceformConfirmStatus)
        {
            // Only a stored true closes the page; false or an absent flag leaves it open.
            finish();
        }
    }
	
	/**
	 * Same row scheme as the detail list: lines.size() entries of type 0, then one totals row of
	 * type 1.
	 */
	private static final class ConfirmPlanListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate
    {
        private CashAdvanceInstallmentPlanMobileModel planModel;
        
        public ConfirmPlanListAdapter(final CashAdvanceInstallmentPlanMobileModel planModel)
        {
            this.planModel = planModel;
        }

        @Override
        public final int getItemLayoutId(final int viewType)
        {
        	return R.layout.corporate_row_view_plain_with_tick;
        }

        // the last row shows the plan totals
        @Override
        public final int getViewTypeFor(final int index, final Object data)
        {
        	// True only for the extra last item, for example index 4 of a 4-line plan.
        	if(index == planModel.lines.size())
        		return 1;
            return 0;
        }
        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View root, BaseRecyclerViewAdapter.AdapterDelegate ctx, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemListener)
        {
            return new ConfirmPlanRowViewHolder(root, ctx, itemListener, planModel, viewType);
        }
    };

    private static final class ConfirmPlanRowViewHolder extends BaseRecyclerViewAdapter.ViewHolder
    {
        private CashAdvanceInstallmentPlanMobileModel planModel;
        public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelViews;

        public ConfirmPlanRowViewHolder(final View itemRoot, final BaseRecyclerViewAdapter.AdapterDelegate ctx, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemListener, 
        						CashAdvanceInstallmentPlanMobileModel planModel, int viewType)
        {
            super(itemRoot, ctx, itemListener);
            final TextView listTextView = (TextView) itemRoot.findViewById(R.id.listTextView);
            listTextView.setVisibility(View.VISIBLE);
            if(viewType == 0)
            {
            	// Six rows for the six installment models; the totals branch asks for five,
            	// matching the five totals models.
            	this.labelViews = CorporateRowView.resolveLabelValueModels(itemRoot, ((CorporateRowView)itemRoot).createRowIdList(6));
            }
            else
            {
            	this.labelViews = CorporateRowView.resolveLabelValueModels(itemRoot, ((CorporateRowView)itemRoot).createRowIdList(5));
            }
            
            this.planModel = planModel;
        }
        
        @Override
        public final void bindPosition(final Context context, final int position, final int offset, final BaseRecyclerViewAdapter.ViewHolder vh)
        {
        	final ArrayList<CorporateRowItem> models = new ArrayList<CorporateRowItem>();
            final TextView listTextView = (TextView) itemView.findViewById(R.id.listTextView);
            listTextView.setVisibility(View.VISIBLE);
            // Placeholder text that both branches below replace.
            listTextView.setText(String.valueOf(position));
            if(vh.viewType == 0)
            {
            	// The zero-based position is shown one-based, so position 0 reads as installment
            	// 1.
            	listTextView.setText(Integer.toString(position+1)+context.getResources().getString(R.string.installment));
            	// Reached only for type 0, where position is below lines.size().
            	CashAdvanceInstallmentPlanMobileItem listItem = planModel.lines.get(position);
            	CorporateRowItem model = new CorporateRowItem(context.getResources().getString(R.string.paymentDate), listItem.instDateStr);
                // The first installment model hides its title and makes its value strong; the
                // totals branch sets the reverse.
                model.showTitle = false;
                model.rightTextStrong = true;
                models.add(model);
                models.add(new CorporateRowItem(context.getResources().getString(R.string.annuelRateYearly), listItem.instAnnuelRateStr));
                models.add(new CorporateRowItem(context.getResources().getString(R.string.installmentAmount), listItem.instAmountStr));
                models.add(new CorporateRowItem(context.getResources().getString(R.string.annuelRate), listItem.annuelRateStr));
                models.add(new CorporateRowItem("KKDF", listItem.kkdfAmountStr));
                models.add(new CorporateRowItem("BSMV", listItem.bsmvAmountStr));
            }
            else
            {
                listTextView.setText(context.getResources().getString(R.string.total));
                CorporateRowItem model = new CorporateRowItem(context.getResources().getString(R.string.annuelRateYearly), planModel.planAmountStr);
                model.showTitle = true;
                model.rightTextStrong = false;
                models.add(model);
                // The four numeric totals are formatted here with one shared pattern string, while
                // the first totals value uses the already formatted planAmountStr.
                models.add(new CorporateRowItem(context.getResources().getString(R.string.installmentAmount), 
                								 NumberFormatter.format(planModel.totalAmount, "###,###,###,###,##0.00")));
                models.add(new CorporateRowItem(context.getResources().getString(R.string.annuelRate), 
                								 NumberFormatter.format(planModel.totalAnnuelRate, "###,###,###,###,##0.00")));
                models.add(new CorporateRowItem("KKDF", NumberFormatter.format(planModel.totalKkdf, "###,###,###,###,##0.00")));
                models.add(new CorporateRowItem("BSMV", NumberFormatter.format(planModel.totalBsmv, "###,###,###,###,##0.00")));
            }
           
            // Pairs the models with the label rows the constructor resolved.
            CorporateRowView.applyDataToModels(labelViews, models);
        }
    };
}
