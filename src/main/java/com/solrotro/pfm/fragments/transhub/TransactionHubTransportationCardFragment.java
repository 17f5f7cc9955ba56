/*
 * Builds the transportation-card hub menu and turns each tapped entry into an action on a
 * setAlignmentMode wrapped around the host activity. read() and write() both consult
 * isIstanbulCardEnabled(). When it is on they use two Istanbul-card entries, and when it is off
 * they use three generic card entries. For the Istanbul-card entry, the screen opened depends on a
 * service response, which an anonymous ItemReceiver handles by choosing among three action paths.
 * The page title is set from the inherited onReceiveResult each time the fragment resumes.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardRecordContainerMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.AbstractFuture$Failure$1;
import o.EventNameMaxLengthRule;
import o.performStop;
import o.setAlignmentMode;

public class TransactionHubTransportationCardFragment extends TransactionHubBaseFragment {

	/**
	 * Creates the fragment with its hub parameters stored in the arguments Bundle under
	 * "HubViewInitializationParameters", the same key every factory in this package uses.
	 */
	public static TransactionHubTransportationCardFragment RemoteActionCompatParcelizer(TransactionHubViewInitializationParameters hubViewInitializationParameters) {
		TransactionHubTransportationCardFragment fragment = new TransactionHubTransportationCardFragment();
		Bundle args = new Bundle();
		args.putParcelable("HubViewInitializationParameters", hubViewInitializationParameters);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final ArrayList<RemoteActionCompatParcelizer> read() {
		ArrayList<RemoteActionCompatParcelizer> items = new ArrayList<>();
		// Each item gets a string resource, a 0 and an integer code, and write() chooses the
		// action by that code, so a code added here needs a matching branch there.
		if (isIstanbulCardEnabled()) {
			// Only the Istanbul-card entry passes the extra false argument.
			items.add(new RemoteActionCompatParcelizer(R.string.activity_title_hub_transportation_card_istanbul_card, 0, 205, false));
			items.add(new RemoteActionCompatParcelizer(R.string.activity_hub_title_transportation_card_topup, 0, 232));
		} else {
			items.add(new RemoteActionCompatParcelizer(R.string.activity_title_transportation_card_topup, 0, 163));
			items.add(new RemoteActionCompatParcelizer(R.string.activity_title_transportation_card_records, 0, 164));
			items.add(new RemoteActionCompatParcelizer(R.string.activity_title_transportation_cards_add_new_card, 0, 165));
		}
		return items;
	}

	@Override
	public final void write(RemoteActionCompatParcelizer item) {
		if (isIstanbulCardEnabled()) {
			// Code 205 first makes a service call, and the path opened depends on the records it
			// returns.
			if (item.write == 205) {
				// Captured so the callback, which runs after the response, looks up the fragment's
				// activity at that moment rather than the one present when the item was tapped.
				final TransactionHubTransportationCardFragment fragment = this;
				
				BaseActivity myPfmActivity = (BaseActivity)getActivity();
				new setAlignmentMode(new WeakReference<>(myPfmActivity)).MediaBrowserCompat$CustomActionResultReceiver(null, new AbstractFuture$Failure$1(), new ServiceLauncher.ItemReceiver() {

					@Override
					public final void RemoteActionCompatParcelizer(BaseOutputBean outputBean) {
						// Responses of any other type are ignored, so nothing opens.
						if (outputBean instanceof TransportationCardRecordContainerMobileOutput) {
							TransportationCardRecordContainerMobileOutput containerMobileOutput = (TransportationCardRecordContainerMobileOutput) outputBean;
							// When records exist, the container itself is handed to the recorded
							// top-up list path.
							if (!containerMobileOutput.hasNoAvailableRecord) {
								BaseActivity myPfmActivity = (BaseActivity)fragment.getActivity();
								new setAlignmentMode(new WeakReference<>(myPfmActivity))
										.write("cs//pymnt/transportationcard/istanbulcard/recordedtopup/list", containerMobileOutput, false);
								
							} else {
								// With no records, EventNameMaxLengthRule.IconCompatParcelizer on
								// the current context decides between the card selection path and
								// the top-up entry path.
								if (EventNameMaxLengthRule.IconCompatParcelizer(fragment.getContext())) {
									BaseActivity myPfmActivity = (BaseActivity)fragment.getActivity();
									new setAlignmentMode(new WeakReference<>(myPfmActivity)).write("cs//pymnt/transportationcard/istanbulcard/selection", null,true);
									
								} else {
									BaseActivity myPfmActivity = (BaseActivity)fragment.getActivity();
									new setAlignmentMode(new WeakReference<>(myPfmActivity)).IconCompatParcelizer("cs//pymnt/transportationcard/istanbulcard/topup/entry");
								}
							}
						}
					}
				}, new ServiceLauncher.write() {

					@Override
					public final void write(ErrorOutput errors) {
					}
				}
						, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
				);
			} else if (item.write == 232) {
				// Code 232 does not open a payment path directly but another hub of type
				// TRANSPORTATION_CITY_CARDS, titled with the top-up string.
				TransactionHubViewInitializationParameters transactionHubViewInitializationParameters = new TransactionHubViewInitializationParameters();
				transactionHubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_TRANSPORTATION_CITY_CARDS;
				transactionHubViewInitializationParameters.customPageTitle = getResources().getString(R.string.activity_hub_title_transportation_card_topup);
				// The cast requires the host to be a TransactionsHubActivity, and any other host
				// throws ClassCastException.
				TransactionsHubActivity myPfmActivity = (TransactionsHubActivity)getActivity();
				new setAlignmentMode(new WeakReference<>(myPfmActivity)).read("cs//transactionhubview",
						transactionHubViewInitializationParameters);
			}
		} else {
			// With the flag off, codes 163, 164 and 165 map to the same three paths that
			// TransactionHubTransportationCityCardFragment uses.
			if (item.write == 163) {
				BaseActivity myPfmActivity = (BaseActivity)getActivity();
				new setAlignmentMode(new WeakReference<>(myPfmActivity)).IconCompatParcelizer("cs//pymnt/transportationcard/topup/entry");
				
			} else if (item.write == 164) {
				BaseActivity myPfmActivity = (BaseActivity)getActivity();
				new setAlignmentMode(new WeakReference<>(myPfmActivity)).write("cs//pymnt/transportationcard/recordlist", null,true);
				
			} else if (item.write == 165) {
				BaseActivity myPfmActivity = (BaseActivity)getActivity();
				new setAlignmentMode(new WeakReference<>(myPfmActivity)).IconCompatParcelizer("cs//pymnt/transportationcard/addnewcard/entry");
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the title is set again whenever the fragment comes back to the
		// foreground.
		getActivity().setTitle(onReceiveResult.customPageTitle);
	}

	@Override
	public final String IconCompatParcelizer() {
		// The fully qualified class name is returned.
		return getClass().getName();
	}

	private static boolean isIstanbulCardEnabled() {
		// If reading the configuration throws, for example a NullPointerException when
		// performStop.write() or its chained field is null, the result is false and the generic
		// three-item menu is used.
		try {
			return performStop.write().MediaBrowserCompat$CustomActionResultReceiver.istanbulCardActive;
		} catch (Exception e) {
			return false;
		}
	}
}
