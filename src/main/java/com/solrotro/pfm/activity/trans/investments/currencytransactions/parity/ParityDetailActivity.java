/*
 * Shows the detail screen for one currency parity: a period filter drop-down, a two-section list
 * and buy and sell buttons. Screen data arrives through read(screenData, customerPreferencesInfo),
 * which stores the output and the publicPage flag and builds the list arguments. isPlayable then
 * inflates the view and dereferences detailOutput, so read must run first. Choosing a period calls
 * loadDetail, which re-queries the service and redraws the list on success or restores the
 * previous period on error.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.parity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.pfm.basedatacollector.AbstractBaseGsonDataCollector;
import com.solrotro.android.widget.DropDown;
import com.solrotro.android.widget.GBButton;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.adapters.investments.parity.ParityDetailAdapterHolderImp;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.investments.currencytransactions.buysell.ratefreeze.ExchangeBuySellRateFreezeEntryMobileInput;
import com.solrotro.pfm.input.investments.currencytransactions.parity.ParityDetailMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.investments.currencytransactions.parity.ParityDetailMobileOutput;
import com.solrotro.widget.investments.currencytransactions.parity.ParityItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import o.RetentionPolicy;
import o.cancelAlarm;
import o.collectSwipeEvent;
import o.deleteJobInfoByPushMessageId;
import o.registerExecutionListenerIfNeeded;
import o.registerForActivityResult;
import o.setAlignmentMode;

public class ParityDetailActivity extends SectionedSelectionListActivity implements ParityItemView.read
{
	/**
	 * Lists the period options built from detailOutput.filterOptions; its selected item's display
	 * value is sent as the period in loadDetail.
	 */
	private DropDown filterDropDown;
	private ParityDetailMobileOutput detailOutput;
	/**
	 * Index of the period from the last successful load, restored into the drop-down when a reload
	 * fails.
	 */
	private int selectedFilterIndex;
	/**
	 * Set by t_ and consumed by u_ to force one reload.
	 */
	private boolean needsRefresh = false;
	private boolean publicPage = false;
	
	/**
	 * Builds two sections: the first holds only graphDetail and the second holds detailList. The
	 * result is stored in the inherited newStarRating, which later rendering reads.
	 */
	private void buildListArgs() {
		List<BaseRecyclerViewAdapter.ListContainerModel> listContainerModels = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
		listContainerModels.add(buildDetailListModel());
		listContainerModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", detailOutput.detailList, "", null, true));

		newStarRating = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
				new ParityDetailAdapterHolderImp(),
				listContainerModels);
	}
	
	@Override
	public final View isPlayable() {
		// Inflated with no parent; the same root is returned and later passed to read after each
		// reload.
		getRatingStyle = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_parity_detail, null);
		
		MediaBrowserCompat$CustomActionResultReceiver(getRatingStyle);
		
		filterDropDown = (DropDown)getRatingStyle.findViewById(R.id.filterTypeDropDown);
		List<ComboItem> filterData = new ArrayList<ComboItem>();
		// Each filter option maps to one ComboItem in the same order, so drop-down indexes match
		// filterOptions positions.
		for (ComboOutputData filterOption : detailOutput.filterOptions)
		{
			filterData.add(new ComboItem(filterOption.displayName, filterOption.displayValue, filterOption.selectedItem));
		}
		filterDropDown.setData(filterData);

		filterDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				loadDetail();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		// Taken after the listener is set so a failed first reload can revert to this index.
		selectedFilterIndex = filterDropDown.read();

		
		GBButton buyButton = (GBButton)getRatingStyle.findViewById(R.id.buyButton);
		// Upper-cased with the current configuration locale so the label follows the device
		// language rules.
		buyButton.setText(
				getString(R.string.parity_detail_buy_button_text).toUpperCase(getResources().getConfiguration().locale));
		buyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				// Buy starts the rate-freeze entry with mode "CB" for the shown parity.
				fromMediaItemList(detailOutput.graphDetail.parityItem.currencyPair.parityCode);
			}
		});

		GBButton sellButton = (GBButton)getRatingStyle.findViewById(R.id.sellButton);
		sellButton.setText(
				getString(R.string.parity_detail_sell_button_text).toUpperCase(getResources().getConfiguration().locale));
		sellButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				// Sell uses the same entry with mode "CS".
				fromMediaItem(detailOutput.graphDetail.parityItem.currencyPair.parityCode);
			}
		});

		return getRatingStyle;
	}
	
	/**
	 * Sends the current parity code and the chosen period. On success the list is rebuilt from the
	 * new output; on failure the drop-down is put back to the last good period.
	 */
	void loadDetail() {
		ParityDetailMobileInput input = new ParityDetailMobileInput();
		input.parityCode = detailOutput.graphDetail.parityItem.currencyPair.parityCode;
		
		ComboItem selected = filterDropDown.write();
		input.periodValue = selected.getDisplayValue();
		
		AbstractBaseGsonDataCollector<ParityDetailMobileOutput> collector = new registerExecutionListenerIfNeeded();
		// Public pages use a different collector and may attach tokenization info. It is set only
		// when both context checks return true; otherwise tokenizationInfo stays unset.
		if (publicPage) {
			collector = new cancelAlarm();

			// Helper classes are resolved at runtime; their names are stored encoded.
			Object handler = invokeResolved(183, 16, (char) 0, "read", null, null, null);
			boolean shallGetTokenInfo = (Boolean) invokeResolved(183, 16, (char) 0, "MediaBrowserCompat$MediaItem",
					new Class<?>[] { Context.class }, handler, new Object[] { this });
			if (shallGetTokenInfo) {
				Object handlerProxy = invokeResolved(183, 16, (char) 0, "read", null, null, null);
				boolean hasTokenInfo = (Boolean) invokeResolved(183, 16, (char) 0, "onReceiveResult",
						new Class<?>[] { Context.class }, handlerProxy, new Object[] { this });
				if (hasTokenInfo) {
					input.tokenizationInfo = (TokenizationInfoInput) invokeResolved(0, 51, (char) 0, "read",
							new Class<?>[] { Context.class }, null, new Object[] { this });
				}
			}
		}
		
		
		// The weak reference does not stop the activity from being garbage collected while the
		// request is pending.
		setAlignmentMode builder = new setAlignmentMode(new WeakReference<>(this));
		
		builder.MediaBrowserCompat$CustomActionResultReceiver(
				input,
				collector,
				new ServiceLauncher.ItemReceiver() {
					@Override
					public final void RemoteActionCompatParcelizer(BaseOutputBean out) {
						// Replaces the whole output, so later buy, sell and f_ calls use the newly
						// loaded graphDetail.
						detailOutput = (ParityDetailMobileOutput) out;

						// Saved only after success so selectedFilterIndex always matches the data
						// on screen.
						selectedFilterIndex = filterDropDown.read();
						buildListArgs();
						
						read(getRatingStyle, newStarRating, true);
					}
				},
				new ServiceLauncher.write() {
					@Override
					public final void write(ErrorOutput errorOutput) {
						// Reverts the drop-down selection, leaving detailOutput and the list
						// unchanged.
						filterDropDown.setSelectedItem(selectedFilterIndex);
					}
				},
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	
	// Calls a method on a class resolved at runtime and rethrows the underlying cause of a failed call.
	private static Object invokeResolved(int offset, int length, char key, String methodName,
			Class<?>[] parameterTypes, Object target, Object[] args) {
		try {
			return ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(offset, length, key))
					.getMethod(methodName, parameterTypes).invoke(target, args);
		} catch (Throwable e) {
			// If the lookup itself fails there is no cause, and the original throwable is rethrown
			// as is.
			Throwable cause = e.getCause();
			if (cause != null) {
				throw rethrow(cause);
			}
			throw rethrow(e);
		}
	}
	
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	private BaseRecyclerViewAdapter.ListContainerModel buildDetailListModel() {
		List<Object> detailList = new ArrayList<Object>();
		// Wraps the single graph item in a list because a section needs a list.
		detailList.add(detailOutput.graphDetail);
		return new BaseRecyclerViewAdapter.ListContainerModel(false, "0", detailList, "", null, true);
	}

	@Override
	public final void u_() {
		// Reloads when either the inherited getLong flag or needsRefresh is set, then clears both
		// so the next call does not reload again.
		if (getLong || needsRefresh)
		{
			loadDetail();
			getLong = false;
			needsRefresh = false;
		}
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Passes this activity and true on create; onDestroy passes false before the super call,
		// so the two calls stay paired.
		registerForActivityResult.RemoteActionCompatParcelizer.write(this, true);
	}

	@Override
	public void onDestroy() {
		registerForActivityResult.RemoteActionCompatParcelizer.write(this, false);
		super.onDestroy();
	}
	
	@Override
	public final boolean isBrowsable() {
		return true;
	}

	@Override
	public final collectSwipeEvent i_() {
		return HowToType.HOW_TO_TYPE_NONE;
	}

	@Override
	public final void t_(){
        super.t_();
        // Runs the inherited behaviour first, then marks the data stale so the next u_ reloads it.
        needsRefresh = true;
    }
	
	@Override
	public final void fromMediaItemList(String parityCode) {
		setAlignmentMode builder = new setAlignmentMode(new WeakReference<>(this));

		ExchangeBuySellRateFreezeEntryMobileInput input = new ExchangeBuySellRateFreezeEntryMobileInput();
		input.parityCode = parityCode;
		// firstPageEntry marks this as the opening step of the entry flow.
		input.customerBuySellMode = "CB";
		input.firstPageEntry = true;

		deleteJobInfoByPushMessageId.RemoteActionCompatParcelizer(
				input,
				builder);
	}

	@Override
	public final void fromMediaItem(String parityCode) {
		setAlignmentMode builder = new setAlignmentMode(new WeakReference<>(this));

		ExchangeBuySellRateFreezeEntryMobileInput input = new ExchangeBuySellRateFreezeEntryMobileInput();
		input.parityCode = parityCode;
		input.customerBuySellMode = "CS";
		input.firstPageEntry = true;

		deleteJobInfoByPushMessageId.RemoteActionCompatParcelizer(
				input,
				builder);
	}

	@Override
	public final String f_() {
		// Requires detailOutput to be loaded; before read runs this dereferences null.
		return detailOutput.graphDetail.parityItem.currencyPair.parityCode;
	}

	@Override
	public final void read(
			BaseOutputBean screenData,
			BaseOutputBean customerPreferencesInfo) {
		ParityDetailMobileOutput parityDetailOutput = (ParityDetailMobileOutput) screenData;
		detailOutput = parityDetailOutput;
		// Read again on each read call, so the collector choice in loadDetail follows the latest
		// screen data.
		publicPage = ((ParityDetailMobileOutput) screenData).publicPage;
		buildListArgs();
	}
}
