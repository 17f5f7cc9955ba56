package shared;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.android.common.pageinitializationparameters.ETimeDepositAccountMainOrdersInitParameters;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.pfm.activity.trans.etimedepositaccount.orders.ETimeDepositAccountOrdersMainNwActivity;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

import app.core.EmptyStateModel;

/**
 * One tab of the time deposit orders page (ETimeDepositAccountOrdersMainNwActivity): its header
 * (a text tab named tabName), its content view and the page's data it shows. initialize looks its
 * views up (initViews) and makes its header; bindData fills the identity header with the deposit's
 * lines, and the tabs add their own fields.
 */
public abstract class TabContent {
    public String tabName;
    public ViewGroup contentView;
    public TextView tabHeader;
    public ETimeDepositAccountOrdersMainNwActivity activity;
    public ETimeDepositAccountMainOrdersInitParameters initParameters;
    public List<ComboOutputData> identityHeaderCombo;
    public IdentityHeaderView identityHeader;
    /** While set, initViews leaves the views empty (bindData fills them later). */
    public boolean skipBinding;

    public final void initialize() {
        initViews();
        tabHeader = new TextView(activity);
        tabHeader.setText(tabName);
    }

    public abstract void initViews();

    public void bindData() {
        if (identityHeader != null) {
            identityHeader.createTopView(identityHeaderCombo);
        }
    }

    /** The page name while this tab shows. */
    public abstract String getTitle();

    public abstract void onTabShown();

    /** Whether the tab has no data to show. */
    public abstract boolean hasNoData();

    public abstract void onItemChecked(int accountType);

    public abstract View.OnClickListener getNoDataClickListener();

    public abstract EmptyStateModel getContentConfig();

    public void onActivityResult(int requestCode, int resultCode) {
    }
}
