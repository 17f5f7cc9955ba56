/*
 * Wraps a native image library through JNI so Java code can load image data, set image properties,
 * and read back faces, formatted images and profiles. A PrefaceJNI instance loads two native
 * libraries, obtains a native handle, and passes that handle to static native functions. After
 * most calls it reads a status from the library and throws PrefaceException when that status is
 * positive. The nested Face and Profile classes wrap child handles from getFace and readProfile.
 * Each keeps its owning PrefaceJNI, a copy of the owner's handle taken when it is built, and
 * reports errors through the owner. Every wrapper frees its native object through release, called
 * directly or from finalize.
 */
package com.belvaza.preface;

import model.SpendingEarningPeriodsModelOutput;
import model.SpendingEarningStatusPeriodsModelOutput;

import preface.sdk.types.ErrorCode;
import preface.sdk.types.PrefaceException;
import preface.sdk.types.OutputImageFormat;
import preface.sdk.types.MetricVariant;
import preface.sdk.types.ImageProperty;
import preface.sdk.types.ConstraintStatus;
import preface.sdk.types.Metric;
import preface.sdk.types.PixelOrder;

/**
 * Holds one native library object; every instance method passes nativeHandle as the first argument
 * of its native call, so the handle must be nonzero before those methods are used.
 */
public class PrefaceJNI implements SpendingEarningStatusPeriodsModelOutput {
    /**
     * Zero means no native object: release resets it to zero, and finalize and the child wrappers'
     * release methods test for zero to skip work.
     */
    public long nativeHandle = 0L;
    /**
     * Only when this is true does release call destroyNative; the no-argument constructor sets it
     * to true, and the two-argument constructor takes it from its caller.
     */
    public boolean ownsHandle;

    /**
     * Returns the raw status of the most recent operation on the given handle; getLastError
     * converts it to ErrorCode, and wrappers treat a value above zero as failure.
     */
    public static native int getLastErrorNative(long handle);

    /**
     * Unlike most natives here, this returns its status directly rather than leaving it for
     * getLastErrorNative, and it takes no handle, so it acts on the library as a whole.
     */
    public static native int initClassifierPoolNative(int memLimitMB);

    /**
     * Receives the caller's ThreadGroup and returns the new native handle, which is zero when
     * creation fails.
     */
    public static native long createNative(Object threadGroup);

    /**
     * Builds a new handle from an existing native handle; the constructor that uses it stores the
     * returned value, not the one passed in.
     */
    public static native long createInternalNative(long nativeHandle, Object threadGroup);

    /**
     * Static accessor used by the Face and Profile constructors to copy the owner's handle at the
     * moment each child is built.
     */
    public static long getNativeHandle(PrefaceJNI obj) {
        return obj.nativeHandle;
    }

    public static native void destroyNative(long handle);

    /**
     * Returns a status code directly, like initClassifierPoolNative, and is not tied to any
     * instance handle.
     */
    public static native int setClassifierDataFileNative(String filename);

    public static native String getVersionStringNative();

    /**
     * The property argument is the small integer that setImageProperty computes from the enum
     * ordinal, not the enum itself.
     */
    public static native int setImagePropertyNative(long handle, int property, double value);

    /**
     * setImageRaw passes its computed pixel-order code in the imageFormat position and the pixel
     * spacing as opts; the returned int is handed straight back to the caller.
     */
    public static native int setImageRawNative(long handle, byte[] imageData, int imageFormat, int width, int height, int nChannels, double opts);

    public static native int getFaceCountNative(long handle);

    /**
     * Returns a native face handle for the given index; success is judged afterwards through
     * getLastErrorNative, not from the returned value.
     */
    public static native long getFaceNative(long handle, int index);

    /**
     * The pad argument is 1 or 0, derived from a boolean by getImageFormatted.
     */
    public static native byte[] getImageFormattedNative(long handle, int imageFormat, int pad);

    /**
     * The byte count is passed separately from the array, so the native side reads profileSize
     * bytes from profile.
     */
    public static native long readProfileNative(long handle, byte[] profile, int profileSize);

    @Override
    public void finalize() throws Throwable {
        try {
            if(nativeHandle != 0)
                release();
        }
        finally {
            super.finalize();
        }
    }

    /**
     * Reads the status for the current nativeHandle, so it must be called after the native
     * operation being checked and before any other call on the same handle.
     */
    public ErrorCode getLastError() throws PrefaceException {
        ErrorCode result = ErrorCode.fromValue(getLastErrorNative(nativeHandle));
        return result;
    }

    /**
     * Fetches the face at index, checks the last error because the returned handle carries no
     * status, and wraps the handle in a Face that owns it, so releasing that Face destroys the
     * native face.
     */
    public CustomActionResultReceiver getFace(int index) throws PrefaceException {
        long res0 = getFaceNative(nativeHandle, index);
        ErrorCode error = getLastError();
        if(error.getValue() > 0)
            throw new PrefaceException(error);
        // Passing this as owner lets the Face copy the current handle and later route its error
        // checks through this object.
        Face newFace = new Face(this, res0, true);
        return newFace;
    }

    /**
     * Parses profileSize bytes of profile into a native profile. It returns a Profile that owns
     * the new handle, or throws PrefaceException when the last error is positive.
     */
    public ProfileHandle readProfile(byte[] profile, int profileSize) throws PrefaceException {
        long res0 = readProfileNative(nativeHandle, profile, profileSize);
        ErrorCode error = getLastError();
        if(error.getValue() > 0)
            throw new PrefaceException(error);
        Profile newProfile = new Profile(this, res0, true);
        return newProfile;
    }

