/*
 * Shows a frameless, transparent coach mark over a copy of the three SME tabs, with an indicator
 * image that slides across them in an endless loop. When the host implements
 * SmeTabSelectionListener, tapping or re-tapping a tab records closedCoachMarkKey, calls
 * onCoachMarkClosed on the host BaseActivity, passes the matching SMETabs value to the listener
 * and dismisses. The close button and back press record the key, notify the activity and dismiss
 * without calling the listener. The views and tabs are built in onCreateView, the tab listener and
 * animators are wired in onActivityCreated, and they are torn down in onDestroy.
 */
package com.solrotro.pfm.fragment.sme;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import android.support.v4.app.DialogFragment;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.utils.UIUtils;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import app.core.SmeTabSelectionListener;
import android.support.v4.view.animation.FastOutSlowInInterpolator;

public class FTUSmeTabAnimationDialogFragment extends DialogFragment {

    /**
     * Follows the tab order of the dialog's TabLayout: each tabValue equals that tab's position.
     */
    public enum SMETabs {
        GENERAL(0),
        INCOMING(1),
        OUTGOING(2);

        int tabValue;

        SMETabs(int tabValue) {
            this.tabValue = tabValue;
        }

        public final int getTabValue() {
            return this.tabValue;
        }

        /**
         * Maps positions 0 to 2 to their tabs; any other value, such as -1 or 3, falls back to
         * GENERAL rather than throwing.
         */
        public static SMETabs getTab(int tabPosition) {
            switch (tabPosition) {
                case 0:
                    return GENERAL;
                case 1:
                    return INCOMING;
                case 2:
                    return OUTGOING;
                default:
                    return GENERAL;
            }
        }
    }

    RelativeLayout rootLayout;
    TabLayout tabLayout;
    ImageView tabIndicator;
    /**
     * Stays null unless the host context implements SmeTabSelectionListener; tab taps are ignored
     * while it is null.
     */
    private SmeTabSelectionListener callback;

    ObjectAnimator firstAnimator;

    ObjectAnimator secondAnimator;
    ObjectAnimator thirdAnimator;

    ImageView closeButton;

