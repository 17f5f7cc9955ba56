/*
 * Feeds camera data from Java into native processing and keeps the camera-side state that goes
 * with it. Preview frames enter through the synchronized previewTaken, which caches the preview
 * size until reset() and forwards each frame to _addFrame along with the EXIF arrays that
 * getExifPara last packed. Still pictures can be saved to external storage, burst frames go to a
 * native call on an AsyncTask background thread, and sensor readings (lighting, orientation
 * quaternion, acceleration) pass straight through. All state is static, so getExifPara must run
 * before EXIF values can reach native code, and reset() must follow any change of preview size.
 */
package com.midator.core;

import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.midator.MidaTor;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import app.core.Directory;
import exif.MetadataReader;

public class EVCamera {
    private static final String TAG = EVCamera.class.getSimpleName();
    /**
     * Touching EVNatives runs its static initializer, so the native libraries load before this
     * class's natives are used.
     */
    private static boolean nativeLoad = EVNatives.require();

    private native static void _addFrame(final byte[] data, final int width, final int height, final int display_rotation, final boolean is_front_facing, final boolean is_photo, final boolean is_backing_up, final double caputured_at_time, final double[] exif_double_array, final String[] exif_string_array, final boolean dont_reset, double sensorLuxValue);
    private native static void _processBurstImages(final byte[][] data, final int width, final int height, final int display_rotation, final double caputured_at_time, final int fullWidth, final int fullHeight, final int fullRegionXOffset, final int fullRegionYOffset);
    private native static void _initializeCamera(boolean isFrontCamera, boolean isVideo, int frameRotation, boolean hasExposure, boolean doManualFocus);
    private native static void _releaseCamera();
    private native static boolean _isCameraInitialized();

    private native static void _updateLighting(final float ambient_cc);

    private native static void _updateQuaternion(final float i, final float j, final float k, final float W);

    public native static void _updateAccelerationRate(final double x, final double y, final double z);

    /**
     * The synchronized previewTaken caches the preview size here on its first call, and only
     * reset() clears it.
     */
    private static Camera.Size _size;
    private static boolean _isFront;
    /**
     * _isSetExif is raised once the Exif SubIFD directory has been read and cleared after the
     * arrays are packed.
     */
    private static boolean _isSetExif, isAELocked = false;
    /**
     * _colorModel and _isPhoto are set by the synchronized previewTaken and read by the other
     * overload when it calls _addFrame.
     */
    private static int _colorModel;
    public static int _pictureCount = 0;
    private static boolean _isPhoto;
    public static Object syncToken = new Object();
    private static byte[] dataBytesForCore;
    /**
     * Last lux value given to the synchronized previewTaken, which forwards this copy.
     */
    private static double sensorLuxValueCopy;
    private static boolean isReleased;
    private static int serviceCount;

