/*
 * Shows one offer card on the dashboard: a title, explanation text, an image loaded with Picasso,
 * and a two-per-row grid of action buttons built from the offer summary. setupOfferView stores the
 * DTYDetailOutput and builds the buttons. A tap either calls handleButtonAction at once with no
 * output, or first posts the customer response through AccountDetailNavigator.launch and calls it
 * from the success callback with the server output. handleButtonAction opens a detail page, routes
 * inside the app, opens an external URL, or fades the card out. When the fade ends, startFadeOut
 * hides the view and clears isDtyVisible on the shared session user info.
 */
package com.solrotro.android.widget.dashboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.DTYDetailPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.dty.DTYCustomerResponseInput;
import com.solrotro.pfm.output.dty.DTYButton;
import com.solrotro.pfm.output.dty.DTYCustomerResponseOutput;
import com.solrotro.pfm.output.dty.DTYDashboardSummaryOutput;
import com.solrotro.pfm.output.dty.DTYDetailOutput;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.ActionGuard;
import app.core.DtyResponseRequest;
import app.core.DtyRouter;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;
import app.core.SessionManager;

public class DashboardOfferContainer extends LinearLayout {
    /**
     * A button's visualType is matched against this value, ignoring case, to choose the secondary
     * button layout instead of the primary one.
     */
    public static String secondaryVisualType = "white";
    /**
     * A button whose type equals this value, ignoring case, makes handleButtonAction fade the card
     * out.
     */
    public static String closeButtonType = "close";

    /**
     * The button listeners and handleButtonAction read this at click time. setupOfferView must set
     * it before any button can be tapped.
     */
    DTYDetailOutput detailOutput;

    private LinearLayout buttonContainer;
    private GBTextView explanationTextView;
    private ImageView imageView;
    private GBTextView titleTextView;

    public DashboardOfferContainer(final Context context) {
        this(context, null);
    }

    public DashboardOfferContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated with this view as root and attached to it, so the findViewById
        // calls below search the inflated children.
        final View view = View.inflate(this.getContext(), R.layout.dashboard_offer_container, this);

