/*
 * Shows the standby credit application results as a list and opens a detail page for a tapped row.
 * applySavedData casts the saved output, keeps its applicationList in a static field and builds
 * listArgs around RowFactory. RowFactory creates SearchListViewHolder rows, which pair fixed label
 * strings with formatted fields of each result. onItemClick takes the tapped result from
 * SessionStore and calls the detail service with that result's itemValue. On success it sends the
 * tapped row and the service reply together to the detail route.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApplicationTrackingSearchListDetailNwMobileInput;
import com.solrotro.pfm.output.creditapplication.CreditApplicationResultListMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationTrackingDetailNwMobileModelOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationTrackingDetailNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationTrackingSearchListNwMobileOutput;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.SessionStore;
import app.core.IntValued;
import app.core.StandbyCreditApplicationTrackingDetailMapping;

public class StandbyCreditApplicationSearchListNwActivity extends RecyclerViewListActivity {

	public static int selectedIndex = -1;
	/**
	 * Replaced on every applySavedData call, so it holds the list shown most recently by any
	 * instance of this class.
	 */
	public static List<CreditApplicationResultListMobileOutput> applicationList;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeStandbyCreditApplicationTrackingNw;
    }

    @Override
    public final View createContentView() {
    	// Inflated with no parent; the inherited rootView field is set here and passed to
    	// initViews before it is returned.
    	rootView = (ViewGroup)getLayoutInflater().inflate(R.layout.activity_content_standby_credit_tracking_search_list_result, null);
        initViews(rootView);
    	return rootView;
    }

    @Override
    public final void onItemClick(View view, int viewTypeInt, int indexInt, int padding) {
        super.onItemClick(view, viewTypeInt, indexInt, padding);
        // The clicked row is read from SessionStore after the super call, not looked up by indexInt.
        // Anything that is not a result row fails the instanceof check and the click does nothing.
        Object itemObject = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        if(itemObject instanceof CreditApplicationResultListMobileOutput) {
            final CreditApplicationResultListMobileOutput application = (CreditApplicationResultListMobileOutput)itemObject;
            StandbyCreditApplicationTrackingSearchListDetailNwMobileInput input = new StandbyCreditApplicationTrackingSearchListDetailNwMobileInput();
            // Only itemValue goes to the detail service; the whole row stays in the final local so
            // the success callback can reuse it without another lookup.
            input.selectedRecordItemValue = application.itemValue;
            // Only the success path is handled here; failures go to the default error handling
            // given as the last argument.
            new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new StandbyCreditApplicationTrackingDetailMapping(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean response) {
                    // The cast expects the detail service to answer with this output type; any
                    // other response class throws ClassCastException.
                    StandbyCreditApplicationTrackingDetailNwMobileOutput serviceOutput = (StandbyCreditApplicationTrackingDetailNwMobileOutput) response;
                    StandbyCreditApplicationTrackingDetailNwMobileModelOutput outputModel = new StandbyCreditApplicationTrackingDetailNwMobileModelOutput();
                    // The detail model joins the list row (creditDetails) with the service reply
                    // (statusDetails), the same shape the search screen builds when a search
                    // returns a single application.
                    outputModel.creditDetails = application;
                    outputModel.statusDetails = serviceOutput;
					new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchListNwActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/searchlist/detail", outputModel, false);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    @Override
    public final void applySavedData(BaseOutputBean savedData, BaseOutputBean modelOutput) {
        // savedData must be a search list output; the cast throws for any other bean.
        StandbyCreditApplicationTrackingSearchListNwMobileOutput output = (StandbyCreditApplicationTrackingSearchListNwMobileOutput) savedData;
		applicationList = output.applicationList;
		BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "0" , applicationList, null);
		// Assigning listArgs is how the rows and the RowFactory reach the inherited list screen.
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new StandbyCreditApplicationSearchListNwActivity.RowFactory(), model);
    }

    /**
     * Every row uses the same layout and the same holder class, whatever its index.
     */
    public static final class RowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate adapter,
                                                                 int index, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            return new StandbyCreditApplicationSearchListNwActivity.SearchListViewHolder(view, adapter, listener, index);
        }

		@Override
		public final int getViewTypeFor(int index, Object dataItem) {
			// Defers to the base view type, so no extra row types are added.
			int viewTypeFor = super.getViewTypeFor(index, dataItem);
			return viewTypeFor;
		}

        @Override
        public final int getItemLayoutId(int index) {
            return R.layout.row_type_standby_credit_search_list_nw;
        }

		@Override
		public final EmptyStateModel getCustomLayoutSpec() {
			// Builds a new EmptyStateModel on each call from fixed resource ids with the flag set
			// to false.
			return  new EmptyStateModel(2131103067, 2130838232, false);
		}
    }

	/**
	 * Looks up the nine TextViews once at construction so bindData only has to set their text.
	 */
	public static final class SearchListViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		TextView typeTag;
		TextView dateLeftTag;
		TextView dateRightTag;
		TextView topLeftTag;
		TextView topRightTag;
		TextView middleLeftTag;
		TextView middleRightTag;
		TextView bottomLeftTag;
		TextView bottomRightTag;

		public SearchListViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener selectionListener, int type) {
			super(view, adapterDelegate, selectionListener, type);
			typeTag = (TextView) view.findViewById(R.id.standby_credit_type_tag);
            dateLeftTag = (TextView) view.findViewById(R.id.standby_credit_date_left_tag);
            dateRightTag = (TextView) view.findViewById(R.id.standby_credit_date_right_tag);
            topLeftTag = (TextView) view.findViewById(R.id.standby_credit_top_left_tag);
            topRightTag = (TextView) view.findViewById(R.id.standby_credit_top_right_tag);
            middleLeftTag = (TextView) view.findViewById(R.id.standby_credit_middle_left_tag);
            middleRightTag = (TextView) view.findViewById(R.id.standby_credit_middle_right_tag);
            bottomLeftTag = (TextView) view.findViewById(R.id.standby_credit_bottom_left_tag);
            bottomRightTag = (TextView) view.findViewById(R.id.standby_credit_bottom_right_tag);
		}

		@Override
		public final void bindData(Context context , Object data, int dataIndex, boolean viewSelected,
				BaseRecyclerViewAdapter.ViewHolder viewHolder) {
			super.bindData(context , data, dataIndex, viewSelected, viewHolder);
			// Each data item must be a result row; the cast throws for any other object.
			CreditApplicationResultListMobileOutput output = (CreditApplicationResultListMobileOutput) data;

            typeTag.setText(output.creditTypeCodeFormatted);

            // Each line pairs a left label read from resources with the matching formatted value
            // on the right.
            dateLeftTag.setText(context.getResources().getString(2131105185));
            dateRightTag.setText(output.applDateFormatted);

            topLeftTag.setText(context.getResources().getString(2131105184));
            topRightTag.setText(output.creditAmountFormatted);

            middleLeftTag.setText(context.getResources().getString(2131105187));
            middleRightTag.setText(output.creditDueNumFormatted);

            bottomLeftTag.setText(context.getResources().getString(2131105189));
            bottomRightTag.setText(output.creditStatusFormattedDescription);

		}

    }
}