    /**
     * An instance method over a static native: it uses no handle and throws when the returned
     * status, converted to ErrorCode, is above zero.
     */
    public void initClassifierPool(int memLimitMB) throws PrefaceException {
        ErrorCode result = ErrorCode.fromValue(initClassifierPoolNative(memLimitMB));
        if(result.getValue() > 0) {
            throw new PrefaceException(result);
        }
    }

    // Construction and destruction

    public PrefaceJNI() throws PrefaceException {
        // This constructor owns the handle it creates, so release will destroy it.
        ownsHandle = true;
        // When this system property is set, its value is loaded as an absolute file path through
        // System.load; otherwise System.loadLibrary searches the library path for the short name.
        String pathToDF8106 = System.getProperty("com.belvaza.preface.PrefaceJNI.libPath");
        if(pathToDF8106 != null)
            System.load(pathToDF8106);
        else
            System.loadLibrary("df8106");
        // The second library is resolved the same way through its own property, and only after the
        // first has loaded; a load failure throws before any native object exists.
        String pathToA8426e = System.getProperty("com.belvaza.preface.PrefaceJNI.jniLibPath");
        if(pathToA8426e != null)
            System.load(pathToA8426e);
        else
            System.loadLibrary("a8426e");

        // The calling thread's group is handed to the native creator, so the object is tied to
        // whichever thread constructs it.
        ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();
        nativeHandle = createNative(threadGroup);
        // A positive error is reported as PrefaceException first; only when no error is reported
        // does a zero handle raise the RuntimeException below.
        ErrorCode error = getLastError();
        if(error.getValue() > 0)
            throw new PrefaceException(error);

        if(nativeHandle == 0)
            throw new RuntimeException("Could not create library object");
    }

    /**
     * Loads no libraries, so the native methods must already be linked by an earlier load; it also
     * reads no error, so nativeHandle may be zero after this returns.
     */
    public PrefaceJNI(long nativeHandle_, boolean ownership) {
        ownsHandle = ownership;
        ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();
        // Stores the handle returned by createInternalNative, not nativeHandle_, so the two can
        // differ.
        nativeHandle = createInternalNative(nativeHandle_, threadGroup);
    }

    /**
     * Destroys the native object only when it exists and is owned, then clears the field in every
     * case, so repeated calls and a later finalize do nothing; a non-owning wrapper simply forgets
     * its handle.
     */
    public void release() {
        if(nativeHandle != 0 && ownsHandle)
            destroyNative(nativeHandle);
        // Once this is zero, Face and Profile release return early, so their native objects are
        // not destroyed through those wrappers after the owner is released.
        nativeHandle = 0;
    }

    /**
     * Sets the classifier data file for the library as a whole and throws when the returned
     * status, converted to ErrorCode, is positive; no instance handle is involved.
     */
    public void setClassifierDataFile(String dataPath) throws PrefaceException {
        ErrorCode result = ErrorCode.fromValue(setClassifierDataFileNative(dataPath));
        if(result.getValue() > 0) {
            throw new PrefaceException(result);
        }
    }

    /**
     * Returns the current image encoded in the requested format; pad true becomes 1 and false
     * becomes 0 before the native call.
     */
    public byte[] getImageFormatted(OutputImageFormat fmt, boolean pad) throws PrefaceException {
        int padInt = 1;
        if(!pad)
            padInt = 0;
        int fmtInt = fmt.getValue();
        byte[] imageData = getImageFormattedNative(nativeHandle, fmtInt, padInt);
        // The byte array carries no status, so failure is detected only through the last error.
        ErrorCode error = getLastError();
        if(error.getValue() > 0)
            throw new PrefaceException(error);
        return imageData;
    }

    /**
     * Converts the property to a native code by enum position: ordinal 0 gives 1, 1 gives 2, 2
     * gives 3, and any later ordinal gives 0, so reordering ImageProperty constants changes what
     * is sent.
     */
    public void setImageProperty(ImageProperty property, double value) throws PrefaceException {
        int propertyInt = 0;
        switch(property.ordinal()) {
            case 0: {
                propertyInt = 1;
                break;
            }
            case 1: {
                propertyInt = 2;
                break;
            }
            case 2: {
                propertyInt = 3;
                break;
            }
            default: {
                propertyInt = 0;
            }
        }

        // This native returns its status directly, so getLastError is not consulted here.
        int result = setImagePropertyNative(nativeHandle, propertyInt, value);
        ErrorCode resultEnum = ErrorCode.fromValue(result);
        if(resultEnum.getValue() > 0) {
            throw new PrefaceException(resultEnum);
        }
    }

    /**
     * Maps PixelOrder by ordinal to codes 1 through 6 (ordinal 3 gives 4, for example) with 0 for
     * any other ordinal, hands the pixels to the library, and returns the native int result after
     * a last-error check.
     */
    public int setImageRaw(byte[] imageData, PixelOrder pixelOrder, int width, int height, int nChannels, double pixelSpacing) throws PrefaceException {
        int pixelOrderInt = 0;
        switch(pixelOrder.ordinal()) {
            case 0: {
                pixelOrderInt = 1;
                break;
            }
            case 1: {
                pixelOrderInt = 2;
                break;
            }
            case 2: {
                pixelOrderInt = 3;
                break;
            }
            case 3: {
                pixelOrderInt = 4;
                break;
            }
            case 4: {
                pixelOrderInt = 5;
                break;
            }
            case 5: {
                pixelOrderInt = 6;
                break;
            }
            default: {
                pixelOrderInt = 0;
            }
        }

        // The returned int is kept only as the return value; success is decided through
        // getLastError below.
        int result = setImageRawNative(nativeHandle, imageData, pixelOrderInt, width, height, nChannels, pixelSpacing);
        ErrorCode error = getLastError();
        if(error.getValue() > 0) {
            throw new PrefaceException(error);
        }
        return result;
    }

