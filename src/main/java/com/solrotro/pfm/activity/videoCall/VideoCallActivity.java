/*
 * Runs a guest video call screen. createContentView builds the call controller from the session's
 * video server and URI, creates the JabberGuestCall instance, wires the self, remote and call bar
 * views into it, claims audio focus and installs a call listener that finishes the screen or shows
 * a dialog depending on how the call ends. onLayoutReady then starts the call. While the app is in
 * the background, a state listener mutes outgoing video and posts a notification that reopens this
 * activity; returning unmutes video and clears the notification. A forceLogout flag, set by logout
 * or foreground timeout and kept across saved state, makes onDestroy log out and go to the public
 * page, then end the call and release focus and listeners.
 */
package com.solrotro.pfm.activity.videoCall;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cisco.jabber.guest.sdk.JabberGuestCall;
import com.solrotro.android.application.LogoutType;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.VideoCallPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.application.PfmApplication;
import com.solrotro.pfm.constants.VideoCallConstants;
import com.solrotro.pfm.input.fullsupport.VideoCallLogRecordMobileInput;
import com.solrotro.pfm.input.logout.LogoutMobileInput;
import com.solrotro.widget.callview.CustomCallBarView;
import com.solrotro.widget.callview.CustomRemoteView;
import com.solrotro.widget.callview.CustomSelfView;

import java.lang.ref.WeakReference;

import app.AppStateMonitor;
import app.core.CallScreen;
import app.core.DummyBinding;
import app.core.LogoutRequest;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;

public class VideoCallActivity extends BaseActivity {
    CallScreen callController;
    View videoView;
    AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    VideoCallPageInitializationParameters pageParameters;

