/*
 * Turns one call's statistics into display text for audio, video and presentation media, and reads
 * and writes a text file for that text. A public getter picks an ordered item list and a title,
 * and getMediaStatisticsByItems loops over the items. For each item, getItemValues fetches a
 * transmit/receive pair for the media type. It then checks each side against the current
 * JabberGuestCall state and puts the "-" placeholder on any side that is inactive, muted or empty.
 * The list adapter calls getItemValues and getTagNameByType for each row, so both views format
 * values the same way.
 */
package com.cisco.jabber.guest.sdk.statistics;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.cisco.jabber.guest.sdk.JabberGuestCall;
import com.cisco.jabber.guest.sdk.JabberGuestCall.CallStatistics;
import com.cisco.jabber.guest.sdk.R;

import java.io.File;
import java.io.PrintWriter;
import java.text.DecimalFormat;

public class CallStatisticsHelper {
    /**
     * Placeholder for any value that is missing, empty or hidden because of call state. The list
     * adapter also uses it as the starting value of every row.
     */
    public static final String STATISTIC_ITEM_DEFAULT_VALUE = "-";
    /**
     * Built once, when the class is initialised, from the external storage root at that time, so
     * later changes to that root are not picked up.
     */
    public static final String STATISTIC_FILE_PATH = Environment.getExternalStorageDirectory().toString() + File.separator
            + "JabberGuest" + File.separator
            + "ConnectionStatistic.txt";

    /**
     * The array order sets the line order of the audio text. Audio has no Resolution or FrameRate
     * items, so this list has seven entries.
     */
    private static STATISTICS_DATA_ITEM_TYPE[] getAudioItems() {
        return new STATISTICS_DATA_ITEM_TYPE[] {
                STATISTICS_DATA_ITEM_TYPE.Protocol
                , STATISTICS_DATA_ITEM_TYPE.Packets
                , STATISTICS_DATA_ITEM_TYPE.TotalPercentPacketLoss
                , STATISTICS_DATA_ITEM_TYPE.CurrentPercentPacketLoss
                , STATISTICS_DATA_ITEM_TYPE.Jitter
                , STATISTICS_DATA_ITEM_TYPE.ChannelRate
                , STATISTICS_DATA_ITEM_TYPE.RoundTrip
         };
    }

    /**
     * Shared by the video and presentation texts. Resolution and FrameRate sit after Protocol, the
     * same order the list adapter uses for its rows.
     */
    private static STATISTICS_DATA_ITEM_TYPE[] getVideoAndPresentationItems() {
        return new STATISTICS_DATA_ITEM_TYPE[] {
                STATISTICS_DATA_ITEM_TYPE.Protocol
                , STATISTICS_DATA_ITEM_TYPE.Resolution
                , STATISTICS_DATA_ITEM_TYPE.FrameRate
                , STATISTICS_DATA_ITEM_TYPE.Packets
                , STATISTICS_DATA_ITEM_TYPE.TotalPercentPacketLoss
                , STATISTICS_DATA_ITEM_TYPE.CurrentPercentPacketLoss
                , STATISTICS_DATA_ITEM_TYPE.Jitter
                , STATISTICS_DATA_ITEM_TYPE.ChannelRate
                , STATISTICS_DATA_ITEM_TYPE.RoundTrip
         };
    }


	/**
	 * The conference number fills the placeholder in the localized title. The result is the title
	 * line, then every transmit line, a blank line, then every receive line.
	 */
	public static String getAudioMediaStatistics(Context context, CallStatistics callStatistics, String conferenceNumber) {
        STATISTICS_DATA_ITEM_TYPE[] audioItems = getAudioItems();
		String copyInfoTitle = String.format(context.getString(R.string.jgsdk_call_statistics_copy_audio_title), conferenceNumber);
		String copyInfo = getMediaStatisticsByItems(context, callStatistics, STATISTICS_MEDIA_TYPE.AUDIO, audioItems);
        copyInfo = copyInfoTitle + "\n" + copyInfo;
        return copyInfo;
    }
	
