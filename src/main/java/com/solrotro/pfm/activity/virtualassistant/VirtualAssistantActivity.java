/*
 * Runs a voice and text assistant screen in which an MMFController speech session and a JavaScript
 * page in a WebView take turns. Recognition results are turned into JSON and passed to the page's
 * submitNinaResultToServer function, and the page answers through NativeBridge.nativeBridgeCall
 * with commands such as showOutput. After an intro animation, initializeReceiverAndServices
 * configures and connects the controller, posts the start page and registers four listeners on the
 * controller's dispatcher; onPageDestroy removes them again. The first-run demo or normal
 * listening begins only when onParallelProcessCompleted sees three gates met: page loaded,
 * vocabularies uploaded and first-use warning seen. Playback, interpretation and bridge code
 * coordinate through shared flags such as listeningActive, ninaTurnPending, inDemo and
 * textProcessing, and through ignoredEventIds, whose entries make playback callbacks skip their
 * turn logic.
 */
package com.solrotro.pfm.activity.virtualassistant;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.PermissionChecker;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.application.TimeoutManager;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.AndroidSystemUtils;
import com.solrotro.android.view.webview.ObservableWebView;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.accountsandproducts.AccountStatementEmailMobileInput;
import com.solrotro.pfm.input.virtualassistant.LocationParameters;
import com.solrotro.pfm.input.virtualassistant.MMFRecognitionResultContainer;
import com.solrotro.pfm.input.virtualassistant.MMFSpeechRecognitionAndFindMeaningResult;
import com.solrotro.pfm.input.virtualassistant.VirtualAssistantLogInput;
import com.solrotro.pfm.output.virtualassistant.DynamicVocabularyContainer;
import com.solrotro.pfm.output.virtualassistant.DynamicVocabularyItem;
import com.solrotro.pfm.output.virtualassistant.VirtualAssistantCustomArgs;
import com.solrotro.pfm.output.virtualassistant.VirtualAssistantInitializationParameters;
import com.solrotro.pfm.output.virtualassistant.VirtualAssistantNavigationResponse;
import com.nuance.nina.mmf.DynamicVocabulary;
import com.nuance.nina.mmf.LogLevel;
import com.nuance.nina.mmf.MMFController;
import com.nuance.nina.mmf.NinaConfiguration;
import com.nuance.nina.mmf.PromptType;
import com.nuance.nina.mmf.SpeechInterpreter;
import com.nuance.nina.mmf.listeners.ConnectError;
import com.nuance.nina.mmf.listeners.ConnectionLost;
import com.nuance.nina.mmf.listeners.DisconnectError;
import com.nuance.nina.mmf.listeners.DynamicVocabularyError;
import com.nuance.nina.mmf.listeners.Interpretation;
import com.nuance.nina.mmf.listeners.InterpretationError;
import com.nuance.nina.mmf.listeners.PlaybackError;

import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.core.AccountDetailNavigator;
import app.core.AccountStatementMapper;
import app.core.ActivityHelper;
import app.core.AmountToWordsConverter;
import core.ApplicationInfo;
import app.core.BaseGsonOutputSpec;
import app.core.ClientInfoBuilder;
import app.core.ConnectEvent;
import core.ConnectParams;
import app.core.ConnectionListener;
import app.core.CookieManager2;
import app.core.DisconnectEvent;
import app.core.DynamicVocabularyListener;
import app.core.DynamicVocabularySetEvent;
import com.google.gson.JsonNull;
import com.google.gson.Gson;
import app.core.InterpretationListener;
import app.core.InterpretationMapper;
import app.core.NetworkUtils;
import com.google.gson.GsonBuilder;
import app.core.PdfDocumentOpener;
import app.core.PdfTypeKeys;
import app.core.PhoneDialer;
import app.core.PlaybackListener;
import app.core.PlaybackQueueEmptiedEvent;
import app.core.PlaybackStartedEvent;
import app.core.PlaybackStoppedEvent;
import app.core.PreferenceStore2;
import core.RecognitionSettings;
import app.core.SessionManager;
import app.core.SpeechEventDispatcher;
import app.core.StringBytes;
import com.google.gson.internal.Primitives;

import org.json.JSONArray;

/**
 * Implements LocationUpdateListener so the latest fix can be attached to results, and
 * PdfDocumentCallback so statement PDF requests started by the showStatement bridge command report
 * back here. Most behaviour lives in the listener objects held in fields rather than in overrides.
 */
