package com.mivotor.fcsdk.android.phone.impl;

import com.mivotor.fcsdk.android.impl.ServerMessageBuilder;

import org.calvafen.IceCandidate;
import org.json.JSONObject;

/**
 * These constants are the JSON field names and message types exchanged with the server. Changing a
 * string changes what goes on the wire.
 */
public abstract class CallServerMessageBuilder extends ServerMessageBuilder
{
    //Common message fields
    public static final String MESSAGE_FIELD_SWIFT_VERSION = "swift-version";
    /**
     * Used in DTMF messages to carry the tone being sent.
     */
    public static final String MESSAGE_FIELD_CODE = "code";
    public static final String MESSAGE_FIELD_ERROR_TYPE = "errorType";
    public static final String MESSAGE_FIELD_CALL_ID = "callId";
    public static final String MESSAGE_FIELD_REMOTE_ADDRESS = "remoteAddress";
    public static final String MESSAGE_FIELD_REASON_PHRASE = "reasonPhrase";
    public static final String MESSAGE_FIELD_SDP = "sdp";
    public static final String MESSAGE_FIELD_DISPLAY_NAME = "displayName";
    public static final String MESSAGE_FIELD_REMOTE_PARTY = "remoteParty";

    // candidates
    public static final String MESSAGE_FIELD_CANDIDATE = "candidate";
    /**
     * These candidate field names match the IceCandidate members they are read from: sdpMLineIndex
     * and sdpMid.
     */
    public static final String MESSAGE_FIELD_CANDIDATE_LINE_INDEX = "sdpMLineIndex";
    public static final String MESSAGE_FIELD_CANDIDATE_MID = "sdpMid";

    //Call configuration field names
    public static final String MESSAGE_FIELD_CALL_CONFIG_ICE_SERVERS = "iceServers";
    /**
     * Field names inside a CALL_CONFIG message's ICE server entries.
     */
    public static final String MESSAGE_FIELD_CALL_CONFIG_URLS = "urls";
    public static final String MESSAGE_FIELD_CALL_CONFIG_USERNAME = "username";
    public static final String MESSAGE_FIELD_CALL_CONFIG_CREDENTIAL = "credential";


    //Message types from the endpoint
    public static final String MESSAGE_TYPE_CONNECT = "CONNECT";
    /**
     * Message type names compared with or sent as the message type. CONNECT, OFFER, ANSWER, DTMF,
     * OK, END, RINGING and ERROR have builders below.
     */
    public static final String MESSAGE_TYPE_OFFER = "OFFER";
    public static final String MESSAGE_TYPE_DTMF = "DTMF";
    public static final String MESSAGE_TYPE_ANSWER = "ANSWER";
    public static final String MESSAGE_TYPE_PONG = "PONG";
    public static final String MESSAGE_TYPE_OK = "OK";
    public static final String MESSAGE_TYPE_END = "END";
    public static final String MESSAGE_TYPE_DISPLAY_NAME = "DISPLAYNAME";
    public static final String MESSAGE_TYPE_RINGING = "RINGING";
    public static final String MESSAGE_TYPE_PING = "PING";
    public static final String MESSAGE_TYPE_ERROR = "ERROR";
    public static final String MESSAGE_TYPE_CALL_CONFIG = "CALL_CONFIG";

    // ice candidate messaging
    public static final String MESSAGE_TYPE_CANDIDATE = "ICE_CANDIDATE";

    //Message types from the server
    public static final String MESSAGE_TYPE_ESTABLISHED = "ESTABLISHED";
    public static final String MESSAGE_TYPE_REMOTE_HELD = "REMOTE_HELD";
    public static final String MESSAGE_TYPE_REMOTE_UNHELD = "REMOTE_UNHELD";
    public static final String MESSAGE_TYPE_OFFER_REQUEST = "OFFER_REQUEST";

    //Message error types
    public static final String MESSAGE_ERROR_TYPE_BUSY = "BUSY";
    public static final String MESSAGE_ERROR_TYPE_FAILED = "FAILED";
    public static final String MESSAGE_ERROR_TYPE_NO_MATCH = "NOMATCH";
    public static final String MESSAGE_ERROR_TYPE_TIMEOUT = "TIMEOUT";
    public static final String MESSAGE_ERROR_TYPE_NOT_FOUND = "NOTFOUND";


    /**
     * CONNECT message builder.
     *
     * @param callId the call ID to include with the CONNECT message 
     * @param remoteAddress the remote party address to be included with
     * the CONNECT message
     * @return the CONNECT as a JSONObject
     */
    public static final JSONObject createConnectMessage(final String callId,
                                                        final String remoteAddress)
    {
        // The arguments after the type are field name and value pairs. The remote address is sent
        // exactly as given.
        return createMessageWithType(MESSAGE_TYPE_CONNECT,
                                    MESSAGE_FIELD_CALL_ID,
                                    callId,
                                    MESSAGE_FIELD_REMOTE_ADDRESS,
                                    remoteAddress);
    }