	public static String getVideoMediaStatistics(Context context, CallStatistics callStatistics, String conferenceNumber) {
        STATISTICS_DATA_ITEM_TYPE[] videoAndPresentationItems = getVideoAndPresentationItems();
		String copyInfoTitle = String.format(context.getString(R.string.jgsdk_call_statistics_copy_video_title), conferenceNumber);
		String copyInfo = getMediaStatisticsByItems(context, callStatistics, STATISTICS_MEDIA_TYPE.VIDEO, videoAndPresentationItems);
        copyInfo = copyInfoTitle + "\n" + copyInfo;
        return copyInfo;
    }
	
	public static String getPresentationMediaStatistics(Context context, CallStatistics callStatistics, String conferenceNumber) {
        STATISTICS_DATA_ITEM_TYPE[] videoAndPresentationItems = getVideoAndPresentationItems();
		String copyInfoTitle = String.format(context.getString(R.string.jgsdk_call_statistics_screen_share_title), conferenceNumber);
		String copyInfo = getMediaStatisticsByItems(context, callStatistics, STATISTICS_MEDIA_TYPE.PRESENTATION, videoAndPresentationItems);
        copyInfo = copyInfoTitle + "\n" + copyInfo;
        return copyInfo;
    }

	
	/**
	 * Two builders fill in one pass so all transmit lines come before all receive lines. Each line
	 * is the transmit or receive label, four spaces, the item's tag name, ": " and the value. With
	 * the seven audio items this gives seven transmit lines, a blank line from the trailing "\n"
	 * plus the joining "\n", and seven receive lines.
	 */
	private static String getMediaStatisticsByItems(Context context, CallStatistics callStatistics, STATISTICS_MEDIA_TYPE mediaType, STATISTICS_DATA_ITEM_TYPE[] itemTypes) {
        StringBuilder builderTxInfo = new StringBuilder();
        StringBuilder builderRcInfo = new StringBuilder();
		for(STATISTICS_DATA_ITEM_TYPE item : itemTypes) {	
			String[] itemValue = getItemValues(mediaType, callStatistics, item);
            builderTxInfo.append(context.getString(R.string.jgsdk_call_statistics_transmit));
            builderTxInfo.append("    ").append(context.getString(getTagNameByType(item))).append(": ").append(itemValue[0]).append("\n");

            builderRcInfo.append(context.getString(R.string.jgsdk_call_statistics_receive));
            builderRcInfo.append("    ").append(context.getString(getTagNameByType(item))).append(": ").append(itemValue[1]).append("\n");
		}
        return (builderTxInfo + "\n" + builderRcInfo);
	}
	
	/**
	 * Index 0 holds the transmit value and index 1 the receive value. The switch covers all three
	 * media types, so the first array is always replaced before validation.
	 */
	public static String[] getItemValues(STATISTICS_MEDIA_TYPE mediaType, CallStatistics callStatistics, STATISTICS_DATA_ITEM_TYPE itemType) {
		String itemValues[] = new String[2];
		
		switch (mediaType) {
		case AUDIO:
			itemValues = getAudioItemValues(callStatistics, itemType);
			break;
           case VIDEO:
                   itemValues = getVideoItemValues(callStatistics, itemType);
                   break;
		case PRESENTATION:
			itemValues = getPresentationItemValues(callStatistics, itemType);
			break;	
		}
		// Validation runs after the lookup, so call state overrides whatever numbers the
		// statistics object holds.
		itemValues[0] = validateTransmitValue(mediaType, itemValues[0]);
		itemValues[1] = validateReceiveValue(mediaType, itemValues[1]);
		
		return itemValues;
	}

