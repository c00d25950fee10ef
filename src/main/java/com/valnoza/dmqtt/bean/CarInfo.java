/*
 * Holds one vehicle's snapshot as a LitePal record: because the class extends LitePalSupport, its
 * fields map to columns of a table, and instances can be saved and queried through that library.
 * The fields cover the car's name and type, energy shares and mileage, costs, times, tyre
 * readings, cabin temperatures, climate controls and window positions. Numeric fields start at -1
 * and String fields at null. The getters and setters only read and write the matching field, with
 * no checks or conversions, so any range rules belong to the code that fills them.
 */
package com.valnoza.dmqtt.bean;

import org.litepal.crud.LitePalSupport;

/**
 * Every field is public, so other code can assign it directly as well as through a setter; both
 * routes change the same value that LitePal persists.
 */
public class CarInfo extends LitePalSupport {
    /**
     * Starts at -1 rather than Java's default of 0, so a reader sees -1 for a CarInfo whose type
     * was never set.
     */
    public int carType = -1;
    public String carName;
    public String costInfo;
    /**
     * evPer and fuelPer are floats with the same -1 start. The mileage and cost fields that follow
     * are Strings, so this class never parses or formats them: whatever text is set is what gets
     * stored and returned.
     */
    public float evPer = -1;
    public float fuelPer = -1;
    public String evMile;
    public String fuelMile;
    public String totalMile;
    public String hevMile;
    public String costEv;
    public String costFuel;
    /**
     * The three time fields are Strings as well, so their format is whatever the calling code
     * supplies, and nothing here orders or compares them.
     */
    public String startTime;
    public String offTime;
    public String refreshTime;

    /**
     * power and compress are ints that also start at -1.
     */
    public int power = -1;
    public int compress = -1;
    /**
     * These tyre fields and their T counterparts are Strings, whereas CarState keeps ints under
     * similar names with -1 starts. Copying a CarState into a CarInfo therefore needs an explicit
     * int-to-String conversion.
     */
    public String lfTyre;
    public String rfTyre;
    public String lrTyre;
    public String rrTyre;

    public String lfTyreT;
    public String rfTyreT;
    public String lrTyreT;
    public String rrTyreT;

    /**
     * outTemp and inTemp are Strings, while temp and the climate fields below are ints starting at
     * -1.
     */
    public String outTemp;
    public String inTemp;
    public int temp = -1;
    public int wind = -1;
    public int ventilation = -1;
    public int cycleMode = -1;
    public int airClean = -1;
    public int rearDefrost = -1;//后除霜
    public int frontDefrost = -1;//前除霜
    public int isAcAuto = -1;//自动模式
    public int isFenKong = -1;//分控
    /**
     * The six window fields have the same names, int type and -1 start as in CarState, so values
     * can be copied across unchanged.
     */
    public int windowLf = -1;
    public int windowRf = -1;
    public int windowLr = -1;
    public int windowRr = -1;
    public int windowMoon = -1;
    public int windowSun = -1;
    /**
     * slop has no initial value, so it stays null until set.
     */
    public String slop;

    /**
     * Each getter and setter below touches a single field with no validation, so an out-of-range
     * value passed to a setter is stored as is.
     */
    public int getAirClean() {
        return airClean;
    }

    public String getCarName() {
        return carName;
    }

    public int getCarType() {
        return carType;
    }

    public int getCompress() {
        return compress;
    }

    public String getCostEv() {
        return costEv;
    }

    public String getCostFuel() {
        return costFuel;
    }

    public String getCostInfo() {
        return costInfo;
    }

    public int getCycleMode() {
        return cycleMode;
    }

    public String getEvMile() {
        return evMile;
    }

    public float getEvPer() {
        return evPer;
    }

    public int getFrontDefrost() {
        return frontDefrost;
    }

    public String getFuelMile() {
        return fuelMile;
    }

    public float getFuelPer() {
        return fuelPer;
    }

    public String getHevMile() {
        return hevMile;
    }

    public String getInTemp() {
        return inTemp;
    }

    public int getIsAcAuto() {
        return isAcAuto;
    }

    public int getIsFenKong() {
        return isFenKong;
    }

    public String getLfTyre() {
        return lfTyre;
    }

    public String getLfTyreT() {
        return lfTyreT;
    }

    public String getLrTyre() {
        return lrTyre;
    }

