/*
 * Lets the user check the scanned document images and then either upload them or leave for the
 * "cs//transactionsubhubview" route. onLayoutReady reads the front and back bitmaps that
 * ScanInformationActivity stored in SessionStore, shows them through ImagePagerAdapter and wires
 * the two buttons. Approve encodes each needed side as Base64 JPEG into an UploadDocumentMbsInput
 * and sends it through the ScanLauncher proxy. On success it builds
 * ScanCompletePageInitializationParameters and passes them to the navigator. applySavedData must
 * have set pageParameters before onLayoutReady and getDefaultTitle run.
 */
package com.solrotro.pfm.activity.scan;

import app.core.AccountDetailNavigator;
import app.core.SessionStore;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.scan.ScanCompletePageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.scan.ScanInformationPageInitializationParameters;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.ViewPagerWithPosition;
import com.solrotro.cepsubesi.R;
import com.solrotro.output.scan.UploadDocumentMbsOutput;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.enums.MBSDocumentType;
import com.solrotro.pfm.enums.ScanDocumentTypeEnum;
import com.solrotro.pfm.input.scan.UploadDocumentMbsInput;
import com.solrotro.pfm.services.scan.ScanLauncher;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;

import app.core.ScanDocumentTitles;
import o.ServiceInvocationHandler;
import o.ServiceResponseCallback;
import android.support.v4.view.PagerAdapter;

public class ScanConfirmActivity extends BaseTransactionActivity {
    /**
     * Cast from the response bean in applySavedData; supplies the scanning type, document type and
     * instance id used for the texts, the page count and the upload.
     */
    private ScanInformationPageInitializationParameters pageParameters;
    private ViewGroup rootView;
    private ViewPagerWithPosition imagesViewPager;
    private GBTextView confirmMessageView;
    private GBButton approveButton;
    private GBButton editButton;
    /**
     * Front and back bitmaps read from SessionStore in onLayoutReady; the upload skips the back
     * one when the scanning type is SCAN_PASSPORT.
     */
    private Bitmap frontImage;
    private Bitmap backImage;

    /**
     * Dynamic proxy: every ScanLauncher call is routed through ServiceInvocationHandler, which holds
     * this activity.
     */
    private ScanLauncher scanLauncher = (ScanLauncher) Proxy
            .newProxyInstance(ScanLauncher.class.getClassLoader(), new Class[]{ScanLauncher.class}, new ServiceInvocationHandler(this));
    /**
     * Guards against duplicate uploads: set on the first approve tap and cleared in both the
     * response and error callbacks, so taps while a request is pending are ignored.
     */
    boolean isUploading = false;

    @Override
    public final void applySavedData(BaseOutputBean pageRequestParamters, BaseOutputBean pageResponseParameters) {
        super.applySavedData(pageRequestParamters, pageResponseParameters);
        pageParameters = (ScanInformationPageInitializationParameters) pageResponseParameters;
    }

