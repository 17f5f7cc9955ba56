/*
 * Decides, each time it is run on the dashboard, which first-time coach mark or popup to put up:
 * the customer welcome overlay, the my-status tip, the assets/debts tip, the salary-customer
 * welcome overlay or the KOLAS definition dialog. Each step checks persisted "shown" flags through
 * CoachmarkUtils and whether a dialog is already showing. Each step marks its own flag when it
 * displays or schedules its item, so later runs skip it. Booleans set by earlier steps in the same
 * run suppress some later steps. Any exception in the checks is caught and logged, and flags
 * already marked stay marked.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.utils.CoachmarkUtils;
import com.solrotro.widget.CustomerWelcomeExploreClickListener;
import com.solrotro.widget.CustomerWelcomeTouchListener;
import com.solrotro.widget.DashboardCardsWidget;
import com.solrotro.widget.SalaryCloseClickListener;
import com.solrotro.widget.SalaryWelcomeTouchListener;
import com.solrotro.widget.modaldialog.ModalDialog;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import core.AssetsDebtsDelayTask;
import core.Checks;
import core.ColorResolver;
import core.DateFormats;
import core.MyStatusFtuDelayTask;
import core.PreferenceStore;
import core.ProductDescriptionHolder;
import core.SessionHolder;

/**
 * MyStatusFtuDelayTask, AssetsDebtsDelayTask and SalaryExploreClickListener are each handed this
 * task rather than the activity, so they work with the same dashboard instance.
 */
public final class ShowCoachMarksTask implements Runnable
{
    /**
     * Public, which gives the tasks and listeners built with this instance a path to the
     * activity's widget, handler and fragment manager.
     */
    public final DashboardProductCardsActivity dashboardActivity;
    
    public ShowCoachMarksTask(final DashboardProductCardsActivity dashboardActivity) {
        this.dashboardActivity = dashboardActivity;
    }
    
