/*
 * Guides the user through scanning a document one side at a time. createContentView picks the
 * texts and icon for the current scanning type, animates a progress bar from the second side on,
 * and makes the scan button pass pageParameters to the navigator with the "cs//scan/identity"
 * route. onActivityResult takes the captured bitmap from the image key in SessionStore and files
 * it as the front or back image. It then either reopens "cs//scan/information" with currentIndex
 * raised by one or moves on to "cs//scan/confirm". currentIndex counts the sides captured before
 * this page, and passports go to confirmation after one side.
 */
package com.solrotro.pfm.activity.scan;

import app.core.AccountDetailNavigator;
import app.core.SessionStore;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.scan.ScanInformationPageInitializationParameters;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.enums.ScanDocumentTypeEnum;

import java.lang.ref.WeakReference;

import app.core.ScanDocumentTitles;
import app.core.WidthAnimation;

public class ScanInformationActivity extends BaseTransactionActivity {

    /**
     * Set in applySavedData and read by createContentView, onActivityResult and getDefaultTitle;
     * none of these null-checks it.
     */
    private ScanInformationPageInitializationParameters pageParameters;
    private GBTextView informationTop;
    private GBTextView informationBottom;
    private GBButton scanButton;
    private View progressBar;
    private ImageView scanningTypeImage;

    @Override
    public final void applySavedData(BaseOutputBean pageRequestParamters, BaseOutputBean pageResponseParameters) {
        super.applySavedData(pageRequestParamters, pageResponseParameters);
        pageParameters = (ScanInformationPageInitializationParameters) pageResponseParameters;
    }

