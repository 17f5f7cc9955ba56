/*
 * Builds and maintains a list screen of notification settings. onOutputReceived turns either of
 * two server outputs into one settings entry. From it, it derives whether the general category is
 * on and a settings state from the token status and the tokenization flag, then builds the rows.
 * Three background loads fill in the spendings switch, the balance account count and the
 * notification time status, and each rebuilds the rows once a settings entry exists. Switch rows
 * call update services and change local state only after a reply arrives. The other rows open
 * detail screens, and returning from some of them reloads the matching value.
 */
package com.solrotro.pfm.activity.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.cepsubesi.R;
import com.solrotro.model.ProfileRowType;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.cardabroadusage.CardAbroadUsageNotificationEntryInput;
import com.solrotro.pfm.input.notification.CustDeviceMobileInput;
import com.solrotro.pfm.input.notification.NotificationCepSubeSettingsUpdateMobileInput;
import com.solrotro.pfm.output.notification.balancenotification.BalanceNotificationCountMobileOutput;
import com.solrotro.pfm.output.notification.timesettings.NotificationTimeSettingsStatusMobileOutput;
import com.solrotro.pfm.output.settings.NotificationCategorySettingsEntryMobileOutput;
import com.solrotro.pfm.output.settings.NotificationSettingsItemMobileOutput;
import com.solrotro.pfm.output.settings.NotificationSettingsMobileOutput;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsNotificationSwitchMobileOutput;
import com.solrotro.tokenization.GTTokenDataContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import common.AdviceAction;
import common.BalanceNotificationCountService;
import common.ClickAction;
import common.CustDeviceService;
import common.DeviceTokenProvider;
import common.HowToKey;
import common.NavigationLauncher;
import common.NotificationSettingsUpdateService;
import common.NotificationTimeSettingsStatusService;
import common.PreferenceStore;
import common.PreferencesConfig;
import common.ReflectionResolver;
import common.ScreenTracker;
import common.SessionStore;
import common.SettingsRow;
import common.SettingsRowViewProvider;
import common.SpendingsNotificationSwitchService;
import common.SwitchListener;

public class NotificationSettingsActivity extends RecyclerViewListActivity {

	/**
	 * Settings in one shape, whichever output arrived. refreshRows dereferences it, so the list
	 * can only be built after onOutputReceived has set it.
	 */
	NotificationCategorySettingsEntryMobileOutput settingsEntry;
	
	
	/**
	 * Status of the first general category item. While false, every non-general category row is
	 * shown gray, unchecked and disabled. It stays true when no general item exists.
	 */
	boolean generalEnabled;
	/**
	 * Null until the spendings switch load returns; while null the spendings row has no
	 * description.
	 */
	SpendingsNotificationSwitchMobileOutput spendingsSwitch;

	/**
	 * 0 adds the public notification row. 1 (tokenization usage disabled) and 2 (token not active)
	 * leave it out.
	 */
	int settingsState = 0;
	/**
	 * The first refreshRows creates the list arguments; later calls replace the adapter's items
	 * instead.
	 */
	boolean firstLoad = true;
	private int selectedAccountCount = 0;
	/**
	 * Shown as the description of the time settings row; empty until the time status load returns.
	 */
	private String notificationTimeStatusText = "";

