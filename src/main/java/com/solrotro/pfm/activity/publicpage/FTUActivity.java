/*
 * Runs a swipeable first-run walkthrough of image, title and description pages chosen by the key
 * in the initialization parameters, with a skip link and a tr/en language toggle. applySavedData
 * must store those parameters before onBundleReady and createContentView read them.
 * createContentView loads the three lists into shared fields and attaches an FtuPagerAdapter,
 * which reads titles and descriptions from those fields while building each page. A language
 * change reloads all three lists and swaps in a new adapter. For a logged-in user, the UI changes
 * only after a device-binding service call succeeds.
 */
package com.solrotro.pfm.activity.publicpage;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.FTUInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.ViewPagerForFTU;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.notification.CustDeviceMobileInput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.CustDeviceBinding;
import app.core.FtuPageHelper;
import app.core.LanguageManager;
import app.core.PreferenceStore2;
import app.core.PushNotifications;
import app.core.ReflectionLoader2;
import app.core.ScreenUtils;

public class FTUActivity extends BaseAppStepActivity {
	
	/**
	 * Wrapper view that exposes the inner pager plus the skip and language controls placed over
	 * it.
	 */
	ViewPagerForFTU viewPager7;
	/**
	 * imageIds, titles and descriptions are reloaded together for the same key, so position N in
	 * each list describes the same page.
	 */
	ArrayList<Integer> imageIds;
	public static String FTU_KEY_NAME_CONSTANT = "FTU_KEY_NAME";
	FTUInitializationParameters initParams;
	ArrayList<String> titles;
	ArrayList<String> descriptions;
	TextView skipText;
	GBButton languageButton;
	
	@Override
	protected boolean hasToolbar() {
		return false;
	}

	@Override
	public void onBundleReady(Bundle savedInstanceState) {
		// Reads initParams, so applySavedData must already have run or this line throws
		// NullPointerException.
		logonRequired = false;
		changeContentOnConfigChange = true;
		FtuPageHelper.markFtuSeen(this, initParams.ftuKeyName);
		ScreenUtils.setScreenOrientation(this, getResources().getInteger(R.integer.PORTRAIT_MODE));
	}
	
	@Override
	public View createContentView() {
		View view = View.inflate(this, R.layout.activity_content_ftu_layout, null);
		viewPager7 = (ViewPagerForFTU) view.findViewById(R.id.viewPagerWithPosition);
		
		skipText = viewPager7.skipButton;
		languageButton = viewPager7.changeLanguageButton;
		
		languageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A missing or empty preference counts as "tr", so the first tap switches to "en";
				// a stored "EN" compares case-insensitively and switches back to "tr".
				String currentLanguage = PreferenceStore2.getString3(FTUActivity.this, "languagePref");
				if (TextUtils.isEmpty(currentLanguage)) {
					currentLanguage = "tr";
				}
				final String finalLanguage = currentLanguage.equalsIgnoreCase("tr") ? "en" : "tr";

				// Singleton instance looked up by class name
				Object instance;
				try {
					// Loads a class by name and invokes a no-argument static method on it by
					// reflection; the result is the receiver for the next call.
					instance = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", (Class<?>[]) null).invoke(null, (Object[]) null);
				} catch (Throwable e) {
					// Reflection wraps what the invoked method throws, so its cause is unwrapped
					// and rethrown unchanged.
					throw rethrow(e.getCause());
				}

				boolean userIsLoggedIn;
				try {
					// The result is unboxed from Boolean and decides whether the server must be
					// told about the new language.
					userIsLoggedIn = (Boolean) ReflectionLoader2.loadClass("o.alu").getMethod("\u02cb", Context.class).invoke(instance, FTUActivity.this);
				} catch (Throwable e) {
					throw rethrow(e.getCause());
				}
				
				// The server-side device record gets the new dialect first, and the local language
				// changes only in the success callback, so a failed call leaves the UI in the old
				// language.
				if (userIsLoggedIn) {

					CustDeviceMobileInput input = new CustDeviceMobileInput();
					input.dialectCode = finalLanguage;
					TokenizationInfoInput tokenizationInfo;
					try {
						tokenizationInfo = (TokenizationInfoInput) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
								.getMethod("\u02cb", Context.class).invoke(null, FTUActivity.this);
					} catch (Throwable e) {
						throw rethrow(e.getCause());
					}
					input.tokenizationInfo = tokenizationInfo;
					// Sends both the push registration id and the Android id, which fill two
					// separate fields of the request.
					input.deviceTokenAnd = PushNotifications.getRegistrationId((Context) FTUActivity.this);
					input.deviceToken = PushNotifications.getAndroidId(FTUActivity.this);
					// The launcher holds the activity only weakly, so a pending call does not keep
					// a finished activity alive.
					new ServiceLauncher(new WeakReference<>(FTUActivity.this)).launch(input, new CustDeviceBinding(), new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(BaseOutputBean outputBean) {
							LanguageManager.setLanguage(FTUActivity.this, finalLanguage);
							
							// Button and skip texts are re-read after setLanguage so they show
							// whatever language it applied.
							languageButton.setText(getResources().getString(R.string.ftu_language_button));
							skipText.setText(getResources().getString(R.string.ftu_skip_button));
							
							// Reloaded after the language switch so the page texts match the new
							// language.
							imageIds = FtuPageHelper.getImageIds(initParams.ftuKeyName);
							titles = FtuPageHelper.getTitles(FTUActivity.this, initParams.ftuKeyName);
							descriptions = FtuPageHelper.getDescriptions(FTUActivity.this, initParams.ftuKeyName);
							
							// The page index is saved before the adapter is replaced and restored
							// afterwards, so the user stays on the same page; for example, page 2
							// stays page 2.
							int currentPosition = viewPager7.viewPager.getCurrentItem();
							
							FtuPagerAdapter adap = new FtuPagerAdapter(imageIds);
							viewPager7.setAdapter(adap);
							
							viewPager7.setCurrentItem(currentPosition);
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

				} else {

					// Logged-out users get the same refresh with no server call.
					LanguageManager.setLanguage(FTUActivity.this, finalLanguage);
					
					languageButton.setText(getResources().getString(R.string.ftu_language_button));
					skipText.setText(getResources().getString(R.string.ftu_skip_button));
					
					imageIds = FtuPageHelper.getImageIds(initParams.ftuKeyName);
					titles = FtuPageHelper.getTitles(FTUActivity.this, initParams.ftuKeyName);
					descriptions = FtuPageHelper.getDescriptions(FTUActivity.this, initParams.ftuKeyName);
					
					int currentPosition = viewPager7.viewPager.getCurrentItem();
					
					FtuPagerAdapter adap = new FtuPagerAdapter(imageIds);
					viewPager7.setAdapter(adap);
					
					viewPager7.setCurrentItem(currentPosition);
				}
			}
		});
		
