/*
 * Shows the results of a postal-code search as a paged list and returns the tapped entry.
 * applySavedData wraps the first-page output (hasMore, offset, rows, sessionKey) in a
 * ListContainerModel and passes it to the base list screen together with the row factory. The
 * factory builds each next-page request from the current offset and appends each page's rows to
 * the same model. A tap that leaves a selected item in SessionStore copies it under its own key
 * and returns RESULT_OK.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.profile.ZipCodeListMobileInput;
import com.solrotro.pfm.output.profile.ZipCodeListMobileOutput;
import com.solrotro.pfm.output.profile.ZipCodeMobileOutput;

import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.ListItemFactory;
import app.core.SessionStore;
import app.core.ZipCodeListBinding;

public class AddressPostalCodeListActivity extends RecyclerViewListActivity {

	private ZipCodeListMobileOutput zipCodeOutput;

	@Override
	public void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
		// Only the second bean is read, and it must be a ZipCodeListMobileOutput.
		zipCodeOutput = (ZipCodeListMobileOutput) baseOutputBean2;
		BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(
				zipCodeOutput.hasMore,
				zipCodeOutput.currentOffset,
				zipCodeOutput.zipCodeListOutput,
				zipCodeOutput.sessionKey);

		// The factory and the first-page model reach the base class as custom arguments; the
		// second argument is null.
		super.applySavedData(new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new ZipCodeRowAdapterFactory(), listContainerModel), null);
	}

	@Override
	public EmptyStateModel getContentConfig() {
		// The list counts as empty when the output, its row list, or the row count is null or
		// zero.
		boolean empty = (zipCodeOutput == null || zipCodeOutput.zipCodeListOutput == null || zipCodeOutput.zipCodeListOutput.size() == 0);
		return new EmptyStateModel(empty, R.string.zip_code_empty_state_text, R.drawable.no_results_search, false);
	}

	@Override
	public void onItemClick(View myView, int position, int dataKey, int dataPayloadKey) {
		super.onItemClick(myView, position, dataKey, dataPayloadKey);

		// Read after super.onItemClick has run; when nothing is stored under SELECTED_ITEM, the
		// screen stays open.
		ZipCodeMobileOutput selectedZipCode = (ZipCodeMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);

		if (selectedZipCode != null) {

			// The entry is stored under "ZIP_CODE_ITEM" for whoever reads the result, and only
			// RESULT_OK is returned, with no intent data.
			SessionStore.put("ZIP_CODE_ITEM", selectedZipCode);

			setResult(RESULT_OK);
			finish();
		}
	}
	/**
	 * Supplies the row layout, the view holders, the next-page requests, and the merge of each
	 * page into the shared model.
	 */
	public static final class ZipCodeRowAdapterFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

		@Override
		public int getItemLayoutId(int layoutType) {
			return R.layout.row_type_zip_code;
		}

		@Override
		public BaseRecyclerViewAdapter.ViewHolder createHolder(View rowView,
															   BaseRecyclerViewAdapter.AdapterDelegate currentAdapterDelegate,
															   BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
			return new ZipCodeViewHolder(rowView, currentAdapterDelegate, clickListener);
		}

		@Override
		public BaseGsonInput buildRequest(String offset, String sessionKey) {
			final ZipCodeListMobileInput request = new ZipCodeListMobileInput();
			request.currentOffset = offset;
			request.firstCall = false;

			return request;
		}

		@Override
		public BaseRecyclerViewAdapter.ListContainerModel mapModel(BaseOutputBean body,
																   BaseRecyclerViewAdapter.ListContainerModel existingModel) {
			// A null or non-matching body leaves the model unchanged.
			if (body != null && body instanceof ZipCodeListMobileOutput) {
				final ZipCodeListMobileOutput response = (ZipCodeListMobileOutput) body;
				existingModel.hasMore = response.hasMore;
				existingModel.currentOffset = response.currentOffset;
				if (response.zipCodeListOutput != null && response.zipCodeListOutput.size() > 0) {
					// Rows are appended, so earlier pages stay visible; hasMore and the offset are
					// updated even when a page has no rows.
					existingModel.list.addAll(response.zipCodeListOutput);
				}
			}
			return existingModel;
		}

		@Override
		public ListItemFactory getLayoutForType(int layoutType) {
			// A new ZipCodeListBinding is returned for every layout type.
			return new ZipCodeListBinding();
		}
	}

	private static final class ZipCodeViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		private TextView firstLabel, secondLabel, thirdLabel;

		public ZipCodeViewHolder(View newView,
								 final BaseRecyclerViewAdapter.AdapterDelegate adapterFactory,
								 OnItemClickListener clickListener) {
			super(newView, adapterFactory, clickListener);
			firstLabel = (TextView) newView.findViewById(R.id.firstText);
			secondLabel = (TextView) newView.findViewById(R.id.secondText);
			thirdLabel = (TextView) newView.findViewById(R.id.thirdText);
		}

		@Override
		public void bindData(final Context ctx, final Object rowObject, final int itemPosition, boolean isLast, BaseRecyclerViewAdapter.ViewHolder formattedDataObject) {
			// Each row shows text, zipCode and zipCodeType, in that order, in three labels.
			final ZipCodeMobileOutput rowData = (ZipCodeMobileOutput) rowObject;
			firstLabel.setText(rowData.text);
			secondLabel.setText(rowData.zipCode);
			thirdLabel.setText(rowData.zipCodeType);
		}
	}
}
