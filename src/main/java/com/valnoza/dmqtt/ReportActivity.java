/*
 * Shows a car's energy-use records, energy-supply records and charts for a chosen date range,
 * reading rows with LitePal for the car whose key is stored in the app preferences. onCreate sets
 * a default range, works out the vehicle type from the CarInfo row, attaches the mode listeners
 * and loads the cost list. Every report method reads the shared startMillis, endMillis, carKey and
 * vehicleType fields, so the date pickers and radio buttons only change those fields and then call
 * the report for the current viewMode. The list reports total their rows into the summary views,
 * and the chart report queries the database once per day or month bucket. EventBus messages keep
 * the connection indicator in step with App.isConnected.
 */
package com.valnoza.dmqtt;

import util.StringDecoder;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.FileLogger;

import com.valnoza.dmqtt.base.BaseDialog;
import com.valnoza.dmqtt.bean.CarChargeHistory;
import com.valnoza.dmqtt.bean.CarCostHistory;
import com.valnoza.dmqtt.bean.CarInfo;
import com.valnoza.dmqtt.dialog.ConfirmDialog;
import com.valnoza.dmqtt.views.ItemCostCard;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Fields are filled by ButterKnife.bind in onCreate, so none of the bound views may be used before
 * that call.
 */
public class ReportActivity extends AppCompatActivity {

    @BindView(R.id.reportType)
    RadioGroup reportType;

    @BindView(R.id.startTime)
    TextView startTimeTx;
    @BindView(R.id.endTime)
    TextView endTimeTx;

    @BindView(R.id.dataSum)
    View dataSum;
    @BindView(R.id.evCost)
    TextView evCost;
    @BindView(R.id.fuelCost)
    TextView fuelCost;
    @BindView(R.id.mileUse)
    TextView mileUse;
    @BindView(R.id.hevUse)
    TextView hevUse;
    @BindView(R.id.evPer100)
    TextView evPer100;
    @BindView(R.id.fuelPer100)
    TextView fuelPer100;
    @BindView(R.id.infoList)
    ListView infoList;

    @BindView(R.id.charLayout)
    View charLayout;
    @BindView(R.id.energyChart)
    ColumnChartView energyChart;
    @BindView(R.id.evPer100Chart)
    LineChartView evPer100Chart;
    @BindView(R.id.fuelChart)
    ColumnChartView fuelChart;
    @BindView(R.id.fuelPer100Chart)
    LineChartView fuelPer100Chart;

    @BindView(R.id.evUseType)
    View evUseType;
    @BindView(R.id.fuelUseType)
    View fuelUseType;
    @BindView(R.id.mileChart)
    ColumnChartView mileChart;
    @BindView(R.id.evCType)
    View evCType;
    @BindView(R.id.evCharge)
    ColumnChartView evCharge;
    @BindView(R.id.fuelCType)
    View fuelCType;
    @BindView(R.id.fuelAdd)
    ColumnChartView fuelAdd;
    @BindView(R.id.chartTypeG)
    RadioGroup chartTypeG;
    @BindView(R.id.state)
    TextView state;

    public int viewMode = 0;//0-消耗模式，1-充电模式 2-统计图
    public int timeUnit = 0;//统计图时间单位，0-按天 1-按月
    /**
     * Set here and read nowhere in this class.
     */
    public int spareCounter = 0;
    /**
     * Start of the selected range in epoch milliseconds, always at 00:00:00 of a day; every report
     * and the delete step use it.
     */
    public long startMillis;
    /**
     * End of the selected range in epoch milliseconds, always at 23:59:59 of a day; the date
     * picker keeps it no earlier than startMillis.
     */
    public long endMillis;
    /**
     * Rows for the supply list, replaced on each showChargeReport call and read by ChargeAdapter.
     */
    public List<CarChargeHistory> chargeHistories;
    public ChargeAdapter chargeAdapter;
    /**
     * Rows for the use list, replaced on each showCostReport call and read by CostAdapter.
     */
    public List<CarCostHistory> costHistories;
    public CostAdapter costAdapter;
    /**
     * Car key read from preferences in onCreate; an empty default still runs every query, it just
     * matches whatever rows the condition allows for an empty key.
     */
    public String carKey="";
    public int vehicleType=2;//0-ev 1-hev 2-phev，默认是插电动混

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, or the bound fields would stay null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        carKey= App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
        // Registration is paired with the unregister in onDestroy, so the activity receives
        // FileLogger events only while it exists.
        EventBus.getDefault().register(this);

