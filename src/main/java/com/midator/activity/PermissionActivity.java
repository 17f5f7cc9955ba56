package com.midator.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.os.ResultReceiver;
import android.util.Log;

import com.midator.R;
import com.midator.evserviceinterface.constants.EVPermissionInfo;
import com.midator.evserviceinterface.constants.EVPermissionsContainer;

import java.util.ArrayList;
import java.util.List;

/*
 * Activity to obtain permissions for the EVService
 */
public class PermissionActivity extends Activity {
	// tag of this class
	public static final String TAG = PermissionActivity.class.getSimpleName();
	protected Context context;

	/*
	 * shared preferences
	 */
	String mPromptMode = "ALL_PERMISSIONS";
	Boolean mAudioUsed = true;
	protected static final String SHARED_PREFERENCES = "EVService-SharedPreferences";
	private static final String PREFERENCE_FIRST_TIME = "first-time";
	Boolean mFirstTime;

	/*
	 * permissions
	 */
	private List<EVPermissionInfo> mPermissionList= null;
	private final String[] mPermissionsUsed = {
			Manifest.permission.CAMERA,
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.RECORD_AUDIO,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	private HomeButtonReceive mHomeButtonReceiver;

	/*
	 * onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The receiver is registered before any early return, because onDestroy always unregisters
		// it.
		setHomeButtonReceiver();

		context = this;
		mPermissionList = new ArrayList<>();

 		// On M and later the mode extra must be present, because a switch on a null String throws
 		// NullPointerException; any value other than the four permission names falls to the
 		// default branch and prompts for all of them.
 		mPromptMode = getIntent().getStringExtra(kKEY_MODE);
		mAudioUsed = getIntent().getBooleanExtra(kKEY_AUDIO_USED, true);
		mFirstTime = readBooleanPreference(this, PREFERENCE_FIRST_TIME);

		// Before M the list holds all four permissions as GRANTED, including audio even when
		// mAudioUsed is false.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
			//- PreMarshMallow all permisions are granted at installation
			setAllPermissionsTo(EVPermissionInfo.Approval.GRANTED);

		}else {

			// The request code is 0 for the default mode and 1 to 4 for a single permission. It
			// selects the branch taken in onRequestPermissionsResult.
			int permissionRequestCode = createPermissionList();
			String[] permissionNames = getPermissionNames();
			// A null return means nothing is DENIED or UNKNOWN, so the result is sent without
			// prompting.
			if(permissionNames != null){
				//- Permissions are not granted; request user for them
				checkPermissions(permissionNames, permissionRequestCode);
				// Returning here leaves sendResult() to the permission callback, so the result is
				// not sent twice.
				return;
            }
		}

		//- we may get here if either we are postmarshmallow and permissions are
		//  granted or are premarshmallow at at which point all permissions are granted
		sendResult();
	}


	/*
	 * Create the permissions list and return a request code. A single permission is listed
	 * when the prompt mode names it; otherwise all used permissions are listed.
	 */
	private int createPermissionList (){

		int permissionRequestCode = 0;
		// get current permissions state
		switch (mPromptMode) {
			case Manifest.permission.CAMERA:
				//- service need the use of the camera
				permissionRequestCode = 1;
				mPermissionList.add(new EVPermissionInfo(
						Manifest.permission.CAMERA,
						EVPermissionInfo.Required.REQUIRED,
						EVPermissionInfo.Approval.UNKNOWN,
						getRationaleMessage(Manifest.permission.CAMERA)
				));
				break;
			case Manifest.permission.RECORD_AUDIO:
				//- service need the use of the audio
				permissionRequestCode = 2;
				mPermissionList.add(new EVPermissionInfo(
						Manifest.permission.RECORD_AUDIO,
						EVPermissionInfo.Required.REQUIRED,
						EVPermissionInfo.Approval.UNKNOWN,
						getRationaleMessage(Manifest.permission.RECORD_AUDIO)
				));
				break;
			case Manifest.permission.WRITE_EXTERNAL_STORAGE:
				//- service need to write file to device
				permissionRequestCode = 3;
				mPermissionList.add(new EVPermissionInfo(
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						EVPermissionInfo.Required.REQUIRED,
						EVPermissionInfo.Approval.UNKNOWN,
						getRationaleMessage(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				));
				break;
			case Manifest.permission.READ_PHONE_STATE:
				//- service needs phone state
				permissionRequestCode = 4;
				mPermissionList.add(new EVPermissionInfo(
						Manifest.permission.READ_PHONE_STATE,
						EVPermissionInfo.Required.REQUIRED,
						EVPermissionInfo.Approval.UNKNOWN,
						getRationaleMessage(Manifest.permission.READ_PHONE_STATE)
				));

				break;
			default:

				// On the first run every permission is marked UNKNOWN, so all of them are
				// requested even if some are already granted.
				if (mFirstTime) {
					//- first time: mark every permission as unknown so all of them are requested
					for (String permission : mPermissionsUsed) {
						// don't prompt for audio if we are not using audio.
						if (!permission.equals(Manifest.permission.RECORD_AUDIO) || mAudioUsed) {
							mPermissionList.add(new EVPermissionInfo(
									permission,
									EVPermissionInfo.Required.REQUIRED,
									EVPermissionInfo.Approval.UNKNOWN,
									getRationaleMessage(permission)
							));
						}
					}
				} else {
					// On later runs only DENIED permissions are requested again. GRANTED and
					// REVOKED ones are reported with their current state and are not requested.
					for (String permission : mPermissionsUsed) {
						if (!permission.equals(Manifest.permission.RECORD_AUDIO) || mAudioUsed) {
							mPermissionList.add(new EVPermissionInfo(
									permission,
									EVPermissionInfo.Required.REQUIRED,
									getPermissionByName(permission),
									getRationaleMessage(permission)
							));
						}
					}
				}
				break;
		}

		return permissionRequestCode;
	}


	/*
 	 * Install a receiver in case we present over the home screen and to
 	 * dismiss cleanly.
	 */
	private void setHomeButtonReceiver() {
		mHomeButtonReceiver = new HomeButtonReceive();
		final IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		registerReceiver(mHomeButtonReceiver, filter);
	}


	/*
	 * When we return clean up our home button receiver
	 */
	private void unsetHomeButtonReceiver() {
		unregisterReceiver(mHomeButtonReceiver);
	}


	/********************************************************************************
	 *
	 * Permissions Permissions Permissions Permissions Permissions Permissions
	 *
	 *********************************************************************************/

	/*
	 * Return the rationale message that corresponds to a particular permission
	 */
	private String getRationaleMessage(String permission){

		// A permission not named below gets an empty message.
		String message = "";

		switch (permission) {
			case Manifest.permission.CAMERA:
				message = getResources().getString(R.string.camera_rationale_message);
				break;
			case Manifest.permission.WRITE_EXTERNAL_STORAGE:
				message = getResources().getString(R.string.write_external_storage_rationale_message);
				break;
			case Manifest.permission.RECORD_AUDIO:
				message = getResources().getString(R.string.record_audio_rationale_message);
				break;
			case Manifest.permission.READ_PHONE_STATE:
				message = getResources().getString(R.string.read_phone_state_rationale_message);
				break;
		}

		return message;
	}


	/*
	 * Create a list of permissions based upon current checks.
	 */
	private String[] getPermissionNames(){

		List<String> permissionNames = new ArrayList<>();

		// get current permissions state
		for (EVPermissionInfo permission: mPermissionList ){

			EVPermissionInfo.Approval  approval = permission.getApproval();
			// if it is not revoked then try to run to get permission again.
			if( (approval == EVPermissionInfo.Approval.DENIED) || (approval == EVPermissionInfo.Approval.UNKNOWN )) {
				permissionNames.add(permission.getPermissionName());
			}
		}

		// The caller tests for null, not for an empty array.
		if(permissionNames.size() > 0) {
            String[] mNames = new String[permissionNames.size()];
			mNames = permissionNames.toArray(mNames);
            return mNames;
        }
		return null;
	}


	/*
	 * Android callback after checkPermissions called - control returns here
	 */
	@Override
	public void onRequestPermissionsResult(int ResultCode, String[] permissions, int[] grantResults) {
		Log.d(TAG,"onRequestPermissionsResult: request code = " + ResultCode);
		// An empty result means the request was interrupted before the user answered. All used
		// permissions are listed afresh as UNKNOWN and the result is sent at once.
		if(grantResults.length > 0) {
			switch (ResultCode) {
				//- Multiple permissions retrieving has been requested
				case 0:
					// Only the call marked lastTime may call sendResult(), which finishes the
					// activity. For example, with CAMERA denied but still askable at index 0 and
					// storage granted at the last index, CAMERA carries the flag, so the result is
					// sent when its rationale dialog is dismissed.
					Boolean askedUserOnce = false;
					for (int i = 0; i < permissions.length; i++) {
						String permissionName = permissions[i];
						Boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
						// The rationale check is made only for permissions that were not granted.
						Boolean revoked = granted ? false : isRevoked(permissionName);
						Boolean lastTime = false;
						//- Only one permission is marked to send the result back: the first
						// denied one that may still be asked again, or else the last one
						// whatever its outcome.
						if (granted) {
							// A granted permission carries the flag only when it is the last in
							// the array and no denied, askable permission has claimed it already.
							if (!askedUserOnce && (i == permissions.length - 1) && !askedUserOnce) {
								lastTime = true;
								askedUserOnce = true;
							}
						} else {
							if (!revoked) {
								if (!askedUserOnce) {
									lastTime = true;
									askedUserOnce = true;
								} else {
									lastTime = false;
								}
							} else if (!askedUserOnce && (i == permissions.length - 1)) {
								lastTime = true;
								askedUserOnce = true;
							}
						}
						// If the name is not in the list, getIndexofPermission falls back to index
						// 0.
						processResult(granted, getIndexofPermission(permissionName), lastTime);
					}
					break;

				//- single permission retriving has been requested
				case 1:
					Boolean granted = false;
					if (permissions[0].equals(Manifest.permission.CAMERA)) {
						granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
					}
					// In single-permission mode the list holds exactly one entry, so index 0 is
					// used. A returned name that does not match is reported as not granted.
					processResult(granted, 0, true);
					break;

				case 2:
					granted = false;
					if (permissions[0].equals(Manifest.permission.RECORD_AUDIO)) {
						granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
					}
					processResult(granted, 0, true);
					break;

				case 3:
					granted = false;
					if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
					}
					processResult(granted, 0, true);
					break;

				case 4:
					granted = false;
					if (permissions[0].equals(Manifest.permission.READ_PHONE_STATE)) {
						granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
					}
					processResult(granted, 0, true);
					break;
			}
		} else {
			//- we may see interaction to this actvity when it first pops up
			mPermissionList.clear();
			setAllPermissionsTo(EVPermissionInfo.Approval.UNKNOWN);
			sendResult();
		}

		// Note:  We change the first_time value here regardless of the actual permission changes.
		// The decision is made to consider after any prompted access that it is never the first
		// time.
		saveBooleanPreference(this, PREFERENCE_FIRST_TIME, false);
	}



	/*
 	 * Actual step that requests permissions by means of the ActivityCompat
 	 */
	private void checkPermissions(String[] permissionNames, int requestCode) {
		Log.d(TAG, "checkPermissions() called");
		Log.d(TAG, "Requesting permissions");
		ActivityCompat.requestPermissions(this, permissionNames, requestCode);
	}


	/*
	 *  Create rationale dialog to let the user know about the rational to use the permission input
	 */
	private void launchRationaleDialog(String message, DialogInterface.OnClickListener listener) {
		Log.d(TAG, "launchRationaleDialog() called: " + message);

		new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog)
				.setMessage(message)
				.setPositiveButton("OK", listener)
				.setCancelable(false)
				.create()
 				.show();
	}


