/*
 * Hosts a guest video call to a fixed gateway and number. onCreateView creates the call, registers
 * it and a state receiver, and binds the self and remote texture views from the inflated layout.
 * The receiver drives the UI from call-state broadcasts: it shrinks the self preview to a corner
 * once the call connects, and after a started call disconnects it enlarges the preview again and
 * creates a fresh call instance. onPause ends a call that is not active, onResume rebinds the
 * texture views to the current instance, and onDestroyView unregisters the receiver.
 */
package com.solrotro.widget.callview;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cisco.jabber.guest.sdk.JabberGuestCall;
import com.cisco.jabber.guest.sdk.RemoteView;
import com.solrotro.cepsubesi.R;

import java.util.List;

import app.core.ErrorMessage;

public class CallSampleFragment extends Fragment {
	public interface CallListener {
	}

	/**
	 * Set once a call starts connecting and never cleared here, so only a disconnect after a call
	 * has begun resets the layout.
	 */
	private boolean callConnected = false;
	private boolean reconnectPending = false;
	private boolean endPending = false;

	/**
	 * Kept so the disconnect handler can create a new call to the same destination.
	 */
	private Uri guestUri;

	/**
	 * The call.
	 */
	private JabberGuestCall call;

	private CallListener callListener;

	private Button cancelButton;

	private CustomSelfView selfView;

	private RemoteView remoteView;

	private ProgressBar progressBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		guestUri = JabberGuestCall.createUri("callgateway.example", "555000100", null);
		call = JabberGuestCall.createInstance(getActivity(), guestUri);
		call.registerContext(getActivity());
		// The receiver field already exists here because it is set at construction; onDestroyView
		// unregisters it.
		JabberGuestCall.registerReceiver(getActivity(), callStateReceiver);

		View view = inflater.inflate(R.layout.video_content_main, null);

		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		selfView = (CustomSelfView) view.findViewById(R.id.selfView);
		remoteView = (RemoteView) view.findViewById(R.id.remoteView);
		cancelButton = (Button) view.findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The call field is read at click time, and it is replaced after each disconnect,
				// so the button always acts on the newest instance.
				if (call != null) {
					call.muteAudio();
					call.muteVideo();
					call.end();
				}
			}
		});
		call.setSelfTextureView(selfView.getTextureView());
		call.setRemoteTextureView(remoteView.getTextureView());
		return view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Fragment#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();

		JabberGuestCall instance = JabberGuestCall.getInstance();
		// Only a call whose state is not active is ended on pause; an active call is left alone.
		if (null != instance && instance.getState().isActive() == false) {
			instance.end();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Fragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();

		JabberGuestCall instance = JabberGuestCall.getInstance();
		if (null != instance) {
			// Rebinds the views to whatever instance is current, which may be the one recreated
			// after a disconnect.
			instance.setSelfTextureView(selfView.getTextureView());
			instance.setRemoteTextureView(remoteView.getTextureView());

		}
	}

	@Override
	public void onDestroyView() {
		JabberGuestCall.unregisterReceiver(callStateReceiver);
		super.onDestroyView();
	}

	/**
	 * The Class CallStateReceiver.
	 */
	private final class CallStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();

			if ("jgsdkCallStateChanged".equals(action)) {
				JabberGuestCall.State updatedState = (JabberGuestCall.State) intent.getSerializableExtra("jgsdkCallStateValue");

				if (updatedState == JabberGuestCall.State.GuestCallStateDisconnected) {

					if (callConnected) {
						// Given a plain ViewGroup.LayoutParams, the copy constructor takes only
						// width and height. Rules set for the connected layout, such as
						// ALIGN_PARENT_LEFT, therefore do not carry over into the centred one.
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(selfView.getLayoutParams());

						// Restores the large preview of 240 by 360 dp in pixels, for example 480
						// by 720 at density 2.0, truncated to int.
						params.width = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, getResources().getDisplayMetrics()));
						params.height = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360, getResources().getDisplayMetrics()));
						params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						params.addRule(RelativeLayout.CENTER_HORIZONTAL);
						selfView.setLayoutParams(params);

						// A new instance for the same URI lets the next call start, and the
						// texture views are rebound to it.
						call = JabberGuestCall.createInstance(context, guestUri);
						progressBar.setVisibility(View.INVISIBLE);
						if (null != call) {
							call.setSelfTextureView(selfView.getTextureView());
							call.setRemoteTextureView(remoteView.getTextureView());
						}
					}

				} else if (updatedState == JabberGuestCall.State.GuestCallStateConnected) {

					// Once connected, the cancel button is hidden and the self preview shrinks to
					// 120 by 180 dp in the bottom-left corner.
					cancelButton.setVisibility(View.GONE);

					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(selfView.getLayoutParams());

					params.width = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics()));
					params.height = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics()));
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					selfView.setLayoutParams(params);

					progressBar.setVisibility(View.INVISIBLE);

				} else if (updatedState == JabberGuestCall.State.GuestCallStateDisconnecting) {
					// The receiver stays registered until the view is destroyed.
				} else if (updatedState == JabberGuestCall.State.GuestCallStateConnecting) {

					// Marks that a call has begun, so a later disconnect resets the layout, and
					// unmutes both streams as the call connects.
					callConnected = true;
					call.unmuteAudio();
					call.unmuteVideo();

				}

			} else if ("jgsdkCallErrorEvent".equals(action)) {
				Bundle error = intent.getExtras();
				error.getLong("category");
				error.getInt("userTitle");
				int code = error.getInt("code");
				String message = error.getString("message");
				error.getInt("userMessage");
				error.getSerializable("jgsdkCallStateValue");

				// 486 means the callee is busy
				if (486 != code) {
					// For any other code, an ErrorMessage is built from the SDK's message text.
					ErrorMessage msg = new ErrorMessage();
					msg.message = message;
				}
			}
		}
	}

	/**
	 * The Class InvalidCertificateHandler.
	 */
	private final class InvalidCertificateHandler implements JabberGuestCall.JabberGuestInvalidCertificateCallback {
		@Override
		public void onInvalidCertificate(String serverNameOnCertificiate, String subjectNameOnCertificiate, String fromCommonNameOnCertificiate,
				String toCommonNameOnCertificiate, List<String> subjectAlternativeNamesOnCertificiate, String serverName, List<String> serverAddresses,
				boolean hasPinnedCertificate) {

			JabberGuestCall.getInstance().acceptInvalidCertificate(toCommonNameOnCertificiate, serverName);

		}
	}

	/** The call state receiver. */
	CallStateReceiver callStateReceiver = new CallStateReceiver();

	/** The certificate handler. */
	InvalidCertificateHandler certificateHandler = new InvalidCertificateHandler();
}
