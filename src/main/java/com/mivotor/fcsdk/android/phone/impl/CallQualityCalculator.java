/*
 * Turns WebRTC stats reports for audio and video into one inbound call quality score, or -1 if the
 * arithmetic fails. Each call to calculateQuality reads the cumulative packetsReceived and
 * packetsLost counters from the first report whose id contains "ssrc". It subtracts the totals
 * remembered from the previous call and turns the per-interval counts into a received percentage.
 * The percentages of the receiving media are combined and passed through a curve that drops
 * steeply for small losses. The previous totals live in fields, so one instance must be reused for
 * the whole call and fed reports in order.
 */
package com.mivotor.fcsdk.android.phone.impl;

import android.util.Log;

import com.mivotor.fcsdk.android.phone.MediaDirection;

import org.calvafen.StatsReport;

class CallQualityCalculator
{
    protected static final String TAG = "CallQualityCalculator";

    /**
     * Only a direction that is receiving contributes a measured percentage; the per-media helpers
     * score a direction that is not receiving as 100.
     */
    private final MediaDirection audioDirection;
    private final MediaDirection videoDirection;

    /**
     * Last score returned, kept so the log line after the try can report it; it is -1 after a
     * failed calculation.
     */
    private int inboundQuality;

    /**
     * Cumulative counters seen on the previous call, used as baselines so each call measures only
     * the packets since then; they start at 0, so the first call counts everything since the
     * stream began.
     */
    private int previousAudioPacketsReceived;
    private int previousAudioPacketsLost;
    private int previousVideoPacketsReceived;
    private int previousVideoPacketsLost;

    public CallQualityCalculator(final MediaDirection audioDirection,
                                 final MediaDirection videoDirection)
    {
        this.audioDirection = audioDirection;
        this.videoDirection = videoDirection;
    }

    public int calculateQuality(StatsReport[] audioReports, StatsReport[] videoReports)
    {
        int percentageAudioPacketsReceived = 0;
        int percentageVideoPacketsReceived = 0;
        final int percentageAverage;

        // With both report sets present, the average is used only when both directions receive;
        // otherwise the receiving one alone is used, and if neither receives the video helper
        // returns 100. Example: audio 80 and video 100 give (80 + 100) / 2 = 90.
        if (audioReports != null && videoReports != null)
        {
            percentageAudioPacketsReceived = calculatePercentageAudioPacketsReceived(audioReports);
            percentageVideoPacketsReceived = calculatePercentageVideoPacketsReceived(videoReports);

            if (audioDirection.isReceiving() && videoDirection.isReceiving())
            {
                percentageAverage = (percentageAudioPacketsReceived + percentageVideoPacketsReceived) / 2;
            }
            else
            {
                if (audioDirection.isReceiving())
                {
                    percentageAverage = percentageAudioPacketsReceived;
                }
                else
                {
                    percentageAverage = percentageVideoPacketsReceived;
                }
            }
        }
        else if (audioReports != null)
        {
            percentageAudioPacketsReceived = calculatePercentageAudioPacketsReceived(audioReports);
            percentageAverage = percentageAudioPacketsReceived;
        }
        else if (videoReports != null)
        {
            percentageVideoPacketsReceived = calculatePercentageVideoPacketsReceived(videoReports);
            percentageAverage = percentageVideoPacketsReceived;
        }
        else
        {
            // No reports at all give 0 here, which the curve below turns into a quality of 14.
            percentageAverage = 0;
        }

        try
        {
            // Maps the received percentage p to 100 - 95(100 - p) / (110 - p) in integer
            // arithmetic. Worked values: p = 100 gives 0 / 10 = 0, so 100; p = 99 gives 95 / 11 =
            // 8, so 92; p = 90 gives 950 / 20 = 47, so 53; p = 0 gives 9500 / 110 = 86, so 14.
            int top = 95 * (100 - percentageAverage);
            int bottom = ((100 - percentageAverage) + 10);

            int inversePercentageAverage = 100 - (top / bottom);
            inboundQuality = inversePercentageAverage;
        }
        catch (ArithmeticException e)
        {
            // A division failure is reported as quality -1 instead of being thrown to the caller.
            Log.d(TAG, "CallQualityCalculator quality calculation failed averagePercentage=" + percentageAverage + " audio=" + audioReports + " video=" + videoReports);
            inboundQuality = -1;
        }

        Log.d(TAG, "CallQualityCalculator audio packets received=" + percentageAudioPacketsReceived +
                " video packets received=" + percentageVideoPacketsReceived +
                " quality=" + inboundQuality);

        return inboundQuality;
    }

