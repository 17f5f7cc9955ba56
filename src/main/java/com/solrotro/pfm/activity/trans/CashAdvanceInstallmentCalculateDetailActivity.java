/*
 * Shows a calculated cash advance installment plan as a list with one row per plan line, followed
 * by one totals row. applySavedData takes the plan model from the response and sets the list size
 * to the line count plus one. PlanListAdapter gives the last index view type 1. PlanRowViewHolder
 * builds six label rows for an installment and three for the totals, then fills them in
 * bindPosition from the same plan model. For a plan with 3 lines the list has 4 items: positions 0
 * to 2 are installments 1 to 3, and position 3 is the totals.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CashAdvanceInstallmentPlanMobileItem;
import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CashAdvanceInstallmentPlanMobileModel;

import java.util.ArrayList;

import app.core.CorporateRowItem;

public class CashAdvanceInstallmentCalculateDetailActivity extends RecyclerViewListActivity
{
	private CashAdvanceInstallmentPlanMobileModel planModel;
	
	@Override
	public final void applySavedData(BaseOutputBean response,	BaseOutputBean savedInstanceState) 
	{	
		// The response must be the plan model itself; any other type fails the cast.
		planModel = (CashAdvanceInstallmentPlanMobileModel) response;
		final BaseRecyclerViewAdapter.ListContainerModel listContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null);
		// The extra item is the totals row, which getViewTypeFor gives type 1.
		listContainer.itemSize = planModel.lines.size()+1;
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new PlanListAdapter(planModel), listContainer);
	}
	
	@Override
	public final View createContentView()
	{
		LinearLayout rootView = new LinearLayout(this);
		View.inflate(this, R.layout.cash_advance_installment_display_view, rootView);
		initViews(rootView);
		return rootView;
	}
	
	/**
	 * Passes the activity's plan model to every holder it creates, so each row is bound by its
	 * position in that model.
	 */
	private static final class PlanListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate
    {
        private CashAdvanceInstallmentPlanMobileModel planModel;
        
        public PlanListAdapter(final CashAdvanceInstallmentPlanMobileModel planModel)
        {
            this.planModel = planModel;
        }

        @Override
        public final int getItemLayoutId(final int viewType)
        {
        	// Both view types use the same row layout; they differ only in how many label rows the
        	// holder asks for.
        	return R.layout.corporate_row_view_plain_with_tick;
        }

        // the last row shows the plan totals
        @Override
        public final int getViewTypeFor(final int index, final Object data)
        {
        	// index equals lines.size() only for the extra last item, for example index 3 of a
        	// 3-line plan.
        	if(index == planModel.lines.size())
        		return 1;
            return 0;
        }
        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View root, BaseRecyclerViewAdapter.AdapterDelegate ctx, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemListener)
        {
            return new PlanRowViewHolder(root, ctx, itemListener, planModel, viewType);
        }
    };

    private static final class PlanRowViewHolder extends BaseRecyclerViewAdapter.ViewHolder
    {
        private CashAdvanceInstallmentPlanMobileModel planModel;
        public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelViews;

        public PlanRowViewHolder(final View itemRoot, final BaseRecyclerViewAdapter.AdapterDelegate ctx, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemListener, 
        						CashAdvanceInstallmentPlanMobileModel planModel, int viewType)
        {
            super(itemRoot, ctx, itemListener);
            final TextView listTextView = (TextView) itemRoot.findViewById(R.id.listTextView);
            listTextView.setVisibility(View.VISIBLE);
            if(viewType == 0)
            {
            	// Six rows match the six models bindPosition adds for an installment; the totals
            	// row gets three, matching its three models.
            	this.labelViews = CorporateRowView.resolveLabelValueModels(itemRoot, ((CorporateRowView)itemRoot).createRowIdList(6));
            }
            else
            {
            	this.labelViews = CorporateRowView.resolveLabelValueModels(itemRoot, ((CorporateRowView)itemRoot).createRowIdList(3));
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
            	// Positions are zero-based, so position 0 is shown as installment 1.
            	listTextView.setText(Integer.toString(position+1)+context.getResources().getString(R.string.installment));
            	// Only type 0 positions index lines, which keeps position below lines.size().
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
                CorporateRowItem model = new CorporateRowItem(context.getResources().getString(R.string.planAmount), planModel.planAmountStr);
                model.showTitle = true;
                model.rightTextStrong = false;
                models.add(model);
                models.add(new CorporateRowItem(context.getResources().getString(R.string.monthlyPayment), planModel.monthlyAmountStr));
                models.add(new CorporateRowItem(context.getResources().getString(R.string.interestRate), planModel.interestRateStr));
            }
           
            // Pairs the built models with the label rows resolved in the constructor.
            CorporateRowView.applyDataToModels(labelViews, models);
        }
    };
}
