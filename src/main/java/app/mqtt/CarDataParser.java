/*
 * Receives car status text over UDP, sorts each payload by its leading prefix, and stores the
 * results through LitePal: history messages become ReceiveInfo rows, and most types also update a
 * per-car CarInfo row. A UdpListener thread, started by startListener, takes one datagram on port
 * 19321 and passes it through onPacket to handleInfo, then starts a replacement thread from its
 * finally block. handleInfo takes the car name from the first line and keeps two preference lists
 * of seen cars. It then either applies a JSON second line (AC, car state, energy) or saves the
 * message and hands it to saveAndNotify, which fills trip fields through parseTripInfo and may
 * post a notification or import cost or charge history. Static fields hold the listener thread,
 * its flag, the notifier, the last sender and the last receive time, and all these calls share
 * them.
 */
package app.mqtt;

import util.StringDecoder;

import android.net.wifi.WifiManager;

import app.util.CarDataImporter;

import event.FileLogger;

import com.valnoza.dmqtt.App;
import com.valnoza.dmqtt.MainActivity;
import com.valnoza.dmqtt.bean.AcState;
import com.valnoza.dmqtt.bean.CarEnergy;
import com.valnoza.dmqtt.bean.CarInfo;
import com.valnoza.dmqtt.bean.CarState;
import com.valnoza.dmqtt.bean.ReceiveInfo;
import com.valnoza.dmqtt.utils.NotificationHelper;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;

import org.litepal.LitePal;

public class CarDataParser {

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created lazily by saveAndNotify and reused for every later notification.
     */
    public static NotificationHelper notifier;
    /**
     * Wall-clock millis, set after handleInfo returns for a datagram; it stays 0 until the first
     * one is handled and is not updated when receive throws.
     */
    public static long lastReceiveTime = 0;
    // where the last datagram came from; UdpSendTask sends commands back there
    public static SocketAddress lastSender;

    /**
     * Entry point for a decoded datagram payload; it only delegates, so every payload rule lives
     * in handleInfo.
     */
    public static void onPacket(String payload) {
        handleInfo(payload);
    }

    /**
     * True only while a UdpListener has bound its socket and is waiting or processing;
     * startListener reads it to avoid starting a second listener.
     */
    public static boolean listening = false;
    /**
     * Holds the most recently started listener thread, so startListener can interrupt it before
     * replacing it.
     */
    public static Thread listenerThread = null;