    private int calculatePercentageAudioPacketsReceived(StatsReport[] audioStats)
    {
        // Returns before the counters are read, so the baselines stay at their old totals while
        // the direction is not receiving.
        if (!audioDirection.isReceiving())
        {
            //not available so return 100%
            return 100;
        }

        int audioPacketsReceived = getValueFromStatsReportId(audioStats, "ssrc", "packetsReceived");
        int audioPacketsLostReceived = getValueFromStatsReportId(audioStats, "ssrc", "packetsLost");

        // Deltas since the last call; if a counter has gone down, the delta is negative and the
        // percentage helper scores the interval as 0.
        int newPacketsReceived = audioPacketsReceived - previousAudioPacketsReceived;
        int newPacketsLostReceived = audioPacketsLostReceived - previousAudioPacketsLost;

        Log.d(TAG, "CQ stats - previous audio packets=" + previousAudioPacketsReceived + ", previous audio packets lost=" + previousAudioPacketsLost);

        // Stores the current totals as the baselines for the next call.
        previousAudioPacketsReceived = audioPacketsReceived;
        previousAudioPacketsLost = audioPacketsLostReceived;

        Log.d(TAG, "CQ stats - total audio packets=" + audioPacketsReceived + ", total audio packets lost=" + audioPacketsLostReceived);
        Log.d(TAG, "CQ stats - new audio packets=" + newPacketsReceived + ", new audio packets lost=" + newPacketsLostReceived);

        return calculatePacketReceivedPercentage(newPacketsReceived, newPacketsLostReceived);
    }

    private int calculatePercentageVideoPacketsReceived(StatsReport[] videoStats)
    {
        if (!videoDirection.isReceiving())
        {
            //not available so return 100%
            return 100;
        }

        int videoPacketsReceived = getValueFromStatsReportId(videoStats, "ssrc", "packetsReceived");
        int videoPacketsLostReceived = getValueFromStatsReportId(videoStats, "ssrc", "packetsLost");

        Log.d(TAG, "CQ stats - previous video packets=" + previousVideoPacketsReceived + ", previous video packets lost=" + previousVideoPacketsLost);

        // A total lower than the stored one is treated as a counter restart: the baseline drops to
        // 0, so the whole new total counts as this interval. Example: previous 5000 and now 300
        // give 300 new packets instead of -4700.
        boolean videoPacketsReceivedHasBeenReset = packetsReceivedHasBeenReset(videoPacketsReceived, previousVideoPacketsReceived);
        if (videoPacketsReceivedHasBeenReset)
        {
            previousVideoPacketsReceived = 0;
        }

        boolean videoPacketsLostReceivedHasBeenReset = packetsLostHasBeenReset(videoPacketsLostReceived, previousVideoPacketsLost);
        if (videoPacketsLostReceivedHasBeenReset)
        {
            previousVideoPacketsLost = 0;
        }

        int newPacketsReceived = videoPacketsReceived - previousVideoPacketsReceived;
        int newPacketsLostReceived = videoPacketsLostReceived - previousVideoPacketsLost;

        previousVideoPacketsReceived = videoPacketsReceived;
        previousVideoPacketsLost = videoPacketsLostReceived;

        Log.d(TAG, "CQ stats - total video packets=" + videoPacketsReceived + ", total video packets lost=" + videoPacketsLostReceived);
        Log.d(TAG, "CQ stats - new video packets=" + newPacketsReceived + ", new video packets lost=" + newPacketsLostReceived);

        return calculatePacketReceivedPercentage(newPacketsReceived, newPacketsLostReceived);
    }


    private int calculatePacketReceivedPercentage(int packetsReceived, int lostPackets)
    {
        int percentPacketsReceived = 0;

        // Negative deltas, from a counter that went backwards, score 0.
        if (lostPackets < 0 || packetsReceived < 0)
        {
            return percentPacketsReceived;
        }

        // An interval with no loss and nothing received scores 0, not 100.
        if (lostPackets == 0)
        {
            //therefore no packets have been lost, check if 0 or 100
            percentPacketsReceived = packetsReceived == 0 ? 0 : 100;
        }
        else
        {
            // Example: 90 received and 10 lost give 9000 / 100 = 90; the result truncates toward
            // zero.
            percentPacketsReceived = (packetsReceived * 100) / (packetsReceived + lostPackets);
        }

        return percentPacketsReceived;
    }

    /**
     * Returns the integer value of the first value named key, ignoring case, in the first report
     * whose id contains id; matching reports that lack the key are passed over. It returns 0 when
     * nothing matches, so a missing counter reads as a zero total. Integer.valueOf throws
     * NumberFormatException if the value is not a plain integer.
     */
    private int getValueFromStatsReportId(StatsReport[] stats, String id, String key)
    {
        for (int i = 0; i < stats.length; i++)
        {
            StatsReport report = stats[i];
            if (report.id.contains(id))
            {
                StatsReport.Value[] values = report.values;

                for (int j = 0; j < values.length; j++)
                {
                    StatsReport.Value value = values[j];

                    if (value.name.equalsIgnoreCase(key))
                    {
                        return Integer.valueOf(value.value).intValue();
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Both reset checks compare strictly, so an unchanged total is not a reset.
     */
    private boolean packetsLostHasBeenReset(int newPacketsLost, int previousPacketsLost)
    {
        if (newPacketsLost < previousPacketsLost)
        {
            return true;
        }

        return false;
    }

    private boolean packetsReceivedHasBeenReset(int newPacketsReceived, int previousPacketsReceived)
    {
        if (newPacketsReceived < previousPacketsReceived)
        {
            return true;
        }

        return false;
    }
}