    @Override
    public final View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        rootView = (ViewGroup) inflater.inflate(R.layout.activity_content_scan_confirm, null);
        return rootView;
    }

    @Override
    public void onBackPressed() {
        // Rewrites the front session entry with the bitmap shown here before the base back
        // handling runs.
        SessionStore.put("DOCUMENT_SCAN_FRONT_IMAGE_BUNDLE_KEY", frontImage);
        super.onBackPressed();
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);

        imagesViewPager = (ViewPagerWithPosition) rootView.findViewById(R.id.imagesViewPager);
        // Converts 10dp to pixels, rounded to nearest: density 2.75 gives 27.5 + 0.5 = 28, while
        // density 2.625 gives 26.25 + 0.5 = 26.75, which the cast cuts down to 26.
        int pageMargin = (int) ((10 * getResources().getDisplayMetrics().density) + 0.5f);
        imagesViewPager.viewPager.setPageMargin(pageMargin);

        confirmMessageView = (GBTextView) rootView.findViewById(R.id.confirmMessageView);
        approveButton = (GBButton) rootView.findViewById(R.id.approveButton);
        editButton = (GBButton) rootView.findViewById(R.id.editButton);

        // Each cast requires the stored value to be a Bitmap or null; any other type throws
        // ClassCastException.
        frontImage = (Bitmap) SessionStore.get("DOCUMENT_SCAN_FRONT_IMAGE_BUNDLE_KEY");
        backImage = (Bitmap) SessionStore.get("DOCUMENT_SCAN_BACK_IMAGE_BUNDLE_KEY");

        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(frontImage, backImage);
        imagesViewPager.setAdapter(imagePagerAdapter);

        confirmMessageView.setText(confirmScanText(pageParameters.getCurrentScanningType()));

        approveButton.setText(getString(R.string.approve_scan));
        editButton.setText(getString(R.string.edit_scan));
        approveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                if (isUploading) {
                    return;
                }
                isUploading = true;
                UploadDocumentMbsInput uploadDocumentMbsInput = new UploadDocumentMbsInput();
                ByteArrayOutputStream byteArrayOutputStreamFront = new ByteArrayOutputStream();
                // Quality 100 asks for the least JPEG compression; Base64.DEFAULT output is
                // wrapped into lines of at most 76 characters.
                frontImage.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStreamFront);
                uploadDocumentMbsInput.fileFrontContent =
                        Base64.encodeToString(byteArrayOutputStreamFront.toByteArray(), Base64.DEFAULT);

                // Passports have one side, so fileBackContent stays unset and backImage is not
                // touched; every other type requires backImage to be non-null here.
                if (pageParameters.getCurrentScanningType() != ScanDocumentTypeEnum.SCAN_PASSPORT) {
                    ByteArrayOutputStream byteArrayOutputStreamBack = new ByteArrayOutputStream();
                    backImage.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStreamBack);
                    uploadDocumentMbsInput.fileBackContent =
                            Base64.encodeToString(byteArrayOutputStreamBack.toByteArray(), Base64.DEFAULT);
                }

                uploadDocumentMbsInput.setNtfInstanceId(pageParameters.instanceID);
                uploadDocumentMbsInput.fileType = pageParameters.documentType.getValue();
                // The call goes through the proxy field, so ServiceInvocationHandler handles it;
                // send on the returned object registers the callback that receives the result.
                scanLauncher.sendDocument(uploadDocumentMbsInput)
                        .send(new ServiceResponseCallback() {
                            @Override
                            public final void onResponse(Object result) {
                                // Builds the completion page input from the upload output and the
                                // current scanning type, then hands it to the navigator with the
                                // "cs//scan/confirm/ok" route.
                                ScanCompletePageInitializationParameters parameters = new ScanCompletePageInitializationParameters();
                                parameters.completeOutput = (UploadDocumentMbsOutput) result;
                                parameters.scanningType = pageParameters.getCurrentScanningType();
                                new AccountDetailNavigator(new WeakReference<>(ScanConfirmActivity.this)).launchServiceOrNavigate("cs//scan/confirm/ok", parameters, true);
                                // Reset only after navigation is requested, so a tap during that
                                // call is still ignored.
                                isUploading = false;
                            }

                            @Override
                            public final void onError(ErrorOutput errorOutput) {
                                // Runs the callback's default error handling first, then clears
                                // the guard so the user can approve again.
                                super.onError(errorOutput);
                                isUploading = false;
                            }
                        });
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                AccountDetailNavigator acceptFieldClass = new AccountDetailNavigator(new WeakReference<>(ScanConfirmActivity.this));
                // Standard Android flags: when the target activity is already in the task, the
                // activities above it are finished and the existing instance receives the intent
                // instead of a new one being created.
                acceptFieldClass.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                acceptFieldClass.launchServiceOrNavigate("cs//transactionsubhubview", null, false);
            }
        });
    }

    @Override
    public final String getDefaultTitle() {
        return ScanDocumentTitles.forType(new WeakReference<>(this), pageParameters.getCurrentScanningType());
    }

    /**
     * Front and back variants of a card share one message; any type not listed leaves textPart1 at
     * its initial empty value, so the label shows no text.
     */
    private String confirmScanText(ScanDocumentTypeEnum scanningType) {
        String textPart1 = "";
        switch (scanningType) {
            case SCAN_NEW_ID_FRONT:
            case SCAN_NEW_ID_BACK:
                textPart1 = getResources().getString(R.string.please_confirm_new_idendity_card_scan);
                break;
            case SCAN_OLD_ID_FRONT:
            case SCAN_OLD_ID_BACK:
                textPart1 = getResources().getString(R.string.please_confirm_idendity_card_scan);
                break;
            case SCAN_DRIVING_LICENCE_FRONT:
            case SCAN_DRIVING_LICENCE_BACK:
                textPart1 = getResources().getString(R.string.please_confirm_driving_licence_scan);
                break;
            case SCAN_PASSPORT:
                textPart1 = getResources().getString(R.string.please_confirm_passport_scan);
                break;
            default:
                break;
        }
        return textPart1;
    }

    /**
     * Pages the captured bitmaps on the confirm screen and reads the enclosing activity's
     * pageParameters to decide the page count.
     */
    final class ImagePagerAdapter extends PagerAdapter {

        private Bitmap frontImage;
        private Bitmap backImage;

        public ImagePagerAdapter(Bitmap frontImage, Bitmap backImage) {
            this.frontImage = frontImage;
            this.backImage = backImage;
        }

        @Override
        public final int getCount() {
            // One page for a passport document type and two otherwise; position 0 is always the
            // front image and any other position is the back.
            if (pageParameters.documentType.equals(MBSDocumentType.PASSPORT)) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public final boolean isViewFromObject(View arg0, Object arg1) {
            // The page key is the ImageView itself, as returned by instantiateItem(View, int).
            return arg0 == arg1;
        }

        @Override
        public final void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * No pager state is kept: restoreState ignores its input and saveState returns null, so
         * pages are rebuilt from the bitmaps.
         */
        @Override
        public final void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public final Parcelable saveState() {
            return null;
        }

        @Override
        public final Object instantiateItem(View container, int position) {
            // A new ImageView is made each time a page is created, so a page that is destroyed and
            // later recreated does not reuse the old view.
            ImageView imageView = new ImageView(ScanConfirmActivity.this);
            if (position == 0) {
                imageView.setImageBitmap(frontImage);
            } else {
                imageView.setImageBitmap(backImage);
            }
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((ViewPager) container).addView(imageView);
            return imageView;
        }
    }
}
