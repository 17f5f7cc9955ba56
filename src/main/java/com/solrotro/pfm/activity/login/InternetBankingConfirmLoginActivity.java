/*
 * Shows a pending internet-banking login so the user can confirm or reject it, with a circular
 * countdown of the time left. setupConfirmScreen reads the pending login and the remaining seconds
 * from the TokenLoginTimer singleton, draws two arc segments on the graph, fills the labels and
 * starts a one-second CountDownTimer. Confirm first requests a challenge, then sends an OTP built
 * from that challenge with a confirm request. Reject and back each send a reject request, and
 * their success paths cancel the timer and finish. When the count reaches zero with no request in
 * flight, a reject request with action source 2 is sent and the expired layout replaces the
 * confirm layout; onNewIntent can switch it back.
 */
package com.solrotro.pfm.activity.login;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.login.InternetBankingTokenLoginInput;
import com.solrotro.pfm.output.login.InternetBankingTokenLoginCheckPendingOutput;
import com.solrotro.pfm.output.login.InternetBankingTokenLoginChallengeOutput;
import com.solrotro.pfm.utils.login.InternetBankingTokenizationCountDownTimerGraph;
import com.solrotro.tokenization.GTTokenStorage;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.core.AnimatorHolder;
import app.core.InternetBankingTokenLoginChallengeMapping;
import app.core.InternetBankingTokenLoginConfirmMapping;
import app.core.InternetBankingTokenLoginRejectMapping;
import app.core.TokenLoginTimer;
import o.alu;

/**
 * Acts as the AnimatorHolder for its countdown graph: setupConfirmScreen sets the graph's
 * animationHost to this activity, and the two overridden holder methods expose and play the
 * animators map.
 */
public class InternetBankingConfirmLoginActivity extends BaseAppStepActivity implements AnimatorHolder {
    /**
     * Pending-login bean built from TokenLoginTimer's output. Its eventId is sent with every
     * request, and it is set to null once a finishing request succeeds or the screen expires.
     */
    InternetBankingTokenLoginCheckPendingOutput pendingLoginOutput;
    CountDownTimer countDownTimer;
    /**
     * Keyed by the graph's label constants. setupConfirmScreen creates it empty, and it is handed
     * to callers through onAdditionalInfoClicked.
     */
    public HashMap<String, Animator> animators;
    private InternetBankingTokenizationCountDownTimerGraph countDownGraph;
    public AnimatorSet animatorSet = new AnimatorSet();
    /**
     * True while a button-started request is outstanding. If the countdown hits zero during one,
     * updateTimeLeft skips the automatic expiry request, and the error callbacks close the page.
     */
    boolean requestInProgress = false;
    /**
     * Set to true by updateTimeLeft on zero and cleared only in onNewIntent. While it is set, any
     * request error closes the page instead of just dismissing the dialog.
     */
    boolean countdownExpired = false;

    /**
     * Returns the field itself rather than a copy, so the caller sees entries added to the map
     * later.
     */
    @Override
    public final HashMap<String, Animator> onAdditionalInfoClicked() {
        return this.animators;
    }

    /**
     * Queues the secondary-label animator and then the primary-label animator on the one shared
     * animatorSet, and starts it after a 50 ms delay.
     */
    @Override
    public final void onFirmActivitiesClicked() {
        // The map starts empty in setupConfirmScreen, so nothing plays until entries are added under
        // the label keys.
        if (this.animatorSet != null && this.animators != null && this.animators.size() > 0) {
            this.animatorSet.play(this.animators.get(InternetBankingTokenizationCountDownTimerGraph.SECONDARY_LABEL));
            this.animatorSet.play(this.animators.get(InternetBankingTokenizationCountDownTimerGraph.PRIMARY_LABEL));
            this.animatorSet.setStartDelay(50L);
            this.animatorSet.start();
        }
    }
    /**
     * Records which layout is currently inflated into contentContainer; onBackPressed and
     * onNewIntent branch on it.
     */
    public enum ViewState {
        VIEW_STATE_CONFIRM,
        VIEW_STATE_EXPIRED
    }

