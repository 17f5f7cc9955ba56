/*
 * Builds the pages of a ViewPager of dashboard cards from output containers that callers assign to
 * the public fields before pages are created. Which cards appear comes from EnabledFeatureFlags,
 * while the static DisabledFeatureFlags record which cards have already been placed, so each
 * instantiateItem call can take the next enabled card not yet used. Phones and landscape tablets
 * get one card per page, and landscape tablet pages are 0.4 of the pager width. A portrait tablet
 * gets a page holding up to four cards in rows of two. Created pages stay children of the pager,
 * and a later call for an existing position returns or refills that child instead of building a
 * new one.
 */
package com.solrotro.pfm.fragmentadapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.common.pageinitializationparameters.GoalTrackerPageInitializationParameters;
import com.solrotro.android.widget.CardView;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.accountbalances.AccountBalancesMobileOutputContainer;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutputForCardView;
import com.solrotro.pfm.output.accountsandproducts.TransCardsListDashboardOutputContainer;
import com.solrotro.pfm.output.activityfeed.ActivityFeedMobileOutputContainer;
import com.solrotro.pfm.output.calendar.CalendarMobileReminderListModelOutput;
import com.solrotro.pfm.output.goaltracker.GoalTrackerMobileOutputContainer;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsDashboardMobileOutput;
import com.solrotro.pfm.viewfactory.CardViewFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.DisabledFeatureFlags;
import app.core.EnabledFeatureFlags;
import app.core.ScreenUtils;
import app.core.SessionManager;
import app.core.StateFlags;
import app.core.AccountDetailNavigator;

public class CardViewPagerAdapter extends PagerAdapter {

	/**
	 * The activity passed to the constructor; the goal tracker header listeners cast it back to
	 * BaseActivity to navigate.
	 */
	Context context;
	/**
	 * Taken from the first instantiateItem container and kept, because pages are added to it and
	 * looked up among its children by index.
	 */
	ViewPager viewPager;
	/**
	 * Caller-assigned outputs for the card factories. The calendar, goal tracker, account balance,
	 * my accounts and trans card outputs must be non-null for their card to be built, and the goal
	 * tracker also needs a non-empty goalList. The spending output is passed to the factory even
	 * when null.
	 */
	public GoalTrackerMobileOutputContainer goalTrackerOutput;
	public ActivityFeedMobileOutputContainer activityFeedOutput;
	public SpendingsAndEarningsDashboardMobileOutput spendingsAndEarningsOutput;
	public CalendarMobileReminderListModelOutput calendarOutput;
	public AccountBalancesMobileOutputContainer accountBalancesOutput;
	public TransCardsListDashboardOutputContainer transCardsListOutput;
	public TransAccountMobileModelOutputForCardView accountCardModelOutput;
	// -100 means the page count has not been computed yet
	private int cachedCount = -100; 
	
