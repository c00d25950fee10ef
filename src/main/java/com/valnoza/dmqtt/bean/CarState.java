/*
 * Parses a JSON payload into window and tyre readings held as ints, each starting at -1. getData
 * builds a fresh CarState and reads each field under its own decoded key through
 * AcState.getJSONInt. It returns the filled object, or null when anything fails, so callers must
 * check for null before use.
 */
package com.valnoza.dmqtt.bean;

import util.StringDecoder;

import org.json.JSONObject;

public class CarState {

    public int windowLf = -1;
    public int windowRf = -1;
    public int windowLr = -1;
    public int windowRr = -1;
    public int windowMoon = -1;
    public int windowSun = -1;
    public int lfTyreP = -1;
    public int rfTyreP = -1;
    public int lbTyreP = -1;
    public int rbTyreP = -1;

    public int lfTyreT = -1;
    public int rfTyreT = -1;
    public int lbTyreT = -1;
    public int rbTyreT = -1;

    /**
     * Each call fills a new object, so no state is shared between calls or between the CarState
     * instances it returns.
     */
    public static CarState getData(String payload) {
        CarState data = new CarState();

        try {
            JSONObject json = new JSONObject(payload);
            // How a key absent from the payload is handled is up to AcState.getJSONInt, not this
            // method.
            data.windowLf = AcState.getJSONInt(json, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.windowRf = AcState.getJSONInt(json, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.windowLr = AcState.getJSONInt(json, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.windowRr = AcState.getJSONInt(json, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.windowMoon = AcState.getJSONInt(json, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.windowSun = AcState.getJSONInt(json, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.lfTyreP = AcState.getJSONInt(json, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.rfTyreP = AcState.getJSONInt(json, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.lbTyreP = AcState.getJSONInt(json, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.rbTyreP = AcState.getJSONInt(json, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.lfTyreT = AcState.getJSONInt(json, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.rfTyreT = AcState.getJSONInt(json, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.lbTyreT = AcState.getJSONInt(json, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.rbTyreT = AcState.getJSONInt(json, StringDecoder.decode(new byte[]{}, new byte[]{}));

            return data;
        } catch (Exception e) {
            return null;
        }
    }

}
