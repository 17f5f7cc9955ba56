/*
 * Click action for the account and card preferences row, which every branch of the root settings
 * list attaches. A click calls launchServiceAndFinish on an AccountDetailNavigator for path
 * cs//appl/defaultaccountandcard/entry with an empty BaseGsonInput and null init data. The weak
 * reference keeps the navigator from holding the activity in memory.
 */
package com.solrotro.pfm.activity.settings;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;

import java.lang.ref.WeakReference;

import app.core.SettingsRow.ClickAction;
import app.core.AccountDetailNavigator;

final class ProductSelectionsRootSettingsActivity$5 implements ClickAction {
                    final ProductSelectionsRootSettingsActivity activity;

                    ProductSelectionsRootSettingsActivity$5(ProductSelectionsRootSettingsActivity activity) {
                        this.activity = activity;
                    }

                    @Override
                    public final void onClick() {
                        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(activity));
                        launcher.launchServiceAndFinish("cs//appl/defaultaccountandcard/entry",
                                (BaseInputBean) new BaseGsonInput(), (BaseOutputBean) null);
                    }

                }