	/**
	 * Transmit becomes "-" when there is no call instance, when AUDIO is asked while audio is
	 * muted, or when VIDEO is asked while video is muted. PRESENTATION is not checked here; its
	 * transmit value arrives as "" and the emptiness check below turns it into "-".
	 */
	private static String validateTransmitValue(STATISTICS_MEDIA_TYPE mediaType, String value) {
		if(JabberGuestCall.getInstance() == null) {
			value = STATISTIC_ITEM_DEFAULT_VALUE;
		} else if(mediaType == STATISTICS_MEDIA_TYPE.AUDIO && JabberGuestCall.getInstance().isAudioMuted()) {	
			value = STATISTIC_ITEM_DEFAULT_VALUE;
		} else if(mediaType == STATISTICS_MEDIA_TYPE.VIDEO && JabberGuestCall.getInstance().isVideoMuted()) {	
			value = STATISTIC_ITEM_DEFAULT_VALUE;
		}
		// TextUtils.isEmpty is also true for null, so a null codec name, or a slot left unset by
		// the item switch, shows as "-".
		if(TextUtils.isEmpty(value)) {
			value = STATISTIC_ITEM_DEFAULT_VALUE;
		}
		return value;
	}
	
	/**
	 * Receive becomes "-" when there is no call instance, when VIDEO is asked while remote video
	 * is inactive, or when PRESENTATION is asked while remote screen share is inactive. Audio
	 * receive is blanked only when the value is empty.
	 */
	private static String validateReceiveValue(STATISTICS_MEDIA_TYPE mediaType, String value) {
		if(JabberGuestCall.getInstance() == null) {
			value = STATISTIC_ITEM_DEFAULT_VALUE;
		} else if(mediaType == STATISTICS_MEDIA_TYPE.VIDEO && !JabberGuestCall.getInstance().isRemoteVideoActive()) {	
			value = STATISTIC_ITEM_DEFAULT_VALUE;
		} else if(mediaType == STATISTICS_MEDIA_TYPE.PRESENTATION && !JabberGuestCall.getInstance().isRemoteScreenShareActive()) {	
			value = STATISTIC_ITEM_DEFAULT_VALUE;
		}
		if(TextUtils.isEmpty(value)) {
			value = STATISTIC_ITEM_DEFAULT_VALUE;
		}
		return value;
	}
	
	/**
	 * Each handled case fills both slots. Resolution and FrameRate have no case here, so both
	 * slots stay null and later show as "-".
	 */
	private static String[] getAudioItemValues(CallStatistics callStatistics, STATISTICS_DATA_ITEM_TYPE itemType) {
		String[] itemValue = new String[2];
		switch (itemType) {
		case Protocol:
			itemValue[0] = callStatistics.audioTransmitCodecName;
			itemValue[1] = callStatistics.audioReceiveCodecName;
			break;
		case Packets:
			itemValue[0] = String.valueOf(callStatistics.audioTransmitSentPackets);
			itemValue[1] = String.valueOf(callStatistics.audioReceivePacketsReceived);
			break;
		case TotalPercentPacketLoss:
			itemValue[0] = createPercentString(callStatistics.audioTransmitCumPercentLost);
			itemValue[1] = createPercentString(callStatistics.audioReceiveCumPercentLost);
			break;
		case CurrentPercentPacketLoss:
			itemValue[0] = createPercentString(callStatistics.audioTransmitPercentLost);
			itemValue[1] = createPercentString(callStatistics.audioReceivePercentLost);
			break;
		case Jitter:
			itemValue[0] = String.valueOf(callStatistics.audioTransmitJitter) + getItemUnit(itemType);
			itemValue[1] = String.valueOf(callStatistics.audioReceiveJitter) + getItemUnit(itemType);
			break;
		case ChannelRate:
			// The bitrate is divided by 1024 before " kbps" is added, so a bitrate of 65536 shows
			// as 64.
			itemValue[0] = String.valueOf(callStatistics.audioTransmitBitrate / 1024) + getItemUnit(itemType);
			itemValue[1] = String.valueOf(callStatistics.audioReceiveBitrate / 1024) + getItemUnit(itemType);	
			break;
		case RoundTrip:
			itemValue[0] = String.valueOf(callStatistics.audioTransmitRoundTrip) + getItemUnit(itemType);	
			// Round trip has only a transmit figure, so the receive side is fixed to the
			// placeholder.
			itemValue[1] = STATISTIC_ITEM_DEFAULT_VALUE;
			break;
		}
		return itemValue;
	}
	
