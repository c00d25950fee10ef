/*
 * Plain LitePal record that groups EV and fuel readings, range and usage figures, a long time
 * value and running totals under a car name. The public fields act as table columns. The getters
 * and setters only read and write them, with no checks or derived values. Any agreement between
 * the pre, end and use values is up to the code that fills a record before saving it.
 */
package com.valnoza.dmqtt.bean;

import org.litepal.crud.LitePalSupport;

public class CarChargeHistory extends LitePalSupport {

    public String carName;
    /**
     * The EV and fuel groups mirror each other: a pre reading, an end reading, range use, use and
     * a cost rate; nothing here links them.
     */
    public float preEv;
    public float endEv;
    public float evRangeUse;
    public float evUse;
    public float evCostPw;

    public float preFuel;
    public float endFuel;
    public float fuelRangeUse;
    public float fuelUse;
    public float fuelCostL;
    /**
     * Stored as given; this class fixes no unit or clock source for it.
     */
    public long time;

    /**
     * Float fields default to 0 when unset, so an unfilled total reads 0, not the -1 used by the
     * JSON beans.
     */
    public float totalMile;
    public float totalHev;


    public String getCarName() {
        return carName;
    }

    public float getEndEv() {
        return endEv;
    }

    public float getEndFuel() {
        return endFuel;
    }

    public float getEvCostPw() {
        return evCostPw;
    }

    public float getEvRangeUse() {
        return evRangeUse;
    }

    public float getEvUse() {
        return evUse;
    }

    public float getFuelCostL() {
        return fuelCostL;
    }

    public float getFuelRangeUse() {
        return fuelRangeUse;
    }

    public float getFuelUse() {
        return fuelUse;
    }

    public float getPreEv() {
        return preEv;
    }

    public float getPreFuel() {
        return preFuel;
    }

    public long getTime() {
        return time;
    }



    public float getTotalMile() {
        return totalMile;
    }

    public float getTotalHev() {
        return totalHev;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setEndEv(float endEv) {
        this.endEv = endEv;
    }

    public void setEndFuel(float endFuel) {
        this.endFuel = endFuel;
    }

    public void setEvCostPw(float evCostPw) {
        this.evCostPw = evCostPw;
    }

    public void setEvRangeUse(float evRangeUse) {
        this.evRangeUse = evRangeUse;
    }

    public void setEvUse(float evUse) {
        this.evUse = evUse;
    }

    public void setFuelCostL(float fuelCostL) {
        this.fuelCostL = fuelCostL;
    }

    public void setFuelRangeUse(float fuelRangeUse) {
        this.fuelRangeUse = fuelRangeUse;
    }

    public void setFuelUse(float fuelUse) {
        this.fuelUse = fuelUse;
    }

    public void setPreEv(float preEv) {
        this.preEv = preEv;
    }

    public void setPreFuel(float preFuel) {
        this.preFuel = preFuel;
    }

    public void setTime(long time) {
        this.time = time;
    }


    public void setTotalMile(float totalMile) {
        this.totalMile = totalMile;
    }
    public void setTotalHev(float totalHev) {
        this.totalHev = totalHev;
    }
}
