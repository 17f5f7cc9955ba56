/*
 * Builds and runs a settings list screen with rows for address, e-mail, phone, password, profile
 * photo and transaction confirmation, plus one switch row per social network setting returned by a
 * server call. applySavedData fills the items field from saved state, from a server fetch or
 * locally, then hands the list to a RecyclerView through DefinitionsAdapter and ItemViewHolder,
 * which read that field by position. Row taps go through onItemClick, which launches a service or
 * navigates by row key. Switch flips call connect or disconnect, and the results come back through
 * onActivityResult, onInputChanged and the disconnect callbacks, which update each row's connected
 * flag and refresh the adapter.
 */
package com.solrotro.pfm.activity;

import app.core.IntValued;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.AddressEntryPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.MailEntryPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.PhoneEntryPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.SocialNetworkWebPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBSwitchCompat;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.profile.NewEmailAddressEntryInput;
import com.solrotro.pfm.input.socialnetwork.SocialNetworkConnectInput;
import com.solrotro.pfm.output.profile.AddressInformationEntryMobileOutput;
import com.solrotro.pfm.output.profile.EmailAddressInformationEntryMobileOutput;
import com.solrotro.pfm.output.profile.PhoneNumberInformationEntryMobileOutput;
import com.solrotro.pfm.output.socialnetwork.SocialNetworkSettingItem;
import com.solrotro.pfm.output.socialnetwork.SocialNetworkSettingsEntryOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import app.core.AddressListExtras;
import app.core.CCLoginMenuHelper;
import app.core.EmailAddressInformationEntryBinding;
import app.core.SessionStore;
import app.core.FacebookConnector;
import core.NavigationTarget;
import app.core.PhoneInformationEntryBinding;
import app.core.ServiceCallback;
import app.core.SessionManager;
import app.core.SocialNetworkConnectOutputSpec3;
import app.core.SocialNetworkSettingsEntryOutputSpec;
import app.core.SubMenuItem;

public class DefinitionsActivity extends RecyclerViewListActivity implements ServiceCallback {

	/**
	 * Rows in display order. The adapter delegate and view holder index this field directly, so
	 * when populateItems assigns a new list here, the screen shows it after notifyDataSetChanged.
	 */
	private List<DefinitionItem> items;
	/**
	 * Hub menu id. bindData passes it with each row's requestCode to CCLoginMenuHelper to decide
	 * whether the row is drawn as disabled.
	 */
	private int menuId;
	/**
	 * Used for the Facebook connect page and for finishing a connection with the credentials
	 * returned to onActivityResult. connect also takes its listener as the activity that
	 * navigates.
	 */
	FacebookConnector facebookConnector;

