/*
 * Builds a search screen whose results come from a search service. isPlayable inflates the content
 * layout, adds a DashboardSearchFragment, puts a search view in the action bar and registers this
 * activity as that view's listener. Editable text of two or more characters starts a search call
 * carrying theme, keyword and tokenization info. Shorter text is handed to the fragment's
 * IconCompatParcelizer instead. A chosen SearchApplicationOutput is routed one of three ways, by
 * login state and URL content. Both fields stay null until isPlayable runs, which is why the later
 * callbacks check them first.
 */
package com.solrotro.activity;

import android.content.Context;
import android.text.AndroidCharacter;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.fragment.DashboardSearchFragment;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.dashboard.search.SearchApplicationInput;
import com.solrotro.pfm.input.search.URLNavigationInput;
import com.solrotro.pfm.output.search.SearchApplicationOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;

import o.ClassLookup;
import o.AppTheme;
import o.DefaultSearchCallback;
import o.ActiveSearchCallback;
import o.ExternalNavigationCallback;
import o.FragmentTransactionHelper;
import o.FragmentTransactionOps;
import o.NavigationCallback;
import o.SearchFragmentCallback;
import o.SearchKeywordCallback;
import o.SearchListener;
import o.ServiceCaller;
import o.SessionManager;
import o.StateStore;