public class VirtualAssistantActivity extends BaseAppStepActivity implements LocationListenerImpl.LocationUpdateListener,
        PdfDocumentOpener.PdfDocumentCallback {
    /**
     * Tag of the header close button registered in onLayoutReady; onHeaderButtonClicked compares
     * the clicked tag against it before sending the end log.
     */
    private static String closeButtonKey = "VIRTUAL_ASSISTANT_ACTIVITY_CLOSE_BUTTON";
    private String dynamicNavigationUrl;
    private String clipboardText;
    /**
     * First of the three startup gates read by onParallelProcessCompleted; the vocabulary listener
     * sets it just before reporting completion.
     */
    private boolean dynamicVocabulariesUploaded;
    /**
     * Second startup gate: true at onLayoutReady when the warning status preference is non-empty,
     * otherwise set by the warning dialog's button.
     */
    private boolean warningPopupSeen;
    /**
     * True while text entry replaces the microphone; several paths check it before restarting the
     * microphone pulse, so the pulse never runs over the text field.
     */
    boolean keyboardMode;
    private boolean skipDemoStep;
    ImageView keyboardButton;
    LinearLayout microphoneButtonLayout;
    ImageView microphoneHeader;
    ImageView microphoneEyes;
    LinearLayout contentLayout;
    ImageView microphoneMouth;
    View transparentView;
    ImageView microphoneShadow;
    /**
     * handlePlaybackFinished acts only when this equals NVA_DIDNOTUNDERSTAND, and then resets it
     * to NVA_NONE.
     */
    private LAST_NVA_PLAYED lastNvaPlayed;
    /**
     * Index into the prompt list of the last showOutput; onPlaybackStopped advances it and scrolls
     * the page's list to the same position while it is below listItemCount.
     */
    private int listItemIndex;
    /**
     * Makes the end log (type 7) go out at most once from close and navigation; once set,
     * nativeBridgeCall returns after its common reset steps and handles no further command.
     */
    private boolean endLogSent;
    /**
     * Set by showOutput when a navigation URL should open after its prompts finish;
     * handlePlaybackFinished consumes it and calls startNavigation.
     */
    private boolean navigationPending;
    ObservableWebView webView;
    ImageView microphoneSpinner;
    View demoProgressBar;
    private int listItemCount;
    RelativeLayout mainLayout;
    /**
     * Posted as openingType by buildPostData; assigned only on first use (no demo status) with
     * custom arguments: 2 for source type 2, otherwise 1.
     */
    private String openingType;
    LinearLayout buttonContent;
    private String openingFrom;
    EditText inputEditText;
    /**
     * True after a NO_INPUT_TIMEOUT interpretation; startListeningAnimation skips its prompt call
     * and id bookkeeping while it is set.
     */
    boolean noInputTimeout;
    /**
     * Copied into the recognition container for USER_TEXT interpretations and cleared right after,
     * so it is used at most once.
     */
    private String pendingUserText;
    /**
     * Latest fix from onLocationUpdated; when present its latitude and longitude go into every
     * result sent by sendResultToNina, and when null no location is sent.
     */
    private Location currentLocation;
    private LocationListenerImpl locationListener;
    /**
     * Current demo page, starting at 1; compared with demoStepCount to tell middle steps, the step
     * before last (demoStepCount - 2) and the end of the demo.
     */
    int demoStep;
    private BroadcastReceiver connectivityReceiver;
    /**
     * Cleared by showOutput when a spoken reply carries no prompts.
     */
    private boolean demoStartPending;
    /**
     * Set when the page wants listening to resume after its prompts; handlePlaybackFinished
     * restarts recognition when playback ends. Most bridge commands clear it first so a touch
     * command does not also reopen listening.
     */
    boolean ninaTurnPending;
    /**
     * Taken from showOutput index 5; in dictation handlePlaybackFinished restarts listening with
     * fewer MMFController calls and leaves ninaTurnPending as it was.
     */
    private boolean dictationMode;
    ImageView hintButton;
    /**
     * Server parameters set in applySavedData; createContentView reads keyboardEnabled from them,
     * so they must be set before the content view is built.
     */
    VirtualAssistantInitializationParameters initParams;
    private VirtualAssistantCustomArgs customArgs;
    boolean demoTapRepeated;
    ImageView sendButton;
    /**
     * Parsed from showOutput index 4; reset to null at the start of each bridge call and by
     * cancelPendingNavigation, and read by finishWithNavigation.
     */
    VirtualAssistantNavigationResponse navigationResponse;
    ImageView textProcessingImageView;
    ImageView ninaHandImage;
    boolean demoEnding;
    private boolean htmlLoaded;
    /**
     * True between a non-ignored playback start and either an emptied queue or a playback error;
     * startDemo defers the demo while it is true.
     */
    private boolean promptPlaying = false;
    /**
     * Set when startDemo had to wait for a playing prompt; onPlaybackQueueEmptied then clears it
     * and starts the demo animation.
     */
    private boolean demoPending = false;
    AnimatorSet introAnimatorSet = new AnimatorSet();
    /**
     * Replaced on each startMicrophonePulse call by a set that plays the scale and colour
     * animators together.
     */
    AnimatorSet pulseAnimatorSet = new AnimatorSet();
    /**
     * Set by drawMicrophoneProgress, so startListeningAnimation draws the spinner bitmap only on
     * its first call.
     */
    boolean recognitionStarted = false;
    boolean textSubmitted = false;
    /**
     * True while the first-run demo runs; requestDemoPage sets it on the UI thread when its script
     * is posted, and endDemo, cancelDemo, the last demo step or a repeated tap clear it.
     */
    boolean inDemo = false;
    /**
     * These two flags make the vocabulary success log and the vocabulary failure dialog happen at
     * most once per activity.
     */
    private boolean vocabLogSent = false;
    private boolean vocabErrorReported = false;
    private boolean dynamicNavigationEnabled = false;
    private boolean contextMenuEnabled = false;
    /**
     * Starts at 4, is set to 5 or 6 by startDemoAnimation and can be overwritten by showDemoOutput
     * with the count sent by the page.
     */
    int demoStepCount = 4;
    private boolean microphoneReady = false;
    /**
     * startListening starts the pulse only when both microphoneReady and introDone are true;
     * introDone turns true only when the microphone pop-in animation ends.
     */
    private boolean introDone = false;
    /**
     * Once any header button is clicked, onPlaybackQueueEmptied stops advancing the demo and no
     * longer runs handlePlaybackFinished.
     */
    private boolean headerButtonClicked = false;
    /**
     * Set by a microphone tap; the next emptied queue only clears it, onPlaybackStopped skips list
     * scrolling while it is set, and onInterpretation clears it too.
     */
    boolean stopRequested = false;
    /**
     * Set by pauseAssistant and cleared by resumeAssistant; emptied queues and bridge commands are
     * ignored while it is true, and focus regain resumes only if it is set.
     */
    private boolean paused = false;
    boolean microphoneVisible = true;
    boolean speechPending = false;
    /**
     * Set by the touch command cases so the next startListeningAnimation skips one
     * MMFController.ʽ().ˊ(...) call; that method resets it.
     */
    boolean voiceTimeoutPrompted = false;
    /**
     * Both handlers are created with the activity and bind to the looper of the thread that builds
     * it; cancelPendingNavigation removes navigationStarter from handler, and delayHandler runs
     * the vocabulary uploads.
     */
    Handler handler = new Handler();
    Handler delayHandler = new Handler();
    private NavigationStarter navigationStarter = new NavigationStarter();
    private VocabularyUploader vocabularyUploader = new VocabularyUploader();
    boolean contentVisible = false;
    /**
     * True while the activity treats the recognizer as listening; a microphone tap starts
     * listening when it is false and stops when it is true, and handlePlaybackFinished resets the
     * views only when it is false.
     */
    boolean listeningActive = false;
    /**
     * While true, an emptied queue outside the demo branches skips handlePlaybackFinished; that
     * callback clears it at its end.
     */
    boolean skipNextPrompt = false;
    /**
     * Taken from showOutput index 9 when present; handlePlaybackFinished then checks the network
     * once and shows the internet warning if none is available.
     */
    private boolean internetCheckPending = false;
    /**
     * True from a typed submission until listening restarts; several paths run
     * VirtualAssistantActivity$21 only when it is set.
     */
    boolean textProcessing = false;
    /**
     * Time in milliseconds of the last accepted microphone tap; taps within one second after it
     * count as repeats and do not update it.
     */
    long lastSubmitTime = 0L;
    /**
     * Tracks whether connectivityReceiver is registered, so pause, resume and destroy never
     * register it twice or unregister it when it is not registered.
     */
    private boolean receiverRegistered = false;
    /**
     * Event ids whose playback start, stop and queue-emptied turn logic is skipped.
     * onPlaybackQueueEmptied clears the list and keeps only the id it obtained itself, so an id
     * stays ignored only until the next emptied queue.
     */
    ArrayList<Long> ignoredEventIds = new ArrayList<>();
    /**
     * Reports the outcome of the vocabulary upload to the server log and the startup gate; each of
     * the two branches runs at most once.
     */
    private final DynamicVocabularyListener dynamicVocabularyListener = new DynamicVocabularyListener() {
        @Override
        public final void onDynamicVocabularySet(DynamicVocabularySetEvent event) {
            // Log type 3 records a successful upload; the gate call that follows may start the
            // demo or listening if the page and warning gates are already met.
            if (!VirtualAssistantActivity.this.vocabLogSent) {
                VirtualAssistantLogInput input = new VirtualAssistantLogInput();
                MMFController.ʽ();
                input.sessionId = MMFController.ʻ();
                input.logType = 3;
                input.applicationServerUrl = MMFController.ʽ().ˎ.ˏ;
                VirtualAssistantActivity.this.sendLog(input);
                VirtualAssistantActivity.this.dynamicVocabulariesUploaded = true;
                VirtualAssistantActivity.this.onParallelProcessCompleted(
                        CompletedParalelProcessType.DynamicVocabulariesUploaded);
                VirtualAssistantActivity.this.vocabLogSent = true;
            }
        }

        @Override
        public final void onDynamicVocabularyError(DynamicVocabularyError e) {
            // Log type 4 carries the error text from describeVocabularyError; dismissing the
            // dialog calls finishWithNavigation, so a vocabulary failure closes the screen.
            if (!VirtualAssistantActivity.this.vocabErrorReported) {
                VirtualAssistantLogInput input = new VirtualAssistantLogInput();
                MMFController.ʽ();
                input.sessionId = MMFController.ʻ();
                input.logType = 4;
                input.applicationServerUrl = MMFController.ʽ().ˎ.ˏ;
                input.explanation = describeVocabularyError(e);
                VirtualAssistantActivity.this.sendLog(input);
                ErrorOutput output = new ErrorOutput();
                output.exceptionInfo = VirtualAssistantActivity.this.getResources().getString(2131104959);
                VirtualAssistantActivity.this.showErrorDialog(output, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS,
                        new BaseActivity.DismissCallback() {
                    @Override
                    public final void onDismissed() {
                        VirtualAssistantActivity.this.finishWithNavigation();
                    }
                });
                VirtualAssistantActivity.this.vocabErrorReported = true;
            }
        }
    };
    /**
     * Turns each interpretation outcome into a result container for sendResultToNina; the second
     * argument is true for SUCCESS, NO_MEANING and NO_MATCH and false for the no-input kinds and
     * RETRY.
     */
    private final InterpretationListener interpretationListener = new InterpretationListener() {
        @Override
        public final void onInterpretation(Interpretation interpretation) {
            // Any interpretation ends listening, so the next microphone tap starts a new session
            // instead of stopping one.
            VirtualAssistantActivity.this.listeningActive = false;
            MMFRecognitionResultContainer container = new MMFRecognitionResultContainer();
            switch (interpretation.ᐝ) {
                case SUCCESS:
                    {
                        MMFRecognitionResultContainer recognitionContainer = InterpretationMapper.toRecognitionContainer(interpretation);
                        VirtualAssistantActivity.this.noInputTimeout = false;
                        // Typed input gets the raw text held in pendingUserText as userInputText
                        // instead of only what the interpreter returned.
                        if (interpretation.ʻ == Interpretation.InputSourceType.USER_TEXT) {
                            recognitionContainer.userInputText = VirtualAssistantActivity.this.pendingUserText;
                            VirtualAssistantActivity.this.pendingUserText = null;
                        }
                        VirtualAssistantActivity.this.sendResultToNina(recognitionContainer, true);
                        break;
                    }
                case NO_MEANING:
                    {
                        VirtualAssistantActivity.this.noInputTimeout = false;
                        MMFRecognitionResultContainer recognitionContainer = InterpretationMapper.toRecognitionContainer(interpretation);
                        recognitionContainer.noMeaning = true;
                        VirtualAssistantActivity.this.sendResultToNina(recognitionContainer, true);
                        break;
                    }
                case NO_INPUT_TIMEOUT:
                    {
                        // Only this branch sets noInputTimeout to true; SPEECH_TOO_EARLY,
                        // TOO_MUCH_SPEECH_TIMEOUT and SPEECH_NOT_DETECTED also send noInput but
                        // leave the flag as it was.
                        VirtualAssistantActivity.this.noInputTimeout = true;
                        container.noInput = true;
                        VirtualAssistantActivity.this.sendResultToNina(container, false);
                        break;
                    }
                case NO_MATCH:
                    {
                        VirtualAssistantActivity.this.noInputTimeout = false;
                        container.noMatch = true;
                        VirtualAssistantActivity.this.sendResultToNina(container, true);
                        break;
                    }
                case SPEECH_TOO_EARLY:
                    container.noInput = true;
                    VirtualAssistantActivity.this.sendResultToNina(container, false);
                    break;
                case TOO_MUCH_SPEECH_TIMEOUT:
                    container.noInput = true;
                    VirtualAssistantActivity.this.sendResultToNina(container, false);
                    break;
                case SPEECH_NOT_DETECTED:
                    container.noInput = true;
                    VirtualAssistantActivity.this.sendResultToNina(container, false);
                    break;
                // RETRY is sent as a no-match like NO_MATCH, but with false as the second
                // argument.
                case RETRY:
                    container.noMatch = true;
                    VirtualAssistantActivity.this.sendResultToNina(container, false);
                    break;
                default:
                    break;
            }
            // The stop flag from a microphone tap is consumed here as well as by
            // onPlaybackQueueEmptied, whichever callback comes first.
            if (VirtualAssistantActivity.this.stopRequested) {
                VirtualAssistantActivity.this.stopRequested = false;
            }
        }

        @Override
        public final void onInterpretationError(InterpretationError e) {
            // CANCELLED errors are dropped; any other reason sends an empty result marked
            // interpretationDidFail, with the text from describeInterpretationError passed to
            // setNtfInstanceId.
            if (e.ˋ != InterpretationError.Reason.CANCELLED) {
                VirtualAssistantActivity.this.listeningActive = false;
                MMFRecognitionResultContainer container = new MMFRecognitionResultContainer();
                MMFController.ʽ();
                container.sessionId = MMFController.ʻ();
                container.mmfSpeechRecognitionAndFindMeaningResult = new MMFSpeechRecognitionAndFindMeaningResult();
                container.interpretationDidFail = true;
                container.setNtfInstanceId(describeInterpretationError(e));
                VirtualAssistantActivity.this.sendResultToNina(container, true);
            }
        }
    };
    /**
     * Sequences what happens around prompt playback: mouth animation on start, list scrolling on
     * stop, and the next turn, demo step or navigation when the queue empties.
     */
    private final PlaybackListener playbackListener = new PlaybackListener() {
        @Override
        public final void onPlaybackError(PlaybackError e) {
            // A playback error clears promptPlaying, so later startDemo calls run at once instead
            // of waiting for an emptied queue.
            VirtualAssistantActivity.this.runOnUiThread(new VirtualAssistantActivity$10(VirtualAssistantActivity.this));
            VirtualAssistantActivity.this.promptPlaying = false;
        }

        @Override
        public final void onPlaybackQueueEmptied(PlaybackQueueEmptiedEvent event) {
            // While paused the end of playback is ignored entirely, including the ignored-id
            // cleanup; resumeAssistant advances the demo itself if one is running.
            if (VirtualAssistantActivity.this.paused) {
                return;
            }
            // The first emptied queue after a microphone tap only clears the stop flag and
            // returns, so no new turn starts on top of the tap.
            if (VirtualAssistantActivity.this.stopRequested) {
                VirtualAssistantActivity.this.stopRequested = false;
                return;
            }
            long eventId = event.eventId;
            long nextEventId = 0L;
            // Ignored ids skip all turn logic but still reach the list reset below.
            if (!VirtualAssistantActivity.this.ignoredEventIds.contains(eventId)) {
                VirtualAssistantActivity.this.promptPlaying = false;
                if (!VirtualAssistantActivity.this.headerButtonClicked) {
                    // During the demo the queue end advances the demo; if advanceDemoStep returns
                    // 0 the normal end-of-playback handling also runs and may supply the id to
                    // ignore.
                    if (VirtualAssistantActivity.this.inDemo && !VirtualAssistantActivity.this.demoPending) {
                        if ((nextEventId = VirtualAssistantActivity.this.advanceDemoStep()) == 0L) {
                            nextEventId = handlePlaybackFinished();
                        }
                    } else if (VirtualAssistantActivity.this.demoPending) {
                        VirtualAssistantActivity.this.demoPending = false;
                        VirtualAssistantActivity.this.startDemoAnimation();
                    } else if (!VirtualAssistantActivity.this.skipNextPrompt) {
                        nextEventId = handlePlaybackFinished();
                    }
                }
            }
            // Only the id obtained in this call survives, so every earlier id stops being ignored
            // after any emptied queue.
            VirtualAssistantActivity.this.ignoredEventIds.clear();
            if (nextEventId != 0L) {
                VirtualAssistantActivity.this.ignoredEventIds.add(Long.valueOf(nextEventId));
            }
            if (VirtualAssistantActivity.this.skipNextPrompt) {
                VirtualAssistantActivity.this.skipNextPrompt = false;
            }
        }

        // Chooses the next step after playback, first match wins: resume listening for a pending
        // turn, resume in dictation, start a pending navigation, or check the network. Returns the
        // id from the MMFController.ʽ().ˊ(...) call when listening resumes, otherwise 0.
        private long handlePlaybackFinished() {
            long eventId = 0L;
            if (!VirtualAssistantActivity.this.listeningActive) {
                VirtualAssistantActivity.this.idleAfterPrompt();
            }
            // After a not-understood reply the avatar is reset once, unless the demo is ending.
            if (VirtualAssistantActivity.this.lastNvaPlayed == LAST_NVA_PLAYED.NVA_DIDNOTUNDERSTAND
                    && !VirtualAssistantActivity.this.demoEnding) {
                VirtualAssistantActivity.this.playNinaFeedback(NinaVisualFeedBack.NINA_INACTIVE_OFF);
                VirtualAssistantActivity.this.lastNvaPlayed = LAST_NVA_PLAYED.NVA_NONE;
            }
            // A pending turn outside dictation runs the same controller calls as startListening
            // except ˏ(), clears textProcessing, restarts the pulse unless the keyboard is
            // showing, and clears the turn flag.
            if (VirtualAssistantActivity.this.ninaTurnPending && !VirtualAssistantActivity.this.dictationMode) {
                eventId = MMFController.ʽ().ˊ(2131034135);
                VirtualAssistantActivity.this.listeningActive = true;
                MMFController.ʽ().ˎ();
                MMFController.ʽ().ˋ();
                MMFController controller = MMFController.ʽ();
                controller.ˊ(controller.ˏ.ᵎ);
                VirtualAssistantActivity.this.textProcessing = false;
                VirtualAssistantActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        if (!VirtualAssistantActivity.this.keyboardMode) {
                            VirtualAssistantActivity.this.startMicrophonePulse();
                        }
                    }
                });
                VirtualAssistantActivity.this.ninaTurnPending = false;
            } else if (VirtualAssistantActivity.this.dictationMode) {
                eventId = MMFController.ʽ().ˊ(2131034135);
                VirtualAssistantActivity.this.listeningActive = true;
                VirtualAssistantActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        VirtualAssistantActivity.this.startMicrophonePulse();
                    }
                });
            } else if (VirtualAssistantActivity.this.navigationPending) {
                VirtualAssistantActivity.this.navigationPending = false;
                VirtualAssistantActivity.this.startNavigation();
            } else if (VirtualAssistantActivity.this.internetCheckPending) {
                VirtualAssistantActivity.this.internetCheckPending = false;
                if (!NetworkUtils.isNetworkAvailable(VirtualAssistantActivity.this)) {
                    VirtualAssistantActivity.this.showInternetWarningDialog();
                }
            }
            return eventId;
        }

        // Non-ignored playback starts the mouth animation and marks a prompt as playing; at the
        // step before the last demo step it also widens the progress bar.
        @Override
        public final void onPlaybackStarted(PlaybackStartedEvent event) {
            long eventId = event.eventId;
            if (!VirtualAssistantActivity.this.ignoredEventIds.contains(eventId)) {
                if (VirtualAssistantActivity.this.demoStep == VirtualAssistantActivity.this.demoStepCount - 2) {
                    VirtualAssistantActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            // Example: on a 1080 px wide display with 6 steps at step 4 the bar
                            // grows to 1080 / 6 * 4 = 720 px over 500 ms.
                            WidthAnimation widthAnimation = new WidthAnimation(VirtualAssistantActivity.this.demoProgressBar,
                                    VirtualAssistantActivity.this.demoProgressWidth());
                            widthAnimation.setDuration(500L);
                            VirtualAssistantActivity.this.demoProgressBar.startAnimation(widthAnimation);
                        }
                    });
                }
                VirtualAssistantActivity.this.runOnUiThread(new StartMouthAnimationRunnable(VirtualAssistantActivity.this));
                VirtualAssistantActivity.this.promptPlaying = true;
            }
        }

        @Override
        public final void onPlaybackStopped(PlaybackStoppedEvent event) {
            long eventId = event.eventId;
            if (!VirtualAssistantActivity.this.ignoredEventIds.contains(eventId)) {
                // Example: after a showOutput with 3 prompts (index 0, count 3) the first stop
                // scrolls to item 1, the second to item 2, and the third makes the index 3, which
                // is not below 3, so no scroll follows.
                VirtualAssistantActivity.this.listItemIndex = VirtualAssistantActivity.this.listItemIndex + 1;
                if (VirtualAssistantActivity.this.listItemIndex < VirtualAssistantActivity.this.listItemCount
                        && VirtualAssistantActivity.this.listItemCount > 1 && !VirtualAssistantActivity.this.stopRequested) {
                    // WebView methods must run on its UI thread, hence loadUrl goes through
                    // webView.post; the page is expected to define scrollToNextItemInTheList.
                    String scrollUrl = "javascript:scrollToNextItemInTheList(" + VirtualAssistantActivity.this.listItemIndex + ")";
                    VirtualAssistantActivity.this.webView.post(new Runnable() {
                        @Override
                        public final void run() {
                            VirtualAssistantActivity.this.webView.loadUrl(scrollUrl);
                        }
                    });
                }
            }
        }
    };
    /**
     * Logs connection outcomes to the server (type 1 on connect, type 2 with a description on
     * error) and schedules the vocabulary upload once connected.
     */
    private final ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public final void onConnect(ConnectEvent event) {
            // The upload is posted to delayHandler rather than run inline, so it runs on that
            // handler's thread after this callback returns.
            VirtualAssistantActivity.this.scheduleVocabularyUpload();
            VirtualAssistantLogInput input = new VirtualAssistantLogInput();
            MMFController.ʽ();
            input.sessionId = MMFController.ʻ();
            input.logType = 1;
            input.applicationServerUrl = MMFController.ʽ().ˎ.ˏ;
            VirtualAssistantActivity.this.sendLog(input);
        }

        @Override
        public final void onConnectError(ConnectError e) {
            // Connection error, loss and disconnect all post VirtualAssistantActivity$32 with
            // false; the outer runOnUiThread adds one more hop before it is posted.
            VirtualAssistantActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    VirtualAssistantActivity.this.runOnUiThread(new VirtualAssistantActivity$32(VirtualAssistantActivity.this, false));
                }
            });
            VirtualAssistantLogInput input = new VirtualAssistantLogInput();
            MMFController.ʽ();
            input.sessionId = MMFController.ʻ();
            input.logType = 2;
            input.applicationServerUrl = MMFController.ʽ().ˎ.ˏ;
            input.explanation = describeConnectError(e);
            VirtualAssistantActivity.this.sendLog(input);
            // After logging, the same locked call on controller.ˍ that stopRecognition makes runs
            // here, followed by MMFController.ʽ().ˏ().
            MMFController controller = MMFController.ʽ();
            synchronized (MMFController.ˊ) {
                if (controller.ˍ != null) {
                    controller.ˍ.ˊ();
                }
            }
            MMFController.ʽ().ˏ();
        }

        @Override
        public final void onConnectionLost(ConnectionLost lost) {
            VirtualAssistantActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    VirtualAssistantActivity.this.runOnUiThread(new VirtualAssistantActivity$32(VirtualAssistantActivity.this, false));
                }
            });
        }

        @Override
        public final void onDisconnect(DisconnectEvent event) {
            VirtualAssistantActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    VirtualAssistantActivity.this.runOnUiThread(new VirtualAssistantActivity$32(VirtualAssistantActivity.this, false));
                    // When a disconnect event is present the microphone button is enabled again on
                    // the UI thread.
                    if (event != null) {
                        VirtualAssistantActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                VirtualAssistantActivity.this.microphoneButtonLayout.setEnabled(true);
                            }
                        });
                    }
                }
            });
        }

        @Override
        public final void onDisconnectError(DisconnectError e) {
            VirtualAssistantActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {}
            });
        }
    };

    /**
     * Pulses the microphone: scale 1.0 to 1.2 and a colour change between two fixed colours, each
     * over 500 ms; repeat mode 2 is REVERSE and count -1 is INFINITE, so both keep going back and
     * forth until the set is stopped.
     */
    void startMicrophonePulse() {
        microphoneButtonLayout.clearAnimation();
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0F, 1.2F);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0F, 1.2F);
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(microphoneButtonLayout, scaleX, scaleY);
        scaleAnimator.setDuration(500L);
        scaleAnimator.setRepeatMode(2);
        scaleAnimator.setRepeatCount(-1);
        scaleAnimator.setTarget(microphoneButtonLayout);
        scaleAnimator.addListener(new ResetScaleListener(this));
        Integer fromColor = -14258144;
        Integer toColor = -11817716;
        // The cast throws ClassCastException if the header background is not a GradientDrawable;
        // the drawable is handed to MicrophoneColorUpdateListener along with the colour animator.
        GradientDrawable background = (GradientDrawable) microphoneHeader.getBackground();
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        colorAnimator.setDuration(500L);
        colorAnimator.setRepeatMode(2);
        colorAnimator.setRepeatCount(-1);
        colorAnimator.setTarget(microphoneHeader);
        colorAnimator.addListener(new ResetBackgroundColorListener(this));
        colorAnimator.addUpdateListener(new MicrophoneColorUpdateListener(this, background));
        pulseAnimatorSet = new AnimatorSet();
        pulseAnimatorSet.playTogether(colorAnimator, scaleAnimator);
        pulseAnimatorSet.start();
    }

    /**
     * Runs when the intro animation ends: copies connection parameters into the controller's
     * NinaConfiguration, connects when neither connected nor connecting, registers the
     * connectivity receiver, posts the start page and registers four listeners. Page load and
     * connection then proceed in parallel and meet in onParallelProcessCompleted.
     */
    private void initializeReceiverAndServices() {
        MMFController controller = MMFController.ʽ();
        // controller.ˏ is created on first use so the configuration writes below always have a
        // target.
        if (controller.ˏ == null) {
            controller.ˏ = new NinaConfiguration();
        }
        NinaConfiguration configuration = controller.ˏ;
        configuration.ﾞ = initParams.connectionParameters.ninaAppLocale;
        configuration.ﹳ = initParams.connectionParameters.ttsPreferredVoiceName;
        configuration.ʿ = initParams.connectionParameters.ninaNmaid;
        String ninaNmaidKey = initParams.connectionParameters.ninaNmaidKey;
        byte[] keyBytes = null;
        // Integer.decode accepts decimal, 0x hexadecimal and leading-zero octal parts, and
        // byteValue keeps the low eight bits, so "0x1F 200" gives 31 and -56. A double inner space
        // yields an empty part and NumberFormatException; a null or empty key leaves
        // configuration.ˈ null.
        if (ninaNmaidKey != null && ninaNmaidKey.length() > 0) {
            // the key arrives as space separated byte values
            String[] keyParts = ninaNmaidKey.trim().split(" ");
            keyBytes = new byte[keyParts.length];
            for (int i = 0; i < keyParts.length; i++) {
                keyBytes[i] = Integer.decode(keyParts[i]).byteValue();
            }
        }
        configuration.ˈ = keyBytes;
        String nmspHost = initParams.connectionParameters.nmspHost;
        int nmspPort = initParams.connectionParameters.nmspPort;
        configuration.ˉ = nmspHost;
        configuration.ˌ = nmspPort;
        configuration.ʾ = initParams.connectionParameters.mmfCloudName;
        configuration.ʹ = NinaConfiguration.ˊ(initParams.connectionParameters.ninaAppLocale);
        int mmfCloudConfigurationLogLevelIntValue = initParams.connectionParameters.mmfCloudConfigurationLogLevelIntValue;
        LogLevel level;
        // Log level codes: 1 SEVERE, 2 INFO, 3 FINE, 4 FINEST, 5 ALL; any other value leaves
        // configuration.ᴵ untouched.
        if (mmfCloudConfigurationLogLevelIntValue == 1) {
            level = LogLevel.SEVERE;
        } else if (mmfCloudConfigurationLogLevelIntValue == 2) {
            level = LogLevel.INFO;
        } else if (mmfCloudConfigurationLogLevelIntValue == 3) {
            level = LogLevel.FINE;
        } else if (mmfCloudConfigurationLogLevelIntValue == 4) {
            level = LogLevel.FINEST;
        } else if (mmfCloudConfigurationLogLevelIntValue == 5) {
            level = LogLevel.ALL;
        } else {
            level = null;
        }
        if (level != null) {
            if (level == null) {
                throw new IllegalArgumentException("LogLevel can not be null");
            }
            configuration.ᴵ = level;
        }
        configuration.ˍ = true;
        configuration.ˑ = false;
        // Both audio codec fields are set to SPEEX_WB.
        NinaConfiguration.AudioCodec codec = NinaConfiguration.AudioCodec.SPEEX_WB;
        if (codec == null) {
            throw new IllegalArgumentException("AudioCodec must not be null");
        }
        configuration.ՙ = codec;
        NinaConfiguration.AudioCodec codec1 = NinaConfiguration.AudioCodec.SPEEX_WB;
        if (codec1 == null) {
            throw new IllegalArgumentException("AudioCodec must not be null");
        }
        configuration.י = codec1;
        // A connection is attempted only when the controller is neither connected nor connecting;
        // a connection timeout of zero or less throws before the receiver, page and listeners are
        // set up.
        if (MMFController.ʽ().ˑ != MMFController.ConnectionState.CONNECTED
                && MMFController.ʽ().ˑ != MMFController.ConnectionState.CONNECTING_ATTEMPT) {
            MMFController controller1 = MMFController.ʽ();
            if (controller1.ˏ == null) {
                controller1.ˏ = new NinaConfiguration();
            }
            NinaConfiguration configuration1 = controller1.ˏ;
            int connectionTimeout = initParams.connectionParameters.connectionTimeout;
            if (connectionTimeout <= 0) {
                throw new IllegalArgumentException("timeout parameter must greater than zero.");
            }
            configuration1.ʴ = connectionTimeout;
            connectWithRetries();
        }
        // Registered here; pauseAssistant, resumeAssistant and onPageDestroy then toggle it
        // through receiverRegistered.
        connectivityReceiver = new NetworkStateReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        receiverRegistered = true;
        if (customArgs != null) {
            openingFrom = customArgs.openFrom;
        }
        // An empty or missing demo status means first use; otherwise openingType stays null and
        // buildPostData posts the text null for it.
        String demoStatus = getSharedPreferences("PFMPrefsFile", 0)
                .getString("VIRTUAL_ASSISTANT_DEMO_STATUS", null);
        if ((demoStatus == null || demoStatus.equals("")) && customArgs != null) {
            runOnUiThread(new VirtualAssistantActivity$32(this, false));
            if (customArgs.sourceType.equals("2")) {
                openingType = "2";
            } else {
                openingType = "1";
            }
        }
        String postData = buildPostData();
        // POSTs the form string as UTF-8 bytes to alternativeInitialWebPageUrl; the page later
        // reports its load through the webViewDidFinishLoading bridge command.
        webView.postUrl(initParams.alternativeInitialWebPageUrl, StringBytes.toBytes(postData, "UTF-8"));
        // Each listener is added under the lock of its own list and only if absent, so a second
        // call does not register it twice.
        SpeechEventDispatcher dispatcher = MMFController.ʽ().ͺ;
        ConnectionListener connectionListener1 = connectionListener;
        if (connectionListener1 != null) {
            synchronized (dispatcher.connectionListeners) {
                if (!dispatcher.connectionListeners.contains(connectionListener1)) {
                    dispatcher.connectionListeners.add(connectionListener1);
                }
            }
        }
        PlaybackListener playbackListener1 = playbackListener;
        if (playbackListener1 != null) {
            synchronized (dispatcher.playbackListeners) {
                if (!dispatcher.playbackListeners.contains(playbackListener1)) {
                    dispatcher.playbackListeners.add(playbackListener1);
                }
            }
        }
        InterpretationListener interpretationListener1 = interpretationListener;
        if (interpretationListener1 != null) {
            synchronized (dispatcher.interpretationListeners) {
                if (!dispatcher.interpretationListeners.contains(interpretationListener1)) {
                    dispatcher.interpretationListeners.add(interpretationListener1);
                }
            }
        }
        DynamicVocabularyListener vocabularyListener1 = dynamicVocabularyListener;
        if (vocabularyListener1 != null) {
            synchronized (dispatcher.dynamicVocabularyListeners) {
                if (!dispatcher.dynamicVocabularyListeners.contains(vocabularyListener1)) {
                    dispatcher.dynamicVocabularyListeners.add(vocabularyListener1);
                }
            }
        }
    }

    /**
     * Builds "Reason: NAME Message: text " from the error, each part only when present. Example:
     * NETWORK_UNREACHABLE with message "timeout" gives "Reason: NETWORK_UNREACHABLE Message:
     * timeout "; a null error gives "", and a reason outside the list gives "Reason:  ".
     */
    static String describeConnectError(ConnectError e) {
        String description = "";
        if (e != null) {
            if (e.ˋ != null) {
                StringBuilder builder = new StringBuilder().append("").append("Reason: ");
                ConnectError.Reason reason = e.ˋ;
                description = builder.append(reason == ConnectError.Reason.ILLEGAL_STATE_CONNECTED ? "ILLEGAL_STATE_CONNECTED"
                        : reason == ConnectError.Reason.ILLEGAL_STATE_CONNECTING_ATTEMPT
                        ? "ILLEGAL_STATE_CONNECTING_ATTEMPT"
                        : reason == ConnectError.Reason.ILLEGAL_STATE_DISCONNECTING_ATTEMPT
                        ? "ILLEGAL_STATE_DISCONNECTING_ATTEMPT"
                        : reason == ConnectError.Reason.APPLICATION_MUST_UPGRADE ? "APPLICATION_MUST_UPGRADE"
                        : reason == ConnectError.Reason.NETWORK_UNREACHABLE ? "NETWORK_UNREACHABLE"
                        : reason == ConnectError.Reason.EXCEPTION ? "EXCEPTION"
                        : reason == ConnectError.Reason.APP_NOT_FOUND ? "APP_NOT_FOUND"
                        : reason == ConnectError.Reason.OTHER ? "OTHER"
                        : reason == ConnectError.Reason.SECURITY_ERROR ? "SECURITY_ERROR" : "").append(" ").toString();
            }
            if (e.ˎ != null) {
                description = description + "Message: " + e.ˎ + " ";
            }
        }
        return description;
    }

    /**
     * Same format as describeConnectError, over the vocabulary error reasons; the result is sent
     * as the explanation of log type 4.
     */
    static String describeVocabularyError(DynamicVocabularyError e) {
        String description = "";
        if (e != null) {
            if (e.ˋ != null) {
                StringBuilder builder = new StringBuilder().append("").append("Reason: ");
                DynamicVocabularyError.Reason reason = e.ˋ;
                description = builder.append(reason == DynamicVocabularyError.Reason.ILLEGAL_STATE_CONNECTING_ATTEMPT
                        ? "ILLEGAL_STATE_CONNECTING_ATTEMPT"
                        : reason == DynamicVocabularyError.Reason.ILLEGAL_STATE_DISCONNECTING_ATTEMPT
                        ? "ILLEGAL_STATE_DISCONNECTING_ATTEMPT"
                        : reason == DynamicVocabularyError.Reason.ILLEGAL_STATE_DISCONNECTED
                        ? "ILLEGAL_STATE_DISCONNECTED"
                        : reason == DynamicVocabularyError.Reason.SESSION_EXPIRED ? "SESSION_EXPIRED"
                        : reason == DynamicVocabularyError.Reason.NULL_TEXT ? "NULL_TEXT"
                        : reason == DynamicVocabularyError.Reason.EMPTY_TEXT ? "EMPTY_TEXT"
                        : reason == DynamicVocabularyError.Reason.INTERPRETATION_IN_PROGRESS
                        ? "INTERPRETATION_IN_PROGRESS"
                        : reason == DynamicVocabularyError.Reason.EXCEPTION ? "EXCEPTION"
                        : reason == DynamicVocabularyError.Reason.OTHER ? "OTHER" : "").append(" ").toString();
            }
            if (e.ˎ != null) {
                description = description + "Message: " + e.ˎ + " ";
            }
        }
        return description;
    }

    /**
     * Same format as describeConnectError, over the interpretation error reasons;
     * onInterpretationError passes the result to setNtfInstanceId.
     */
    static String describeInterpretationError(InterpretationError e) {
        String description = "";
        if (e != null) {
            if (e.ˋ != null) {
                StringBuilder builder = new StringBuilder().append("").append("Reason: ");
                InterpretationError.Reason reason = e.ˋ;
                description = builder.append(reason == InterpretationError.Reason.ILLEGAL_STATE_CONNECTING_ATTEMPT
                        ? "ILLEGAL_STATE_CONNECTING_ATTEMPT"
                        : reason == InterpretationError.Reason.ILLEGAL_STATE_DISCONNECTING_ATTEMPT
                        ? "ILLEGAL_STATE_DISCONNECTING_ATTEMPT"
                        : reason == InterpretationError.Reason.ILLEGAL_STATE_DISCONNECTED ? "ILLEGAL_STATE_DISCONNECTED"
                        : reason == InterpretationError.Reason.INTERPRETATION_ERROR ? "INTERPRETATION_ERROR"
                        : reason == InterpretationError.Reason.RECORD_ERROR ? "RECORD_ERROR"
                        : reason == InterpretationError.Reason.EXCEPTION ? "EXCEPTION"
                        : reason == InterpretationError.Reason.SESSION_EXPIRED ? "SESSION_EXPIRED"
                        : reason == InterpretationError.Reason.NETWORK_SEND ? "NETWORK_SEND"
                        : reason == InterpretationError.Reason.CANCELLED ? "CANCELLED"
                        : reason == InterpretationError.Reason.RECORDING_IN_PROGRESS ? "RECORDING_IN_PROGRESS"
                        : reason == InterpretationError.Reason.INTERPRETATION_IN_PROGRESS ? "INTERPRETATION_IN_PROGRESS"
                        : reason == InterpretationError.Reason.OTHER ? "OTHER" : "").append(" ").toString();
            }
            if (e.ˎ != null) {
                description = description + "Message: " + e.ˎ + " ";
            }
        }
        return description;
    }

    /**
     * Disconnected, suspended, unknown or disconnecting states reset the views. Any other state
     * runs VirtualAssistantActivity$27 when the controller is already connected, or starts a
     * connection when it is neither connected nor connecting.
     */
    final void onNetworkStateChanged(NetworkInfo.State state) {
        if (state == NetworkInfo.State.DISCONNECTED || state == NetworkInfo.State.SUSPENDED
                || state == NetworkInfo.State.UNKNOWN || state == NetworkInfo.State.DISCONNECTING) {
            idleAfterPrompt();
        } else {
            if (MMFController.ʽ().ˑ == MMFController.ConnectionState.CONNECTED) {
                runOnUiThread(new VirtualAssistantActivity$27(this));
                return;
            }
            if (MMFController.ʽ().ˑ != MMFController.ConnectionState.CONNECTED
                    && MMFController.ʽ().ˑ != MMFController.ConnectionState.CONNECTING_ATTEMPT) {
                MMFController controller = MMFController.ʽ();
                ApplicationInfo applicationInfo = createApplicationInfo();
                controller.ˊ(this, new ConnectParams(applicationInfo));
            }
        }
    }

    /**
     * Startup gate: each completion checks the other two flags, and its own flag is set before the
     * call, so only the last of the three to arrive starts the next phase. Example: page loaded
     * and warning already seen, then vocabularies uploaded, gives htmlLoaded && warningPopupSeen =
     * true. When the warning was seen on an earlier run, only the other two report.
     */
    private void onParallelProcessCompleted(CompletedParalelProcessType type) {
        boolean allCompleted = false;
        if (type == CompletedParalelProcessType.HTMLLoaded) {
            allCompleted = dynamicVocabulariesUploaded && warningPopupSeen;
        } else if (type == CompletedParalelProcessType.DynamicVocabulariesUploaded) {
            allCompleted = htmlLoaded && warningPopupSeen;
        } else if (type == CompletedParalelProcessType.WarningPopupSeen) {
            allCompleted = dynamicVocabulariesUploaded && htmlLoaded;
        }
        if (allCompleted) {
            // From Android 6 the audio permission is checked at run time, 0 being
            // PERMISSION_GRANTED; without it a dialog with VirtualAssistantActivity$25 as listener
            // is shown and checkDemoStatus is not called here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionChecker.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0) {
                    checkDemoStatus();
                    return;
                }
                GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(2131105686),
                        getResources().getString(2131105670),
                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL, GTDialog.GTDialogType.DEFAULT,
                        getResources().getString(2131103176), getResources().getString(2131100536));
                if (dialog.getArguments() != null) {
                    dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                }
                dialog.buttonListener = new VirtualAssistantActivity$25(this, dialog);
                // The dialog is not shown once the activity is stopped, and any failure while
                // showing it is swallowed.
                if (ActivityStatus.STOPPED != activityStatus) {
                    try {
                        dialog.show(getSupportFragmentManager(), "COMMON_INFO_DIALOG");
                    } catch (Throwable e) {}
                }
                return;
            }
            checkDemoStatus();
        }
    }

    /**
     * Fills the demo flag, session id, server URL, location and session cookie into the container,
     * turns it into JSON with Gson and hands a javascript: URL calling submitNinaResultToServer,
     * together with continueListening, to a new thread running VirtualAssistantActivity$24.
     */
    private void sendResultToNina(MMFRecognitionResultContainer container, boolean continueListening) {
        runOnUiThread(new VirtualAssistantActivity$22(this));
        container.inDemo = inDemo;
        MMFController.ʽ();
        container.sessionId = MMFController.ʻ();
        container.serverUrl = MMFController.ʽ().ˎ.ˏ;
        if (currentLocation != null) {
            LocationParameters parameters = new LocationParameters();
            parameters.latitude = currentLocation.getLatitude();
            parameters.longitude = currentLocation.getLongitude();
            container.location = parameters;
        }
        GsonBuilder jsonBuilder = new GsonBuilder();
        // 128 and 8 are Modifier.TRANSIENT and Modifier.STATIC, so transient and static fields
        // stay out of the JSON.
        jsonBuilder.excludeFieldsWithModifiers(new int[]{128, 8});
        Gson gson = jsonBuilder.create();
        String host = "";
        // The session cookie is looked up for the host of initialWebPageUrl; a malformed URL
        // leaves the host empty and the container without security values.
        try {
            host = new URL(initParams.initialWebPageUrl).getHost();
        } catch (MalformedURLException e) {
            // no security values without a host
        }
        if (host != null && !"".equals(host)) {
            CookieManager2.getInstance();
            container.addSecurityValues(CookieManager2.getJSessionId(host));
        }
        // The JSON is placed between single quotes in the URL, for example
        // javascript:submitNinaResultToServer('{"noInput":true,...}').
        String script = "javascript:submitNinaResultToServer('"
                + (container == null ? gson.toJson(JsonNull.INSTANCE) : gson.toJson(container, container.getClass())) + "')";
        new Thread(new VirtualAssistantActivity$24(this, continueListening, script)).start();
    }

    /**
     * Sends the log through AccountDetailNavigator with the activity held by a WeakReference, so a
     * pending request does not keep a finished activity reachable; EmptySuccessCallback and
     * EmptyErrorCallback receive the outcome.
     */
    private void sendLog(VirtualAssistantLogInput input) {
        new AccountDetailNavigator(new WeakReference<>(this))
                .launchGson(input, new BaseGsonOutputSpec(), new EmptySuccessCallback(this),
                new EmptyErrorCallback(this));
    }

    /**
     * Prepares a dictation turn after showOutput queued its prompts: picks
     * VirtualAssistantActivity$27 or $29 by demo status, connects if needed, calls the controller
     * with RECOGNITION and the stored settings, then plays the avatar feedback.
     */
    private void handleDictationOutput(NinaVisualFeedBack back) {
        if (isDemoShown()) {
            runOnUiThread(new VirtualAssistantActivity$27(this));
        } else {
            runOnUiThread(new VirtualAssistantActivity$29(this));
        }
        if (MMFController.ʽ().ˑ != MMFController.ConnectionState.CONNECTED
                && MMFController.ʽ().ˑ != MMFController.ConnectionState.CONNECTING_ATTEMPT) {
            MMFController controller = MMFController.ʽ();
            ApplicationInfo applicationInfo = createApplicationInfo();
            controller.ˊ(this, new ConnectParams(applicationInfo));
        }
        MMFController controller = MMFController.ʽ();
        RecognitionSettings settings = controller.ˏ.ᵎ;
        controller.ˊ(SpeechInterpreter.c.RECOGNITION, settings);
        if (!inDemo) {
            runOnUiThread(new VirtualAssistantActivity$31(this));
        }
        playNinaFeedback(back);
    }

    /**
     * Sends end log type 7, then navigates to dynamicNavigationUrl when dynamic navigation was
     * enabled and a response exists, else to the response's navigationUrl, and finishes; with no
     * response it only finishes.
     */
    private void finishWithNavigation() {
        VirtualAssistantLogInput input = new VirtualAssistantLogInput();
        MMFController.ʽ();
        input.sessionId = MMFController.ʻ();
        input.logType = 7;
        new AccountDetailNavigator(new WeakReference<>(this))
                .launchGson(input, new BaseGsonOutputSpec(), new EmptySuccessCallback(this),
                new EmptyErrorCallback(this));
        if (dynamicNavigationEnabled && navigationResponse != null) {
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate(dynamicNavigationUrl, null, true);
        } else if (navigationResponse != null) {
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate(navigationResponse.navigationUrl, null, true);
        }
        finish();
    }

    /**
     * Prepares a spoken turn after showOutput queued its prompts: when the demo was shown before
     * it runs $27 unless the demo is still within its steps; when it was never shown it runs $30.
     * Outside the demo $31 runs too, then the avatar feedback plays.
     */
    private void handleSpokenOutput(NinaVisualFeedBack back) {
        if (isDemoShown()) {
            if (!inDemo || demoStep >= demoStepCount) {
                runOnUiThread(new VirtualAssistantActivity$27(this));
            }
        } else {
            runOnUiThread(new VirtualAssistantActivity$30(this));
        }
        if (!inDemo) {
            runOnUiThread(new VirtualAssistantActivity$31(this));
        }
        playNinaFeedback(back);
    }

    /**
     * Demo replies without a following listen only run $31 outside the demo and play the avatar
     * feedback.
     */
    private void handleDemoOutput(NinaVisualFeedBack back) {
        if (!inDemo) {
            runOnUiThread(new VirtualAssistantActivity$31(this));
        }
        playNinaFeedback(back);
    }

    /**
     * Builds one DynamicVocabulary per grammar item and passes the array to the controller in one
     * call. Any null sentence list, null sentence or blank sentence throws
     * IllegalArgumentException, and then nothing is passed on.
     */
    private void uploadDynamicVocabularies() {
        DynamicVocabularyContainer dynamicVocabularyContainer = initParams.dynamicVocabularyContainer;
        if (dynamicVocabularyContainer != null && dynamicVocabularyContainer.grammarsList != null) {
            int size;
            // Example: a container with 3 grammar items gives an array of length 3, filled in list
            // order.
            DynamicVocabulary[] vocabularies = new DynamicVocabulary[size = dynamicVocabularyContainer.grammarsList.size()];
            for (int i = 0; i < size; i++) {
                DynamicVocabularyItem item = dynamicVocabularyContainer.grammarsList.get(i);
                DynamicVocabulary.if_ conceptName = DynamicVocabulary.ˊ(item.conceptName);
                DynamicVocabulary vocabulary = new DynamicVocabulary(conceptName);
                for (String value : item.recognitionTexts.keySet()) {
                    DynamicVocabulary.u2cb conceptValue = DynamicVocabulary.ˋ(value);
                    List<String> sentences = item.recognitionTexts.get(value);
                    if (sentences == null) {
                        throw new IllegalArgumentException("DynamicVocabulary.setConceptValue: null sentences List not allowed");
                    }
                    for (String sentence : sentences) {
                        if (sentence == null) {
                            throw new IllegalArgumentException("DynamicVocabulary.setConceptValue: null sentence not allowed");
                        }
                        // trim() makes a sentence of only spaces count as empty.
                        if (0 == sentence.trim().length()) {
                            throw new IllegalArgumentException("DynamicVocabulary.setConceptValue: empty sentence not allowed");
                        }
                    }
                    // An empty list removes the value from vocabulary.ˋ instead of storing it;
                    // either way vocabulary.ˎ is set to true.
                    if (0 == sentences.size()) {
                        vocabulary.ˋ.remove(conceptValue);
                    } else {
                        vocabulary.ˋ.put(conceptValue, sentences);
                    }
                    vocabulary.ˎ = true;
                }
                vocabularies[i] = vocabulary;
            }
            MMFController.ʽ().ˊ(vocabularies);
        }
    }

    /**
     * Sends typed text as a USER_TEXT turn: normalises it, hides the keyboard, stops recognition,
     * converts amounts and hands the result to the controller. Blank input does nothing, not even
     * hiding the keyboard.
     */
    void submitTypedText() {
        String language;
        String text = inputEditText.getText().toString().replaceAll("\\s+", " ").replaceAll("[\n\r]", "")
                .toLowerCase(new Locale(TextUtils.isEmpty(language = PreferenceStore2.getString3(this, "languagePref")) ? "tr" : language)).trim();
        if (text.length() > 0) {
            textProcessing = true;
            textSubmitted = true;
            EditText editText = inputEditText;
            try {
                ((InputMethodManager) getSystemService("input_method"))
                        .hideSoftInputFromWindow(editText.getWindowToken(), 0);
            } catch (Throwable e) {}
            // Recognition is stopped before the text is sent, so a running voice turn cannot
            // deliver a result alongside the typed one.
            stopRecognition();
            runOnUiThread(new VirtualAssistantActivity$32(this, false));
            // AmountToWordsConverter rewrites the text before sending; the field is cleared only
            // after the send call.
            String convertedText = AmountToWordsConverter.spellOutAmount(text);
            MMFController.ʽ().ˊ(convertedText, MMFController.TextSourceType.USER_TEXT);
            inputEditText.setText("");
        }
    }

    /**
     * Swaps the microphone for a text field: shows the send button, stops recognition, clears and
     * focuses the field and marks keyboardMode; leaveKeyboardMode undoes the flags.
     */
    void enterKeyboardMode() {
        microphoneVisible = false;
        hintButton.setVisibility(View.GONE);
        sendButton.setVisibility(View.VISIBLE);
        MMFController controller = MMFController.ʽ();
        synchronized (MMFController.ˊ) {
            if (controller.ˍ != null) {
                controller.ˍ.ˊ();
            }
        }
        MMFController.ʽ().ˋ();
        inputEditText.setText("");
        keyboardMode = true;
        keyboardButton.setVisibility(View.GONE);
        inputEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputEditText.getLayoutParams();
        // The left margin is set to the microphone layout's width so the field starts beside it;
        // the other margins keep their values.
        layoutParams.setMargins(microphoneButtonLayout.getWidth(), layoutParams.topMargin, layoutParams.rightMargin,
                layoutParams.bottomMargin);
        inputEditText.setLayoutParams(layoutParams);
        transparentView.setBackgroundColor(0);
        inputEditText.setVisibility(View.VISIBLE);
        inputEditText.requestFocus();
        runOnUiThread(new VirtualAssistantActivity$14(this));
    }

    /**
     * Handles a microphone tap: stops recognition, checks the network, drops a pending navigation,
     * filters repeated taps, then toggles listening. In the demo, repeated taps near the end leave
     * the demo.
     */
    void onMicrophoneClicked() {
        stopRequested = true;
        MMFController controller = MMFController.ʽ();
        synchronized (MMFController.ˊ) {
            if (controller.ˍ != null) {
                controller.ˍ.ˊ();
            }
        }
        MMFController.ʽ().ˎ();
        MMFController.ʽ().ˋ();
        runOnUiThread(new VirtualAssistantActivity$10(this));
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity"))
                .getActiveNetworkInfo();
        // Without a connected active network a connection error is shown after recognition has
        // already been stopped, and lastSubmitTime is not updated.
        if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
            showConnectionError();
            return;
        }
        cancelPendingNavigation(false);
        textSubmitted = false;
        long currentTimeMillis = System.currentTimeMillis();
        // Example: an accepted tap at 9 400 ms and a new tap at 10 000 ms give 9 400 + 1 000 >= 10
        // 000, a repeat; repeats do not move lastSubmitTime, so the window always counts from the
        // last accepted tap.
        long oneSecond = TimeUnit.MILLISECONDS.convert(1L, TimeUnit.SECONDS);
        // a second tap within one second
        if (lastSubmitTime != 0L && lastSubmitTime + oneSecond >= currentTimeMillis) {
            // A repeated tap at or after step demoStepCount - 1, following an earlier repeated
            // tap, ends the demo and sets the interpretation timeout; the first repeated tap in
            // the demo only sets demoTapRepeated.
            if (inDemo && demoTapRepeated && demoStep >= demoStepCount - 1) {
                demoEnding = true;
                ninaTurnPending = true;
                inDemo = false;
                demoProgressBar.setVisibility(View.INVISIBLE);
                ninaHandImage.setVisibility(View.INVISIBLE);
                runOnUiThread(new VirtualAssistantActivity$27(this));
                MMFController controller1 = MMFController.ʽ();
                if (controller1.ˏ == null) {
                    controller1.ˏ = new NinaConfiguration();
                }
                NinaConfiguration configuration = controller1.ˏ;
                int interpretationTimeout = initParams.connectionParameters.interpretationTimeout;
                if (interpretationTimeout <= 0) {
                    throw new IllegalArgumentException("timeout must be > 0");
                }
                // The timeout must be positive, else IllegalArgumentException; it is then clamped
                // to 1000..60000 ms, so 500 becomes 1000 and 90000 becomes 60000.
                if (interpretationTimeout < 1000) {
                    interpretationTimeout = 1000;
                } else if (interpretationTimeout > 60000) {
                    interpretationTimeout = 60000;
                }
                configuration.ـ = interpretationTimeout;
            }
            if (inDemo) {
                demoTapRepeated = true;
            }
            return;
        }
        lastSubmitTime = currentTimeMillis;
        if (keyboardMode) {
            inputEditText.clearFocus();
        }
        MMFController.ʽ().ˋ();
        MMFController.ʽ().ˎ();
        // The tap toggles: when not listening it starts listening; when listening it resets the
        // views, marks the demo as ending and ignores the playback of the id returned below.
        if (!listeningActive) {
            listeningActive = true;
            startListening();
            textProcessing = false;
        } else {
            runOnUiThread(new ResetViewsRunnable(this));
            listeningActive = false;
            demoEnding = true;
            long eventId = MMFController.ʽ().ˊ(2131034136);
            ignoredEventIds.add(Long.valueOf(eventId));
        }
        // Any open keyboard or hint content is closed by VirtualAssistantActivity$13 after the
        // tap.
        if (keyboardMode || contentVisible) {
            runOnUiThread(new VirtualAssistantActivity$13(this));
        }
    }

    /**
     * Shows the no-internet warning with LocationSettingsButtonListener on its buttons; like the
     * permission dialog it is skipped once the activity is stopped.
     */
    private void showInternetWarningDialog() {
        GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(2131105686),
                getResources().getString(2131100357), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
                GTDialog.GTDialogType.DEFAULT, getResources().getString(2131103176),
                getResources().getString(2131100536));
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        dialog.buttonListener = new LocationSettingsButtonListener(this, dialog);
        if (ActivityStatus.STOPPED != activityStatus) {
            try {
                dialog.show(getSupportFragmentManager(), "COMMON_INFO_DIALOG");
            } catch (Throwable e) {}
        }
    }

    /**
     * Removing before posting keeps at most one upload queued, so several connects in a row before
     * it runs still cause one upload.
     */
    private void scheduleVocabularyUpload() {
        delayHandler.removeCallbacks(vocabularyUploader);
        delayHandler.post(vocabularyUploader);
    }

    /**
     * Resets listening and, for typed turns, only runs VirtualAssistantActivity$20. Otherwise it
     * may issue one controller call (unless a no-input timeout or a touch command preceded it),
     * draws the spinner once and starts the eye animation.
     */
    void startListeningAnimation() {
        listeningActive = false;
        if (textProcessing) {
            runOnUiThread(new VirtualAssistantActivity$20(this));
            return;
        }
        if (!noInputTimeout) {
            if (!voiceTimeoutPrompted) {
                long eventId = MMFController.ʽ().ˊ(2131034118);
                ignoredEventIds.add(Long.valueOf(eventId));
            }
            voiceTimeoutPrompted = false;
        }
        if (!recognitionStarted) {
            drawMicrophoneProgress();
        }
        // The eyes rise 3 px in 100 ms, then move between -4 and 4 px every 200 ms, reversing
        // without end; StartAnimationRunnable receives both animators on the UI thread.
        ObjectAnimator liftAnimator = ObjectAnimator.ofFloat(microphoneEyes, "translationY", new float[]{-3.0F});
        liftAnimator.setRepeatCount(0);
        liftAnimator.setDuration(100L);
        ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(microphoneEyes, "translationX", new float[]{-4.0F, 0.0F, 4.0F});
        shakeAnimator.setDuration(200L);
        shakeAnimator.setRepeatCount(-1);
        shakeAnimator.setRepeatMode(2);
        runOnUiThread(new StartAnimationRunnable(this, liftAnimator, shakeAnimator));
    }

    /**
     * The screen width is divided before multiplying, so truncation happens first: 1080 px with 6
     * steps at step 2 gives 180 * 2 = 360 px, and 1079 px gives 179 * 2 = 358 px.
     */
    int demoProgressWidth() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point.x / demoStepCount * demoStep;
    }

    @Override
    public final int getBackgroundResId() {
        return 2131493160;
    }

    /**
     * Turns off the header back button, the assistant entry point and the app bar before the base
     * class builds the page; onLayoutReady later makes the app bar visible as part of its intro
     * animation.
     */
    @Override
    public final void initFromBundle(Bundle bundle) {
        headerBackButtonEnabled = false;
        virtualAssistantAvailable = false;
        appBarVisible = false;
    }

    /**
     * Adds the close header button, reads the warning status, creates the location listener, shows
     * the first-use warning if needed and runs the intro animation that finally calls
     * initializeReceiverAndServices.
     */
    @Override
    protected final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        String key = closeButtonKey;
        BaseActivity.HeaderButton headerButton = new BaseActivity.HeaderButton();
        headerButton.tag = key;
        headerButton.iconResId = 2130837670;
        headerButtons.put(key, headerButton);
        String warningStatus = getSharedPreferences("PFMPrefsFile", 0).getString("VIRTUAL_ASSISTANT_WARNING_STATUS", null);
        warningPopupSeen = warningStatus != null && !warningStatus.equals("");
        locationListener = new LocationListenerImpl(this, 30000L, 500.0F);
        if (!warningPopupSeen) {
            // The button marks the warning SEEN in preferences, so it shows only once per
            // installation, and reports the warning gate to onParallelProcessCompleted.
            showWarnDialogWithListener(getResources().getString(2131105686), initParams.firstUsageWarningMessage, new GTDialog.ButtonListener() {
                @Override
                public final void onButtonClick(int which) {
                    VirtualAssistantActivity.this.getSharedPreferences("PFMPrefsFile", 0).edit()
                            .putString("VIRTUAL_ASSISTANT_WARNING_STATUS", "SEEN").commit();
                    VirtualAssistantActivity.this.warningPopupSeen = true;
                    VirtualAssistantActivity.this.onParallelProcessCompleted(
                            CompletedParalelProcessType.WarningPopupSeen);
                }
            });
        }
        AppBarLayout appBar = (AppBarLayout) findViewById(R.id.fragment_rotate_header_with_view_group_frame)
                .findViewById(R.id.app_bar_layout);
        // 800 ms after layout the app bar drops in over 600 ms while the main layout rises over
        // 500 ms; when the layout lands the microphone pops in over 1000 ms, so services start
        // about 800 + 500 + 1000 = 2300 ms after this call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                appBar.setAlpha(0.0F);
                // setY to minus its own y and height places the bar fully above its position;
                // animating translationY to 0 brings it back with a bounce.
                appBar.setY(-appBar.getY() - appBar.getHeight());
                appBar.animate().translationY(0.0F).alpha(1.0F).setDuration(600L)
                        .setInterpolator(new BounceInterpolator()).setListener(new Animator.AnimatorListener() {
                    @Override
                    public final void onAnimationStart(Animator animator) {
                        appBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public final void onAnimationEnd(Animator animator) {}

                    @Override
                    public final void onAnimationCancel(Animator animator) {}

                    @Override
                    public final void onAnimationRepeat(Animator animator) {}
                });
                VirtualAssistantActivity.this.mainLayout.setY(VirtualAssistantActivity.this.mainLayout.getY()
                        + VirtualAssistantActivity.this.mainLayout.getHeight());
                VirtualAssistantActivity.this.mainLayout.setAlpha(0.0F);
                VirtualAssistantActivity.this.mainLayout.animate().translationY(0.0F).setInterpolator(new BounceInterpolator())
                        .alpha(1.0F).setDuration(500L).setListener(new Animator.AnimatorListener() {
                    @Override
                    public final void onAnimationStart(Animator animator) {
                        VirtualAssistantActivity.this.mainLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public final void onAnimationEnd(Animator animator) {
                        VirtualAssistantActivity.this.microphoneReady = true;
                        VirtualAssistantActivity.this.microphoneButtonLayout.setScaleX(0.0F);
                        VirtualAssistantActivity.this.microphoneButtonLayout.setScaleY(0.0F);
                        // Scaling 0 to 1.3 to 1.0 overshoots by 30 percent before settling at
                        // normal size.
                        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0F, 1.3F, 1.0F);
                        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0F, 1.3F, 1.0F);
                        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(VirtualAssistantActivity.this.microphoneButtonLayout,
                                scaleX, scaleY);
                        scaleAnimator.setDuration(1000L);
                        scaleAnimator.setTarget(VirtualAssistantActivity.this.microphoneButtonLayout);
                        scaleAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public final void onAnimationStart(Animator animator) {
                                VirtualAssistantActivity.this.microphoneButtonLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public final void onAnimationEnd(Animator animator) {
                                VirtualAssistantActivity.this.introDone = true;
                                // Services start only after the microphone is fully shown, so
                                // startListening's pulse has a visible, laid-out button to
                                // animate.
                                VirtualAssistantActivity.this.initializeReceiverAndServices();
                            }

                            @Override
                            public final void onAnimationCancel(Animator animator) {}

                            @Override
                            public final void onAnimationRepeat(Animator animator) {}
                        });
                        scaleAnimator.start();
                    }

                    @Override
                    public final void onAnimationCancel(Animator animator) {}

                    @Override
                    public final void onAnimationRepeat(Animator animator) {}
                });
            }
        }, 800L);
    }

    /**
     * Any header button hides the demo hand and progress bar and stops playback-driven turns
     * through headerButtonClicked; only the close button closes open content, sends end log type 7
     * once and runs VirtualAssistantActivity$34.
     */
    @Override
    protected final void onHeaderButtonClicked(String tag) {
        super.onHeaderButtonClicked(tag);
        headerButtonClicked = true;
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                VirtualAssistantActivity.this.ninaHandImage.setVisibility(View.INVISIBLE);
                VirtualAssistantActivity.this.demoProgressBar.setVisibility(View.INVISIBLE);
            }
        });
        if (closeButtonKey.equals(tag)) {
            if (keyboardMode || contentVisible) {
                runOnUiThread(new VirtualAssistantActivity$13(this));
            }
            if (!endLogSent) {
                endLogSent = true;
                VirtualAssistantLogInput input = new VirtualAssistantLogInput();
                MMFController.ʽ();
                input.sessionId = MMFController.ʻ();
                input.logType = 7;
                new AccountDetailNavigator(new WeakReference<>(this))
                        .launchGson(input, new BaseGsonOutputSpec(), new EmptySuccessCallback(this),
                        new EmptyErrorCallback(this));
            }
            runOnUiThread(new VirtualAssistantActivity$34(this));
        }
    }

    /**
     * Sends end log type 7 unless already sent, then runs VirtualAssistantActivity$34 on the UI
     * thread; reached from a pending navigation after playback or from the startNavigation bridge
     * command.
     */
    final void startNavigation() {
        if (!endLogSent) {
            endLogSent = true;
            VirtualAssistantLogInput input = new VirtualAssistantLogInput();
            MMFController.ʽ();
            input.sessionId = MMFController.ʻ();
            input.logType = 7;
            new AccountDetailNavigator(new WeakReference<>(this))
                    .launchGson(input, new BaseGsonOutputSpec(), new EmptySuccessCallback(this), new EmptyErrorCallback(this));
        }
        runOnUiThread(new VirtualAssistantActivity$34(this));
    }

    /**
     * Inflates the layout, looks up every view the other methods use, wires the click and text
     * listeners and configures the WebView with NativeBridge and AssistantWebViewClient. Returns
     * the container the base activity shows.
     */
    @Override
    public final View createContentView() {
        contentLayout = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_virtual_assistant, contentLayout);
        LinearLayout layout = contentLayout;
        webView = (ObservableWebView) layout.findViewById(R.id.virtual_assistant_web_view);
        // A fixed 100 percent text zoom keeps the system font size setting from scaling the page.
        webView.getSettings().setTextZoom(100);
        webView.setOnScrollChangedCallback(new VirtualAssistantActivity$11(this));
        keyboardButton = (ImageView) layout.findViewById(R.id.ninaKeyboardButton);
        microphoneButtonLayout = (LinearLayout) layout.findViewById(R.id.ninaMicrophoneButtonLayout);
        hintButton = (ImageView) layout.findViewById(R.id.ninaHintButton);
        sendButton = (ImageView) layout.findViewById(R.id.ninaSendButton);
        textProcessingImageView = (ImageView) layout.findViewById(R.id.textProcessingImageView);
        buttonContent = (LinearLayout) layout.findViewById(R.id.buttonContent);
        ninaHandImage = (ImageView) layout.findViewById(R.id.ninaHandImage);
        demoProgressBar = layout.findViewById(R.id.virtual_assistant_demo_progressbar);
        microphoneSpinner = (ImageView) layout.findViewById(R.id.ninaMicrophoneSpinner);
        inputEditText = (EditText) layout.findViewById(R.id.ninaEditTextView);
        transparentView = layout.findViewById(R.id.transparentView);
        mainLayout = (RelativeLayout) layout.findViewById(R.id.relativeLayout);
        mainLayout.setVisibility(View.INVISIBLE);
        microphoneHeader = (ImageView) microphoneButtonLayout.findViewById(R.id.virtual_assistant_microphone_header);
        microphoneEyes = (ImageView) microphoneButtonLayout.findViewById(R.id.virtual_assistant_microphone_eyes);
        microphoneMouth = (ImageView) microphoneButtonLayout.findViewById(R.id.virtual_assistant_microphone_mouth);
        microphoneShadow = (ImageView) microphoneButtonLayout.findViewById(R.id.virtual_assistant_microphone_shadow_circle);
        // With keyboardEnabled false the keyboard button is hidden, so enterKeyboardMode cannot be
        // reached through it.
        if (!initParams.keyboardEnabled) {
            keyboardButton.setVisibility(View.GONE);
        }
        sendButton.setOnClickListener(new VirtualAssistantActivity$15(this));
        keyboardButton.setOnClickListener(new VirtualAssistantActivity$16(this));
        hintButton.setOnClickListener(new VirtualAssistantActivity$17(this));
        microphoneButtonLayout.setOnClickListener(new VirtualAssistantActivity$18(this));
        inputEditText.addTextChangedListener(new VirtualAssistantActivity$19(this));
        runOnUiThread(new VirtualAssistantActivity$32(this, false));
        NativeBridge nativeBridge = new NativeBridge();
        webView.setBackgroundColor(0);
        // NativeBridge is exposed to the page as window.Android, so the page calls
        // Android.nativeBridgeCall(command, arguments); cache mode 2 is LOAD_NO_CACHE and layer
        // type 1 is LAYER_TYPE_SOFTWARE.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setCacheMode(2);
        webView.addJavascriptInterface(nativeBridge, "Android");
        webView.setLayerType(1, null);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        AssistantWebViewClient webViewClient = new AssistantWebViewClient();
        webView.setWebViewClient(webViewClient);
        return contentLayout;
    }

    @Override
    public final String getDefaultTitle() {
        return "Mobil İşlem Asistanı";
    }

    /**
     * Both casts throw ClassCastException if the stored beans are of other types; this must run
     * before createContentView reads initParams.
     */
    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean customArgsBean) {
        super.applySavedData(outputBean, customArgsBean);
        initParams = (VirtualAssistantInitializationParameters) outputBean;
        customArgs = (VirtualAssistantCustomArgs) customArgsBean;
    }

    /**
     * Builds the form body for the start page. Example: openingType 1, openingFrom X, opened from
     * a page named "A B" gives "openingType=1&openingFrom=X&openingPageName=A+B&dashboard=1"
     * followed by the seven client info fields. Only the page name is URL-encoded.
     */
    private String buildPostData() {
        String postData = "openingType=" + openingType + "&openingFrom=" + openingFrom;
        if (customArgs != null && !customArgs.openedFromDashboard) {
            String pageName = customArgs.pageName;
            try {
                if (!TextUtils.isEmpty(pageName)) {
                    pageName = URLEncoder.encode(pageName, "UTF-8");
                }
            } catch (Exception e) {}
            postData = postData + "&openingPageName=" + pageName + "&dashboard=1";
        }
        Map clientInfo = ClientInfoBuilder.buildClientInfo();
        String withAppVersion = postData + "&falconPageViewBean.falconNavigatorAppVersion=" + (String) clientInfo.get("falconNavigatorAppVersion");
        String withResolution = withAppVersion + "&falconPageViewBean.falconScreenResolution=" + (String) clientInfo.get("falconScreenResolution");
        String withFlash = withResolution + "&falconPageViewBean.flashInd=" + (String) clientInfo.get("flashInd");
        String withDate = withFlash + "&falconPageViewBean.clientDate=" + (String) clientInfo.get("clientDate");
        String withTime = withDate + "&falconPageViewBean.clientTime=" + (String) clientInfo.get("clientTime");
        String withGmt = withTime + "&falconPageViewBean.clientGMT=" + (String) clientInfo.get("clientGMT");
        return withGmt + "&falconPageViewBean.cookieInd=" + (String) clientInfo.get("cookieInd");
    }

    /**
     * Application name, version and company come from the connection parameters; every connect
     * call in this class uses this value.
     */
    final ApplicationInfo createApplicationInfo() {
        return new ApplicationInfo(initParams.connectionParameters.mmfApplicationName, initParams.connectionParameters.mmfApplicationVersion,
                initParams.connectionParameters.mmfCompanyName);
    }

    /**
     * Keeps the fix and stops updates right away; resumeAssistant restarts them, so each resume
     * can bring one newer fix.
     */
    @Override
    public final void onLocationUpdated(Location location) {
        currentLocation = location;
        if (locationListener != null) {
            locationListener.removeUpdates();
            locationListener.release();
        }
    }

    @Override
    public final FragmentActivity getContextForLocationListener2() {
        return this;
    }

    /**
     * Moves the demo on after playback and returns the id from the controller call when listening
     * resumes, else 0. With 6 steps: steps 1, 2, 3 and 5 advance and request the next page, step 4
     * (6 - 2) waits for showOutput to advance it, and step 6 ends the demo and resumes listening.
     */
    private long advanceDemoStep() {
        long eventId = 0L;
        if (textProcessing) {
            runOnUiThread(new VirtualAssistantActivity$21(this));
        }
        runOnUiThread(new ResetViewsRunnable(this));
        // A step flagged for skipping is consumed once and also drops a pending turn.
        if (skipDemoStep) {
            skipDemoStep = false;
            if (ninaTurnPending) {
                ninaTurnPending = false;
            }
        } else if (demoStep == demoStepCount) {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    VirtualAssistantActivity.this.demoProgressBar.setVisibility(View.INVISIBLE);
                }
            });
            inDemo = false;
            ninaTurnPending = true;
            if (demoEnding) {
                demoEnding = false;
            }
            eventId = MMFController.ʽ().ˊ(2131034135);
            listeningActive = true;
            MMFController.ʽ().ˎ();
            MMFController.ʽ().ˋ();
            MMFController controller = MMFController.ʽ();
            controller.ˊ(controller.ˏ.ᵎ);
            textProcessing = false;
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (!VirtualAssistantActivity.this.keyboardMode) {
                        VirtualAssistantActivity.this.startMicrophonePulse();
                    }
                }
            });
        } else if (demoStep != demoStepCount - 2) {
            demoStep++;
            requestDemoPage(demoStep);
            runOnUiThread(new MicrophoneLayoutRunnable(this));
        } else if (demoEnding) {
            demoEnding = false;
        }
        return eventId;
    }

    /**
     * Maps avatar feedback to UI runnables: understood and not understood start the mouth
     * animation; alerts and dictation switches reset the views; NINA_INACTIVE_OFF and the last
     * three dictation kinds also undo text processing first. NINA_FLASH and the remaining values
     * do nothing.
     */
    private void playNinaFeedback(NinaVisualFeedBack back) {
        switch (back) {
            case NINA_UNDERSTOOD:
                runOnUiThread(new StartMouthAnimationRunnable(this));
                return;
            case NINA_DIDNOTUNDERSTAND:
                runOnUiThread(new StartMouthAnimationRunnable(this));
                return;
            case NINA_ALERT:
                runOnUiThread(new ResetViewsRunnable(this));
                return;
            case NINA_FROM_DICTATION:
                runOnUiThread(new ResetViewsRunnable(this));
                return;
            case NINA_TO_DICTATION:
                runOnUiThread(new ResetViewsRunnable(this));
                return;
            case NINA_INACTIVE_OFF:
                if (textProcessing) {
                    runOnUiThread(new VirtualAssistantActivity$21(this));
                }
                runOnUiThread(new ResetViewsRunnable(this));
                return;
            case NINA_FLASH:
                return;
            case NINA_ALERT_DICTATION:
                runOnUiThread(new ResetViewsRunnable(this));
                return;
            case NINA_FLASH_DICTATION:
            case NINA_INACTIVE_OFF_DICTATION:
            case NINA_NONE:
                if (textProcessing) {
                    runOnUiThread(new VirtualAssistantActivity$21(this));
                }
                runOnUiThread(new ResetViewsRunnable(this));
                break;
            default:
                break;
        }
    }

    /**
     * Tries at most three connects, stopping early when the controller is connected or connecting,
     * or when a call returns anything other than -1. Example: -1, -1, -1 shows the error dialog;
     * -1 then 5 stops after the second try.
     */
    private void connectWithRetries() {
        int attempt = 0;
        while (attempt < 3) {
            if (MMFController.ʽ().ˑ == MMFController.ConnectionState.CONNECTED
                    || MMFController.ʽ().ˑ == MMFController.ConnectionState.CONNECTING_ATTEMPT) {
                return;
            }
            MMFController controller = MMFController.ʽ();
            Context applicationContext = getApplicationContext();
            ApplicationInfo applicationInfo = createApplicationInfo();
            long requestId = controller.ˊ(applicationContext, new ConnectParams(applicationInfo));
            attempt++;
            if (-1L != requestId) {
                return;
            }
        }
        ErrorOutput output = new ErrorOutput();
        output.exceptionInfo = getResources().getString(2131104959);
        showErrorDialog(output, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
    }

    /**
     * Stops the controller session, removes all four listeners added by
     * initializeReceiverAndServices, releases the location listener and unregisters the receiver
     * if registered.
     */
    @Override
    protected final void onPageDestroy() {
        MMFController.ʽ().ˊ();
        MMFController controller = MMFController.ʽ();
        synchronized (MMFController.ˊ) {
            if (controller.ˍ != null) {
                controller.ˍ.ˊ();
            }
        }
        MMFController.ʽ().ˋ();
        MMFController.ʽ().ˎ();
        SpeechEventDispatcher dispatcher = MMFController.ʽ().ͺ;
        ConnectionListener connectionListener1 = connectionListener;
        synchronized (dispatcher.connectionListeners) {
            dispatcher.connectionListeners.remove(connectionListener1);
        }
        PlaybackListener playbackListener1 = playbackListener;
        synchronized (dispatcher.playbackListeners) {
            dispatcher.playbackListeners.remove(playbackListener1);
        }
        InterpretationListener interpretationListener1 = interpretationListener;
        synchronized (dispatcher.interpretationListeners) {
            dispatcher.interpretationListeners.remove(interpretationListener1);
        }
        DynamicVocabularyListener vocabularyListener1 = dynamicVocabularyListener;
        synchronized (dispatcher.dynamicVocabularyListeners) {
            dispatcher.dynamicVocabularyListeners.remove(vocabularyListener1);
        }
        if (locationListener != null) {
            locationListener.release();
        }
        if (connectivityReceiver != null && receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(connectivityReceiver);
        }
    }

    @Override
    public final void onPageResume() {
        resumeAssistant();
    }

    /**
     * Clears paused, re-runs advanceDemoStep when a demo is in progress (ignoring the id it
     * returns), and restarts location updates and the receiver.
     */
    private void resumeAssistant() {
        paused = false;
        if (inDemo) {
            ignoredEventIds.clear();
            long eventId;
            if ((eventId = advanceDemoStep()) != 0L) {
                ignoredEventIds.add(Long.valueOf(eventId));
            }
        }
        if (locationListener != null) {
            locationListener.resumeUpdates();
        }
        if (connectivityReceiver != null && !receiverRegistered) {
            registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            receiverRegistered = true;
        }
    }

    @Override
    protected final void onPagePause() {
        pauseAssistant();
    }

    /**
     * Marks the screen paused so playback and bridge callbacks stop acting, then stops location
     * updates, unregisters the receiver, resets the views and stops recognition; runs on page
     * pause and whenever window focus is lost.
     */
    private void pauseAssistant() {
        paused = true;
        listeningActive = false;
        if (locationListener != null) {
            locationListener.removeUpdates();
        }
        if (connectivityReceiver != null && receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(connectivityReceiver);
        }
        if (textProcessing) {
            runOnUiThread(new VirtualAssistantActivity$21(this));
        }
        runOnUiThread(new ResetViewsRunnable(this));
        MMFController controller = MMFController.ʽ();
        synchronized (MMFController.ˊ) {
            if (controller.ˍ != null) {
                controller.ˍ.ˊ();
            }
        }
        MMFController.ʽ().ˎ();
        MMFController.ʽ().ˋ();
    }

    /**
     * Static, so it can be called from inner code without the activity; it makes the locked
     * controller.ˍ call and then MMFController.ʽ().ˋ().
     */
    static void stopRecognition() {
        MMFController controller = MMFController.ʽ();
        synchronized (MMFController.ˊ) {
            if (controller.ˍ != null) {
                controller.ˍ.ˊ();
            }
        }
        MMFController.ʽ().ˋ();
    }

    /**
     * super is not called, so back only closes keyboard or hint content through
     * VirtualAssistantActivity$13 and otherwise leaves the screen open; the close button is the
     * way out.
     */
    @Override
    public void onBackPressed() {
        if (keyboardMode || contentVisible) {
            runOnUiThread(new VirtualAssistantActivity$13(this));
        }
    }

    @Override
    public final int getBackgroundColor() {
        return 2131493160;
    }

    /**
     * Shows a dialog only for non-corporate users and errors that AccountStatementMapper
     * recognises; VirtualAssistantActivity$28 handles its buttons, and other errors are not shown
     * here.
     */
    @Override
    public final void onPdfError(BaseActivity activity, ErrorOutput output, String message) {
        if (!SessionManager.getInstance().currentUserInfo.corporate && AccountStatementMapper.isSpecificErrorOutput(output)) {
            GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(2131105686), getResources().getString(2131101618),
                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                    getString(2131103118), getString(2131100536));
            dialog.buttonListener = new VirtualAssistantActivity$28(this, dialog);
            try {
                dialog.show(getSupportFragmentManager(), "ACC_ACTIVITY_RECEIPT_ERROR_DIALOG");
            } catch (Throwable e) {}
        }
    }

    @Override
    public final void onPdfDataReceived(BaseOutputBean outputBean, String message) {}

    /**
     * On first use marks the demo SHOWN before starting it, so it runs once per installation;
     * afterwards it starts listening and runs VirtualAssistantActivity$27.
     */
    void checkDemoStatus() {
        String demoStatus = getSharedPreferences("PFMPrefsFile", 0).getString("VIRTUAL_ASSISTANT_DEMO_STATUS", null);
        if (!(demoStatus != null && !demoStatus.equals(""))) {
            getSharedPreferences("PFMPrefsFile", 0).edit().putString("VIRTUAL_ASSISTANT_DEMO_STATUS", "SHOWN").commit();
            startDemo();
            return;
        }
        startListening();
        String demoStatus1 = getSharedPreferences("PFMPrefsFile", 0).getString("VIRTUAL_ASSISTANT_DEMO_STATUS", null);
        if (demoStatus1 != null && !demoStatus1.equals("")) {
            runOnUiThread(new VirtualAssistantActivity$27(this));
        }
    }

    /**
     * When not connected or connecting it only starts a connection and returns, so listening does
     * not begin in that call. Otherwise it ignores the playback of the id below, marks listening,
     * starts the pulse once the intro is done and restarts recognition.
     */
    final void startListening() {
        if (MMFController.ʽ().ˑ != MMFController.ConnectionState.CONNECTED
                && MMFController.ʽ().ˑ != MMFController.ConnectionState.CONNECTING_ATTEMPT) {
            MMFController controller = MMFController.ʽ();
            Context applicationContext = getApplicationContext();
            ApplicationInfo applicationInfo = createApplicationInfo();
            controller.ˊ(applicationContext, new ConnectParams(applicationInfo));
            return;
        }
        long eventId = MMFController.ʽ().ˊ(2131034135);
        ignoredEventIds.add(Long.valueOf(eventId));
        listeningActive = true;
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (VirtualAssistantActivity.this.microphoneReady && VirtualAssistantActivity.this.introDone) {
                    VirtualAssistantActivity.this.startMicrophonePulse();
                }
            }
        });
        MMFController.ʽ().ˎ();
        MMFController.ʽ().ˋ();
        MMFController.ʽ().ˏ();
        MMFController controller = MMFController.ʽ();
        controller.ˊ(controller.ˏ.ᵎ);
        textProcessing = false;
    }

    /**
     * The demo counts as shown when the preference holds any non-empty value.
     */
    private boolean isDemoShown() {
        String demoStatus = getSharedPreferences("PFMPrefsFile", 0).getString("VIRTUAL_ASSISTANT_DEMO_STATUS", null);
        return demoStatus != null && !demoStatus.equals("");
    }

    /**
     * Treats null, the text "null" and blank strings as empty: "null" and "  " give true, " 0 "
     * gives false.
     */
    public static boolean isEmptyValue(String value) {
        return value == null || "null".equals(value) || "".equals(value.trim());
    }

    /**
     * Drops the navigation response and pending flag, optionally stops recognition, and removes
     * any navigationStarter queued on handler.
     */
    void cancelPendingNavigation(boolean stopRecognizer) {
        navigationResponse = null;
        navigationPending = false;
        if (stopRecognizer) {
            MMFController controller = MMFController.ʽ();
            synchronized (MMFController.ˊ) {
                if (controller.ˍ != null) {
                    controller.ˍ.ˊ();
                }
            }
        }
        if (!navigationPending) {
            handler.removeCallbacks(navigationStarter);
        }
    }

    /**
     * Switches the UI with VirtualAssistantActivity$32 and true, stops recognition and starts the
     * demo animation now, or sets demoPending so the next emptied queue starts it.
     */
    private void startDemo() {
        runOnUiThread(new VirtualAssistantActivity$32(this, true));
        MMFController controller = MMFController.ʽ();
        synchronized (MMFController.ˊ) {
            if (controller.ˍ != null) {
                controller.ˍ.ˊ();
            }
        }
        MMFController.ʽ().ˎ();
        MMFController.ʽ().ˋ();
        textSubmitted = false;
        // wait for the running prompt to finish before the demo starts
        if (!promptPlaying) {
            startDemoAnimation();
            demoPending = false;
            return;
        }
        demoPending = true;
    }

    /**
     * Sets 5 demo steps, or 6 when the keyboard is enabled, starts at step 1, resets the progress
     * bar to width 0 and animates it to the first step, moves the hand to the microphone and
     * requests page 1.
     */
    private void startDemoAnimation() {
        demoStepCount = 5;
        if (initParams.keyboardEnabled) {
            demoStepCount = 6;
        }
        demoStep = 1;
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                VirtualAssistantActivity.this.ninaHandImage.setVisibility(View.VISIBLE);
                VirtualAssistantActivity.this.demoProgressBar.getLayoutParams().width = 0;
                VirtualAssistantActivity.this.demoProgressBar.requestLayout();
                VirtualAssistantActivity.this.demoProgressBar.invalidate();
                VirtualAssistantActivity.this.demoProgressBar.setVisibility(View.VISIBLE);
                WidthAnimation widthAnimation = new WidthAnimation(VirtualAssistantActivity.this.demoProgressBar,
                        VirtualAssistantActivity.this.demoProgressWidth());
                widthAnimation.setDuration(500L);
                VirtualAssistantActivity.this.demoProgressBar.startAnimation(widthAnimation);
                VirtualAssistantActivity.this.demoProgressBar.requestLayout();
                // Moves the hand to the microphone's centre: x = left + width / 2, and y = top -
                // (top - bottom) / 2 = top + height / 2, so top 100 and bottom 200 give y 150.
                VirtualAssistantActivity.this.ninaHandImage.animate()
                        .x(VirtualAssistantActivity.this.microphoneButtonLayout.getLeft()
                        + (VirtualAssistantActivity.this.microphoneButtonLayout.getRight() - VirtualAssistantActivity.this.microphoneButtonLayout.getLeft()) / 2)
                        .y(VirtualAssistantActivity.this.microphoneButtonLayout.getTop()
                        - (VirtualAssistantActivity.this.microphoneButtonLayout.getTop() - VirtualAssistantActivity.this.microphoneButtonLayout.getBottom()) / 2)
                        .setDuration(500L);
            }
        });
        requestDemoPage(demoStep);
    }

    /**
     * Sends a demo page request to the page's submitDemoRequestToServer function with session,
     * server URL, demo flag and session cookie, built as in sendResultToNina; inDemo becomes true
     * only when the posted script runs.
     */
    private void requestDemoPage(int pageNumber) {
        MMFRecognitionResultContainer container = new MMFRecognitionResultContainer();
        container.demoPageNumber = pageNumber;
        if (MMFController.ʽ() != null) {
            MMFController.ʽ();
            container.sessionId = MMFController.ʻ();
        }
        if (MMFController.ʽ() != null && MMFController.ʽ().ˎ.ˏ != null) {
            container.serverUrl = MMFController.ʽ().ˎ.ˏ;
        }
        container.inDemo = inDemo;
        GsonBuilder jsonBuilder = new GsonBuilder();
        jsonBuilder.excludeFieldsWithModifiers(new int[]{128, 8});
        Gson gson = jsonBuilder.create();
        String host = "";
        try {
            host = new URL(initParams.initialWebPageUrl).getHost();
        } catch (MalformedURLException e) {
            // no security values without a host
        }
        if (host != null && !"".equals(host)) {
            CookieManager2.getInstance();
            container.addSecurityValues(CookieManager2.getJSessionId(host));
        }
        String script = "javascript:submitDemoRequestToServer('" + gson.toJson(container, container.getClass()) + "')";
        webView.post(new Runnable() {
            @Override
            public final void run() {
                VirtualAssistantActivity.this.inDemo = true;
                VirtualAssistantActivity.this.webView.loadUrl(script);
            }
        });
    }

    /**
     * Builds the clipboard menu in order: SMS on phones when enabled, email when enabled, copy
     * always. Example: phone and enabled gives orders 0, 1, 2; tablet and enabled gives email 0
     * and copy 1; disabled gives copy 0.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
        int itemOrder = 0;
        if (!GBApplication.isTablet() && contextMenuEnabled) {
            menu.add(0, view.getId(), 0, getResources().getString(2131102312))
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public final boolean onMenuItemClick(MenuItem item) {
                    ActivityHelper.sendSms(VirtualAssistantActivity.this.clipboardText, VirtualAssistantActivity.this);
                    return false;
                }
            });
            itemOrder = 0 + 1;
        }
        if (contextMenuEnabled) {
            menu.add(0, view.getId(), itemOrder, getResources().getString(2131102311))
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public final boolean onMenuItemClick(MenuItem item) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("message/rfc822");
                    intent.putExtra("android.intent.extra.SUBJECT",
                            VirtualAssistantActivity.this.getResources().getString(2131102311));
                    intent.putExtra("android.intent.extra.TEXT", VirtualAssistantActivity.this.clipboardText);
                    try {
                        VirtualAssistantActivity.this.startActivity(Intent.createChooser(intent,
                                VirtualAssistantActivity.this.getResources().getString(2131102311)));
                    } catch (ActivityNotFoundException e) {
                        final GTDialog errorDialog = GTDialog.newInstance(VirtualAssistantActivity.this.getResources().getString(2131101455),
                                "", GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                        errorDialog.buttonListener = new GTDialog.ButtonListener() {
                            @Override
                            public final void onButtonClick(int which) {
                                errorDialog.dismiss();
                            }
                        };
                        if (VirtualAssistantActivity.this.activityStatus != ActivityStatus.STOPPED) {
                            try {
                                errorDialog.show(VirtualAssistantActivity.this.getSupportFragmentManager(),
                                        "IBAN_SEND_EMAIL_ERROR_DIALOG");
                            } catch (Throwable e1) {}
                        }
                    }
                    return false;
                }
            });
            itemOrder++;
        }
        menu.add(0, view.getId(), itemOrder, getResources().getString(2131102307))
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                ((ClipboardManager) VirtualAssistantActivity.this.getSystemService("clipboard"))
                        .setText(VirtualAssistantActivity.this.clipboardText);
                return false;
            }
        });
    }

    /**
     * registerForContextMenu must precede openContextMenu so the WebView can show the menu built
     * by onCreateContextMenu; both run on the UI thread because the bridge calls this from
     * elsewhere.
     */
    private void openClipboardMenu() {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                VirtualAssistantActivity.this.registerForContextMenu(VirtualAssistantActivity.this.webView);
                VirtualAssistantActivity.this.openContextMenu(VirtualAssistantActivity.this.webView);
            }
        });
    }

    /**
     * Undoes text processing when it is set and resets the views; used after playback, on network
     * loss and on bad bridge input.
     */
    final void idleAfterPrompt() {
        if (textProcessing) {
            runOnUiThread(new VirtualAssistantActivity$21(this));
        }
        runOnUiThread(new ResetViewsRunnable(this));
    }

    /**
     * Disables the text field while error 02023 is shown and enables it again when the dialog is
     * dismissed.
     */
    final void showConnectionError() {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                VirtualAssistantActivity.this.inputEditText.setEnabled(false);
            }
        });
        ErrorOutput output = new ErrorOutput();
        output.errorID = "02023";
        output.exceptionInfo = getResources().getString(2131101585);
        showErrorDialog(output, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, new BaseActivity.DismissCallback() {
            @Override
            public final void onDismissed() {
                VirtualAssistantActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        VirtualAssistantActivity.this.inputEditText.setEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * Draws an 80-degree arc into a bitmap the size of the microphone button and gives it to the
     * spinner, which is left hidden here.
     */
    final void drawMicrophoneProgress() {
        recognitionStarted = true;
        float size = microphoneButtonLayout.getWidth() * 0.95F;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The sweep gradient is centred at the bitmap's top-left corner and shifts colour over the
        // first 0.222 of a turn, which is 80 of 360 degrees, matching the arc length.
        int[] colors = {-436207616, -13436392};
        paint.setShader(new SweepGradient(0.0F, 0.0F, colors, new float[]{0.0F, 0.22222222F}));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setShadowLayer(5.0F, 2.0F, 2.0F, -1);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3 dp wide, so a density of 2 gives 6 px; the arc box is 95 percent of the
        // button width, 190 px for a 200 px button.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 3.0F);
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(microphoneButtonLayout.getWidth(), microphoneButtonLayout.getHeight(), config);
        RectF bounds = new RectF(0.0F, 0.0F, size, size);
        new Canvas(bitmap).drawArc(bounds, 0.0F, 80.0F, false, paint);
        microphoneSpinner.setVisibility(View.GONE);
        microphoneSpinner.setImageBitmap(bitmap);
    }

    /**
     * Losing focus (a dialog or the notification shade, for example) pauses the assistant;
     * regaining it resumes only what was paused, so a resume never runs twice.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            pauseAssistant();
            return;
        }
        if (hasFocus && paused) {
            resumeAssistant();
        }
    }

    /**
     * Avatar feedback kinds passed to playNinaFeedback; only some have a branch there.
     */
    private enum NinaVisualFeedBack {
        NINA_UNDERSTOOD,
        NINA_DIDNOTUNDERSTAND,
        NINA_ALERT,
        NINA_INACTIVE_OFF,
        NINA_FLASH,
        NINA_UNDERSTOOD_DICTATION,
        NINA_DIDNOTUNDERSTAND_DICTATION,
        NINA_ALERT_DICTATION,
        NINA_INACTIVE_OFF_DICTATION,
        NINA_FLASH_DICTATION,
        NINA_TO_DICTATION,
        NINA_FROM_DICTATION,
        NINA_NONE,
        NINA_LAST
    }

    /**
     * Only NVA_NONE and NVA_DIDNOTUNDERSTAND are used by handlePlaybackFinished.
     */
    private enum LAST_NVA_PLAYED {
        NVA_UNDERSTOOD,
        NVA_INTERRUPTED,
        NVA_DIDNOTUNDERSTAND,
        NVA_UNDERSTOOD_DICTATION,
        NVA_INTERRUPTED_DICTATION,
        NVA_DIDNOTUNDERSTAND_DICTATION,
        NVA_NONE,
        NVA_LAST
    }

    /**
     * Animates a view's layout width from its width at construction to a target. Example: from 0
     * to 360 px, interpolated time 0.5 sets 0 + (360 - 0) * 0.5 = 180 px; willChangeBounds returns
     * true because the layout changes.
     */
    public final class WidthAnimation extends Animation {
        private View view;
        private int targetWidth;
        private int startWidth;

        public WidthAnimation(View view, int width) {
            this.view = view;
            targetWidth = width;
            startWidth = view.getLayoutParams().width;
        }

        @Override
        protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
            view.getLayoutParams().width = startWidth + (int) ((targetWidth - startWidth) * interpolatedTime);
            view.requestLayout();
        }

        @Override
        public final void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public final boolean willChangeBounds() {
            return true;
        }
    }

    /**
     * Runnable posted by scheduleVocabularyUpload; one instance is reused so removeCallbacks can
     * find it.
     */
    private final class VocabularyUploader implements Runnable {
        @Override
        public final void run() {
            VirtualAssistantActivity.this.uploadDynamicVocabularies();
        }
    }

    /**
     * Runnable that calls startNavigation; one instance is kept so cancelPendingNavigation can
     * remove it from handler.
     */
    private final class NavigationStarter implements Runnable {
        @Override
        public final void run() {
            VirtualAssistantActivity.this.startNavigation();
        }
    }

    /**
     * The three startup gates combined by onParallelProcessCompleted.
     */
    private enum CompletedParalelProcessType {
        HTMLLoaded,
        DynamicVocabulariesUploaded,
        WarningPopupSeen
    }

    /**
     * Entry point the page calls as Android.nativeBridgeCall. The WebView calls it on a background
     * thread, so view changes go through runOnUiThread or webView.post. arguments is a URL-encoded
     * JSON array whose layout depends on the command.
     */
    public final class NativeBridge {
        @JavascriptInterface
        public final void nativeBridgeCall(String command, String arguments) {
            // Any exception, such as bad encoding, malformed JSON or a non-numeric statement
            // field, ends the call silently through the catch below.
            try {
                // Every command first clears the pending turn, closes open content, resets the
                // session timeout and views, and drops the last navigation response.
                VirtualAssistantActivity.this.ninaTurnPending = false;
                if (VirtualAssistantActivity.this.paused) {
                    return;
                }
                if (VirtualAssistantActivity.this.keyboardMode || VirtualAssistantActivity.this.contentVisible) {
                    VirtualAssistantActivity.this.runOnUiThread(new VirtualAssistantActivity$13(VirtualAssistantActivity.this));
                }
                TimeoutManager.getInstance().resetTimeout();
                VirtualAssistantActivity.this.runOnUiThread(new VirtualAssistantActivity$21(VirtualAssistantActivity.this));
                VirtualAssistantActivity.this.runOnUiThread(new ResetViewsRunnable(VirtualAssistantActivity.this));
                VirtualAssistantActivity.this.navigationResponse = null;
                String decoded = URLDecoder.decode(arguments, "UTF-8");
                JSONArray array = new JSONArray(decoded);
                // After the end log has gone out, commands are parsed but not acted on.
                if (VirtualAssistantActivity.this.endLogSent) {
                    return;
                }
                // Every command except the page-load report runs VirtualAssistantActivity$27
                // first.
                if (!command.equals("webViewDidFinishLoading")) {
                    VirtualAssistantActivity.this.runOnUiThread(new VirtualAssistantActivity$27(VirtualAssistantActivity.this));
                }
                switch (command) {
                    case "showOutput":
                        {
                            // showOutput needs at least 7 entries: 0 prompt list, 1 understood, 2
                            // listen after prompt, 3 text only, 4 navigation JSON, 5 dictation, 6
                            // keep demo step; optional 7 navigation enabled, 8 URL, 9 internet
                            // check. Shorter arrays only reset to idle.
                            if (array.length() < 7) {
                                VirtualAssistantActivity.this.idleAfterPrompt();
                                return;
                            }
                            List<String> prompts = new ArrayList<>();
                            for (int i = 0; i < array.getJSONArray(0).length(); i++) {
                                prompts.add(array.getJSONArray(0).getString(i));
                            }
                            boolean understood = array.getBoolean(1);
                            boolean listenAfterPrompt = array.getBoolean(2);
                            boolean textOnly = array.getBoolean(3);
                            GsonBuilder jsonBuilder = new GsonBuilder();
                            jsonBuilder.excludeFieldsWithModifiers(new int[]{128, 8});
                            Gson gson = jsonBuilder.create();
                            VirtualAssistantActivity activity = VirtualAssistantActivity.this;
                            String navigationJson = array.getString(4);
                            // Gson parses the navigation JSON into
                            // VirtualAssistantNavigationResponse; the cast through Primitives.wrap
                            // keeps the result typed, and a null string gives a null response.
                            Object response = navigationJson == null ? null
                                    : gson.fromJson(new StringReader(navigationJson), VirtualAssistantNavigationResponse.class);
                            activity.navigationResponse = (VirtualAssistantNavigationResponse) Primitives.wrap(VirtualAssistantNavigationResponse.class)
                                    .cast(response);
                            VirtualAssistantActivity.this.dictationMode = array.getBoolean(5);
                            boolean keepDemoStep = array.getBoolean(6);
                            if (array.length() >= 9) {
                                boolean navigationEnabled = array.getBoolean(7);
                                String navigationUrl = array.getString(8);
                                // Dynamic navigation is only switched on here, never off, so one
                                // enabling reply keeps it on for the activity's lifetime.
                                if (navigationEnabled) {
                                    VirtualAssistantActivity.this.dynamicNavigationEnabled = navigationEnabled;
                                    VirtualAssistantActivity.this.dynamicNavigationUrl = navigationUrl;
                                }
                                if (array.length() > 9) {
                                    VirtualAssistantActivity.this.internetCheckPending = array.getBoolean(9);
                                }
                            }
                            NinaVisualFeedBack back = NinaVisualFeedBack.NINA_UNDERSTOOD;
                            if (!understood) {
                                back = NinaVisualFeedBack.NINA_DIDNOTUNDERSTAND;
                            }
                            // Inside the demo the UI switches with $32 and false, and from the
                            // step before last the microphone becomes tappable.
                            if (VirtualAssistantActivity.this.inDemo
                                    && VirtualAssistantActivity.this.demoStep < VirtualAssistantActivity.this.demoStepCount) {
                                VirtualAssistantActivity.this.runOnUiThread(new VirtualAssistantActivity$32(VirtualAssistantActivity.this, false));
                                if (VirtualAssistantActivity.this.demoStep
                                        >= VirtualAssistantActivity.this.demoStepCount - 2) {
                                    VirtualAssistantActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public final void run() {
                                            VirtualAssistantActivity.this.microphoneButtonLayout.setEnabled(true);
                                        }
                                    });
                                }
                            }
                            // Text-only replies queue no speech: with listening requested they
                            // mark textSubmitted and undo text processing, otherwise they clear
                            // textSubmitted.
                            if (textOnly) {
                                if (listenAfterPrompt) {
                                    VirtualAssistantActivity.this.textSubmitted = true;
                                    VirtualAssistantActivity.this.runOnUiThread(new VirtualAssistantActivity$21(VirtualAssistantActivity.this));
                                } else {
                                    VirtualAssistantActivity.this.textSubmitted = false;
                                }
                            } else {
                                VirtualAssistantActivity.this.textSubmitted = false;
                                // Each prompt is queued as SSML and counted for list scrolling;
                                // the listen branches pick dictation or spoken handling and mark a
                                // pending turn for handlePlaybackFinished.
                                if (prompts.size() > 0) {
                                    if (prompts.size() > 0) {
                                        VirtualAssistantActivity.this.listItemIndex = 0;
                                        VirtualAssistantActivity.this.listItemCount = prompts.size();
                                    }
                                    for (String prompt : prompts) {
                                        MMFController.ʽ().ˊ(prompt, PromptType.SSML);
                                    }
                                    if (listenAfterPrompt) {
                                        if (VirtualAssistantActivity.this.dictationMode) {
                                            MMFController.ʽ().ˋ();
                                            VirtualAssistantActivity.this.handleDictationOutput(back);
                                        } else {
                                            MMFController.ʽ().ˎ();
                                            VirtualAssistantActivity.this.handleSpokenOutput(back);
                                        }
                                        VirtualAssistantActivity.this.ninaTurnPending = true;
                                    } else {
                                        VirtualAssistantActivity.this.ninaTurnPending = false;
                                        // A demo reply that does not listen moves to the next step
                                        // unless index 6 says to keep it, and widens the progress
                                        // bar to match.
                                        if (VirtualAssistantActivity.this.inDemo && !keepDemoStep) {
                                            VirtualAssistantActivity.this.demoStep++;
                                            VirtualAssistantActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public final void run() {
                                                    WidthAnimation widthAnimation = new WidthAnimation(VirtualAssistantActivity.this.demoProgressBar,
                                                            VirtualAssistantActivity.this.demoProgressWidth());
                                                    widthAnimation.setDuration(500L);
                                                    VirtualAssistantActivity.this.demoProgressBar.startAnimation(widthAnimation);
                                                    VirtualAssistantActivity.this.demoProgressBar.requestLayout();
                                                }
                                            });
                                        }
                                    }
                                } else if (VirtualAssistantActivity.this.demoStartPending) {
                                    VirtualAssistantActivity.this.demoStartPending = false;
                                }
                            }
                            // Navigation is deferred until playback ends only when there is no
                            // navigation button, the URL is non-empty, the reply is spoken and
                            // prompts exist; otherwise navigationPending stays false.
                            if (VirtualAssistantActivity.this.navigationResponse != null) {
                                VirtualAssistantActivity.this.navigationPending = false;
                                if (!VirtualAssistantActivity.this.navigationResponse.navigationButton
                                        && VirtualAssistantActivity.this.navigationResponse.navigationUrl != null
                                        && !VirtualAssistantActivity.this.navigationResponse.navigationUrl.equals("") && !textOnly
                                        && prompts.size() > 0) {
                                    VirtualAssistantActivity.this.navigationPending = true;
                                    return;
                                }
                            }
                            return;
                        }
                    // hintSelected is accepted but causes nothing beyond the common reset steps
                    // above.
                    case "hintSelected":
                        if (array.length() <= 0) {
                            return;
                        }
                        return;
                    case "startNavigation":
                        VirtualAssistantActivity.this.startNavigation();
                        return;
                    // cancelNavigation drops the pending navigation, runs the controller calls,
                    // clears the turn and reports the touch command to the server with listening
                    // to continue.
                    case "cancelNavigation":
                        {
                            VirtualAssistantActivity.this.cancelPendingNavigation(true);
                            MMFController.ʽ().ᐝ();
                            MMFController.ʽ().ˏ();
                            MMFController.ʽ().ˎ();
                            MMFController.ʽ().ˋ();
                            VirtualAssistantActivity.this.ninaTurnPending = false;
                            MMFRecognitionResultContainer container = new MMFRecognitionResultContainer();
                            container.touchCommand = "cancelNavigation";
                            VirtualAssistantActivity.this.sendResultToNina(container, true);
                            return;
                        }
                    // Copies entry 0 straight to the clipboard without a menu; an empty array does
                    // nothing.
                    case "copyToClipboard":
                        {
                            if (array.length() <= 0) {
                                return;
                            }
                            String text = array.getString(0);
                            ((ClipboardManager) VirtualAssistantActivity.this.getSystemService("clipboard"))
                                    .setText(text);
                            return;
                        }
                    // Counts entries that are neither null nor the text "null". One or two values
                    // copy entry 0 with SMS and email enabled; three values copy entry 2 with only
                    // the copy item. Example: ["a","b","c"] copies "c". Other counts do nothing.
                    case "clipboardMenu":
                        {
                            if (array.length() <= 0) {
                                return;
                            }
                            int valueCount = 0;
                            for (int i = 0; i < array.length(); i++) {
                                if (array.getString(i) != null && !array.getString(i).equalsIgnoreCase("null")) {
                                    valueCount++;
                                }
                            }
                            if (valueCount == 2) {
                                VirtualAssistantActivity.this.clipboardText = array.getString(0);
                                VirtualAssistantActivity.this.contextMenuEnabled = true;
                                VirtualAssistantActivity.this.openClipboardMenu();
                                return;
                            }
                            if (valueCount == 1) {
                                VirtualAssistantActivity.this.clipboardText = array.getString(0);
                                VirtualAssistantActivity.this.contextMenuEnabled = true;
                                VirtualAssistantActivity.this.openClipboardMenu();
                                return;
                            }
                            if (valueCount == 3) {
                                VirtualAssistantActivity.this.clipboardText = array.getString(2);
                                VirtualAssistantActivity.this.contextMenuEnabled = false;
                                VirtualAssistantActivity.this.openClipboardMenu();
                                return;
                            }
                            return;
                        }
                    // Sends the selected list index as a result after stopping the controller; an
                    // empty array stops the controller but sends nothing.
                    case "selectItemWithIndex":
                        {
                            VirtualAssistantActivity.this.ninaTurnPending = false;
                            MMFController.ʽ().ᐝ();
                            MMFController.ʽ().ˏ();
                            MMFController.ʽ().ˎ();
                            MMFController.ʽ().ˋ();
                            if (array.length() <= 0) {
                                return;
                            }
                            int index = array.getInt(0);
                            MMFRecognitionResultContainer container = new MMFRecognitionResultContainer();
                            container.selectedItemIndex = index;
                            VirtualAssistantActivity.this.sendResultToNina(container, true);
                            return;
                        }
                    // Sends a touch command with listening to continue, after stopping the
                    // controller; voiceTimeoutPrompted makes the next startListeningAnimation skip
                    // its controller call.
                    case "sendTouchCommand":
                        {
                            VirtualAssistantActivity.this.voiceTimeoutPrompted = true;
                            MMFController.ʽ().ᐝ();
                            MMFController.ʽ().ˏ();
                            MMFController.ʽ().ˎ();
                            MMFController.ʽ().ˋ();
                            VirtualAssistantActivity.this.ninaTurnPending = false;
                            if (array.length() <= 0) {
                                return;
                            }
                            String touchCommand = array.getString(0);
                            MMFRecognitionResultContainer container = new MMFRecognitionResultContainer();
                            container.touchCommand = touchCommand;
                            VirtualAssistantActivity.this.sendResultToNina(container, true);
                            return;
                        }
                    // Like sendTouchCommand but without stopping the controller, and with false
                    // passed to sendResultToNina.
                    case "sendTouchCommandContinuePrompt":
                        {
                            VirtualAssistantActivity.this.ninaTurnPending = false;
                            VirtualAssistantActivity.this.voiceTimeoutPrompted = true;
                            if (array.length() <= 0) {
                                return;
                            }
                            String touchCommand = array.getString(0);
                            MMFRecognitionResultContainer container = new MMFRecognitionResultContainer();
                            container.touchCommand = touchCommand;
                            VirtualAssistantActivity.this.sendResultToNina(container, false);
                            return;
                        }
                    // Needs 6 entries: branch, account, transaction reference, activity branch,
                    // activity account, email subject. Numbers go through isEmptyValue, so "null"
                    // or blank leaves the field unset, and only values present are copied into the
                    // request before PdfDocumentOpener fetches the statement.
                    case "showStatement":
                        {
                            if (array.length() < 6) {
                                return;
                            }
                            BigDecimal branchNum = null;
                            if (!VirtualAssistantActivity.isEmptyValue(array.getString(0))) {
                                branchNum = new BigDecimal(array.getString(0));
                            }
                            BigDecimal accountNum = null;
                            if (!VirtualAssistantActivity.isEmptyValue(array.getString(1))) {
                                accountNum = new BigDecimal(array.getString(1));
                            }
                            String txnRefId = array.getString(2);
                            BigDecimal activityBranchNum = null;
                            if (!VirtualAssistantActivity.isEmptyValue(array.getString(3))) {
                                activityBranchNum = new BigDecimal(array.getString(3));
                            }
                            BigDecimal activityAccountNum = null;
                            if (!VirtualAssistantActivity.isEmptyValue(array.getString(4))) {
                                activityAccountNum = new BigDecimal(array.getString(4));
                            }
                            String emailSubject = array.getString(5);
                            AccountStatementEmailMobileInput input = new AccountStatementEmailMobileInput();
                            if (branchNum != null) {
                                input.branchNum = branchNum;
                            }
                            if (accountNum != null) {
                                input.accountNum = accountNum;
                            }
                            if (activityBranchNum != null) {
                                input.activityBranchNum = activityBranchNum;
                            }
                            if (activityAccountNum != null) {
                                input.activityAccountNum = activityAccountNum;
                            }
                            if (txnRefId != null) {
                                input.txnRefId = txnRefId;
                            }
                            if (emailSubject != null) {
                                input.emailSubject = emailSubject;
                            }
                            PdfDocumentOpener.getInstance().requestPdf(VirtualAssistantActivity.this, input, PdfTypeKeys.accountStatementPdf);
                            return;
                        }
                    // Dials a fixed number through PhoneDialer.
                    case "callGaranti":
                        PhoneDialer.dial(VirtualAssistantActivity.this, "900000000000");
                        return;
                    case "startDemo":
                        VirtualAssistantActivity.this.startDemo();
                        return;
                    // Needs exactly 3 entries: prompts, step count as text and listen flag. The
                    // page's count replaces demoStepCount, and the prompts are queued as SSML
                    // before spoken, demo or idle handling is chosen.
                    case "showDemoOutput":
                        {
                            if (array.length() != 3) {
                                return;
                            }
                            MMFController.ʽ().ᐝ();
                            List<String> prompts = new ArrayList<>();
                            for (int i = 0; i < array.getJSONArray(0).length(); i++) {
                                prompts.add(array.getJSONArray(0).getString(i));
                            }
                            String stepCount = array.getString(1);
                            boolean listenAfterPrompt = array.getBoolean(2);
                            // A non-numeric count throws NumberFormatException and the whole
                            // command is dropped by the outer catch.
                            VirtualAssistantActivity.this.demoStepCount = Integer.parseInt(stepCount);
                            if (VirtualAssistantActivity.this.demoStep < VirtualAssistantActivity.this.demoStepCount) {
                                VirtualAssistantActivity.this.runOnUiThread(new VirtualAssistantActivity$32(VirtualAssistantActivity.this, true));
                                if (VirtualAssistantActivity.this.demoStep
                                        >= VirtualAssistantActivity.this.demoStepCount - 2) {
                                    VirtualAssistantActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public final void run() {
                                            VirtualAssistantActivity.this.microphoneButtonLayout.setEnabled(true);
                                        }
                                    });
                                }
                            } else {
                                VirtualAssistantActivity.this.runOnUiThread(new VirtualAssistantActivity$27(VirtualAssistantActivity.this));
                            }
                            for (String prompt : prompts) {
                                MMFController.ʽ().ˊ(prompt, PromptType.SSML);
                            }
                            if (prompts.size() > 0) {
                                if (listenAfterPrompt) {
                                    VirtualAssistantActivity.this.handleSpokenOutput(NinaVisualFeedBack.NINA_NONE);
                                    VirtualAssistantActivity.this.ninaTurnPending = true;
                                    return;
                                }
                                VirtualAssistantActivity.this.ninaTurnPending = false;
                                VirtualAssistantActivity.this.handleDemoOutput(NinaVisualFeedBack.NINA_NONE);
                                return;
                            }
                            VirtualAssistantActivity.this.playNinaFeedback(NinaVisualFeedBack.NINA_INACTIVE_OFF);
                            return;
                        }
                    // Ends the demo: resets the step to 1, hides the bar, slides the hand down by
                    // its own height over 500 ms, then hides it and resumes listening, ignoring
                    // that playback's id.
                    case "endDemo":
                        {
                            VirtualAssistantActivity.this.demoEnding = true;
                            VirtualAssistantActivity.this.ninaTurnPending = false;
                            VirtualAssistantActivity.this.inDemo = false;
                            VirtualAssistantActivity.this.demoStep = 1;
                            MMFController.ʽ().ᐝ();
                            VirtualAssistantActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    VirtualAssistantActivity.this.demoProgressBar.setVisibility(View.INVISIBLE);
                                    ObjectAnimator handAnimator = ObjectAnimator.ofFloat(VirtualAssistantActivity.this.ninaHandImage,
                                            "translationY", new float[]{VirtualAssistantActivity.this.ninaHandImage.getHeight()});
                                    handAnimator.setDuration(500L);
                                    handAnimator.addListener(new Animator.AnimatorListener() {
                                        @Override
                                        public final void onAnimationStart(Animator animator) {}

                                        @Override
                                        public final void onAnimationEnd(Animator animator) {
                                            VirtualAssistantActivity.this.ninaHandImage.setVisibility(View.INVISIBLE);
                                            long eventId = MMFController.ʽ().ˊ(2131034135);
                                            VirtualAssistantActivity.this.ignoredEventIds.add(Long.valueOf(eventId));
                                            VirtualAssistantActivity.this.listeningActive = true;
                                            MMFController.ʽ().ˎ();
                                            MMFController.ʽ().ˋ();
                                            MMFController controller = MMFController.ʽ();
                                            controller.ˊ(controller.ˏ.ᵎ);
                                            VirtualAssistantActivity.this.textProcessing = false;
                                            VirtualAssistantActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public final void run() {
                                                    if (!VirtualAssistantActivity.this.keyboardMode) {
                                                        VirtualAssistantActivity.this.startMicrophonePulse();
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public final void onAnimationCancel(Animator animator) {}

                                        @Override
                                        public final void onAnimationRepeat(Animator animator) {}
                                    });
                                    handAnimator.start();
                                }
                            });
                            return;
                        }
                    // Cancels the demo without the hand animation, removes the bar and hand from
                    // layout, and leaves a pending turn for the next emptied queue.
                    case "cancelDemo":
                        {
                            VirtualAssistantActivity.this.demoEnding = false;
                            VirtualAssistantActivity.this.ninaTurnPending = true;
                            VirtualAssistantActivity.this.inDemo = false;
                            VirtualAssistantActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    VirtualAssistantActivity.this.demoProgressBar.setVisibility(View.GONE);
                                    VirtualAssistantActivity.this.ninaHandImage.setVisibility(View.GONE);
                                }
                            });
                            MMFController.ʽ().ᐝ();
                            return;
                        }
                    // Reports the page gate to onParallelProcessCompleted.
                    case "webViewDidFinishLoading":
                        {
                            VirtualAssistantActivity.this.htmlLoaded = true;
                            VirtualAssistantActivity.this.onParallelProcessCompleted(
                                    CompletedParalelProcessType.HTMLLoaded);
                            return;
                        }
                    // With exactly two non-null entries the page's error id and text are shown;
                    // otherwise a common error with a fixed message.
                    case "handleServerException":
                        {
                            if (array.length() == 2 && array.get(0) != null && array.get(1) != null) {
                                ErrorOutput output = new ErrorOutput();
                                output.setErrorID(array.getString(0));
                                output.setExceptionInfo(array.getString(1));
                                VirtualAssistantActivity.this.showErrorDialog(output, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                                return;
                            }
                            ErrorOutput output = new ErrorOutput();
                            output.setErrorID("COMMON_ERROR");
                            output.setExceptionInfo(VirtualAssistantActivity.this.getResources().getString(2131104959));
                            VirtualAssistantActivity.this.showErrorDialog(output, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                            break;
                        }
                    // Stops the controller, resets to idle and shows the common error.
                    case "handleRequestTimeOut":
                        {
                            MMFController.ʽ().ˋ();
                            MMFController.ʽ().ᐝ();
                            MMFController.ʽ().ˏ();
                            VirtualAssistantActivity.this.idleAfterPrompt();
                            ErrorOutput output = new ErrorOutput();
                            output.setErrorID("COMMON_ERROR");
                            output.setExceptionInfo(VirtualAssistantActivity.this.getResources().getString(2131104959));
                            VirtualAssistantActivity.this.showErrorDialog(output, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                            return;
                        }
                    case "logoutFromApplication":
                        VirtualAssistantActivity.this.showLogoutConfirmDialog();
                        return;
                    default:
                        return;
                }
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Keeps navigation to the assistant's own hosts inside the WebView, hands every other URL to
     * the system, and replaces failed loads with an error dialog that closes the page.
     */
    final class AssistantWebViewClient extends WebViewClient {
        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Returns false for hosts matching either start URL so the WebView loads them itself; any
         * other URL goes to ACTION_VIEW and returns true, even when no app can handle it.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isAssistantPageUrl(url)) {
                return false;
            }
            try {
                VirtualAssistantActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {}
            return true;
        }

        /**
         * Hosts compare without case. Example: a mailto: link has an empty host and tel: is a
         * malformed URL for java.net.URL, so both are handed to the system.
         */
        private boolean isAssistantPageUrl(String url) {
            String host = hostOf(url);
            if (host == null || host.length() == 0) {
                return false;
            }
            VirtualAssistantInitializationParameters params = VirtualAssistantActivity.this.initParams;
            return params != null && (host.equalsIgnoreCase(hostOf(params.alternativeInitialWebPageUrl))
                    || host.equalsIgnoreCase(hostOf(params.initialWebPageUrl)));
        }

        private String hostOf(String url) {
            if (url == null) {
                return null;
            }
            try {
                return new URL(url).getHost();
            } catch (MalformedURLException e) {
                return null;
            }
        }

        @Override
        public final void onLoadResource(WebView view, String url) {}

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            VirtualAssistantActivity.this.webView.setBackgroundColor(0);
        }

        /**
         * Blanks the page first (clearView before API 18, about:blank after), then shows the
         * common error when the network is connected or a network message otherwise; both dialogs
         * close the page.
         */
        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                VirtualAssistantActivity.this.webView.clearView();
            } else {
                VirtualAssistantActivity.this.webView.loadUrl("about:blank");
            }
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) VirtualAssistantActivity.this.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            NetworkInfo.State state;
            if (activeNetworkInfo != null) {
                state = activeNetworkInfo.getState();
            } else {
                state = null;
            }
            if (state != null && state == NetworkInfo.State.CONNECTED) {
                VirtualAssistantActivity.this.showErrorDialog(VirtualAssistantActivity.this.createCommonErrorOutput(),
                        BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
                return;
            }
            BaseActivity base = VirtualAssistantActivity.this;
            BaseActivity base2 = VirtualAssistantActivity.this;
            ErrorOutput output = new ErrorOutput();
            output.setExceptionInfo(base2.getResources().getString(2131101573));
            output.setErrorType(ErrorOutput.ErrorType.COMMON_ERROR);
            base.showErrorDialog(output, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
        }

        /**
         * Called only on Android 6 and later; shows a short toast for each HTTP error response.
         */
        @Override
        public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
            super.onReceivedHttpError(view, request, response);
            Toast.makeText(VirtualAssistantActivity.this, "onReceivedHttpError", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the soft keyboard of the text field (web view scrolled, hints or keyboard button
     * tapped, a result sent), as submitTypedText does before it sends the text.
     */
    public final void hideKeyboard() {
        // A missing window token or input method service ends up in the empty catch, so hiding
        // never throws.
        EditText editText = inputEditText;
        try {
            ((InputMethodManager) getSystemService("input_method"))
                    .hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Throwable e) {}
    }

    /**
     * Leaves keyboard and hint mode (VirtualAssistantActivity$13 puts the microphone back): the
     * flags enterKeyboardMode and the hint button set are cleared, and the microphone counts as
     * visible again.
     */
    final void leaveKeyboardMode() {
        keyboardMode = false;
        contentVisible = false;
        microphoneVisible = true;
    }
}
