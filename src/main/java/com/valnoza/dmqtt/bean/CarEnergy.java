/*
 * Energy snapshot parsed from a JSON object string, reading carType as an int and the other values
 * as doubles through AcState's helpers. Missing or unreadable keys leave -1, and a parse failure
 * makes getData return null.
 */
package com.valnoza.dmqtt.bean;

import util.StringDecoder;

import org.json.JSONObject;

/**
 * 车辆能量状况
 */
public class CarEnergy {
    /**
     * Every field starts at -1, so an object built directly, without getData, reads as having no
     * data.
     */
    public int carType = -1;

    public double bP = -1;
    public double bR = -1;
    public double fP = -1;
    public double fR = -1;

    public double tM = -1;
    public double hevM = -1;

    public static CarEnergy getData(String s) {
        CarEnergy data=new CarEnergy();
        try {
            // Input that is not a JSON object throws here, and the catch returns null instead of a
            // partly filled object.
            JSONObject object=new JSONObject(s);
            data.carType = AcState.getJSONInt(object, StringDecoder.decode(new byte[]{}, new byte[]{}));

            data.bP = AcState.getJSONDouble(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.bR = AcState.getJSONDouble(object, StringDecoder.decode(new byte[]{}, new byte[]{}));

            data.fP = AcState.getJSONDouble(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.fR= AcState.getJSONDouble(object, StringDecoder.decode(new byte[]{}, new byte[]{}));

            data.tM= AcState.getJSONDouble(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.hevM= AcState.getJSONDouble(object, StringDecoder.decode(new byte[]{}, new byte[]{}));


        } catch (Exception e) {
            return null;
        }
        return data;
    }

}
