/*
 * Shows a result page built from a CustomOkPageOutput: an HTML message, an icon picked by the
 * output's image type, an optional info card, up to four action buttons and an optional header
 * title. applySavedData stores the page output, and createContentView later reads it to fill the
 * layout, so it has to be set before the view is built. Each button slot goes through
 * configureButton, which subclasses override. The sub-menu button passes its SessionStore item to
 * launchSubMenuTransaction. Back press does nothing, the header back button is turned off, and the
 * soft keyboard is kept hidden.
 */
package com.solrotro.pfm.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;

import java.lang.ref.WeakReference;

import app.core.AdjustTracker;
import app.core.ScreenUtils;
import app.core.SessionStore;
import app.core.SubMenuItem;
import app.core.AccountDetailNavigator;

public class CustomOkActivity extends BaseTransactionActivity {

	/**
	 * Root view built and returned by createContentView; the inflated layout is attached inside
	 * it.
	 */
	LinearLayout contentLayout;
	private CustomOkPageOutput pageOutput;

	/**
	 * A non-null savedState takes priority over currentState. Whichever one is picked must be a
	 * CustomOkPageOutput, or the cast throws.
	 */
	@Override
	public final void applySavedData(BaseOutputBean savedState,
			BaseOutputBean currentState) {
		// The page output comes as the service output or, from the credit application's result
		// (CreditApplicationNwHelper.openOkPage), as the page output. createContentView reads
		// pageOutput without a null check, so this must run first.
		CustomOkPageOutput savedPageOutput = (CustomOkPageOutput) (savedState != null ? savedState : currentState);
		this.pageOutput = savedPageOutput;
	}

	@Override
	public final void initFromBundle(Bundle icicle) {
		// These flags are set before super.initFromBundle, so they already hold when the base
		// class initialises. The disabled header back matches the empty onBackPressed below.
		headerBackButtonEnabled = false;
		app.core.ScreenUtils.setScreenOrientation(this, getResources()
				.getInteger(R.integer.orientation_portrait));
		needChangeKey = true;
		super.initFromBundle(icicle);
	}