	public CardViewPagerAdapter(BaseActivity baseActivity) {
		context = baseActivity;
		// no card has been placed on the pager yet
		DisabledFeatureFlags.activityFeed = false;
		DisabledFeatureFlags.calendarReminders = false;
		DisabledFeatureFlags.financialSummary = false;
		DisabledFeatureFlags.spendingEarning = false;
		DisabledFeatureFlags.goalTracker = false;
		DisabledFeatureFlags.accountBalances = false;
		DisabledFeatureFlags.myAccounts = false;
		DisabledFeatureFlags.transCards = false;
		cachedCount = -100;
	}
	
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE; 
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == (ViewGroup) arg1;
	}

	@Override
	public int getCount() {
		
		// The count is computed only while cachedCount holds the -100 marker; afterwards the
		// cached value is returned. A later goalTrackerOutput or orientation change therefore
		// leaves it as it was until a new adapter is built. Examples: portrait tablet 2, phone 4,
		// or 5 with goals, landscape tablet 6, or 7 with goals.
		if (-100 == cachedCount) {
			int count = 0;
			
			if (GBApplication.isTablet()) {
				int[] displaySize = ScreenUtils.getDisplaySize(context);
				// A first display dimension larger than the second is treated as landscape
				// throughout this class; only a tablet in the other orientation starts at 2 here.
				if ((displaySize[0] > displaySize[1] ? StateFlags.STATE_ON
						: StateFlags.STATE_OFF) == StateFlags.STATE_OFF) {
					count = 2;
				}
			}

			boolean landscapeTablet = false;
			if (GBApplication.isTablet()) {
				int[] displaySize = ScreenUtils.getDisplaySize(context);
				landscapeTablet = (displaySize[0] > displaySize[1] ? StateFlags.STATE_ON
						: StateFlags.STATE_OFF) == StateFlags.STATE_ON;
			}
			// Landscape tablets get six card pages and phones four; a portrait tablet keeps the 2
			// set above.
			if (landscapeTablet) {
				count = 6;
			} else if (!GBApplication.isTablet())
				count = 4;
	
			boolean countGoals = false;
			if (GBApplication.isTablet()) {
				int[] displaySize = ScreenUtils.getDisplaySize(context);
				countGoals = (displaySize[0] > displaySize[1] ? StateFlags.STATE_ON
						: StateFlags.STATE_OFF) == StateFlags.STATE_ON;
			}
			// On phones and landscape tablets the goal tracker needs its own page when goals
			// exist. On a portrait tablet it is placed inside the grid page instead, so no page is
			// added.
			if (countGoals || !GBApplication.isTablet()) {
				if (goalTrackerOutput != null
						&& null != goalTrackerOutput.goalList
						&& goalTrackerOutput.goalList.size() > 0) {
					count++;
				}
			}
			cachedCount = count;
		}
		return cachedCount;
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		// The container is cast to ViewPager and kept on the first call; later calls use the
		// stored pager, not their container argument.
		if (viewPager == null) {
			viewPager = (ViewPager) container;
		}
		
		CardView abstractCard = null; 

		// Pages are added in position order and never removed, because destroyItem does nothing.
		// An existing child at this index is therefore the page built earlier for this position.
		if (viewPager.getChildCount() > position) {
			
			View child = viewPager.getChildAt(position);
			
			// Tablet pages are returned as they are, without refreshing their data.
			if(GBApplication.isTablet())
				return child;
			
			// The financial summary and spending cards are refilled with the current
			// spendingsAndEarningsOutput by passing the existing card back to the factory. Their
			// positions follow from which of the earlier cards are enabled.
			int summaryPosition = EnabledFeatureFlags.activityFeed ? 1 : 0;
			// Example: with the activity feed and financial summary both enabled, summaryPosition
			// is 1 and spendingPosition is 2. With the feed enabled and the summary disabled, both
			// are 1, so only the spending check can match.
			int spendingPosition = EnabledFeatureFlags.financialSummary ? summaryPosition + 1 : summaryPosition;
			if(EnabledFeatureFlags.financialSummary && position == summaryPosition)
				return CardViewFactory.createFinancialSummaryCard((CardView) child,context,spendingsAndEarningsOutput);
			else if(EnabledFeatureFlags.spendingEarning && position == spendingPosition)
				return CardViewFactory.createSpendingEarningCard((CardView) child,context,spendingsAndEarningsOutput);
			// Cards at any other position come back unchanged.
			return child;
		}
		
		boolean landscapeTablet = false;
		if (GBApplication.isTablet()) {
			int[] displaySize = ScreenUtils.getDisplaySize(context);
			landscapeTablet = (displaySize[0] > displaySize[1] ? StateFlags.STATE_ON
					: StateFlags.STATE_OFF) == StateFlags.STATE_ON;
		}

		// One card per page: the else-if chain picks the first enabled card in fixed order whose
		// placed flag is still false. It marks that card placed and adds it to the pager, so
		// successive positions receive successive cards.
		if (landscapeTablet) {
			if (EnabledFeatureFlags.activityFeed
					&& !DisabledFeatureFlags.activityFeed) {
				abstractCard = CardViewFactory.createActivityFeedCard(context,
						activityFeedOutput);
				DisabledFeatureFlags.activityFeed = true;
				viewPager.addView(abstractCard);
			} else if (EnabledFeatureFlags.financialSummary
					&& !DisabledFeatureFlags.financialSummary) {
				abstractCard = CardViewFactory.createFinancialSummaryCard(null,
						context, spendingsAndEarningsOutput);
				DisabledFeatureFlags.financialSummary = true;
				viewPager.addView(abstractCard);
			} else if (EnabledFeatureFlags.spendingEarning
					&& !DisabledFeatureFlags.spendingEarning) {
				abstractCard = CardViewFactory.createSpendingEarningCard(null,
						context, spendingsAndEarningsOutput);
				DisabledFeatureFlags.spendingEarning = true;
				viewPager.addView(abstractCard);
			} else if (EnabledFeatureFlags.calendarReminders
					&& !DisabledFeatureFlags.calendarReminders
					&& calendarOutput != null) {
				abstractCard = CardViewFactory.createCalendarRemindersCard(context,
						calendarOutput);
				DisabledFeatureFlags.calendarReminders = true;
				viewPager.addView(abstractCard);
			} else if (EnabledFeatureFlags.goalTracker
					&& !DisabledFeatureFlags.goalTracker
					&& goalTrackerOutput != null
					&& null != goalTrackerOutput.goalList
					&& goalTrackerOutput.goalList.size() > 0) {
				abstractCard = CardViewFactory.createGoalTrackerCard(context,
						goalTrackerOutput);
				DisabledFeatureFlags.goalTracker = true;
				// Tapping the goal tracker header navigates to the goal tracker list through
				// AccountDetailNavigator with fresh page parameters. The activity is passed
				// wrapped in a WeakReference.
				abstractCard
						.setOnHeaderClickListener(new CardView.OnHeaderClickListener() {

							@Override
							public void onHeaderClick() {
								GoalTrackerPageInitializationParameters pageInitializationParameters = new GoalTrackerPageInitializationParameters();
								BaseActivity baseActivity = (BaseActivity) context;
								new AccountDetailNavigator(new WeakReference<>(baseActivity))
										.launchServiceOrNavigate(
												"cs//acandpr/goaltrackerlist",
												pageInitializationParameters,
												true);
							}
						});
				viewPager.addView(abstractCard);
			} else if (EnabledFeatureFlags.accountBalances
					&& !DisabledFeatureFlags.accountBalances
					&& accountBalancesOutput != null) {
				abstractCard = CardViewFactory.createAccountBalancesCard(
						context, accountBalancesOutput);
				DisabledFeatureFlags.accountBalances = true;
				viewPager.addView(abstractCard);
			} else if (EnabledFeatureFlags.myAccounts
					&& !DisabledFeatureFlags.myAccounts
					&& accountCardModelOutput != null) {
				abstractCard = CardViewFactory.createMyAccountsCard(context,
						accountCardModelOutput);
				DisabledFeatureFlags.myAccounts = true;
				viewPager.addView(abstractCard);
			} else if (EnabledFeatureFlags.transCards
					&& !DisabledFeatureFlags.transCards
					&& transCardsListOutput != null) {
				abstractCard = CardViewFactory.createTransCardsCard(context,
						transCardsListOutput);
				DisabledFeatureFlags.transCards = true;
				viewPager.addView(abstractCard);
			}

			// Title styling takes effect on tablets only; see updateCardVisibility.
			updateCardVisibility(abstractCard, context);
			return abstractCard;

		} else if (GBApplication.isTablet()) {

			// A portrait tablet page collects its cards first and then arranges them in a vertical
			// stack of rows of two.
			LinearLayout linearLayout = new LinearLayout(context);
			
			if (linearLayout.getChildCount() > 0) {
				linearLayout.removeAllViews();
			}

			// viewsAdded counts the collected cards. The first three kinds add at most three, so
			// the != 4 and < 4 checks on the later kinds stop collection once the page holds four.
			ArrayList<CardView> cards = new ArrayList<CardView>();
			int viewsAdded =0; 
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams parentParams = new TableLayout.LayoutParams(
					TableLayout.LayoutParams.MATCH_PARENT,
					TableLayout.LayoutParams.MATCH_PARENT);
			linearLayout.setLayoutParams(parentParams);

			// Unlike the one-card-per-page chains, this branch also skips the activity feed while
			// its output is null.
			if (EnabledFeatureFlags.activityFeed
					&& !DisabledFeatureFlags.activityFeed
					&& activityFeedOutput != null) {
				abstractCard = CardViewFactory.createActivityFeedCard(context,
						activityFeedOutput);
				DisabledFeatureFlags.activityFeed = true;
				cards.add(abstractCard);
				viewsAdded++;
			}

			if (EnabledFeatureFlags.financialSummary
					&& !DisabledFeatureFlags.financialSummary) {
				abstractCard = CardViewFactory.createFinancialSummaryCard(null,
						context, spendingsAndEarningsOutput);
				DisabledFeatureFlags.financialSummary = true;
				cards.add(abstractCard);
				viewsAdded++;
			}

			if (EnabledFeatureFlags.spendingEarning
					&& !DisabledFeatureFlags.spendingEarning) {
				abstractCard = CardViewFactory.createSpendingEarningCard(null,
						context, spendingsAndEarningsOutput);
				DisabledFeatureFlags.spendingEarning = true;
				cards.add(abstractCard);
				viewsAdded++;
			}

			// Unlike the one-card chains, these are independent ifs, so every qualifying card is
			// added until the limit of four is reached.
			if (viewsAdded != 4
					&& EnabledFeatureFlags.calendarReminders
					&& !DisabledFeatureFlags.calendarReminders
					&& calendarOutput != null) {
				abstractCard = CardViewFactory.createCalendarRemindersCard(context,
						calendarOutput);
				DisabledFeatureFlags.calendarReminders = true;
				cards.add(abstractCard);
				viewsAdded++;
			}

			if (viewsAdded != 4
					&& EnabledFeatureFlags.goalTracker
					&& !DisabledFeatureFlags.goalTracker
					&& goalTrackerOutput != null
					&& null != goalTrackerOutput.goalList
					&& goalTrackerOutput.goalList.size() > 0) {
				abstractCard = CardViewFactory.createGoalTrackerCard(context,
						goalTrackerOutput);
				DisabledFeatureFlags.goalTracker = true;
				abstractCard
						.setOnHeaderClickListener(new CardView.OnHeaderClickListener() {

							@Override
							public void onHeaderClick() {
								GoalTrackerPageInitializationParameters pageInitializationParameters = new GoalTrackerPageInitializationParameters();
								BaseActivity baseActivity = (BaseActivity) context;
								new AccountDetailNavigator(new WeakReference<>(baseActivity))
										.launchServiceOrNavigate(
												"cs//acandpr/goaltrackerlist",
												pageInitializationParameters,
												true);
							}
						});
				cards.add(abstractCard);
				viewsAdded++;
			}

			// Corporate users get the my accounts card here and other users the account balances
			// card; only one of the two is ever tried on this page.
			if (SessionManager.getInstance().currentUserInfo.corporate) {
				if (viewsAdded != 4
						&& EnabledFeatureFlags.myAccounts
						&& !DisabledFeatureFlags.myAccounts
						&& accountCardModelOutput != null) {
					abstractCard = CardViewFactory.createMyAccountsCard(context,
							accountCardModelOutput);
					DisabledFeatureFlags.myAccounts = true;
					cards.add(abstractCard);
					viewsAdded++;
				}

			} else {
				if (viewsAdded < 4
						&& EnabledFeatureFlags.accountBalances
						&& !DisabledFeatureFlags.accountBalances
						&& accountBalancesOutput != null) {
					abstractCard = CardViewFactory.createAccountBalancesCard(context,
							accountBalancesOutput);
					DisabledFeatureFlags.accountBalances = true;
					cards.add(abstractCard);
					viewsAdded++;
				}
			}

			if (viewsAdded != 4
					&& EnabledFeatureFlags.transCards
					&& !DisabledFeatureFlags.transCards
					&& transCardsListOutput != null) {
				abstractCard = CardViewFactory.createTransCardsCard(context,
						transCardsListOutput);
				DisabledFeatureFlags.transCards = true;
				cards.add(abstractCard);
				viewsAdded++;
			}
		
			
			// Styling is applied to every collected card before the cards are attached to rows.
			for (int j = 0; j < cards.size(); j++) {
				updateCardVisibility(cards.get(j), context);
			}
			// lay the cards out in rows of two
			int cardCounter = 0;
			while (cardCounter < cards.size()) {
				// Each row has weight 1, so rows share the page height equally.
				LinearLayout childParent = new LinearLayout(linearLayout.getContext());
				LinearLayout.LayoutParams parentParams2 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
				childParent.setLayoutParams(parentParams2);
				childParent.setOrientation(LinearLayout.HORIZONTAL);

				for (int h = 0; h < 2; h++) {

					// Width 0 with weight 1 gives each cell in a row an equal half of the width.
					LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
							0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
					childParent.addView(cards.get(cardCounter), layoutParams1);
					// Example with three cards: the first row takes cards 0 and 1. The second row
					// takes card 2, and because 2 is size minus one, a filler follows. cardCounter
					// then reaches 3 and the loop breaks.
					if ((cards.size() % 2) == 1) {
						if (cardCounter == (cards.size()) - 1) {
							// empty filler next to the last card of an odd count
							TextView text = new TextView(childParent.getContext());
							text.setLayoutParams(parentParams2);
							LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
									0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
							childParent.addView(text, layoutParams2);

						}
					}
					cardCounter += 1;
					if (cardCounter == cards.size()) {
						break;
					}

				}
				LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
				linearLayout.addView(childParent, layoutParams3);

			}

			// With one or two cards there is a single row, so an empty weighted view is added
			// below it to hold that row to half the page height. With no cards the page holds only
			// this filler.
			if (cards.size() <= 2) {
				LinearLayout.LayoutParams parentParams2=new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
				TextView text = new TextView(linearLayout.getContext());
				text.setLayoutParams(parentParams2);
				LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
				linearLayout.addView(text, layoutParams2);
			}
			// The whole grid is one page, added to the pager and returned as its key.
			viewPager.addView(linearLayout);
			return linearLayout;
		}
		
			// Phones use the same one-card-per-page chain as the landscape tablet, in the same
			// order.
			if (EnabledFeatureFlags.activityFeed
					&& !DisabledFeatureFlags.activityFeed) {
				abstractCard = CardViewFactory.createActivityFeedCard(context,
						activityFeedOutput);
				DisabledFeatureFlags.activityFeed = true;
				viewPager.addView(abstractCard);
			} else if (EnabledFeatureFlags.financialSummary
					&& !DisabledFeatureFlags.financialSummary) {
				abstractCard = CardViewFactory.createFinancialSummaryCard(null,
						context, spendingsAndEarningsOutput);
				DisabledFeatureFlags.financialSummary = true;
				viewPager.addView(abstractCard);
			} else if (EnabledFeatureFlags.spendingEarning
					&& !DisabledFeatureFlags.spendingEarning) {
				abstractCard = CardViewFactory.createSpendingEarningCard(null,
						context, spendingsAndEarningsOutput);
				DisabledFeatureFlags.spendingEarning = true;
				viewPager.addView(abstractCard);
			} else if (EnabledFeatureFlags.calendarReminders
					&& !DisabledFeatureFlags.calendarReminders
					&& calendarOutput != null) {
				abstractCard = CardViewFactory.createCalendarRemindersCard(context,
						calendarOutput);
				DisabledFeatureFlags.calendarReminders = true;
				viewPager.addView(abstractCard);
			}  else if (EnabledFeatureFlags.goalTracker
					&& !DisabledFeatureFlags.goalTracker
					&& goalTrackerOutput != null
					&& null != goalTrackerOutput.goalList
					&& goalTrackerOutput.goalList.size() > 0) {
				abstractCard = CardViewFactory.createGoalTrackerCard(context,
						goalTrackerOutput);
				DisabledFeatureFlags.goalTracker = true;
				abstractCard
						.setOnHeaderClickListener(new CardView.OnHeaderClickListener() {

							@Override
							public void onHeaderClick() {
								GoalTrackerPageInitializationParameters pageInitializationParameters = new GoalTrackerPageInitializationParameters();
								BaseActivity baseActivity = (BaseActivity) context;
								new AccountDetailNavigator(new WeakReference<>(baseActivity))
										.launchServiceOrNavigate(
												"cs//acandpr/goaltrackerlist",
												pageInitializationParameters,
												true);
							}
						});
				viewPager.addView(abstractCard);
			}else if (EnabledFeatureFlags.accountBalances
					&& !DisabledFeatureFlags.accountBalances
					&& accountBalancesOutput != null) {
				abstractCard = CardViewFactory.createAccountBalancesCard(context,
						accountBalancesOutput);
				DisabledFeatureFlags.accountBalances = true;
				viewPager.addView(abstractCard);
			}else if (EnabledFeatureFlags.myAccounts
					&& !DisabledFeatureFlags.myAccounts
					&& accountCardModelOutput != null) {
				abstractCard = CardViewFactory.createMyAccountsCard(context,
						accountCardModelOutput);
				DisabledFeatureFlags.myAccounts = true;
				viewPager.addView(abstractCard);	
			}
			else if (EnabledFeatureFlags.transCards
					&& !DisabledFeatureFlags.transCards
					&& transCardsListOutput != null) {
				abstractCard = CardViewFactory.createTransCardsCard(context,
						transCardsListOutput);
				DisabledFeatureFlags.transCards = true;
				viewPager.addView(abstractCard);
			}
		
		// On a phone this leaves the card's titles as the factory set them.
		updateCardVisibility(abstractCard, context);
		return abstractCard;
	}

	/**
	 * Nothing is removed, so built pages stay in the pager and instantiateItem can find them again
	 * by index.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
	}

	@Override
	public float getPageWidth(int position) {
		
		// Landscape tablet pages take 0.4 of the pager width, so two pages and part of a third are
		// visible at once. Every other case gives a full-width page.
		if (GBApplication.isTablet()) {
			int[] displaySize = ScreenUtils.getDisplaySize(context);
			if ((displaySize[0] > displaySize[1] ? StateFlags.STATE_ON
					: StateFlags.STATE_OFF) == StateFlags.STATE_ON) {
				return 0.4f;
			}
			return 1f;
		} else
			return 1f;
		
	}

	/**
	 * On tablets, switches the card to its inner title, which is styled with a background and text
	 * color from resources, and hides the outer title when the card has one. On phones neither
	 * branch applies and the card is left unchanged.
	 */
	private static void updateCardVisibility(CardView card, Context helper) {

		if (GBApplication.isTablet()) {
			card.titleInnerTextView
					.setBackgroundResource(2131493098);
			card.titleInnerTextView.setTextColor(ContextCompat
					.getColor(helper, 2131493174));
			card.titleInnerTextView.setVisibility(View.VISIBLE);
			if (card.titleTextView != null)
				card.titleTextView.setVisibility(View.GONE);

		} else if (GBApplication.isTablet()) {

			if (card.titleTextView != null)
				card.titleTextView.setVisibility(View.VISIBLE);
			card.titleInnerTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * No batching work is needed around page updates, because pages are added directly in
	 * instantiateItem.
	 */
	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	/**
	 * Returns null, so the adapter saves no state, and restoreState ignores whatever it receives.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

}