        // The default range runs from one month before today at 00:00:00 to the end of today at
        // 23:59:59.
        Calendar calendar=Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY,23);
        calendar.set(Calendar.MINUTE,59);
        calendar.set(Calendar.SECOND,59);
        endMillis=calendar.getTimeInMillis();

        // The month is stepped back after endMillis is read, so the same Calendar gives both ends.
        calendar.add(Calendar.MONTH,-1);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        startMillis=calendar.getTimeInMillis();

        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        startTimeTx.setText(simpleDateFormat.format(startMillis));
        endTimeTx.setText(simpleDateFormat.format(endMillis));
        vehicleType=2;
        // LitePal takes the condition as the first element and fills its placeholders with the
        // rest in order; when the key contains the decoded separator, the part before the first
        // separator is passed as an extra argument.
        String[] where={StringDecoder.decode(new byte[]{}, new byte[]{}),carKey};
        if(carKey.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            where=new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}),carKey
                    ,carKey.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]};
        }
        CarInfo carInfo= LitePal.where(where).findFirst(CarInfo.class);
        // With no matching CarInfo row, onCreate returns here, so no radio listener is attached
        // and no report is loaded.
        if(null==carInfo)return;
        // Only one of the two consumption values being positive picks the pure electric (0) or
        // pure fuel (1) type; both positive, or both zero or less, leave the plug-in hybrid
        // default of 2.
        if(carInfo.fuelPer<=0&&carInfo.evPer>0){
            vehicleType=0;
        }else if(carInfo.fuelPer>0&&carInfo.evPer<=0){
            vehicleType=1;
        }
        // Each mode sets viewMode first, because the date picker and the delete dialog pick their
        // action from it.
        reportType.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId){
                case R.id.energyCost:
                    viewMode=0;
                    dataSum.setVisibility(View.VISIBLE);
                    infoList.setVisibility(View.VISIBLE);

                    charLayout.setVisibility(View.GONE);
                    chartTypeG.setVisibility(View.GONE);
                  showCostReport();
                    break;
                case R.id.energySupply:
                   viewMode=1;
                    dataSum.setVisibility(View.VISIBLE);
                    infoList.setVisibility(View.VISIBLE);

                    charLayout.setVisibility(View.GONE);
                    chartTypeG.setVisibility(View.GONE);
                    showChargeReport();
                    break;
                case R.id.charts:
                    viewMode=2;
                    dataSum.setVisibility(View.GONE);
                    infoList.setVisibility(View.GONE);

                    charLayout.setVisibility(View.VISIBLE);
                    chartTypeG.setVisibility(View.VISIBLE);
                   showChartReport();
                    break;
            }
        });

        // Picking day or month also forces chart mode, so the chart is redrawn with the new bucket
        // size at once.
        chartTypeG.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if(checkedId==R.id.dayType){
                timeUnit=0;
            }else{
                timeUnit=1;
            }
            viewMode=2;
            dataSum.setVisibility(View.GONE);
            infoList.setVisibility(View.GONE);

            charLayout.setVisibility(View.VISIBLE);
            chartTypeG.setVisibility(View.VISIBLE);
            showChartReport();
        });
         // The use list is the first report shown, matching the viewMode default of 0.
         showCostReport();
    }

    /**
     * Builds the charts bucket by bucket: one database query pair per day or per month from
     * startMillis to endMillis, each bucket giving one bar in every column chart and one point in
     * each per-100 line.
     */
    public final void showChartReport() {
        // The section headers follow vehicleType, so a pure electric car hides the fuel sections
        // and a pure fuel car hides the electric ones.
        switch (vehicleType){
            case 0:
                evUseType.setVisibility(View.VISIBLE);
                fuelUseType.setVisibility(View.GONE);
                evCType.setVisibility(View.VISIBLE);
                fuelCType.setVisibility(View.GONE);
                break;
            case 1:
                evUseType.setVisibility(View.GONE);
                fuelUseType.setVisibility(View.VISIBLE);
                evCType.setVisibility(View.GONE);
                fuelCType.setVisibility(View.VISIBLE);
                break;
            case 2:
                evUseType.setVisibility(View.VISIBLE);
                fuelUseType.setVisibility(View.VISIBLE);
                evCType.setVisibility(View.VISIBLE);
                fuelCType.setVisibility(View.VISIBLE);
                break;
        }
        Calendar startCalendar=Calendar.getInstance();
        startCalendar.setTimeInMillis(startMillis);
        Calendar endCalendar=Calendar.getInstance();
        endCalendar.setTimeInMillis(endMillis);
        int timeSpan;
        if(timeUnit==1){
            // Counts months between the two ends, using 0-based Calendar months; from MONTH 10 of
            // one year to MONTH 0 of the next gives 12+0-10 = 2, so the loop below makes three
            // buckets, i = 0 to 2.
            timeSpan=endCalendar.get(Calendar.YEAR)*12+endCalendar.get(Calendar.MONTH)
                    -(startCalendar.get(Calendar.YEAR)*12+startCalendar.get(Calendar.MONTH));
        }else {
            timeSpan = endCalendar.get(Calendar.DAY_OF_YEAR) - startCalendar.get(Calendar.DAY_OF_YEAR);
            //跨年时加上之前各年的天数
            Calendar yearCalendar=(Calendar)startCalendar.clone();
            while(yearCalendar.get(Calendar.YEAR)<endCalendar.get(Calendar.YEAR)){
                // Adds the full length of each earlier year, so a range from day 350 of a 365-day
                // year to day 10 of the next gives 10-350+365 = 25, and the loop makes 26 daily
                // buckets.
                timeSpan+=yearCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                yearCalendar.add(Calendar.YEAR,1);
            }
        }
        List<Column> mileC=new ArrayList<>();
        List<Column> evC=new ArrayList<>();
        List<Column> fuelC=new ArrayList<>();
        List<Column> evCC=new ArrayList<>();
        List<Column> fuelCC=new ArrayList<>();
        List<AxisValue> axisValues=new ArrayList<>();
        List<PointValue> evPerPoint=new ArrayList<>();
        List<PointValue> fuelPerPoint=new ArrayList<>();
        DecimalFormat formatLong=new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The bound is inclusive, so the bucket that holds the end date is drawn as well.
        for(int i=0;i<=timeSpan;i++){
            List<SubcolumnValue> mile=new ArrayList<>();
            List<SubcolumnValue> eC=new ArrayList<>();
            List<SubcolumnValue> fC=new ArrayList<>();
            List<SubcolumnValue> eCC=new ArrayList<>();
            List<SubcolumnValue> fCC=new ArrayList<>();

            float mileSum=0;
            float evCost=0;
            float evCostPw=0;
            float fuelCost=0;
            float fuelCostL=0;

            // Each bucket start is built from the current time with the clock set to midnight,
            // then moved by day-of-year or month offset; Calendar is lenient by default, so an
            // offset past the year's end rolls into the next year.
            Calendar calendar=Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY,0);
            calendar.set(Calendar.MINUTE,0);
            calendar.set(Calendar.SECOND,0);
            calendar.set(Calendar.YEAR,startCalendar.get(Calendar.YEAR));
            if(timeUnit==1){
                calendar.set(Calendar.MONTH,startCalendar.get(Calendar.MONTH)+i);
                calendar.set(Calendar.DAY_OF_MONTH,1);

            }else {
                calendar.set(Calendar.DAY_OF_YEAR, startCalendar.get(Calendar.DAY_OF_YEAR) + i);
            }
            int mYear=calendar.get(Calendar.YEAR);
            int mMonth=calendar.get(Calendar.MONTH)+1;
            int mDay=calendar.get(Calendar.DAY_OF_MONTH);
            long startMillis=calendar.getTimeInMillis();

            // The bucket end is the start of the following day or month, built the same way with
            // one more step of offset.
            Calendar calendar1=Calendar.getInstance();
            calendar1.set(Calendar.HOUR_OF_DAY,0);
            calendar1.set(Calendar.MINUTE,0);
            calendar1.set(Calendar.SECOND,0);
            calendar1.set(Calendar.YEAR,startCalendar.get(Calendar.YEAR));
            if(timeUnit==1){
                calendar1.set(Calendar.MONTH,startCalendar.get(Calendar.MONTH)+i+1);
                calendar1.set(Calendar.DAY_OF_MONTH,1);

            }else {
                calendar1.set(Calendar.DAY_OF_YEAR, startCalendar.get(Calendar.DAY_OF_YEAR) + i + 1);
            }
            long endMillis=calendar1.getTimeInMillis();

            // The argument order is key, bucket end, bucket start, which the decoded condition's
            // placeholders must follow.
            String[] where={StringDecoder.decode(new byte[]{}, new byte[]{}),carKey,""+endMillis,""+startMillis};
            if(carKey.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                where=new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}),carKey
                        ,carKey.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0],""+endMillis,""+startMillis};
            }
            //cost
            List<CarCostHistory> costH=LitePal.where(where).find(CarCostHistory.class);
            // Mileage, electric use and fuel use are summed from the use records in this bucket.
            for(CarCostHistory costHistory:costH){
                mileSum+=costHistory.mile;
                evCost+=costHistory.evCostPw;
                fuelCost+=costHistory.fuelCostL;
            }
            float evPer=0;
            float fuelPer=0;
            if(mileSum>0){
                //电耗与油耗按3.525互相折算
                evPer=evCost*100/mileSum;
                float fuel100=fuelCost*100/mileSum;
                // fuelPer is worked out before evPer is overwritten on the next line, since it
                // needs the electric-only value.
                fuelPer=(fuel100+(evPer/3.525f));
                evPer=(fuel100*3.525f)+evPer;
            }
            String[] where1={StringDecoder.decode(new byte[]{}, new byte[]{}),carKey,""+endMillis,""+startMillis};
            if(carKey.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                where1=new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}),carKey
                        ,carKey.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0],""+endMillis,""+startMillis};
            }
            // The supply totals come from a second query on the charge records over the same
            // bucket bounds.
            List<CarChargeHistory> queries=LitePal.where(where1).find(CarChargeHistory.class);
            for(CarChargeHistory chargeHistory:queries){
                evCostPw+=chargeHistory.evCostPw;
                fuelCostL+=chargeHistory.fuelCostL;
            }
            // The bucket label keeps year and month for monthly charts and adds the day for daily
            // ones; it is shown under the value when a bar is selected.
            String yMD="";
            if(timeUnit==1){
               yMD  =mYear+StringDecoder.decode(new byte[]{}, new byte[]{})+mMonth;
            }else{
                yMD=mYear
                        +StringDecoder.decode(new byte[]{}, new byte[]{})+mMonth
                        +StringDecoder.decode(new byte[]{}, new byte[]{})+mDay;
            }
            mile.add(new SubcolumnValue(mileSum,-16537100)
                    .setLabel(formatLong.format(mileSum)+"\n"+yMD));
            Column cMile=new Column(mile);
            // Labels stay hidden until a bar is selected, so wide ranges stay readable.
            cMile.setHasLabels(false);
            cMile.setHasLabelsOnlyForSelected(true);
            mileC.add(cMile);
            eC.add(new SubcolumnValue(evCost,-16537100)
                    .setLabel(formatLong.format(evCost)+"\n"+yMD));
            Column cEC=new Column(eC);
            cEC.setHasLabels(false);
            cEC.setHasLabelsOnlyForSelected(true);
            evC.add(cEC);
            fC.add(new SubcolumnValue(fuelCost,-16537100)
                    .setLabel(formatLong.format(fuelCost)+"\n"+yMD));
            Column cFC=new Column(fC);
            cFC.setHasLabels(false);
            cFC.setHasLabelsOnlyForSelected(true);
            fuelC.add(cFC);
            eCC.add(new SubcolumnValue(evCostPw,-16537100)
                    .setLabel(formatLong.format(evCostPw)+"\n"+yMD));
            Column cEecC=new Column(eCC);
            cEecC.setHasLabels(false);
            cEecC.setHasLabelsOnlyForSelected(true);
            evCC.add(cEecC);
            fCC.add(new SubcolumnValue(fuelCostL,-16537100)
                    .setLabel(formatLong.format(fuelCostL)+"\n"+yMD));
            Column cFecC=new Column(fCC);
            cFecC.setHasLabels(false);
            cFecC.setHasLabelsOnlyForSelected(true);
            fuelCC.add(cFecC);

            evPerPoint.add(new PointValue(i,evPer).setLabel(formatLong.format(evPer)));
            fuelPerPoint.add(new PointValue(i,fuelPer).setLabel(formatLong.format(fuelPer)));
            AxisValue axisValue;
            // Only even-numbered buckets get an x-axis label; odd ones get an empty one, so the
            // axis shows about half as many labels as bars.
            if(i%2==0){
                if(timeUnit==1){
                    axisValue=new AxisValue(i).setLabel(mYear+StringDecoder.decode(new byte[]{}, new byte[]{})+mMonth);
                }else {
                    axisValue = new AxisValue(i).setLabel(mYear
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + mMonth
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + mDay);
                }
            }else{
                axisValue=new AxisValue(i).setLabel("");
            }
            axisValues.add(axisValue);
        }
        // The mileage chart is drawn for every vehicle type.
        bindColumnChart(mileChart,mileC,StringDecoder.decode(new byte[]{}, new byte[]{}),axisValues);

        // All energy charts are hidden first, and bindColumnChart and bindLineChart show only the
        // ones bound below, so charts for the other energy type stay hidden.
        evCharge.setVisibility(View.GONE);
        energyChart.setVisibility(View.GONE);
        evPer100Chart.setVisibility(View.GONE);
        fuelChart.setVisibility(View.GONE);
        fuelAdd.setVisibility(View.GONE);
        fuelPer100Chart.setVisibility(View.GONE);
        if(vehicleType!=1){
            bindColumnChart(evCharge,evCC,StringDecoder.decode(new byte[]{}, new byte[]{}),axisValues);
            bindColumnChart(energyChart,evC,StringDecoder.decode(new byte[]{}, new byte[]{}),axisValues);
            bindLineChart(evPer100Chart,evPerPoint,StringDecoder.decode(new byte[]{}, new byte[]{}),axisValues);
        }
        if(vehicleType!=0) {
            bindColumnChart(fuelChart, fuelC, StringDecoder.decode(new byte[]{}, new byte[]{}), axisValues);
            bindColumnChart(fuelAdd,fuelCC,StringDecoder.decode(new byte[]{}, new byte[]{}),axisValues);
            bindLineChart(fuelPer100Chart, fuelPerPoint, StringDecoder.decode(new byte[]{}, new byte[]{}), axisValues);
        }
    }

    /**
     * Loads the supply records in the selected range into the list and totals them; only the
     * electric and fuel totals are set, and the mileage and per-100 views are left blank.
     */
    public final void showChargeReport() {
        chargeAdapter=new ChargeAdapter();
        String[] where={StringDecoder.decode(new byte[]{}, new byte[]{}),carKey,""+endMillis,""+startMillis};
        if(carKey.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            where=new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}),carKey
                    ,carKey.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0],""+endMillis,""+startMillis};
        }
        // The row list is replaced before the adapter is set, so the new adapter counts the new
        // rows.
        chargeHistories=LitePal.where(where
                ).order(StringDecoder.decode(new byte[]{}, new byte[]{})).find(CarChargeHistory.class);
        infoList.setAdapter(chargeAdapter);
        float evCost=0;
        float fuelCost=0;
        DecimalFormat format=new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for(int i=0;i<chargeHistories.size();i++){
            CarChargeHistory chargeHistory=chargeHistories.get(i);
            // Electric supply is summed only for types 0 and 2 and fuel only for types 1 and 2,
            // matching the views filled below.
            if(vehicleType!=1)evCost+=chargeHistory.evCostPw;
            if(vehicleType!=0)fuelCost+=chargeHistory.fuelCostL;
        }
        // All six summary views are cleared first, so values left by the use report do not stay on
        // screen.
        this.evCost.setText("");
        this.fuelCost.setText("");
        mileUse.setText("");
        hevUse.setText("");
        evPer100.setText("");
        fuelPer100.setText("");
        if(vehicleType!=1)this.evCost.setText(StringDecoder.decode(new byte[]{}, new byte[]{})+format.format(evCost)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(vehicleType!=0)this.fuelCost.setText(StringDecoder.decode(new byte[]{}, new byte[]{})+format.format(fuelCost)+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Loads the use records in the selected range into the list and fills every summary view that
     * fits the vehicle type.
     */
    public final void showCostReport() {
        costAdapter=new CostAdapter();
        String[] where={StringDecoder.decode(new byte[]{}, new byte[]{}),carKey,""+endMillis,""+startMillis};
        if(carKey.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            where=new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}),carKey
                    ,carKey.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0],""+endMillis,""+startMillis};
        }
        costHistories=LitePal.where(where).order(StringDecoder.decode(new byte[]{}, new byte[]{})).find(CarCostHistory.class);
        infoList.setAdapter(costAdapter);
        float evCost=0;
        float fuelCost=0;
        float mileUse=0;
        float hevUse=0;
        DecimalFormat format=new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for(int i=0;i<costHistories.size();i++){
            CarCostHistory costHistory=costHistories.get(i);
            if(vehicleType!=1)evCost+=costHistory.evCostPw;
            if(vehicleType!=0)fuelCost+=costHistory.fuelCostL;
            mileUse+=costHistory.mile;
            // Hybrid distance is summed only for plug-in hybrids, the one type whose hybrid view
            // is filled.
            if(vehicleType==2)hevUse+=costHistory.hevMile;
        }
        this.evCost.setText("");
        this.fuelCost.setText("");
        this.mileUse.setText("");
        this.hevUse.setText("");
        this.evPer100.setText("");
        this.fuelPer100.setText("");
        if(vehicleType!=1)this.evCost.setText(StringDecoder.decode(new byte[]{}, new byte[]{})+format.format(evCost)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(vehicleType!=0)this.fuelCost.setText(StringDecoder.decode(new byte[]{}, new byte[]{})+format.format(fuelCost)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.mileUse.setText(StringDecoder.decode(new byte[]{}, new byte[]{})+format.format(mileUse)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(vehicleType==2)this.hevUse.setText(StringDecoder.decode(new byte[]{}, new byte[]{})+format.format(hevUse)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Skipped when no distance was driven, which avoids a divide by zero and leaves both
        // per-100 views blank; with 15 electric, 3 fuel and 150 distance, the views show
        // 10+2*3.525 = 17.05 and 2+10/3.525 ≈ 4.84.
        if(mileUse!=0){
            float evCostPer=(evCost*100)/mileUse;
            float fuelCostPer=(fuelCost*100)/mileUse;
            this.evPer100.setText(StringDecoder.decode(new byte[]{}, new byte[]{})+format.format(evCostPer+(fuelCostPer*3.525f))+StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.fuelPer100.setText(StringDecoder.decode(new byte[]{}, new byte[]{})+format.format(fuelCostPer+(evCostPer/3.525f))+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the chart and gives it the columns with a labelled x axis and a y axis that has grid
     * lines and the given name; showChartReport relies on the visibility change to show only bound
     * charts.
     */
    public final void bindColumnChart(ColumnChartView chartView,List<Column> columns,String y,List<AxisValue> xAxisValues){
        chartView.setVisibility(View.VISIBLE);
        ColumnChartData columnChartData=new ColumnChartData(columns);
        Axis axisX=new Axis();
        Axis axisY=new Axis().setHasLines(true);
        axisX.setValues(xAxisValues);
        axisX.setTextSize(9);
        axisY.setName(y);
        axisY.setTextSize(9);
        columnChartData.setAxisXBottom(axisX);
        columnChartData.setAxisYLeft(axisY);
        chartView.setColumnChartData(columnChartData);
    }

    /**
     * Same axis setup as bindColumnChart, drawing one smoothed line with a label at each point;
     * zoom, scroll and selection are turned on, and viewport calculation fits the visible range to
     * the data.
     */
    public final void bindLineChart(LineChartView chartView, List<PointValue> values, String y, List<AxisValue> xAxisValues){
        chartView.setVisibility(View.VISIBLE);
        Line line=new Line(values).setColor(-16537100);
        line.setCubic(true)
                .setHasLabels(true)
                .setHasPoints(true);
        List<Line> lines=new ArrayList<>();
        lines.add(line);
        line.setStrokeWidth(4);
        Axis axisX=new Axis();
        Axis axisY=new Axis().setHasLines(true);
        axisX.setValues(xAxisValues);
        axisX.setTextSize(9);
        axisY.setName(y);
        axisY.setTextSize(9);
        LineChartData lineChartData=new LineChartData();
        lineChartData.setLines(lines);
        lineChartData.setAxisXBottom(axisX);
        lineChartData.setAxisYLeft(axisY);
        chartView.setLineChartData(lineChartData);
        chartView.setZoomEnabled(true);
        chartView.setScrollEnabled(true);
        chartView.setValueSelectionEnabled(true);
        chartView.setViewportCalculationEnabled(true);
    }

    /**
     * Created the first time the delete button is used and reused after that, so its result
     * listener is set once.
     */
    public ConfirmDialog confirmDialog;
    @OnClick(R.id.clean)
    public void cleanData(){
        // Chart mode has no record list to delete, so only a toast is shown.
        if(viewMode==2){
            App.getInstance().showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if(null==confirmDialog){
            confirmDialog=new ConfirmDialog(this
                    ,StringDecoder.decode(new byte[]{}, new byte[]{})
                    ,StringDecoder.decode(new byte[]{}, new byte[]{}));
            confirmDialog.setResultListener(this::onCleanConfirmed);
        }
        // Stops a second tap from opening the dialog again while it is still showing.
        if(confirmDialog.isShowing())return;
        confirmDialog.show();
    }

    /**
     * Deletes only when the dialog result equals the decoded confirm value, then reloads the
     * current list so the rows and totals match the database.
     */
    private void onCleanConfirmed(String s) {
        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(s)){
            switch (viewMode){
                case 0:
                    // The delete condition gets the range as start then end, the reverse of the
                    // report queries' order.
                    LitePal.deleteAll(CarCostHistory.class,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            ""+startMillis,
                            ""+endMillis
                            );
                    showCostReport();
                    break;
                case 1:
                    LitePal.deleteAll(CarChargeHistory.class,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            ""+startMillis,
                            ""+endMillis
                            );
                    showChargeReport();
                    break;
                case 2:
                    App.getInstance().showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the indicator background can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallback(FileLogger event){
        // Only type 2 events refresh the indicator, which shows the App.isConnected value read at
        // that moment.
        if(event.type==2){
            state.setBackgroundResource(App.isConnected?R.drawable.connected:R.drawable.disconnect);
        }
    }

    @OnClick(R.id.state)
    public void state(){
        // Tapping the indicator does nothing while connected; otherwise it posts a type 4 event
        // that carries the current time in whole seconds.
        if(App.isConnected)return;
        FileLogger.post(4,""+System.currentTimeMillis()/1000);
    }

    /**
     * Both date views share this handler, and the view id decides which end of the range the
     * picked day sets.
     */
    @OnClick({R.id.startTime,R.id.endTime})
    public void timeSelect(View view){
        DatePickerDialog datePickerDialog=new DatePickerDialog(this);
        datePickerDialog.setOnDateSetListener((datePicker, year, month, dayOfMonth) -> {
            Calendar calendar=Calendar.getInstance();
            calendar.set(Calendar.YEAR,year);
            calendar.set(Calendar.MONTH,month);
            calendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(view.getId()==R.id.startTime){
                // A new start is moved to 00:00:00 and refused with a toast if it falls after the
                // current end, so the range is never inverted.
                calendar.set(Calendar.HOUR_OF_DAY,0);
                calendar.set(Calendar.MINUTE,0);
                calendar.set(Calendar.SECOND,0);
                if(calendar.getTimeInMillis()>endMillis){
                    App.getInstance().showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                startMillis=calendar.getTimeInMillis();
                startTimeTx.setText(simpleDateFormat.format(startMillis));
            }else{
                // A new end is moved to 23:59:59 so the whole picked day is included, and it is
                // refused if it falls before the current start.
                calendar.set(Calendar.HOUR_OF_DAY,23);
                calendar.set(Calendar.MINUTE,59);
                calendar.set(Calendar.SECOND,59);
                if(calendar.getTimeInMillis()<startMillis){
                    App.getInstance().showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                endMillis=calendar.getTimeInMillis();
                endTimeTx.setText(simpleDateFormat.format(endMillis));
            }
            // Only the active report is rebuilt for the new range; the others are rebuilt when
            // their mode is picked.
            switch (viewMode){
                case 0:
                    showCostReport();
                    break;
                case 1:
                    showChargeReport();
                    break;
                case 2:
                    showChartReport();
                    break;
            }
        });
        datePickerDialog.show();
    }

    /**
     * Shows costHistories as cards and lets a long press delete one record after confirmation.
     */
    public class CostAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports zero rows before the first query has run, so the list can be drawn safely.
            return null==costHistories?0:costHistories.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A recycled view is reused and refilled, and its long-press listener is replaced with
            // one for the new position.
            if(convertView==null)convertView=new ItemCostCard(ReportActivity.this);
            ItemCostCard cardView=(ItemCostCard)convertView;
            cardView.setCostData(costHistories.get(i));
            cardView.setOnLongClickListener(view -> {
                BaseDialog baseDialog=new ConfirmDialog(ReportActivity.this
                        ,StringDecoder.decode(new byte[]{}, new byte[]{})
                        ,StringDecoder.decode(new byte[]{}, new byte[]{}));
                baseDialog.setResultListener(s -> {
                   if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(s)){
                       // The record is removed from the database first, then from the in-memory
                       // list at the same index, and the list redraws; the summary totals keep
                       // their old values until the report is run again.
                       costHistories.get(i).delete();
                       costHistories.remove(i);
                       costAdapter.notifyDataSetChanged();
                   }
                });
                baseDialog.show();
                return true;
            });
            return convertView;
        }
    }

    /**
     * Same as CostAdapter but for chargeHistories, drawing each card through setChargeData.
     */
    public class ChargeAdapter extends BaseAdapter{

        @Override
        public int getCount() {
           return null==chargeHistories?0:chargeHistories.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
           return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            if(convertView==null)convertView=new ItemCostCard(ReportActivity.this);
            ItemCostCard cardView=(ItemCostCard)convertView;
            cardView.setChargeData(chargeHistories.get(i));
            cardView.setOnLongClickListener(view -> {
                BaseDialog baseDialog=new ConfirmDialog(ReportActivity.this
                        ,StringDecoder.decode(new byte[]{}, new byte[]{})
                        ,StringDecoder.decode(new byte[]{}, new byte[]{}));
                baseDialog.setResultListener(s -> {
                    if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(s)){
                        // Same deletion order as in CostAdapter, on the charge record.
                        chargeHistories.get(i).delete();
                        chargeHistories.remove(i);
                        chargeAdapter.notifyDataSetChanged();
                    }
                });
                baseDialog.show();
                return true;
            });
            return convertView;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The indicator refresh runs 200 ms after resume on the app handler instead of at once.
        App.getInstance().handler.postDelayed(()->{
            state.setBackgroundResource(App.isConnected?R.drawable.connected:R.drawable.disconnect);
        },200);
    }
}
