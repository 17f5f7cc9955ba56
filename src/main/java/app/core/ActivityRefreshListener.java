/*
 * Click handler for a view: it casts its stored context to BaseActivity and passes a weak
 * reference to it to DtyBaseHelper.navigateToDashboard, ignoring which view was clicked.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;

final class ActivityRefreshListener implements View.OnClickListener {
    final Context context;

    ActivityRefreshListener(Context context2) {
        this.context = context2;
    }

    @Override
    public final void onClick(View view) {
        DtyBaseHelper.navigateToDashboard(new WeakReference<BaseActivity>((BaseActivity) this.context));
    }
}
