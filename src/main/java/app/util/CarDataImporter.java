/*
 * Parses line-based text into one charge record or one trip-cost record and stores it through
 * LitePal, and adds a date parser and a vibration helper. Each import splits the text on newlines,
 * matches each line against a chain of decoded markers, takes the text after a decoded separator
 * and writes it into one field of a single bean. The timestamp line also looks up a stored row
 * with that time, so importing the same text again updates that row instead of adding one. A line
 * that fails to parse is skipped silently, and save is called once after the loop.
 */
package app.util;

import util.StringDecoder;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.valnoza.dmqtt.App;
import com.valnoza.dmqtt.bean.CarChargeHistory;
import com.valnoza.dmqtt.bean.CarCostHistory;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.litepal.LitePal;

public class CarDataImporter {
    /**
     * Pattern given to SimpleDateFormat for every timestamp in both imports; it is public and
     * mutable, so reassigning it changes all later imports.
     */
    public static String dateFormat= StringDecoder.decode(new byte[]{}, new byte[]{});
    // 逐行解析文本并保存充电记录；已有同一时间的记录时在其上更新
    public static void importChargeHistory(String carName,String data){
        // One bean collects the whole text, so the input should describe a single record.
        CarChargeHistory dataBean=new CarChargeHistory();
        dataBean.carName=carName;
        String[] split = data.split("\n");
        for (String s : split) {
            try {
                // A line goes to the first branch whose marker it contains, so when a line holds
                // several markers the earlier branch wins.
                if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // split treats the separator as a regular expression, and [1] takes the text
                    // after its first match; a line without a separator throws, the catch swallows
                    // it, and the line is ignored. parseDate yields the current time on a bad
                    // date, so the record is then stamped with now.
                    long time = parseDate(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0], dateFormat).getTime();
                    // The condition is a decoded prefix with the millisecond value appended;
                    // findFirst gives null when no row matches.
                    CarChargeHistory tmpBean = LitePal.where(StringDecoder.decode(new byte[]{}, new byte[]{}) +time).findFirst(CarChargeHistory.class);
                    if (tmpBean!=null){
                        // Switching to the stored row drops any fields parsed from earlier lines;
                        // later lines overwrite the stored values.
                        dataBean=tmpBean;
                    }
                    dataBean.time=time;
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    // parseFloat trims surrounding whitespace but throws on other non-numeric
                    // text, which leaves this field unchanged.
                    dataBean.preEv=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    dataBean.endEv=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    dataBean.evUse=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    dataBean.evCostPw=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    dataBean.preFuel=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    dataBean.endFuel=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    dataBean.fuelUse=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    dataBean.fuelCostL=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    dataBean.totalMile=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    dataBean.totalHev=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    dataBean.evRangeUse=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    dataBean.fuelRangeUse=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                }
            }catch (Exception e){

            }
        }
        // Runs even when no line matched, so empty or unrecognised text still stores a row holding
        // only carName and default values.
        dataBean.save();
    }
    // 逐行解析文本并保存行程费用记录；已有同一开始时间的记录时在其上更新
    public static void importCostHistory(String carName,String data){
        CarCostHistory dataBean=new CarCostHistory();
        dataBean.carName=carName;
        String[] split = data.split("\n");
        for (String s : split) {
            try {
                // Same lookup as the charge import, keyed here on the trip's start time.
                if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long time = parseDate(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0], dateFormat).getTime();
                    CarCostHistory tmpBean = LitePal.where(StringDecoder.decode(new byte[]{}, new byte[]{}) +time).findFirst(CarCostHistory.class);
                    if (tmpBean!=null){
                        dataBean=tmpBean;
                    }
                    dataBean.startTime=time;
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    String value = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    // A value containing this marker flags the trip as abnormal; the marker is
                    // then removed so the rest can be parsed as the end time.
                    if (value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                        dataBean.abnormal=1;
                    }
                    dataBean.endTime=parseDate(value.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),""), dateFormat).getTime();
                }else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    dataBean.totalMile=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                }else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    dataBean.totalHev=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    dataBean.preEv=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    dataBean.endEv=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // A decoded suffix is stripped before parsing, so a number followed by that
                    // text still parses.
                    dataBean.evUse=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0].replace(StringDecoder.decode(new byte[]{}, new byte[]{}),""));
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    dataBean.evCostPw=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0].replace(StringDecoder.decode(new byte[]{}, new byte[]{}),""));
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    dataBean.preFuel=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    dataBean.endFuel=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    dataBean.fuelUse=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    dataBean.fuelCostL=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    dataBean.mile=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    dataBean.perEvCost=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0].replace(StringDecoder.decode(new byte[]{}, new byte[]{}),""));
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    dataBean.perFuelCost=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0].replace(StringDecoder.decode(new byte[]{}, new byte[]{}),""));
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ) {
                    // Kept as raw text, with no number or date parsing.
                    dataBean.timeCost=s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    dataBean.averageSpeed=Float.parseFloat(s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                }else if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))&&!s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String value = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    // A value equal to this decoded string leaves hevMile as it was instead of
                    // being parsed.
                    if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)){
                        dataBean.hevMile=Float.parseFloat(value);
                    }
                }

            }catch (Exception e){
            }
        }
        dataBean.save();
    }
    /**
     * Builds a new SimpleDateFormat per call with the default locale and time zone; parse reads
     * from the start and ignores trailing text.
     */
    public static Date parseDate(String dateString, String dateFormat) {
        DateFormat sdf = new SimpleDateFormat(dateFormat);
        try {
            return sdf.parse(dateString);
        } catch (ParseException e) {
            // A failed parse returns the current time, so callers cannot tell it apart from a real
            // date.
            return new Date();
        }
    }
    public static void vibrate(long duration) {
        // The system service is cast to Vibrator; a null result or a device without vibration
        // hardware ends the call.
        Vibrator vibrator = (Vibrator) App.getInstance().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }

        // On API 26 and later a one-shot effect at amplitude 30 (of 1 to 255) is used; older
        // versions use the device's default strength.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, 30));
        } else {
            vibrator.vibrate(duration);
        }
    }
}