    public String getLrTyreT() {
        return lrTyreT;
    }

    public String getOffTime() {
        return offTime;
    }

    public String getOutTemp() {
        return outTemp;
    }

    public int getPower() {
        return power;
    }

    public int getRearDefrost() {
        return rearDefrost;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public String getRfTyre() {
        return rfTyre;
    }

    public String getRfTyreT() {
        return rfTyreT;
    }

    public String getRrTyre() {
        return rrTyre;
    }

    public String getRrTyreT() {
        return rrTyreT;
    }

    public String getSlop() {
        return slop;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTemp() {
        return temp;
    }

    public String getTotalMile() {
        return totalMile;
    }

    public int getVentilation() {
        return ventilation;
    }

    public int getWind() {
        return wind;
    }

    public int getWindowLf() {
        return windowLf;
    }

    public int getWindowLr() {
        return windowLr;
    }

    public int getWindowMoon() {
        return windowMoon;
    }

    public int getWindowRf() {
        return windowRf;
    }

    public int getWindowRr() {
        return windowRr;
    }

    public int getWindowSun() {
        return windowSun;
    }

    public void setAirClean(int airClean) {
        this.airClean = airClean;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public void setCompress(int compress) {
        this.compress = compress;
    }

    public void setCostEv(String costEv) {
        this.costEv = costEv;
    }

    public void setCostFuel(String costFuel) {
        this.costFuel = costFuel;
    }

    public void setCostInfo(String costInfo) {
        this.costInfo = costInfo;
    }

    public void setCycleMode(int cycleMode) {
        this.cycleMode = cycleMode;
    }

    public void setEvMile(String evMile) {
        this.evMile = evMile;
    }

    public void setEvPer(float evPer) {
        this.evPer = evPer;
    }

    public void setFrontDefrost(int frontDefrost) {
        this.frontDefrost = frontDefrost;
    }

    public void setFuelMile(String fuelMile) {
        this.fuelMile = fuelMile;
    }

    public void setFuelPer(float fuelPer) {
        this.fuelPer = fuelPer;
    }

    public void setHevMile(String hevMile) {
        this.hevMile = hevMile;
    }

    public void setInTemp(String inTemp) {
        this.inTemp = inTemp;
    }

    public void setIsAcAuto(int isAcAuto) {
        this.isAcAuto = isAcAuto;
    }

    public void setIsFenKong(int isFenKong) {
        this.isFenKong = isFenKong;
    }

    public void setLfTyre(String lfTyre) {
        this.lfTyre = lfTyre;
    }

    public void setLfTyreT(String lfTyreT) {
        this.lfTyreT = lfTyreT;
    }

    public void setLrTyre(String lrTyre) {
        this.lrTyre = lrTyre;
    }

    public void setLrTyreT(String lrTyreT) {
        this.lrTyreT = lrTyreT;
    }

    public void setOffTime(String offTime) {
        this.offTime = offTime;
    }

    public void setOutTemp(String outTemp) {
        this.outTemp = outTemp;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setRearDefrost(int rearDefrost) {
        this.rearDefrost = rearDefrost;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setRfTyre(String rfTyre) {
        this.rfTyre = rfTyre;
    }

    public void setRfTyreT(String rfTyreT) {
        this.rfTyreT = rfTyreT;
    }

    public void setRrTyre(String rrTyre) {
        this.rrTyre = rrTyre;
    }

    public void setRrTyreT(String rrTyreT) {
        this.rrTyreT = rrTyreT;
    }

    public void setSlop(String slop) {
        this.slop = slop;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public void setTotalMile(String totalMile) {
        this.totalMile = totalMile;
    }

    public void setVentilation(int ventilation) {
        this.ventilation = ventilation;
    }

    public void setWind(int wind) {
        this.wind = wind;
    }

    public void setWindowLf(int windowLf) {
        this.windowLf = windowLf;
    }

    public void setWindowLr(int windowLr) {
        this.windowLr = windowLr;
    }

    public void setWindowMoon(int windowMoon) {
        this.windowMoon = windowMoon;
    }

    public void setWindowRf(int windowRf) {
        this.windowRf = windowRf;
    }

    public void setWindowRr(int windowRr) {
        this.windowRr = windowRr;
    }

    public void setWindowSun(int windowSun) {
        this.windowSun = windowSun;
    }
}