    /**
     * Added to AppStateMonitor in createContentView and removed in onDestroy. The notification id
     * posted here is the same one cancelled in onLayoutReady, onResume and onDestroy, so any of
     * those clears it.
     */
    private AppStateMonitor.StateListener videoMuteListener = new AppStateMonitor.StateListener() {
        @Override
        public final void onForeground() {
            JabberGuestCall.getInstance().unmuteVideo();
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(13254589);
        }

        @Override
        public final void onBackground() {
            // Only video is muted in the background; audio is left running.
            JabberGuestCall.getInstance().muteVideo();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(VideoCallActivity.this)
                    .setSmallIcon(R.drawable.garanti_icon)
                    .setContentTitle("Garanti Cep")
                    .setTicker(getResources().getString(R.string.videoCallInProgress))
                    .setContentText(getResources().getString(R.string.videoCallInProgress));
            Intent intent = new Intent(VideoCallActivity.this, VideoCallActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Tapping the notification targets this activity class with request code 0 and flags
            // 0, so a later notify with an equal intent reuses the existing PendingIntent.
            builder.setContentIntent(PendingIntent.getActivity(VideoCallActivity.this,
                    0, intent, 0));
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(13254589, builder.build());

        }
    };

    @Override
    public final void applySavedData(BaseOutputBean savedData, BaseOutputBean pageData) {
        // The unchecked cast needs a VideoCallPageInitializationParameters instance, because every
        // call listener branch below reads videoCallComesFrom from it.
        pageParameters = (VideoCallPageInitializationParameters) pageData;
        super.applySavedData(savedData, pageData);
    }

    @Override
    public final View createContentView() {
        // init runs before getInstance, so the monitor exists when videoMuteListener is added to
        // its list.
        AppStateMonitor.init(PfmApplication.getInstance());
        AppStateMonitor.getInstance().listeners.add(videoMuteListener);

        // The JabberGuestCall setup below reads displayName and address from this controller, so
        // it must be built first.
        callController = new CallScreen(SessionManager.getInstance().currentUserInfo.videoCallServer,
                SessionManager.getInstance().currentUserInfo.videoCallURI);
        callController.context = this;
        showProgressDialog();
        // The uri built here is stored on the controller and used to create the instance that the
        // later getInstance calls in this class return.
        callController.uri = JabberGuestCall.createUri(callController.displayName,
                callController.address, null);
        JabberGuestCall.createInstance(this, callController.uri);
        JabberGuestCall.disableVideoLicenseActivation(this);
        JabberGuestCall.getInstance().registerContext(this);
        JabberGuestCall.registerReceiver(this, callController.receiver);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent. The views found in this tree are handed to the controller
        // before their texture views are given to the library.
        View rootView = inflater.inflate(R.layout.video_content_main, null);
        callController.videoContainer = (FrameLayout) rootView.findViewById(R.id.callViewDisplayLayout);
        callController.rootLayout = (RelativeLayout) rootView.findViewById(R.id.videoContentContainer);
        callController.selfView = (CustomSelfView) rootView.findViewById(R.id.selfView);
        callController.remoteView = (CustomRemoteView) rootView.findViewById(R.id.remoteView);
        callController.callBar = (CustomCallBarView) rootView.findViewById(R.id.callBarView);
        // call bar button flags
        callController.callBar.setButtons(19);
        // Copies the self view's params, then overrides them to 120 by 160 dp pinned top-left with
        // a 20 dp margin. applyDimension multiplies dp by the display density and the cast
        // truncates, so at density 2.0 this gives 240 by 320 px with a 40 px margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(callController.selfView.getLayoutParams());
        params.width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, callController.context.getResources().getDisplayMetrics()));
        params.height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, callController.context.getResources().getDisplayMetrics()));
        params.topMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, callController.context.getResources().getDisplayMetrics()));
        params.leftMargin = params.topMargin;
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        callController.selfView.setLayoutParams(params);

        // The library renders into the texture views owned by the custom self and remote views;
        // onResume hands the self texture over again.
        JabberGuestCall.getInstance().setSelfTextureView(callController.selfView.getTextureView());
        JabberGuestCall.getInstance().setRemoteTextureView(callController.remoteView.getTextureView());
        videoView = rootView;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // On gain, speakerphone is turned on unless a wired headset is plugged in, and audio and
        // video are both unmuted. A transient loss mutes both. A full loss and any other change,
        // including the ducking variant, leave the call as it is.
        AudioManager.OnAudioFocusChangeListener fl = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        // resume playback
                        if (!audioManager.isWiredHeadsetOn()) {
                            audioManager.setSpeakerphoneOn(true);
                        }
                        JabberGuestCall.getInstance().unmuteVideo();
                        JabberGuestCall.getInstance().unmuteAudio();
                        break;

                    case AudioManager.AUDIOFOCUS_LOSS:
                        break;

                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        JabberGuestCall.getInstance().muteVideo();
                        JabberGuestCall.getInstance().muteAudio();
                        break;
                    default:
                        break;
                }
            }
        };
        // Kept in a field so onDestroy can abandon focus with this same listener instance.
        audioFocusListener = fl;
        audioManager.requestAudioFocus(fl,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // Every outcome except a connect ends in finish: directly, when the dialog button is
        // pressed, or at once if showing the dialog throws.
        callController.listener = new CallScreen.CallListener() {
            @Override
            public final void onCallEnded() {
                finish();
            }

            @Override
            public final void onCallConnected() {
                // setStatusBarColor exists only from API 21. The draw-system-bar-backgrounds flag
                // must be set for the colour to take effect.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    Window window = VideoCallActivity.this.getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(ContextCompat.getColor(VideoCallActivity.this, R.color.colorPrimaryDark));
                }
                // logType is 1 for calls started from full support and 0 for calls from RRM; any
                // other origin leaves the field unset.
                VideoCallLogRecordMobileInput input = new VideoCallLogRecordMobileInput();
                if (pageParameters.videoCallComesFrom.equals(VideoCallConstants.VideoCallStartLocation.VIDEO_CALL_START_FROM_FULL_SUPPORT)) {
                    input.logType = 1;
                } else if (pageParameters.videoCallComesFrom.equals(VideoCallConstants.VideoCallStartLocation.VIDEO_CALL_START_FROM_FULL_RRM)) {
                    input.logType = 0;
                }
                // The log request goes through a navigator that holds only a weak reference to
                // this activity, with the two callbacks from this package.
                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<BaseActivity>(VideoCallActivity.this));
                launcher.launch(input, new DummyBinding(),
                        new VideoCallLogSuccessCallback(VideoCallActivity.this),
                        new VideoCallLogErrorCallback(VideoCallActivity.this));
            }

            @Override
            public final void onCallCancelled() {
                // Uses the same origin check as onCallConnected to pick the cancel texts; both
                // origins share one title.
                String warningMessage = "";
                String warningTitle = "";
                if (pageParameters.videoCallComesFrom.equals(VideoCallConstants.VideoCallStartLocation.VIDEO_CALL_START_FROM_FULL_SUPPORT)) {
                    warningMessage = getResources().getString(R.string.fullSupportCallCanceledErrorMesssage);
                    warningTitle = getResources().getString(R.string.fullSopportCallFormErrorDialogTitle);
                } else if (pageParameters.videoCallComesFrom.equals(VideoCallConstants.VideoCallStartLocation.VIDEO_CALL_START_FROM_FULL_RRM)) {
                    warningMessage = getResources().getString(R.string.fullCallCanceledErrorRRM);
                    warningTitle = getResources().getString(R.string.fullSopportCallFormErrorDialogTitle);
                }
                GTDialog dialog = showInfoDialogWithListener(warningTitle, warningMessage, new GTDialog.ButtonListener() {

                    @Override
                    public void onButtonClick(int which) {
                        finish();
                    }
                });
                // If showing the dialog throws, the screen is finished instead, so the user is not
                // left on an ended call.
                try {
                    dialog.show(VideoCallActivity.this.getSupportFragmentManager(), "VIDEO_TAG");
                } catch (Throwable t) {
                    finish();
                }
            }

            @Override
            public final void onCallBusy() {
                // Shows the same cancel texts as onCallCancelled, but also asks the dialog to
                // attach a warning image.
                String warningMessage = "";
                String warningTitle = "";
                if (pageParameters.videoCallComesFrom.equals(VideoCallConstants.VideoCallStartLocation.VIDEO_CALL_START_FROM_FULL_SUPPORT)) {
                    warningMessage = getResources().getString(R.string.fullSupportCallCanceledErrorMesssage);
                    warningTitle = getResources().getString(R.string.fullSopportCallFormErrorDialogTitle);
                } else if (pageParameters.videoCallComesFrom.equals(VideoCallConstants.VideoCallStartLocation.VIDEO_CALL_START_FROM_FULL_RRM)) {
                    warningMessage = getResources().getString(R.string.fullCallCanceledErrorRRM);
                    warningTitle = getResources().getString(R.string.fullSopportCallFormErrorDialogTitle);
                }
                final GTDialog dialog = showInfoDialogWithListener(warningTitle, warningMessage, new GTDialog.ButtonListener() {

                    @Override
                    public void onButtonClick(int which) {
                        finish();
                    }
                });

                // The flag is written into the dialog's existing arguments bundle, so it is only
                // set when the dialog already has one.
                if (dialog.getArguments() != null) {
                    dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                }
                try {
                    dialog.show(VideoCallActivity.this.getSupportFragmentManager(), "VIDEO_TAG");
                } catch (Throwable t) {
                    finish();
                }
            }

            @Override
            public final void onCallError() {
                // Follows the same flow as onCallBusy, with the error texts in place of the cancel
                // texts.
                String warningMessage = "";
                String warningTitle = "";
                if (pageParameters.videoCallComesFrom.equals(VideoCallConstants.VideoCallStartLocation.VIDEO_CALL_START_FROM_FULL_SUPPORT)) {
                    warningMessage = getResources().getString(R.string.fullSupportCallErrorErrorMesssage);
                    warningTitle = getResources().getString(R.string.fullSopportCallFormErrorDialogTitle);
                } else if (pageParameters.videoCallComesFrom.equals(VideoCallConstants.VideoCallStartLocation.VIDEO_CALL_START_FROM_FULL_RRM)) {
                    warningMessage = getResources().getString(R.string.fullCallErrorErrorRRM);
                    warningTitle = getResources().getString(R.string.fullSopportCallFormErrorDialogTitle);
                }
                final GTDialog dialog = showInfoDialogWithListener(warningTitle, warningMessage, new GTDialog.ButtonListener() {

                    @Override
                    public void onButtonClick(int which) {
                        finish();
                    }
                });

                if (dialog.getArguments() != null) {
                    dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                }
                try {
                    dialog.show(VideoCallActivity.this.getSupportFragmentManager(), "VIDEO_TAG");
                } catch (Throwable t) {
                    finish();
                }
            }
        };
        LayoutInflater theInflater = LayoutInflater.from(this);
        // Wraps the call view tree in this vertical container, which fills its parent with weight
        // 1; both layers are set transparent.
        LinearLayout returnView = (LinearLayout) theInflater.inflate(R.layout.activity_content_video_call, null);
        returnView.setOrientation(LinearLayout.VERTICAL);
        returnView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

        returnView.addView(videoView);

        videoView.setBackgroundColor(Color.TRANSPARENT);
        returnView.setBackgroundColor(Color.TRANSPARENT);
        return returnView;
    }

    @Override
    public final int getBackgroundResId() {
        return 2131493155;
    }

    @Override
    public final int getBackgroundColor() {
        return 2131493155;
    }

    @Override
    public final boolean requiresSession() {
        // The screen does not require an active session; a logout while it is open only sets
        // forceLogout.
        return false;
    }

    /**
     * Set by onLogout or showForegroundTimeoutDialog instead of acting at once, so the call keeps
     * running until onDestroy performs the logout. It is saved in onSaveInstanceState and restored
     * in initFromBundle, so it survives recreation.
     */
    private boolean forceLogout = false;

    @Override
    public final void initFromBundle(Bundle bundle) {
        super.initFromBundle(bundle);
        virtualAssistantAvailable = false;
        if (bundle != null) {
            // Defaults to false when the key is missing from the bundle.
            forceLogout = bundle.getBoolean("FORCE_LOGOUT_BUNDLE_TAG", false);
        }
    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // Hides the app bar inside the base layout's header frame; this needs that frame and bar
        // to exist in the inflated layout.
        View view = findViewById(R.id.fragment_rotate_header_with_view_group_frame);
        AppBarLayout appBarLayout = ((AppBarLayout) view.findViewById(R.id.app_bar_layout));
        appBarLayout.setVisibility(View.GONE);
        // The call starts only here, after the layout exists.
        if (JabberGuestCall.getInstance() != null) {
            JabberGuestCall.getInstance().start();
        }
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(13254589);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(13254589);
        super.onResume();
        final JabberGuestCall jgCall = JabberGuestCall.getInstance();
        if (jgCall != null) {
            // The self texture view is given to the library again on every resume.
            jgCall.setSelfTextureView(callController.selfView.getTextureView());
        }
    }

    @Override
    protected void onDestroy() {
        // A pending forced logout sends the logout request with no callbacks, then navigates to
        // the public page with the TIME_OUT type.
        if (forceLogout) {
            LogoutMobileInput input = new LogoutMobileInput();
            ServiceLauncher launcher = new ServiceLauncher(new WeakReference<BaseActivity>(this));
            launcher.launch(input, new LogoutRequest(), null, null);
            navigateToPublicPage(LogoutType.TIME_OUT);
        }
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(13254589);
        // Removing the listener stops background and foreground events from reaching this activity
        // after it is destroyed.
        if (AppStateMonitor.getInstance() != null) {
            AppStateMonitor monitor = AppStateMonitor.getInstance();
            if (monitor.listeners != null) {
                monitor.listeners.remove(videoMuteListener);
            }
        }
        if (JabberGuestCall.getInstance() != null) {
            // The call is ended before audio focus is released below.
            JabberGuestCall.getInstance().end();
        }
        if (audioManager != null && audioFocusListener != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        super.onDestroy();
    }

    @Override
    public final void showForegroundTimeoutDialog() {
        // Defers the logout to onDestroy instead of showing a dialog now.
        forceLogout = true;
    }

    @Override
    public final void onLogout(LogoutType logoutType) {
        // Only marks the logout; onDestroy performs it with the TIME_OUT type.
        forceLogout = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stores the pending logout under the key that initFromBundle reads back.
        bundle.putBoolean("FORCE_LOGOUT_BUNDLE_TAG", forceLogout);
    }
}
