/*
 * Computes device risk factors and stores each in a RiskFactorTypeEnum constant through setData,
 * plus setBand for the scan and OS factors. Detections from InstalledAppCache and FileMatchCache
 * are tallied into nine category slots with semicolon-joined custom-type labels, then turned into
 * summary text. The hours since the last scan and the OS API level become scaled values with
 * colour bands. The root, debuggable, emulator, unknown-sources and USB-debugging checks become
 * values of 0 or 1.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.obdator.engine.ActiveProtection;
import com.obdator.engine.DefinitionMetadata;
import com.obdator.engine.RiskScore.BandTypeEnum;
import com.obdator.engine.RiskScore.RiskFactorTypeEnum;

import java.util.Date;

public final class RiskScorer {
    // Fills the risk factors from the cached detections and the device state.
    // Index 0 (keylogger) is never counted by any category below.
    public static void reportRisks(Context context) {
        // Slots: 1 trojan, 2 adware, 3 system monitor, 4 PUA and PUAAdSDK, 5 worm, 6 rootkit, 7
        // spyware, 8 unclassified; slot 0 feeds only the keylogger factor.
        int[] metricCounts = new int[9];
        String[] metricLabels = new String[9];
        // Java already zeroes the int array, but the String array starts as nulls; the empty
        // strings keep appendCustomType and formatSummary from concatenating the text "null".
        for (int i = 0; i < metricCounts.length; i++) {
            metricCounts[i] = 0;
            metricLabels[i] = "";
        }

        // count(context) is evaluated again on each pass. A category with no case leaves both
        // arrays unchanged, and a null category throws NullPointerException at the switch.
        for (int i = 0; i < InstalledAppCache.count(context); i++) {
            DefinitionMetadata metadata = InstalledAppCache.getAt(context, i).getDefMetadata(context);
            switch (metadata.getCategory()) {
                case Trojan:
                    metricCounts[1] = metricCounts[1] + 1;
                    metricLabels[1] = appendCustomType(metricLabels[1], metadata);
                    break;
                case Adware:
                    metricCounts[2] = metricCounts[2] + 1;
                    metricLabels[2] = appendCustomType(metricLabels[2], metadata);
                    break;
                case SystemMonitor:
                    metricCounts[3] = metricCounts[3] + 1;
                    metricLabels[3] = appendCustomType(metricLabels[3], metadata);
                    break;
                case PUA:
                    metricCounts[4] = metricCounts[4] + 1;
                    metricLabels[4] = appendCustomType(metricLabels[4], metadata);
                    break;
                case Worm:
                    metricCounts[5] = metricCounts[5] + 1;
                    metricLabels[5] = appendCustomType(metricLabels[5], metadata);
                    break;
                case Rootkit:
                    metricCounts[6] = metricCounts[6] + 1;
                    metricLabels[6] = appendCustomType(metricLabels[6], metadata);
                    break;
                case Spyware:
                    metricCounts[7] = metricCounts[7] + 1;
                    metricLabels[7] = appendCustomType(metricLabels[7], metadata);
                    break;
                case Unclassified:
                    metricCounts[8] = metricCounts[8] + 1;
                    metricLabels[8] = appendCustomType(metricLabels[8], metadata);
                    break;
                // PUAAdSDK shares slot 4 with PUA, so both raise the MalwarePUA count.
                case PUAAdSDK:
                    metricCounts[4] = metricCounts[4] + 1;
                    metricLabels[4] = appendCustomType(metricLabels[4], metadata);
                    break;
            }
        }

        // File matches go into the same slots as installed apps, so each factor counts both
        // sources together.
        for (int i = 0; i < FileMatchCache.count(context); i++) {
            DefinitionMetadata metadata = FileMatchCache.getAt(context, i).getDefMetadata(context);
            switch (metadata.getCategory()) {
                case Trojan:
                    metricCounts[1] = metricCounts[1] + 1;
                    metricLabels[1] = appendCustomType(metricLabels[1], metadata);
                    break;
                case Adware:
                    metricCounts[2] = metricCounts[2] + 1;
                    metricLabels[2] = appendCustomType(metricLabels[2], metadata);
                    break;
                case SystemMonitor:
                    metricCounts[3] = metricCounts[3] + 1;
                    metricLabels[3] = appendCustomType(metricLabels[3], metadata);
                    break;
                case PUA:
                    metricCounts[4] = metricCounts[4] + 1;
                    metricLabels[4] = appendCustomType(metricLabels[4], metadata);
                    break;
                case Worm:
                    metricCounts[5] = metricCounts[5] + 1;
                    metricLabels[5] = appendCustomType(metricLabels[5], metadata);
                    break;
                case Rootkit:
                    metricCounts[6] = metricCounts[6] + 1;
                    metricLabels[6] = appendCustomType(metricLabels[6], metadata);
                    break;
                case Spyware:
                    metricCounts[7] = metricCounts[7] + 1;
                    metricLabels[7] = appendCustomType(metricLabels[7], metadata);
                    break;
                case Unclassified:
                    metricCounts[8] = metricCounts[8] + 1;
                    metricLabels[8] = appendCustomType(metricLabels[8], metadata);
                    break;
                case PUAAdSDK:
                    metricCounts[4] = metricCounts[4] + 1;
                    metricLabels[4] = appendCustomType(metricLabels[4], metadata);
                    break;
            }
        }
        // Slot 0 is never incremented, so the keylogger count is 0 and formatSummary("keylogger",
        // 0, "") returns "".
        RiskFactorTypeEnum.MalwareKeyLogger.setData(metricCounts[0], formatSummary("keylogger", metricCounts[0], metricLabels[0]));
        RiskFactorTypeEnum.MalwareAdware.setData(metricCounts[2], formatSummary("adware", metricCounts[2], metricLabels[2]));
        RiskFactorTypeEnum.MalwarePUA.setData(metricCounts[4], formatSummary("pua", metricCounts[4], metricLabels[4]));
        RiskFactorTypeEnum.MalwareRootkit.setData(metricCounts[6], formatSummary("rootkit", metricCounts[6], metricLabels[6]));
        RiskFactorTypeEnum.MalwareSpyware.setData(metricCounts[7], formatSummary("spyware", metricCounts[7], metricLabels[7]));
        RiskFactorTypeEnum.MalwareSystemMonitor.setData(metricCounts[3], formatSummary("sysmon", metricCounts[3], metricLabels[3]));
        RiskFactorTypeEnum.MalwareTrojan.setData(metricCounts[1], formatSummary("trojan", metricCounts[1], metricLabels[1]));
        RiskFactorTypeEnum.MalwareUnclassified.setData(metricCounts[8], formatSummary("unclassified", metricCounts[8], metricLabels[8]));
        RiskFactorTypeEnum.MalwareWorm.setData(metricCounts[5], formatSummary("worm", metricCounts[5], metricLabels[5]));
        long lastScan = PrefsStore.getLong(context, "last_scan");
        // Integer division truncates to whole hours, so 30 h 59 min gives 30. A last_scan in the
        // future gives a negative value, which takes the green branch.
        long elapsedHours = ((new Date().getTime() - lastScan) / 1000) / 60 / 60;
        if (elapsedHours < 8) {
            // Green maps 0 to 8 hours onto 0 to 0.5: 4 hours gives 4/8*0.5 = 0.25. At 0 hours the
            // value is 0 and the detail is left empty.
            double value = elapsedHours / 8.0D * 0.50D;
            RiskFactorTypeEnum.ScanUpToDate.setData(value, value > 0.0D ? "hrsSinceScan=" + elapsedHours + ";green;data=" + value : "");
            RiskFactorTypeEnum.ScanUpToDate.setBand(BandTypeEnum.GREEN);
        } else if (elapsedHours < 168) {
            // Yellow adds half the fraction of a week to 0.5: 24 hours gives 0.5 + 24/168*0.5 ≈
            // 0.571, and 167 hours gives ≈ 0.997. At 8 hours it jumps from green's top of 0.4375
            // to ≈ 0.524.
            double value = 0.50D + elapsedHours / 24.0D / 7.0D * 0.50D;
            RiskFactorTypeEnum.ScanUpToDate.setData(value, "hrsSinceScan=" + elapsedHours + ";yellow;data=" + value);
            RiskFactorTypeEnum.ScanUpToDate.setBand(BandTypeEnum.YELLOW);
        } else {
            // From 168 hours, one week, the value is pinned at 1.0 with a red band.
            RiskFactorTypeEnum.ScanUpToDate.setData(1.00D, "hrsSinceScan=" + elapsedHours + ";red;data=1.0");
            RiskFactorTypeEnum.ScanUpToDate.setBand(BandTypeEnum.RED);
        }
        // highestSdk is at least 23: on API 21 it becomes 23, and on API 30 it stays 30, so a
        // device at its own level scores 0.
        int highestSdk = Build.VERSION.SDK_INT;
        if (23 > highestSdk) {
            highestSdk = 23;
        }
        double osRisk;
        String detail;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Below API 14 the band is always yellow: API 10 gives (14-10)/6/0.5 ≈ 1.333, and API
            // 13 gives ≈ 0.333.
            osRisk = (14 - Build.VERSION.SDK_INT) * 1.0D / 6.0D / 0.50D;
            RiskFactorTypeEnum.OsVersionUpToDate.setBand(BandTypeEnum.YELLOW);
            detail = "apiLevel=" + Build.VERSION.SDK_INT + ";yellow;data=" + osRisk;
        } else {
            // highestSdk - 14 is at least 9, so the division never hits zero. Dividing by 0.5
            // doubles the ratio: API 21 gives (23-21)/9*2 ≈ 0.444, and API 14 gives 2.0. When
            // SDK_INT equals highestSdk, the value is 0 and the detail is empty.
            osRisk = (highestSdk - Build.VERSION.SDK_INT) * 1.0D / (highestSdk - 14) / 0.50D;
            RiskFactorTypeEnum.OsVersionUpToDate.setBand(BandTypeEnum.GREEN);
            detail = osRisk > 0.0D ? "apiLevel=" + Build.VERSION.SDK_INT + ";green;data=" + osRisk : "";
        }
        RiskFactorTypeEnum.OsVersionUpToDate.setData(osRisk, detail);
        boolean rooted = DeviceCheck.isRooted();
        // Each device check maps true to 1.0 and false to 0.0, with a short tag only in the 1.0
        // case.
        double deviceRootedValue = rooted ? 1.00D : 0.0D;
        RiskFactorTypeEnum.DeviceRooted.setData(deviceRootedValue, deviceRootedValue > 0.0D ? "rooted=1" : "");
        boolean debuggable = DeviceCheck.isDebuggable(context);
        double hostDebuggableValue = debuggable ? 1.00D : 0.0D;
        RiskFactorTypeEnum.HostDebuggable.setData(hostDebuggableValue, hostDebuggableValue > 0.0D ? "debuggable=1" : "");
        boolean emulator = DeviceCheck.isEmulator();
        double hostEmulatorValue = emulator ? 1.00D : 0.0D;
        RiskFactorTypeEnum.HostInEmulator.setData(hostEmulatorValue, hostEmulatorValue > 0.0D ? "emulator=1" : "");
        boolean unknownSourcesBlocked = ActiveProtection.ʼ(context);
        // Inverted: true from ActiveProtection.ʼ gives 0.0, and false gives 1.0 with the tag
        // "unksrc=1".
        double unknownSourcesValue = unknownSourcesBlocked ? 0.0D : 1.00D;
        RiskFactorTypeEnum.UnknownSources.setData(unknownSourcesValue, unknownSourcesValue > 0.0D ? "unksrc=1" : "");
        boolean usbDebuggingBlocked = ActiveProtection.ᐝ(context);
        // Inverted like the previous factor: false from ActiveProtection.ᐝ gives 1.0 with the tag
        // "usbdbg=1".
        double usbDebuggingValue = usbDebuggingBlocked ? 0.0D : 1.00D;
        RiskFactorTypeEnum.UsbDebugging.setData(usbDebuggingValue, usbDebuggingValue > 0.0D ? "usbdbg=1" : "");
    }

    /**
     * Adds ";" only when both the running text and the new type are non-empty: "" plus "A" gives
     * "A", then "A" plus "B" gives "A;B". An empty type changes nothing. TextUtils.isEmpty treats
     * a null type as empty, yet the concatenation still appends "null".
     */
    private static String appendCustomType(String accumulated, DefinitionMetadata metadata) {
        String customType = metadata.getCustomType();
        return accumulated + (!TextUtils.isEmpty(customType) && !TextUtils.isEmpty(accumulated) ? ";" : "") + customType;
    }

    /**
     * Examples: ("trojan", 2, "A;B") gives "trojan=2 [A;B]". Count 2 with no labels gives
     * "trojan=2 " with a trailing space. Count 0 returns only the bracketed labels, or "" when
     * there are none.
     */
    private static String formatSummary(String category, int count, String customTypes) {
        if (!TextUtils.isEmpty(customTypes)) {
            customTypes = "[" + customTypes + "]";
        }
        if (count > 0) {
            return category + "=" + count + " " + customTypes;
        }
        return customTypes;
    }
}
