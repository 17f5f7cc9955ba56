/*
 * Shows a branch ticket that has been taken: branch name, ticket number, time and type, a title
 * that depends on whether an appointment exists, and an optional product offer banner whose image
 * is fetched by a service and stretched to the banner image view. applySavedData must run before
 * initFromBundle and createContentView, because both read the ticket output and parameters it
 * stores. When opType equals "G", ignoring case, the header back button is disabled, system back
 * is ignored, and a menu button is shown that leads to the stored sub menu item's path; for any
 * other type that button is hidden. When the ticket output reports no data, getContentConfig
 * supplies an empty state.
 */
package com.solrotro.pfm.activity.publicpage;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.DisplayTicketPageInitializationParameters;
import com.solrotro.android.application.LogoutType;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.output.branchoperations.BranchOperationsTakeTicketOutput;
import com.solrotro.pfm.output.branchoperations.TicketOfferImageOutput;

import java.lang.ref.WeakReference;

import app.core.EmptyStateModel;
import app.core.SessionStore;
import app.core.SubMenuItem;
import app.core.TicketOfferImageRoute;
import app.core.AccountDetailNavigator;

public class DisplayTicketActivity extends BaseAppStepActivity {

    /**
     * The previous step's output is cast to the ticket result shown on this page.
     */
    BranchOperationsTakeTicketOutput ticketOutput;
    ViewGroup rootView;
    DisplayTicketPageInitializationParameters initParameters;

    @Override
    public final boolean requiresSession() {
        return true;
    }

    @Override
    public final void applySavedData(BaseOutputBean previousOutput, BaseOutputBean initialParams) {
        super.applySavedData(previousOutput, initialParams);
        this.ticketOutput = (BranchOperationsTakeTicketOutput) previousOutput;
        this.initParameters = (DisplayTicketPageInitializationParameters) initialParams;
    }

    @Override
    public final void initFromBundle(Bundle savedInstanceState) {
        // The flag is changed before super.initFromBundle, so the base call already sees the
        // updated value.
        if (this.initParameters.opType.equalsIgnoreCase("G")) {
            this.headerBackButtonEnabled = false;
        }
        super.initFromBundle(savedInstanceState);
    }

    @Override
    public final View createContentView() {
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_appointment_ticket_detail, null);
        GBTextView branchNameLabel = (GBTextView) this.rootView.findViewById(R.id.branch_name);
        GBTextView ticketnumberLabel = (GBTextView) this.rootView.findViewById(R.id.ticket_num);
        GBTextView dateLabel = (GBTextView) this.rootView.findViewById(R.id.ticket_date);
        GBTextView operationLabel = (GBTextView) this.rootView.findViewById(R.id.operation_location);
        GBTextView appointmentOrTicketTitle = (GBTextView) this.rootView.findViewById(R.id.appointment_ticket_title);
        RelativeLayout banner = (RelativeLayout) this.rootView.findViewById(R.id.banner_container);
        final GBTextView bannerTitle = (GBTextView) this.rootView.findViewById(R.id.banner_title);
        final GBTextView bannerMessage = (GBTextView) this.rootView.findViewById(R.id.banner_message);
        final ImageView bannerImage = (ImageView) this.rootView.findViewById(R.id.banner_image);
        // The banner starts hidden and becomes visible only when the ticket output asks for a
        // product offer.
        banner.setVisibility(View.GONE);
        if (this.ticketOutput.withAppointment) {
            appointmentOrTicketTitle.setText(getResources().getString(R.string.appointment_info_taken_ticket_with_appointment));
        } else {
            appointmentOrTicketTitle.setText(getResources().getString(R.string.appointment_info_taken_ticket_without_appointment));
        }
        ((GBButton) this.rootView.findViewById(R.id.dashboardButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The dashboard button always goes to the public page with a normal logout type.
                DisplayTicketActivity.this.navigateToPublicPage(LogoutType.NORMAL);
            }
        });
        GBButton menuButton = (GBButton) this.rootView.findViewById(R.id.appntmnts_button);
        // The button text is read from the session store under "SUB_MENU_TITLE" and must be a
        // String.
        menuButton.setText((String) SessionStore.get("SUB_MENU_TITLE"));
        if (this.initParameters.opType.equalsIgnoreCase("G")) {
            menuButton.setVisibility(View.VISIBLE);
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The sub menu item stored in the session supplies the path that is launched.
                    SubMenuItem subMenuItem = (SubMenuItem) SessionStore.get("SUB_MENU_ITEM");
                    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(DisplayTicketActivity.this));
                    // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
                    launcher.intentFlags = 603979776;
                    launcher.launchServiceOrNavigate(subMenuItem.path, null, false);
                }
            });
        } else {
            menuButton.setVisibility(View.GONE);
        }
        if (this.ticketOutput.showProductOffer) {
            banner.setVisibility(View.VISIBLE);
            bannerTitle.setText(this.ticketOutput.productOfferTitle);
            bannerMessage.setText(this.ticketOutput.productOfferMessage);
            // The image request has no input bean, and only the banner image depends on its
            // result.
            new ServiceLauncher(new WeakReference(this)).launchGson(null, new TicketOfferImageRoute(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean outputBean) {
                    // Nothing is drawn when the output or its image is null, and the title and
                    // message stay as they are.
                    if (outputBean != null && null != ((TicketOfferImageOutput) outputBean).ticketOfferImage) {
                        Bitmap bitmapOrg = ((TicketOfferImageOutput) outputBean).ticketOfferImage;
                        int newWidth = bannerImage.getWidth();
                        int newHeight = bannerImage.getHeight();
                        int width = bitmapOrg.getWidth();
                        int height = bitmapOrg.getHeight();
                        // The scales stretch the bitmap to the exact view size without keeping its
                        // aspect ratio; for example, a 600x400 bitmap in a 300x100 view gives
                        // scaleWidth 0.5 and scaleHeight 0.25.
                        float scaleWidth = ((float) newWidth) / ((float) width);
                        float scaleHeight = ((float) newHeight) / ((float) height);
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleWidth, scaleHeight);
                        // Passing true enables filtering, so the scaled bitmap is smoothed.
                        bannerImage.setImageBitmap(Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, true));
                    }
                }
            }, new ServiceLauncher.ErrorCallback() {
                // A failed image load leaves the banner without an image.
                @Override
                public final void onError(ErrorOutput errorOutputBean) {
                }
            });
        }
        // Surrounding whitespace is removed from the unit name before it is shown.
        branchNameLabel.setText(this.ticketOutput.unitName.trim());
        // The ticket number is converted to text with String.valueOf.
        ticketnumberLabel.setText(String.valueOf(this.ticketOutput.ticketNo));
        dateLabel.setText(this.ticketOutput.ticketTime);
        operationLabel.setText(this.ticketOutput.ticketTypeName);
        return this.rootView;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // A non-null model switches the page to its empty state with the service's message, and
        // null keeps the normal content.
        if (this.ticketOutput.isNoData) {
            return new EmptyStateModel(true, this.ticketOutput.noDataMessage, R.drawable.icn_ekran_kredi_karti_inaktif, false);
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // For operation type "G" the back press is ignored, matching the disabled header back
        // button; every other type falls through to the default back behaviour.
        if (!this.initParameters.opType.equalsIgnoreCase("G")) {
            super.onBackPressed();
        }
    }
}