    public static void startListener() {
        if (listening) {
            return;
        }
        try {
            // When this is called from a listener's finally block, the stored thread is that same
            // listener, which returns right after.
            if (listenerThread != null) {
                listenerThread.interrupt();
            }
        } catch (Exception ignored) {
        }
        // Each start creates a fresh UdpListener, and each thread handles one datagram, so
        // continuous listening comes from the chain of restarts.
        listenerThread = new Thread(new UdpListener(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        listenerThread.start();
    }

    /**
     * Receives a single datagram on the UDP port, hands it on and then restarts the listener.
     */
    public static class UdpListener implements Runnable {

        @Override
        public void run() {
            DatagramSocket socket = null;
            WifiManager.MulticastLock multicastLock = null;
            try {
                // When the WifiManager is available, a multicast lock is taken so the Wi-Fi stack
                // delivers multicast datagrams to the app; finally releases it on every path.
                WifiManager wifiManager = (WifiManager) App.getInstance().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (wifiManager != null) {
                    multicastLock = wifiManager.createMulticastLock(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    multicastLock.setReferenceCounted(true);
                    multicastLock.acquire();
                }
                // Binds the fixed port 19321; if the port is taken, the constructor throws and the
                // catch/finally path restarts the listener.
                socket = new DatagramSocket(19321);
                // receive cuts datagrams longer than 2048 bytes to the buffer length, so at most
                // 2048 bytes reach handleInfo.
                byte[] receiveData = new byte[2048];
                DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
                // Set just before blocking, so startListener sees a live listener for the whole
                // wait.
                listening = true;
                socket.receive(receivePacket);
                lastSender = receivePacket.getSocketAddress();
                // Only getLength() bytes are decoded, with the platform default charset.
                String receiveMessage = new String(receivePacket.getData(), 0, receivePacket.getLength());
                // Processing runs on this listener thread, so no new datagram is accepted until
                // handleInfo and its database and notification work finish and the next thread
                // binds.
                onPacket(receiveMessage);
                lastReceiveTime = System.currentTimeMillis();
                System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + receiveMessage);
            } catch (Exception e) {
                listening = false;
                System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            } finally {
                if (multicastLock != null) {
                    multicastLock.release();
                }
                if (socket != null && !socket.isClosed()) {
                    socket.close();
                }
                listening = false;
                // Restarting from finally covers both success and failure, so a new listener
                // follows every datagram and every error, including a failed bind.
                startListener();
            }
        }
    }

    /**
     * Drops payloads that equal a decoded marker, lack a required decoded prefix, or exactly match
     * a saved ReceiveInfo row; everything else is classified and dispatched. Any exception is
     * printed and processing stops at that point.
     */
    public static void handleInfo(String info) {
        try {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(info)) {
                return;
            }
            if (!info.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return;
            }
            // This check only sees payloads saved in the history branch below; status payloads are
            // never stored as ReceiveInfo, so each repeat of one is processed again.
            if (LitePal.where(StringDecoder.decode(new byte[]{}, new byte[]{}), info).findFirst(ReceiveInfo.class) != null) {
                return;
            }
            ReceiveInfo receiveInfo = new ReceiveInfo();
            receiveInfo.time = System.currentTimeMillis();
            receiveInfo.info = info;
            // Only the first line names the car: if splitting it by a decoded separator gives
            // exactly three pieces, [a, b, c], carName is c; any other count, such as [a, b],
            // gives a fixed decoded default.
            String[] split = info.split("\n")[0].split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            receiveInfo.carName = split.length == 3 ? split[2] : StringDecoder.decode(new byte[]{}, new byte[]{});
            String[] query = {StringDecoder.decode(new byte[]{}, new byte[]{}), receiveInfo.carName};
            // When the name contains a decoded marker, the part before it is passed as a second
            // argument to the decoded query condition.
            if (receiveInfo.carName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                query = new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), receiveInfo.carName,
                        receiveInfo.carName.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]};
            }
            // A missing row gives a new unsaved CarInfo; it is persisted only if a later step
            // calls save on it.
            CarInfo carInfo = LitePal.where(query).findFirst(CarInfo.class);
            if (carInfo == null) {
                carInfo = new CarInfo();
            }
            carInfo.carName = receiveInfo.carName;
            carInfo.refreshTime = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(System.currentTimeMillis());
            // carIdentInfo is the name's first piece under a decoded separator, or the whole name
            // if that separator is absent; it keys both preference lists below.
            String carIdentInfo = receiveInfo.carName.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0];
            // Prefixes are tested in order and the first match wins, so a longer prefix must be
            // tested before any shorter prefix it begins with; unmatched payloads become
            // TYPE_OTHER.
            if (info.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                receiveInfo.type = ReceiveInfo.TYPE_BOOT;
            } else if (info.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                receiveInfo.type = ReceiveInfo.TYPE_BOOT_INFO;
            } else if (info.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                receiveInfo.type = ReceiveInfo.TYPE_OFF;
            } else if (info.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                receiveInfo.type = ReceiveInfo.TYPE_COST;
            } else if (info.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                receiveInfo.type = ReceiveInfo.TYPE_CHARGE;
            } else if (info.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                receiveInfo.type = ReceiveInfo.TYPE_IPV6;
            } else if (info.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                receiveInfo.type = ReceiveInfo.TYPE_AC_STATE;
            } else if (info.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                receiveInfo.type = ReceiveInfo.TYPE_CAR_STATE;
            } else if (info.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                receiveInfo.type = ReceiveInfo.TYPE_CAR_ENERGY;
            } else if (info.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                receiveInfo.type = ReceiveInfo.TYPE_CHET;
            } else {
                receiveInfo.type = ReceiveInfo.TYPE_OTHER;
            }

            String qrCodes = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            if (qrCodes.contains(carIdentInfo + StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                qrCodes = qrCodes.replace(carIdentInfo + StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            // Preferences are written only when the full name is missing, so an unchanged list
            // causes no write.
            if (!qrCodes.contains(receiveInfo.carName + StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                qrCodes += receiveInfo.carName + StringDecoder.decode(new byte[]{}, new byte[]{});
                App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), qrCodes);
            }
            // Dispatch relies on the numeric order of the ReceiveInfo type constants: types above
            // TYPE_IPV6, and TYPE_OTHER, are status updates applied from JSON and never stored as
            // ReceiveInfo; the rest are history messages. A new type's constant must sit on the
            // right side of TYPE_IPV6.
            if (receiveInfo.type > ReceiveInfo.TYPE_IPV6 || receiveInfo.type == ReceiveInfo.TYPE_OTHER) {
                // Only three types have an applier; other status types reach only the file log,
                // and the CarInfo loaded above stays unsaved.
                if (receiveInfo.type == ReceiveInfo.TYPE_AC_STATE) {
                    applyAcState(info, carInfo);
                } else if (receiveInfo.type == ReceiveInfo.TYPE_CAR_STATE) {
                    applyCarState(info, carInfo);
                } else if (receiveInfo.type == ReceiveInfo.TYPE_CAR_ENERGY) {
                    applyEnergy(info, carInfo);
                }
                FileLogger.post(5, info);
            } else {
                // Saving here is what makes the duplicate check above reject a later repeat of
                // this exact payload.
                receiveInfo.save();
                String carNames = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                // Removes the ident's entry and appends it, so each ident appears once and the
                // most recent car is last: with suffix S, stored A S I S B S becomes A S B S I S.
                carNames = carNames.replace(carIdentInfo + StringDecoder.decode(new byte[]{}, new byte[]{}), "") + carIdentInfo + StringDecoder.decode(new byte[]{}, new byte[]{});
                App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), carNames);
                // A separate key holds the full name of the car whose history message arrived
                // last.
                App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), receiveInfo.carName);
                // saveAndNotify loads its own CarInfo rather than reusing the one above, so it
                // sets the name and refresh time again.
                saveAndNotify(receiveInfo);
                FileLogger.post(1, info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads JSON from the second line; with fewer than two lines, or a null from
     * CarEnergy.getData, carInfo is not saved, so the name and refresh time set by handleInfo are
     * lost too.
     */
    public static void applyEnergy(String info, CarInfo carInfo) {
        String[] parts = info.split("\n");
        if (parts.length < 2) {
            return;
        }
        String json = parts[1];
        CarEnergy energy = CarEnergy.getData(json);
        if (energy == null) {
            return;
        }
        // Mileage values use a decoded DecimalFormat pattern plus a decoded unit suffix; the
        // percentages are cast to float.
        NumberFormat format = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        carInfo.carType = energy.carType;
        carInfo.evPer = (float) energy.bP;
        carInfo.evMile = format.format(energy.bR) + StringDecoder.decode(new byte[]{}, new byte[]{});
        carInfo.fuelPer = (float) energy.fP;
        carInfo.fuelMile = format.format(energy.fR) + StringDecoder.decode(new byte[]{}, new byte[]{});
        carInfo.totalMile = format.format(energy.tM) + StringDecoder.decode(new byte[]{}, new byte[]{});
        carInfo.hevMile = format.format(energy.hevM) + StringDecoder.decode(new byte[]{}, new byte[]{});
        carInfo.save();
    }

    /**
     * Same second-line JSON guard as applyEnergy; window states and tyre pressures are always
     * copied, and the pressures become text through string concatenation.
     */
    public static void applyCarState(String info, CarInfo carInfo) {
        String[] parts = info.split("\n");
        if (parts.length < 2) {
            return;
        }
        String json = parts[1];
        CarState car = CarState.getData(json);
        if (car == null) {
            return;
        }
        carInfo.windowLf = car.windowLf;
        carInfo.windowRf = car.windowRf;
        carInfo.windowLr = car.windowLr;
        carInfo.windowRr = car.windowRr;
        carInfo.windowMoon = car.windowMoon;
        carInfo.windowSun = car.windowSun;
        carInfo.lfTyre = car.lfTyreP + "";
        carInfo.rfTyre = car.rfTyreP + "";
        carInfo.lrTyre = car.lbTyreP + "";
        carInfo.rrTyre = car.rbTyreP + "";
        // Temperatures are copied only in the range 0 to 399, and the bean's lb/rb fields map to
        // lr/rr: 35 is stored as "35", while 400 or -1 keeps the old text.
        if (car.lfTyreT >= 0 && car.lfTyreT < 400) {
            carInfo.lfTyreT = car.lfTyreT + "";
        }
        if (car.rfTyreT >= 0 && car.rfTyreT < 400) {
            carInfo.rfTyreT = car.rfTyreT + "";
        }
        if (car.lbTyreT >= 0 && car.lbTyreT < 400) {
            carInfo.lrTyreT = car.lbTyreT + "";
        }
        if (car.rbTyreT >= 0 && car.rbTyreT < 400) {
            carInfo.rrTyreT = car.rbTyreT + "";
        }
        carInfo.save();
    }

    /**
     * Copies every AC field from the second-line JSON as is, under the same guard as the other
     * appliers, then saves.
     */
    public static void applyAcState(String info, CarInfo carInfo) {
        String[] parts = info.split("\n");
        if (parts.length < 2) {
            return;
        }
        String json = parts[1];
        AcState acState = AcState.getData(json);
        if (acState == null) {
            return;
        }
        carInfo.power = acState.power;
        carInfo.compress = acState.compress;
        carInfo.temp = acState.temp;
        carInfo.wind = acState.wind;
        carInfo.ventilation = acState.ventilation;
        carInfo.cycleMode = acState.cycleMode;
        carInfo.airClean = acState.airClean;
        carInfo.rearDefrost = acState.rearDefrost;
        carInfo.frontDefrost = acState.frontDefrost;
        carInfo.isAcAuto = acState.isAcAuto;
        carInfo.isFenKong = acState.isFenKong;
        carInfo.save();
    }

    /**
     * Repeats the name query from handleInfo, so both copies must change together.
     */
    public static void saveAndNotify(ReceiveInfo receiveInfo) {
        String[] query = {StringDecoder.decode(new byte[]{}, new byte[]{}), receiveInfo.carName};
        if (receiveInfo.carName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            query = new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), receiveInfo.carName,
                    receiveInfo.carName.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]};
        }
        CarInfo carInfo = LitePal.where(query).findFirst(CarInfo.class);
        if (carInfo == null) {
            carInfo = new CarInfo();
        }
        carInfo.carName = receiveInfo.carName;
        carInfo.refreshTime = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(System.currentTimeMillis());
        if (notifier == null) {
            notifier = new NotificationHelper(App.getInstance());
        }
        // Types with no case here get no CarInfo save, so their refresh time is not stored.
        switch (receiveInfo.type) {
            case ReceiveInfo.TYPE_BOOT:
                // The start time is the second piece under one decoded separator, cut at a second
                // one; without the first separator, [1] throws, and handleInfo's catch ends
                // processing before the save and the notification.
                carInfo.startTime = receiveInfo.info.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0];
                carInfo.save();
                notifier.showNotification(StringDecoder.decode(new byte[]{}, new byte[]{}), receiveInfo.info, MainActivity.class);
                break;
            case ReceiveInfo.TYPE_BOOT_INFO:
                parseTripInfo(carInfo, receiveInfo.info);
                break;
            case ReceiveInfo.TYPE_OFF:
                // Same extraction as the boot time; parseTripInfo then saves this field together
                // with the trip fields before the notification.
                carInfo.offTime = receiveInfo.info.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0];
                parseTripInfo(carInfo, receiveInfo.info);
                notifier.showNotification(StringDecoder.decode(new byte[]{}, new byte[]{}), receiveInfo.info, MainActivity.class);
                break;
            case ReceiveInfo.TYPE_COST:
                parseTripInfo(carInfo, receiveInfo.info);
                // parseTripInfo saves first, then the importer receives the whole payload, keyed
                // by the full car name.
                CarDataImporter.importCostHistory(receiveInfo.carName, receiveInfo.info);
                break;
            case ReceiveInfo.TYPE_CHARGE:
                parseTripInfo(carInfo, receiveInfo.info);
                CarDataImporter.importChargeHistory(receiveInfo.carName, receiveInfo.info);
                break;
        }
    }

    /**
     * Matches each line against decoded labels, and the first matching label handles the line.
     * Each line has its own try, so a malformed line is skipped while the rest still apply, and
     * carInfo is saved once at the end even if nothing matched.
     */
    public static void parseTripInfo(CarInfo carInfo, String message) {
        String[] split = message.split("\n");
        for (int i = 0; i < split.length; i++) {
            try {
                String s = split[i];
                if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The value is the second piece under the label's separator; a line without
                    // that separator throws and is skipped.
                    String value = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    carInfo.totalMile = value + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String value = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    carInfo.hevMile = value + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String value = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    // Two labels feed evPer and two feed fuelPer; whichever appears later in the
                    // message wins, and a value that fails parseFloat skips its line.
                    carInfo.evPer = Float.parseFloat(value);
                } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String value = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    carInfo.evPer = Float.parseFloat(value);
                } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String value = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    carInfo.evMile = value + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String value = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    carInfo.fuelPer = Float.parseFloat(value);
                } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String value = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    carInfo.fuelPer = Float.parseFloat(value);
                } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String value = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    carInfo.fuelMile = value + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Tyre values sit on the next line, separated by tabs, and each piece is
                    // matched by a contained decoded label; if the header is the last line,
                    // split[i + 1] throws and the header is skipped. The loop later visits that
                    // next line again as an ordinary line.
                    String tyresLine = split[i + 1];
                    String[] tyreParts = tyresLine.split("\t");
                    for (String part : tyreParts) {
                        if (part.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            String value = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
                            carInfo.lfTyre = value + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (part.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            String value = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
                            carInfo.rfTyre = value + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (part.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            String value = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
                            carInfo.lrTyre = value + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (part.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            String value = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
                            carInfo.rrTyre = value + StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                    }
                } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Same layout as the tyre line, but for temperatures, and without the range
                    // check that applyCarState applies.
                    String tempLine = split[i + 1];
                    String[] tempParts = tempLine.split("\t");
                    for (String part : tempParts) {
                        if (part.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            String value = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
                            carInfo.lfTyreT = value + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (part.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            String value = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
                            carInfo.rfTyreT = value + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (part.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            String value = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
                            carInfo.lrTyreT = value + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (part.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            String value = part.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
                            carInfo.rrTyreT = value + StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                    }
                } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String value = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    carInfo.outTemp = StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String value = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    carInfo.inTemp = StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String value = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    // This label appends to inTemp, so it must follow the line that sets it;
                    // otherwise it extends a value from an earlier message.
                    carInfo.inTemp = carInfo.inTemp + StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String value = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    carInfo.costEv = value;
                } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String value = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    carInfo.costFuel = value;
                } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String value = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    carInfo.costInfo = value;
                    // One decoded placeholder value is stored as blank text instead.
                    if (carInfo.costInfo.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        carInfo.costInfo = "";
                    }
                } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String value = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    carInfo.slop = value;
                }
            } catch (Exception ignored) {
            }
        }
        carInfo.save();
    }
}
