/*
 * Builds the login settings list. read derives tokenizationMode from a token status obtained by
 * reflection and the page's tokenizationUsageEnabled flag, then assembles up to three SettingsRow
 * entries and hands them to the list through listArgs. The remove-device row fetches the device
 * list from a service and opens the device list page, and the change-password row opens its entry
 * page. The remember-me switch calls the remember-user service with the opposite of the stored
 * REMEMBER_ME_KEY value. On success it stores Y or N, passes token data to a reflectively loaded
 * class when the token is not active, and refreshes the row.
 */
package com.solrotro.pfm.activity.settings;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.model.ProfileRowType;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.application.GTGetDeviceListInput;
import com.solrotro.pfm.input.settings.login.SettingsLoginRememberUserMobileInput;
import com.solrotro.pfm.output.login.GTTokenDeviceListContainerOutput;
import com.solrotro.pfm.output.settings.LoginSettingsPageEntryMobileOutput;
import com.solrotro.pfm.output.settings.login.SettingsLoginRememberUserMobileOutput;
import com.solrotro.tokenization.GTTokenDataContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import common.ActivityHandler;
import common.AppSessionProvider;
import common.CheckedChangeListener;
import common.ClickAction;
import common.DefaultHandler;
import common.HowToProvider;
import common.ItemBinder;
import common.LoadingHandler;
import common.Navigator;
import common.PreferenceHelper;
import common.ReflectionLoader;
import common.ServiceCaller;
import common.SettingsRow;
import common.SettingsWriter;
import common.ViewIdHolder;