	private static String[] getVideoItemValues(CallStatistics callStatistics, STATISTICS_DATA_ITEM_TYPE itemType) {
		String[] itemValue = new String[2];
		switch (itemType) {
		case Protocol:
			itemValue[0] = callStatistics.videoTransmitCodecName;
			itemValue[1] = callStatistics.videoReceiveCodecName;
			break;
		case Packets:
			itemValue[0] = String.valueOf(callStatistics.videoTransmitSentPackets);
			itemValue[1] = String.valueOf(callStatistics.videoReceivePacketsReceived);
			break;
		case TotalPercentPacketLoss:
			itemValue[0] = createPercentString(callStatistics.videoTransmitCumPercentLost);
			itemValue[1] = createPercentString(callStatistics.videoReceiveCumPercentLost);
			break;
		case CurrentPercentPacketLoss:
			itemValue[0] = createPercentString(callStatistics.videoTransmitPercentLost);
			itemValue[1] = createPercentString(callStatistics.videoReceivePercentLost);
			break;
		case Jitter:
			itemValue[0] = String.valueOf(callStatistics.videoTransmitJitter) + getItemUnit(itemType);
			itemValue[1] = String.valueOf(callStatistics.videoReceiveJitter) + getItemUnit(itemType);
			break;
		case ChannelRate:
			itemValue[0] = String.valueOf(callStatistics.videoTransmitBitrate / 1024) + getItemUnit(itemType);
			itemValue[1] = String.valueOf(callStatistics.videoReceiveBitrate / 1024) + getItemUnit(itemType);	
			break;
		case RoundTrip:
			itemValue[0] = String.valueOf(callStatistics.videoTransmitRoundTrip) + getItemUnit(itemType);	
			itemValue[1] = STATISTIC_ITEM_DEFAULT_VALUE;
			break;
		case Resolution:
			// Width and height are joined with 'x'. The same builder is reused for the receive
			// side.
			StringBuilder resolution = new StringBuilder();
			resolution.append(callStatistics.videoTransmitFrameWidth).append('x').append(callStatistics.videoTransmitFrameHeight);
			itemValue[0] = resolution.toString();
			// Clearing the builder keeps the transmit text out of the receive string.
			resolution.setLength(0);
			resolution.append(callStatistics.videoReceiveFrameWidth).append('x').append(callStatistics.videoReceiveFrameHeight);
			itemValue[1] = resolution.toString();
			break;
		case FrameRate:
			itemValue[0] = String.valueOf(callStatistics.videoTransmitFramesPerSecond) + getItemUnit(itemType);
			itemValue[1] = String.valueOf(callStatistics.videoReceiveFramesPerSecond) + getItemUnit(itemType);
			break;
		}
		return itemValue;
	}


	/**
	 * Only the receive side is filled for a presentation. Transmit starts as "", so
	 * validateTransmitValue always turns it into "-".
	 */
	private static String[] getPresentationItemValues(CallStatistics callStatistics, STATISTICS_DATA_ITEM_TYPE itemType) {
		String[] itemValue = new String[2];
		itemValue[0] = "";
		switch (itemType) {
		case Protocol:
			itemValue[1] = callStatistics.shareReceiveCodecName;
			break;
		case Packets:
			itemValue[1] = String.valueOf(callStatistics.shareReceivePacketsReceived);
			break;
		case TotalPercentPacketLoss:
			itemValue[1] = createPercentString(callStatistics.shareReceiveCumPercentLost);
			break;
		case CurrentPercentPacketLoss:
			itemValue[1] = createPercentString(callStatistics.shareReceivePercentLost);
			break;
		case Jitter:
			itemValue[1] = String.valueOf(callStatistics.shareReceiveJitter) + getItemUnit(itemType);
			break;
		case ChannelRate:
			itemValue[1] = String.valueOf(callStatistics.shareReceiveBitrate / 1024) + getItemUnit(itemType);
			break;
		case RoundTrip:
			itemValue[1] = STATISTIC_ITEM_DEFAULT_VALUE;
			break;
		case Resolution:
			StringBuilder resolution = new StringBuilder();
			resolution.append(callStatistics.shareReceiveFrameWidth).append('x').append(callStatistics.shareReceiveFrameHeight);
			itemValue[1] = resolution.toString();
			break;
		case FrameRate:
			itemValue[1] = String.valueOf(callStatistics.shareReceiveFramesPerSecond) + getItemUnit(itemType);
			break;
		}
		return itemValue;
	}
	