    /**
     * OFFER message builder.
     *
     * @param callId the call ID to include with the OFFER message
     * @param sdp the WebRTC SDP to be included with the OFFER message
     * @return the OFFER as a JSONObject
     */
    public static final JSONObject createOfferMessage(final String callId,
                                                      final String sdp)
    {
        // The SDP string is placed in the message unchanged.
        return createMessageWithType(MESSAGE_TYPE_OFFER,
                                    MESSAGE_FIELD_CALL_ID,
                                    callId,
                                    MESSAGE_FIELD_SDP,
                                    sdp);
    }

    /**
     * ANSWER message builder.
     *
     * @param callId the call ID to include with the ANSWER message
     * @param sdp the WebRTC SDP to be included with the ANSWER message
     * @return the ANSWER as a JSONObject
     */
    public static final JSONObject createAnswerMessage(final String callId,
                                                      final String sdp)
    {
        return createMessageWithType(MESSAGE_TYPE_ANSWER,
                                    MESSAGE_FIELD_CALL_ID,
                                    callId,
                                    MESSAGE_FIELD_SDP,
                                    sdp);
    }

    /**
     * DTMF message builder.
     *
     * @param callId the call ID to include with the DTMF message
     * @param code the code indicating which DTMF tone to send
     * @return the DTMF as a JSONObject
     */
    public static final JSONObject createDtmfMessage(final String callId,
                                                     final String code)
    {
        // The code is sent as the string given, with no check that it is a valid tone.
        return createMessageWithType(MESSAGE_TYPE_DTMF,
                                    MESSAGE_FIELD_CALL_ID,
                                    callId,
                                    MESSAGE_FIELD_CODE,
                                    code);
    }

    /**
     * PONG message builder.
     *
     * @return the PONG as a JSONObject
     */
    public static final JSONObject createPongMessage()
    {
        // PONG carries no call ID, unlike the other builders here.
        return createMessageWithType(MESSAGE_TYPE_PONG);
    }

    /**
     * OK message builder.
     *
     * @param callId the call ID to include with the OK message
     * @return the OK as a JSONObject
     */
    public static final JSONObject createOkMessage(final String callId)
    {
        // Carries only the call ID.
        return createMessageWithType(MESSAGE_TYPE_OK,
                                    MESSAGE_FIELD_CALL_ID,
                                    callId);
    }

    /**
     * END message builder.
     *
     * @param callId the call ID to include with the END message
     * @return the END as a JSONObject
     */
    public static final JSONObject createEndMessage(final String callId)
    {
        return createMessageWithType(MESSAGE_TYPE_END,
                                    MESSAGE_FIELD_CALL_ID,
                                    callId);
    }
    
    /**
     * RINGING message builder.
     *
     * @param callId the call ID to include with the RINGING message
     * @return the RINGING as a JSONObject
     */
    public static final JSONObject createRingingMessage(final String callId)
    {
        return createMessageWithType(MESSAGE_TYPE_RINGING,
                                    MESSAGE_FIELD_CALL_ID,
                                    callId);
    }

    /**
     * ERROR message builder.
     *
     * @param callId the call ID to include with the ERROR message
     * @param errorType the type of error to include with the ERROR message 
     * @param reasonPhrase a message to explain the error
     * @return the ERROR as a JSONObject
     */
    public static final JSONObject createErrorMessage(final String callId,
                                                      final String errorType,
                                                      final String reasonPhrase)
    {
        // Three name and value pairs follow the type. errorType is passed as given, with no check
        // against the error type constants.
        return createMessageWithType(MESSAGE_TYPE_ERROR,
                                     MESSAGE_FIELD_CALL_ID, callId,
                                     MESSAGE_FIELD_ERROR_TYPE, errorType,
                                     MESSAGE_FIELD_REASON_PHRASE, reasonPhrase);
    }

    /**
     * CANDIDATE message builder.
     *
     * @return the CANDIDATE as a JSONObject
     */
    public static JSONObject createIceCandidateMessage(final String callId,
                                                       final IceCandidate candidate)
    {
        // The candidate is dereferenced, so it must not be null. The line index is boxed so it is
        // sent as a JSON number.
        return createMessageWithType(MESSAGE_TYPE_CANDIDATE,
                                    MESSAGE_FIELD_CALL_ID, callId,
                                    MESSAGE_FIELD_CANDIDATE, candidate.sdp,
                                    MESSAGE_FIELD_CANDIDATE_MID, candidate.sdpMid,
                                    MESSAGE_FIELD_CANDIDATE_LINE_INDEX, Integer.valueOf(candidate.sdpMLineIndex));
    }
}