public class LoginSettingsActivity extends RecyclerViewListActivity {
	/**
	 * Set by read and consulted later for tokenizationUsageEnabled and the remember-me activate
	 * and deactivate texts.
	 */
	private LoginSettingsPageEntryMobileOutput pageEntry;
	// 2: token not active, 1: tokenization usage disabled, 0: tokenization in use
	int tokenizationMode = 0;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final HowToProvider getHowTo() {
		return HowToType.HOW_TO_TYPE_LOGIN_2_SETTINGS;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void read(BaseOutputBean entryOutput, BaseOutputBean extraOutput) {
		// The entry output must be a LoginSettingsPageEntryMobileOutput, or this cast throws
		// ClassCastException.
		pageEntry = (LoginSettingsPageEntryMobileOutput) entryOutput;
		// Token status is resolved through a reflectively loaded class
		Object tokenStatus;
		try {
			// The loaded class's static RemoteActionCompatParcelizer(Context) is invoked with a
			// null target and this activity, and it returns the token status. When a failure wraps
			// a cause, as InvocationTargetException does, that cause is rethrown instead of the
			// wrapper.
			tokenStatus = ((Class) ReflectionLoader.loadClass(183 - (android.os.Process.myTid() >> 22),
					16 - TextUtils.getOffsetAfter("", 0), (char) (Color.rgb(0, 0, 0) + 16777216)))
					.getMethod("RemoteActionCompatParcelizer", Context.class).invoke(null, this);
		} catch (Throwable e) {
			Throwable cause = e.getCause();
			throw sneakyThrow(cause != null ? cause : e);
		}
		// An inactive token takes precedence over the usage flag, so NOT_ACTIVE with
		// tokenizationUsageEnabled true still gives mode 2.
		if (tokenStatus == GTTokenDataContainer.GTTokenStatus.NOT_ACTIVE) {
			tokenizationMode = 2;
		} else if (!pageEntry.tokenizationUsageEnabled) {
			tokenizationMode = 1;
		} else {
			tokenizationMode = 0;
		}

		SettingsRow removeDevice = new SettingsRow();
		removeDevice.title = getString(R.string.remove_device_matching_text);
		removeDevice.rowType = ProfileRowType.SIMPLE_ROW;
		removeDevice.clickAction = new ClickAction() {
			@Override
			public void onClick() {
				GTGetDeviceListInput input = new GTGetDeviceListInput();
				new ServiceCaller(new WeakReference<>(LoginSettingsActivity.this)).callService(input, new LoadingHandler(), new ServiceLauncher.ItemReceiver() {
					@Override
					public void onItemReceived(BaseOutputBean output) {
						final GTTokenDeviceListContainerOutput gtTokenDeviceListContainerOutput = (GTTokenDeviceListContainerOutput) output;
						// The device list output is passed as the payload of the navigation,
						// without pushing the current page.
						new ServiceCaller(new WeakReference<>(LoginSettingsActivity.this)).navigate("cs//login/loginDeviceList", gtTokenDeviceListContainerOutput, false);
					}
				}, new ServiceLauncher.ErrorReceiver() {
					@Override
					public void write(ErrorOutput err) {
						// A failed device list call shows the error with the CLOSE_PAGE popup
						// type.
						LoginSettingsActivity.this.read(err, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE);
					}
				}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		};

		SettingsRow changePassword = null;
		// Corporate users get no change-password row, and the null left here is filtered out when
		// the rows are collected.
		if (!AppSessionProvider.getInstance().userProfile.corporate) {
			changePassword = new SettingsRow();
			changePassword.rowType = ProfileRowType.SIMPLE_ROW;
			changePassword.title = getString(R.string.change_password);
			changePassword.clickAction = new ClickAction() {
				@Override
				public void onClick() {
					new Navigator(new WeakReference<>(LoginSettingsActivity.this)).navigate("cs//appl/changePassword/entry", null, true);
				}
			};
		}

		final SettingsRow rememberMe = new SettingsRow();
		rememberMe.rowType = ProfileRowType.SWITCH_ROW;
		rememberMe.title = getString(R.string.remember_me_text);

		Context context = this;
		String REMEMBER_ME_KEY = "REMEMBER_ME_KEY";
		// Falls back to the "com.solrotro.preferences" file when no preference name is set.
		String clearText = PreferenceHelper.preferenceName == null ? context.getSharedPreferences("com.solrotro.preferences",
				Context.MODE_PRIVATE).getString(REMEMBER_ME_KEY, null) : context.getSharedPreferences(PreferenceHelper.preferenceName,
						Context.MODE_PRIVATE).getString(REMEMBER_ME_KEY, null);
		// A missing or empty stored value counts as "N", so only a non-empty value other than "N"
		// checks the switch: "Y" gives true, and null gives false.
		if (TextUtils.isEmpty(clearText)) {
			clearText = "N";
		}
		boolean checked = !TextUtils.isEmpty(clearText) && !"N".equals(clearText);
		rememberMe.checked = checked;
		// Mode 0 shows the tokenization-specific activate and deactivate texts, and modes 1 and 2
		// show the plain ones.
		if(tokenizationMode == 0) {
			rememberMe.deactivateAction = pageEntry.deactivateRememberMeTextForTokenization;
			rememberMe.activateAction = pageEntry.activateRememberMeTextForTokenization;
		} else {
			rememberMe.deactivateAction = pageEntry.deactivateRememberMeText;
			rememberMe.activateAction = pageEntry.activateRememberMeText;
		}
		rememberMe.switchListener = new CheckedChangeListener() {
			@Override
			public void read(boolean isChecked) {
				final Context context = LoginSettingsActivity.this;
				final String REMEMBER_ME_KEY = "REMEMBER_ME_KEY";
				// The request is built from the stored value, not from isChecked, so it always
				// asks for the opposite of what is saved: a stored "Y" sends rememberMe false.
				String clearText = PreferenceHelper.preferenceName == null ? context.getSharedPreferences("com.solrotro.preferences",
						Context.MODE_PRIVATE).getString(REMEMBER_ME_KEY, null) : context.getSharedPreferences(PreferenceHelper.preferenceName,
								Context.MODE_PRIVATE).getString(REMEMBER_ME_KEY, null);
				if (TextUtils.isEmpty(clearText)) {
					clearText = "N";
				}
				final boolean checked = !TextUtils.isEmpty(clearText) && !"N".equals(clearText);

				SettingsLoginRememberUserMobileInput i = new SettingsLoginRememberUserMobileInput();
				i.rememberMe = !checked;

				ViewIdHolder h = new DefaultHandler();

				// The handler differs by mode: DefaultHandler only when tokenization is in use,
				// ActivityHandler otherwise.
				if (tokenizationMode != 0) {
					h = new ActivityHandler();
				}

				// No error receiver is passed, so a failure leaves the preference and the row
				// unchanged and relies on the default error handling behaviour.
				new ServiceCaller(new WeakReference<>(LoginSettingsActivity.this))
						.callService(i, h, new ServiceLauncher.ItemReceiver() {
					@Override
					public void onItemReceived(BaseOutputBean o) {
						// Clears the stored notification timestamp on every successful change.
						PreferenceHelper.putString(context, "PUBLIC_NOTIFICATION_UPDATE_TIMESTAMP", null);
						Object tokenStatus;
						try {
							float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
							// The token status is fetched again at response time, so the branches
							// below act on the current status rather than the one read when the
							// page opened.
							tokenStatus = ((Class) ReflectionLoader.loadClass(183
									- (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
									15 - ExpandableListView.getPackedPositionChild(0L), (char) Gravity.getAbsoluteGravity(0, 0)))
									.getMethod("RemoteActionCompatParcelizer", Context.class).invoke(null, context);
						} catch (Throwable e) {
							Throwable cause = e.getCause();
							throw sneakyThrow(cause != null ? cause : e);
						}

						// Set to true after any successful response, whichever direction the
						// switch moved.
						PreferenceHelper.putBoolean(LoginSettingsActivity.this.getApplicationContext(), "CORPORATE_CUST_NO_REMEMBER_CONFIRMATION_COMPLETE_STRING",
								true);

						if (checked) {
							// When turning off with an inactive token, the loaded class's static
							// read(Context, String) receives null in place of user info.
							SettingsWriter.putString(context, "REMEMBER_ME_KEY", "N");
							if (tokenStatus == GTTokenDataContainer.GTTokenStatus.NOT_ACTIVE) {
								try {
									((Class) ReflectionLoader.loadClass((ViewConfiguration.getScrollDefaultDelay() >> 16) + 100,
											39 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
											(char) (45249 - (ViewConfiguration.getTouchSlop() >> 8))))
											.getMethod("read", Context.class, String.class).invoke(null, context, null);
								} catch (Throwable e) {
									Throwable cause = e.getCause();
									throw sneakyThrow(cause != null ? cause : e);
								}
							}
						} else {
							SettingsWriter.putString(context, "REMEMBER_ME_KEY", "Y");
							if (tokenStatus == GTTokenDataContainer.GTTokenStatus.NOT_ACTIVE) {
								// When turning on, the response must be a
								// SettingsLoginRememberUserMobileOutput, and its encryptedUserInfo
								// is handed to the same kind of read call.
								SettingsLoginRememberUserMobileOutput settingsLoginRememberUserMobileOutput = (SettingsLoginRememberUserMobileOutput) o;
								String encryptedUserInfo = settingsLoginRememberUserMobileOutput.encryptedUserInfo;
								try {
									((Class) ReflectionLoader.loadClass(TextUtils.indexOf("", '0', 0) + 101,
											39 - View.resolveSize(0, 0), (char) (45249 - View.resolveSize(0, 0))))
											.getMethod("read", Context.class, String.class).invoke(null, context, encryptedUserInfo);
								} catch (Throwable e) {
									Throwable cause = e.getCause();
									throw sneakyThrow(cause != null ? cause : e);
								}
							}

						}

						// The row state comes from the value just written, with the same
						// empty-means-"N" rule. The adapter is then told to redraw.
						String updatedText = PreferenceHelper.preferenceName == null ? context.getSharedPreferences("com.solrotro.preferences",
								Context.MODE_PRIVATE).getString(REMEMBER_ME_KEY, null) : context.getSharedPreferences(PreferenceHelper.preferenceName,
										Context.MODE_PRIVATE).getString(REMEMBER_ME_KEY, null);
						if (TextUtils.isEmpty(updatedText)) {
							updatedText = "N";
						}
						rememberMe.checked = !TextUtils.isEmpty(updatedText) && !"N".equals(updatedText);
						recyclerView.getAdapter().notifyDataSetChanged();
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		};

		// Row order is remove device, change password, then remember me, and null entries are
		// dropped below.
		SettingsRow[] members = new SettingsRow[] {
				removeDevice, changePassword, rememberMe
		};
		List<SettingsRow> settingsRowCandidates = new ArrayList<>();
		for (SettingsRow member : members) {
			if (member != null) {
				settingsRowCandidates.add(member);
			}
		}

		BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", settingsRowCandidates, null);
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new ItemBinder(this), model);
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so checked throwables pass through without being
		// declared. The RuntimeException return type lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