    /**
     * Static holder for the last parsed EXIF values; everything here is shared by the whole
     * process and overwritten by each getExifPara call.
     */
    public static class EVExifDataParams {
        private static double whiteBalance, shutterSpeedValue, brightnessValue, apertureValue, fNumber, isoSpeedRatings, focalLength, exifImageWidth,exifImageHeight, exposureTime, focalLength35;
        private static String meteringMode, exposureProgram, sceneCaptureType, flash, exposureMode, exifVersion, make, model, software;
        /**
         * Positional arrays sent with every frame to _addFrame; both stay null until a getExifPara
         * call reads the Exif SubIFD directory.
         */
        private static double[] exifNumericalArray;
        private static String[] exifStringArray;
        /**
         * Numeric tag ids looked up in the metadata directories; Make, Model and Software are read
         * from the Exif IFD0 directory and the rest from Exif SubIFD.
         */
        private static final int White_Balance = 37384,
                                 Shutter_Speed_Value = 37377,
                                 Brightness_Value = 37379,
                                 Aperture_Value = 37378,
                                 F_Number = 33437,
                                 ISO_Speed_Ratings = 34855,
                                 Focal_Length = 37386,
                                 Exif_Image_Width = 40962,
                                 Exif_Image_Height= 40963,
                                 Exposure_Time = 33434,
                                 Focal_Length_35 = 41989,
                                 Metering_Mode = 37383,
                                 Exposure_Program = 34850,
                                 Scene_Capture_Type = 41990,
                                 Flash = 37385,
                                 Exposure_Mode = 41986,
                                 Exif_Version = 36864,
                                 Make = 271, Model = 272, Software = 305;
        /**
         * When a tag is missing, numeric fields get 0.0 and string fields get "Not_Set";
         * hasValidExposureIsoAperture treats 0 as missing.
         */
        private static final double Not_Set = 0.0;
        private static final double Defualt_Aperture_Value = 2.2;
        private static final String Not_Set_String = "Not_Set";
        /**
         * Matched against each directory's getName() to decide which fields that directory fills.
         */
        private static final String Exif_Directory = "Exif SubIFD";
        private static final String Exif_Directory2 = "Exif IFD0";
    }
    
    /**
     * Passed to _initializeCamera field by field in the order isFrontFacing, isVideo,
     * frameRotation, hasExposure, hasAutoFocus; frameRotation starts at 90 unless changed.
     */
    public static class EVCameraParams {
        boolean isFrontFacing, isVideo;
        int frameRotation= 90;
        boolean hasExposure, hasAutoFocus;
    }

    /**
     * True only when aperture, exposure time and ISO are all non-zero; aperture 2.2, exposure
     * 0.033 and ISO 0 gives false.
     */
    public static boolean hasValidExposureIsoAperture() {
        return  EVExifDataParams.apertureValue !=0 &&EVExifDataParams.exposureTime!=0&& EVExifDataParams.isoSpeedRatings != 0;
    }


    /**
     * Reads the size from the camera's current parameters on each call; the preview path caches it
     * in _size.
     */
    private static android.hardware.Camera.Size getPreviewSize(android.hardware.Camera camera) {
        Camera.Parameters params = camera.getParameters();
        return params.getPreviewSize();
    }

    /**
     * Used by pictureTaken both for logging and for the saved file name.
     */
    private static android.hardware.Camera.Size getPictureSize(android.hardware.Camera camera) {

        Camera.Parameters params = camera.getParameters();
        return params.getPictureSize();
    }

    /**
     * Arguments for one burst: width and height are the buffer's size, while the full* fields and
     * the offsets place that buffer inside the full image.
     */
    private static class FrameTaskData {
        byte[][] frames;
        int width, height, format;
        double exposureValue;
        int fullImageWidth, fullImageHeight, xOffset, yOffset;
    }

    private static class AsyncFrameProcessor extends AsyncTask<FrameTaskData, Void, Void> {
        @Override
        protected Void doInBackground( FrameTaskData... params ) {
            // Only the first argument is processed, which matches the single object that
            // processBurstImages passes to execute().
            FrameTaskData data = params[ 0 ];
            Log.d(TAG, "Processing " + data.frames.length + " frames of size " + data.width + "x" + data.height);
            // Runs on the AsyncTask worker thread; because the native parameters are positional,
            // format fills the display_rotation slot and exposureValue fills the capture-time
            // slot.
            EVCamera._processBurstImages( data.frames, data.width, data.height, data.format, data.exposureValue, data.fullImageWidth, data.fullImageHeight, data.xOffset, data.yOffset );
            return null;
        }

        @Override
        protected void onPostExecute( Void nothing ) {
        }

        @Override
        protected void onProgressUpdate( Void... values ) {
            //NOOP
        }
    }

    public static void updateLighting(float val){
        _updateLighting(val);
    }

