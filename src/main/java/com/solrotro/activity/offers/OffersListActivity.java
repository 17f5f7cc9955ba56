/*
 * Builds a screen that lists offers, with optional DTY entries placed before them, plus a filter
 * drop-down. When no response is held yet, createContentView shows a shimmer placeholder, fetches
 * the list from the service and then cross-fades to the real list. loadOffers merges the stored
 * DTY details and the response's offers into listItems, sends an internal-campaign tracking event
 * for each entry, and rebuilds listArgs. Filter changes, DTY button actions and onResult all pass
 * through loadOffers, which reads offersOutput, so that field has to be set before loadOffers
 * runs.
 */
package com.solrotro.activity.offers;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.DropDown;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.offers.OfferDetailMobileInput;
import com.solrotro.input.offers.OfferListMobileInput;
import com.solrotro.output.offers.OffersListItemOutput;
import com.solrotro.output.offers.OffersListMobileOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.dty.DTYButton;
import com.solrotro.pfm.output.dty.DTYDetailOutput;
import com.solrotro.pfm.utils.dty.DTYUtils;
import com.solrotro.utils.omniture.common.Value;
import com.solrotro.widget.offers.OfferListShimmeringView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import internal.CampaignEvent;
import internal.CampaignTracker;
import internal.CampaignValues;
import internal.DtyRepository;
import internal.EmptyViewConfig;
import internal.FormServiceLauncher;
import internal.HowToItem;
import internal.OfferListCallback;
import internal.OfferListMapper;
import internal.SelectedDty;

public class OffersListActivity extends RecyclerViewListActivity implements OfferListCallback.Callback {
	/**
	 * Filled from offersOutput.filterTypeList. FilterSelectionListener reads its selected item to
	 * pick the filter.
	 */
	DropDown filterDropDown;
	/**
	 * Latest service response. It stays null until the first load, and createContentView checks it
	 * to decide whether a fetch is needed.
	 */
	OffersListMobileOutput offersOutput;
	/**
	 * Replaced from DtyRepository on every loadOffers call.
	 */
	private List<DTYDetailOutput> dtyDetails;
	LinearLayout listLayout;
	LinearLayout shimmerLayout;
	OfferListShimmeringView shimmerView;
	/**
	 * Holds DTY entries first and then offers. getEmptyViewConfig reads it to decide whether the
	 * empty view is shown.
	 */
	private List<BaseGsonOutput> listItems;

	private CampaignTracker campaignTracker = CampaignTracker.getInstance();

	/**
	 * Static accessors used by the anonymous receivers and animation listeners inside
	 * createContentView.
	 */
	static void refreshOffers(OffersListActivity offersListActivity){
		offersListActivity.loadOffers();
	}

	static LinearLayout getListLayout(OffersListActivity offersListActivity){
		return offersListActivity.listLayout;
	}

	static LinearLayout getShimmerLayout(OffersListActivity offersListActivity){
		return offersListActivity.shimmerLayout;
	}

	/**
	 * A null output is ignored, so the previous list and listArgs stay as they were. This method
	 * only rebuilds listArgs and does not push them to the list itself.
	 */
	@Override
	public final void onResult(BaseOutputBean dtoOut, BaseOutputBean dtoIn){
		if(dtoOut != null){
			this.offersOutput = (OffersListMobileOutput)dtoOut;
			loadOffers();
		}
	}

	/**
	 * With no response yet, it returns a hidden config with zero text and image. Otherwise the
	 * empty view is shown only when listItems is null or empty, so a list holding only DTY entries
	 * counts as non-empty.
	 */
	@Override
	public final EmptyViewConfig getEmptyViewConfig(){
		if(this.offersOutput == null){
			return new EmptyViewConfig(false, 0, 0);
		}
		List<BaseGsonOutput> listItems;
		if((listItems = this.listItems)  == null || listItems.size() == 0){
		    return new EmptyViewConfig(true, this.offersOutput.noAvailableDataText, R.drawable.offer_list_nodata, false);
		}else{
			return new EmptyViewConfig(false, this.offersOutput.noAvailableDataText, R.drawable.offer_list_nodata, false);
		}

	}

