/*
 * Holds the app's one MQTT client and its life cycle. getInstance builds the client on first use,
 * and the constructor connects and subscribes right away. Each payload that arrives goes to
 * CarDataParser.handleInfo, and submitTask publishes commands from App.executor. The instance and
 * the connected flag are App's static fields, which connectionLost clears so that the next
 * getInstance builds a fresh client. If connecting or subscribing throws MqttException, it leaves
 * the constructor before App.client is assigned, so a failed attempt leaves no instance behind.
 */
package app.mqtt;

import util.StringDecoder;

import android.text.TextUtils;

import com.valnoza.dmqtt.App;

import event.FileLogger;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * The MQTT connection, made with the settings that SettingActivity saves: each message of the
 * receive topic goes to CarDataParser, and commands go out on the send topic.
 */
public class MqttManager implements MqttCallback {
    private final MqttClient mqttClient;
    private final String sendTopic;

    /** Connects when there is no connection yet; the connection is App.client. */
    public static MqttManager getInstance() throws MqttException {
        if (App.client == null) {
            App.client = new MqttManager();
        }
        return App.client;
    }

    private MqttManager() throws MqttException {
        // the keys SettingActivity stores these settings under, in its order
        String name = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String server = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String port = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String user = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String password = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String topic = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        sendTopic = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        // The name setting becomes the MQTT client id. MemoryPersistence keeps in-flight message
        // state only in memory, so nothing survives the process.
        mqttClient = new MqttClient("tcp://" + server + ":" + port, name, new MemoryPersistence());
        mqttClient.setCallback(this);
        MqttConnectOptions options = new MqttConnectOptions();
        // Credentials are sent only when a user name is stored. The password then goes with it
        // even if it is empty.
        if (!TextUtils.isEmpty(user)) {
            options.setUserName(user);
            options.setPassword(password.toCharArray());
        }
        // MqttClient is the blocking Paho client, so connect and subscribe return only once done
        // or throw.
        mqttClient.connect(options);
        mqttClient.subscribe(topic);
        // The flag is set only after the subscribe succeeds, so it never reports a connection that
        // has no subscription.
        App.isConnected = true;
        // Type 2 tells EventBus subscribers that the connection state changed.
        FileLogger.post(2, "");
    }

    /**
     * The publish runs on the single App.executor thread, so the caller, such as the UI thread,
     * never blocks on the network and commands leave in the order they were submitted.
     */
    public void submitTask(String command) {
        App.executor.submit(() -> {
            // This uses QoS 0 and is not retained. The Callable form lets the checked
            // MqttException escape into the discarded Future, so a failed publish reports nothing.
            mqttClient.publish(sendTopic, command.getBytes(), 0, false);
            return null;
        });
    }

    /**
     * Unlike connectionLost, this leaves App.client set.
     */
    public void close() {
        App.isConnected = false;
        try {
            // If disconnect throws, close is skipped and only the stack trace is printed.
            mqttClient.disconnect();
            mqttClient.close();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        App.isConnected = false;
        // Clearing the instance makes the next getInstance build and connect a new client. Type 2
        // then signals the state change, and type 3 asks for a connect.
        App.client = null;
        FileLogger.post(2, "");
        FileLogger.post(3, "");
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        // The payload bytes are decoded with the platform's default charset. handleInfo runs on
        // Paho's callback thread.
        CarDataParser.handleInfo(new String(message.getPayload()));
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
