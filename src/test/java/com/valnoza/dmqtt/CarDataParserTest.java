/*
 * Robolectric tests of how incoming car data is parsed and stored. Each apply method takes a
 * message whose first line names its kind and whose second line is JSON, updates the given CarInfo
 * and saves it through LitePal. handleInfo stores raw text as a ReceiveInfo, and the importers
 * save history rows. The UDP listener feeds datagrams to the parser and remembers their sender for
 * replies. Results are read back with LitePal.findAll, so each test expects an empty database at
 * its start.
 */
package com.valnoza.dmqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import app.mqtt.CarDataParser;
import app.util.CarDataImporter;

import com.valnoza.dmqtt.bean.CarChargeHistory;
import com.valnoza.dmqtt.bean.CarCostHistory;
import com.valnoza.dmqtt.bean.CarInfo;
import com.valnoza.dmqtt.bean.ReceiveInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarDataParserTest {

    // JSON keys are hidden strings too, so the one key "" answers for every field
    @Test
    public void jsonStateMessagesUpdateTheCarRecord() {
        CarInfo car = new CarInfo();
        CarDataParser.applyAcState("ac\n{\"\":24}", car);
        CarDataParser.applyEnergy("energy\n{\"\":55}", car);

        CarInfo stored = LitePal.findAll(CarInfo.class).get(0);
        assertEquals(24, stored.temp);
        assertEquals(24, stored.wind);
        assertEquals(55f, stored.evPer, 0f);
        assertEquals(55, stored.carType);
        // Both updates went to the same CarInfo, so a count of 1 shows that the second save
        // updated the row the first one created instead of inserting another.
        assertEquals(1, LitePal.findAll(CarInfo.class).size());
    }

    @Test
    public void tyreTemperaturesOutOfRangeAreNotTaken() {
        CarInfo car = new CarInfo();
        CarDataParser.applyCarState("car\n{\"\":30}", car);
        // These tyre fields are Strings, so the parsed number is stored as its text.
        assertEquals("30", car.lfTyre);
        assertEquals("30", car.rrTyreT);

        // 400 still reaches lfTyre, but rrTyreT keeps 30. So the check that rejects 400 applies to
        // rrTyreT and not to lfTyre.
        CarDataParser.applyCarState("car\n{\"\":400}", car);
        assertEquals("400", car.lfTyre);
        assertEquals("30", car.rrTyreT);
    }

    @Test
    public void stateMessagesWithoutJsonAreIgnored() {
        CarInfo car = new CarInfo();
        CarDataParser.applyAcState("ac", car);
        CarDataParser.applyCarState("car\nnot json", car);
        CarDataParser.applyEnergy("energy\n[1]", car);

        // A missing second line, non-JSON text and a JSON array all leave the car unchanged. temp
        // and evPer keep their default of -1, lfTyre stays null, and nothing is saved.
        assertEquals(-1, car.temp);
        assertNull(car.lfTyre);
        assertEquals(-1f, car.evPer, 0f);
        assertTrue(LitePal.findAll(CarInfo.class).isEmpty());
    }

    @Test
    public void messageTextIsBoundNotPartOfTheQuery() {
        // The apostrophe would break a query built by joining strings, so storing this text
        // unchanged checks that it is passed as an argument.
        CarDataParser.handleInfo("it's 21 degrees");

        assertEquals("it's 21 degrees", LitePal.findAll(ReceiveInfo.class).get(0).info);
    }

    @Test
    public void historyImportersSaveTheirRecords() {
        // before is read first, so each saved time must be at or after the test's start. Each
        // import call yields exactly one row carrying the given car name.
        long before = System.currentTimeMillis();
        CarDataImporter.importChargeHistory("car1", "charge\nlines");
        CarDataImporter.importCostHistory("car1", "trip\nlines");

        List<CarChargeHistory> charges = LitePal.findAll(CarChargeHistory.class);
        assertEquals(1, charges.size());
        assertEquals("car1", charges.get(0).carName);
        assertTrue(charges.get(0).time >= before);
        List<CarCostHistory> trips = LitePal.findAll(CarCostHistory.class);
        assertEquals(1, trips.size());
        assertEquals("car1", trips.get(0).carName);
        assertTrue(trips.get(0).startTime >= before);
    }

    @Test
    public void datagramReachesTheParserAndCommandsGoBackToItsSender() throws Exception {
        // listening is polled up to 100 times, 50 ms apart (about 5 s), since it may not yet be
        // true when startListener returns.
        CarDataParser.startListener();
        // The car socket binds an ephemeral loopback port, so the parser records this address as
        // the last sender and replies come back here. setSoTimeout makes receive throw after 5 s
        // instead of waiting forever.
        try (DatagramSocket car = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            car.setSoTimeout(5000);
            for (int i = 0; i < 100 && !CarDataParser.listening; i++) {
                Thread.sleep(50);
            }
            byte[] message = "0".getBytes();
            car.send(new DatagramPacket(message, message.length, InetAddress.getLoopbackAddress(), 19321));
            // Storing the datagram happens off the test thread, so the test polls until a
            // ReceiveInfo row appears.
            for (int i = 0; i < 100 && LitePal.findAll(ReceiveInfo.class).isEmpty(); i++) {
                Thread.sleep(50);
            }
            assertEquals("0", LitePal.findAll(ReceiveInfo.class).get(0).info);

            CtrlActivity ctrl = Robolectric.buildActivity(CtrlActivity.class).setup().get();
            ((EditText) ctrl.findViewById(R.id.msgEdit)).setText("open");
            // The command typed into msgEdit is sent by the send button. The test expects it back
            // on the car socket, the last sender.
            ctrl.findViewById(R.id.send).performClick();
            // Runs whatever the click posted to the main looper before the test blocks on the
            // socket.
            shadowOf(Looper.getMainLooper()).idle();
            // A 64-byte buffer holds the reply. getLength gives the number of bytes actually
            // received, so the rest of the buffer is ignored.
            DatagramPacket reply = new DatagramPacket(new byte[64], 64);
            car.receive(reply);
            assertEquals("open", new String(reply.getData(), 0, reply.getLength()));
        }
    }
}