	@Override
	protected final void onPageResume() {
		super.onPageResume();
		// Phones resize the window around the keyboard and tablets pan it. In both cases the
		// keyboard starts hidden.
		if (!GBApplication.isTablet()) {
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
							| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		} else {
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
							| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}

	@Override
	protected final void onPagePause() {
		super.onPagePause();
		// Applies the same mode as onPageResume, so pausing leaves the window settings as they
		// were.
		if (!GBApplication.isTablet()) {
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
							| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		} else {
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
							| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}

	@Override
	public final View createContentView() {
		contentLayout = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_custom_ok, contentLayout);

		TextView messageText = (TextView) contentLayout
				.findViewById(R.id.messageTextLabel);

		ImageView iconImageView = (ImageView) contentLayout
				.findViewById(R.id.status_image);

		// Both error types get the error icon and the no-data type gets its own icon. Any other
		// type keeps the image set in the layout.
		if (pageOutput.customIconOkImageTypeEnum == CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError
				|| pageOutput.customIconOkImageTypeEnum == CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumErrorRed) {
			iconImageView.setImageResource(R.drawable.error_icon);
		} else if (pageOutput.customIconOkImageTypeEnum == CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumProactiveNoData) {
			iconImageView.setImageResource(R.drawable.ic_nodata);
		}
		// The message is parsed as HTML, so its tags are rendered as styled text.
		messageText.setText(Html.fromHtml(pageOutput.message));

		// An info card goes right under the message; its action opens the how-to page it names.
		if (pageOutput.infoCardOutput != null) {
			com.solrotro.android.widget.InfoCardView infoCard = new com.solrotro.android.widget.InfoCardView(this);
			infoCard.setInfoCardFields(pageOutput.infoCardOutput);
			infoCard.infoCardClickInterface = new com.solrotro.android.widget.InfoCardClickInterface() {
				@Override
				public void onInfoCardClick(int pageID) {
					com.solrotro.pfm.input.transactionhowto.TransactionHelpTextMobileInput input =
							new com.solrotro.pfm.input.transactionhowto.TransactionHelpTextMobileInput();
					// The card reports which how-to page it refers to, and that ID is the only
					// input field set.
					input.howToID = pageID;
					new AccountDetailNavigator(new WeakReference<>(CustomOkActivity.this))
							.launchServiceAndFinish("cs//transaction/transactionHowTo", input, null);
				}
			};
			// The card goes into the message's own parent at the message's index plus one. For
			// example, a message at index 2 puts the card at 3 and shifts later children down by
			// one.
			ViewGroup messageParent = (ViewGroup) messageText.getParent();
			messageParent.addView(infoCard, messageParent.indexOfChild(messageText) + 1);
		}

		Button button1 = (Button) contentLayout.findViewById(R.id.button1);
		Button button2 = (Button) contentLayout.findViewById(R.id.button2);
		Button button3 = (Button) contentLayout.findViewById(R.id.button3);
		Button button4 = (Button) contentLayout.findViewById(R.id.button4);
		// List positions 0 to 3 map to button1 to button4, and entries past the fourth are
		// ignored. Slots without an entry are left untouched, so they keep their layout state. For
		// example, a two-item list configures only button1 and button2.
		if (pageOutput.customOkButtonList != null) {
			if (pageOutput.customOkButtonList.size() > 0) {
				configureButton(button1, pageOutput.customOkButtonList.get(0));
			}

			if (pageOutput.customOkButtonList.size() > 1) {
				configureButton(button2, pageOutput.customOkButtonList.get(1));
			}

			if (pageOutput.customOkButtonList.size() > 2) {
				configureButton(button3, pageOutput.customOkButtonList.get(2));
			}

			if (pageOutput.customOkButtonList.size() > 3) {
				configureButton(button4, pageOutput.customOkButtonList.get(3));
			}
		}

		String pageTitle = pageOutput.pageTitle;
		// Null, empty and whitespace-only titles all count as empty, and in that case the header
		// title is not changed.
		boolean pageTitleEmpty = pageTitle == null
				|| pageTitle.equalsIgnoreCase("") || pageTitle.trim().equalsIgnoreCase("");

		if (!pageTitleEmpty) {
			setHeaderTitle(pageOutput.pageTitle);
		}

		// The page's tracking code is sent each time the content view is built.
		AdjustTracker.trackEvent(((CustomOkPageOutput) pageOutput).trackingCode);
		return contentLayout;
	}

	/**
	 * Sets up one button slot. If enabled is set, the button uses the SessionStore title under
	 * SUB_MENU_TITLE and opens the stored SUB_MENU_ITEM. Otherwise it takes the item's own title
	 * and click listener. CustomOkNwActivity replaces this choice with one based on buttonType.
	 */
	public void configureButton(Button button, final CustomOkButton buttonItem) {

		// Button that leads back to the sub menu item kept in the session store
		if (buttonItem.enabled) {
			final Object item = SessionStore.get("SUB_MENU_ITEM");
			String menuItemName = (String) SessionStore.get("SUB_MENU_TITLE");

			// With no stored item the method returns before the button is made visible or styled,
			// so that slot keeps its layout state.
			if (item == null) {
				return;
			}

			button.setText(menuItemName);

			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					launchSubMenuTransaction(item);
				}
			});
		} else {
			button.setText(buttonItem.title);
			button.setOnClickListener(buttonItem.clickListener);
		}

		// Reached for every button except the early return above.
		button.setVisibility(View.VISIBLE);

		// The visible flag selects the emphasised style, white text on the red background. Without
		// it the layout's styling stays.
		if (buttonItem.visible) {

			button.setTextColor(ContextCompat.getColor(this, R.color.white));
			button.setBackgroundResource(R.drawable.red_button_background);
		}

	}

	/** Launches the transaction of the given sub menu item. */
	public final void launchSubMenuTransaction(Object item) {
		if (item == null) {
			return;
		}

		// The caller passes the raw SessionStore value, so any object that is not a SubMenuItem
		// throws ClassCastException here.
		SubMenuItem item2 = (SubMenuItem) item;

		AccountDetailNavigator launcher = new AccountDetailNavigator(
				new WeakReference<>(this));
		// The refresh flag is stored before navigating, so it is already in the session when the
		// target page starts.
		SessionStore.put(TransactionCompleteActivity.REFRESH_KEY, true);
		// CLEAR_TOP together with SINGLE_TOP brings an existing instance of the target to the top
		// and clears the activities above it, instead of stacking another copy.
		launcher.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP;
		launcher.launchServiceOrNavigate(item2.path, null, false);
	}

	@Override
	public void onBackPressed() {
		// Back navigation is disabled on this page
	}

}