    @Override
    public final View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.activity_content_scan_information, null);

        progressBar = rootView.findViewById(R.id.progressbar);
        // Starts the bar at zero width so it is collapsed until the animation below grows it;
        // requestLayout and invalidate make the new width take effect.
        progressBar.getLayoutParams().width = 0;

        progressBar.requestLayout();
        progressBar.invalidate();

        scanButton = (GBButton) rootView.findViewById(R.id.scanButton);
        informationTop = (GBTextView) rootView.findViewById(R.id.informationTop);
        informationBottom = (GBTextView) rootView.findViewById(R.id.informationBottom);
        scanningTypeImage = (ImageView) rootView.findViewById(R.id.scanningTypeImage);

        // Front sides and passports show both texts with the start label; back sides hide the
        // bottom text and use the continue label, each with the matching icon.
        switch (pageParameters.getCurrentScanningType()) {
            case SCAN_NEW_ID_FRONT:
                informationTop.setText(getString(R.string.scan_new_identity_information_start_top));
                informationBottom.setText(getString(R.string.scan_new_identity_information_start_bottom));
                scanButton.setText(getString(R.string.start_scanning));
                scanningTypeImage.setImageResource(R.drawable.new_id_card_icon);
                break;
            case SCAN_NEW_ID_BACK:
                informationTop.setText(getString(R.string.scan_new_identity_information_continue));
                informationBottom.setVisibility(View.GONE);
                scanButton.setText(getString(R.string.continue_scanning));
                scanningTypeImage.setImageResource(R.drawable.new_id_card_reverse_icon);
                break;
            case SCAN_OLD_ID_FRONT:
                informationTop.setText(getString(R.string.scan_identity_information_start_top));
                informationBottom.setText(getString(R.string.scan_identity_information_start_bottom));
                scanButton.setText(getString(R.string.start_scanning));
                scanningTypeImage.setImageResource(R.drawable.id_card_icon);
                break;
            case SCAN_OLD_ID_BACK:
                informationTop.setText(getString(R.string.scan_identity_information_continue));
                informationBottom.setVisibility(View.GONE);
                scanButton.setText(getString(R.string.continue_scanning));
                scanningTypeImage.setImageResource(R.drawable.id_card_reverse_icon);
                break;
            case SCAN_DRIVING_LICENCE_FRONT:
                informationTop.setText(getString(R.string.scan_driving_licence_information_start_top));
                informationBottom.setText(getString(R.string.scan_driving_licence_information_start_bottom));
                scanButton.setText(getString(R.string.start_scanning));
                scanningTypeImage.setImageResource(R.drawable.drivers_license_icon);
                break;
            case SCAN_DRIVING_LICENCE_BACK:
                informationTop.setText(getString(R.string.scan_driving_licence_information_continue));
                informationBottom.setVisibility(View.GONE);
                scanButton.setText(getString(R.string.continue_scanning));
                scanningTypeImage.setImageResource(R.drawable.drivers_license_reverse_icon);
                break;
            case SCAN_PASSPORT:
                informationTop.setText(getString(R.string.scan_passport_information_start_top));
                informationBottom.setText(getString(R.string.scan_passport_information_start_bottom));
                scanButton.setText(getString(R.string.start_scanning));
                scanningTypeImage.setImageResource(R.drawable.passport_icon);
                break;
            default:
                break;
        }

        // Runs only after a side has been captured: the bar grows to half the screen width per
        // captured side. For example, a 1081-pixel wide display at index 1 gives (1081 / 2) * 1 =
        // 540 pixels, since integer division drops the odd pixel. At index 0 the bar keeps zero
        // width.
        if (pageParameters.currentIndex != 0) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = (size.x / 2) * pageParameters.currentIndex;

            // WidthAnimation drives progressBar toward the computed width over 2.5 seconds; the
            // bar is made visible before the animation starts so the growth can be seen.
            Animation anim = new WidthAnimation(progressBar, width);
            anim.setDuration(2500);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.startAnimation(anim);
            progressBar.requestLayout();
        }

        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                new AccountDetailNavigator(new WeakReference<>(ScanInformationActivity.this)).launchServiceOrNavigate("cs//scan/identity", pageParameters, true);
            }
        });
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2001 with RESULT_OK is handled; any other code or result leaves the
        // flow where it is.
        if (requestCode == 2001) {
            if (resultCode == Activity.RESULT_OK) {
                // A passport has one side, so the captured image becomes the front image and the
                // flow goes straight to confirmation.
                if (pageParameters.getCurrentScanningType() == ScanDocumentTypeEnum.SCAN_PASSPORT) {
                    SessionStore.put("DOCUMENT_SCAN_FRONT_IMAGE_BUNDLE_KEY",
                            SessionStore.get("DOCUMENT_SCAN_IMAGE_BUNDLE_KEY"));
                    new AccountDetailNavigator(new WeakReference<>(ScanInformationActivity.this)).launchServiceOrNavigate("cs//scan/confirm", pageParameters, true);
                } else {
                    // Index 0 means this capture was the first side: it is stored as the front,
                    // the index goes to 1 and the information route opens again for the next side.
                    // Any non-zero index treats the capture as the back and goes to confirmation,
                    // where ScanConfirmActivity reads both keys.
                    if (pageParameters.currentIndex == 0) {
                        SessionStore.put("DOCUMENT_SCAN_FRONT_IMAGE_BUNDLE_KEY",
                                SessionStore.get("DOCUMENT_SCAN_IMAGE_BUNDLE_KEY"));
                        // Incremented on this activity's parameters before they are passed on, so
                        // the object handed to the navigator carries index 1.
                        pageParameters.currentIndex += 1;
                        new AccountDetailNavigator(new WeakReference<>(ScanInformationActivity.this)).launchServiceOrNavigate("cs//scan/information", pageParameters, true);
                    } else {
                        SessionStore.put("DOCUMENT_SCAN_BACK_IMAGE_BUNDLE_KEY",
                                (Bitmap) SessionStore.get("DOCUMENT_SCAN_IMAGE_BUNDLE_KEY"));

                        new AccountDetailNavigator(new WeakReference<>(ScanInformationActivity.this)).launchServiceOrNavigate("cs//scan/confirm", pageParameters, true);
                    }
                }
            }
        }
    }

    @Override
    public final String getDefaultTitle() {
        // The title comes from ScanDocumentTitles for the current scanning type, which receives
        // only a weak reference to this activity.
        return ScanDocumentTitles.forType(new WeakReference<>(this), pageParameters.getCurrentScanningType());
    }

    @Override
    public void onBackPressed() {
        // Both back and destroy call releaseScanImages, so it can run twice for one page;
        // repeating the index reset gives the same zero.
        releaseScanImages();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        releaseScanImages();
        super.onDestroy();
    }

    private void releaseScanImages() {
        // Null-checked because onDestroy also calls it; with no parameters or no scanning type it
        // does nothing.
        if (pageParameters != null && pageParameters.getCurrentScanningType() != null) {
            switch (pageParameters.getCurrentScanningType()) {
                case SCAN_NEW_ID_FRONT:
                    SessionStore.get("DOCUMENT_SCAN_FRONT_IMAGE_BUNDLE_KEY");
                    break;
                case SCAN_NEW_ID_BACK:
                    // Subtracting the index from itself sets it to zero (for example 1 - 1 = 0),
                    // so for back-side types the parameters return to their first-side index; the
                    // other back-side cases below do the same.
                    pageParameters.currentIndex -= pageParameters.currentIndex;
                    SessionStore.get("DOCUMENT_SCAN_BACK_IMAGE_BUNDLE_KEY");
                    break;
                case SCAN_OLD_ID_FRONT:
                    SessionStore.get("DOCUMENT_SCAN_FRONT_IMAGE_BUNDLE_KEY");
                    break;
                case SCAN_OLD_ID_BACK:
                    pageParameters.currentIndex -= pageParameters.currentIndex;
                    SessionStore.get("DOCUMENT_SCAN_BACK_IMAGE_BUNDLE_KEY");
                    break;
                case SCAN_DRIVING_LICENCE_FRONT:
                    SessionStore.get("DOCUMENT_SCAN_FRONT_IMAGE_BUNDLE_KEY");
                    break;
                case SCAN_DRIVING_LICENCE_BACK:
                    pageParameters.currentIndex -= pageParameters.currentIndex;
                    SessionStore.get("DOCUMENT_SCAN_BACK_IMAGE_BUNDLE_KEY");
                    break;
                case SCAN_PASSPORT:
                    SessionStore.get("DOCUMENT_SCAN_FRONT_IMAGE_BUNDLE_KEY");
                    break;
                default:
                    break;
            }
        }
    }
}
