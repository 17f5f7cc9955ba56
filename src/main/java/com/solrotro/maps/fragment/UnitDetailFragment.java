/*
 * Shows the details of one map unit, either an ATM or a branch, passed in through newInstance as a
 * parcelable argument and read back in onCreate. onCreateView fills a single layout differently
 * per subtype: ATMs get an address and a comma-separated feature list, while branches get phone,
 * fax, address, afternoon hours and an optional density and waiting-time block. The host activity
 * must implement UnitDetailListener, which receives direction and call requests; onAttach enforces
 * this and onDetach clears it. The static flags selectedTab, callDisabled and callUsesListener are
 * shared by every instance and with UnitListFragment, which writes selectedTab.
 */
package com.solrotro.maps.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrotro.android.widget.GBTextView;
import com.solrotro.maps.output.Atm;
import com.solrotro.maps.output.Branch;
import com.solrotro.maps.output.Unit;

import app.core.PhoneNumberNormalizer;
import com.solrotro.cepsubesi.R;

public class UnitDetailFragment extends Fragment {

	public static final String CLASS_NAME = UnitDetailFragment.class.getName();

	/**
	 * Shared by all instances: onCreateView sets it to 0 for an ATM and 1 for a branch, onDetach
	 * resets it to 0, and UnitListFragment writes it on row taps.
	 */
	public static int selectedTab = 0;

	/**
	 * Read only in onCreateView: when true the phone text gets no click listener, so it must be
	 * set before the view is created to take effect.
	 */
	public static boolean callDisabled = false;

	/**
	 * Read at tap time: when true a phone tap goes to listener.onCall instead of dialing here.
	 */
	public static boolean callUsesListener = false;

	/**
	 * Prepended to the area code in the displayed phone and fax text and in the dialed number.
	 */
	private

	final String trunkPrefix = "0";

	/**
	 * Set in onAttach and cleared in onDetach; the click handlers check it for null because a tap
	 * can arrive after detach.
	 */
	private UnitDetailListener listener;

	/**
	 * Stays null when no unit argument was given; onCreateView then fills no subtype-specific
	 * fields and skips distance and name.
	 */
	private Unit unit;

	/**
	 * A null unit leaves the fragment with no arguments at all, which onCreate treats the same as
	 * a missing unit.
	 */
	public static UnitDetailFragment newInstance(Unit unit) {
		UnitDetailFragment unitDetailFragment = new UnitDetailFragment();
		if (unit != null) {
			Bundle arguments = new Bundle();
			arguments.putParcelable("unit", unit);
			unitDetailFragment.setArguments(arguments);
		}
		return unitDetailFragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement the listener fails at attach time with
		// IllegalArgumentException instead of silently losing events.
		if (activity instanceof UnitDetailListener) {
			listener = (UnitDetailListener) activity;

		} else {
			throw new IllegalArgumentException(
					"You must implement UnitDetailListener to your activity if you want to be notified by this fragment!");
		}

	}

