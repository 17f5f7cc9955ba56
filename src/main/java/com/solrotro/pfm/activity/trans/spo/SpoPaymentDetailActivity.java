/*
 * Shows a payment's detail screen with three parts: a header of name and value rows, an optional
 * explanation line, and a recycled list of orders. applySavedData takes the two saved outputs and
 * builds listArgs. createContentView then inflates the layout, sets up the list from listArgs and
 * fills the explanation and header from paymentOutput, so applySavedData has to run first. The
 * screen is marked active in the tracker on create and inactive on destroy.
 */
package com.solrotro.pfm.activity.trans.spo;

import app.core.ActivityTracker;
import app.core.IntValued;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.moneytransfers.spo.MoneyTransferSpoListPageOutput;
import com.solrotro.pfm.output.moneytransfers.spo.SpoPaymentOrderDetailMobileModelOutput;

import java.util.ArrayList;

import app.core.EmptyStateModel;

public class SpoPaymentDetailActivity extends RecyclerViewListActivity 
{
	/**
	 * Set by applySavedData, this supplies the order list and its hasMore flag, the explanation
	 * text and the header rows.
	 */
	private SpoPaymentOrderDetailMobileModelOutput paymentOutput;
	private MoneyTransferSpoListPageOutput listOutput;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Register this screen as active with the tracker
		ActivityTracker.INSTANCE.setActive(this, true);
	}

	@Override
	public final void applySavedData(BaseOutputBean paymentOutput, BaseOutputBean listOutput)
	{
		this.paymentOutput = (SpoPaymentOrderDetailMobileModelOutput) paymentOutput;
		this.listOutput = (MoneyTransferSpoListPageOutput) listOutput;
		BaseRecyclerViewAdapter.ListContainerModel listDataModel = null;
		// The list's hasMore comes straight from the output, so further pages are offered only
		// when the server says there are more.
		if(hasOrderList())
			listDataModel = new BaseRecyclerViewAdapter.ListContainerModel(this.paymentOutput.hasMore, "0", this.paymentOutput.orderList, null);
		else
		{
			// Null or empty orders both give a container with no rows and hasMore false, so no
			// further page is asked for.
			listDataModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null);
		}
		// The orders are drawn by OrderAdapter, as on the order payment list; no flag of listOutput
		// changes it.
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new SpoListDetailOrderActivity.OrderAdapter(), listDataModel);
	}
	
	private boolean hasOrderList() 
	{
		// This is true only with at least one order, so a null output, a null list and an empty
		// list all count as none.
		return paymentOutput != null && paymentOutput.orderList != null && paymentOutput.orderList.size() > 0;
	}
	
	@Override
	public final EmptyStateModel getContentConfig() 
	{
		return new EmptyStateModel(false, "", 0, false);
	}

	@Override
	public final IntValued getHowToType() 
	{
		return HowToType.HOW_TO_TYPE_NONE;
	}
	
	@Override
	public final View createContentView() 
	{
		rootView = new LinearLayout(this);
		View.inflate(this, R.layout.activity_spo_payment_detail_list, rootView);
		initViews(rootView);
		// This depends on listArgs, which applySavedData builds before the view is created.
		setupList(rootView, listArgs);
		PrefilledSimpleView detailText = (PrefilledSimpleView) rootView.findViewById(R.id.detail_text_general);
		// The explanation is shown only when it exists and there are orders for it to describe;
		// otherwise GONE removes the row from the layout.
		if (paymentOutput.explanationText != null && hasOrderList()) 
		{
			detailText.valueTextView.setText(paymentOutput.explanationText);	
		}
		else 
		{
			detailText.setVisibility(View.GONE);
		}
		populateHeader();
		return rootView;
	}


	private void populateHeader() 
	{
		IdentityHeaderView identityView = (IdentityHeaderView) rootView.findViewById(R.id.listHeaderLayout);
		
		// Header rows come from prefilleds, and a null or empty list hides the whole header.
		boolean isListAvailable = paymentOutput != null && paymentOutput.prefilleds != null && 
				paymentOutput.prefilleds.size() > 0; 
		
		if (isListAvailable) 
		{
			ArrayList<IdentityHeaderView.IdentityHeaderBean> headerBeanList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
			for (int i=0; i<paymentOutput.prefilleds.size(); i++) 
			{
				// IdentityHeaderBean is an inner class of the view, so it must be built through
				// the identityView instance.
				headerBeanList.add(identityView.new IdentityHeaderBean(
						paymentOutput.prefilleds.get(i).displayName,
						paymentOutput.prefilleds.get(i).displayValue));
			}
			identityView.populateRows(headerBeanList);
		}
		else 
		{
			identityView.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public void onBackPressed() 
	{
		Activity activity = (Activity) getCurrentContentView().getContext();
		// The cancel result is set before super closes the screen, so the caller receives
		// RESULT_CANCELED.
		activity.setResult(Activity.RESULT_CANCELED);
		super.onBackPressed();
	}
	
	@Override
	public void onDestroy()
	{
		ActivityTracker.INSTANCE.setActive(this, false);
		super.onDestroy();
	}
}
