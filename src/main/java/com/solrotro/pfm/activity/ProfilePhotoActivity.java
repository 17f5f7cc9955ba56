/*
 * Lets the user replace the profile photo with a camera shot, a gallery image or the photo of a
 * connected Facebook account. Camera and gallery results come back through onActivityResult with
 * request codes 2 and 0 and go to a square crop screen. The cropped image, or the Facebook photo
 * loaded by loadFacebookPhoto, reaches bitmapCallback, which previews it and asks for
 * confirmation. On confirmation the bitmap is uploaded on TaskExecutors.executor; otherwise the
 * existing photo is shown again. imagePath is shared between pickPhoto, the camera result and the
 * saved instance state.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.output.socialnetwork.FacebookTokenInfoOutput;
import com.solrotro.pfm.output.socialnetwork.SocialNetworkConnectOutput;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.BitmapCache;
import app.core.BitmapTarget;
import app.core.ExternalDcimLocator;
import app.core.FacebookConnector;
import app.core.FacebookTokenInfoOutputSpec;
import app.core.FileLocator;
import com.squareup.picasso.RequestCreator;
import app.core.PicturesLocator;
import app.core.ProfilePhotoTransformation;
import app.core.ProfilePhotoUtil;
import app.core.ServiceCallback;
import app.core.SocialNetworkConnectOutputSpec;
import app.core.TaskExecutors;

/**
 * Implements ServiceCallback so that service errors reach onError, which shows them as a
 * dismissible dialog.
 */
public class ProfilePhotoActivity extends BaseAppStepActivity implements ServiceCallback
{
    /**
     * Created in onBundleReady and used to open the Facebook connect page and to pass the returned
     * credentials to connectFacebook.
     */
    FacebookConnector socialNetworkPresenter;
    /**
     * Holds the last social network connect result; null or not connected means the connect page
     * is opened instead of loading a photo.
     */
    SocialNetworkConnectOutput socialNetworkOutput;
    private ViewGroup contentView3;
    private FileLocator albumDirProvider = null;
    /**
     * Absolute path of the camera temp file, set in pickPhoto and read when request 2 returns;
     * after cropping it holds the cropped file's path instead.
     */
    private String imagePath = null;
    ImageView profilePhotoView;
    /**
     * Set by each source button and read only to choose the analytics label after an upload is
     * confirmed.
     */
    boolean useCamera = false;

    @Override
    protected final void onBundleReady(final Bundle state) {
	super.onBundleReady(state);
	socialNetworkPresenter = new FacebookConnector(this);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
	super.onSaveInstanceState(outState);
	// Saved under the same key that onRestoreInstanceState reads, so a camera result still finds
	// its file if the activity is recreated while the camera is open.
	outState.putString("PROFILE_PHOTO_IMAGE_PATH", imagePath);
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
	super.onRestoreInstanceState(savedInstanceState);
	// The current value is the default, so a bundle without the key leaves imagePath unchanged.
	imagePath = savedInstanceState.getString("PROFILE_PHOTO_IMAGE_PATH", imagePath);
    }