    /**
     * The array needs at least four elements, read as i, j, k, W; a shorter one throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void updateQuaternion(float[] q) {
        _updateQuaternion(q[0], q[1], q[2], q[3]);
    }



    /**
     * Entry point for preview frames; because it is static synchronized, calls from different
     * threads run one at a time on the class lock.
     */
    static synchronized void previewTaken(android.hardware.Camera camera, byte[] data, boolean is_front_facing, boolean is_backing_up, double camera_active_time, double sensor_value ) {

        sensorLuxValueCopy = sensor_value;
        // Marks the frame as a preview and sets to 1 the value that _addFrame receives in its
        // display_rotation slot.
        _isPhoto = false;
        _colorModel = 1;
        // The size is fetched once and reused for every later frame until reset() clears it, so a
        // preview size change without reset() would send frames with the old dimensions.
        if(_size == null) {
            _size = getPreviewSize(camera);
        }
        // dontReset is true here, so preview frames skip the zero-values log in the overload.
        previewTaken(data, _size.width, _size.height, is_front_facing, is_backing_up, camera_active_time, true, sensorLuxValueCopy);

    }

    /**
     * Forwards one frame with the current static _colorModel and _isPhoto, so a direct call uses
     * whatever the synchronized overload set last, or 0 and false before its first call.
     */
    static void previewTaken(byte[] data, final int _width, final int _height, final boolean frontFacing, final boolean isBackingUp, final double camera_active_time, boolean dontReset, final double sensor_value){
        // Missing exposure data is only logged and the frame is still sent, with null EXIF arrays
        // if getExifPara never packed them.
        if(!dontReset && !hasValidExposureIsoAperture()){
            Log.d(TAG, "ZERO VALUES " + EVExifDataParams.apertureValue +" " + EVExifDataParams.exposureTime +" " +EVExifDataParams.isoSpeedRatings);
        }
            _addFrame(data, _width, _height, _colorModel, frontFacing, _isPhoto, isBackingUp, camera_active_time, EVExifDataParams.exifNumericalArray,EVExifDataParams.exifStringArray, dontReset, sensor_value );
    }

