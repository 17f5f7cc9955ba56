/*
 * Shows the goal tracker from a goal container and selected index supplied through applySavedData.
 * On tablets, a pick refreshes the detail fragment from the layout in place; on phones, a list
 * fragment is added to the container, and a pick navigates to a separate detail route.
 * isGoalListEmpty guards the setup, so nothing is added when there is no data. On tablets, the
 * headlines view's width is set to a share of the screen width and is recomputed after each
 * selection and each configuration change.
 */
package com.solrotro.pfm.activity.fragmentmaster;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.GoalTrackerPageInitializationParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.fragments.GoalTrackerDetailFragment;
import com.solrotro.pfm.fragments.GoalTrackerListFragment;
import com.solrotro.pfm.output.goaltracker.GoalTrackerMobileOutput;
import com.solrotro.pfm.output.goaltracker.GoalTrackerMobileOutputContainer;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.ScreenUtils;
import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.StateFlags;

public class GoalTrackerMasterFragmentActivity extends BaseAppStepActivity implements GoalTrackerListFragment.OnGoalSelectedListener {

   /**
    * Root built in createContentView; updateHeadlinesWidth finds the headlines view inside it.
    */
   private LinearLayout                      container;

   private GoalTrackerMobileOutputContainer  outputContainer;
   private GoalTrackerPageInitializationParameters initParameters;

   @Override
   public final void applySavedData(BaseOutputBean previousPageSavedData, BaseOutputBean inputOutputBean) {
      // Both beans are cast without checks; either may be null, which isGoalListEmpty treats as an
      // empty list.
      outputContainer = (GoalTrackerMobileOutputContainer) previousPageSavedData;
      initParameters = (GoalTrackerPageInitializationParameters) inputOutputBean;
   }

   @Override
   public final EmptyStateModel getContentConfig() {
      // The empty state comes from isGoalListEmpty, so missing parameters count the same as zero
      // goals.
      return new EmptyStateModel(isGoalListEmpty(), R.string.GoalTrackerMasterFragmentActivity_pageTitle, R.drawable.txt_logo_large, false);
   }

   @Override
   public final View createContentView() {
      container = new LinearLayout(this);
      View.inflate(this, R.layout.activity_content_goal_tracker_fragment, container);

      return container;
   }

   @Override
   public final void onLayoutReady(Bundle savedInstanceState) {
      super.onLayoutReady(savedInstanceState);
      if (!isGoalListEmpty()) {
         // TABLET LAYOUT //
         if (GBApplication.isTablet()) {
            // On tablets the preselected goal is rendered into the existing detail fragment;
            // phones add the list fragment to the container instead.
            onInputChanged(initParameters.selectedIndex);
         } else {
            GoalTrackerListFragment fragment = new GoalTrackerListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
         }
      }
   }

   @Override
   public final void onInputChanged(final int selectedGoalIndex) {
      // selectedGoalIndex must be within goalList, or the get call throws.
      GoalTrackerMobileOutput selection = outputContainer.goalList.get(selectedGoalIndex);
      if (GBApplication.isTablet()) {
         final GoalTrackerDetailFragment detailFragment = (GoalTrackerDetailFragment) getSupportFragmentManager().findFragmentById(R.id.article_fragment);
         if (detailFragment != null) {
            // We need to refresh the data
            detailFragment.goalOutput = selection;
            detailFragment.loadSections();
            detailFragment.bindGoalHeader();
            // The width is reapplied after each tablet selection.
            updateHeadlinesWidth();
         }
      } else {
         // On phones the selected goal is passed to the detail route instead of being shown on
         // this page.
         new AccountDetailNavigator(new WeakReference<>(this))
                 .launchServiceOrNavigate("cs//acandpr/goaltrackerdetail", selection, false);
      }
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // The width is recomputed because the orientation may have changed.
      updateHeadlinesWidth();
   }

   @Override
   public final boolean isGoalListEmpty() {
      // The order of the checks matters: goalList is read only after outputContainer is known to
      // be non-null.
      return (initParameters == null || outputContainer == null || outputContainer.goalList == null || outputContainer.goalList.size() == 0);
   }

   @Override
   public final List<GoalTrackerMobileOutput> getGoalList() {
      // Dereferences outputContainer, so callers should check isGoalListEmpty first.
      return outputContainer.goalList;
   }
   
   @Override
   public final int getSelectedIndex(){
      // initParameters must be non-null here.
      return initParameters.selectedIndex;
   }
   
   private void updateHeadlinesWidth() {
      // Sets the width to 30% of the display width when the display is wider than tall, and to 40%
      // otherwise; for example, 1280x800 gives 384 pixels and 800x1280 gives 320, using integer
      // division.
      if (GBApplication.isTablet() && container != null && container.findViewById(R.id.headlines_fragment) != null){
         int[] displaySize = ScreenUtils.getDisplaySize(this);
         if ((displaySize[0] > displaySize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_ON) {
            int width = getWindowManager().getDefaultDisplay().getWidth() * 3 / 10;
            container.findViewById(R.id.headlines_fragment).getLayoutParams().width = width;
         } else {
            int[] currentDisplaySize = ScreenUtils.getDisplaySize(this);
            if ((currentDisplaySize[0] > currentDisplaySize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_OFF) {
               int width = getWindowManager().getDefaultDisplay().getWidth() * 4 / 10;
               container.findViewById(R.id.headlines_fragment).getLayoutParams().width = width;
            }
         }
      }
   }
   
}