    /**
     * Wrapper around a native profile handle.
     */
    public static class Profile implements ProfileHandle {
        /**
         * Owning wrapper, consulted for error status and for its live nativeHandle when releasing.
         */
        public PrefaceJNI owner;
        /**
         * Snapshot of owner.nativeHandle taken in the constructor; it is not updated if the owner
         * is later released.
         */
        public long ownerHandle;
        /**
         * When false, release leaves the native profile alive.
         */
        public boolean ownsHandle;
        /**
         * Zero once the profile has been destroyed through release.
         */
        public long profileHandle;

        public static native byte[] profileWriteNative(long ownerHandle, long profileHandle);
        public static native void profileDestroyNative(long ownerHandle, long profileHand);

        public static native double profileGetValueNative(long ownerHandle, long profileHandle, int metric, int variant);

        /**
         * Returns one integer status per constraint affected by the change; setValues converts
         * each to ConstraintStatus.
         */
        public static native int[] profileSetValueNative(long ownerHandle, long profileHandle, int metric, int variant, double value);

        /**
         * x and y receive the two ints setValues' caller passes to getRoi; the four arrays are
         * one-element out-parameters filled by the native side, and the return value is a status
         * code.
         */
        public static native int profileGetRoiNative(long ownerHandle, long profileHandle, int x, int y, int[] faceX, int[] faceY, int[] faceWidth, int[] faceHeight);

        /**
         * Calls release when the profile handle is still nonzero; release may itself return
         * without destroying anything, and super.finalize runs regardless.
         */
        @Override
        public void finalize() throws Throwable {
            try {
                if(profileHandle != 0)
                    release();
            }
            finally {
                super.finalize();
            }
        }

        /**
         * Serializes the profile to bytes; the native call uses the stored ownerHandle, but the
         * error is read through the owner's current handle.
         */
        public byte[] write() throws PrefaceException {
            byte[] profileData = profileWriteNative(ownerHandle, profileHandle);
            ErrorCode error = owner.getLastError();
            if(error.getValue() > 0)
                throw new PrefaceException(error);
            return profileData;
        }

        /**
         * Copies the owner's handle now through getNativeHandle, so later native calls use this
         * snapshot.
         */
        public Profile(PrefaceJNI owner_, long profileHandle_, boolean ownership) {
            owner = owner_;
            profileHandle = profileHandle_;
            ownerHandle = getNativeHandle(owner);
            ownsHandle = ownership;
        }

        /**
         * Reads one metric value for the given variant, passing both as their getValue codes; a
         * positive last error throws instead of returning the double.
         */
        public double getValue(Metric metric, MetricVariant variant) throws PrefaceException {
            int metricInt = metric.getValue();
            int variantInt = variant.getValue();

            double result = profileGetValueNative(ownerHandle, profileHandle, metricInt, variantInt);
            ErrorCode error = owner.getLastError();
            if(error.getValue() > 0)
                throw new PrefaceException(error);
            return result;
        }

        /**
         * Destroys the native profile only if it still exists, the owner's handle is nonzero and
         * this wrapper owns it; otherwise it returns with profileHandle unchanged.
         */
        public void release() throws PrefaceException {
            if(profileHandle == 0)
                return;
            if(owner.nativeHandle == 0)
                return;
            if(!ownsHandle)
                return;

            profileDestroyNative(ownerHandle, profileHandle);
            // Cleared only after a real destroy, so finalize can call release again without a
            // second destroy.
            profileHandle = 0;
        }

