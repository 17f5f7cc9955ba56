/*
 * Turns a goal tracker response into display data for the detail page. formatEndDate rewrites the
 * goal's end date into a long, locale-aware form. buildCards assembles a list of
 * ListContainerModel cards of label/value ComboItem rows. There are always four fixed cards:
 * saving rates, amounts, dates and period, and accounts. After them comes one card per
 * spend-accumulate entry. Labels come from the activity's resources, and amounts are formatted
 * with two decimals followed by the currency code.
 */
package app.core;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.pfm.output.goaltracker.GoalTrackerMobileOutput;
import com.solrotro.pfm.output.goaltracker.SpendAccumulateListLightMobileOutput;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Utility class to prepare goal tracker card model that is used to populate, in detail page,
 * in goal tracker navigation activity.
 *
 */
public final class GoalTrackerCardFactory {

	/**
	 * Creates a end date of goal as a user-consumable format (dd MMMM yyyy) in the preferred language
	 *
	 * @param context used to get current language type from preferences
	 * @return end date of goal in dd MMMM yyyy format
	 */
	public static String formatEndDate(FragmentActivity context, GoalTrackerMobileOutput goal) {
		// The locale comes from the stored language preference and falls back to "tr" when it is
		// empty or absent.
		String languageType = PreferenceStore2.getString3(context, "languagePref");
		SimpleDateFormat inputTemplate = new SimpleDateFormat("dd/MM/yyyy", new Locale(TextUtils.isEmpty(languageType) ? "tr" : languageType));
		Date endDate = null;
		// An empty or null end date returns "" without attempting to parse.
		if (TextUtils.isEmpty(goal.endDate)) {
			return "";
		}
		try {
			endDate = inputTemplate.parse(goal.endDate);
		} catch (ParseException e) {
			// An end date that does not match day/month/year is shown unchanged rather than
			// hidden.
			return goal.endDate;
		}

		String outputLanguageType = PreferenceStore2.getString3(context, "languagePref");
		// The preference is read again for the output locale. The output shows the full month name
		// in that language, for example a day/month/year string becomes day, month name, year.
		SimpleDateFormat outputTemplate = new SimpleDateFormat("dd MMMM yyyy", new Locale(TextUtils.isEmpty(outputLanguageType) ? "tr" : outputLanguageType));
		return outputTemplate.format(endDate);
	}

