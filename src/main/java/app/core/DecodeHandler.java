/*
 * Runs a camera barcode scan loop on the UI thread. It starts a DecodeThread, asks the
 * CameraManager for preview frames routed to that thread's handler and for autofocus callbacks
 * routed back here, then reacts to the integer code of each incoming message. The state field
 * gates the loop: restartPreviewAndDecode only requests a frame from SUCCESS, and a decoded result
 * sets SUCCESS again. On a decoded result it beeps, marks the result points on the captured
 * bitmap, hands the text and raw bytes to the QrScannerLauncher callback, and may finish the
 * activity.
 */
package app.core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import client.android.CaptureActivity;
import client.android.State;

import com.rennora.solidpass.client.crypto.CryptoException;
import com.rennora.solidpass.exceptions.SolidPassInvalidAuthCodeException;
import com.rennora.solidpass.exceptions.SolidPassInvalidShareSecretException;
import com.rennora.solidpass.exceptions.SolidPassNotActivatedException;

import java.io.UnsupportedEncodingException;
import java.util.Collection;

import unnamed.CameraManager;
import unnamed.ParsedResult;
import unnamed.ResultHandler;
import unnamed.ResultParser;

public final class DecodeHandler extends Handler {
    private static final String LOG_TAG = DecodeHandler.class.getSimpleName();
    public final CameraManager cameraManager;
    public final DecodeThread decodeThread;
    private final CaptureActivity activity;
    /**
     * Holds PREVIEW while a frame request is outstanding and SUCCESS once a result has arrived;
     * this class assigns no other value.
     */
    public State state;

