/*
 * Lists the entries of flexibleOrderDetail, each row showing a date, amount and commission.
 * applySavedData wraps that list in a container with OrderAdapter and hands it to
 * RecyclerViewListActivity, and getContentConfig switches to the empty state when there is nothing
 * to show.
 */
package com.solrotro.pfm.activity.trans.spo;

import app.core.ActivityTracker;
import app.core.EmptyStateModel;
import app.core.IntValued;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ListContainerModel;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.RecyclerViewListCustomArgs;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.moneytransfers.spo.MoneyTransferSpoDetailOrderPageOutput;
import com.solrotro.pfm.output.moneytransfers.spo.MoneyTransfersSpoDetailOrderMobileItem;


public class SpoListDetailOrderActivity extends RecyclerViewListActivity {

    /**
     * Set in applySavedData from the second bean; the first bean is ignored.
     */
    private MoneyTransferSpoDetailOrderPageOutput orderPage;
    private SpoListDetailOrderActivity.OrderAdapter orderAdapter;


    @Override
    public void onCreate(Bundle bundle) {
	super.onCreate(bundle);
	ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void applySavedData(BaseOutputBean first, BaseOutputBean second) {
	orderPage = (MoneyTransferSpoDetailOrderPageOutput) second;

	orderAdapter = new SpoListDetailOrderActivity.OrderAdapter();
	ListContainerModel container2 = new ListContainerModel(false, "0", orderPage.flexibleOrderDetail, null);
	RecyclerViewListCustomArgs rvArgs = new RecyclerViewListCustomArgs(orderAdapter, container2);

	// The built recycler arguments take the place of the first bean when passed to the superclass,
	// while the page output stays as the second.
	super.applySavedData(rvArgs, second);
    }

    @Override
    public final EmptyStateModel getContentConfig() {
	// The empty state is chosen when the page is null, its list is null, or the list has no items;
	// the text and image resources are the same in both cases and only the first flag differs.
	return (orderPage == null || orderPage.flexibleOrderDetail == null || orderPage.flexibleOrderDetail.size() <= 0) ? new EmptyStateModel(true, R.string.no_data_text, R.drawable.spo_no_data, false) : new EmptyStateModel(false, R.string.no_data_text, R.drawable.spo_no_data, false);
    }

    @Override
    public final IntValued getHowToType() {
	return HowToType.HOW_TO_TYPE_NONE;
    }


    @Override
    public final View createContentView() {
	// Keeps the superclass view in the inherited contentView field as well as returning it.
	contentView = (ViewGroup) super.createContentView();
	return contentView;

    }


    /**
     * Holds the six text views of one order row, looked up once in the constructor through
     * AppConnectInternal.findViewById.
     */
    public static final class OrderViewHolder extends ViewHolder {
	GBTextView dateLabel, dateValue, amountLabel, amountValue, commisionLabel, commisionValue;

	public OrderViewHolder(View itemView, AdapterDelegate adapter, ViewHolder.OnItemClickListener args, int typeKey) {
	    super(itemView, adapter, args, typeKey);
	    dateLabel = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.spo_list_date);
	    dateValue = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.spo_list_date_value);
	    amountLabel = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.spo_list_amount);
	    amountValue = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.spo_list_amount_value);
	    commisionLabel = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.spo_list_commision);
	    commisionValue = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.spo_list_commision_value);
	}

	/**
	 * Labels come from fixed string resources and values straight from the item's date, amount and
	 * commision fields; the cast assumes every list entry is a
	 * MoneyTransfersSpoDetailOrderMobileItem.
	 */
	@Override
	public final void bindData(Context context, Object object, int number, boolean bool, ViewHolder viewHolder) {
	    MoneyTransfersSpoDetailOrderMobileItem item = (MoneyTransfersSpoDetailOrderMobileItem) object;

	    dateLabel.setText(R.string.spo_order_date);
	    dateValue.setText(item.date);
	    amountLabel.setText(R.string.spo_amount);
	    amountValue.setText(item.amount);
	    commisionLabel.setText(R.string.spo_commision);
	    commisionValue.setText(item.commision);
	}
    }

    /**
     * Uses one row layout and one holder type whatever typeKey is passed.
     */
    public static final class OrderAdapter extends AdapterDelegate {
	@Override
	public final ViewHolder createHolderAt(View v, AdapterDelegate adapter, int typeKey, ViewHolder.OnItemClickListener args) {
	    return new SpoListDetailOrderActivity.OrderViewHolder(v, adapter, args, typeKey);
	}

	@Override
	public final int getItemLayoutId(int typeKey) {
	    return R.layout.row_type_spo_detail_order_record_list;
	}
    }

    /**
     * Clears the active flag set in onCreate before the superclass tears down.
     */
    @Override
    public void onDestroy() {
	ActivityTracker.INSTANCE.setActive(this, false);
	super.onDestroy();
    }

}
