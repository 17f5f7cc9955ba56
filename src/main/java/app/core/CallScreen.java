/*
 * Holds the views, call identity and listener for one guest video call and turns the call SDK's
 * broadcast intents into listener callbacks. The owner fills in the public fields, with a context
 * that must be a BaseActivity, and registers the nested receiver. Each intent then updates the
 * shared active, connected and errored flags. Connecting unmutes audio and video, and connected
 * shows the video. Disconnected reports ended, cancelled or nothing, depending on those flags, and
 * then unregisters the receiver.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cisco.jabber.guest.sdk.JabberGuestCall;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.widget.callview.CustomCallBarView;
import com.solrotro.widget.callview.CustomRemoteView;
import com.solrotro.widget.callview.CustomSelfView;

public final class CallScreen {

    public CustomCallBarView callBar;
    public String displayName = "";
    public String address = "";
    public CustomSelfView selfView;
    public CustomRemoteView remoteView;
    public Uri uri;
    public FrameLayout videoContainer;
    public RelativeLayout rootLayout;
    /**
     * active gates the disconnect handling, connected records that the connected state was reached
     * at least once, and errored records an error event since the last unrelated intent.
     */
    boolean active = true;
    boolean connected = false;
    boolean errored = false;
    public Context context;
    public CallListener listener;
    public CallStateReceiver receiver = new CallStateReceiver();

    /**
     * The second argument is stored in address; the Uri field uri is left null.
     */
    public CallScreen(String name, String uri) {
        displayName = name;
        address = uri;
    }

    public interface CallListener {
        void onCallEnded();
        void onCallConnected();
        void onCallCancelled();
        void onCallBusy();
        void onCallError();
    }

    public final class CallStateReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("jgsdkCallStateChanged".equals(action)) {

                // A missing extra, or any state not compared below, ends in the empty final branch
                // and changes nothing.
                JabberGuestCall.State guestCallState = (JabberGuestCall.State) intent.getSerializableExtra("jgsdkCallStateValue");

                if(guestCallState == JabberGuestCall.State.GuestCallStateDisconnected) {

                    if(active) {
                        ((BaseActivity) CallScreen.this.context).dismissProgressDialog();

                        if(JabberGuestCall.getInstance() != null) {
                            JabberGuestCall.getInstance().setSelfTextureView(selfView.getTextureView());
                            JabberGuestCall.getInstance().setRemoteTextureView(remoteView.getTextureView());
                        }

                        // A call that reached connected is reported as ended. One that never
                        // connected counts as cancelled unless an error event set errored, because
                        // the error path has already notified the listener.
                        if(connected) {
                            listener.onCallEnded();
                        } else if(!errored) {
                            listener.onCallCancelled();
                        }

                        JabberGuestCall.getInstance();
                        JabberGuestCall.unregisterReceiver(receiver);
                    }
                } else if(guestCallState == JabberGuestCall.State.GuestCallStateConnecting) {
                    active = true;

                    JabberGuestCall.getInstance().unmuteAudio();
                    JabberGuestCall.getInstance().unmuteVideo();
                } else if(guestCallState == JabberGuestCall.State.GuestCallStateConnected) {
                    // Repeated connected broadcasts notify the listener only the first time.
                    if(!connected) {
                        listener.onCallConnected();
                    }
                    connected = true;
                    ((BaseActivity) CallScreen.this.context).dismissProgressDialog();
                    videoContainer.setVisibility(View.VISIBLE);
                    rootLayout.setBackgroundColor(Color.BLACK);

                } else {
                    if(guestCallState == JabberGuestCall.State.GuestCallStateDisconnecting) {
                        if(active) {
                        }
                    }
                }
            } else if ("jgsdkCallErrorEvent".equals(action)) {
                errored = true;
                Bundle extras = intent.getExtras();
                int code = extras.getInt("code");
                String message = extras.getString("message");

                // Codes 486 and 488 go to onCallBusy and every other code to onCallError; the
                // message text is not passed on.
                if(code == 486 || code == 488) {
                    listener.onCallBusy();
                } else {
                    ErrorMessage errorMessage = new ErrorMessage();
                    errorMessage.message = message;
                    listener.onCallError();
                }

            } else {
                // Any other action clears errored, so a later disconnect with no fresh error is
                // reported as cancelled.
                errored = false;

            }
        }
    }

}
