package com.cisco.jabber.guest.api;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.SystemClock;
import android.view.TextureView;

import com.cisco.jabber.jcf.JGRenderSink;
import com.cisco.jabber.jcf.JGRenderType;
import com.cisco.jabber.jcf.JGVideoLayout;

/**
 * Converts I420 frames to ARGB, draws them on a TextureView and reports first frame, size changes,
 * drops and resumption through the listener's Handler.
 */
public class RenderSink implements JGRenderSink, TextureView.SurfaceTextureListener {
	@SuppressWarnings("unused")
	private static final String TAG = "RenderSink";

	// Amount of delay in rendering a frame to
	// qualify as dropped frames.
	private final long DROPPED_FRAMES_THRESHOLD = 2000;

	private TextureView mTextureView;
	private boolean mSurfaceTextureAvailable;
	private int[] mFrameBuffer = null;
	private long mLastFrameTime = 0;
	private RenderSinkListener mRenderSinkListener;

	/**
	 * beforeFirst and dropping go to receiving on the next check. receiving goes to dropping after
	 * 2000 ms without a frame.
	 */
	private enum FrameState {
		beforeFirst, receiving, dropping
	}

	private FrameState mFrameState = FrameState.beforeFirst;
	private int mRoiHeight = 0;
	private int mRoiWidth = 0;
	private boolean mMirrorImage = false;
	private Handler mHandler;



	public interface RenderSinkListener {
		void onFirstFrame();

		void onFrameSizeChanged(int width, int height);

		void onFramesDropped();

		void onFramesResumed();
	}

	// Called periodically to determine the render thread state is as
	// expected.
	private Runnable mCheckFrameState = new Runnable() {
		@Override
		public void run() {
			// The next check lands 2000 ms after the last frame. For example, a frame 500 ms ago
			// gives a check in 1500 ms.
			long diff = SystemClock.uptimeMillis() - mLastFrameTime;

			boolean timeoutHit = diff >= DROPPED_FRAMES_THRESHOLD;

			if (mFrameState == FrameState.beforeFirst) {
				mFrameState = FrameState.receiving;

				// First frame received.
				mRenderSinkListener.onFirstFrame();
			} else if (mFrameState == FrameState.dropping) {
				mFrameState = FrameState.receiving;

				// Frames have been resumed.
				mRenderSinkListener.onFramesResumed();
			} else if (mFrameState == FrameState.receiving && timeoutHit) {
				mFrameState = FrameState.dropping;

				mRenderSinkListener.onFramesDropped();
			}

			// While dropping, nothing is rescheduled, and render() restarts checks on the next
			// frame.
			if (mFrameState == FrameState.receiving) {
				// We don't continue to monitor for frame state if it is not
				// receiving.
				mHandler.postDelayed(this, DROPPED_FRAMES_THRESHOLD - diff);
			}
		}
	};

	// I420 color conversion in libyuv.
	private static void I420ToARGB(long aYPtr, int[] aPixels, int scanline, int frameHeight, int top, int left, int bottom, int right) {
		int width = right - left + 1;
		// Each chroma plane is a quarter of the Y plane with half its stride. For 640x480, U
		// starts 307200 bytes after Y, V starts 76800 bytes after U, and the stride is 320.
		int uvLen = frameHeight * scanline / 4;
		int uvScanline = scanline / 2;
		long aUPtr = aYPtr + frameHeight * scanline + (top / 2) * uvScanline + (left / 2);
		long aVPtr = aUPtr + uvLen;
		int frameHeightROI = bottom - top + 1;
		libyuvI420ToARGB(aYPtr + top * scanline + left, scanline, aUPtr, uvScanline, aVPtr, uvScanline, aPixels, width * 4, width, frameHeightROI);
	}

	// I420 color conversion in internal Langley code.
	private static void LangleyToARGB(long aYPtr, int[] aPixels, int scanline, int frameHeight, int top, int left, int bottom, int right) {
		int width = right - left + 1;
		// round scanline up to a 128-byte boundary and height up to 16 rows
		int STRIDE = 128;
		int BORDER = 64;
		// For 640x480 this gives (640+64+127)&~127 = 768 and (480+48+15)&~15 = 528.
		scanline = (scanline + BORDER + (STRIDE - 1)) & ~(STRIDE - 1);
		frameHeight = (frameHeight + (3 * BORDER / 4) + 15) & ~15;

		long aUPtr = aYPtr + (top / 2 + frameHeight) * scanline - BORDER / 4 + (left >> 1);
		// U and V share the padded rows, with V half a row after U, so both use the full scanline
		// as stride.
		long aVPtr = aUPtr + scanline / 2;
		int frameHeightROI = bottom - top + 1;
		libyuvI420ToARGB(aYPtr + top * scanline + left, scanline, aUPtr, scanline, aVPtr, scanline, aPixels, width * 4, width, frameHeightROI);
	}