    /**
     * Works through the steps in a fixed order, and later steps read the booleans that earlier
     * ones set, so reordering the blocks changes which item wins within a single run.
     */
    @Override
    public final void run() {
        // Nothing happens until the activity has created its cards widget, because every step
        // below dereferences it.
        if (this.dashboardActivity.cardsWidget != null) {
            // While FAKE_DRAG has not been marked, CUSTOMER_WELCOME is marked shown here, so the
            // welcome-overlay step below is skipped in that case.
            if (!CoachmarkUtils.isCoachMarkShown(this.dashboardActivity, CoachmarkUtils.CoachMarkEnum.FAKE_DRAG)) {
                CoachmarkUtils.markCoachMarkShown(this.dashboardActivity, CoachmarkUtils.CoachMarkEnum.CUSTOMER_WELCOME);
            }
            // Coach marks are considered only while the widget reports its data as not loaded and
            // holds no cards; otherwise the run ends without changing anything.
            if (!this.dashboardActivity.cardsWidget.isDataLoaded && !this.dashboardActivity.cardsWidget.hasCards()) {
                // Catches Throwable, so a failure anywhere below is only logged and does not
                // propagate to whatever posted this runnable.
                try {
                    // Set when the welcome overlay is displayed; the my-status, assets/debts and
                    // salary steps all require it to be false.
                    boolean customerWelcome = false;
                    if (!DashboardProductCardsActivity.isDialogShowing() && !CoachmarkUtils.isCoachMarkShown(this.dashboardActivity, CoachmarkUtils.CoachMarkEnum.CUSTOMER_WELCOME)) {
                        final DashboardCardsWidget cardsWidget = this.dashboardActivity.cardsWidget;
                        final DashboardProductCardsActivity activity = this.dashboardActivity;
                        // Card interaction is switched off while the overlay covers the widget;
                        // nothing in this method switches it back on.
                        cardsWidget.interactionEnabled = false;
                        final View customerWelcomeView = cardsWidget.customerWelcomeView;
                        // The first time, the overlay is inflated, attached and wired with its
                        // listeners; on later runs the same view object is reused.
                        if (customerWelcomeView == null) {
                            // prepareOverlay runs only on this first-inflation path, before
                            // inflation, and not when an existing view is re-attached.
                            cardsWidget.prepareOverlay();
                            // Inflated without a parent and with attachToRoot false, so it is
                            // added by hand to the window's android.R.id.content view and lies
                            // over the whole activity content.
                            cardsWidget.customerWelcomeView = ((LayoutInflater)cardsWidget.getContext().getSystemService("layout_inflater")).inflate(R.layout.customer_welcome_layout, null, false);
                            // With fitsSystemWindows off, the overlay does not take system-window
                            // insets as padding.
                            cardsWidget.customerWelcomeView.setFitsSystemWindows(false);
                            ((ViewGroup)AppConnectInternal.findViewById(((BaseActivity)cardsWidget.getContext()).getWindow().getDecorView(), android.R.id.content)).addView(cardsWidget.customerWelcomeView);
                            cardsWidget.customerWelcomeView.setOnTouchListener(new CustomerWelcomeTouchListener(cardsWidget));
                            AppConnectInternal.findViewById(cardsWidget.customerWelcomeView, R.id.customerWelcomeExploreButton).setOnClickListener(new CustomerWelcomeExploreClickListener(cardsWidget));
                        }
                        else if (customerWelcomeView.getParent() == null) {
                            // the overlay was detached earlier, attach it again
                            ((ViewGroup)AppConnectInternal.findViewById(((BaseActivity)cardsWidget.getContext()).getWindow().getDecorView(), android.R.id.content)).addView(cardsWidget.customerWelcomeView);
                            // On re-attach, the background colour and the second animation
                            // layout's visibility are set explicitly, whereas the first inflation
                            // relies on the values in the layout file.
                            cardsWidget.customerWelcomeView.setBackgroundColor(ColorResolver.getColor(activity, R.color.transparent_black_color_85));
                            ((LinearLayout)AppConnectInternal.findViewById(cardsWidget.customerWelcomeView, R.id.secondAnimationLayout)).setVisibility(View.VISIBLE);
                        }
                        // The flag is set as soon as the overlay is shown, not when the user
                        // dismisses it, so a later run never shows it again.
                        CoachmarkUtils.markCoachMarkShown(this.dashboardActivity, CoachmarkUtils.CoachMarkEnum.CUSTOMER_WELCOME);
                        customerWelcome = true;
                    }
                    // Records whether the my-status tip was scheduled in this run; the
                    // assets/debts, salary and trailing KOLAS steps check it.
                    boolean myStatusFtu = false;
                    if (!DashboardProductCardsActivity.isDialogShowing() && !customerWelcome && !CoachmarkUtils.isCoachMarkShown(this.dashboardActivity, CoachmarkUtils.CoachMarkEnum.MY_STATUS_FTU) && !SessionHolder.getInstance().customer.corporate) {
                        // Shown through a task posted 500 ms later on the activity's handler, but
                        // its flag is marked immediately, before that task runs.
                        this.dashboardActivity.getHandler().postDelayed(new MyStatusFtuDelayTask(this), 500L);
                        CoachmarkUtils.markCoachMarkShown(this.dashboardActivity, CoachmarkUtils.CoachMarkEnum.MY_STATUS_FTU);
                        myStatusFtu = true;
                    }
                    boolean assetsDebtsFtu = false;
                    // Requires MY_STATUS_FTU to be already marked and myStatusFtu to be false. A
                    // run that schedules the my-status tip therefore never shows assets/debts, and
                    // a later run can. The product item must be non-null and its id absent from
                    // ModalDialog.shownDialogIds.
                    if (!DashboardProductCardsActivity.isDialogShowing() && !customerWelcome && CoachmarkUtils.isCoachMarkShown(this.dashboardActivity, CoachmarkUtils.CoachMarkEnum.MY_STATUS_FTU) && !CoachmarkUtils.isCoachMarkShown(this.dashboardActivity, CoachmarkUtils.CoachMarkEnum.ASSETS_DEBTS_RENEWED) && !SessionHolder.getInstance().customer.corporate && !myStatusFtu && this.dashboardActivity.productItem != null && !ModalDialog.shownDialogIds.contains(this.dashboardActivity.productItem.id)) {
                        // Creates the shared description holder on first use; the null check after
                        // it guards the value just stored.
                        if (ProductDescriptionHolder.getInstance() == null) {
                            ProductDescriptionHolder.setInstance(new ProductDescriptionHolder());
                        }
                        final ProductDescriptionHolder productDescriptionHolder = ProductDescriptionHolder.getInstance();
                        Checks.checkNotNull(productDescriptionHolder);
                        // Scheduled only when an ASSETS_DEBTS description exists. Otherwise the
                        // flag stays unset and a later run tries again.
                        if (productDescriptionHolder.getDescription(DynamicTransactionHubType.ASSETS_DEBTS) != null) {
                            this.dashboardActivity.getHandler().postDelayed(new AssetsDebtsDelayTask(this), 1000L);
                            CoachmarkUtils.markCoachMarkShown(this.dashboardActivity, CoachmarkUtils.CoachMarkEnum.ASSETS_DEBTS_RENEWED);
                            assetsDebtsFtu = true;
                        }
                    }
                    // The salary branch needs the salary FTU visible flag, the salary customer
                    // flag "E" and a non-special customer. No dialog may be showing, and none of
                    // the three earlier steps may have acted in this run.
                    if (SessionHolder.getInstance().customer.salaryCustomerInfoOutput.getIsSalaryFTUAndroidVisible() && "E".equals(SessionHolder.getInstance().customer.salaryCustomerInfoOutput.getSalaryCustomerFlag()) && !SessionHolder.getInstance().customer.salaryCustomerInfoOutput.getIsSpecialCustomer() && !DashboardProductCardsActivity.isDialogShowing() && !customerWelcome && !myStatusFtu && !assetsDebtsFtu) {
                        final Context dashboardActivity = this.dashboardActivity;
                        final String prefsName = PreferenceStore.prefsName;
                        SharedPreferences sharedPreferences;
                        // With no configured preference file name the default
                        // "com.solrotro.preferences" file is used; mode 0 is private to the app.
                        if (prefsName == null) {
                            sharedPreferences = dashboardActivity.getSharedPreferences("com.solrotro.preferences", 0);
                        }
                        else {
                            sharedPreferences = dashboardActivity.getSharedPreferences(prefsName, 0);
                        }
                        // Activation date stored the last time the salary welcome was drawn; it is
                        // null if it was never saved.
                        final String string = sharedPreferences.getString("SALARY_CUST_ACTIVATION_DATE", null);
                        final Context dashboardActivity2 = this.dashboardActivity;
                        final String prefsName2 = PreferenceStore.prefsName;
                        SharedPreferences sharedPreferences2;
                        if (prefsName2 == null) {
                            sharedPreferences2 = dashboardActivity2.getSharedPreferences("com.solrotro.preferences", 0);
                        }
                        else {
                            sharedPreferences2 = dashboardActivity2.getSharedPreferences(prefsName2, 0);
                        }
                        // The date the salary welcome was last drawn, in the
                        // DateFormats.dateFormat format; it is written together with the
                        // activation date further down.
                        final String string2 = sharedPreferences2.getString("SALARY_CUST_FTU_SHOWN_DATE", null);
                        // Without a stored shown date there is nothing to reset, and the flag is
                        // left as it is.
                        if (string2 != null) {
                            Calendar date = null;
                            try {
                                final Date parse = DateFormats.dateFormat.parse(string2);
                                date = Calendar.getInstance();
                                date.setTime(parse);
                            }
                            catch (ParseException ex) {
                                ex.printStackTrace();
                            }
                            final Calendar instance2 = Calendar.getInstance();
                            date.add(Calendar.MONTH, Integer.parseInt("6"));
                            // a new salary activation after six months shows the welcome again
                            if (date.before(instance2)) {
                                // The reset to "N" also needs a stored activation date that
                                // differs from the session's current one. For example, a welcome
                                // shown seven months ago with the same activation date stays
                                // suppressed.
                                if (string != null && !string.equals(SessionHolder.getInstance().customer.salaryCustomerInfoOutput.getSalaryActivationDate())) {
                                    CoachmarkUtils.setCoachMarkState(this.dashboardActivity, CoachmarkUtils.CoachMarkEnum.SALARY_CUSTOMER_WELCOME, "N");
                                }
                            }
                        }
                        // The salary overlay is drawn only when KOLAS is already marked or a
                        // dialog is showing, and SALARY_CUSTOMER_WELCOME is still unmarked. With
                        // no dialog and neither flag marked, the else branch shows the KOLAS
                        // dialog first, so the salary welcome waits for a later run.
                        if (DashboardProductCardsActivity.isDialogShowing() || CoachmarkUtils.isCoachMarkShown(this.dashboardActivity, CoachmarkUtils.CoachMarkEnum.SALARY_CUSTOMER_WELCOME) || CoachmarkUtils.isCoachMarkShown(this.dashboardActivity, CoachmarkUtils.CoachMarkEnum.KOLAS_DEFINITION_POPUP)) {
                            if (!CoachmarkUtils.isCoachMarkShown(this.dashboardActivity, CoachmarkUtils.CoachMarkEnum.SALARY_CUSTOMER_WELCOME)) {
                                final DashboardCardsWidget cardsWidget = this.dashboardActivity.cardsWidget;
                                final DashboardProductCardsActivity activity = this.dashboardActivity;
                                final BaseActivity baseActivity = activity;
                                cardsWidget.interactionEnabled = false;
                                // Sets the widget's salary-welcome and overlay flags and replaces
                                // its gesture detector with an OverlayGestureListener from the
                                // widget on every display, including re-attachment.
                                cardsWidget.salaryWelcomeActive = true;
                                cardsWidget.overlayActive = true;
                                cardsWidget.gestureDetector = new GestureDetector(cardsWidget.getContext(), cardsWidget.new OverlayGestureListener());
                                final View salaryWelcomeView = cardsWidget.salaryWelcomeView;
                                // Same inflate-or-reattach pattern as the customer welcome;
                                // re-attaching also makes the close button visible again.
                                if (salaryWelcomeView == null) {
                                    cardsWidget.prepareOverlay();
                                    cardsWidget.salaryWelcomeView = ((LayoutInflater)cardsWidget.getContext().getSystemService("layout_inflater")).inflate(R.layout.salary_customer_welcome_layout, null, false);
                                    cardsWidget.salaryWelcomeView.setFitsSystemWindows(false);
                                    ((ViewGroup)AppConnectInternal.findViewById(((BaseActivity)cardsWidget.getContext()).getWindow().getDecorView(), android.R.id.content)).addView(cardsWidget.salaryWelcomeView);
                                    cardsWidget.salaryWelcomeView.setOnTouchListener(new SalaryWelcomeTouchListener(cardsWidget));
                                    AppConnectInternal.findViewById(cardsWidget.salaryWelcomeView, R.id.closeCoachMarkButton).setOnClickListener(new SalaryCloseClickListener(cardsWidget, baseActivity));
                                }
                                else if (salaryWelcomeView.getParent() == null) {
                                    // the overlay was detached earlier, attach it again
                                    ((ViewGroup)AppConnectInternal.findViewById(((BaseActivity)cardsWidget.getContext()).getWindow().getDecorView(), android.R.id.content)).addView(cardsWidget.salaryWelcomeView);
                                    cardsWidget.salaryWelcomeView.setBackgroundColor(ColorResolver.getColor(activity, R.color.transparent_black_color_85));
                                    ((LinearLayout)AppConnectInternal.findViewById(cardsWidget.salaryWelcomeView, R.id.secondAnimationLayout)).setVisibility(View.VISIBLE);
                                    ((ImageView)AppConnectInternal.findViewById(cardsWidget.salaryWelcomeView, R.id.closeCoachMarkButton)).setVisibility(View.VISIBLE);
                                }
                                final ImageView imageView = (ImageView)AppConnectInternal.findViewById(this.dashboardActivity.cardsWidget.salaryWelcomeView, R.id.salaryImageView);
                                final GBTextView gbTextView = (GBTextView)AppConnectInternal.findViewById(this.dashboardActivity.cardsWidget.salaryWelcomeView, R.id.salaryWelcomeHello);
                                final GBTextView gbTextView2 = (GBTextView)AppConnectInternal.findViewById(this.dashboardActivity.cardsWidget.salaryWelcomeView, R.id.salaryCustomerName);
                                final GBTextView gbTextView3 = (GBTextView)AppConnectInternal.findViewById(this.dashboardActivity.cardsWidget.salaryWelcomeView, R.id.salaryMessage);
                                final GBButton gbButton = (GBButton)AppConnectInternal.findViewById(this.dashboardActivity.cardsWidget.salaryWelcomeView, R.id.salaryExploreButton);
                                // The explore button gets a fresh listener built with this task
                                // each time the overlay is drawn.
                                gbButton.setOnClickListener(new SalaryExploreClickListener(this));
                                // The zoom animation is restarted on the image on every display.
                                imageView.startAnimation(AnimationUtils.loadAnimation(this.dashboardActivity.getApplicationContext(), R.anim.zoom_in_zoom_out));
                                Calendar date2 = null;
                                // A parse failure or other runtime exception leaves date2 null,
                                // which selects the welcome texts below.
                                try {
                                    final Date parse2 = DateFormats.dateFormat.parse(SessionHolder.getInstance().customer.salaryCustomerInfoOutput.getSalaryActivationDate());
                                    date2 = Calendar.getInstance();
                                    date2.setTime(parse2);
                                }
                                catch (ParseException | RuntimeException ex2) {
                                    ex2.printStackTrace();
                                }
                                final Calendar instance3 = Calendar.getInstance();
                                if (date2 != null) {
                                    date2.add(Calendar.MONTH, Integer.parseInt("6"));
                                }
                                // An activation more than six months old gets the "hello" texts,
                                // otherwise the "welcome" texts. For example, an activation eight
                                // months ago plus six months lands two months in the past, which
                                // is before now, so "hello" is used.
                                if (date2 != null && date2.before(instance3)) {
                                    final String string3 = this.dashboardActivity.getString(R.string.salary_customer_hello_text);
                                    final String customername = SessionHolder.getInstance().customer.customername;
                                    gbTextView.setText(string3);
                                    gbTextView2.setText(customername);
                                    // A retiring flag of "E" swaps in the retiring variant of the
                                    // message; the message strings are rendered as HTML.
                                    if ("E".equals(SessionHolder.getInstance().customer.salaryCustomerInfoOutput.getSalaryRetiringFlag())) {
                                        gbTextView3.setText(Html.fromHtml(this.dashboardActivity.getString(R.string.salary_customer_retiring_hello_message)));
                                    }
                                    else {
                                        gbTextView3.setText(Html.fromHtml(this.dashboardActivity.getString(R.string.salary_customer_hello_message)));
                                    }
                                }
                                else {
                                    final String string4 = this.dashboardActivity.getString(R.string.salary_customer_welcome_text);
                                    final String customername2 = SessionHolder.getInstance().customer.customername;
                                    gbTextView.setText(string4);
                                    gbTextView2.setText(customername2);
                                    if ("E".equals(SessionHolder.getInstance().customer.salaryCustomerInfoOutput.getSalaryRetiringFlag())) {
                                        gbTextView3.setText(Html.fromHtml(this.dashboardActivity.getString(R.string.salary_customer_retiring_welcome_message)));
                                    }
                                    else {
                                        gbTextView3.setText(Html.fromHtml(this.dashboardActivity.getString(R.string.salary_customer_welcome_message)));
                                    }
                                }
                                gbButton.setText(this.dashboardActivity.getString(R.string.salary_customer_welcome_explore_button_text));
                                // These two values are what the reset check reads on later runs.
                                // The shown date is formatted with the same DateFormats.dateFormat
                                // used to parse it there.
                                PreferenceStore.savePreference(this.dashboardActivity, "SALARY_CUST_ACTIVATION_DATE", SessionHolder.getInstance().customer.salaryCustomerInfoOutput.getSalaryActivationDate());
                                PreferenceStore.savePreference(this.dashboardActivity, "SALARY_CUST_FTU_SHOWN_DATE", DateFormats.dateFormat.format(Calendar.getInstance().getTime()));
                                // Marked last, after the views are filled, so an exception above
                                // leaves the salary welcome unmarked for a retry.
                                CoachmarkUtils.markCoachMarkShown(this.dashboardActivity, CoachmarkUtils.CoachMarkEnum.SALARY_CUSTOMER_WELCOME);
                            }
                        }
                        else {
                            new KolasFTUDialog();
                            // create supplies the dialog, which is shown through the activity's
                            // support fragment manager under an empty tag.
                            KolasFTUDialog.create().show(this.dashboardActivity.getSupportFragmentManager(), "");
                            // The flag is marked right after show, so the trailing KOLAS check
                            // below does not show the dialog a second time in the same run.
                            CoachmarkUtils.markCoachMarkShown(this.dashboardActivity, CoachmarkUtils.CoachMarkEnum.KOLAS_DEFINITION_POPUP);
                        }
                    }
                    // Also reached by customers who skipped the salary branch. It shows KOLAS when
                    // no dialog is showing, neither the salary welcome nor KOLAS is marked, and
                    // neither tip was scheduled in this run. This check does not look at
                    // customerWelcome.
                    if (!DashboardProductCardsActivity.isDialogShowing() && !CoachmarkUtils.isCoachMarkShown(this.dashboardActivity, CoachmarkUtils.CoachMarkEnum.SALARY_CUSTOMER_WELCOME) && !CoachmarkUtils.isCoachMarkShown(this.dashboardActivity, CoachmarkUtils.CoachMarkEnum.KOLAS_DEFINITION_POPUP) && !myStatusFtu && !assetsDebtsFtu) {
                        new KolasFTUDialog();
                        KolasFTUDialog.create().show(this.dashboardActivity.getSupportFragmentManager(), "");
                        CoachmarkUtils.markCoachMarkShown(this.dashboardActivity, CoachmarkUtils.CoachMarkEnum.KOLAS_DEFINITION_POPUP);
                    }
                }
                catch (Throwable t) {
                    // Logs only the simple class name, a fixed prefix and the throwable's
                    // toString, without its stack trace; the run then ends.
                    GBLogger.write(getClass().getSimpleName(), new StringBuilder("onPageResume Exception-2 : ").append(t).toString());
                }
            }
        }
    }
}
