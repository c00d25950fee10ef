/*
 * Stores one received message as a LitePal record with its time, car name, text and a type code;
 * because it extends LitePalSupport, its fields become table columns.
 */
package com.valnoza.dmqtt.bean;

import org.litepal.crud.LitePalSupport;

public class ReceiveInfo extends LitePalSupport {

    /**
     * The TYPE_ constants run from -1 to 9. setType accepts any int, so nothing here forces type
     * to match one of them.
     */
    public static final int TYPE_OTHER = -1;
    public static final int TYPE_BOOT = 0;
    public static final int TYPE_BOOT_INFO = 1;
    public static final int TYPE_OFF = 2;
    public static final int TYPE_COST = 3;
    public static final int TYPE_CHARGE = 4;
    public static final int TYPE_IPV6 = 5;
    public static final int TYPE_AC_STATE = 6;
    public static final int TYPE_CAR_STATE = 7;
    public static final int TYPE_CAR_ENERGY = 8;
    public static final int TYPE_CHET = 9;

    /**
     * time is a plain long whose unit is set by whoever calls setTime.
     */
    public long time;
    public String carName;
    public String info;
    public int type;

    public String getCarName() {
        return carName;
    }

    public String getInfo() {
        return info;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