	/**
	 * Rebuilds the full row list from the current fields, in this order: category rows, balance
	 * notification, spendings (non-corporate only), abroad usage (when visible), MTI warning, time
	 * settings (non-corporate and flagged), then the public row in state 0. Callers other than
	 * onOutputReceived call notifyDataSetChanged afterwards.
	 */
	final void refreshRows() {
		// For manipulating rows of RecyclerView
		List list = new ArrayList<>();

		int publicRowAdded = 0; //Public notification row



		final SettingsRow publicRow = new SettingsRow();

		if (settingsState == 0) {

			// Public Notification Row
			publicRow.rowType = ProfileRowType.SWITCH_ROW;
			publicRow.title = getString(R.string.notification_settings_info_text);
			publicRow.switchListener	=	new SwitchListener() {

				@Override
				public final void onSwitchChanged(boolean on) {
					final NotificationSettingsActivity activity = NotificationSettingsActivity.this;
					String preferencesName = PreferencesConfig.preferencesName;
					// Reads the stored flag at click time rather than using the switch argument,
					// and asks the service for the opposite. For example, a stored "Y" sends false
					// and saves "N" on reply. A missing key reads as false, sends true and saves
					// "Y".
					final boolean publicEnabled = "Y".equals((preferencesName == null
							? activity.getSharedPreferences("com.solrotro.preferences", 0)
							: activity.getSharedPreferences(preferencesName, 0)).getString("PUBLIC_NOTIFICATION_ENABLED", null));

					CustDeviceMobileInput input = new CustDeviceMobileInput();
					input.deviceTokenAnd = DeviceTokenProvider.getDeviceToken(activity);
					input.publicNtfCenter = !publicEnabled;

					new NavigationLauncher(new WeakReference<>(activity)).launchService(input, new CustDeviceService(), new ServiceLauncher.ItemReceiver() {

						@Override
						public final void onItemReceived(BaseOutputBean outputBean) {
							// The flag is saved only inside the reply callback, so the stored
							// value changes only when a reply arrives.
							if (!publicEnabled) {
								PreferenceStore.saveString(activity, "PUBLIC_NOTIFICATION_ENABLED", "Y");
							}
							else {
								PreferenceStore.saveString(activity, "PUBLIC_NOTIFICATION_ENABLED", "N");
							}

							// Rebuilding makes the switch show the newly stored value.
							activity.refreshRows();
							activity.recyclerView.getAdapter().notifyDataSetChanged();
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			};

			// Falls back to the "com.solrotro.preferences" file when no preferences name is
			// configured. The switch listener above reads the same file, so the two must stay in
			// step.
			String preferencesName = PreferencesConfig.preferencesName;
			// The row is checked only for an exact "Y"; "N" or a missing key shows it off.
			publicRow.checked = "Y".equals((preferencesName == null
					? getSharedPreferences("com.solrotro.preferences", 0)
					: getSharedPreferences(preferencesName, 0)).getString("PUBLIC_NOTIFICATION_ENABLED", null));

			publicRow.offText = getString(R.string.public_notification_center_off_text);
			publicRow.onText = getString(R.string.public_notification_center_on_text);

			// The public row is appended only at the end of this method, after the list container
			// has been created.
			publicRowAdded = 1;

		}

		//Public notification end

		if(settingsEntry.settingList != null && !settingsEntry.settingList.isEmpty()) {
			for (int i = 0; i < settingsEntry.settingList.size(); i++) {

				final NotificationSettingsItemMobileOutput item = settingsEntry.settingList.get(i);

				SettingsRow row = new SettingsRow();

				// A general item shows its own status unchanged.
				row.checked = item.notificationStatus;

				if (item.general) {
					row.rowType = ProfileRowType.SWITCH_ROW;
				}
				else {
					// A non-general row shows on only when both its own status and the general
					// switch are on. Its own status is kept, so it reappears as it was when
					// general is turned back on.
					row.checked = item.notificationStatus && this.generalEnabled;
					row.disabled	=	!this.generalEnabled;
					row.rowType = ProfileRowType.SWITCH_ROW_GRAY;
				}

				row.title = item.notificationSettingText;

				row.switchListener	=	new SwitchListener() {

					@Override
					public final void onSwitchChanged(final boolean on) {

						NotificationCepSubeSettingsUpdateMobileInput input	=	new NotificationCepSubeSettingsUpdateMobileInput();
						input.subAppKey	=	item.subAppKey;
						input.notificationStatus	=	on;

						new NavigationLauncher(new WeakReference<>(NotificationSettingsActivity.this)).launchService(input, new NotificationSettingsUpdateService(), new ServiceLauncher.ItemReceiver() {

							@Override
							public final void onItemReceived(BaseOutputBean outputBean) {

								// The local status is updated only after a reply. Only a general
								// item triggers a rebuild, since it changes the enabled state of
								// the other rows.
								item.notificationStatus = on;
								if (item.notificationStatus) {
									if (item.general) {
										NotificationSettingsActivity.this.generalEnabled = true;
										NotificationSettingsActivity.this.refreshRows();
										recyclerView.getAdapter().notifyDataSetChanged();
									}
								} else {
									if (item.general) {
										// Turning general off also marks the spendings switch
										// closed locally, so its row shows the closed text without
										// a reload.
										if (NotificationSettingsActivity.this.spendingsSwitch != null) {
											NotificationSettingsActivity.this.spendingsSwitch.notificationSwitchStatus	=	false;
										}
										NotificationSettingsActivity.this.generalEnabled = false;
										NotificationSettingsActivity.this.refreshRows();
										recyclerView.getAdapter().notifyDataSetChanged();
									}
								}

							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
				};

				list.add(row);

			}
		}

		// Captured so the click and advice callbacks below can reach the activity.
		final NotificationSettingsActivity settingsActivity = this;

		final SettingsRow balanceNotificationRow = new SettingsRow();
		balanceNotificationRow.rowType = ProfileRowType.ADVICE_ROW;
		balanceNotificationRow.title = getResources().getString(R.string.balance_notification_title);

		// Zero shows the closed text; for example, a count of 3 shows "3 " followed by the opened
		// text.
		if (selectedAccountCount == 0) {
			balanceNotificationRow.description = getResources().getString(R.string.balance_notification_closed);
		} else {
			balanceNotificationRow.description = String.valueOf(selectedAccountCount) + " " + getString(R.string.balance_notification_account_opened);
		}

		balanceNotificationRow.clickAction = new ClickAction() {
			@Override
			public final void onClick() {
				new NavigationLauncher(new WeakReference<>(settingsActivity)).navigate("cs//dashboard/balancenotification", null, true);
			}
		};

		list.add(balanceNotificationRow);

		// Corporate customers get no spendings row.
		if (!SessionStore.getInstance().customer.corporate) {
			final SettingsRow row5	=	new SettingsRow();
			row5.rowType = ProfileRowType.ADVICE_ROW;
			row5.hasAdvice	=	true;

			row5.adviceAction = new AdviceAction() {

				@Override
				public final void onAdviceClick() {

					GTDialog.newInstance(
						settingsActivity.getString(R.string.information),
						settingsActivity.getString(R.string.SETTINGS_SPENDING_INFO_MESSAGE),
						GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT)
					.show(settingsActivity.getSupportFragmentManager(), "ADVICE DIALOG");
				}
			};

			row5.title			=	getResources().getString(R.string.notification_settings_spendings_title_text);
			// With no spendings result yet, the description stays null rather than showing open or
			// closed.
			if (spendingsSwitch != null) {
				if (spendingsSwitch.notificationSwitchStatus) {
					row5.description	=	getResources().getString(R.string.postpone_statement_past_status_open);
				}
				else {
					row5.description	=	getResources().getString(R.string.closed);
				}
			}
			else {
				row5.description	=	null;
			}


			row5.clickAction = new ClickAction() {
				@Override
				public final void onClick() {
					new NavigationLauncher(new WeakReference<>(NotificationSettingsActivity.this)).navigate("cs//spendings/edittaglimit/listfromsettings", null, true);
				}
			};
			list.add(row5);
		}

		// The abroad usage row appears only when the settings entry marks it visible.
		if (settingsEntry!= null && settingsEntry.abroadUsageNotificationVisible) {
			final SettingsRow simpleRow = new SettingsRow();
			simpleRow.rowType = ProfileRowType.SIMPLE_ROW;
			simpleRow.title = getResources().getString(R.string.card_abroad_usage_notification_title);
			simpleRow.description = null;
			simpleRow.clickAction = new ClickAction() {
				@Override
				public final void onClick() {
					CardAbroadUsageNotificationEntryInput input = new CardAbroadUsageNotificationEntryInput();
					new NavigationLauncher(new WeakReference<>(NotificationSettingsActivity.this)).navigateWithInput("cs//crds/abroadusagenotification/entry", input, (BaseOutputBean) null);
				}
			};
			list.add(simpleRow);
		}



		final SettingsRow mtiWarningRow	=	new SettingsRow();
		mtiWarningRow.rowType = ProfileRowType.ADVICE_ROW;

		mtiWarningRow.title	=	getString(R.string.activity_title_mti_warning_entry);

		// The description reflects the flag from the last settings output, not a separate load.
		if(this.settingsEntry.mtiWarningEnabled){
			mtiWarningRow.description	=	getResources().getString(R.string.postpone_statement_past_status_open);
		}
		else{
			mtiWarningRow.description	=	getResources().getString(R.string.closed);
		}

		mtiWarningRow.clickAction = new ClickAction() {
			@Override
			public final void onClick() {
				new NavigationLauncher(new WeakReference<>(NotificationSettingsActivity.this)).open("cs//mtiwarning/detail");
			}
		};
		list.add(mtiWarningRow);

		// Uses the same conditions as loadTimeSettingsStatus, so this row appears only when its
		// status is requested.
		if (!SessionStore.getInstance().customer.corporate && settingsEntry.showNotificationTimeSettings) {
			final SettingsRow row7 = new SettingsRow();
			row7.rowType = ProfileRowType.ADVICE_ROW;
			row7.hasAdvice = true;

			row7.adviceAction = new AdviceAction() {

				@Override
				public final void onAdviceClick() {

					String adviceText = settingsActivity.getString(R.string.notification_time_settings_row_advice_text);
					GTDialog.newInstance(settingsActivity.getString(R.string.information), adviceText, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT)
							.show(settingsActivity.getSupportFragmentManager(), "ADVICE DIALOG");
				}
			};

			row7.title = getResources().getString(R.string.notification_time_settings);
			row7.description = notificationTimeStatusText;
			row7.clickAction = new ClickAction() {
				@Override
				public final void onClick() {
					new NavigationLauncher(new WeakReference<>(NotificationSettingsActivity.this)).navigateWithInput("cs//settings/notificationtimesettings/intervals", new BaseGsonInput(), (BaseOutputBean) null);
				}
			};
			list.add(row7);
		}



		// Wraps the rows for the adapter; the first call builds the list arguments from it with
		// the settings row view provider.
		BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", list, null);

		if (!firstLoad) {
			((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items	=	(ArrayList) listContainerModel.list;
		}
		else {
			firstLoad = false;
			listCustomArgs =	new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new SettingsRowViewProvider(this), listContainerModel);
		}

		if (publicRowAdded !=0)
			list.add(publicRow);


	}

	@Override
	public final void onOutputReceived(BaseOutputBean outputBean, BaseOutputBean outPutBeanCached) {
		try {
			// Two output types are accepted. The second is copied field by field into a new entry
			// so the rest of the class works with one shape; any other type keeps the previous
			// entry.
			if (outputBean instanceof NotificationCategorySettingsEntryMobileOutput) {
				settingsEntry = (NotificationCategorySettingsEntryMobileOutput) outputBean;
			} else if (outputBean instanceof NotificationSettingsMobileOutput) {
				NotificationSettingsMobileOutput settings = (NotificationSettingsMobileOutput) outputBean;
				settingsEntry = new NotificationCategorySettingsEntryMobileOutput();
				settingsEntry.settingList = settings.itemList;
				settingsEntry.tokenizationUsageEnabled = settings.tokenizationUsageEnabled;
				settingsEntry.deactivatePublicNotificationCenterText = settings.deactivatePublicNotificationCenterText;
				settingsEntry.activatePublicNotificationCenterText = settings.activatePublicNotificationCenterText;
				settingsEntry.abroadUsageNotificationVisible = settings.abroadUsageNotificationVisible;
				settingsEntry.mtiWarningEnabled	= settings.mtiWarningEnabled;
				settingsEntry.showNotificationTimeSettings = settings.showNotificationTimeSettings;
			}
			// Defaults to true, then takes the status of the first general item. For example, with
			// [non-general, general off], m stops at 1 and generalEnabled becomes false.
			this.generalEnabled = true;
			if (settingsEntry.settingList != null && !settingsEntry.settingList.isEmpty()) {
				int m = 0;
				while (m < settingsEntry.settingList.size()) {
					if (settingsEntry.settingList.get(m).general) break;
					m++;
				}
				if (m < settingsEntry.settingList.size()) {
					this.generalEnabled = settingsEntry.settingList.get(m).notificationStatus;
				}
			}

			// Token status is obtained through a reflectively resolved class
			Object tokenStatus;
			try {
				Object[] args = {this};
				// Calls a static method on a class resolved at runtime, passing this activity as
				// its Context, and compares the result with a token status below. Reflection wraps
				// exceptions thrown by the invoked method, so the cause is rethrown in place of
				// the wrapper.
				tokenStatus = ((Class) ReflectionResolver.resolveClass(KeyEvent.keyCodeFromString("") + 183,
						View.resolveSize(0, 0) + 16, (char) View.resolveSize(0, 0)))
						.getMethod("RemoteActionCompatParcelizer", Context.class).invoke(null, args);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			// An inactive token takes precedence over the tokenization flag.
			if(tokenStatus == GTTokenDataContainer.GTTokenStatus.NOT_ACTIVE){
				this.settingsState = 2;
			}
			else if(!this.settingsEntry.tokenizationUsageEnabled) {
				this.settingsState = 1;
			}
			else {
				this.settingsState = 0;
			}

			refreshRows();
		} catch (Throwable throwable) {
			// Any throwable, checked or not, leaves this override unchanged in type without being
			// declared.
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public final void onScreenCreated(Bundle savedInstanceState) {
		super.onScreenCreated(savedInstanceState);
		// The three loads run independently. Each one rebuilds the rows when its own result
		// arrives, in any order, once the settings entry is in place.
		loadSpendingsSwitch();
		loadBalanceNotificationCount();
		loadTimeSettingsStatus();
		// Records the screen view once, after the loads have been started.
		ScreenTracker.track(this, 127);
	}

	@Override
	public final HowToKey getHowToKey() {
		return HowToType.HOW_TO_TYPE_NOTIFICATION_SETTINGS_FACELIFT;
	}

	@Override
	public final void onScreenSetup(Bundle bundle)
	{
		// Set before the base setup runs, so it is already in place during setup.
		this.customListSetup	=	true;
		super.onScreenSetup(bundle);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (GBApplication.isLoggingEnabled()) {
			String tag	=	"NotificationSettingsActivity";
			String message	=	 TextUtils.isEmpty("onActivityResult")? "":"onActivityResult";
			GBLogger.log(tag, message, GBLogger.Level.ERR);
		}
		
		// Request codes 1036 and 1037 reload only with RESULT_OK, while 1038 reloads for any
		// result other than RESULT_OK.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1036) {
				loadSpendingsSwitch();
			}
			else if (requestCode == 1037) {
				loadBalanceNotificationCount();
			}
		}
		else if (requestCode == 1038) {
			loadTimeSettingsStatus();
		}
	}
	
	private void loadSpendingsSwitch() {
		new ServiceLauncher(new WeakReference<>(this)).launchService(null, new SpendingsNotificationSwitchService(), new ServiceLauncher.ItemReceiver() {
			@Override
			public final void onItemReceived(BaseOutputBean outputBean) {
				// The value is kept even when no entry exists yet, so the next rebuild uses it.
				spendingsSwitch = (SpendingsNotificationSwitchMobileOutput) outputBean;
				if (settingsEntry == null) {
					return;
				}
				refreshRows();
				recyclerView.getAdapter().notifyDataSetChanged();
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	
	private void loadBalanceNotificationCount() {
		new ServiceLauncher(new WeakReference<>(this)).launchService(new BaseGsonInput(), new BalanceNotificationCountService(), new ServiceLauncher.ItemReceiver() {
			@Override
			public final void onItemReceived(BaseOutputBean outputBean) {
				BalanceNotificationCountMobileOutput input = (BalanceNotificationCountMobileOutput) outputBean;
				// Stored before the entry check, for the same reason as the spendings result.
				selectedAccountCount = input.selectedAccountCount;
				if (settingsEntry == null) {
					return;
				}
				refreshRows();
				recyclerView.getAdapter().notifyDataSetChanged();
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	private void loadTimeSettingsStatus() {
		// Skipped for corporate customers, when no entry exists yet, or when the entry hides time
		// settings. Because of this early return, the callback's rebuild runs only after an entry
		// was in place.
		if (SessionStore.getInstance().customer.corporate || settingsEntry == null || !settingsEntry.showNotificationTimeSettings) {
			return;
		}
		new ServiceLauncher(new WeakReference<>(this)).requestService(new BaseGsonInput(), new NotificationTimeSettingsStatusService(), new ServiceLauncher.ItemReceiver() {
			@Override
			public final void onItemReceived(BaseOutputBean outputBean) {
				NotificationTimeSettingsStatusMobileOutput input = (NotificationTimeSettingsStatusMobileOutput) outputBean;
				notificationTimeStatusText = input.getStatusText();
				refreshRows();
				recyclerView.getAdapter().notifyDataSetChanged();
			}
		}, null);
	}

	// Rethrows a checked throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is to an erased type parameter, so no check happens at runtime and the original
		// throwable propagates unchanged. The return type lets callers write throw to satisfy flow
		// analysis.
		throw (T) thrown;
	}
}
