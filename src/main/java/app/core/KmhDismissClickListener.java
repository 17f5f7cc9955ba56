/*
 * Click listener that finishes the host activity; the overdraft refusal result pages use it for
 * their dismiss button.
 */
package app.core;

import android.view.View;

import com.solrotro.pfm.activity.base.BaseActivity;

final class KmhDismissClickListener implements View.OnClickListener {
    final BaseActivity hostActivity;

    KmhDismissClickListener(final BaseActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public void onClick(final View v) {
        hostActivity.finish();
    }
}
