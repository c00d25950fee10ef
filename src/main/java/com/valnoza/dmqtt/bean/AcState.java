/*
 * Snapshot of climate-control values parsed from one JSON object string. getData reads each field
 * through getJSONInt or getJSONDouble, which turn a missing or unreadable key into -1. The whole
 * object is therefore returned unless an exception escapes the parse, for example when the input
 * is not a JSON object; in that case the result is null. CarEnergy uses the same two helpers.
 */
package com.valnoza.dmqtt.bean;

import util.StringDecoder;

import org.json.JSONObject;

public class AcState {
    /**
     * Every field starts at -1, the same value the helpers return for an absent key, so -1 marks a
     * value that was not received.
     */
    public int isAcAuto = -1;
    public int isFenKong = -1;

    public int power = -1;
    public int compress = -1;
    public int temp = -1;
    public int wind = -1;
    public int ventilation = -1;
    public int cycleMode = -1;
    public int airClean = -1;
    public int rearDefrost = -1;
    public int frontDefrost = -1;

    public double tempOut = -1;
    public double tempInBt = -1;
    public double inHumidity = -1;
    public double tempIn = -1;

    public static AcState getData(String s) {
        AcState data=new AcState();
        try {
            // Malformed input throws here and getData returns null, so callers must check for null
            // before reading any field.
            JSONObject object = new JSONObject(s);
            data.power = getJSONInt(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.compress = getJSONInt(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.temp = getJSONInt(object, StringDecoder.decode(new byte[]{}, new byte[]{}));

            data.wind = getJSONInt(object, StringDecoder.decode(new byte[]{}, new byte[]{}));

            data.ventilation = getJSONInt(object, StringDecoder.decode(new byte[]{}, new byte[]{}));

            data.cycleMode = getJSONInt(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.airClean = getJSONInt(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.rearDefrost = getJSONInt(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.frontDefrost = getJSONInt(object, StringDecoder.decode(new byte[]{}, new byte[]{}));

            data.isAcAuto = getJSONInt(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.isFenKong = getJSONInt(object, StringDecoder.decode(new byte[]{}, new byte[]{}));

            data.tempOut = getJSONDouble(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.tempInBt = getJSONDouble(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.inHumidity = getJSONDouble(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.tempIn = getJSONDouble(object, StringDecoder.decode(new byte[]{}, new byte[]{}));

        } catch (Exception e) {
            return null;
        }
        return data;
    }

    public static int getJSONInt(JSONObject object, String key) {
        int value;

        try {
            // getInt also accepts numeric strings and drops the fraction, so 22.7 or "22.7" both
            // read as 22; any other value ends in the catch.
            value=object.getInt(key);
        }catch (Exception e) {value=-1;}

        return value;
    }

    public static double getJSONDouble(JSONObject object, String key) {
        double value;

        try {
            // Same fallback for doubles: an absent key, a JSON null or a non-numeric value gives
            // -1 instead of an exception.
            value=object.getDouble(key);
        }catch (Exception e) {value=-1;}

        return value;
    }
}
