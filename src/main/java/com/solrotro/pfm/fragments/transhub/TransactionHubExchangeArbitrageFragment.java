/*
 * Builds a hub menu of currency or gold trading entries and opens the matching screen when one is
 * tapped. The two factories fix the mode in the argument bundle. onCreate copies both flags into
 * fields, and read() and write() depend on those fields, so onCreate must run first. A tap builds
 * an input carrying the gold flag and quick-action settings and hands it, with a route string, to
 * a helper that holds only a weak reference to the activity.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.investments.autoexchange.AutoExchangeBuySellOrderListMobileInput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.investments.buysell.ExchangeBuySellMobileInput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.pack;
import o.setAlignmentMode;
import o.setExitTransition;

public class TransactionHubExchangeArbitrageFragment extends TransactionHubBaseFragment{

	/**
	 * Read from the arguments in onCreate; it selects the gold items in read() and is copied into
	 * the trade input in write().
	 */
	private boolean isGold;
	/**
	 * Only matters when isGold is false, where it adds the automatic-order list entry.
	 */
	private boolean isSegmentOk;
	
	/**
	 * Gold mode always stores isSegmentOk as false, and read() does not look at it in this mode
	 * anyway.
	 */
	public static TransactionHubExchangeArbitrageFragment IconCompatParcelizer(TransactionHubViewInitializationParameters aInitParams){
		TransactionHubExchangeArbitrageFragment ret = new TransactionHubExchangeArbitrageFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("HubViewInitializationParameters", aInitParams);
		bundle.putBoolean("isGold", true);
		bundle.putBoolean("isSegmentOk", false);
		ret.setArguments(bundle);
		
		return ret;
	}
	
	public static TransactionHubExchangeArbitrageFragment write(TransactionHubViewInitializationParameters aInitParams, boolean pIsSegmentOk) {
		TransactionHubExchangeArbitrageFragment ret = new TransactionHubExchangeArbitrageFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("HubViewInitializationParameters", aInitParams);
		bundle.putBoolean("isGold", false);
		bundle.putBoolean("isSegmentOk", pIsSegmentOk);
		ret.setArguments(bundle);
		
		return ret;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Requires the fragment to come from one of the factories above; without an argument
		// bundle, getArguments() returns null and this line throws.
		this.isGold = getArguments().getBoolean("isGold");
		this.isSegmentOk = getArguments().getBoolean("isSegmentOk");

        this.MediaBrowserCompat$MediaItem = false;
	}
	
	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
	
	@Override
	public final void RemoteActionCompatParcelizer() {
		// The stored route is always the hub's own, while the title comes from onReceiveResult, so
		// each hub instance can carry its own title.
		setExitTransition.read("SUB_MENU_ITEM", new pack("cs//transactionhubview"));
		setExitTransition.read("SUB_MENU_TITLE", onReceiveResult.customPageTitle);
	}
	
	@Override
	public final ArrayList<RemoteActionCompatParcelizer> read() {
		
		ArrayList<RemoteActionCompatParcelizer> ret = new ArrayList<>();

		// Gold mode yields two items (0x80, 0x81). Currency mode yields 0x23 and 0x24, plus 0xd0
		// with an extra true argument when isSegmentOk is set, three items in that case.
		if(this.isGold){
			ret.add(new RemoteActionCompatParcelizer(R.string.ic_operation_buy_sell_gold_text, 0, 0x80));
			ret.add(new RemoteActionCompatParcelizer(R.string.ic_operation_gold_arbitrage_text, 0, 0x81));
		}else{
			ret.add(new RemoteActionCompatParcelizer(R.string.ic_operation_buy_sell_text, 0, 0x23));
			ret.add(new RemoteActionCompatParcelizer(R.string.ic_operation_arbitrage_text, 0, 0x24));
			if(isSegmentOk){
				ret.add(new RemoteActionCompatParcelizer(R.string.auto_exchange_orders, 0, 0xd0, true));
			}
		}
		
		return ret;
	}

	@Override
	public final void write(RemoteActionCompatParcelizer aItem) {
		
		// The trade input is built before branching; the automatic-order branch ignores it and
		// sends its own empty input.
		BaseActivity activity = (BaseActivity) getActivity();
		ExchangeBuySellMobileInput input = new ExchangeBuySellMobileInput();
		input.isGold = this.isGold;
		input.setFromQuickAction(onReceiveResult.fromQuickAction);
		input.setAccountQuickAction(onReceiveResult.accountQuickAction);
		
		// Each check accepts both the currency and the gold resource, so one branch serves either
		// mode. For example, the gold buy-sell item takes the exchangebuysell route with
		// input.isGold true.
		if(R.string.ic_operation_buy_sell_text == aItem.MediaBrowserCompat$ItemReceiver || R.string.ic_operation_buy_sell_gold_text == aItem.MediaBrowserCompat$ItemReceiver){
			new setAlignmentMode(new WeakReference(activity)).RemoteActionCompatParcelizer("cs//inv/exchangebuysell/entry/old", input, (BaseOutputBean) null);
		} else if (R.string.ic_operation_arbitrage_text == aItem.MediaBrowserCompat$ItemReceiver || R.string.ic_operation_gold_arbitrage_text == aItem.MediaBrowserCompat$ItemReceiver) {
			new setAlignmentMode(new WeakReference(activity)).RemoteActionCompatParcelizer("cs//inv/arbitrage/entry/old", input, (BaseOutputBean) null);
		} else if (R.string.ic_operation_arbitrage_text == aItem.MediaBrowserCompat$ItemReceiver
				|| R.string.ic_operation_gold_arbitrage_text == aItem.MediaBrowserCompat$ItemReceiver) {
			
			new setAlignmentMode(new WeakReference(activity)).RemoteActionCompatParcelizer(
					"cs//inv/arbitrage/entry/old", input, (BaseOutputBean) null);
			
		} else if (R.string.auto_exchange_orders == aItem.MediaBrowserCompat$ItemReceiver) {
			
			// A new list input with no fields set is sent, so the gold flag and quick-action
			// values do not reach this route.
			AutoExchangeBuySellOrderListMobileInput input1 = new AutoExchangeBuySellOrderListMobileInput();
			new setAlignmentMode(new WeakReference(activity)).RemoteActionCompatParcelizer("cs//invst/exchange/autoexchangeorder/list", input1, (BaseOutputBean) null);
		}
	}
	
	@Override
	public final String IconCompatParcelizer(){
		return "TransactionHubExchangeArbitrageFragment";
	}

}