        /**
         * Asks the library to set a metric to desiredValue and returns one ConstraintStatus per
         * integer code it reports, in the same order.
         */
        public ConstraintStatus[] setValues(Metric metric, MetricVariant variant, double desiredValue) throws PrefaceException {
            int metricInt = metric.getValue();
            int variantInt = variant.getValue();

            int[] resultInt = profileSetValueNative(ownerHandle, profileHandle, metricInt, variantInt, desiredValue);
            ErrorCode error = owner.getLastError();
            if(error.getValue() > 0)
                throw new PrefaceException(error);
            // The result has the same length as the native array; an empty native array yields an
            // empty result.
            ConstraintStatus[] result = new ConstraintStatus[resultInt.length];
            for(int i = 0; i < resultInt.length; i++) {
                // This starting value is overwritten by every branch of the switch, including the
                // default.
                ConstraintStatus resultAtI = ConstraintStatus.EYE_SEPARATION_INVALID;
                // Matches on the raw integer code, not on ConstraintStatus ordinals, so codes
                // without a case, such as 2 or 7, end up as null.
                switch(resultInt[i]) {
                    case 0: {
                        resultAtI = ConstraintStatus.EYE_SEPARATION_INVALID;
                        break;
                    }
                    case 1: {
                        resultAtI = ConstraintStatus.EYE_AXIS_ANGLE_INVALID;
                        break;
                    }
                    case 3: {
                        resultAtI = ConstraintStatus.EYE_AXIS_ANGLE_PARTIALLY_CONSTRAINED;
                        break;
                    }
                    case 4: {
                        resultAtI = ConstraintStatus.HEAD_HEIGHT_TO_IMAGE_HEIGHT_RATIO_INVALID;
                        break;
                    }
                    case 5: {
                        resultAtI = ConstraintStatus.HEAD_HEIGHT_TO_IMAGE_HEIGHT_RATIO_UNCONSTRAINED;
                        break;
                    }
                    case 6: {
                        resultAtI = ConstraintStatus.IMAGE_WIDTH_TO_HEAD_WIDTH_RATIO_INVALID;
                        break;
                    }
                    case 8: {
                        resultAtI = ConstraintStatus.IMAGE_WIDTH_TO_HEAD_WIDTH_RATIO_PARTIALLY_CONSTRAINED;
                        break;
                    }
                    case 9: {
                        resultAtI = ConstraintStatus.EYE_AXIS_LOCATION_RATIO_INVALID;
                        break;
                    }
                    case 11: {
                        resultAtI = ConstraintStatus.EYE_AXIS_LOCATION_RATIO_PARTIALLY_CONSTRAINED;
                        break;
                    }
                    case 12: {
                        resultAtI = ConstraintStatus.CENTERLINE_LOCATION_RATIO_INVALID;
                        break;
                    }
                    case 14: {
                        resultAtI = ConstraintStatus.CENTERLINE_LOCATION_RATIO_PARTIALLY_CONSTRAINED;
                        break;
                    }
                    case 15: {
                        resultAtI = ConstraintStatus.BACKGROUND_PAD_TYPE_INVALID;
                        break;
                    }
                    case 18: {
                        resultAtI = ConstraintStatus.JPEG_QUALITY_LEVEL_INVALID;
                        break;
                    }
                    case 20: {
                        resultAtI = ConstraintStatus.JPEG_QUALITY_LEVEL_NOT_FULLY_CONSTRAINED;
                        break;
                    }
                    case 21: {
                        resultAtI = ConstraintStatus.J2K_ROI_FOREGROUND_COMPRESSION_RATIO_INVALID;
                        break;
                    }
                    case 22: {
                        resultAtI = ConstraintStatus.J2K_ROI_FOREGROUND_COMPRESSION_RATIO_UNCONSTRAINED;
                        break;
                    }
                    case 23: {
                        resultAtI = ConstraintStatus.J2K_ROI_FOREGROUND_COMPRESSION_RATIO_PARTIALLY_CONSTRAINED;
                        break;
                    }
                    case 24: {
                        resultAtI = ConstraintStatus.J2K_ROI_BACKGROUND_COMPRESSION_RATIO_INVALID;
                        break;
                    }
                    case 25: {
                        resultAtI = ConstraintStatus.J2K_ROI_BACKGROUND_COMPRESSION_RATIO_UNCONSTRAINED;
                        break;
                    }
                    case 27: {
                        resultAtI = ConstraintStatus.J2K_ROI_BACKGROUND_COMPRESSION_RATIO_PARTIALLY_CONSTRAINED;
                        break;
                    }
                    case 28: {
                        resultAtI = ConstraintStatus.IMAGE_FORMAT_INVALID;
                        break;
                    }
                    case 30: {
                        resultAtI = ConstraintStatus.IMAGE_FORMAT_PARTIALLY_CONSTRAINED;
                        break;
                    }
                    case 31: {
                        resultAtI = ConstraintStatus.FILE_SIZE_INVALID;
                        break;
                    }
                    // Codes 31, 32 and 33 are consecutive file-size statuses: invalid,
                    // unconstrained and constrained.
                    case 32: {
                        resultAtI = ConstraintStatus.FILE_SIZE_UNCONSTRAINED;
                        break;
                    }
                    case 33: {
                        resultAtI = ConstraintStatus.FILE_SIZE_CONSTRAINED;
                        break;
                    }
                    case 34: {
                        resultAtI = ConstraintStatus.J2K_COMPRESSION_RATIO_INVALID;
                        break;
                    }
                    case 36: {
                        resultAtI = ConstraintStatus.J2K_COMPRESSION_RATIO_PARTIALLY_CONSTRAINED;
                        break;
                    }
                    case 37: {
                        resultAtI = ConstraintStatus.FILE_SIZE_AND_J2K_COMPRESSION_RATIO_BOTH_CONSTRAINED;
                        break;
                    }
                    case 38: {
                        resultAtI = ConstraintStatus.FILE_SIZE_AND_J2K_COMPRESSION_RATIO_BOTH_UNCONSTRAINED;
                        break;
                    }
                    case 39: {
                        resultAtI = ConstraintStatus.HEIGHT_TO_WIDTH_RATIO_INVALID;
                        break;
                    }
                    case 40: {
                        resultAtI = ConstraintStatus.IMAGE_WIDTH_INVALID;
                        break;
                    }
                    case 41: {
                        resultAtI = ConstraintStatus.IMAGE_HEIGHT_INVALID;
                        break;
                    }
                    case 42: {
                        resultAtI = ConstraintStatus.GEOMETRY_UNDER_CONSTRAINED;
                        break;
                    }
                    case 43: {
                        resultAtI = ConstraintStatus.GEOMETRY_OVER_CONSTRAINED;
                        break;
                    }
                    case 44: {
                        resultAtI = ConstraintStatus.NUMBER_OF_CHANNELS_INVALID;
                        break;
                    }
                    case 45: {
                        resultAtI = ConstraintStatus.CONDITIONAL_PADDING_INVALID;
                        break;
                    }
                    case 46: {
                        resultAtI = ConstraintStatus.DEGREE_OF_CLUTTER_INVALID;
                        break;
                    }
                    case 47: {
                        resultAtI = ConstraintStatus.BACKGROUND_TYPE_INVALID;
                        break;
                    }
                    case 48: {
                        resultAtI = ConstraintStatus.PERCENT_BACKGROUND_GRAY_INVALID;
                        break;
                    }
                    case 49: {
                        resultAtI = ConstraintStatus.PERCENT_BACKGROUND_UNIFORMITY_INVALID;
                        break;
                    }
                    case 50: {
                        resultAtI = ConstraintStatus.FACIAL_DYNAMIC_RANGE_INVALID;
                        break;
                    }
                    case 51: {
                        resultAtI = ConstraintStatus.PERCENT_FACIAL_BRIGHTNESS_INVALID;
                        break;
                    }
                    case 52: {
                        resultAtI = ConstraintStatus.PERCENT_FACIAL_SATURATION_INVALID;
                        break;
                    }
                    case 53: {
                        resultAtI = ConstraintStatus.BRIGHTNESS_SCORE_INVALID;
                        break;
                    }
                    case 55: {
                        resultAtI = ConstraintStatus.FOCUS_LIKELIHOOD_INVALID;
                        break;
                    }
                    case 56: {
                        resultAtI = ConstraintStatus.SMILE_LIKELIHOOD_INVALID;
                        break;
                    }
                    case 57: {
                        resultAtI = ConstraintStatus.ESTIMATED_AGE_INVALID;
                        break;
                    }
                    case 58: {
                        resultAtI = ConstraintStatus.AGE_CHILD_CONFIDENCE_INVALID;
                        break;
                    }
                    case 59: {
                        resultAtI = ConstraintStatus.AGE_YOUTH_CONFIDENCE_INVALID;
                        break;
                    }
                    case 60: {
                        resultAtI = ConstraintStatus.AGE_ADULT_CONFIDENCE_INVALID;
                        break;
                    }
                    case 61: {
                        resultAtI = ConstraintStatus.AGE_SENIOR_CONFIDENCE_INVALID;
                        break;
                    }
                    case 62: {
                        resultAtI = ConstraintStatus.MALE_CONFIDENCE_INVALID;
                        break;
                    }
                    case 63: {
                        resultAtI = ConstraintStatus.FEMALE_CONFIDENCE_INVALID;
                        break;
                    }
                    case 64: {
                        resultAtI = ConstraintStatus.CAUCASIAN_CONFIDENCE_INVALID;
                        break;
                    }
                    case 65: {
                        resultAtI = ConstraintStatus.AFRICAN_AMERICAN_CONFIDENCE_INVALID;
                        break;
                    }
                    case 66: {
                        resultAtI = ConstraintStatus.ASIAN_CONFIDENCE_INVALID;
                        break;
                    }
                    case 67: {
                        resultAtI = ConstraintStatus.POSE_ANGLE_YAW_INVALID;
                        break;
                    }
                    case 68: {
                        resultAtI = ConstraintStatus.POSE_ANGLE_PITCH_INVALID;
                        break;
                    }
                    case 69: {
                        resultAtI = ConstraintStatus.DEGREE_OF_ILLUMINATION_ASYMMETRY_INVALID;
                        break;
                    }
                    case 70: {
                        resultAtI = ConstraintStatus.SHADOW_LIKELIHOOD_INVALID;
                        break;
                    }
                    case 71: {
                        resultAtI = ConstraintStatus.LEFT_EYE_CLOSED_INVALID;
                        break;
                    }
                    case 72: {
                        resultAtI = ConstraintStatus.RIGHT_EYE_CLOSED_INVALID;
                        break;
                    }
                    case 73: {
                        resultAtI = ConstraintStatus.LEFT_EYE_VALID_INVALID;
                        break;
                    }
                    case 74: {
                        resultAtI = ConstraintStatus.RIGHT_EYE_VALID_INVALID;
                        break;
                    }
                    case 75: {
                        resultAtI = ConstraintStatus.LEFT_EYE_COVERED_BY_FRAMES_LIKELIHOOD_INVALID;
                        break;
                    }
                    case 76: {
                        resultAtI = ConstraintStatus.RIGHT_EYE_COVERED_BY_FRAMES_LIKELIHOOD_INVALID;
                        break;
                    }
                    case 77: {
                        resultAtI = ConstraintStatus.LEFT_EYE_COVERED_BY_HAIR_LIKELIHOOD_INVALID;
                        break;
                    }
                    case 78: {
                        resultAtI = ConstraintStatus.RIGHT_EYE_COVERED_BY_HAIR_LIKELIHOOD_INVALID;
                        break;
                    }
                    case 79: {
                        resultAtI = ConstraintStatus.GLASSES_LIKELIHOOD_INVALID;
                        break;
                    }
                    case 80: {
                        resultAtI = ConstraintStatus.DARK_GLASSES_LIKELIHOOD_INVALID;
                        break;
                    }
                    case 81: {
                        resultAtI = ConstraintStatus.GLARE_LIKELIHOOD_INVALID;
                        break;
                    }
                    case 82: {
                        resultAtI = ConstraintStatus.HEAVY_FRAMES_INVALID;
                        break;
                    }
                    case 83: {
                        resultAtI = ConstraintStatus.EYE_CONTRAST_INVALID;
                        break;
                    }
                    // No case covers codes 84 through 96, so those values produce null.
                    case 97: {
                        resultAtI = ConstraintStatus.CORRECTABLE_FACIAL_DYNAMIC_RANGE_INVALID;
                        break;
                    }
                    case 98: {
                        resultAtI = ConstraintStatus.CORRECTABLE_FACIAL_BRIGHTNESS_INVALID;
                        break;
                    }
                    case 99: {
                        resultAtI = ConstraintStatus.CORRECTABLE_EYE_CONTRAST_INVALID;
                        break;
                    }
                    case 100: {
                        resultAtI = ConstraintStatus.CORRECTABLE_BRIGHTNESS_SCORE_INVALID;
                        break;
                    }
                    case 101: {
                        resultAtI = ConstraintStatus.CORRECTABLE_EYE_AXIS_ANGLE_INVALID;
                        break;
                    }
                    case 102: {
                        resultAtI = ConstraintStatus.TOO_FEW_GEOMETRIC_CONSTRAINTS;
                        break;
                    }
                    // Code 103 has no case and produces null.
                    case 104: {
                        resultAtI = ConstraintStatus.IMAGE_WIDTH_OUT_OF_RANGE;
                        break;
                    }
                    case 105: {
                        resultAtI = ConstraintStatus.IMAGE_HEIGHT_OUT_OF_RANGE;
                        break;
                    }
                    case 106: {
                        resultAtI = ConstraintStatus.NUMBER_OF_CHANNELS_OUT_OF_RANGE;
                        break;
                    }
                    case 107: {
                        resultAtI = ConstraintStatus.EYE_SEPARATION_OUT_OF_RANGE;
                        break;
                    }
                    case 108: {
                        resultAtI = ConstraintStatus.EYE_AXIS_LOCATION_RATIO_OUT_OF_RANGE;
                        break;
                    }
                    case 109: {
                        resultAtI = ConstraintStatus.CENTERLINE_LOCATION_RATIO_OUT_OF_RANGE;
                        break;
                    }
                    case 110: {
                        resultAtI = ConstraintStatus.HEAD_HEIGHT_TO_IMAGE_HEIGHT_RATIO_OUT_OF_RANGE;
                        break;
                    }
                    case 111: {
                        resultAtI = ConstraintStatus.IMAGE_WIDTH_TO_HEAD_WIDTH_RATIO_OUT_OF_RANGE;
                        break;
                    }
                    case 112: {
                        resultAtI = ConstraintStatus.HEIGHT_TO_WIDTH_RATIO_OUT_OF_RANGE;
                        break;
                    }
                    case 113: {
                        resultAtI = ConstraintStatus.POSE_ANGLE_YAW_OUT_OF_RANGE;
                        break;
                    }
                    case 114: {
                        resultAtI = ConstraintStatus.POSE_ANGLE_PITCH_OUT_OF_RANGE;
                        break;
                    }
                    case 115: {
                        resultAtI = ConstraintStatus.DEGREE_OF_ILLUMINATION_OUT_OF_RANGE;
                        break;
                    }
                    case 116: {
                        resultAtI = ConstraintStatus.FACIAL_DYNAMIC_RANGE_OUT_OF_RANGE;
                        break;
                    }
                    case 117: {
                        resultAtI = ConstraintStatus.PERCENT_FACIAL_BRIGHTNESS_OUT_OF_RANGE;
                        break;
                    }
                    case 118: {
                        resultAtI = ConstraintStatus.BRIGHTNESS_SCORE_OUT_OF_RANGE;
                        break;
                    }
                    case 119: {
                        resultAtI = ConstraintStatus.PERCENT_FACIAL_SATURATION_OUT_OF_RANGE;
                        break;
                    }
                    case 120: {
                        resultAtI = ConstraintStatus.SMILE_LIKELIHOOD_OUT_OF_RANGE;
                        break;
                    }
                    case 121: {
                        resultAtI = ConstraintStatus.SHADOW_LIKELIHOOD_OUT_OF_RANGE;
                        break;
                    }
                    case 122: {
                        resultAtI = ConstraintStatus.SHARPNESS_LIKELIHOOD_OUT_OF_RANGE;
                        break;
                    }
                    case 123: {
                        resultAtI = ConstraintStatus.UNNATURAL_COLOR_LIKELIHOOD_OUT_OF_RANGE;
                        break;
                    }
                    case 124: {
                        resultAtI = ConstraintStatus.EYE_AXIS_ANGLE_OUT_OF_RANGE;
                        break;
                    }
                    case 125: {
                        resultAtI = ConstraintStatus.EYE_CONTRAST_OUT_OF_RANGE;
                        break;
                    }
                    case 126: {
                        resultAtI = ConstraintStatus.GLASSES_LIKELIHOOD_OUT_OF_RANGE;
                        break;
                    }
                    case 127: {
                        resultAtI = ConstraintStatus.DARK_GLASSES_LIKELIHOOD_OUT_OF_RANGE;
                        break;
                    }
                    case 128: {
                        resultAtI = ConstraintStatus.HEAVY_FRAMES_LIKELIHOOD_OUT_OF_RANGE;
                        break;
                    }
                    case 129: {
                        resultAtI = ConstraintStatus.GLARE_LIKELIHOOD_OUT_OF_RANGE;
                        break;
                    }
                    case 130: {
                        resultAtI = ConstraintStatus.FRAME_COVERED_RIGHT_EYE_LIKELIHOOD_OUT_OF_RANGE;
                        break;
                    }
                    case 131: {
                        resultAtI = ConstraintStatus.HAIR_COVERED_RIGHT_EYE_LIKELIHOOD_OUT_OF_RANGE;
                        break;
                    }
                    case 132: {
                        resultAtI = ConstraintStatus.DEGREE_OF_RIGHT_EYE_CLOSED_OUT_OF_RANGE;
                        break;
                    }
                    case 133: {
                        resultAtI = ConstraintStatus.DEGREE_OF_RIGHT_EYE_VALID_OUT_OF_RANGE;
                        break;
                    }
                    case 134: {
                        resultAtI = ConstraintStatus.FRAME_COVERED_LEFT_EYE_LIKELIHOOD_OUT_OF_RANGE;
                        break;
                    }
                    case 135: {
                        resultAtI = ConstraintStatus.HAIR_COVERED_LEFT_EYE_LIKELIHOOD_OUT_OF_RANGE;
                        break;
                    }
                    case 136: {
                        resultAtI = ConstraintStatus.DEGREE_OF_LEFT_EYE_CLOSED_OUT_OF_RANGE;
                        break;
                    }
                    case 137: {
                        resultAtI = ConstraintStatus.DEGREE_OF_LEFT_EYE_VALID_OUT_OF_RANGE;
                        break;
                    }
                    case 138: {
                        resultAtI = ConstraintStatus.OFF_ANGLE_GAZE_LIKELIHOOD_OUT_OF_RANGE;
                        break;
                    }
                    case 139: {
                        resultAtI = ConstraintStatus.RED_EYE_LIKELIHOOD_OUT_OF_RANGE;
                        break;
                    }
                    case 140: {
                        resultAtI = ConstraintStatus.FOREHEAD_COVERING_LIKELIHOOD_OUT_OF_RANGE;
                        break;
                    }
                    case 141: {
                        resultAtI = ConstraintStatus.ESTIMATED_AGE_OUT_OF_RANGE;
                        break;
                    }
                    case 142: {
                        resultAtI = ConstraintStatus.AGE_CHILD_CONFIDENCE_OUT_OF_RANGE;
                        break;
                    }
                    case 143: {
                        resultAtI = ConstraintStatus.AGE_YOUTH_CONFIDENCE_OUT_OF_RANGE;
                        break;
                    }
                    case 144: {
                        resultAtI = ConstraintStatus.AGE_ADULT_CONFIDENCE_OUT_OF_RANGE;
                        break;
                    }
                    case 145: {
                        resultAtI = ConstraintStatus.AGE_SENIOR_CONFIDENCE_OUT_OF_RANGE;
                        break;
                    }
                    case 146: {
                        resultAtI = ConstraintStatus.MALE_CONFIDENCE_OUT_OF_RANGE;
                        break;
                    }
                    case 147: {
                        resultAtI = ConstraintStatus.FEMALE_CONFIDENCE_OUT_OF_RANGE;
                        break;
                    }
                    case 148: {
                        resultAtI = ConstraintStatus.CAUCASIAN_CONFIDENCE_OUT_OF_RANGE;
                        break;
                    }
                    case 149: {
                        resultAtI = ConstraintStatus.AFRICAN_AMERICAN_CONFIDENCE_OUT_OF_RANGE;
                        break;
                    }
                    case 150: {
                        resultAtI = ConstraintStatus.ASIAN_CONFIDENCE_OUT_OF_RANGE;
                        break;
                    }
                    case 151: {
                        resultAtI = ConstraintStatus.PERCENT_BACKGROUND_GRAY_OUT_OF_RANGE;
                        break;
                    }
                    case 152: {
                        resultAtI = ConstraintStatus.PERCENT_BACKGROUND_UNIFORMITY_OUT_OF_RANGE;
                        break;
                    }
                    case 153: {
                        resultAtI = ConstraintStatus.DEGREE_OF_CLUTTER_OUT_OF_RANGE;
                        break;
                    }
                    case 154: {
                        resultAtI = ConstraintStatus.BACKGROUND_TYPE_OUT_OF_RANGE;
                        break;
                    }
                    case 155: {
                        resultAtI = ConstraintStatus.PERCENT_COLOR_BALANCED_OUT_OF_RANGE;
                        break;
                    }
                    case 156: {
                        resultAtI = ConstraintStatus.BACKGROUND_PAD_TYPE_OUT_OF_RANGE;
                        break;
                    }
                    case 157: {
                        resultAtI = ConstraintStatus.CONDITIONAL_PADDING_OUT_OF_RANGE;
                        break;
                    }
                    case 158: {
                        resultAtI = ConstraintStatus.JPEG_QUALITY_LEVEL_OUT_OF_RANGE;
                        break;
                    }
                    case 159: {
                        resultAtI = ConstraintStatus.J2K_ROI_FOREGROUND_COMPRESSION_RATIO_OUT_OF_RANGE;
                        break;
                    }
                    case 160: {
                        resultAtI = ConstraintStatus.J2K_ROI_BACKGROUND_COMPRESSION_RATIO_OUT_OF_RANGE;
                        break;
                    }
                    case 161: {
                        resultAtI = ConstraintStatus.IMAGE_FORMAT_OUT_OF_RANGE;
                        break;
                    }
                    case 162: {
                        resultAtI = ConstraintStatus.FILE_SIZE_OUT_OF_RANGE;
                        break;
                    }
                    case 163: {
                        resultAtI = ConstraintStatus.CORRECTABLE_EYE_AXIS_ANGLE_OUT_OF_RANGE;
                        break;
                    }
                    case 164: {
                        resultAtI = ConstraintStatus.CORRECTABLE_FACIAL_DYNAMIC_RANGE_OUT_OF_RANGE;
                        break;
                    }
                    case 165: {
                        resultAtI = ConstraintStatus.CORRECTABLE_PERCENT_FACIAL_BRIGHTNESS_OUT_OF_RANGE;
                        break;
                    }
                    case 166: {
                        resultAtI = ConstraintStatus.CORRECTABLE_EYE_CONTRAST_OUT_OF_RANGE;
                        break;
                    }
                    case 167: {
                        resultAtI = ConstraintStatus.CORRECTABLE_BRIGHTNESS_SCORE_OUT_OF_RANGE;
                        break;
                    }
                    // Codes 168 through 178 have no case and produce null; the mapping resumes
                    // here.
                    case 179: {
                        resultAtI = ConstraintStatus.MASK_LIKELIHOOD_INVALID;
                        break;
                    }
                    case 180: {
                        resultAtI = ConstraintStatus.BACKGROUND_PAD_TYPE_PARTIALLY_CONSTRAINED;
                        break;
                    }
                    // Any code not listed produces a null entry, so callers must allow nulls in
                    // the returned array.
                    default: {
                        resultAtI = null;
                        break;
                    }
                }
                // Each slot is filled in order, so result[i] always describes resultInt[i].
                result[i] = resultAtI;
            }
            return result;
        }

