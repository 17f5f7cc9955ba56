/*
 * Click action for the statement preferences row, which the root list adds only when statement
 * preferences are visible and the user is not corporate. A click calls launchServiceAndFinish on
 * an AccountDetailNavigator for path cs//crds/statementpreferences/entry with an empty
 * BaseGsonInput and null init data.
 */
package com.solrotro.pfm.activity.settings;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;

import java.lang.ref.WeakReference;

import app.core.SettingsRow.ClickAction;
import app.core.AccountDetailNavigator;

final class ProductSelectionsRootSettingsActivity$7 implements ClickAction {
                final ProductSelectionsRootSettingsActivity activity;

                ProductSelectionsRootSettingsActivity$7(ProductSelectionsRootSettingsActivity activity) {
                    this.activity = activity;
                }

                @Override
                public final void onClick() {
                    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(activity));
                    launcher.launchServiceAndFinish("cs//crds/statementpreferences/entry", (BaseInputBean) new BaseGsonInput(), (BaseOutputBean) null);
                }
            }