	@Override
	public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean savedStateOutputBean) {
		SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//appl/definitions/entry"));
		SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.sidemenu_definitions));
		this.facebookConnector = new FacebookConnector(this);
		// Set before any binding, because every type-1 row looks up its hub item under this id.
		this.menuId = 66;
		// With saved state the list is rebuilt from the saved social-settings output without
		// calling the server again.
		if (savedStateOutputBean != null) {
			populateItems((SocialNetworkSettingsEntryOutput) savedStateOutputBean);
		} else {
			initItems();
		}

		final BaseRecyclerViewAdapter.ListContainerModel containerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.items, null);
		this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new DefinitionsAdapter(), containerModel);
	}

	@Override
	public final void onItemClick(View view, int position, int viewType, int dummy0) {
		// Ignores positions past the last row before delegating to the base click handling.
		if (position <= this.items.size() - 1) {
			super.onItemClick(view, position, viewType, dummy0);
			// The selected row is read from SessionStore after the super call, not looked up in
			// items by position.
			Object object = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
			if (object instanceof DefinitionItem) {
				final DefinitionItem item = (DefinitionItem) object;
				final String itemId = item.key;
				if ("PI_ADDRESS".equals(itemId)) {
					final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
					navigator.launch(
							new BaseGsonInput(),
							new AddressListExtras(),
							new ServiceLauncher.SuccessCallback() {

								@Override
								public void onSuccess(final BaseOutputBean bean) {
									final AddressInformationEntryMobileOutput output = (AddressInformationEntryMobileOutput) bean;
									final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(DefinitionsActivity.this));
									// A null output, or one flagged as having no records, sends
									// the user to the new-entry page. Otherwise the fetched output
									// is handed to the list page.
									if (output != null && !(output.hasNoAvailableRecord)) {
										final String navUrl = "cs//appl/address/list";
										navigator.navigateToPage(navUrl, output, null, NavigationTarget.findRequestCode(navUrl));
									} else {
										navigator.launchServiceOrNavigate("cs//appl/address/new/entry", new AddressEntryPageInitializationParameters(), true);
									}
								}
							},
							null,
							ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				} else if ("PI_EMAIL".equals(itemId)) {
					final NewEmailAddressEntryInput input = new NewEmailAddressEntryInput();
					final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
					navigator.launch(
							input,
							new EmailAddressInformationEntryBinding(),
							new ServiceLauncher.SuccessCallback() {

								@Override
								public void onSuccess(final BaseOutputBean bean) {
									final EmailAddressInformationEntryMobileOutput output = (EmailAddressInformationEntryMobileOutput) bean;
									final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(DefinitionsActivity.this));
									if (output != null && !(output.hasNoAvailableRecord)) {
										final String navUrl = "cs//appl/emailAddress/list";
										navigator.navigateToPage(navUrl, output, null, NavigationTarget.findRequestCode(navUrl));
									} else {
										navigator.launchServiceOrNavigate("cs//appl/emailAddress/new/entry", new MailEntryPageInitializationParameters(), false);
									}
								}
							},
							null,
							ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				} else if ("PI_PHONE".equals(itemId)) {
					final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
					navigator.launch(
							new BaseGsonInput(),
							new PhoneInformationEntryBinding(),
							new ServiceLauncher.SuccessCallback() {

								@Override
								public void onSuccess(final BaseOutputBean bean) {
									final PhoneNumberInformationEntryMobileOutput output = (PhoneNumberInformationEntryMobileOutput) bean;
									final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(DefinitionsActivity.this));
									if (output != null && !(output.hasNoAvailableRecord)) {
										final String navUrl = "cs//appl/phoneNumber/list";
										navigator.navigateToPage(navUrl, output, null, NavigationTarget.findRequestCode(navUrl));
									} else {
										navigator.launchServiceOrNavigate("cs//appl/phoneNumber/new/entry", new PhoneEntryPageInitializationParameters(), true);
									}
								}
							},
							null,
							ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				} else if ("PI_CHANGE_PASSWOR".equals(itemId)) {
					new AccountDetailNavigator(new WeakReference<>(this))
							.launchServiceOrNavigate("cs//appl/changePassword/entry", null, true);
				} else if ("PI_EDIT_PHOTO".equals(itemId)) {
					// The Facebook flag is refreshed from the social row keyed "1" before opening
					// the photo page. If the list or adapter is missing it is stored as false. If
					// Facebook is unavailable, the flag is left as it was.
					if (FacebookConnector.isFacebookAvailable()) {
						boolean connected = false;
						if (this.recyclerView != null && this.recyclerView.getAdapter() != null) {
							connected = isSocialConnected(1);
						}
						SessionManager.getInstance().currentUserInfo.connectedWithFacebook = connected;
					}
					new AccountDetailNavigator(new WeakReference<>(this))
							.navigateToPage("cs//dashboard/profilephotoedit", null, null, NavigationTarget.findRequestCode("cs//dashboard/profilephotoedit"));
				} else if ("SECURITY_DEF_TYPE_ADD_CONFIRM".equals(itemId)) {
					new AccountDetailNavigator(new WeakReference<>(this)).launchTransactionEntry("cs//addconf/entry", null);
				}
			}
		}
	}

	private void initItems() {
		// Corporate users get only the two security rows from here, with no social fetch and no
		// trailing section.
		if (SessionManager.getInstance().currentUserInfo.corporate) {
			this.items = buildSecurityItems();
		} else if (FacebookConnector.isFacebookAvailable()) {
			// items stays unset here until the fetch callback calls populateItems.
			fetchSettings();
		} else {
			// Without social settings, populateItems still appends the trailing empty section that
			// bindData's divider logic counts on.
			populateItems(null);
		}
	}

	/**
	 * Only the address, e-mail and phone rows get request codes (70, 71, 72). The other rows keep
	 * 0, which bindData still uses in its hub-item lookup.
	 */
	private ArrayList buildDefinitionItems() {
		ArrayList list =  new ArrayList<DefinitionItem>();

		final DefinitionItem item1 = new DefinitionItem();
		item1.label = getResources().getString(R.string.definitions_section);
		item1.isSection = true;

		final DefinitionItem item2 = new DefinitionItem();
		item2.label = getResources().getString(R.string.dealing_with_address);
		item2.requestCode = 70;
		item2.key = "PI_ADDRESS";
		item2.type = "ST_INFO_UPDATE";

		final DefinitionItem item3 = new DefinitionItem();
		item3.label = getResources().getString(R.string.definitions_email_addr_page_title);
		item3.requestCode = 71;
		item3.key = "PI_EMAIL";
		item3.type = "ST_INFO_UPDATE";

		final DefinitionItem item4 = new DefinitionItem();
		item4.label = getResources().getString(R.string.dealing_with_phones);
		item4.requestCode = 72;
		item4.key = "PI_PHONE";
		item4.type = "ST_INFO_UPDATE";

		final DefinitionItem item5 = new DefinitionItem();
		item5.label = getResources().getString(R.string.change_password_page_title);
		item5.key = "PI_CHANGE_PASSWOR";
		item5.type = "ST_INFO_UPDATE";

		final DefinitionItem item6 = new DefinitionItem();
		item6.label = getResources().getString(R.string.customer_photo_edit);
		item6.key = "PI_EDIT_PHOTO";
		item6.type = "ST_INFO_UPDATE";

		list.add(item1);
		list.add(item2);
		list.add(item3);
		list.add(item4);
		list.add(item5);
		list.add(item6);
		return list;

	}

	private ArrayList buildSecurityItems() {
		ArrayList list =  new ArrayList<DefinitionItem>();


		final DefinitionItem item1 = new DefinitionItem();
		item1.label = getResources().getString(R.string.definitions_securittyItems);
		item1.isSection = true;

		final DefinitionItem item2 = new DefinitionItem();
		item2.label = getResources().getString(R.string.bottom_nav_bar_item_name_transaction_confirmation);
		item2.key = "SECURITY_DEF_TYPE_ADD_CONFIRM";
		item2.type = "ST_SECURITY_DEF";

		list.add(item1);
		list.add(item2);


		return list;
	}

	/**
	 * Returns null when there is no output or no setting list. populateItems checks both
	 * conditions first, so addAll never receives null.
	 */
	private ArrayList buildSocialItems(SocialNetworkSettingsEntryOutput outputBean){
		if (outputBean != null && outputBean.settingList != null) {

			ArrayList list =  new ArrayList<DefinitionItem>();
			final DefinitionItem item1 = new DefinitionItem();
			item1.label = getResources().getString(R.string.definitions_social_networks);
			item1.isSection = true;
			list.add(item1);

			for (SocialNetworkSettingItem item : outputBean.settingList) {
				DefinitionItem defItem = new DefinitionItem();
				defItem.label = item.nameLabel;
				// Stored as a decimal string of the connection type. setSocialConnected and
				// isSocialConnected compare against String.valueOf(type), and the switch listener
				// parses it back with Integer.parseInt.
				defItem.key = ""+item.connectionType;
				defItem.imageName = item.imageName;
				defItem.connected = item.connectionStatus;
				defItem.type = "ST_SOCIAL_CONNECT";
				defItem.userName = item.userName;

				list.add(defItem);
			}

			// This trailing empty section makes the last social row sit at items.size() - 2.
			final DefinitionItem item3 = new DefinitionItem();
			item3.label = "";
			item3.isSection = true;
			list.add(item3);

			return list;
		}
		return null;
	}

	private void populateItems(final SocialNetworkSettingsEntryOutput socialNetworkSettingsEntryOutput){
		// Builds a fresh list on every call, so connected flags set locally by setSocialConnected
		// are replaced by the statuses in the given output.
		items = buildDefinitionItems();
		// The six definition rows take positions 0 to 5 and the two security rows take 6 and 7.
		// This is the layout bindData assumes when it singles out positions 5 and 7.
		items.addAll(buildSecurityItems());
		if (!SessionManager.getInstance().currentUserInfo.corporate && socialNetworkSettingsEntryOutput != null && socialNetworkSettingsEntryOutput.settingList != null) {
			items.addAll(buildSocialItems(socialNetworkSettingsEntryOutput));
		}else{
			final DefinitionItem item3 = new DefinitionItem();
			item3.label = "";
			item3.isSection = true;
			items.add(item3);
		}
	}
	
	private void fetchSettings() {
		final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
		navigator.launch(
				null,
				new SocialNetworkSettingsEntryOutputSpec(),
				new ServiceLauncher.SuccessCallback() {

					@Override
					public void onSuccess(BaseOutputBean bean) {
						// Other bean types are ignored, which leaves the current list and screen
						// unchanged.
						if (bean instanceof SocialNetworkSettingsEntryOutput) {
							populateItems((SocialNetworkSettingsEntryOutput) bean);
							recyclerView.getAdapter().notifyDataSetChanged();
						}
					}
				},
				null,
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Updates every social row whose key matches the type and does nothing when none match. It
	 * does not refresh the adapter; callers either refetch or call notifyDataSetChanged.
	 */
	public final void setSocialConnected(int socialNetworkType, boolean connectStatus) {
		for (DefinitionItem item : items) {
			if ("ST_SOCIAL_CONNECT".equals(item.type) && String.valueOf(socialNetworkType).equals(item.key)) {
				item.connected = connectStatus;
			}
		}
	}


	/**
	 * The SocialConnect is successful
	 * @param socialNetworkType
	 */
	@Override
	public final void onInputChanged(int socialNetworkType) {
		// The row is marked connected straight away. The refetch then rebuilds the whole list from
		// the server's statuses.
		setSocialConnected(socialNetworkType, true);
		fetchSettings();
	}

	@Override
	public final void onError(final ErrorOutput errorOutput) {
		// Posting to the main looper shows the dialog on the UI thread, whichever thread calls
		// onError.
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
			}
		});
	}

	private final class DefinitionsAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

		@Override
		public final int getViewTypeFor(int position, Object item) {
			// Positions outside items, or rows of any other type, fall through to 3, which
			// getItemLayoutId maps to -1.
			if (position < DefinitionsActivity.this.items.size()) {
				DefinitionItem definitionItem = (DefinitionItem) DefinitionsActivity.this.items.get(position);
				if (definitionItem.isSection) {
					return 0;
				} else if ("ST_INFO_UPDATE".equals(definitionItem.type) || "ST_SECURITY_DEF".equals(definitionItem.type)) {
					return 1;
				} else if ("ST_SOCIAL_CONNECT".equals(definitionItem.type)) {
					return 2;
				}
			}
			return 3;
		}

		@Override
		public final int getItemLayoutId(int viewType) {
			// Type 0 is a section header, 1 is a navigation row, 2 is a social switch row, and
			// anything else gets -1.
			int layoutResId = -1;
			switch (viewType) {
				case 0:
					layoutResId = R.layout.section_view;
					break;
				case 1:
					layoutResId = R.layout.row_type_profile_settings;
					break;
				case 2:
					layoutResId = R.layout.row_type_settings_social_network;
					break;
				default:
					layoutResId = -1;
					break;
			}
			return layoutResId;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
			return new DefinitionsActivity.ItemViewHolder(view, delegate, clickListener, viewType);
		}

	}

	/**
	 * One row of the list. key is the action id for navigation rows and the connection type for
	 * social rows. isSection marks header rows, which only use label.
	 */
	public static final class DefinitionItem {
		int requestCode;
		String label;
		String key;
		String type;
		boolean isSection = false;
		String imageName;
		String userName;
		boolean connected;
	}


	private final class ItemViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		TextView titleView;
		public TextView nameView;
		public ImageView iconView;
		TextView userNameView;
		GBSwitchCompat connectSwitch;

		public ItemViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate listAdapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener, int viewType) {
			super(view, listAdapterDelegate, clickListener, viewType);
		}

		@Override
		public final void bindData(Context context, final Object item, int position, boolean recycled, BaseRecyclerViewAdapter.ViewHolder holder) {
			if (position < DefinitionsActivity.this.items.size()) {
				// The row is read from the activity's items field by position, not from the item
				// argument.
				final DefinitionItem item2 = (DefinitionItem) DefinitionsActivity.this.items.get(position);
				switch (this.viewType) {
					case 0:
						this.titleView = ((TextView) this.itemView.findViewById(R.id.listTextView));
						this.titleView.setText(item2.label);
						return;
					case 1:
						this.nameView = (TextView) this.itemView.findViewById(R.id.nameTextView);
						this.nameView.setText(item2.label);
						// A translucent layer is shown over rows whose hub menu item is not
						// enabled. Its visibility is set in both branches so a reused view does
						// not keep the previous row's state.
						if (!CCLoginMenuHelper.isHubItemEnabled(CCLoginMenuHelper.findHubMenuItem(DefinitionsActivity.this.menuId, item2.requestCode))) {
							((LinearLayout) this.itemView.findViewById(R.id.disabled_layer)).setVisibility(View.VISIBLE);
						} else {
							((LinearLayout) this.itemView.findViewById(R.id.disabled_layer)).setVisibility(View.GONE);
						}
						// With the populateItems layout, position 5 is the photo row and 7 the
						// transaction confirmation row, the last rows of their groups, so they get
						// the background without a bottom line.
						if (position == 5 || position == 7) {
							this.itemView.setBackgroundResource(R.drawable.list_item_bg_no_bottom_line);
						}
						return;
					case 2:
						this.iconView = (ImageView) this.itemView.findViewById(R.id.scIconImageView);
						this.nameView = (TextView) this.itemView.findViewById(R.id.scNameTextView);
						this.userNameView = (TextView) this.itemView.findViewById(R.id.scUserNameTextView);
						this.connectSwitch = (GBSwitchCompat) this.itemView.findViewById(R.id.switch_compat);
						LinearLayout divider = (LinearLayout) this.itemView.findViewById(R.id.dividerImageSocial);
						LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
						// Example: two social settings give 8 fixed rows, a header at 8, rows at 9
						// and 10, and the trailing section at 11. The size is 12, so only position
						// 10 gets the full-width divider.
						if (position != DefinitionsActivity.this.items.size() - 2) {
							// Converts 71 dp to pixels. At density 2.0 the left inset is 142 px.
							layoutParams.setMargins((int) (context.getResources().getDisplayMetrics().density * 71), 0, 0, 0);
						} else {
							layoutParams.setMargins(0, 0, 0, 0);
						}
						divider.setLayoutParams(layoutParams);
						this.nameView.setText(item2.label);
						if (item2.imageName != null && !item2.imageName.isEmpty()) {
							String imgName = item2.imageName.trim();
							context.getResources().getIdentifier(imgName, "drawable", context.getPackageName());
							// Icons are matched on the trimmed name, ignoring case. An unknown
							// name clears the image with resource 0, and an empty or null name
							// leaves the icon untouched.
							if (imgName.equalsIgnoreCase("facebook_off_icon")) {
								this.iconView.setImageResource(R.drawable.ic_facebook_list);
							} else if (imgName.equalsIgnoreCase("twitter_off_icon")) {
								this.iconView.setImageResource(R.drawable.ic_twitter);
							} else if (imgName.equalsIgnoreCase("foursquare_off_icon")) {
								this.iconView.setImageResource(R.drawable.ic_foursquare_list);
							} else {
								this.iconView.setImageResource(0);
							}
						}
						// The old listener is detached first so that setting the checked state
						// from the row's flag does not trigger connect or disconnect.
						this.connectSwitch.setOnCheckedChangeListener(null);
						if (item2.connected) {
							this.userNameView.setText(item2.userName);
							this.userNameView.setVisibility(View.VISIBLE);
							this.connectSwitch.setChecked(true);
						} else {
							this.userNameView.setVisibility(View.GONE);
							this.connectSwitch.setChecked(false);
						}
						// Taps on the row itself are switched off, so social rows are driven only
						// by the switch.
						this.itemView.setClickable(false);

						this.connectSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton view, boolean checked) {
								// Unlike the binding above, the listener takes its row from the
								// item argument and parses the network type from that row's key.
								final DefinitionItem socialItem = (DefinitionItem) item;
								// The choice rests on the stored connected flag, not the switch's
								// new checked value. With no list or adapter, the flag is treated
								// as false and the code connects.
								if (DefinitionsActivity.this.recyclerView != null && DefinitionsActivity.this.recyclerView.getAdapter() != null && isSocialConnected(Integer.parseInt(socialItem.key))) {
									disconnect(Integer.parseInt(socialItem.key));
								} else {
									connect(Integer.parseInt(socialItem.key));
								}
							}
						});
						return;
					default:
						return;
				}
			}
		}


		private void connect(int socialNetworkType) {
			final FacebookConnector connector = facebookConnector;
			// Type 1 opens the Facebook page, types 2 and 3 open the shared social-connect web
			// page with the type set, and any other type does nothing.
			if (socialNetworkType == 1) {
				connector.openFacebookConnectPage();
			} else if (socialNetworkType == 2) {
				SocialNetworkWebPageInitializationParameters parameters = new SocialNetworkWebPageInitializationParameters();
				parameters.socialNetworkConnectionType = 2;
				// The navigator is built on the connector's listener, cast to BaseActivity, rather
				// than on this activity.
				new AccountDetailNavigator(new WeakReference<>((BaseActivity) connector.listener))
						.navigateToPage("cs//appl/definitions/socialconnect/web", null, parameters, NavigationTarget.findRequestCode("cs//appl/definitions/socialconnect/web"));
			} else if (socialNetworkType == 3) {
				SocialNetworkWebPageInitializationParameters parameters = new SocialNetworkWebPageInitializationParameters();
				parameters.socialNetworkConnectionType = 3;
				new AccountDetailNavigator(new WeakReference<>((BaseActivity) connector.listener))
						.navigateToPage("cs//appl/definitions/socialconnect/web", null, parameters, NavigationTarget.findRequestCode("cs//appl/definitions/socialconnect/web"));
			}
		}

		private void disconnect(int socialNetworkType) {
			final DefinitionsActivity activity = DefinitionsActivity.this;
			final SocialNetworkConnectInput input = new SocialNetworkConnectInput();
			// Types 1 to 3 are sent unchanged and any other type is sent as 0.
			int value = 0;
			if (socialNetworkType == 1) {
				value = 1;
			} else if (socialNetworkType == 2) {
				value = 2;
			} else if (socialNetworkType == 3) {
				value = 3;
			}
			input.socialNetworkType = value;
			final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(activity));
			navigator.launch(
					input,
					new SocialNetworkConnectOutputSpec3(),
					new ServiceLauncher.SuccessCallback() {

						@Override
						public void onSuccess(BaseOutputBean bean) {
							// On success the row is marked disconnected. For type 1 the session's
							// Facebook flag is cleared too, then the list is redrawn.
							activity.setSocialConnected(input.socialNetworkType, false);
							if (input.socialNetworkType == 1) {
								SessionManager.getInstance().currentUserInfo.connectedWithFacebook = false;
							}
							activity.recyclerView.getAdapter().notifyDataSetChanged();
						}
					},
					new ServiceLauncher.ErrorCallback() {

						@Override
						public void onError(ErrorOutput errorOutput) {
							// On failure the flag is unchanged, so redrawing puts the switch back
							// to its stored state.
							activity.recyclerView.getAdapter().notifyDataSetChanged();
						}
					},
					ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean managedBySocialNetworks = false;
		// Falls through so any of the three social request codes marks the result as handled here.
		switch (requestCode) {
			case 1010:
			case 1030:
			case 1020:
				managedBySocialNetworks = true;
		}
		if (managedBySocialNetworks) {
			if (resultCode == RESULT_OK && (requestCode == 1010 || requestCode == 1030 || requestCode == 1020)) {
				if (data != null) {
					String isSuccess = data.getStringExtra("CONNECT_SOCIAL_NETWORK_SUCCEDED");
					// Defaults to 0 when the type extra is missing.
					int connectSocialNetworkType = data.getIntExtra("SOCIAL_NETWORK_CONNECT_TYPE", 0);
					// Failure and cancel are told apart by exact string matches on the success
					// extra. A null value falls through to the success path.
					if (isSuccess != null && isSuccess.compareTo("CONNECT_SOCIAL_NETWORK_FAILED") == 0) {
						String errorMsg = data.getStringExtra("CONNECT_SOCIAL_NETWORK_ERROR_CODE");
						// open error popup
						final ErrorOutput errorOutput = new ErrorOutput();
						errorOutput.setErrorID("COMMON_ERROR");
						errorOutput.setErrorType(ErrorOutput.ErrorType.COMMON_ERROR);
						errorOutput.setExceptionInfo(errorMsg);
						Handler handler = new Handler(Looper.getMainLooper());
						handler.post(new Runnable() {
							@Override
							public void run() {
								showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
							}
						});
						// The connected flag was not changed, so this redraw returns the switch
						// the user flipped to unchecked.
						recyclerView.getAdapter().notifyDataSetChanged();
						return;
					} else if (isSuccess != null && isSuccess.compareTo("CONNECT_SOCIAL_NETWORK_CANCELED") == 0) {
						recyclerView.getAdapter().notifyDataSetChanged();
						return;
					}
					// The success path passes the returned id, token, expiry and secret extras,
					// with the type, to the connector. The row's flag only changes later through
					// onInputChanged.
					String definitionId = data.getStringExtra("ID");
					String accessToken = data.getStringExtra("GRANDACCESS");
					String expirationDate = data.getStringExtra("EXPIRATION_DATE");
					String secret = data.getStringExtra("SECRET");
					facebookConnector.connectFacebook(connectSocialNetworkType, definitionId, accessToken, expirationDate, secret);
				}
			}
		} else {
			// Request code 1040 reruns initItems to rebuild the list.
			if (requestCode == 1040) {
				// reload the list
				initItems();
			}
		}
	}
	/**
	 * Returns the flag of the last social row matching the type, or false when no such row exists,
	 * for example for corporate users.
	 */
	private boolean isSocialConnected(int socialNetworkType) {
		boolean isConnected = false;
		for (final DefinitionItem item : this.items) {
			if ("ST_SOCIAL_CONNECT".equals(item.type) && String.valueOf(socialNetworkType).equals(item.key)) {
				isConnected = item.connected;
			}
		}
		return isConnected;
	}

	@Override
	public final IntValued getHowToType() {
		// Corporate users get no how-to content; everyone else gets the profile one.
		if (SessionManager.getInstance().currentUserInfo.corporate) {
			return HowToType.HowToTypeNone;
		} else {
			return HowToType.HowToTypeProfile;
		}
	}
	@Override
	protected final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		// The toolbar menu is cleared only after the base layout setup has run.
		if (SessionManager.getInstance().currentUserInfo.corporate) {
			clearToolbarMenu();
		}
	}
}