        /**
         * Fills one-element arrays through the native call, checks the returned status, then
         * copies the four values into a new SpendingEarningPeriodsModelOutput.
         */
        public SpendingEarningPeriodsModelOutput getRoi(int index, int numLandmarks) throws PrefaceException {
            int[] x = new int[1];
            int[] y = new int[1];
            int[] width = new int[1];
            int[] height = new int[1];
            // index and numLandmarks are passed as the native function's third and fourth
            // arguments; the status comes back as the return value rather than through
            // getLastError.
            ErrorCode error = ErrorCode.fromValue(profileGetRoiNative(ownerHandle, profileHandle, index, numLandmarks, x, y, width, height));
            if(error.getValue() > 0)
                throw new PrefaceException(error);
            // The arrays are read only after the status check, so a failure throws before any
            // result object is built.
            int x1 = x[0];
            int y1 = y[0];
            int width1 = width[0];
            int height1 = height[0];
            // A fresh object is returned on every call, so callers may keep or change it without
            // affecting the profile.
            SpendingEarningPeriodsModelOutput stReturnData = new SpendingEarningPeriodsModelOutput();
            stReturnData.x = x1;
            stReturnData.y = y1;
            stReturnData.width = width1;
            stReturnData.height = height1;
            return stReturnData;
        }
    }