    public DecodeHandler(CaptureActivity activity, Collection decodeFormats,
                         String characterSet, CameraManager cameraManager) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet, new SampleListener(activity.viewfinderView));
        decodeThread.start();
        // Starting in SUCCESS is what lets the restartPreviewAndDecode call at the end of the
        // constructor issue the first frame and focus requests; in PREVIEW that call would do
        // nothing.
        state = State.SUCCESS;

        this.cameraManager = cameraManager;
        // Preview is started only once: the previewing flag prevents a second startPreview on a
        // running camera, and a null camera skips the call.
        if (cameraManager.camera != null && !cameraManager.previewing) {
            cameraManager.camera.startPreview();
            cameraManager.previewing = true;
        }

        restartPreviewAndDecode();
    }

    @Override
    public final void handleMessage(Message message) {
        Bundle bundle;
        Bitmap barcode;
        CaptureActivity cap;
        switch (message.what) {
            case 1000:
                // Autofocus is re-requested only while a frame is pending, so the focus loop stops
                // once a result has moved the state to SUCCESS.
                if (state == State.PREVIEW) {
                    cameraManager.requestAutoFocus(this);
                }
                return;
            case 1002:
                // Stays in PREVIEW and asks for the next frame, so scanning continues without
                // redrawing the viewfinder or re-requesting autofocus.
                state = State.PREVIEW;
                cameraManager.requestPreviewFrame(decodeThread.getHandler());
                return;
            case 1003:
                Log.d(LOG_TAG, "Got decode succeeded message");
                state = State.SUCCESS;
                bundle = message.getData();
                // The bitmap is optional; with no bundle or no bitmap the beep, the drawing and
                // the source switch are all skipped, and control goes straight to the launcher
                // callback.
                barcode = bundle == null ? null : (Bitmap) bundle.getParcelable("barcode_bitmap");
                cap = activity;
                ScanResult rawResult = (ScanResult) message.obj;
                cap.inactivityTimer.onActivity();
                cap.lastResult = rawResult;
                ParsedResult result = ResultParser.parseResult(rawResult);
                ResultHandler resultHandler = new ResultHandler(cap, result);
                if (barcode != null) {
                    BeepManager beepManager = cap.beepManager;
                    if (beepManager.playBeep) {
                        if (beepManager.mediaPlayer != null) {
                            beepManager.mediaPlayer.start();
                        }
                    }

                    ResultPoint[] points;
                    // Draws on the captured bitmap itself: first a 3px outline inset 2px from each
                    // edge, then the points in a second colour.
                    if ((points = rawResult.resultPoints) != null && points.length > 0) {
                        Canvas canvas = new Canvas(barcode);
                        Paint paint = new Paint();
                        paint.setColor(Color.parseColor("#ffffffff"));
                        paint.setStrokeWidth(3.0F);
                        paint.setStyle(Paint.Style.STROKE);
                        int insetAmount = 2;
                        canvas.drawRect(new Rect(insetAmount, insetAmount, barcode.getWidth() - insetAmount, barcode.getHeight() - insetAmount), paint);
                        paint.setColor(Color.parseColor("#c000ff00"));
                        // Two points are joined by one line, and four points from a UPC_A or
                        // EAN_13 result become two lines, 0 to 1 and 2 to 3. Any other count, or
                        // four points in another format, is drawn as 10px dots.
                        if (points.length == 2) {
                            paint.setStrokeWidth(4.0F);
                            CaptureActivity.drawLine(canvas, paint, points[0], points[1]);
                        } else if (points.length != 4 || rawResult.format != com.solidpass.barcode.a.UPC_A && rawResult.format != com.solidpass.barcode.a.EAN_13) {
                            paint.setStrokeWidth(10.0F);

                            for (ResultPoint point : points) {
                                canvas.drawPoint(point.x, point.y, paint);
                            }
                        } else {
                            CaptureActivity.drawLine(canvas, paint, points[0], points[1]);
                            CaptureActivity.drawLine(canvas, paint, points[2], points[3]);
                        }
                    }

                    cap.viewfinderView.resultShown = true;
                    // Switch index of the scan source
                    switch (CaptureActivity.getSourceSwitchMap()[cap.source.ordinal()]) {
                        case 1:
                        case 2:
                            cap.handleDecodeExternally(rawResult, resultHandler, barcode);
                            break;
                        case 4:
                            break;
                        case 3:
                        default:
                            return;
                    }
                }

                cap.getIntent().getStringExtra("targetActivity");
                // Carriage returns are stripped, so for example "a\r\nb" reaches CodeSource as
                // "a\nb".
                String text = resultHandler.parsedResult.getDisplayResult().replace("\r", "").toString();

                try {
                    cap.getApplicationContext();
                    QrScannerLauncher launcher = QrScannerLauncher.getInstance();
                    byte[] bytes = rawResult.rawBytes;

                    // Empty text becomes a CryptoException, which the catch below logs, so nothing
                    // reaches the callback; a CodeSource with a null payload is still reported, as
                    // onScanned(null).
                    if (text != null && text.length() > 0) {
                        CodeSource codeSource = new CodeSource(text, bytes);
                        if (launcher.callback != null) {
                            if (codeSource.payload == null) {
                                launcher.callback.onScanned(null);
                            } else {
                                ((CaptureActivity) launcher.activity).scanView.resultShown = true;
                                launcher.callback.onScanned(codeSource);
                            }
                        }
                    } else {
                        throw new CryptoException("Content can not be empty");
                    }
                } catch (UnsupportedEncodingException e) {
                    Log.e("SolidPass", e.getMessage(), e);
                } catch (SolidPassInvalidShareSecretException e) {
                    Log.e("SolidPass", e.getMessage(), e);
                } catch (SolidPassNotActivatedException e) {
                    Log.e("SolidPass", e.getMessage(), e);
                } catch (CryptoException e) {
                    Log.e("SolidPass", e.getMessage(), e);
                } catch (SolidPassInvalidAuthCodeException e) {
                    Log.e("SolidPass", e.getMessage(), e);
                }

                // Reached after a delivered result and after a logged failure alike, so
                // finishAfterScan closes the activity in either case.
                if (cap.finishAfterScan) {
                    cap.finish();
                }

                return;
            case 1004:
                String uri;
                Intent intent;
                Log.d(LOG_TAG, "Got product query message");
                uri = (String) message.obj;
                (intent = new Intent("android.intent.action.VIEW", Uri.parse(uri))).addFlags(524288);
                activity.startActivity(intent);
                break;
            case 1006:
                Log.d(LOG_TAG, "Got restart preview message");
                restartPreviewAndDecode();
                return;
            case 1007:
                Log.d(LOG_TAG, "Got return scan result message");
                // The Intent carried in message.obj becomes the activity result, with code -1
                // (Activity.RESULT_OK), before the activity closes.
                activity.setResult(-1, (Intent) message.obj);
                activity.finish();
                return;
            default:
                return;
        }
    }

    /**
     * Ignored unless state is SUCCESS, so repeated restart messages while a frame is pending don't
     * queue duplicate frame and focus requests. Frames go to the decode thread's handler,
     * autofocus callbacks to this handler, and the viewfinder is redrawn.
     */
    public final void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler());
            cameraManager.requestAutoFocus(this);
            activity.drawViewfinder();
        }
    }
}
