package o;

import android.content.Context;
import android.view.View;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.salesdty.badge.BadgeView;

/** The sales badge of a product row: its text, and showing it on the row that offers the product. */
public final class SalesBadge {
    private SalesBadge() {
    }

    /** Shows the row's sales badge. */
    public static void show(BaseActivity activity, BadgeView badge) {
        badge.setVisibility(View.VISIBLE);
    }

    /** The badge's text. */
    public static String getText(Context context) {
        return context.getString(R.string.sales_badge_text);
    }
}