    /**
     * Wrapper around a native face handle.
     */
    public static class Face implements CustomActionResultReceiver {
        /**
         * Encodes the face's image in the given format; pad is 1 or 0, as computed by getImage.
         */
        public static native byte[] faceGetImageNative(long ownerHandle, long faceHandle, int imageFormat, int pad);

        public static native void faceDestroyNative(long ownerHandle, long faceHand);

        /**
         * Frees an unreleased face during garbage collection through release, which may still
         * return without destroying; super.finalize runs in the finally block.
         */
        @Override
        public void finalize() throws Throwable {
            try {
                if(faceHandle != 0)
                    release();
            }
            finally {
                super.finalize();
            }
        }

        /**
         * Owning wrapper, used for error status and to check whether its native object still
         * exists.
         */
        public PrefaceJNI owner;
        /**
         * Snapshot of the owner's handle from construction; it is not refreshed if the owner is
         * released.
         */
        public long ownerHandle;
        public boolean ownsHandle;
        /**
         * Zero after a successful release; finalize uses it to decide whether to call release.
         */
        public long faceHandle;

        /**
         * Copies the owner's current handle through getNativeHandle; getFace passes true for
         * ownership, so faces built there are destroyed by release.
         */
        public Face(PrefaceJNI owner_, long faceHandle_, boolean ownership) {
            owner = owner_;
            faceHandle = faceHandle_;
            ownerHandle = getNativeHandle(owner);
            ownsHandle = ownership;
        }

        /**
         * Returns the face's image bytes in the requested format; pad true becomes 1 and false
         * becomes 0.
         */
        public byte[] getImage(OutputImageFormat format, boolean pad) throws PrefaceException {
            int padInt = 1;
            if(!pad)
                padInt = 0;
            int formatInt = format.getValue();
            byte[] imageData = faceGetImageNative(ownerHandle, faceHandle, formatInt, padInt);
            // Failure is read through the owner's current handle, since the returned array holds
            // no status.
            ErrorCode error = owner.getLastError();
            if(error.getValue() > 0)
                throw new PrefaceException(error);
            return imageData;
        }

        /**
         * Destroys the native face only when it exists, the owner is still live and this wrapper
         * owns it; in any other case it returns and leaves faceHandle as it was.
         */
        public void release() throws PrefaceException {
            if(faceHandle == 0)
                return;
            // A released owner makes this return early, so the face handle stays nonzero and is
            // not destroyed through this wrapper.
            if(owner.nativeHandle == 0)
                return;
            if(!ownsHandle)
                return;

            faceDestroyNative(ownerHandle, faceHandle);
            // Cleared only after the destroy call, so a later release or finalize returns at the
            // first check.
            faceHandle = 0;
        }
    }
}
