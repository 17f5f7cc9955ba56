/*
 * Builds the sub-settings list screen and sends each row tap to another screen. When read gets an
 * ApplicationSettingsMobileOutput, it sets mode from two things: a token status fetched by
 * reflection and the output's tokenizationUsageEnabled flag. It then rebuilds rows with the
 * security and notification entries at all times, and adds a QR entry only when mode is 0 and the
 * session user is not corporate. The click handler maps a tapped position back to its Row in rows,
 * so read must run before any tap. R_ opens the help page and passes it the app version.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.utils.DeviceRootStatus;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.application.NotificationSettingsEntryMobileInput;
import com.solrotro.pfm.input.transactionhowto.TransactionHelpTextMobileInput;
import com.solrotro.pfm.output.settings.ApplicationSettingsMobileOutput;
import com.solrotro.tokenization.GTTokenDataContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import o.AppVersionHelper;
import o.ReflectionLoader;
import o.ScreenNavigator;
import o.SessionHolder;

public class SettingsSubActivity extends RecyclerViewListActivity {

	/**
	 * Stays null until read runs. The click handler indexes into it by adapter position, so its
	 * order must match the order of the displayed rows.
	 */
	private List<Row> rows = null;
	// 2: token not active, 1: tokenization usage disabled, 0: tokenization usable
	private int mode = 0;


	@Override
	public final void read(final BaseOutputBean baseOutput, final BaseOutputBean previousOutput) {
		// Only this output type updates mode; any other output reuses the previous value.
		if(baseOutput instanceof ApplicationSettingsMobileOutput){
			// tokenization status, resolved reflectively
			final Object tokenStatus;
			try {
				// The three arguments for ReflectionLoader.loadClass are computed from framework
				// values. The loaded class's static method is called with this activity, and its
				// return value is the status compared below.
				final int first = (ViewConfiguration.getTouchSlop() >> 8) + 183;
				final int second = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 16;
				final long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
				// Turns the sign of the packed position into -1, 0 or 1 as a char; -1 wraps to
				// 0xFFFF.
				final char third = (char) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
				tokenStatus = ((Class<?>) ReflectionLoader.loadClass(first, second, third))
						.getMethod("RemoteActionCompatParcelizer", Context.class).invoke(null, new Object[]{this});
			} catch (final Throwable e) {
				// Reflective calls wrap the target's exception in InvocationTargetException.
				// Unwrapping the cause rethrows the original failure unchecked, so read never goes
				// on with an unset status.
				final Throwable cause = e.getCause();
				throw SettingsSubActivity.<RuntimeException>sneakyThrow(cause != null ? cause : e);
			}
			// This is a reference comparison. NOT_ACTIVE forces mode 2 whatever the flag says;
			// otherwise the flag picks 1 (usage disabled) or 0 (usable).
			if((tokenStatus == GTTokenDataContainer.GTTokenStatus.NOT_ACTIVE)){
				mode = 2;
			}else{
				if(!((ApplicationSettingsMobileOutput)baseOutput).tokenizationUsageEnabled){
					mode = 1;
				}else{
					mode = 0;
				}
			}
		}
		// The list is rebuilt on every call, so a second read replaces the rows rather than adding
		// to them. Positions 0 and 1 always hold security and notification.
		rows = new ArrayList<Row>();
		final Row securityRow = new Row();
		securityRow.title = getString(R.string.profile_settings_security_settings);
		securityRow.type = SubSettingRowType.SECURITY_SETTING;

		final Row notificationRow = new Row();
		notificationRow.title = getString(R.string.profile_settings_notification_settings);
		notificationRow.type = SubSettingRowType.NOTIFICATION_SETTING;

		rows.add(securityRow);
		rows.add(notificationRow);

		// Example: mode 0 with a non-corporate user gives three rows, with QR at position 2. Mode
		// 1 or 2, or a corporate user, gives two rows.
		if (mode == 0 && !SessionHolder.getInstance().userInfo.corporate) {// burada mode 0 ise ve member ise
			final Row qrRow = new Row();
			qrRow.title = getString(R.string.activity_title_qr_settings);
			qrRow.type = SubSettingRowType.QR_SETTINGS;
			rows.add(qrRow);
		}
		final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", rows, null);
		// Pairs RowFactory with the rows and stores the result in the inherited newStarRating
		// field.
		newStarRating = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new RowFactory(), listContainerModel);
	}


	@Override
	public final void MediaBrowserCompat$CustomActionResultReceiver(final View view, final int position, final int row, final int column) {
		final NotificationSettingsEntryMobileInput input = new NotificationSettingsEntryMobileInput();
		// Built on every tap, but only the notification route sends it.
		input.jailbroken = GBApplication.write() == DeviceRootStatus.ROOTED;

		final Row key = rows.get(position);

		if (key.type.equals(SubSettingRowType.QR_SETTINGS)) {
			final ScreenNavigator navigator = new ScreenNavigator(new WeakReference<Context>(this));
			navigator.navigate("cs//settings/qr", new BaseGsonInput(), null);
			return;
		}

		if (key.type.equals(SubSettingRowType.NOTIFICATION_SETTING)) {
			final ScreenNavigator navigator = new ScreenNavigator(new WeakReference<Context>(this));
			navigator.navigate("cs//settings/csgarantinotification", input, null);
			return;
		}

		if (key.type.equals(SubSettingRowType.SECURITY_SETTING)) {
			final ScreenNavigator navigator = new ScreenNavigator(new WeakReference<Context>(this));
			// Unlike the other two routes, security uses navigateTo and sends no input.
			navigator.navigateTo("cs//settings/csgarantilogin", null, true);
		}

	}


	@Override
	public final void R_() {
		final TransactionHelpTextMobileInput input = new TransactionHelpTextMobileInput();

		// The version is read for the application context's own package name.
		final Context context = GBApplication.fromMediaItemList();
		input.appVersion = AppVersionHelper.getAppVersion(context, context.getPackageName());

		final ScreenNavigator navigator = new ScreenNavigator(new WeakReference<Context>(this));
		navigator.navigate("cs//settings/help", input, null);
	}


	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}


	final class Row {

		String        title;
		/**
		 * Stays NONE until read assigns a real type.
		 */
		SubSettingRowType type = SubSettingRowType.NONE;

	}


	public enum SubSettingRowType {
		NONE,
		SECURITY_SETTING,
		NOTIFICATION_SETTING,
		QR_SETTINGS,
	}


	public final class RowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		RowViewHolder(final View rootView, final BaseRecyclerViewAdapter.read factory, final BaseRecyclerViewAdapter.ViewHolder.RemoteActionCompatParcelizer callback, final int viewType) {
			super(rootView, factory, callback, viewType);
		}


		@Override
		public final void write(final Context ctx, final Object obj, final int position, final boolean isRootRefreshed, final BaseRecyclerViewAdapter.ViewHolder holder) {
			final Row row = (Row) obj;
			((GBTextView) AppConnectInternal.findViewById(itemView, R.id.nameTextView)).setText(row.title);
		}
	}


	public final class RowFactory extends BaseRecyclerViewAdapter.read {

		@Override
		public final int RemoteActionCompatParcelizer(final int viewType) {
			// Every view type gets the same row layout.
			return R.layout.row_type_sub_settings;
		}


		@Override
		public final BaseRecyclerViewAdapter.ViewHolder IconCompatParcelizer(final View rootView, final BaseRecyclerViewAdapter.read factory, final int viewType, final BaseRecyclerViewAdapter.ViewHolder.RemoteActionCompatParcelizer callback) {
			return new RowViewHolder(rootView, factory, callback, viewType);
		}
	}


}
