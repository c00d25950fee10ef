/*
 * Sends commands over UDP from the AsyncTask's background thread, so the network work stays off
 * the main thread.
 */
package app.mqtt;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

/** Sends each command as one datagram to the host and port that the UDP listener last heard from. */
public class UdpSendTask extends AsyncTask<String, Void, Void> {

    @Override
    protected Void doInBackground(String... commands) {
        // Each run opens a fresh socket on an ephemeral port, which try-with-resources closes. An
        // IOException on one command skips the commands after it.
        try (DatagramSocket socket = new DatagramSocket()) {
            for (String command : commands) {
                byte[] data = command.getBytes();
                socket.send(new DatagramPacket(data, data.length, CarDataParser.lastSender));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
