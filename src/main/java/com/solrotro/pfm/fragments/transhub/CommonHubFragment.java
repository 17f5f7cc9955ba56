/*
 * Shows a secondary transaction hub whose items come from a SubHubItemContainer passed in the
 * fragment arguments. newInstance stores the initialization parameters and the container in a
 * Bundle. getHubItems turns the container's entries into HubItem objects for the base fragment,
 * and onHubItemClicked navigates to an item's URL through SubHubNavigator. handleReturn goes back
 * to the sub menu only when the container sets its return flag.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.search.URLNavigationInput;
import com.solrotro.pfm.output.urlnavigation.SubHubItemContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;

import o.HubRoute;
import o.HubTransitions;
import o.NavigationOptions;
import o.SubHubNavigator;

public class CommonHubFragment
        extends TransactionHubBaseFragment {
    /**
     * Random id set in onCreate and appended to the fragment tag, so several instances of this
     * class get distinct tags.
     */
    String instanceId;

    public static CommonHubFragment newInstance(final TransactionHubViewInitializationParameters parameters, final SubHubItemContainer subHubItemContainer) {
        final CommonHubFragment fragment = new CommonHubFragment();
        final Bundle args = new Bundle();
        args.putParcelable ("HubViewInitializationParameters", parameters);
        // The "SubHubItemContainer" key must match the lookups in getHubItems and handleReturn.
        args.putParcelable ("SubHubItemContainer", subHubItemContainer);
        fragment.setArguments (args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new UUID is drawn on each onCreate, including after recreation, so the tag does not
        // stay the same across recreation.
        instanceId = String.valueOf(UUID.randomUUID());
        super.isMainHub = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final ArrayList<TransactionHubBaseFragment.HubItem> getHubItems(){
        final ArrayList<TransactionHubBaseFragment.HubItem> subHubItemList = new ArrayList<>();
        // Missing arguments, a missing container, or a null or empty list all give an empty list,
        // never null.
        if (this.getArguments() != null && this.getArguments().getParcelable("SubHubItemContainer") != null) {
            final SubHubItemContainer subHubItemContainer = (SubHubItemContainer)this.getArguments().getParcelable("SubHubItemContainer");
            if (subHubItemContainer.subHubItemList != null && subHubItemContainer.subHubItemList.size() != 0) {
                for(int i = 0; i < subHubItemContainer.subHubItemList.size(); ++i) {
                    // Each entry's name, URL, two drawable names and new-badge flag are copied in
                    // that order into a HubItem, so a container with three entries gives three
                    // items.
                    subHubItemList.add(new TransactionHubBaseFragment.HubItem(subHubItemContainer.subHubItemList.get(i).hubName, subHubItemContainer.subHubItemList.get(i).navigationURL, subHubItemContainer.subHubItemList.get(i).hubDrawableName, subHubItemContainer.subHubItemList.get(i).hubSecondDrawableName, subHubItemContainer.subHubItemList.get(i).hasNewBadge));
                }
            }
        }

        return subHubItemList;
    }

    @Override
    public final void onHubItemClicked(final TransactionHubBaseFragment.HubItem transactionHubItemModel) {
        URLNavigationInput urlNavigationInput = new URLNavigationInput();
        urlNavigationInput.navigationURL = transactionHubItemModel.navigationURL;

        // The hosting activity is cast to BaseActivity, so this fragment must live in a
        // BaseActivity; the navigator holds it only weakly and uses default NavigationOptions.
        new SubHubNavigator(new WeakReference<>((BaseActivity) this.getActivity())).navigate(new NavigationOptions(), urlNavigationInput);
    }

    @Override
    public final String getFragmentTag() {
        return "CommonHubFragment" + instanceId;
    }

    @Override
    public final void handleReturn() {
        if (this.getArguments() != null
            && this.getArguments().getParcelable("SubHubItemContainer") != null) {
            SubHubItemContainer subHubItemContainer = this.getArguments().getParcelable("SubHubItemContainer");

            // With no container, or with isReturnToSubHub false, handleReturn does nothing.
            if (subHubItemContainer.isReturnToSubHub) {
                HubTransitions.returnToSubMenu("SUB_MENU_ITEM", new HubRoute("cs//transactionhubview"));
            }
        }
    }

}
