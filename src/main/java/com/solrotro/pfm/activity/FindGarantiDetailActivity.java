/*
 * Detail screen for one map unit, an ATM or a branch, taken from FindGarantiPageOutput and shown
 * by a UnitDetailFragment, with this activity as the fragment's listener. A directions request
 * returns the unit to the caller as the activity result and finishes. A call request on a branch
 * asks for confirmation, dials on the -1 button and shows an error dialog if dialing throws.
 * createContentView sets two static flags on UnitDetailFragment, which are shared by every
 * instance of that class.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.FindGarantiPageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.fragment.UnitDetailFragment;
import com.solrotro.maps.output.Atm;
import com.solrotro.maps.output.Branch;
import com.solrotro.maps.output.Unit;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;

import app.core.IntValued;
import app.core.PhoneDialer;

public class FindGarantiDetailActivity extends BaseAppStepActivity implements UnitDetailFragment.UnitDetailListener {

    private FindGarantiPageOutput pageOutput;
    /**
     * Help type reported by getHowToType; it stays none unless applySavedData finds a branch that
     * needs density.
     */
    private IntValued howToType = HowToType.HowToTypeNone;
    /**
     * Holds only the dial-error dialog, so an earlier one can be dismissed before it is replaced.
     */
    GTDialog dialog;

    @Override
    public final void applySavedData(final BaseOutputBean savedData, final BaseOutputBean pageParameters) {
        pageOutput = (FindGarantiPageOutput) pageParameters;

        // The density map is chosen only when needDensity is "Y" (in any case) and the unit is a
        // Branch. An ATM, another value or a null pageOutput gives none.
        if (pageOutput != null && "Y".equalsIgnoreCase(pageOutput.needDensity)) {
            if (pageOutput.unit instanceof Branch) {
                howToType = HowToType.HowToTypeDensityMap;
            } else
                howToType = HowToType.HowToTypeNone;
        } else
            howToType = HowToType.HowToTypeNone;

    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);

        View view = findViewById(R.id.fragment_rotate_header_with_view_group_frame);
        AppBarLayout mainViewHolder = (AppBarLayout) view.findViewById(R.id.app_bar_layout);

        // Zero elevation removes the app bar's shadow.
        ViewCompat.setElevation(mainViewHolder, 0);

        // The header title is set only for Atm and Branch; other unit types keep the default
        // title.
        if (pageOutput.unit instanceof Atm) {
            setHeaderTitle(getResources().getString(R.string.ATM_DETAIL));
        } else if (pageOutput.unit instanceof Branch) {
            setHeaderTitle(getResources().getString(R.string.SUBE_DETAIL));
        }

        final android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        final UnitDetailFragment fragment = UnitDetailFragment.newInstance(pageOutput.unit);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fragmentMainLayout, fragment, UnitDetailFragment.CLASS_NAME);
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of losing it on restore.
        transaction.commitAllowingStateLoss();

    }

    @Override
    public IntValued getHowToType() {
        return howToType;
    }

    @Override
    public void onPagePause() {

    }

    @Override
    public String getCustomTitle() {
        return getResources().getString(R.string.title_activity_unit_detail);
    }

    @Override
    public View createContentView() {
        // Static fields, so they affect every UnitDetailFragment in the process. Calling is
        // disabled on tablets, and call taps are routed to onCall here.
        UnitDetailFragment.callDisabled = GBApplication.isTablet();
        UnitDetailFragment.callUsesListener = true;

        FrameLayout contentView = new FrameLayout(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.fragmentactivity_layout, contentView, true);
        return contentView;
    }

    @Override
    public boolean requiresSession() {
        return true;
    }


    @Override
    public void onGetDirection(Unit unit) {
        // The caller receives the unit under the "UNIT" extra with RESULT_OK.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("UNIT", unit);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }


    @Override
    public void onCall(Unit unit) {
        // Only branches can be called; onCall does nothing for any other unit.
        if (unit instanceof Branch) {

            // Builds the number as "0" plus area code plus number, so area "212" and number
            // "5550000" give "02125550000".
            final String phone = "0" + ((Branch) unit).getAreaCode() + ((Branch) unit).getTelephone();
            final String message = getResources().getString(R.string.dialog_make_call_with_phone_number, phone);
            // This local dialog hides the field of the same name, so the confirmation dialog is
            // never stored in it.
            final GTDialog dialog = GTDialog.newInstance(getResources().getString(R.string.cstitle_call_sube), message,
                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT);

            dialog.buttonListener = new GTDialog.ButtonListener() {

                @Override
                public void onButtonClick(final int button) {
                    // Only button value -1 dials; any other value does nothing here.
                    if (-1 == button) {
                        try {
                            PhoneDialer.dial(FindGarantiDetailActivity.this, phone);
                        } catch (final Exception e) {
                            final String errorTitle = FindGarantiDetailActivity.this.getResources().getString(R.string.error);
                            final String errorMessage = FindGarantiDetailActivity.this.getResources().getString(R.string.common_cantOpenTelephone_popup_message);
                            // Dismisses a previous error dialog that is still showing before a new
                            // one replaces it.
                            if (FindGarantiDetailActivity.this.dialog != null && FindGarantiDetailActivity.this.dialog.getShowsDialog()) {
                                FindGarantiDetailActivity.this.dialog.dismiss();
                            }
                            FindGarantiDetailActivity.this.dialog = GTDialog.newInstance(errorTitle, errorMessage, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG);
                            FindGarantiDetailActivity.this.dialog.buttonListener = new GTDialog.ButtonListener() {
                                @Override
                                public void onButtonClick(final int whichButton) {
                                    FindGarantiDetailActivity.this.dialog.dismiss();
                                }
                            };
                            // Shows the dialog only while the activity is not stopped, and any
                            // exception from show is swallowed.
                            if (FindGarantiDetailActivity.this.activityStatus != ActivityStatus.STOPPED) {
                                try {
                                    FindGarantiDetailActivity.this.dialog.show(FindGarantiDetailActivity.this.getSupportFragmentManager(), "FIND_GARANTI_ERROR");
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                    }
                }
            };
            // The same stopped guard and swallowed exceptions apply to the confirmation dialog.
            if (activityStatus != ActivityStatus.STOPPED) {
                try {
                    dialog.show(getSupportFragmentManager(), "CALL_UNIT_ERROR_DIALOG");
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("val", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
