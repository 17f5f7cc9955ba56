/*
 * Tailors the shared cards hub to debit cards: once the base view is built, it hides the rating,
 * search and proactive views, and it supplies its own empty-state test and no-data message.
 */
package com.solrotro.pfm.fragments

import android.os.Bundle
import android.view.View
import com.solrotro.android.widget.SearchView
import com.solrotro.cepsubesi.R

class DebitCardsHubFragment : CardsHubFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchView = rootView.findViewById<View>(R.id.search_view) as SearchView
        newStarRating.visibility = View.INVISIBLE
        searchView.visibility = View.INVISIBLE
        proactiveView.visibility = View.GONE
    }

    /**
     * Empty only when all three flags are false, so a single debit or virtual card flag, or a
     * forbidden virtual-card flag, shows the hub instead of the no-data message.
     */
    override fun isEmptyState(): Boolean {
        return !containsKey.userDebitCardsFlag &&
                !containsKey.userVirtualCardsFlag &&
                !containsKey.isVirtualCardsForbidden
    }

    override fun getNoDataMessage(): Int {
        return R.string.no_data_kartlar_debit
    }
}