    private ViewState viewState = ViewState.VIEW_STATE_CONFIRM;

    /**
     * Root view inflated by createContentView. showExpiredState and onNewIntent empty it and
     * inflate the other layout into it as the parent.
     */
    private ViewGroup contentContainer;

    /**
     * Stays null until setupConfirmScreen looks it up, so updateTimeLeft can only run after that
     * lookup.
     */
    private TextView timeLeftLabel = null;


    /**
     * Nothing is restored from saved output; each time setupConfirmScreen runs, the screen state
     * is read again from TokenLoginTimer.
     */
    @Override
    public final void applySavedData(BaseOutputBean bundle, BaseOutputBean outputBean) {

    }

    @Override
    @SuppressLint("InflateParams")
    public final View createContentView() {

        // Inflated with no parent and returned; the reference is kept so later layout swaps can
        // use it as their parent.
        this.contentContainer = (ViewGroup) this.getLayoutInflater().inflate(R.layout.internet_banking_login_confirm, null, false);

        return this.contentContainer;
    }

    @Override
    public final void onBundleReady(Bundle savedInstanceState) {
        // Turns the header back flag off. Leaving through the system back key still runs
        // onBackPressed below, which rejects the pending login unless the screen has expired.
        this.headerBackButtonEnabled = false;

    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        // The base setup runs first because setupConfirmScreen looks up views inside the inflated
        // content.
        super.onLayoutReady(savedInstanceState);
        this.setupConfirmScreen();
    }

