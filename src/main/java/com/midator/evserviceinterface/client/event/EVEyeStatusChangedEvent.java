/*
 * Reads eye status data from the event parameters: a status code mapped through
 * EVEnums.EyeStatus.valueByCode, plus four float measurements.
 */
package com.midator.evserviceinterface.client.event;

import com.midator.evserviceinterface.constants.EVEnums;

import java.util.Map;

/**
 * Holds data for an eye status change event
 */
public class EVEyeStatusChangedEvent extends EVBaseEvent {

    public EVEyeStatusChangedEvent(Map<String, String> params) {
        super(params);
    }

    public EVEnums.EyeStatus getEyeStatus() {
        EVEnums.EyeStatus ret = null;
        // A missing "status" key yields null rather than a lookup of a default code.
        Integer statusCode = getParamAsInteger("status");
        if (statusCode != null) {
            ret = EVEnums.EyeStatus.valueByCode(statusCode);
        }
        return ret;
    }

    public float getCalculatedDistance() {
        // The Float from getParamAsFloat is unboxed to float, so a missing key throws
        // NullPointerException instead of returning null; the same holds for the three getters
        // below.
        return getParamAsFloat("calculatedDistance");
    }

    public float getCenterDistance() {
        return getParamAsFloat("centerDistance");
    }

    public float getIod_px() {
        return getParamAsFloat("iod_px");
    }

    public float getFocal_length_px() {
        return getParamAsFloat("focal_length_px");
    }


}