	/**
	 * Each unit carries its own leading space. Protocol, Packets, both packet-loss items and
	 * Resolution get "", because the percent items already end in "%".
	 */
	private static String getItemUnit(STATISTICS_DATA_ITEM_TYPE itemType) {
		String unit = "";
		switch (itemType) {
		case Jitter:
			unit += " ms";
			break;
		case ChannelRate:
			unit += " kbps";
			break;
		case RoundTrip:
			unit += " ms";
			break;
		case FrameRate:
			unit += " fps";
			break;
		default:
			break;
		}
		return unit;
	}
	
	/**
	 * Formats with exactly two decimals, for example 3.456 becomes "3.46%". DecimalFormat uses the
	 * default locale's decimal separator, so the text can differ between devices.
	 */
	private static String createPercentString(float percent) {
		DecimalFormat df = new DecimalFormat("0.00");
		String percentString = df.format(percent) + "%";

		return percentString;
	}
	

	/**
	 * The list adapter indexes values() with a pager tab id, so this order (VIDEO 0, AUDIO 1,
	 * PRESENTATION 2) must stay the same as ID_VEDIO, ID_AUDIO and ID_PRESENTATION.
	 */
	public enum STATISTICS_MEDIA_TYPE {
		VIDEO, AUDIO, PRESENTATION
	};

	/**
	 * The list adapter maps row positions 1 to 9 onto these constants in this order.
	 */
	public enum STATISTICS_DATA_ITEM_TYPE {
		Protocol, Resolution, FrameRate, Packets, TotalPercentPacketLoss, CurrentPercentPacketLoss, Jitter, ChannelRate, RoundTrip
	};

	/**
	 * Returns the string resource id of an item's label. All nine constants have a case, and both
	 * the text builder and the list rows use it.
	 */
	public static int getTagNameByType(STATISTICS_DATA_ITEM_TYPE type) {
		int resId = 0;
		switch (type) {
		case Protocol:
			resId = R.string.jgsdk_call_statistics_item_procotol;
			break;
		case Packets:
			resId = R.string.jgsdk_call_statistics_item_packets;
			break;
		case TotalPercentPacketLoss:
			resId = R.string.jgsdk_call_statistics_item_total_packet_loss;

			break;
		case CurrentPercentPacketLoss:
			resId = R.string.jgsdk_call_statistics_item_current_packet_loss;

			break;
		case Jitter:
			resId = R.string.jgsdk_call_statistics_item_jitter;

			break;
		case ChannelRate:
			resId = R.string.jgsdk_call_statistics_item_channel_rate;

			break;
		case RoundTrip:
			resId = R.string.jgsdk_call_statistics_item_roundtrip;

			break;
		case Resolution:
			resId = R.string.jgsdk_call_statistics_item_resolution;
			break;
		case FrameRate:
			resId = R.string.jgsdk_call_statistics_item_framerate;
			break;
		}
		return resId;
	}

	/**
	 * Creates any missing parent directories, then replaces the file with the given content. Any
	 * exception during creation or writing is caught and nothing is returned, so the caller cannot
	 * tell whether the write succeeded.
	 */
	public static void writeFile(String filePath, String content) {
		File file = new File(filePath);
		File parent = file.getParentFile();
		if (!parent.exists())
			parent.mkdirs();
		PrintWriter out = null;
		try {
			// Removing an existing file first means the new content fully replaces the old.
			if (file.exists())
				file.delete();
			file.createNewFile();
			out = new PrintWriter(file);
			out.write(content);

		} catch (Exception e) {

		} finally {
			// Closing the writer flushes its buffer. Without this, the written content might not
			// reach the file.
			try {
				if (null != out) {
					out.close();
					out = null;
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Returns true only when the file existed and was deleted. A missing file gives false.
	 */
	public static boolean deleteFile(String filePath) {
		boolean isSuccess = false;
		File file = new File(filePath);
		if (file.exists() && file.delete()) {
			isSuccess = true;
		}
		return isSuccess;
	}
}