	@Override
	public void onDetach() {
		listener = null;
		// The field is static, so resetting it here keeps a stale tab index from carrying over to
		// the next detail screen.
		selectedTab = 0;
		super.onDetach();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			// The key must match the one written in newInstance.
			Parcelable parcelableCacheObject = arguments.getParcelable("unit");

			if (parcelableCacheObject != null) {
				unit = (Unit) parcelableCacheObject;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gb_map_findgaranti_detail, null);

		LinearLayout densityContainer = (LinearLayout) view.findViewById(R.id.branchDensityLayout);
		ImageView statusIndicator = (ImageView) view.findViewById(R.id.ncStatusImageView);
		TextView densityValue = (TextView) view.findViewById(R.id.fg_branch_density_value);
		TextView densityTitle = (TextView) view.findViewById(R.id.fg_branch_density_title);
		ImageView imageViewUnitIcon = (ImageView) view.findViewById(R.id.fg_unit_detail_icon);
		TextView textViewUnitName = (TextView) view.findViewById(R.id.fg_unit_name_textview);
		TextView branchCode = (TextView) view.findViewById(R.id.fg_unit_branch_name_content_textview);
		TextView textViewAddressContent = (TextView) view.findViewById(R.id.fg_unit_adress_content_textview);
		TextView textViewTelephoneTitle = (TextView) view.findViewById(R.id.fg_unit_telephone_textview);
		TextView textViewPhoneContent = (TextView) view.findViewById(R.id.fg_unit_telephone_content_textview);
		TextView textViewFaxTitle = (TextView) view.findViewById(R.id.fg_unit_fax_textview);
		TextView textViewFaxContent = (TextView) view.findViewById(R.id.fg_unit_fax_content_textview);
		TextView textViewDistanceContent = (TextView) view.findViewById(R.id.fg_unit_distance_content_textview);
		TextView textViewAtmDetailContent = (TextView) view.findViewById(R.id.fg_unit_detail_textview);
		TextView textViewOpenAfternoon = (TextView) view.findViewById(R.id.fg_open_afternoon_textview);
		TextView textViewOpenAfternoonContent = (TextView) view.findViewById(R.id.fg_open_afternoon_content_textview);
		Button buttonGetDirection = (Button) view.findViewById(R.id.fg_get_direction_button);

		GBTextView estimatingTitle = (GBTextView) view.findViewById(R.id.fg_branch_density_estimating_title);
		GBTextView estimatingValue = (GBTextView) view.findViewById(R.id.fg_branch_density_estimating_value);

		// Waiting-time views appear only for a branch whose gmaticInfoOutput is present with
		// densityColor above zero; the same test guards the density block and the waiting-time
		// text below, so all three stay consistent.
		if (unit instanceof Branch
				&& (null != ((Branch) unit).gmaticInfoOutput && ((Branch) unit).gmaticInfoOutput.densityColor > 0)) {
			estimatingTitle.setVisibility(View.VISIBLE);
			estimatingValue.setVisibility(View.VISIBLE);
		} else {
			estimatingTitle.setVisibility(View.GONE);
			estimatingValue.setVisibility(View.GONE);
		}

		if (unit instanceof Atm) {
			imageViewUnitIcon
					.setImageDrawable(getResources().getDrawable(R.drawable.gb_map_unit_detail_atm_icon));

			Atm atm = (Atm) unit;
			textViewAddressContent.setText(atm.getAddress().trim());

			// The branch code is read only when the ATM has a non-blank code; any exception from
			// getBranchCode leaves the field at its layout default.
			if (atm.getCode() != null && !"".equals(atm.getCode().trim())) {
				try {
					String brchCode = atm.getBranchCode();
					branchCode.setText(brchCode);
				} catch (Exception e) {
					// a failure to read the branch code is ignored
				}
			}

			// Collects the features whose flag equals "E". Every entry except the first is
			// prefixed with ", ", so the leading separator is stripped below when the first flag
			// is absent; with only the USD and coin flags set, ", hasUsd, hasCoin" becomes
			// "hasUsd, hasCoin".
			StringBuffer textViewAtmDetailContent1 = new StringBuffer();

			if ("E".equals(atm.getHasEnv().trim())) {
				textViewAtmDetailContent1.append(getResources().getString(R.string.hasEnv));
			}
			if ("E".equals(atm.getHasCashPayment().trim())) {
				// One cash-payment flag adds two entries, the TL and Eur strings.
				textViewAtmDetailContent1.append(", ").append(getResources().getString(R.string.hasCashPaymentTL));
				textViewAtmDetailContent1.append(", ").append(getResources().getString(R.string.hasCashPaymentEur));
			}

			// A null USD cash-payment flag counts as not set.
			if (atm.getHasUsdCashPayment() != null && "E".equals(atm.getHasUsdCashPayment().trim())) {
				textViewAtmDetailContent1.append(", ").append(getResources().getString(R.string.hasCashPaymentUsd));
			}

			if ("E".equals(atm.getHasUsd().trim())) {
				textViewAtmDetailContent1.append(", ").append(getResources().getString(R.string.hasUsd));
			}
			if ("E".equals(atm.getHasEur().trim())) {
				textViewAtmDetailContent1.append(", ").append(getResources().getString(R.string.hasEur));
			}
			if ("E".equals(atm.getHasCoin().trim())) {
				textViewAtmDetailContent1.append(", ").append(getResources().getString(R.string.hasCoin));
			}
			if ("E".equals(atm.getHasGbp().trim())) {
				textViewAtmDetailContent1.append(", ").append(getResources().getString(R.string.hasGbp));
			}
			String textViewAtmDetailContent2 = textViewAtmDetailContent1.toString();
			if (textViewAtmDetailContent2.startsWith(", ")) {
				textViewAtmDetailContent2 = textViewAtmDetailContent2.substring(2);
			}
			textViewAtmDetailContent.setText(textViewAtmDetailContent2);

			// Marks the ATM tab for every reader of the shared selectedTab.
			selectedTab = 0;
		} else if (unit instanceof Branch) {
			if (null != (((Branch) unit).gmaticInfoOutput)
					&& (((Branch) unit).gmaticInfoOutput.densityColor > 0)) {
				densityContainer.setVisibility(View.VISIBLE);
				densityTitle.setVisibility(View.VISIBLE);

				// densityColor 3 picks the red status colour with branch_density_3, 2 picks orange
				// with branch_density_2, and any other positive value, such as 1 or 4, falls
				// through to green with branch_density_1.
				if ((((Branch) unit).gmaticInfoOutput.densityColor) == 3) {
					// The indicator's background must be a GradientDrawable or this cast throws;
					// its fill colour is changed in place.
					GradientDrawable shape = (GradientDrawable) statusIndicator.getBackground();
					shape.setColor(getResources().getColor(R.color.status_red));
					densityValue.setText(getResources().getString(R.string.branch_density_3));
				} else if ((((Branch) unit).gmaticInfoOutput.densityColor) == 2) {
					GradientDrawable shape = (GradientDrawable) statusIndicator.getBackground();
					shape.setColor(getResources().getColor(R.color.status_orange));
					densityValue.setText(getResources().getString(R.string.branch_density_2));
				} else {// green
					GradientDrawable shape = (GradientDrawable) statusIndicator.getBackground();
					shape.setColor(getResources().getColor(R.color.status_green));
					densityValue.setText(getResources().getString(R.string.branch_density_1));
				}
			} else {
				densityContainer.setVisibility(View.GONE);
				densityTitle.setVisibility(View.GONE);
			}

			imageViewUnitIcon.setImageDrawable(
					getResources().getDrawable(R.drawable.gb_map_unit_detail_branch_icon));

			Branch branch = (Branch) unit;
			textViewTelephoneTitle.setVisibility(View.VISIBLE);
			textViewPhoneContent.setVisibility(View.VISIBLE);

			// Shown as prefix, area code in parentheses, then number; area "212" and telephone
			// "5551234" give "0 (212) 5551234".
			textViewPhoneContent.setText(
					trunkPrefix + " (" + branch.getAreaCode() + ") " + branch.getTelephone());

			textViewFaxTitle.setVisibility(View.VISIBLE);
			textViewFaxContent.setVisibility(View.VISIBLE);

			// The fax reuses the branch's area code.
			textViewFaxContent
					.setText(trunkPrefix + " (" + branch.getAreaCode() + ") " + branch.getFax());

			// Non-empty address parts are trimmed and joined with no separator, so any spacing
			// between them must come from the data.
			StringBuffer address = new StringBuffer();
			if (null != branch.getAddress1() && !"".equals(branch.getAddress1())) {
				address.append(branch.getAddress1().trim());
			}
			if (null != branch.getAddress2() && !"".equals(branch.getAddress2())) {
				address.append(branch.getAddress2().trim());
			}
			if (null != branch.getAddress3() && !"".equals(branch.getAddress3())) {
				address.append(branch.getAddress3().trim());
			}
			textViewAddressContent.setText(address.toString());

			// These views are only made visible here, never hidden, so without an "E" flag their
			// state comes from the layout; a null afternoonHours leaves the layout text.
			if (branch.getOpenAfternoon() != null && "E".equals(branch.getOpenAfternoon().trim())) {
				textViewOpenAfternoon.setVisibility(View.VISIBLE);
				textViewOpenAfternoonContent.setVisibility(View.VISIBLE);
				if (branch.getAfternoonHours() != null)
					textViewOpenAfternoonContent.setText(branch.getAfternoonHours().trim());
			}

			if (null != ((Branch) unit).gmaticInfoOutput && ((Branch) unit).gmaticInfoOutput.densityColor > 0) {
				estimatingTitle.setText(getResources().getString(R.string.estimating_waiting_time));
				if (((Branch) unit).gmaticInfoOutput.maxWaitingTime != null
						&& ((Branch) unit).gmaticInfoOutput.avgWaitingTime != null) {
					// A max time containing "+" is shown alone with the plus format; otherwise
					// average and max fill the two-argument format. If either time is null the
					// value keeps its layout text.
					if (((Branch) unit).gmaticInfoOutput.maxWaitingTime.contains("+")) {
						estimatingValue.setText(String.format(
								getResources().getString(R.string.estimating_waiting_time_format_with_plus),
								((Branch) unit).gmaticInfoOutput.maxWaitingTime));
					} else {
						estimatingValue.setText(String.format(
								getResources().getString(R.string.estimating_waiting_time_format),
								((Branch) unit).gmaticInfoOutput.avgWaitingTime,
								((Branch) unit).gmaticInfoOutput.maxWaitingTime));
					}

				}
			}

			// Branches hide the ATM feature text and put their own code in the branch-code field.
			textViewAtmDetailContent.setVisibility(View.GONE);
			branchCode.setText(branch.getCode());
			selectedTab = 1;

		}

		// show the last dot of the distance as a comma
		if (unit != null && unit.getDistance() != null)
			unit.setDistance(unit.getDistance().replaceAll("\\.(?!.*\\.)", ","));

		// The distance was just rewritten on the unit itself before getFormattedDistance is read,
		// so every later pass turns one more dot into a comma: "1.234.5" becomes "1.234,5" and
		// then "1,234,5".
		if (unit != null) {
			textViewDistanceContent.setText(unit.getFormattedDistance());
			textViewUnitName.setText(unit.getName());
		}

		// The host receives the same unit object, including its rewritten distance.
		buttonGetDirection.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (listener != null) {
					listener.onGetDirection(unit);
				}

			}
		});

		if (!callDisabled)
			textViewPhoneContent.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (unit instanceof Branch) {

						// The dialed string leaves out the spaces and parentheses of the displayed
						// text: "0" + "212" + "5551234" gives "02125551234". Taps on a unit that
						// is not a branch do nothing.
						String brTelephoneNumber = trunkPrefix + ((Branch) unit).getAreaCode()
								+ ((Branch) unit).getTelephone();

						if (callUsesListener) {
							if (listener != null) {
								listener.onCall(unit);
							}
						} else {

							try {
								makeCall(brTelephoneNumber);
							} catch (Exception e) {
								// Any dialing failure ends in a short toast and no exception
								// reaches the view system.
								Toast.makeText(getActivity(), "Call not performed", Toast.LENGTH_SHORT).show();
							}
						}
					}

				}

				// Normalizes the number with PhoneNumberNormalizer and hands a tel: URI to the
				// system. A null or blank result, a null activity and a failed start are all
				// caught as Throwable and rethrown as one generic exception.
				private void makeCall(String telephoneNumber) throws Exception {
					Context ctx = getActivity();
					try {
						String gsmNumber = PhoneNumberNormalizer.normalize(telephoneNumber);
						if (gsmNumber == null || "".equals(gsmNumber.trim())) {
							throw new Exception("Phone number can not be null or empty! ");
						}
						ctx.startActivity(
								new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + gsmNumber)));
					} catch (Throwable t) {
						throw new Exception("Dialing not available!");
					}

				}

			});

		return view;
	}

	/**
	 * Implemented by the host activity; both methods are called from click handlers on the main
	 * thread.
	 */
	public interface UnitDetailListener {
		public void onGetDirection(Unit unit);

		public void onCall(Unit unit);
	}

}
