package o;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import android.support.v7.widget.RecyclerView;

import com.solrotro.cepsubesi.R;

/**
 * View binding of layout dcs_credit_proposal_detail.
 */
public final class DcsCreditProposalDetailBinding {
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    private DcsCreditProposalDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DcsCreditProposalDetailBinding inflate(LayoutInflater inflater) {
        return new DcsCreditProposalDetailBinding((LinearLayout) inflater.inflate(R.layout.dcs_credit_proposal_detail, null, false));
    }
}
