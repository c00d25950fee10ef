/*
 * LitePal-persisted cost record with start and end times, fuel and EV readings with their rates,
 * distance figures and per-unit costs. Every accessor reads or writes a field directly, and no
 * value is computed from another. So mile, fuelUse or perFuelCost keep whatever the caller set.
 * Saving, querying and deleting come from LitePalSupport.
 */
package com.valnoza.dmqtt.bean;

import org.litepal.crud.LitePalSupport;

/**
 * CarCost : name, start time,end time,hevMile mile,time cost,fuel & cost,ev & cost
 */
public class CarCostHistory extends LitePalSupport {
    /**
     * No uniqueness rule is enforced here, so several records may share a name.
     */
    public String carName;

    /**
     * Both times are raw longs, and the class never checks that endTime comes after startTime.
     */
    public long startTime;
    public long endTime;
    /**
     * Held as text beside the numeric times, so changing startTime or endTime does not update it.
     */
    public String timeCost;

    /**
     * The fuel and EV groups have the same shape: start reading, end reading, range use and a
     * per-unit rate.
     */
    public float preFuel;
    public float endFuel;
    public float fuelRangeUse;
    public float fuelCostL;

    public float preEv;
    public float endEv;
    public float evRangeUse;
    public float evCostPw;

    /**
     * These four distance values are separate floats; no setter keeps them consistent with each
     * other.
     */
    public float mile;
    public float totalMile;
    public float totalHev;
    public float hevMile;

    /**
     * Usage and per-unit cost pairs, set separately from the rates above.
     */
    public float fuelUse;
    public float evUse;
    public float perFuelCost;
    public float perEvCost;

    /**
     * An explicit 0 is the same as Java's default for a float field, so these two start like every
     * other number here.
     */
    public float averageSpeed =0;
    public float abnormal =0;


    /**
     * abnormal is a float like the other measures, so it can hold values other than 0 and 1.
     */
    public float getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(float abnormal) {
        this.abnormal = abnormal;
    }

    public float getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(float averageSpeed) {
        this.averageSpeed = averageSpeed;
    }


    public String getCarName() {
        return carName;
    }

    public long getEndTime() {
        return endTime;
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

    public long getStartTime() {
        return startTime;
    }

    public float getMile() {
        return mile;
    }

    public float getTotalMile() {
        return totalMile;
    }

    public float getHevMile() {
        return hevMile;
    }

    public String getTimeCost() {
        return timeCost;
    }

    public void setTimeCost(String timeCost) {
        this.timeCost = timeCost;
    }

    public float getTotalHev() {
        return totalHev;
    }

    public float getPerFuelCost() {
        return perFuelCost;
    }

    public float getPerEvCost() {
        return perEvCost;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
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

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setMile(float mile) {
        this.mile = mile;
    }

    public void setTotalMile(float totalMile) {
        this.totalMile = totalMile;
    }
    public void setHevMile(float hevMile) {
        this.hevMile = hevMile;
    }

    public void setTotalHev(float totalHev) {
        this.totalHev = totalHev;
    }

    public void setPerFuelCost(float perFuelCost) {
        this.perFuelCost = perFuelCost;
    }

    public void setPerEvCost(float perEvCost) {
        this.perEvCost = perEvCost;
    }

}