    /**
     * This listener is attached only in onActivityCreated, after onCreateView has added the tabs.
     * TabLayout selects the first tab added, and because no listener exists at that point, the
     * automatic selection does not close the dialog.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        // Acts only when a listener exists; with none, the tab simply changes and the dialog stays
        // open.
        public final void onTabSelected(TabLayout.Tab tab) {
            if (FTUSmeTabAnimationDialogFragment.this.callback != null) {
                GBApplication.closedCoachMarkKey = "garanti.smeftutab";
                ((BaseActivity) FTUSmeTabAnimationDialogFragment.this.getActivity()).onCoachMarkClosed();
                FTUSmeTabAnimationDialogFragment.this.callback.onSmeTabSelected(SMETabs.getTab(tab.getPosition()));

                FTUSmeTabAnimationDialogFragment.this.dismiss();
            }
        }

        public final void onTabUnselected(TabLayout.Tab tab) {
        }

        // A tap on the tab that is already selected, such as the initially selected GENERAL tab,
        // arrives here instead of onTabSelected, so the closing steps are repeated here.
        public final void onTabReselected(TabLayout.Tab tab) {
            if (FTUSmeTabAnimationDialogFragment.this.callback != null) {
                GBApplication.closedCoachMarkKey = "garanti.smeftutab";
                // Each of the three positions calls onCoachMarkClosed; the host must be a
                // BaseActivity or the cast throws.
                if (tab.getPosition() == 0) {
                    FTUSmeTabAnimationDialogFragment.this.getActivity();
                    ((BaseActivity) FTUSmeTabAnimationDialogFragment.this.getActivity()).onCoachMarkClosed();
                    FTUSmeTabAnimationDialogFragment.this.getString(R.string.page_name_sme_tab_general_clicked);
                } else if (tab.getPosition() == 1) {
                    FTUSmeTabAnimationDialogFragment.this.getActivity();
                    ((BaseActivity) FTUSmeTabAnimationDialogFragment.this.getActivity()).onCoachMarkClosed();
                    FTUSmeTabAnimationDialogFragment.this.getString(R.string.page_name_sme_tab_income_clicked);
                } else if (tab.getPosition() == 2) {
                    FTUSmeTabAnimationDialogFragment.this.getActivity();
                    ((BaseActivity) FTUSmeTabAnimationDialogFragment.this.getActivity()).onCoachMarkClosed();
                    FTUSmeTabAnimationDialogFragment.this.getString(R.string.page_name_sme_tab_outcome_clicked);
                }
                SmeTabSelectionListener listener = FTUSmeTabAnimationDialogFragment.this.callback;
                listener.onSmeTabSelected(SMETabs.getTab(tab.getPosition()));

                FTUSmeTabAnimationDialogFragment.this.dismiss();
            }
        }
    };

    public static DialogFragment newInstance() {
        DialogFragment newFragment = new FTUSmeTabAnimationDialogFragment();
        return newFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SmeTabSelectionListener) {
            this.callback = (SmeTabSelectionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.rootLayout = (RelativeLayout) View.inflate(getContext(), R.layout.ftu_sme_tab_animation, null);
        this.rootLayout.setPadding(this.rootLayout.getPaddingLeft(), UIUtils.getStatusBarHeight(this.rootLayout.getContext()), this.rootLayout.getPaddingRight(), this.rootLayout.getPaddingBottom());
        this.tabLayout = (TabLayout) this.rootLayout.findViewById(R.id.dashboardSlidingTabs);
        // The tabs are added in SMETabs order so that their positions line up with getTab.
        this.tabLayout.addTab(this.tabLayout.newTab().setText(this.rootLayout.getContext().getResources().getString(R.string.tab_title_general_status)));
        this.tabLayout.addTab(this.tabLayout.newTab().setText(this.rootLayout.getContext().getResources().getString(R.string.tab_title_income_money)));
        this.tabLayout.addTab(this.tabLayout.newTab().setText(this.rootLayout.getContext().getResources().getString(R.string.tab_title_outgoing_money)));
        this.tabIndicator = (ImageView) this.rootLayout.findViewById(R.id.tabIndicator);
        this.closeButton = (ImageView) this.rootLayout.findViewById(R.id.closeCoachMarkButton);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (FTUSmeTabAnimationDialogFragment.this.callback != null) {
                    SmeTabSelectionListener listener = FTUSmeTabAnimationDialogFragment.this.callback;
                }
                // The close button and the back press below record the key and notify the activity
                // whether or not a listener is attached, and neither selects a tab.
                GBApplication.closedCoachMarkKey = "garanti.smeftutab";
                FTUSmeTabAnimationDialogFragment.this.getActivity();
                ((BaseActivity) FTUSmeTabAnimationDialogFragment.this.getActivity()).onCoachMarkClosed();
                FTUSmeTabAnimationDialogFragment.this.getString(R.string.page_name_sme_tab_out_clicked);
                FTUSmeTabAnimationDialogFragment.this.dismiss();
            }
        });
        return this.rootLayout;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getTheme() reflects the setStyle call in onCreate, which runs before this.
        return new Dialog(getActivity(), getTheme()) {
            public final void onBackPressed() {
                if (FTUSmeTabAnimationDialogFragment.this.callback != null) {
                    SmeTabSelectionListener listener = FTUSmeTabAnimationDialogFragment.this.callback;
                }
                GBApplication.closedCoachMarkKey = "garanti.smeftutab";
                FTUSmeTabAnimationDialogFragment.this.getActivity();
                ((BaseActivity) FTUSmeTabAnimationDialogFragment.this.getActivity()).onCoachMarkClosed();
                FTUSmeTabAnimationDialogFragment.this.getString(R.string.page_name_sme_tab_out_clicked);
                dismiss();
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The null check is needed because getDialog can return null, for example when the
            // fragment is not shown as a dialog.
            dialog.getWindow().setFlags(1024, 1024);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.tabLayout.addOnTabSelectedListener(this.tabSelectedListener);
        // One third of screen width element 0; for example, a 1080 px screen gives 360, and
        // integer division drops any remainder.
        int minimumWidth = UIUtils.getScreenSize(getContext())[0] / 3;

        this.tabIndicator.setMinimumWidth(minimumWidth);
        // The indicator moves over the three tabs in a loop
        this.firstAnimator = ObjectAnimator.ofFloat(this.tabIndicator, View.TRANSLATION_X, new float[]{0.0f});
        // Each animator names only an end value, so it starts from the indicator's current
        // translationX. With a width of 360 the cycle runs 0 to 0 (a one-second pause on the first
        // tab), then 0 to 360, 360 to 720, and 720 back to 0.
        this.secondAnimator = ObjectAnimator.ofFloat(this.tabIndicator, View.TRANSLATION_X, new float[]{(float) minimumWidth});
        this.thirdAnimator = ObjectAnimator.ofFloat(this.tabIndicator, View.TRANSLATION_X, new float[]{(float) (minimumWidth * 2)});
        this.firstAnimator.setDuration(1000);
        this.firstAnimator.setInterpolator(new FastOutSlowInInterpolator());
        this.secondAnimator.setDuration(1000);
        this.secondAnimator.setInterpolator(new FastOutSlowInInterpolator());
        this.thirdAnimator.setDuration(1000);
        this.thirdAnimator.setInterpolator(new FastOutSlowInInterpolator());
        // Each end listener starts the next animator, chaining first to second to third and back
        // to first.
        this.firstAnimator.addListener(new Animator.AnimatorListener() {
            public final void onAnimationRepeat(Animator animator) {
            }

            public final void onAnimationCancel(Animator animator) {
            }

            public final void onAnimationStart(Animator animator) {
            }

            public final void onAnimationEnd(Animator animator) {
                FTUSmeTabAnimationDialogFragment.this.secondAnimator.start();
            }
        });
        this.secondAnimator.addListener(new Animator.AnimatorListener() {
            public final void onAnimationRepeat(Animator animator) {
            }

            public final void onAnimationCancel(Animator animator) {
            }

            public final void onAnimationStart(Animator animator) {
            }

            public final void onAnimationEnd(Animator animator) {
                FTUSmeTabAnimationDialogFragment.this.thirdAnimator.start();
            }
        });
        this.thirdAnimator.addListener(new Animator.AnimatorListener() {
            public final void onAnimationRepeat(Animator animator) {
            }

            public final void onAnimationCancel(Animator animator) {
            }

            public final void onAnimationStart(Animator animator) {
            }

            public final void onAnimationEnd(Animator animator) {
                FTUSmeTabAnimationDialogFragment.this.firstAnimator.start();
            }
        });
        // Only the first animator is started directly; the listeners keep the loop running from
        // there.
        this.firstAnimator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are removed first because cancel() ends an animator and fires onAnimationEnd,
        // which would otherwise start the next animator in the chain.
        this.firstAnimator.removeAllListeners();
        this.secondAnimator.removeAllListeners();
        this.thirdAnimator.removeAllListeners();
        this.firstAnimator.cancel();
        this.secondAnimator.cancel();
        this.thirdAnimator.cancel();
    }
}