	/**
	 * Returns a list of card detail item models that is used in goal tracker navigation activity of goal tracker
	 *
	 * @param context used to access resources via it
	 * @param output  that is used to populate detail card model
	 * @return a list of detail card model that is consisted of detail card items.
	 */
	public static ArrayList buildCards(final FragmentActivity context, final GoalTrackerMobileOutput output) {
		// Card order in the list is fixed: four summary cards, then one card per credit card
		// entry. Consumers index into it in that order.
		ArrayList cards = new ArrayList();

		//kart icerisinde babadetay olusturma
		List<ComboItem> firstListItem = new ArrayList<ComboItem>();
		List<ComboItem> secondListItem = new ArrayList<ComboItem>();
		List<ComboItem> thirdListItem = new ArrayList<ComboItem>();
		List<ComboItem> fourthListItem = new ArrayList<ComboItem>();

		String gun = context.getResources().getString(2131101284);
		String ay = context.getResources().getString(2131102856);

		// The current saving rate row appears only for regular savings, so the first card has one
		// or two rows.
		if (output.regularSaving) {
			firstListItem.add(new ComboItem(context.getResources().getString(2131102224), NumberFormatter.format(output.currentSavingRate, "###,###,###,###,##0.00") + " " + output.currencyCode));
		}
		firstListItem.add(new ComboItem(context.getResources().getString(2131102239), NumberFormatter.format(output.suggestedSavingRate, "###,###,###,###,##0.00") + " " + output.currencyCode));
		secondListItem.add(new ComboItem(context.getResources().getString(2131102240), NumberFormatter.format(output.targetAmount, "###,###,###,###,##0.00") + " " + output.currencyCode));
		// The same total amount gets a different label depending on whether the goal is a regular
		// saving.
		if (output.regularSaving) {
			secondListItem.add(new ComboItem(context.getResources().getString(2131102223), NumberFormatter.format(output.totalAmount, "###,###,###,###,##0.00") + " " + output.currencyCode));
		} else {
			secondListItem.add(new ComboItem(context.getResources().getString(2131102229), NumberFormatter.format(output.totalAmount, "###,###,###,###,##0.00") + " " + output.currencyCode));
		}

		secondListItem.add(new ComboItem(context.getResources().getString(2131102232), NumberFormatter.format(output.remainingAmount, "###,###,###,###,##0.00") + " " + output.currencyCode));
		String remainingPeriod = "";
		// The parts are built from positive counts only. For example, 2 months and 5 days gives "2
		// <month> 5 <day>", while 0 months and 5 days leaves a leading space: " 5 <day>".
		if (output.remainingMonths > 0) {
			remainingPeriod += output.remainingMonths + " " + ay;
		}
		if (output.remainingDays > 0) {
			remainingPeriod += " " + output.remainingDays + " " + gun;
		}

		// This runs only when neither count is positive. Zero and zero gives one message.
		// Otherwise, overdue and not complete, or complete and not overdue, picks a status text.
		// Any other flag combination leaves the period empty.
		if (output.remainingDays <= 0 && output.remainingMonths <= 0) {
			if (output.remainingMonths == 0 && output.remainingDays == 0) {
				remainingPeriod = context.getResources().getString(2131102243);
			} else if (!output.complete && output.overdue) {
				remainingPeriod = context.getResources().getString(2131102246);
			} else if (output.complete && !output.overdue) {
				remainingPeriod = context.getResources().getString(2131102241);
			}
		}

		// The start and end dates are shown raw here, not through formatEndDate.
		thirdListItem.add(new ComboItem(context.getResources().getString(2131102238), output.startDate));
		thirdListItem.add(new ComboItem(context.getResources().getString(2131102228), output.endDate));
		thirdListItem.add(new ComboItem(context.getResources().getString(2131102233), remainingPeriod));
		// Unit and account numbers are joined with a hyphen, for example unit 12 and account 345
		// gives "12-345".
		fourthListItem.add(new ComboItem(context.getResources().getString(2131102234), output.savingUnitNum + "-" + output.savingAccountNum));

		String contributionAccount = "";
		if (output.regularSaving) {
			// For regular savings, only a trimmed frequency of "A" gets a text. A null or any
			// other frequency leaves the contribution value empty, but the funding account row is
			// still added.
			if (output.paymentFrequency != null) {
				if ("A".equals(output.paymentFrequency.trim())) {
					contributionAccount = context.getResources().getString(2131102857);
				}
			}
			fourthListItem.add(new ComboItem(context.getResources().getString(2131102230), output.fundingUnitNum + "-" + output.fundingAccountNum));
		} else {
			// Non-regular goals reuse the same resource string that labels the total amount row
			// above.
			contributionAccount = context.getResources().getString(2131102229);
		}
		fourthListItem.add(new ComboItem(context.getResources().getString(2131102231), contributionAccount));

		// Every card is built with false and empty strings for the other container fields, so only
		// its item list differs.
		BaseRecyclerViewAdapter.ListContainerModel firstCardContainer = new BaseRecyclerViewAdapter.ListContainerModel(
				false,
				"",
				firstListItem,
				"",
				"");

		BaseRecyclerViewAdapter.ListContainerModel secondCardContainer = new BaseRecyclerViewAdapter.ListContainerModel(
				false,
				"",
				secondListItem,
				"",
				"");
		BaseRecyclerViewAdapter.ListContainerModel thirdCardContainer = new BaseRecyclerViewAdapter.ListContainerModel(
				false,
				"",
				thirdListItem,
				"",
				"");
		BaseRecyclerViewAdapter.ListContainerModel fourthCardContainer = new BaseRecyclerViewAdapter.ListContainerModel(
				false,
				"",
				fourthListItem,
				"",
				"");

		cards.add(firstCardContainer);
		cards.add(secondCardContainer);
		cards.add(thirdCardContainer);
		cards.add(fourthCardContainer);

		//creditcard detailsizin icini prepare et
		if (output.spendAccumulateList != null && output.spendAccumulateList.size() != 0) {
			SpendAccumulateListLightMobileOutput creditcardOutput = null;
			for (int i = 0; i < output.spendAccumulateList.size(); i++) {
				creditcardOutput = output.spendAccumulateList.get(i);

				List<ComboItem> creditcardListItems = new ArrayList<ComboItem>();
				// String.valueOf shows a null object field as the text "null" instead of failing.
				creditcardListItems.add(new ComboItem(context.getResources().getString(2131102237), String.valueOf(creditcardOutput.maskedCardNum)));
				creditcardListItems.add(new ComboItem(context.getResources().getString(2131102236), String.valueOf(creditcardOutput.debitRate)));
				creditcardListItems.add(new ComboItem(context.getResources().getString(2131102235), String.valueOf(creditcardOutput.paymentAmount)));

				//Credit cardı bastır :)
				BaseRecyclerViewAdapter.ListContainerModel creditcardCardContainer = new BaseRecyclerViewAdapter.ListContainerModel(
						false,
						"",
						creditcardListItems,
						"",
						"");
				cards.add(creditcardCardContainer);
			}
		}

		return cards;
	}
}
