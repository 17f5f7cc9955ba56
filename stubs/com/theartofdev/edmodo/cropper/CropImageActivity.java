// Stand-in for Android-Image-Cropper's CropImageActivity (not served by Maven Central), written from
// its callers in this project (ProfilePhotoActivity opens it through CropImage.activity(uri)). It has
// no crop frame: it answers with the picture it was given.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        Uri source = bundle != null ? (Uri) bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE) : null;
        if (source == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(source));
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