    @Override
    public final View createContentView() {
	contentView3 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_edit_profile_image, null);
	profilePhotoView = (ImageView) contentView3.findViewById(R.id.profilePhotoImageView);
	// Shows a loaded photo, or a fixed drawable on failure; exceptions from the view are ignored.
	final ProfilePhotoUtil.ProfilePhotoCallback photoCallback = new ProfilePhotoUtil.ProfilePhotoCallback() {
	    @Override
	    public void onSuccess(final Bitmap bitmap) {
		try {
		    profilePhotoView.setImageBitmap(bitmap);
		} catch (Exception e) {
		}
	    }

	    @Override
	    public void onFailure() {
		try {
		    profilePhotoView.setImageResource(2130837885);
		} catch (Exception e) {
		}
	    }
	};
	// Use the cached photo if there is one, otherwise load it
	boolean secureSession = ProfilePhotoUtil.hasUserProfile();
	Bitmap cachedPhoto;
	// The corporate cache is used only when both checks pass; a corporate user without a user
	// profile reads the personal cache.
	if (ProfilePhotoUtil.isCorporate() && secureSession) {
	    cachedPhoto = BitmapCache.getBitmapFromMemCache("CORPORATE_PROFILE_PHOTO_CACHE");
	} else {
	    cachedPhoto = BitmapCache.getBitmapFromMemCache("PERSONAL_PROFILE_PHOTO_CACHE");
	}
	if (cachedPhoto != null) {
	    photoCallback.onSuccess(cachedPhoto);
	} else {
	    // With no cached bitmap the photo is fetched and reported through photoCallback.
	    ProfilePhotoUtil.fetchProfilePhoto(this, photoCallback);
	}
	((Button) contentView3.findViewById(R.id.takePictureButton)).setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(final View view) {
		useCamera = true;
		// false selects the camera branch of pickPhoto.
		pickPhoto(false);
		AnalyticsTracker.trackScreen(ProfilePhotoActivity.this, getPageNameWithCaller() + " : " + getResources().getString(2131104156));
	    }
	});
	((Button) contentView3.findViewById(R.id.getFromGalleryButton)).setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(final View view) {
		useCamera = false;
		pickPhoto(true);
		AnalyticsTracker.trackScreen(ProfilePhotoActivity.this, getPageNameWithCaller() + " : " + getResources().getString(2131103693));
	    }
	});
	final Button button = (Button) contentView3.findViewById(R.id.getFromFacebookButton);
	button.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(final View view) {
		useCamera = false;
		// Asks the connect service for the account's social network state before deciding between
		// connecting and loading the photo.
		new AccountDetailNavigator(new WeakReference<>(ProfilePhotoActivity.this)).launch(null, new SocialNetworkConnectOutputSpec(), new ServiceLauncher.SuccessCallback() {
		  @Override
		  public void onSuccess(BaseOutputBean outputBean) {
		    socialNetworkOutput = (SocialNetworkConnectOutput)outputBean;
		    if (socialNetworkOutput == null || !socialNetworkOutput.connectedWithFacebook) {
		      socialNetworkPresenter.openFacebookConnectPage();
		    } else {
		      loadFacebookPhoto();
		    } 
		  }
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		AnalyticsTracker.trackScreen(ProfilePhotoActivity.this, getPageNameWithCaller() + " : " + getResources().getString(2131103691));
	    }
	});
	// The Facebook source is hidden below Ice Cream Sandwich.
	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	    button.setVisibility(View.GONE);
	}
	// From Froyo on the album directory comes from PicturesLocator, otherwise from
	// ExternalDcimLocator.
	albumDirProvider = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) ? new PicturesLocator() : new ExternalDcimLocator());
	return contentView3;
    }
    
    @Override
    public void onBackPressed(){
	// Back always finishes with RESULT_OK and an empty intent, whether or not the photo changed.
	setResult(Activity.RESULT_OK, new Intent());
	finish();
    }

    @Override
    public final void onInputChanged(final int n) {
	loadFacebookPhoto();
    }
    
    final void loadFacebookPhoto() {
        // Fetches the Facebook token info, then Picasso loads the square photo URL through
        // ProfilePhotoTransformation into bitmapCallback, showing a placeholder meanwhile.
        new AccountDetailNavigator(new WeakReference<>(this)).launch(null, new FacebookTokenInfoOutputSpec(), new ServiceLauncher.SuccessCallback() {
          @Override
          public void onSuccess(BaseOutputBean outputBean) {
            FacebookTokenInfoOutput facebookTokenInfoOutput = (FacebookTokenInfoOutput)outputBean;
            RequestCreator request = Picasso.with(ProfilePhotoActivity.this).load(facebookTokenInfoOutput.squareProfilePhotoUrl);
            request.transform(new ProfilePhotoTransformation());
            request.placeholder(2130838459);
            request.into(bitmapCallback);
            AnalyticsTracker.trackScreen(ProfilePhotoActivity.this, ProfilePhotoActivity.this.getPageNameWithCaller() + " : " + ProfilePhotoActivity.this.getResources().getString(2131103692));
          }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
      }
      
      /**
       * Kept in a field because Picasso holds Target instances only weakly; a local target could
       * be collected before the image arrives. Both the crop result and the Facebook photo end
       * here.
       */
      private BitmapTarget bitmapCallback = new BitmapTarget() {
	    @Override
	    public void onBitmapLoaded(final Bitmap closeUp) {
		String positiveButtonText = ProfilePhotoActivity.this.getResources().getString(2131105721);
		String cancelButtonText = ProfilePhotoActivity.this.getResources().getString(2131103004);
		String warningMessage = ProfilePhotoActivity.this.getResources().getString(2131104548);
		// A null bitmap skips the preview, but the confirmation dialog is still built and shown.
		if (closeUp != null) {
		    Bitmap circularPhoto = ProfilePhotoUtil.toCircularBitmap(closeUp);
		    try {
			profilePhotoView.setImageBitmap(circularPhoto);
		    } catch (Exception e) {
		    }
		}
		final GTDialog dialog = GTDialog.newInstanceWithButtons(ProfilePhotoActivity.this.getResources().getString(2131105686), warningMessage, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
		        positiveButtonText, cancelButtonText);
		// The warning image flag is added only when the dialog has an arguments bundle.
		if (dialog.getArguments() != null) {
		    dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
		}
		dialog.buttonListener = new GTDialog.ButtonListener() {
		    @Override
		    public void onButtonClick(final int n) {
			// -1 confirms and uploads the bitmap; -2 discards it and shows the existing photo
			// again; any other value does nothing.
			if (-1 == n) {
			    dialog.dismiss();
			    ProfilePhotoActivity.this.showProgressDialog();
			    ProfilePhotoUtil.ProfilePhotoCallback uploadCallback = new ProfilePhotoUtil.ProfilePhotoCallback() {
				@Override
				public void onSuccess(final Bitmap bitmap) {
				    // A null result is handled like a failure: the previous photo is reloaded from
				    // cache or fetched, and an information dialog is shown.
				    if (bitmap == null) {
					ProfilePhotoUtil.ProfilePhotoCallback photoCallback = new ProfilePhotoUtil.ProfilePhotoCallback() {
					    @Override
					    public void onSuccess(final Bitmap loadedPhoto) {
						try {
						    profilePhotoView.setImageBitmap(loadedPhoto);
						} catch (Exception e) {
						}
					    }

					    @Override
					    public void onFailure() {
						try {
						    profilePhotoView.setImageResource(2130837885);
						} catch (Exception e) {
						}
					    }
					};
					boolean secureSession = ProfilePhotoUtil.hasUserProfile();
					Bitmap cachedPhoto;
					if (ProfilePhotoUtil.isCorporate() && secureSession) {
					    cachedPhoto = BitmapCache.getBitmapFromMemCache("CORPORATE_PROFILE_PHOTO_CACHE");
					} else {
					    cachedPhoto = BitmapCache.getBitmapFromMemCache("PERSONAL_PROFILE_PHOTO_CACHE");
					}
					if (cachedPhoto != null) {
					    photoCallback.onSuccess(cachedPhoto);
					} else {
					    ProfilePhotoUtil.fetchProfilePhoto(ProfilePhotoActivity.this, photoCallback);
					}
					String infoTitle = ProfilePhotoActivity.this.getResources().getString(2131105686);
					String infoMessage = ProfilePhotoActivity.this.getResources().getString(2131104540);
					final GTDialog infoDialog = ProfilePhotoActivity.this.showInfoDialog(infoTitle,
					        infoMessage == null ? ProfilePhotoActivity.this.getResources().getString(2131104959) : infoMessage);
					infoDialog.buttonListener = new GTDialog.ButtonListener() {
					    @Override
					    public void onButtonClick(final int n) {
						infoDialog.dismiss();
					    }
					};
				    } else {
					// A non-null uploaded bitmap leads to hasCustomerData instead of the
					// information dialog.
					ProfilePhotoActivity.this.hasCustomerData();
				    }
				    // The progress dialog opened before the upload is dismissed on both success
				    // branches.
				    ProfilePhotoActivity.this.dismissProgressDialog();
				}

				@Override
				public void onFailure() {
				    // Upload failure restores the previous photo the same way as a null result and
				    // shows the same information dialog.
				    ProfilePhotoUtil.ProfilePhotoCallback photoCallback = new ProfilePhotoUtil.ProfilePhotoCallback() {
					@Override
					public void onSuccess(final Bitmap loadedPhoto) {
					    try {
						profilePhotoView.setImageBitmap(loadedPhoto);
					    } catch (Exception e) {
					    }
					}

					@Override
					public void onFailure() {
					    try {
						profilePhotoView.setImageResource(2130837885);
					    } catch (Exception e) {
					    }
					}
				    };
				    boolean secureSession = ProfilePhotoUtil.hasUserProfile();
				    Bitmap cachedPhoto;
				    if (ProfilePhotoUtil.isCorporate() && secureSession) {
					cachedPhoto = BitmapCache.getBitmapFromMemCache("CORPORATE_PROFILE_PHOTO_CACHE");
				    } else {
					cachedPhoto = BitmapCache.getBitmapFromMemCache("PERSONAL_PROFILE_PHOTO_CACHE");
				    }
				    if (cachedPhoto != null) {
					photoCallback.onSuccess(cachedPhoto);
				    } else {
					ProfilePhotoUtil.fetchProfilePhoto(ProfilePhotoActivity.this, photoCallback);
				    }
				    String infoTitle = ProfilePhotoActivity.this.getResources().getString(2131105686);
				    String infoMessage = ProfilePhotoActivity.this.getResources().getString(2131104540);
				    final GTDialog infoDialog = ProfilePhotoActivity.this.showInfoDialog(infoTitle,
				            infoMessage == null ? ProfilePhotoActivity.this.getResources().getString(2131104959) : infoMessage);
				    infoDialog.buttonListener = new GTDialog.ButtonListener() {
					@Override
					public void onButtonClick(final int n) {
					    infoDialog.dismiss();
					}
				    };
				    ProfilePhotoActivity.this.dismissProgressDialog();
				}
			    };
			    // Uploading requires a user profile; without one this throws before any upload
			    // task is started.
			    if (!ProfilePhotoUtil.hasUserProfile()) {
				throw new RuntimeException("Profile photo must be updated at secure page!");
			    }
			    // Uploads the bitmap shown in the preview as a one-element array; the result
			    // arrives through uploadCallback.
			    new ProfilePhotoUtil.PhotoUploadTask(uploadCallback).executeOnExecutor(TaskExecutors.executor, new Bitmap[]{closeUp});
			    // Only the analytics label differs between camera and other sources.
			    if (useCamera) {
				AnalyticsTracker.trackScreen(ProfilePhotoActivity.this, getPageNameWithCaller() + " : " + getResources().getString(2131103694));
			    } else {
				AnalyticsTracker.trackScreen(ProfilePhotoActivity.this, getPageNameWithCaller() + " : " + getResources().getString(2131104157));
			    }
			} else if (-2 == n) {
			    dialog.dismiss();
			    // Cancelling restores the previously stored photo, from the memory cache when
			    // present.
			    ProfilePhotoUtil.ProfilePhotoCallback photoCallback = new ProfilePhotoUtil.ProfilePhotoCallback() {
				@Override
				public void onSuccess(final Bitmap loadedPhoto) {
				    try {
					profilePhotoView.setImageBitmap(loadedPhoto);
				    } catch (Exception e) {
				    }
				}

				@Override
				public void onFailure() {
				    try {
					profilePhotoView.setImageResource(2130837885);
				    } catch (Exception e) {
				    }
				}
			    };
			    boolean secureSession = ProfilePhotoUtil.hasUserProfile();
			    Bitmap cachedPhoto;
			    if (ProfilePhotoUtil.isCorporate() && secureSession) {
				cachedPhoto = BitmapCache.getBitmapFromMemCache("CORPORATE_PROFILE_PHOTO_CACHE");
			    } else {
				cachedPhoto = BitmapCache.getBitmapFromMemCache("PERSONAL_PROFILE_PHOTO_CACHE");
			    }
			    if (cachedPhoto != null) {
				photoCallback.onSuccess(cachedPhoto);
			    } else {
				ProfilePhotoUtil.fetchProfilePhoto(ProfilePhotoActivity.this, photoCallback);
			    }
			}
		    }
		};
		// The dialog is shown only while the activity is not stopped, and failures of show are
		// ignored, so the photo may stay unconfirmed.
		if (activityStatus != ActivityStatus.STOPPED) {
		    try {
			dialog.show(ProfilePhotoActivity.this.getSupportFragmentManager(), "PHOTO_UPLOAD_DIALOG");
		    } catch (Throwable t) {
		    }
		}
	    }
	};

      /**
       * true opens a gallery chooser with request code 0; false starts the camera with request
       * code 2 after preparing a temp file for it.
       */
      public final void pickPhoto(final boolean fromGallery) {
	    if (fromGallery) {
		final Intent intent = new Intent("android.intent.action.PICK");
		intent.setType("image/*");
		this.startActivityForResult(Intent.createChooser(intent, null), 0);
	        return;
	    }
	    final String imageFileName = "content" + ".jpg";
	    File albumDir = null;
	    // The album directory is used only when external storage is mounted.
	    if ("mounted".equals(Environment.getExternalStorageState())) {
		albumDir = this.albumDirProvider.resolveFile("SampleBankProfilePic");
		// mkdirs also returns false when the directory already exists, so only a directory that is
		// still missing counts as failure.
		if (!albumDir.mkdirs() && !albumDir.exists()) {
		    if (GBApplication.isDebugMode()) {
			Log.d("ProfilePhotoActivity", "getAlbumDir: failed to create directory");
		    }
		    // A null directory makes createTempFile use the default temporary directory.
		    albumDir = null;
		}
	    } else if (GBApplication.isDebugMode()) {
		Log.d("ProfilePhotoActivity", "getAlbumDir: External storage is not mounted READ/WRITE.");
	    }
	    File imageFile = null;
	    try {
		// The name is the prefix, a generated number and the suffix, for example
		// content.jpg1234.jpg.
		imageFile = File.createTempFile(imageFileName, ".jpg", albumDir);
		imageFile.deleteOnExit();
	    } catch (Exception ex) {
	    }
	    // If no file could be created the camera is not started and nothing is reported.
	    if (imageFile == null) {
		return;
	    }
	    final Uri uri = Uri.fromFile(imageFile);
	    this.imagePath = imageFile.getAbsolutePath();
	    final Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
	    // The "output" extra asks the camera to write the full image to this file instead of
	    // returning a thumbnail.
	    intent2.putExtra("output", uri);
	    this.startActivityForResult(intent2, 2);
      }
      
      @Override
      protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
          switch (requestCode) {
          
            case 2:
              // Relies on imagePath set by pickPhoto or restored from the saved state.
              cropImage(Uri.fromFile(new File(this.imagePath)));
            break;
            case 0:
              // The gallery result carries the chosen image as the intent data.
              Uri selectedImage = data.getData();
              cropImage(selectedImage);
            break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
		CropImage.ActivityResult result = data != null
		        ? (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
		Uri uri = result.getUri();
		// After cropping, imagePath points at the cropped file, not the camera file.
		imagePath = uri.getPath();
		Picasso picasso = Picasso.with(this);
		RequestCreator request = picasso.load(uri);
		request.transform(new ProfilePhotoTransformation());
		request.into(this.bitmapCallback);
            break;
            case 1010:
              // Request 1010 carries the social network connect result extras.
              if (requestCode == 1010 && data != null) {
        	final String socialNetworkID = data.getStringExtra("CONNECT_SOCIAL_NETWORK_SUCCEDED");
        	final int socialNetworkType = data.getIntExtra("SOCIAL_NETWORK_CONNECT_TYPE", 0);
        	// A failed connect turns the error code into a common ErrorOutput shown on the main
        	// thread; a cancelled connect does nothing.
        	if (socialNetworkID != null && socialNetworkID.compareTo("CONNECT_SOCIAL_NETWORK_FAILED") == 0) {
        	    final String errorCode = data.getStringExtra("CONNECT_SOCIAL_NETWORK_ERROR_CODE");
        	    final ErrorOutput output= new ErrorOutput();
        	    output.setErrorID("COMMON_ERROR");
        	    output.setErrorType(ErrorOutput.ErrorType.COMMON_ERROR);
        	    output.setExceptionInfo(errorCode);
        	    new Handler(Looper.getMainLooper()).post(new Runnable() {
        		@Override
        		public void run() {
        		    showErrorDialog(output, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
        		}
        	    });
        	    return;
        	}
        	if (socialNetworkID != null && socialNetworkID.compareTo("CONNECT_SOCIAL_NETWORK_CANCELED") == 0) {
        	    return;
        	}
        	// Any other result passes the returned ID, access, expiration and secret extras to
        	// connectFacebook.
        	socialNetworkPresenter.connectFacebook(socialNetworkType, data.getStringExtra("ID"), data.getStringExtra("GRANDACCESS"), data.getStringExtra("EXPIRATION_DATE"), data.getStringExtra("SECRET"));
              }
            break;
          }
        }
      }
      
      /**
       * Opens the crop screen with a fixed 1:1 ratio and guidelines; RESIZE_INSIDE only shrinks,
       * so a 2000x2000 crop becomes 750x750 while a 500x500 crop stays 500x500.
       */
      private void cropImage(Uri uri) {
        try {
    	CropImage.ActivityBuilder builder = CropImage.activity(uri);
    	builder.mOptions.guidelines = CropImageView.Guidelines.ON;
    
    	builder.mOptions.aspectRatioX = 1;
    	builder.mOptions.aspectRatioY = 1;
    	builder.mOptions.fixAspectRatio = true;
    
    	builder.mOptions.outputRequestWidth = 750;
    	builder.mOptions.outputRequestHeight = 750;
    	builder.mOptions.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
    	// Options are validated before the intent is built; any exception here means the crop
    	// screen is not opened and nothing is reported.
    	builder.mOptions.validate();
    
    	Intent i = builder.getIntent(this);
    
    	startActivityForResult(i, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        } catch (Exception e) {
        }
      }
      
      @Override
      public final void onError(final ErrorOutput errorOutput) {
        // Posting to the main looper puts the error dialog on the UI thread whatever thread
        // reports the error.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
    	ProfilePhotoActivity.this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
          }
        });
      }

}