		skipText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Skipping just closes the activity; the seen flag was already set in
				// onBundleReady.
				FTUActivity.this.finish();
			}
		});

		// Same load as in the language handler, but with no saved position to restore, so the
		// pager starts at its first page.
		imageIds = FtuPageHelper.getImageIds(initParams.ftuKeyName);
		titles = FtuPageHelper.getTitles(FTUActivity.this, initParams.ftuKeyName);
		descriptions = FtuPageHelper.getDescriptions(FTUActivity.this, initParams.ftuKeyName);
		FtuPagerAdapter adap = new FtuPagerAdapter(imageIds);

		viewPager7.setAdapter(adap);

		return view;
	}
	
	@Override
	public boolean requiresSession() {
		return true;
	}

	@Override
	public void applySavedData(BaseOutputBean outputBundle, BaseOutputBean argument) {
		// Stored for onBundleReady and createContentView, which both read ftuKeyName from it.
		initParams = (FTUInitializationParameters) argument;
	}

	@Override
	public int getBackgroundResId() {
		return 0;
	}

	@Override
	public int getBackgroundColor() {
		return 0;
	}

	// Rethrows a throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Casting to the generic type lets a checked throwable escape undeclared. The method never
		// returns, so callers write "throw rethrow(...)" to end the branch for the compiler.
		throw (T) thrown;
	}
	
	/**
	 * Builds pages on demand from the id list passed in, and takes the text from the activity's
	 * current titles and descriptions.
	 */
	final class FtuPagerAdapter extends PagerAdapter {
		private ArrayList<Integer> imageIds;

		public FtuPagerAdapter(ArrayList<Integer> imageIds) {
			super();
			this.imageIds = imageIds;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			// The image list alone sets the page count, so titles or descriptions that are shorter
			// or longer do not change it.
			return imageIds.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View page = inflater.inflate(R.layout.activity_content_ftu_page, null);

			ImageView image = (ImageView) page.findViewById(R.id.imageView);
			TextView headerText = (TextView) page.findViewById(R.id.ftuHeaderText);
			TextView descText = (TextView) page.findViewById(R.id.ftuDescText);
			
			int imageId;

			// A zero id skips setting the image and text and skips adding the page to the
			// container, yet the page is still returned as the item key.
			if ((imageId = imageIds.get(position)) != 0) {
				image.setImageDrawable(getResources().getDrawable(imageId));

				// Bounds and null checks let a title list shorter than the image list leave the
				// header at its layout default.
				if (titles != null && titles.size() > position && headerText != null) {
					headerText.setText(titles.get(position));
				}

				if (descriptions != null && descriptions.size() > position && descText != null) {
					descText.setText(descriptions.get(position));
				}

				((ViewPager) container).addView(page);
			}

			return page;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are their own keys, so identity comparison matches the view returned by
			// instantiateItem.
			return view == (View) object;
		}

		@Override
		public void restoreState(Parcelable p, ClassLoader c) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, so nothing is passed back to restoreState.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}
}