	/**
	 * Drops every pending message on the handler and resets state, so the new listener gets
	 * onFirstFrame and a size report again.
	 */
	public void setRenderSinkListener(Handler handler, RenderSinkListener listener) {
		mHandler = handler;
		mHandler.removeCallbacksAndMessages(null);
		mRenderSinkListener = listener;
		mFrameState = FrameState.beforeFirst;
		mRoiHeight = 0;
		mRoiWidth = 0;

	}
	/**
	 * Renders frames.
	 * 
	 * @param aType
	 *            type of session (local or incoming)
	 * @param aLayout
	 *            indicates stream as LLD, embedded, or mirror
	 * @param scanline
	 *            window pixel width per scanline
	 * @param frameHeight
	 *            window height
	 * @param top
	 *            top of ROI region
	 * @param left
	 *            left of ROI region
	 * @param bottom
	 *            bottom of ROI region, inclusive
	 * @param right
	 *            right of ROI region, inclusive
	 * @param aYPtr
	 *            pointer to YUV data
	 * @param frameSize
	 *            size of frame, in bytes
	 */
	@Override
	public synchronized void render(JGRenderType aType, JGVideoLayout aLayout, int scanline, int frameHeight, int top, int left, int bottom, int right, long aYPtr, int frameSize) {
		int width = right - left + 1;
		int height = bottom - top + 1;

		// Track all frames received. Check for timeout to see if we are
		// receiving any frames.
		mLastFrameTime = SystemClock.uptimeMillis();
		if (mHandler != null && mRenderSinkListener != null) {
			if (mFrameState == FrameState.beforeFirst || mFrameState == FrameState.dropping) {
				// Removing first keeps at most one check queued.
				mHandler.removeCallbacks(mCheckFrameState);
				mHandler.post(mCheckFrameState);
			}

			// Posted once per change. The zeroed ROI from setRenderSinkListener forces a report on
			// the first frame.
			if (width != mRoiWidth || height != mRoiHeight) {
				mRoiWidth = width;
				mRoiHeight = height;
				mHandler.post(new PostOnFrameSizeChanged(width, height));
			}
		}

		// Only process frames if there is a view attached.
		if (mTextureView != null && mSurfaceTextureAvailable) {
			int roiSize = width * height;
			// The buffer holds one ARGB int per ROI pixel and is reused while the size holds.
			if (mFrameBuffer == null || mFrameBuffer.length != roiSize) {
				mFrameBuffer = new int[roiSize];
			}

			// also check for unexpected padding, or scaling
			if (frameSize == scanline * frameHeight * 1.5f) {
				I420ToARGB(aYPtr, mFrameBuffer, scanline, frameHeight, top, left, bottom, right);
			} else {
				LangleyToARGB(aYPtr, mFrameBuffer, scanline, frameHeight, top, left, bottom, right);
			}

			Canvas canvas = mTextureView.lockCanvas();
			// The conversion is already done, but this frame is not drawn.
			if (canvas == null) {
				return;
			}

			// Opaque black fill, so the letterbox bars show no stale pixels.
			canvas.drawARGB(255, 0, 0, 0);
			int windowWidth = mTextureView.getWidth();
			int windowHeight = mTextureView.getHeight();
			// The smaller ratio keeps the whole frame visible. For 640x480 in 1080x1080, scale is
			// 1.6875, giving 1080x810 centred with 135-pixel bars.
			float scale = Math.min((float) windowWidth / (float) width, (float) windowHeight / (float) height);

			// save the initial state of the canvas with no transformations
			int canvasSaveFlag = canvas.save();

			// The self view ignores aspect ratio, and mirroring flips around the window centre.
			if (aType == JGRenderType.Self) {
				// stretch stream to fit window. Mirror if asked
				float scaleX = mMirrorImage ? -1f : 1f;
				canvas.scale(scaleX, 1.f, windowWidth / 2, windowHeight / 2);
				canvas.scale(windowWidth / (float) width, windowHeight / (float) height);
			} else {
				// maintain aspect ratio.
				// translate to center the client video frames
				canvas.translate(windowWidth / 2 - (float) width * scale / 2.f, windowHeight / 2 - (float) height * scale / 2.f);
				// scale client video frames to fill canvas
				canvas.scale(scale, scale);
			}

			// draw a bitmap from the client video frames
			canvas.drawBitmap(mFrameBuffer, 0, width, 0f, 0f, width, height, false, null);

			// restore the original state of the canvas
			canvas.restoreToCount(canvasSaveFlag);

			mTextureView.unlockCanvasAndPost(canvas);
		}
	}



	/**
	 * The view must be non-null. Availability is read now because the listener callback may
	 * already have fired.
	 */
	public synchronized void setTextureView(TextureView textureView) {
		mTextureView = textureView;
		mTextureView.setSurfaceTextureListener(this);
		mSurfaceTextureAvailable = mTextureView.isAvailable();
	}

	public void setMirrorImage(boolean aMirrorImage) {
		this.mMirrorImage = aMirrorImage;
	}

	public void invalidate() {
		if (mTextureView != null) {
			mTextureView.invalidate();
		}
	}

	@Override
	public synchronized void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		mSurfaceTextureAvailable = true;
	}

	@Override
	public synchronized void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
	}

	@Override
	public synchronized boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Only the current view's surface clears availability. Returning true lets the TextureView
		// release the SurfaceTexture.
		if (mTextureView.getSurfaceTexture() == surface) {
			mSurfaceTextureAvailable = false;
		}

		return true;
	}

	@Override
	public synchronized void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}
	
	public static native void libyuvI420ToARGB(long yptr, int ystride, long uptr, int ustride, long vptr, int vstride, int[] image, int ostride, int width, int height);  
	public static native void setenv(String foo);
	
	/**
	 * Runs on the handler thread and uses whatever listener is set when it runs.
	 */
	class PostOnFrameSizeChanged implements Runnable {
		int mWidth;
		int mHeight;

		public PostOnFrameSizeChanged(int width, int height) {
			mWidth = width;
			mHeight = height;
		}

		@Override
		public void run() {
			mRenderSinkListener.onFrameSizeChanged(mWidth, mHeight);
		}
	}
}