	@Override
	public final HowToItem getHowToItem(){
		return HowToType.HOW_TO_TYPE_OFFERS;
	}

	@Override
	public final View createContentView(){
		contentView = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_offers_list, contentView);
		this.filterDropDown = (DropDown)contentView.findViewById(R.id.filterTypeDropDown);
		this.listLayout = (LinearLayout)contentView.findViewById(R.id.list_layout);
		this.shimmerLayout = (LinearLayout)contentView.findViewById(R.id.shimmering_layout);
		this.shimmerView = (OfferListShimmeringView)contentView.findViewById(R.id.shimmer_view_container);
		// No response held: hide the list, start the three shimmer placeholders and request the
		// offers list.
		if(this.offersOutput == null){
			this.listLayout.setVisibility(View.GONE);
			this.shimmerLayout.setVisibility(View.VISIBLE);
			final OfferListShimmeringView offerListShimmeringView = this.shimmerView;
			offerListShimmeringView.firstShimmer.startShimmerAnimation();
			offerListShimmeringView.secondShimmer.startShimmerAnimation();
			offerListShimmeringView.thirdShimmer.startShimmerAnimation();
			OfferListMobileInput offerListMobileInput = new OfferListMobileInput();
			new ServiceLauncher(new WeakReference<>(this)).callService(offerListMobileInput, new OfferListMapper(), 
					new ServiceLauncher.ItemReceiver() {
				@Override
				public final void onSuccess(BaseOutputBean baseOutputBean) {
					// refreshOffers runs first so that listArgs is built before setUpList and
					// updateList use the content view.
					offersOutput = (OffersListMobileOutput)baseOutputBean;
					OffersListActivity.refreshOffers(OffersListActivity.this);
					setUpList(contentView);
					// Fades the list in from alpha 0 to 1 over 1000 ms. The layout was GONE, so it
					// is made visible when the fade starts. setFillAfter keeps the final alpha.
					final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
					alphaAnimation.setDuration(1000L);
					alphaAnimation.setFillAfter(true);
					alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
						public final void onAnimationEnd(final Animation animation) {
						}

						public final void onAnimationRepeat(final Animation animation) {
						}

						public final void onAnimationStart(final Animation animation) {
							OffersListActivity.getListLayout(OffersListActivity.this).setVisibility(View.VISIBLE);
						}
					});
					// At the same time the shimmer layout fades out from 1 to 0. Only when that
					// fade ends is it hidden, and its animations stopped and reset.
					final AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
					alphaAnimation2.setDuration(1000L);
					alphaAnimation2.setFillAfter(true);
					alphaAnimation2.setAnimationListener(new Animation.AnimationListener() {
						public final void onAnimationEnd(final Animation animation) {
							OffersListActivity.getShimmerLayout(OffersListActivity.this).setVisibility(View.GONE);
							final OfferListShimmeringView shimmeringView = shimmerView;
							shimmeringView.firstShimmer.stopShimmerAnimation();
							shimmeringView.secondShimmer.stopShimmerAnimation();
							shimmeringView.thirdShimmer.stopShimmerAnimation();
							shimmeringView.reset();
						}

						public final void onAnimationRepeat(final Animation animation) {
						}

						public final void onAnimationStart(final Animation animation) {
						}
					});
					OffersListActivity.this.listLayout.startAnimation(alphaAnimation);
					OffersListActivity.this.shimmerLayout.startAnimation(alphaAnimation2);
					updateList(contentView, listArgs);
					// The selection listener is attached only after the drop-down holds the
					// response's filter types.
					OffersListActivity.this.filterDropDown.setData(offersOutput.filterTypeList);
					OffersListActivity.this.filterDropDown.setOnItemSelectedListener(new FilterSelectionListener(OffersListActivity.this));
				}
			}, new ServiceLauncher.ErrorReceiver() {
				@Override
				public final void onError(ErrorOutput errorOutput) {
					// A failed first load closes the page instead of leaving the shimmer running.
					showError(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE);
				}
			});
		}else{
			// A response is already held, for example one delivered through onResult, so the list
			// is shown directly without a fetch or animation.
			setUpList(contentView);
			this.listLayout.setVisibility(View.VISIBLE);
			this.shimmerLayout.setVisibility(View.GONE);
			this.filterDropDown.setData(this.offersOutput.filterTypeList);
			this.filterDropDown.setOnItemSelectedListener(new FilterSelectionListener(this));
		}
    	return contentView;
	}

	/**
	 * Returns true only when the response allows a DTY list and at least one DTY detail was
	 * loaded. It dereferences offersOutput, so offersOutput must be non-null.
	 */
	private boolean hasDtyDetails(){
		if(this.offersOutput.showDTYList){ List<DTYDetailOutput> dtyDetails;
		   if((dtyDetails = this.dtyDetails) != null && dtyDetails.size() > 0){ return true; } }
		return false;
	}

	private void loadOffers(){
		// DTY details are fetched fresh on each call, so entries removed through DTYUtils
		// disappear on the next rebuild.
		this.dtyDetails = fetchDtyDetails();
		List<BaseGsonOutput> listItems = new ArrayList<>();
		if(hasDtyDetails()){	
			listItems.addAll(this.dtyDetails);
		}
		OffersListMobileOutput offersOutput;
		if((offersOutput  = this.offersOutput) != null && offersOutput.offerList != null){
			listItems.addAll(this.offersOutput.offerList);
		}
		this.listItems = listItems;
		int n;
		// n is 1 for an empty list, which skips the tracking loop entirely.
		if(listItems == null || listItems.size() == 0){
			n = 1;
		}else{ n = 0; }
		OffersListItemOutput offerItem; DTYDetailOutput dtyItem;
		if(n == 0){
			for(BaseGsonOutput baseGsonOutput : this.listItems){
				if(baseGsonOutput instanceof DTYDetailOutput){
					// A DTY entry is tracked as "dty" with an empty title and its campaignNum.
					CampaignEvent.Builder update = new CampaignEvent.Builder((byte) 0);
					update.eventName = Value.Evar.INTERNAL_CAMPAIGN.getName();
					dtyItem = (DTYDetailOutput)baseGsonOutput;
					update.eventValue = CampaignValues.build("dty", "", dtyItem.campaignNum);
					CampaignTracker.trackEvent(this, new CampaignEvent(update, (byte) 0));
				}else if(baseGsonOutput instanceof OffersListItemOutput){
					CampaignEvent.Builder update2 = new CampaignEvent.Builder((byte) 0);
					update2.eventName = Value.Evar.INTERNAL_CAMPAIGN.getName();
					offerItem = (OffersListItemOutput)baseGsonOutput;
					// An offer is tracked as "campaign" with its title and offer number.
					// toPlainString writes that number as digits without an exponent.
					update2.eventValue = CampaignValues.build("campaign", offerItem.title, offerItem.offerNum.toPlainString());
					CampaignTracker.trackEvent(this, new CampaignEvent(update2, (byte) 0));
				}
			}
		}
		// The list model and the OfferListCallback, which receives the no-data text and this
		// activity for click callbacks, are rebuilt each time. The caller must still pass listArgs
		// to updateList.
		BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "",
				this.listItems, "");
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
				new OfferListCallback(this.offersOutput.noAvailableDataText, this), model);
	}
	
	/**
	 * Requests the offers again with the chosen filter type. No error receiver is given, so
	 * failures go through the default error handling, and the current list is kept until a success
	 * arrives.
	 */
	protected void reloadOffers(String filterType) {
		OfferListMobileInput input = new OfferListMobileInput();
		input.filterType = filterType;
		FormServiceLauncher formServiceLauncher = new FormServiceLauncher(new WeakReference<>(this));
		OfferListMapper offerListMapper = new OfferListMapper();
		ServiceLauncher.ItemReceiver offersLoaded = new ServiceLauncher.ItemReceiver() {
			@Override
			public final void onSuccess(BaseOutputBean outputBean) {
				onOffersLoaded(outputBean);
			}
		};
		formServiceLauncher.launch(input, offerListMapper, offersLoaded, null, 
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}


	/**
	 * Replaces the held response, rebuilds the items and pushes them to the list in that order.
	 */
	protected final void onOffersLoaded(BaseOutputBean outputBean) {
		offersOutput = (OffersListMobileOutput)outputBean;
		loadOffers();
		updateList(contentView, listArgs);
	}

	@Override
	public final void onDtyClicked(final DTYDetailOutput output) {
		// Only the first button of the campaign summary's button list is used.
		DTYButton button = null;

		if (output != null && output.campaignSummary != null 
				&& output.campaignSummary.buttonList != null) {
			button = output.campaignSummary.buttonList.get(0);
		}

		// The clicked DTY is stored in the shared SelectedDty holder even when it has no button,
		// creating the holder on first use.
		if (SelectedDty.instance == null) {
			SelectedDty.instance = new SelectedDty();
		}

		SelectedDty.instance.selectedDty = output;

		// Tracking and the button action happen only when a button was found.
		if (button != null) {

			CampaignEvent.Builder update = new CampaignEvent.Builder((byte) 0);
			update.eventName = Value.Evar.INTERNAL_CAMPAIGN.getName();
			update.eventValue = CampaignValues.build("dty", "",  output.campaignNum);
			CampaignTracker.trackCampaign(this, new CampaignEvent(update, (byte) 0));

			String itemValue = output.itemValue;
			String campaignParams = output.campaignParams;
			DTYUtils.ButtonListener buttonListener = new DTYUtils.ButtonListener() {
				@Override
				public final void onActionCompleted(DTYButton clickedButton) {
					// A close button, or a button that came back with a non-empty response,
					// removes this DTY. After either outcome the list is rebuilt so the change
					// shows at once. A cancelled action leaves the list unchanged.
					if (DTYUtils.CLOSE_BUTTON_TYPE.equalsIgnoreCase(clickedButton.type)) {
						DTYUtils.removeDty(output);
					} else if (clickedButton.response != null && !clickedButton.response.isEmpty()) {
						DTYUtils.removeDty(output);
					}

					loadOffers();
					updateList(contentView, listArgs);
				}

				@Override
				public final void onActionCancelled(DTYButton clickedButton) {
				}
			};
			DTYUtils.handleButtonAction(this, button, itemValue, DTYUtils.DTYFlowType.DEFAULT, null, campaignParams, buttonListener);
		}
	}

	/**
	 * Creates the repository instance on first use before calling its static loader.
	 */
	protected ArrayList<DTYDetailOutput> fetchDtyDetails() {
		if (DtyRepository.instance == null) {
			DtyRepository.instance = new DtyRepository();
		}
		return DtyRepository.loadDtyDetails("0", true);
	}

	@Override
	public void onOfferClicked(OffersListItemOutput offersListItemOutput) {
		// Tracks the click with the same event value format used in loadOffers, then opens the
		// offer detail page for the item's itemValue.
		CampaignEvent.Builder update = new CampaignEvent.Builder((byte) 0);
		update.eventName = Value.Evar.INTERNAL_CAMPAIGN.getName();
		update.eventValue = CampaignValues.build("campaign",  offersListItemOutput.title, offersListItemOutput.offerNum.toPlainString());
		CampaignTracker.trackCampaign(this, new CampaignEvent(update, (byte) 0));

		OfferDetailMobileInput input = new OfferDetailMobileInput();
		input.offerItemValue = offersListItemOutput.itemValue;
		new FormServiceLauncher(new WeakReference<>(this)).launchPage("cs//offers/detail", (BaseInputBean) input, (BaseOutputBean) null);
	}

	@Override
	public final boolean hasCustomContentView(){
		return true;
	}
}