        this.titleTextView = (GBTextView) view.findViewById(R.id.dashboard_offer_title_text_view);
        this.explanationTextView = (GBTextView) view.findViewById(R.id.dashboard_offer_explanation_text_view);
        this.imageView = (ImageView) view.findViewById(R.id.dashboard_offer_image_view);
        this.buttonContainer = (LinearLayout) view.findViewById(R.id.dashboard_offer_button_container);
    }

    /**
     * details and its dashboardSummary are dereferenced without checks, so neither may be null. A
     * null buttonList adds no buttons.
     */
    public void setupOfferView(final DTYDetailOutput details) {
        this.detailOutput = details;
        final DTYDashboardSummaryOutput summary = details.dashboardSummary;
        this.titleTextView.setText(summary.dtyTitle);
        this.explanationTextView.setText(summary.dtyDetailText);
        Picasso.with(this.getContext()).load(details.dashboardSummary.dtyImage).into(this.imageView, null);

        // buttons
        final ArrayList<DTYButton> buttonList = summary.buttonList;
        if (buttonList != null) {
            TableRow row = null;
            // An odd count is rounded up to the next even number so the last row is always full.
            // For example, 3 buttons give 4 slots, laid out as two rows of two, with the fourth
            // slot a placeholder.
            int numOfColumns = buttonList.size() % 2 == 0 ? buttonList.size() : buttonList.size() + 1;
            for (int i = 0; i < numOfColumns; ++i) {
                DTYButton button = null;
                if (buttonList.size() > i) {
                    button = buttonList.get(i);
                }

                // Slots are paired: slots 0 and 1 share the first row, slots 2 and 3 the second.
                // An even slot opens a new TableRow. An odd slot first adds a 20-pixel-wide Space
                // so the two buttons in a row are separated.
                if (0 == i % 2) {
                    row = new TableRow(this.getContext());
                    row.setBackgroundColor(Color.TRANSPARENT);
                    this.buttonContainer.addView(row, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    final Space space = new Space(this.getContext());
                    final TableRow.LayoutParams spaceParams = new TableRow.LayoutParams(20, 0);
                    spaceParams.setMargins(0, 0, 0, 0);
                    // row is non-null here because every odd slot follows an even slot that
                    // created the row.
                    row.addView(space, spaceParams);
                }

                int layoutId = R.layout.dashboard_offer_primary_button;

                if (button != null && secondaryVisualType.equalsIgnoreCase(button.visualType)) {
                    layoutId = R.layout.dashboard_offer_secondary_button;
                }

                // Inflating with row as parent but attachToRoot false applies the row's layout
                // params; the button is then added explicitly on the next line.
                final GBButton offerButton = (GBButton) LayoutInflater.from(this.getContext()).inflate(layoutId, row, false);
                row.addView(offerButton);

                if (button != null) {
                    offerButton.setText(button.title);
                    // The listener uses this slot index to find its DTYButton in buttonList at
                    // click time.
                    offerButton.setTag(new Integer(i));
                    offerButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            final android.content.Context context = v.getContext();
                            // The tap goes ahead when the context is null, when it is not an
                            // ActionGuard, or when the ActionGuard allows the click. Only an
                            // ActionGuard that refuses the click blocks it.
                            if ((context == null || !(v.getContext() instanceof ActionGuard)) || ((ActionGuard) context).isClickAllowed()) {
                                final GBButton buttonView = (GBButton) v;
                                final int index = (int) buttonView.getTag();
                                final DTYButton dtyButton = DashboardOfferContainer.this.detailOutput.dashboardSummary.buttonList.get(index);

                                // A non-detail-page button with a null or blank response skips the
                                // server call and acts at once with a null output. Detail-page
                                // buttons always make the request, since handleButtonAction opens
                                // the detail screen only when it has a server output.
                                if (!"detail-page".equalsIgnoreCase(dtyButton.type)) {
                                    final String rc = dtyButton.response;
                                    if (rc == null || rc.trim().equals("")) {
                                        DashboardOfferContainer.this.handleButtonAction(dtyButton, null);
                                        return;
                                    }
                                }

                                final DTYCustomerResponseInput input = new DTYCustomerResponseInput();
                                input.dtyItemValue = DashboardOfferContainer.this.detailOutput.itemValue;
                                input.response = dtyButton.response;

                                if ("detail-page".equalsIgnoreCase(dtyButton.type)) {
                                    input.requestsWebDetailPage = true;
                                    input.detailPageID = dtyButton.detailPageID;
                                }

                                // creditOrKmhNewApplication is true only for an in-app-url button
                                // whose nativeURL equals one of the two listed routes, ignoring
                                // case. Every other case sets it to false.
                                if ("in-app-url".equalsIgnoreCase(dtyButton.type)) {
                                    if ("cs//appl/credit/kmh/application/creditinfo".equalsIgnoreCase(dtyButton.nativeURL)
                                            || "cs//appl/standbycreditapplicationnw/1".equalsIgnoreCase(dtyButton.nativeURL)) {
                                        input.creditOrKmhNewApplication = true;
                                    } else {
                                        input.creditOrKmhNewApplication = false;
                                    }
                                } else {
                                    input.creditOrKmhNewApplication = false;
                                }

                                // The response is posted with DtyResponseRequest. On success, the
                                // output is cast to DTYCustomerResponseOutput and passed on.
                                // Errors use the default handling with no extra callback.
                                new AccountDetailNavigator(new WeakReference<>((BaseActivity) DashboardOfferContainer.this.getContext()))
                                        .launch(
                                                input,
                                                new DtyResponseRequest(),
                                                new ServiceLauncher.SuccessCallback() {
                                                    @Override
                                                    public void onSuccess(final BaseOutputBean output) {
                                                        DashboardOfferContainer.this.handleButtonAction(dtyButton, (DTYCustomerResponseOutput) output);
                                                    }
                                                },
                                                null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

                            }
                        }
                    });

                } else {
                    // This is the placeholder slot for an odd button count. INVISIBLE, unlike
                    // GONE, keeps the slot's space in the row.
                    offerButton.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * customOutput is null when no request was sent. A detail-page button opens the detail screen
     * only when an output exists; otherwise none of the type checks below match it. Afterwards,
     * the card fades out whenever the button has a non-blank response, unless a close button
     * already started the fade.
     */
    final void handleButtonAction(final DTYButton button, final DTYCustomerResponseOutput customOutput) {
        boolean hide = false;

        if ("detail-page".equalsIgnoreCase(button.type) && customOutput != null) {
            final DTYDetailPageInitializationParameters initParams = new DTYDetailPageInitializationParameters();

            initParams.htmlContent = customOutput.htmlContent;
            initParams.dtyItemValue = this.detailOutput.itemValue;

            new AccountDetailNavigator(new WeakReference<>((BaseActivity) this.getContext())).launchServiceOrNavigate("cs//dashboard/dtydetail", initParams, false);
        } else {
            if (DashboardOfferContainer.closeButtonType.equalsIgnoreCase(button.type)) {
                hide = true;
                this.startFadeOut();
            } else if ("in-app-url".equalsIgnoreCase(button.type)) {
                DtyRouter.routeNavigation(button.nativeURL, new WeakReference<>((BaseActivity) this.getContext()), customOutput);
            } else if ("external-app-url".equalsIgnoreCase(button.type)) {
                if (!button.externalWebURL.startsWith("http://") && !button.externalWebURL.startsWith("https://")) {
                    button.externalWebURL = "http://" + button.externalWebURL;
                }
                final Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(button.externalWebURL));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity be called from a Context that is not
                // an Activity.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.getContext().startActivity(myIntent);
            } else if ("external-web-view-url".equalsIgnoreCase(button.type)) {
                final DTYDetailPageInitializationParameters initParams = new DTYDetailPageInitializationParameters();
                initParams.remoteURL = button.webViewURL;

                new AccountDetailNavigator(new WeakReference<>((BaseActivity) this.getContext())).launchServiceOrNavigate("cs//dashboard/dtydetail", initParams, false);
            }
        }

        // hide stops a second fade from starting when the close branch has already begun one.
        if (!hide) {
            final String rc = button.response;
            if (rc != null && !rc.trim().equals("")) {
                this.startFadeOut();
            }
        }
    }

    /**
     * Fades the whole view from opaque to transparent over 300 ms. setFillAfter keeps it
     * transparent until onAnimationEnd clears isDtyVisible in the session and sets the view to
     * GONE, which removes it from layout.
     */
    private void startFadeOut() {
        final AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(300);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(final Animation animation) {
            }

            @Override
            public void onAnimationStart(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                SessionManager.getInstance().currentUserInfo.isDtyVisible = false;
                DashboardOfferContainer.this.setVisibility(android.view.View.GONE);
            }
        });
        this.startAnimation(anim);
    }
}