public class DashboardSearchActivity extends BaseAppStepActivity implements SearchListener,
		SearchEditText.IconCompatParcelizer {
	DashboardSearchFragment	searchFragment	= null;
	SearchView				searchView		= null;

	@Override
	public View isPlayable() {
		StateStore.touch("SUB_MENU_ITEM");
		StateStore.touch("SUB_MENU_TITLE");

		// The returned content view is this layout; the search view comes from the separate app
		// bar layout inflated below.
		View providedView = getLayoutInflater().inflate(R.layout.activity_content_search, null);
		this.searchFragment = new DashboardSearchFragment();
		FragmentManager describeContentsFragmentManager = describeContents();
		FragmentTransactionOps fragmentTransactionHelper = new FragmentTransactionHelper(
				describeContentsFragmentManager);
		fragmentTransactionHelper.add(R.id.fragment_container, this.searchFragment,
				"DashboardSearchFragment", 1);
		fragmentTransactionHelper.commit();

		ai_().RemoteActionCompatParcelizer(true);
		ActionBar ai_ = ai_();
		ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams();
		View inflaterView = LayoutInflater.from(this).inflate(R.layout.searchview_appbar, null);
		ai_.MediaBrowserCompat$CustomActionResultReceiver(inflaterView, layoutParams);
		ai_.isBrowsable();

		// Looked up in the app bar view, not in providedView, since that is where search_view_id
		// was inflated.
		this.searchView = (SearchView) AppConnectInternal.findViewById(inflaterView,
				R.id.search_view_id);
		// After this, the search view can call back into this activity's SearchListener methods.
		this.searchView.setiSearchViewListener(this);
		return providedView;
	}

	@Override
	public void MediaBrowserCompat$CustomActionResultReceiver(CharSequence charSequence, int start, int end,
			int count) {
	}

	@Override
	public void write(CharSequence charSequence, int start, int end, int count) {

	}
	@Override
	public void MediaBrowserCompat$CustomActionResultReceiver(View view, MotionEvent motionEvent) {
	}

	@Override
	public void write(SearchApplicationOutput output) {
		// Login state here and below is judged only by whether currentUser is non-null.
		boolean isUserLoggedIn = SessionManager.getInstance().currentUser != null;
		if (!isUserLoggedIn) {
			// When logged out, every URL goes through a ServiceCaller with NavigationCallback and
			// the PERSONAL login open mode.
			URLNavigationInput urlNavigationInput = new URLNavigationInput();
			urlNavigationInput.navigationURL = output.navigationURL;
			ServiceCaller caller = new ServiceCaller(new WeakReference<BaseActivity>(this));
			caller.call(
					new NavigationCallback(),
					urlNavigationInput,
					LoginLauncher.LoginOpenMode.PERSONAL,
					null,
					null,
					ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault,
					Boolean.FALSE);
		} else if (output.navigationURL.contains("cs//navigation")
				&& (output.navigationURL.contains("isWeb") || output.navigationURL
						.contains("arkTypeId"))) {
			// Reached only when logged in and the URL contains "cs//navigation" plus either
			// "isWeb" or "arkTypeId". For example, "x/cs//navigation?isWeb=1" goes straight to
			// NavigationUtils with no service call.
			NavigationUtils.MediaBrowserCompat$CustomActionResultReceiver(output.navigationURL, this);
		} else {
			// Any other URL while logged in goes through ExternalNavigationCallback instead.
			URLNavigationInput urlNavigationInput = new URLNavigationInput();
			urlNavigationInput.navigationURL = output.navigationURL;
			ServiceCaller caller = new ServiceCaller(new WeakReference<BaseActivity>(this));
			caller.call(
					new ExternalNavigationCallback(),
					urlNavigationInput,
					LoginLauncher.LoginOpenMode.PERSONAL,
					null,
					null,
					ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault,
					Boolean.FALSE);
		}
	}

	@Override
	public void RemoteActionCompatParcelizer(Editable editable) {
		try {
			// Before isPlayable has created the fragment, typed text is ignored.
			if (this.searchFragment != null) {
				// The bundle key includes the login state, so a flag set while logged out does not
				// apply while logged in. For example,
				// "com.solrotro.pfm.fragment.DashboardSearchFragmenttrueISVISIBLE".
				boolean isVisibleByBundle = this.searchFragment.getArguments() != null
						&& this.searchFragment
								.getArguments()
								.getBoolean(
										DashboardSearchFragment.class.getName()
												+ (SessionManager.getInstance().currentUser != null)
												+ "ISVISIBLE");
				// Either the login-specific bundle flag or a resumed fragment with its menu
				// visible allows a search.
				boolean isFragmentVisible = this.searchFragment.isResumed()
						&& this.searchFragment.isMenuVisible();
				if (isVisibleByBundle || isFragmentVisible) {
					// Two characters is the threshold: "a" goes to the fragment's
					// IconCompatParcelizer, while "ab" sends a search request.
					if (editable.toString().length() >= 2) {
						String keyword = editable.toString();
						DashboardSearchFragment searchFragment = this.searchFragment;

						// Locks on the fragment instance, so two text changes build and send their
						// requests one at a time.
						synchronized (searchFragment) {
							SearchApplicationInput input = new SearchApplicationInput();
							input.theme = AppTheme.INSTANCE.getCurrentTheme();
							input.keyword = keyword;
							FragmentActivity activity = searchFragment.getActivity();
							TokenizationInfoInput tokenizationInfo;
							// Resolves the tokenization class reflectively and calls its static read(Context)
							try {
								Object[] args = {activity};
								float scrollFriction = ViewConfiguration.getScrollFriction();
								tokenizationInfo = (TokenizationInfoInput) ((Class<?>) ClassLookup.lookup(
										(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1,
										51 - (ViewConfiguration.getEdgeSlop() >> 16),
										(char) (48 - AndroidCharacter.getMirror('0'))))
										.getMethod("read", Context.class)
										.invoke(null, args);
							} catch (Throwable e) {
								// invoke wraps an exception from read in another throwable.
								// Rethrowing its cause surfaces read's own exception, and a
								// throwable without a cause is rethrown as is.
								Throwable cause = e.getCause();
								if (cause != null) {
									throw cause;
								}
								throw e;
							}
							input.tokenizationInfo = tokenizationInfo;

							// 1 when logged in, otherwise 0. It selects ActiveSearchCallback or
							// DefaultSearchCallback.
							int authenticationType = SessionManager.getInstance().currentUser != null ? 1
									: 0;
							// The cast requires the fragment's context to be a BaseActivity, and
							// throws ClassCastException otherwise.
							ServiceCaller serviceCaller = new ServiceCaller(new WeakReference<BaseActivity>(
									(BaseActivity) searchFragment.getContext()));
							serviceCaller.callSearch(
									input,
									authenticationType == 0 ? new DefaultSearchCallback()
											: new ActiveSearchCallback(), new SearchKeywordCallback(
											searchFragment, keyword), new SearchFragmentCallback(
											searchFragment));
						}
					} else if (editable.toString().length() < 2) {
						// With fewer than two characters, no request is sent.
						this.searchFragment.IconCompatParcelizer();
					}
				}
			}
		} catch (Throwable thrown) {
			// Every throwable, checked or not, leaves the method unchanged, even though the
			// signature declares none.
			throw sneakyRethrow(thrown);
		}
	}

	@Override
	public void getIconBitmap() {

	}
	@Override
	public void fromMediaDescription() {

	}

	@Override
	public void getMediaId() {
		// Before isPlayable, searchView is null and there is nothing to hide.
		if (this.searchView != null) {
			View editText = this.searchView.write();
			// The keyboard is closed using the window token of the search view's editor.
			try {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			} catch (Throwable e) {
				// hiding the keyboard is best effort
			}
		}
	}

	@Override
	public SearchEditText MediaBrowserCompat$SearchResultReceiver() {
		// Returns null until isPlayable has created the search view.
		if (this.searchView != null) {
			return (SearchEditText) this.searchView.write();
		}
		return null;
	}

	@Override
	public boolean isBrowsable() {
		return true;
	}

	@Override
	public SearchView writeToParcel() {
		return searchView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the soft keyboard whenever the activity pauses, using the same steps as
		// getMediaId.
		if (this.searchView != null) {
			View editText = this.searchView.write();
			try {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			} catch (Throwable e) {
				// hiding the keyboard is best effort
			}
		}
	}

	@Override
	public void MediaDescriptionCompat() {
		if (this.searchView != null) {
			// Only removes focus from the search view; its text is left as is.
			this.searchView.clearFocus();
		}
	}

	// Rethrows a checked throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown unchanged. The method never
		// returns, and its RuntimeException return type only lets callers write "throw
		// sneakyRethrow(...)".
		throw (T) thrown;
	}
}
