/*
 * Uploads, fetches and caches the user's profile photo. PhotoUploadTask posts a bitmap as JPEG on
 * a background thread. If the server answers 200, it passes the bitmap through cacheProfilePhoto,
 * which crops it to a circle and stores it in the memory cache under a corporate or personal key.
 * fetchProfilePhoto asks the service for the photo with a corporate or personal request and caches
 * any returned bitmap the same way. Both paths report through ProfilePhotoCallback, and the
 * session's user info decides the corporate branch.
 */
package app.core;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.ProfilePhotoOutput;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class ProfilePhotoUtil {

    /**
     * Callback interface for fetching profile photo
     *
     */
    public static interface ProfilePhotoCallback {
        /**
         * For fetches a null bitmap means the service returned no photo; uploads never pass null
         * here.
         */
        public void onSuccess(Bitmap profilePhoto);

        /**
         * Called when an upload fails or the fetch service reports an error.
         */
        public void onFailure();
    }

    /**
     * Upload task class for uploading profile photo to the server
     *
     */
    public static final class PhotoUploadTask extends AsyncTask<Bitmap, Void, Bitmap> {

        /**
         * Set to null after delivery, dropping the task's reference to the callback.
         */
        ProfilePhotoCallback callback;

        public PhotoUploadTask(ProfilePhotoCallback callback) {
            this.callback = callback;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected final Bitmap doInBackground(Bitmap... params) {
            return uploadPhoto(params);
        }

        @Override
        protected final void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            if (this.callback != null) {
                if (this.callback instanceof Activity) {
                    // If the callback is an activity that is finishing, the result is dropped and
                    // the callback reference is kept.
                    if (((Activity) this.callback).isFinishing()) {
                        return;
                    }
                }

                // uploadPhoto returns null for every failure, so null maps to onFailure.
                if (result == null) {
                    this.callback.onFailure();
                } else {
                    this.callback.onSuccess(result);
                }

                this.callback = null;
            }
        }

        /**
         * Only the first bitmap is uploaded; an empty array throws inside the try and yields null.
         */
        private static Bitmap uploadPhoto(Bitmap... params) {
            HttpURLConnection connection = null;
            ByteArrayOutputStream b = null;
            OutputStream os = null;

            if (GBApplication.isDebugMode()) {
                String message = "UploadPhoto started";
                Log.d("ProfilePhotoUtil", !TextUtils.isEmpty(message) ? message : "");
            }

            try {
                long pictureStreamStarted = System.currentTimeMillis();
                long pictureStreamEnded;
                Bitmap inputImage = params[0];
                b = new ByteArrayOutputStream();
                // Quality 100 gives the largest JPEG, and the whole encoded image is buffered in
                // memory before sending.
                inputImage.compress(Bitmap.CompressFormat.JPEG, 100, b);

                URL urlConnectUrl = new URL(RequestType.photoUploadUrl);
                connection = (HttpURLConnection) urlConnectUrl.openConnection();

                // Send the session cookies along with the upload request
                String cookie = CookieManager2.getInstance().getCookieString(urlConnectUrl.getHost());
                if (cookie != null) {
                    connection.setRequestProperty("Cookie", cookie);
                }

                // setDoOutput must be set before getOutputStream, or the request body cannot be
                // written.
                connection.setDoOutput(true);

                connection.setRequestProperty("Content-Type", "image/*");
                connection.setRequestProperty("Method", "POST");
                connection.setRequestMethod("POST");

                os = connection.getOutputStream();
                b.writeTo(os);

                // getResponseCode waits for the server reply; anything but 200, including other
                // 2xx codes, is treated as failure.
                int responseCode = connection.getResponseCode();
                if (HttpURLConnection.HTTP_OK != responseCode) {
                    throw new IOException("Remote server(" + urlConnectUrl.toString() + ")" + " returned http error. HttpStatus: "
                            + responseCode);
                } else {
                    pictureStreamEnded = System.currentTimeMillis();
                    if (GBApplication.isDebugMode()) {
                        String message = "UploadPhoto finished in " + (pictureStreamEnded - pictureStreamStarted) + " ms";
                        Log.d("ProfilePhotoUtil", !TextUtils.isEmpty(message) ? message : "");
                    }
                    // The returned bitmap is the circular cached copy, not the bitmap that was
                    // uploaded.
                    return cacheProfilePhoto(inputImage);// inputImage upload success, cache it
                }
            } catch (Throwable e) {
                // Every error, including a bad status, lands here, and the method then falls
                // through to return null.
                if (GBApplication.isDebugMode()) {
                    String message = "UploadPhoto failed: " + e.getMessage();
                    Log.d("ProfilePhotoUtil", !TextUtils.isEmpty(message) ? message : "");
                }
            } finally {
                // Each close is wrapped separately, so one failure, or a null left by an early
                // exception, does not skip the rest.
                try {
                    b.close();
                } catch (Exception e) {
                }
                try {
                    os.close();
                } catch (Exception e) {
                }
                try {
                    // On a failed status getInputStream throws, and that is ignored before
                    // disconnecting.
                    connection.getInputStream().close();
                } catch (Exception e) {
                }
                try {
                    connection.disconnect();
                } catch (Exception e) {
                }
            }
            return null;
        }

    }

    /**
     * Prepares bitmap for usage and caches in memory
     */
    public static Bitmap cacheProfilePhoto(Bitmap bitmap) {

        // Cropping happens before caching, so the cache holds only the circular image.
        Bitmap circularBitmap = toCircularBitmap(bitmap);
        if (GBApplication.isDebugMode()) {
            String message = "Cache to memory started";
            Log.d("ProfilePhotoUtil", !TextUtils.isEmpty(message) ? message : "");
        }
        long cacheStarted = System.currentTimeMillis();
        // The corporate key is used when the session marks the user corporate; missing user info
        // falls to the personal key.
        if (isCorporate()) {
            BitmapCache.addBitmapToMemCache("CORPORATE_PROFILE_PHOTO_CACHE", circularBitmap);
        } else {
            BitmapCache.addBitmapToMemCache("PERSONAL_PROFILE_PHOTO_CACHE", circularBitmap);
        }
        long cacheEnded = System.currentTimeMillis();
        if (GBApplication.isDebugMode()) {
            String message = "Cache to memory end in " + (cacheEnded - cacheStarted) + " ms";
            Log.d("ProfilePhotoUtil", !TextUtils.isEmpty(message) ? message : "");
        }
        return circularBitmap;
    }

    /**
     * Returns a circle cropped bitmap
     */
    public static Bitmap toCircularBitmap(Bitmap bitmap) {

        if (GBApplication.isDebugMode()) {
            String message = "CircularImage transformation started";
            Log.d("ProfilePhotoUtil", !TextUtils.isEmpty(message) ? message : "");
        }

        long circularImageTransformationStarted = System.currentTimeMillis();

        Resources res = GBApplication.getAppContext().getResources();
        final float scale = res.getDisplayMetrics().density;
        // The crop size is 135 density-independent pixels rounded to physical pixels: density 2.0
        // gives 270.5, truncated to 270, and density 1.5 gives 203.
        final int size = (int) (135 * scale + 0.5f);

        Bitmap circularBitmap = BitmapUtils.cropToCircle(bitmap, size);

        long circularImageTransformationEnded = System.currentTimeMillis();
        if (GBApplication.isDebugMode()) {
            String message = "CircularImage transformation end in "
                    + (circularImageTransformationEnded - circularImageTransformationStarted) + " ms";
            Log.d("ProfilePhotoUtil", !TextUtils.isEmpty(message) ? message : "");
        }
        return circularBitmap;
    }

    public static boolean hasUserProfile() {
        try {
            // Any exception while reading the session counts as no profile.
            return SessionManager.getInstance().currentUserInfo != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isCorporate() {
        try {
            // Missing user info throws and is reported as not corporate.
            return SessionManager.getInstance().currentUserInfo.corporate;
        } catch (Exception e) {
            return false;
        }
    }

    public static void fetchProfilePhoto(BaseActivity activity, final ProfilePhotoCallback callback) {

        ListItemFactory profilePhotoRequest;
        boolean hasUserProfile = hasUserProfile();
        // The corporate request is chosen only when a profile exists and its corporate flag is
        // set.
        if (hasUserProfile && isCorporate()) {
            profilePhotoRequest = new CorporateProfilePhotoRequest();
        } else {
            profilePhotoRequest = new PersonalProfilePhotoRequest();
        }
        ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(activity));
        serviceLauncher.launch(null, profilePhotoRequest, new ServiceLauncher.SuccessCallback() {

            @Override
            public void onSuccess(BaseOutputBean baseOutputBean) {
                // With no callback, the fetched photo is neither cached nor reported.
                if (callback != null) {
                    // A null output or a missing bitmap is reported as success with null, not as
                    // failure.
                    if (baseOutputBean != null && null != ((ProfilePhotoOutput) baseOutputBean).profilePhotoBitmap) {
                        Bitmap bitmap = cacheProfilePhoto(((ProfilePhotoOutput) baseOutputBean).profilePhotoBitmap);
                        callback.onSuccess(bitmap);
                    } else {
                        callback.onSuccess(null);
                    }
                }
            }
        }, new ServiceLauncher.ErrorCallback() {

            @Override
            public void onError(ErrorOutput error) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

}