	/*
  	* Check whether permission is checked again in case Android decides to revoke the permission
  	* by blocking the popup containing our rationale
 	*/
	private Boolean isRevoked(String permission) {
		Boolean revoked = true;
		if(ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
			revoked = false;
		}
		return revoked;
	}


	/*
 	 * React to the result of a permission request
	 */
	public void processResult (Boolean granted, int index, Boolean isLastPermission) {

		EVPermissionInfo permissionInfo = mPermissionList.get(index);

		if (granted) {
            permissionInfo.setApproval(EVPermissionInfo.Approval.GRANTED);

		} else {
			// A denial that Android still allows us to re-ask becomes DENIED. The result waits for
			// the OK button, since the dialog cannot be cancelled, and the return keeps the
			// sendResult() below from firing while the dialog is open.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionInfo.permission)) {
				permissionInfo.setApproval(EVPermissionInfo.Approval.DENIED);

				// Show rationale
				launchRationaleDialog(permissionInfo.rationale, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (isLastPermission) {
							sendResult();
						}
					}
				});
				return;
			}
			else {
                // Denied with no rationale allowed means Android will not show the prompt again,
                // so the permission is recorded as REVOKED.
                permissionInfo.setApproval(EVPermissionInfo.Approval.REVOKED);
                System.out.println("pause");
            }
		}

		if (isLastPermission) {
			sendResult();
		}
	}


	/*
	 * Find the index of a permission in the list; 0 if it is not found.
	 */
	private int getIndexofPermission (String permissionName) {
		int index = 0;

		for (int i = 0; i < mPermissionList.size(); i++) {
			if (mPermissionList.get(i).getPermissionName().equals(permissionName)) {
				index = i;
				break;
			}
		}

		return index;
	}


	/*
	 * Need to have an ability to probe permission status.
	 */
	public EVPermissionInfo.Approval getPermissionByName(String permission){

		// The permission stays GRANTED unless checkSelfPermission reports otherwise.
		EVPermissionInfo.Approval approval = EVPermissionInfo.Approval.GRANTED;  // little bit of optimisim

		if(ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED){
			//- Permission is not granted so go to this lengthy check to see if we are ok to re-ask.
			if(ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
				approval = EVPermissionInfo.Approval.DENIED;
			} else {
				approval = EVPermissionInfo.Approval.REVOKED;
			}
		}

		return approval;
	}


	/*
	 * State changes with permissions - update them appropriately...
 	 */
	private void updatePermissionByName(String permission, EVPermissionInfo.Approval approval){
		for (EVPermissionInfo permInfo: mPermissionList) {
			// Only the first entry with a matching name is updated.
			if(permInfo.getPermissionName().equals(permission)){
				permInfo.setApproval(approval);
				break;
			}
		}

	}

	/*
     *  Send back permission information one last time to the requester of permission
     */
    public void sendResult() {

        Log.d(TAG, "sendResult() called");

        // The caller must supply this receiver; without it getParcelableExtra returns null and
        // send() throws. Result code 1 and the key "permission_info" are what the receiver reads.
        ResultReceiver mResultReceiver = getIntent().getParcelableExtra("KEY_RECEIVER");
        Bundle resultData = new Bundle();
        resultData.putParcelable("permission_info", new EVPermissionsContainer(mPermissionList));
        mResultReceiver.send(1, resultData);

        //- We should be shortley leaving
        finish();
    }



	/********************************************************************************
	 *
	 * Finish Finish Finish Finish Finish Finish Finish Finish Finish Finish
	 *
	 ********************************************************************************/

	/*
	 * The activity is getting closed; do final cleanup
	 */
	@Override
	public void finish() {
		Log.d(TAG, "finish() called");
		super.finish();
	}


	/*
  	* Override onDestroy to unregister our receiver
	*/
	@Override
	public void onDestroy() {
		// Unregister our receiver
		unsetHomeButtonReceiver();

		super.onDestroy();
	}


	/*
 	* System dialogs are closed (e.g. the home button is pressed) on top of the Activity.
 	* We finish the activity in this case.
	*/
	public class HomeButtonReceive extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Closing system dialogs, for example by pressing home, finishes the activity without
			// calling sendResult(), so the requester gets no result.
			PermissionActivity.this.finish();
		}

	}


	/********************************************************************************
	 *
	 * Shared Preferences Shared Preferences Shared Preferences Shared Preferences
	 *
	 ********************************************************************************/

	private static Boolean readBooleanPreference(Context context, String preference) {
		// A missing key reads as true, so a fresh install is treated as the first time.
		return context.getSharedPreferences(SHARED_PREFERENCES,Context.MODE_PRIVATE).getBoolean(preference, true);
	}


	private static void saveBooleanPreference(Context context, String preference, Boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREFERENCES, MODE_PRIVATE).edit();
		editor.putBoolean(preference, flag);
		editor.apply();
		editor.commit();
	}


	/********************************************************************************
	 *
	 * Helpers Helpers Helpers Helpers Helpers Helpers Helpers Helpers Helpers
	 *
	 ********************************************************************************/


	/*
	 * A helper function to allow the permissions list to be set up accurately.
     */
	private void setAllPermissionsTo( EVPermissionInfo.Approval approval ){
		// This appends to the list and ignores mAudioUsed.
		for (String permission : mPermissionsUsed) {
			mPermissionList.add(new EVPermissionInfo(
					permission,
					EVPermissionInfo.Required.REQUIRED,
					approval,
					getRationaleMessage(permission)
			));
		}
	}


	/********************************************************************************
	 *
	 * Defines Defines Defines Defines Defines Defines Defines Defines Defines
	 *
	 ********************************************************************************/

	/*
	 * The keys available in the incoming extras
	 */
	public static final String kKEY_MODE = "prompt_mode";
	public static final String kKEY_AUDIO_USED = "audio_used";

	/*
	 * Prompt request codes
	 */
	public static final int kPROMPT_ALL = 0;
	/**
	 * These values must match the request codes set in createPermissionList and the cases in
	 * onRequestPermissionsResult.
	 */
	public static final int kPROMPT_CAMERA = 1;
	public static final int kPROMPT_AUDIO = 2;
	public static final int kPROMPT_STORAGE = 3;
	public static final int kPROMPT_PHONE_STATE = 4;

}