    /**
     * Wires both buttons, then builds the graph, the labels and the timer from TokenLoginTimer.
     * onNewIntent calls it again after re-inflating the confirm layout, so it must work on fresh
     * views each time.
     */
    private void setupConfirmScreen() {
        this.setTitle(R.string.login_confirm_screen_title);

        // Outer activity captured for the anonymous listeners and callbacks, which pass it as a
        // Context to the helpers and to ServiceLauncher.
        final InternetBankingConfirmLoginActivity that = InternetBankingConfirmLoginActivity.this;

        ((Button) this.findViewById(R.id.confirm_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {

            // Confirm step one: request a challenge for this event; no OTP is sent yet.
            InternetBankingTokenLoginInput input = new InternetBankingTokenLoginInput();

            input.deviceId = alu.ˊ().ᐝ(that);
            input.encryptedUserCustomerNum = GTTokenStorage.ˊ(that);

            input.eventId = InternetBankingConfirmLoginActivity.this.pendingLoginOutput.eventId;
            // Requests started by a user action use action source 1; the automatic expiry request
            // uses 2.
            input.actionSource = 1;

            // Stays true through both the challenge call and the confirm call, so a countdown
            // reaching zero meanwhile does not fire the expiry request alongside them.
            InternetBankingConfirmLoginActivity.this.requestInProgress = true;

            new ServiceLauncher(new WeakReference<>(that)).launch(input, new InternetBankingTokenLoginChallengeMapping(),
                    new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(BaseOutputBean outputBean) {
                            InternetBankingTokenLoginChallengeOutput challengeOutput = (InternetBankingTokenLoginChallengeOutput) outputBean;

                            // Confirm step two: the challenge is passed with the activity to alu,
                            // and the returned string is sent as loginOtp. It goes in a fresh
                            // input carrying the same event, device and customer fields.
                            String encryptedLoginOtp = alu.ˋ(that, challengeOutput.challenge);

                            InternetBankingTokenLoginInput input = new InternetBankingTokenLoginInput();
                            input.loginOtp = encryptedLoginOtp;

                            input.deviceId = alu.ˊ().ᐝ(that);
                            input.encryptedUserCustomerNum = GTTokenStorage.ˊ(that);

                            input.eventId = InternetBankingConfirmLoginActivity.this.pendingLoginOutput.eventId;
                            input.actionSource = 1;

                            new ServiceLauncher(new WeakReference<>(that)).launch(input, new InternetBankingTokenLoginConfirmMapping(),
                                    new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public final void onSuccess(BaseOutputBean outputBean) {
                                            // The pending output is cleared and the timer
                                            // cancelled before finish, so a later tick cannot call
                                            // updateTimeLeft and start the expiry path.
                                            InternetBankingConfirmLoginActivity.this.pendingLoginOutput = null;

                                            InternetBankingConfirmLoginActivity.this.requestInProgress = false;

                                            if (countDownTimer != null) {
                                                countDownTimer.cancel();
                                            }

                                            InternetBankingConfirmLoginActivity.this.finish();
                                        }
                                    },
                                    new ServiceLauncher.ErrorCallback() {
                                        @Override
                                        public final void onError(ErrorOutput errorOutput) {
                                            // If the countdown has already expired, or the error
                                            // ID is 038055, the error is treated as final: the
                                            // timer stops, requestInProgress stays true and the
                                            // dialog closes the page. Any other error only
                                            // dismisses the dialog and clears requestInProgress,
                                            // which lets the expiry request fire again at zero.
                                            if (InternetBankingConfirmLoginActivity.this.countdownExpired || "038055".equals(errorOutput.errorID)) {
                                                if (countDownTimer != null) {
                                                    countDownTimer.cancel();
                                                }
                                                InternetBankingConfirmLoginActivity.this.showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
                                            } else {
                                                InternetBankingConfirmLoginActivity.this.requestInProgress = false;
                                                InternetBankingConfirmLoginActivity.this.showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS, null);
                                            }
                                        }
                                    }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        }
                    },
                    new ServiceLauncher.ErrorCallback() {
                        @Override
                        public final void onError(ErrorOutput errorOutput) {
                            // Applies the same final-or-dismiss split as the confirm error
                            // handler, here for a failed challenge request.
                            if (InternetBankingConfirmLoginActivity.this.countdownExpired || "038055".equals(errorOutput.errorID)) {
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }

                                InternetBankingConfirmLoginActivity.this.showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
                            } else {
                                InternetBankingConfirmLoginActivity.this.requestInProgress = false;
                                InternetBankingConfirmLoginActivity.this.showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS, null);

                            }
                        }
                    }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
       });

        ((Button) this.findViewById(R.id.reject_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Reject needs no challenge step: it sends the same event, device and customer
                // fields, but to the reject mapping.
                InternetBankingTokenLoginInput input = new InternetBankingTokenLoginInput();

                input.deviceId = alu.ˊ().ᐝ(that);
                input.encryptedUserCustomerNum = GTTokenStorage.ˊ(that);

                input.eventId = InternetBankingConfirmLoginActivity.this.pendingLoginOutput.eventId;
                input.actionSource = 1;

                InternetBankingConfirmLoginActivity.this.requestInProgress = true;

                new ServiceLauncher(new WeakReference<>(that)).launch(input, new InternetBankingTokenLoginRejectMapping(),
                        new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean outputBean) {
                                InternetBankingConfirmLoginActivity.this.pendingLoginOutput = null;

                                InternetBankingConfirmLoginActivity.this.requestInProgress = false;

                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }

                                InternetBankingConfirmLoginActivity.this.finish();
                            }
                        },
                        new ServiceLauncher.ErrorCallback() {
                            @Override
                            public final void onError(ErrorOutput errorOutput) {
                                if (InternetBankingConfirmLoginActivity.this.countdownExpired || "038055".equals(errorOutput.errorID)) {
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                    }

                                    InternetBankingConfirmLoginActivity.this.showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
                                } else {
                                    InternetBankingConfirmLoginActivity.this.requestInProgress = false;
                                    InternetBankingConfirmLoginActivity.this.showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS, null);

                                }
                            }
                        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        });

        // Builds the pending bean from the output held by TokenLoginTimer; totalTime, eventId and
        // the messages below are all read from it.
        pendingLoginOutput = new InternetBankingTokenLoginCheckPendingOutput(TokenLoginTimer.getInstance().output);
        // Remaining time in seconds; it drives the arc, the label and the CountDownTimer, which
        // takes it multiplied by 1000.
        final int timer = TokenLoginTimer.getInstance().getRemainingTime();

        // The remaining-time arc starts after the elapsed part, measured from twelve o'clock
        float top = -90.0F + (float) (pendingLoginOutput.totalTime.intValue() - timer) / pendingLoginOutput.totalTime.intValue() * 360.0F;

        // Sweep of the remaining-time arc in degrees. For example, totalTime 120 with 30 s left
        // gives top -90 + 90/120*360 = 180 and sweep 30/120*360 = 90, so the arc ends at 270, back
        // at twelve o'clock.
        float bottom = (float) timer / pendingLoginOutput.totalTime.intValue() * 360.0F;


        // A new empty map on every setup, so animators from an earlier confirm screen are dropped.
        animators = new HashMap<>();

        countDownGraph = (InternetBankingTokenizationCountDownTimerGraph)this.findViewById(R.id.pie_graph);

        countDownGraph.animationHost = this;

        this.contentContainer.getContext();
        // A full circle from twelve o'clock under PRIMARY_LABEL with a last argument of 0. It is
        // followed by the remaining-time arc under SECONDARY_LABEL, whose last argument is the
        // remaining time in milliseconds.
        countDownGraph.addSegment(-90.0F, 360.0F, -9521357, InternetBankingTokenizationCountDownTimerGraph.PRIMARY_LABEL, 0L);

        this.contentContainer.getContext();
        countDownGraph.addSegment(top, bottom, -2039584, InternetBankingTokenizationCountDownTimerGraph.SECONDARY_LABEL, timer * 1000);
        if (countDownGraph.segments != null) {
            countDownGraph.rebuild();
        }

        TextView loginInfoMessageLabel = (TextView) this.findViewById(R.id.login_info_message_label);
        // loginMessage is parsed as HTML, so its markup is rendered instead of being shown as
        // text.
        loginInfoMessageLabel.setText(Html.fromHtml(pendingLoginOutput.loginMessage));

        // Login-time line and browser/OS line, joined by a newline.
        String loginInfoMetadataLabelText = String.format("%s\n%s", pendingLoginOutput.loginTimeInfoMessage,
                pendingLoginOutput.browserAndOperatingSystemMessage);
        TextView loginInfoMetadataLabel = (TextView) this.findViewById(R.id.login_metadata_label);
        loginInfoMetadataLabel.setText(loginInfoMetadataLabelText);

        this.timeLeftLabel = (TextView) this.findViewById(R.id.time_left_Label);

        // Shows the starting value right away. If timer is already 0, this call instead marks the
        // countdown expired and sends the expiry request.
        this.updateTimeLeft(timer);

        // Skips starting the timer when that first update has already expired the screen.
        if (!this.countdownExpired) {
            this.onInputChanged(timer);
        }
    }

    /**
     * Replaces any running timer with one that ticks every second for timer seconds. Cancelling
     * first keeps two timers from both driving updateTimeLeft when setup runs again.
     */
    private void onInputChanged(int timer) {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(timer * 1000, 1000) {
            @Override
            public final void onTick(long millisUntilFinished) {
                // Ticks under one second are ignored, so only onFinish reports 0. For example, a
                // tick at 1500 ms shows 1, and one at 800 ms shows nothing.
                if (millisUntilFinished > 999) {
                    int secondsLeft = (int) (millisUntilFinished / 1000);

                    InternetBankingConfirmLoginActivity.this.updateTimeLeft(secondsLeft);
                }
            }
            @Override
            public final void onFinish() {
                InternetBankingConfirmLoginActivity.this.updateTimeLeft(0);
            }
        };

        countDownTimer.start();
    }

    /**
     * Any call with 0 sets countdownExpired. With no request in flight it sends the expiry request
     * and leaves the label as it is; with a request in flight it writes 0 and leaves the outcome
     * to that request's callbacks.
     */
    private void updateTimeLeft(int seconds) {
        if (seconds == 0) {
            this.countdownExpired = true;
        }

        if (seconds == 0 && !this.requestInProgress) {
            this.sendConfirmRequest();
        } else {
            this.timeLeftLabel.setText(String.valueOf(seconds));
        }
    }

    /**
     * Sends a reject request with action source 2 for the pending event and shows the expired
     * layout whether the call succeeds or fails. If the pending output is already null, it skips
     * the request and goes straight to the expired layout.
     */
    private void sendConfirmRequest() {
        final InternetBankingConfirmLoginActivity that = InternetBankingConfirmLoginActivity.this;

        if (this.pendingLoginOutput == null) {
            this.showExpiredState();
            return;
        }

        InternetBankingTokenLoginInput input = new InternetBankingTokenLoginInput();
        input.eventId = InternetBankingConfirmLoginActivity.this.pendingLoginOutput.eventId;

        input.deviceId = alu.ˊ().ᐝ(that);
        input.encryptedUserCustomerNum = GTTokenStorage.ˊ(that);
        input.actionSource = 2;

        new ServiceLauncher(new WeakReference<>(this)).launch(input, new InternetBankingTokenLoginRejectMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean outputBean) {
                InternetBankingConfirmLoginActivity.this.showExpiredState();
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public final void onError(ErrorOutput errorOutput) {
                InternetBankingConfirmLoginActivity.this.showExpiredState();
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Stops the timer, swaps the container's views for the expired layout, and clears the local
     * pending output along with TokenLoginTimer's startTime and output.
     */
    private void showExpiredState() {
        this.viewState = ViewState.VIEW_STATE_EXPIRED;

        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }

        if (this.contentContainer != null) {
            this.contentContainer.removeAllViews();
        }

        // Inflated into contentContainer, so the id lookup below resolves in the expired layout;
        // the confirm_button there only clears state and closes the screen.
        this.getLayoutInflater().inflate(R.layout.internet_banking_expire_login, this.contentContainer);

        this.pendingLoginOutput = null;
        TokenLoginTimer tokenLoginTimer = TokenLoginTimer.getInstance();
        tokenLoginTimer.startTime = null;
        tokenLoginTimer.output = null;

        ((Button) this.findViewById(R.id.confirm_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                InternetBankingConfirmLoginActivity.this.pendingLoginOutput = null;

                InternetBankingConfirmLoginActivity.this.requestInProgress = false;

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                InternetBankingConfirmLoginActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In the expired state nothing is left to reject, so back only clears state and finishes.
        if (this.viewState == ViewState.VIEW_STATE_EXPIRED) {
            this.pendingLoginOutput = null;

            this.requestInProgress = false;

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            this.finish();
            return;
        }

        // In the confirm state, back rejects the pending login with action source 1 and finishes
        // whether the call succeeds or fails.
        InternetBankingTokenLoginInput input = new InternetBankingTokenLoginInput();
        input.eventId = InternetBankingConfirmLoginActivity.this.pendingLoginOutput.eventId;

        input.deviceId = alu.ˊ().ᐝ(this);
        input.encryptedUserCustomerNum = GTTokenStorage.ˊ(this);
        input.actionSource = 1;

        new ServiceLauncher(new WeakReference<>(this)).launch(input, new InternetBankingTokenLoginRejectMapping(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean outputBean) {
                        InternetBankingConfirmLoginActivity.this.pendingLoginOutput = null;
                        InternetBankingConfirmLoginActivity.this.requestInProgress = false;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        InternetBankingConfirmLoginActivity.this.finish();
                    }
                },
                new ServiceLauncher.ErrorCallback() {
                    @Override
                    public final void onError(ErrorOutput errorOutput) {
                        InternetBankingConfirmLoginActivity.this.pendingLoginOutput = null;
                        InternetBankingConfirmLoginActivity.this.requestInProgress = false;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        InternetBankingConfirmLoginActivity.this.finish();
                    }
                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public final boolean requiresSession() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so the timer stops calling back into a destroyed activity.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (this.viewState == ViewState.VIEW_STATE_EXPIRED) {

            this.viewState = ViewState.VIEW_STATE_CONFIRM;
            // Must be cleared before setupConfirmScreen runs, or setup would skip starting the
            // timer and the error handlers would close the page.
            this.countdownExpired = false;
            if (this.contentContainer != null) {
                this.contentContainer.removeAllViews();
            }

            this.getLayoutInflater().inflate(R.layout.internet_banking_login_confirm, this.contentContainer);

            this.setupConfirmScreen();
        }
    }
}
