/*
 * An event object for the default EventBus. post wraps a type code and some text and delivers them
 * to every registered subscriber whose method takes a FileLogger.
 */
package event;

import org.greenrobot.eventbus.EventBus;

/**
 * The event the app's parts send each other over EventBus. Types: 1 new message, 2 connection state
 * changed, 3 connect, 4 reconnect, 5 car state updated.
 */
public class FileLogger {
    public final int type;
    public final String message;

    public FileLogger(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public static void post(int type, String message) {
        EventBus.getDefault().post(new FileLogger(type, message));
    }
}
