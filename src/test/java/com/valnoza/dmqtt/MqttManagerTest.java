/*
 * Runs MqttManager over real sockets. One test points it at a port where nothing listens and
 * checks that the failed connect leaves no client. The other starts a mosquitto broker on a free
 * port and passes a message in and a command out through it; that test needs the mosquitto program
 * on the PATH, or start throws IOException.
 */
package com.valnoza.dmqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.mqtt.MqttManager;

import com.valnoza.dmqtt.bean.ReceiveInfo;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import util.StringDecoder;

/**
 * Every setting is stored under the same hidden key, so one value is server, port, client name and
 * both topics; its query part keeps "tcp://value:value" a valid address of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttManagerTest {

    /**
     * App.client and isConnected are static and can outlive a test, so each test is reset to
     * unconnected.
     */
    @Before
    public void newProcess() {
        App.client = null;
        App.isConnected = false;
    }

    /**
     * Port 0 lets the system choose a free port. The socket is closed and only its number is kept.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static String useBrokerAt(int port) {
        String value = "127.0.0.1:" + port + "?";
        App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        return value;
    }

    @Test
    public void noBrokerAtTheAddressLeavesTheAppDisconnected() throws Exception {
        useBrokerAt(freePort());
        MyService.submitTask();
        // App.executor has one thread, so waiting on an empty task's Future ensures that every
        // task queued before it, such as a connect attempt, has finished.
        App.executor.submit(() -> { }).get();

        // A failed connect throws before App.client is assigned and before isConnected is set.
        assertFalse(App.isConnected);
        assertNull(App.client);
    }

    @Test
    public void brokerMessagesReachTheParserAndCommandsArePublished() throws Exception {
        int port = freePort();
        Process broker = new ProcessBuilder("mosquitto", "-p", "" + port).redirectErrorStream(true).start();
        try {
            // Probes until the broker accepts TCP connections, trying up to 100 times, 50 ms
            // apart. If it never does, the loop simply ends and the connect below fails.
            for (int i = 0; i < 100; i++) {
                try (Socket probe = new Socket("127.0.0.1", port)) {
                    break;
                } catch (Exception notYet) {
                    Thread.sleep(50);
                }
            }
            String topic = useBrokerAt(port);
            // The connect is blocking, so isConnected is already true on return.
            MqttManager.getInstance();
            assertTrue(App.isConnected);

            // A second client with its own id. The MQTT broker drops an existing client when
            // another connects with the same id.
            MqttClient car = new MqttClient("tcp://127.0.0.1:" + port, "car", new MemoryPersistence());
            car.connect();
            car.publish(topic, "0".getBytes(), 1, false);
            for (int i = 0; i < 100 && LitePal.findAll(ReceiveInfo.class).isEmpty(); i++) {
                Thread.sleep(50);
            }
            assertEquals("0", LitePal.findAll(ReceiveInfo.class).get(0).info);

            BlockingQueue<String> commands = new LinkedBlockingQueue<>();
            // The car subscribes after its earlier publish, which was not retained, so only later
            // publishes on the topic reach the queue.
            car.subscribe(topic, (t, message) -> commands.add(new String(message.getPayload())));
            App.client.submitTask("open");
            // The publish runs on App.executor, so the test waits up to 5 s for it.
            assertEquals("open", commands.poll(5, TimeUnit.SECONDS));
            car.disconnect();

            App.client.close();
            assertFalse(App.isConnected);
        } finally {
            // Stops the broker even when an assertion fails.
            broker.destroy();
        }
    }
}
