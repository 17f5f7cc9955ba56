package common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

/**
 * Asks for a permission on behalf of a page: the NFC permission for request code 125 (the chip
 * read of an ID card), the fine location for 111 (the onboarding permission page), else the
 * camera (a QR code or a document is read with the camera). The page hears the answer through {@link ResultListener}; when it is refused, the page's
 * {@link MessageProvider} message is shown.
 */
public final class PermissionRequester extends Fragment {
    private static final String TAG = "PERMISSION_REQUESTER";
    private static final String PERMISSION = "android.permission.CAMERA";
    private static final int NFC_REQUEST_CODE = 125;
    private static final int LOCATION_REQUEST_CODE = 111;

    private static String permissionFor(int requestCode) {
        return requestCode == NFC_REQUEST_CODE ? "android.permission.NFC"
                : requestCode == LOCATION_REQUEST_CODE ? "android.permission.ACCESS_FINE_LOCATION" : PERMISSION;
    }

    public static boolean isGranted(android.content.Context context, int requestCode) {
        return ContextCompat.checkSelfPermission(context, permissionFor(requestCode)) == PackageManager.PERMISSION_GRANTED;
    }

    public interface ResultListener {
        void onPermissionResult(int requestCode, boolean granted);
    }

    public interface MessageProvider {
        int getPermissionErrorMessage(int requestCode);
    }

    /**
     * Asks for the permission unless it is held already (then the page goes on by itself).
     */
    public static void request(Activity activity, int requestCode) {
        if (isGranted(activity, requestCode)) {
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            // Not a page of this app (no fragment manager to hear the answer): the system asks.
            activity.requestPermissions(new String[]{permissionFor(requestCode)}, requestCode);
            return;
        }
        PermissionRequester requester = new PermissionRequester();
        Bundle arguments = new Bundle();
        arguments.putInt("REQUEST_CODE", requestCode);
        requester.setArguments(arguments);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(requester, TAG).commitNow();
    }

    /**
     * Hands on an answer that reached the page itself (a page the system asked directly): the
     * page's {@link ResultListener} hears whether every named permission is now held.
     */
    public static void deliverResult(Activity activity, int requestCode, String[] permissions) {
        boolean granted = permissions.length > 0;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (!granted && activity instanceof MessageProvider) {
            Toast.makeText(activity, ((MessageProvider) activity).getPermissionErrorMessage(requestCode), Toast.LENGTH_LONG).show();
        }
        if (activity instanceof ResultListener) {
            ((ResultListener) activity).onPermissionResult(requestCode, granted);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            int requestCode = getArguments().getInt("REQUEST_CODE");
            requestPermissions(new String[]{permissionFor(requestCode)}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        FragmentActivity activity = getActivity();
        if (!granted && activity instanceof MessageProvider) {
            Toast.makeText(activity, ((MessageProvider) activity).getPermissionErrorMessage(requestCode), Toast.LENGTH_LONG).show();
        }
        if (activity instanceof ResultListener) {
            ((ResultListener) activity).onPermissionResult(requestCode, granted);
        }
        if (activity != null) {
            activity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
