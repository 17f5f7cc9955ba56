package app.core;

/**
 * How the QR scanner that QrScannerLauncher opens looks and acts: colours as #AARRGGBB strings
 * (frame: the viewfinder rectangle; laser: the scan line and result points; mask: outside the
 * frame; rectangleColorScanned: the frame once a code is read), whether it beeps on a read and
 * whether it closes after one.
 */
public final class ScanSettings {
    public boolean beepEnabled = true;
    public String frameColor;
    public String maskColor;
    public String laserColor;
    public String rectangleColorScanned;
    public boolean finishAfterDecode;
}
