/*
 * Tests ReportActivity's totals, its charts and its early exit, using CarInfo and CarCostHistory
 * rows saved through LitePal. The list shows each trip, and the text views show sums over the
 * trips. Switching the radio group to charts swaps the list for the chart layout.
 */
package com.valnoza.dmqtt;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valnoza.dmqtt.bean.CarCostHistory;
import com.valnoza.dmqtt.bean.CarInfo;

import java.util.List;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.view.ColumnChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    private static void saveTrip(float mile, float evCostPw) {
        CarCostHistory trip = new CarCostHistory();
        trip.carName = "car1";
        trip.startTime = System.currentTimeMillis();
        trip.mile = mile;
        trip.evCostPw = evCostPw;
        trip.save();
    }

    @Test
    public void reportListsStoredTripsWithTheirSumsAndDrawsCharts() {
        App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "Tom's car");
        // A CarInfo row must exist. Without one the activity stops before listing, as the last
        // test shows.
        new CarInfo().save();
        saveTrip(10, 1);
        saveTrip(20, 2);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();

        assertEquals(2, ((ListView) report.findViewById(R.id.infoList)).getAdapter().getCount());
        // Distance is 10 + 20 = 30 and cost is 1 + 2 = 3. Per 100, that gives 3 / 30 × 100 = 10.
        assertEquals("30", ((TextView) report.findViewById(R.id.mileUse)).getText().toString());
        assertEquals("3", ((TextView) report.findViewById(R.id.evCost)).getText().toString());
        assertEquals("10", ((TextView) report.findViewById(R.id.evPer100)).getText().toString());

        ((RadioGroup) report.findViewById(R.id.reportType)).check(R.id.charts);
        assertEquals(View.VISIBLE, report.findViewById(R.id.charLayout).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.infoList).getVisibility());
        List<Column> days = ((ColumnChartView) report.findViewById(R.id.mileChart)).getColumnChartData().getColumns();
        // 86400000 ms is one day, so the chart has one column per day from startMillis to
        // endMillis, counting both ends. A span of exactly 6 days gives 7 columns.
        assertEquals((report.endMillis - report.startMillis) / 86400000 + 1, days.size());
        // the where clauses are hidden strings and so empty, which selects every record: each day sums all trips
        assertEquals(30f, days.get(0).getValues().get(0).getValue(), 0f);
    }

    @Test
    public void electricCarReportLeavesOutFuelSums() {
        CarInfo car = new CarInfo();
        car.evPer = 80;
        car.fuelPer = 0;
        car.save();
        saveTrip(10, 1);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();

        // evPer 80 with fuelPer 0 makes vehicleType 0. In that case the fuel and hybrid sums stay
        // empty and only the electric cost of the one trip, 1, is shown.
        assertEquals(0, report.vehicleType);
        assertEquals("1", ((TextView) report.findViewById(R.id.evCost)).getText().toString());
        assertEquals("", ((TextView) report.findViewById(R.id.fuelCost)).getText().toString());
        assertEquals("", ((TextView) report.findViewById(R.id.hevUse)).getText().toString());
    }

    @Test
    public void reportOfAnUnknownCarStopsBeforeListing() {
        saveTrip(10, 1);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();

        // With no CarInfo row, the activity returns before giving the list an adapter.
        assertEquals(null, ((ListView) report.findViewById(R.id.infoList)).getAdapter());
    }
}