    /**
     * Reads the picture size from the parameters and logs it; when storeOnly is set it writes the
     * bytes to external storage, and null data does nothing beyond the log.
     */
    static void pictureTaken( android.hardware.Camera camera, byte[] data, int format, boolean storeOnly, double camera_active_time ) {
        final Camera.Size picSize = getPictureSize(camera);
        Log.d(TAG, "Picture taken ("+picSize.width+" x "+picSize.height+") with " + (data == null ? "NULL" : data.length) + " bytes, format " + format);

        if( data != null) {
            if(!storeOnly) {
                Log.d(TAG, "Adding Photo Frame: data.size = " + data.length +": width = "+ picSize.width+": height = "+ picSize.height+": Exposure = "+ camera_active_time);

            } else {
                Log.d(TAG, "Storing Frame only");
                try {
                    String imageFormat = EVSettings.getString( EVSettings.picture_format );
                    // Files go under <external storage>/pictureTaken/<format>, where format comes
                    // from the picture_format setting.
                    String root       = Environment.getExternalStorageDirectory() + "/pictureTaken/" +imageFormat;
                    File myDir        = new File( root );
                    // Missing directories are created first so the FileOutputStream below can open
                    // its path.
                    if( !myDir.exists() ) {
                        myDir.mkdirs();
                    }

                    // For example, user user1, a 1920x1080 picture and format jpg give
                    // user1_1920_1080_<millis>.jpg; the bytes are written as received, so the
                    // extension comes only from the setting.
                    String fname = MidaTor.currentMidaTor.getUsername() + "_" + picSize.width + "_" + picSize.height + "_" + System.currentTimeMillis() + "." + imageFormat;
                    FileOutputStream out;

                    out = new FileOutputStream( root + "/" + fname );

                    try {
                        out.write(data);
                    } finally {
                        out.close();
                    }

                } catch ( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
    }

    static void initializeCamera(android.hardware.Camera camera, final EVCameraParams params) {
        _initializeCamera(  params.isFrontFacing, params.isVideo, params.frameRotation, params.hasExposure, params.hasAutoFocus);
    }

    public static void updateAccelerationRate(double x, double y, double z) {
        _updateAccelerationRate(x,y,z);
    }

    static boolean getIsInitialized() {
        return _isCameraInitialized();
    }

    /**
     * Whole-frame case: the buffer is the full image at offset 0,0, so a 1280x720 size becomes
     * full 1280x720, offsets 0 and 0, buffer 1280x720.
     */
    static void processBurstImages( final byte[][] data, final int type, final double camera_active_time, final Camera.Size size) {
        processBurstImages(data, type, camera_active_time, size.width, size.height, 0, 0, size.width, size.height);
    }

    /**
     * Packs the arguments and returns at once; the frames array is stored by reference, so its
     * buffers must not be refilled until the background task has run.
     */
    static void processBurstImages( final byte[][] data, final int type, final double camera_active_time, final int fullImageWidth, final int fullImageHeight, final int xOffset, final int yOffset, final int bufferWidth, final int bufferHeight) {
        FrameTaskData taskData = new FrameTaskData();
        taskData.frames = data;
        taskData.width = bufferWidth;
        taskData.height = bufferHeight;
        taskData.format = type;
        taskData.exposureValue = camera_active_time;
        taskData.fullImageWidth = fullImageWidth;
        taskData.fullImageHeight = fullImageHeight;
        taskData.xOffset = xOffset;
        taskData.yOffset = yOffset;

        new AsyncFrameProcessor().execute( taskData );
    }

    /**
     * Parses metadata from the picture bytes and fills EVExifDataParams from the Exif SubIFD and
     * Exif IFD0 directories; the arrays are packed only when the SubIFD was read.
     */
    static void getExifPara(byte[] data){

        try{
            BufferedInputStream stream = new BufferedInputStream( new ByteArrayInputStream( data ) );

            // Any exception while reading or iterating is logged by the catch below, and fields
            // assigned before it stay changed.
            for (Directory directory : MetadataReader.readMetadata( stream, data.length ).directories) {
                if (directory.getName() == EVExifDataParams.Exif_Directory) {
                    if (directory.containsTag(EVExifDataParams.Exif_Version)) {
                        EVExifDataParams.exifVersion = directory.getString(EVExifDataParams.Exif_Version);
                    } else {
                        EVExifDataParams.exifVersion = EVExifDataParams.Not_Set_String;
                    }
                    if (directory.containsTag(EVExifDataParams.Aperture_Value)) {
                        EVExifDataParams.apertureValue = directory.getDouble(EVExifDataParams.Aperture_Value);
                        // A 0 or missing aperture is replaced by the back_camera_aperture setting
                        // rather than left at Not_Set, unlike every other field.
                        if (EVExifDataParams.apertureValue == EVExifDataParams.Not_Set) {
                            EVExifDataParams.apertureValue =EVSettings.getFloat(EVSettings.back_camera_aperture);

                        }
                    } else {
                        EVExifDataParams.apertureValue = EVSettings.getFloat(EVSettings.back_camera_aperture);
                    }
                    if (directory.containsTag(EVExifDataParams.Exposure_Time)) {
                        EVExifDataParams.exposureTime = directory.getDouble(EVExifDataParams.Exposure_Time);
                    }else {
                        EVExifDataParams.exposureTime = EVExifDataParams.Not_Set;
                    }

                    if (directory.containsTag(EVExifDataParams.ISO_Speed_Ratings)) {
                        EVExifDataParams.isoSpeedRatings = directory.getDouble(EVExifDataParams.ISO_Speed_Ratings);
                    }else {
                        EVExifDataParams.isoSpeedRatings = EVExifDataParams.Not_Set;
                    }
                    if (directory.containsTag(EVExifDataParams.White_Balance)) {
                        EVExifDataParams.whiteBalance = directory.getDouble(EVExifDataParams.White_Balance);
                    } else {
                        EVExifDataParams.whiteBalance = EVExifDataParams.Not_Set;
                    }
                    if (directory.containsTag(EVExifDataParams.F_Number)) {
                        EVExifDataParams.fNumber = directory.getDouble(EVExifDataParams.F_Number);
                    } else {
                        EVExifDataParams.fNumber = EVExifDataParams.Not_Set;
                    }
                    if (directory.containsTag(EVExifDataParams.Shutter_Speed_Value)) {
                        EVExifDataParams.shutterSpeedValue = directory.getDouble(EVExifDataParams.Shutter_Speed_Value);
                    } else {
                        EVExifDataParams.shutterSpeedValue = EVExifDataParams.Not_Set;
                    }
                    if (directory.containsTag(EVExifDataParams.Brightness_Value)) {
                        EVExifDataParams.brightnessValue = directory.getDouble(EVExifDataParams.Brightness_Value);
                    } else {
                        EVExifDataParams.brightnessValue = EVExifDataParams.Not_Set;
                    }
                    if (directory.containsTag(EVExifDataParams.Focal_Length)) {
                        EVExifDataParams.focalLength = directory.getDouble(EVExifDataParams.Focal_Length);
                    } else {
                        EVExifDataParams.focalLength = EVExifDataParams.Not_Set;
                    }
                    if (directory.containsTag(EVExifDataParams.Metering_Mode)) {
                        EVExifDataParams.meteringMode = directory.getString(EVExifDataParams.Metering_Mode);
                    } else {
                        EVExifDataParams.meteringMode = EVExifDataParams.Not_Set_String;
                    }
                    if (directory.containsTag(EVExifDataParams.Flash)) {
                        EVExifDataParams.flash = directory.getString(EVExifDataParams.Flash);
                    } else {
                        EVExifDataParams.flash = EVExifDataParams.Not_Set_String;
                    }
                    if (directory.containsTag(EVExifDataParams.Exposure_Mode)) {
                        EVExifDataParams.exposureMode = directory.getString(EVExifDataParams.Exposure_Mode);
                    } else {
                        EVExifDataParams.exposureMode = EVExifDataParams.Not_Set_String;
                    }
                    if (directory.containsTag(EVExifDataParams.Focal_Length_35)) {
                        EVExifDataParams.focalLength35 = directory.getDouble(EVExifDataParams.Focal_Length_35);
                    } else {
                        EVExifDataParams.focalLength35 = EVExifDataParams.Not_Set;
                    }
                    if (directory.containsTag(EVExifDataParams.Exposure_Program)) {
                        EVExifDataParams.exposureProgram = directory.getString(EVExifDataParams.Exposure_Program);
                    } else {
                        EVExifDataParams.exposureProgram = EVExifDataParams.Not_Set_String;
                    }
                    if (directory.containsTag(EVExifDataParams.Exif_Image_Height)) {
                        EVExifDataParams.exifImageHeight = directory.getDouble(EVExifDataParams.Exif_Image_Height);
                    } else {
                        EVExifDataParams.exifImageHeight = EVExifDataParams.Not_Set;
                    }
                    if (directory.containsTag(EVExifDataParams.Exif_Image_Width)) {
                        EVExifDataParams.exifImageWidth = directory.getDouble(EVExifDataParams.Exif_Image_Width);
                    } else {
                        EVExifDataParams.exifImageWidth = EVExifDataParams.Not_Set;
                    }
                    if (directory.containsTag(EVExifDataParams.Scene_Capture_Type)) {
                        EVExifDataParams.sceneCaptureType = directory.getString(EVExifDataParams.Scene_Capture_Type);
                    } else {
                        EVExifDataParams.sceneCaptureType = EVExifDataParams.Not_Set_String;
                    }

                    Log.d(TAG, "From Java Layer: "+"isoSpeedRatings: "+ EVExifDataParams.isoSpeedRatings + "   ApertureValue: "+ EVExifDataParams.apertureValue +"   exposureTime: "+EVExifDataParams.exposureTime+"  ExifVersion: "+EVExifDataParams.exifVersion);
                    // Set only after every SubIFD field is assigned, so an exception partway
                    // leaves the flag false and the previously packed arrays untouched.
                    _isSetExif = true;
                }
                // make, model and software are stored and logged but go into neither packed array.
                if (directory.getName() ==  EVExifDataParams.Exif_Directory2){
                    if (directory.containsTag(EVExifDataParams.Make)){
                        EVExifDataParams.make = directory.getString(EVExifDataParams.Make);
                    }
                    else{
                        EVExifDataParams.make = EVExifDataParams.Not_Set_String;
                    }
                    if (directory.containsTag(EVExifDataParams.Model)){
                        EVExifDataParams.model = directory.getString(EVExifDataParams.Model);
                    }
                    else{
                        EVExifDataParams.model = EVExifDataParams.Not_Set_String;
                    }
                    if (directory.containsTag(EVExifDataParams.Software)){
                        EVExifDataParams.software = directory.getString(EVExifDataParams.Software);
                    }
                    else{
                        EVExifDataParams.software = EVExifDataParams.Not_Set_String;
                    }

                    Log.d(TAG, "Make: "+ EVExifDataParams.make+" Model: "+ EVExifDataParams.model  +" Software: "+ EVExifDataParams.software);
                }

                for (Object tag : directory.getTags()) {
                }
                for (Object error : Collections.unmodifiableCollection(directory.errors)) {

                }
            }

        }catch ( Exception e){Log.d(TAG,"Failed to extract Exif Data"); e.printStackTrace();}

        // Repacking builds new arrays from the current fields, then clears the flag so the next
        // call starts from false.
        if (_isSetExif == true) {

            packageExifNumericalArray();
            packageExifStringArray();
            _isSetExif = false;
        }
        else {Log.d(TAG,"Exif was not set");}

    }

    /**
     * Eleven values in a fixed index order: 0 whiteBalance, 1 shutterSpeedValue, 2
     * brightnessValue, 3 apertureValue, 4 fNumber, 5 isoSpeedRatings, 6 focalLength, 7
     * exifImageWidth, 8 exifImageHeight, 9 exposureTime, 10 focalLength35. Reordering shifts every
     * later index. A new array is built each time, so an array already passed to _addFrame is not
     * changed.
     */
    static void packageExifNumericalArray(){

        EVExifDataParams.exifNumericalArray = new double[]{EVExifDataParams.whiteBalance,
                EVExifDataParams.shutterSpeedValue, EVExifDataParams.brightnessValue, EVExifDataParams.apertureValue,
                EVExifDataParams.fNumber, EVExifDataParams.isoSpeedRatings, EVExifDataParams.focalLength,
                EVExifDataParams.exifImageWidth, EVExifDataParams.exifImageHeight, EVExifDataParams.exposureTime,
                EVExifDataParams.focalLength35};

    }

    /**
     * Five strings in fixed order: 0 meteringMode, 1 exposureProgram, 2 sceneCaptureType, 3 flash,
     * 4 exposureMode; exifVersion is read but not included.
     */
    static void packageExifStringArray(){
        EVExifDataParams.exifStringArray = new String[]{EVExifDataParams.meteringMode, EVExifDataParams.exposureProgram,
                                                        EVExifDataParams.sceneCaptureType, EVExifDataParams.flash,
                                                        EVExifDataParams.exposureMode};
    }

    /**
     * Drops the cached preview size so the next synchronized previewTaken reads it again from the
     * camera.
     */
    static void reset(){
        _size = null;
    }


}
