/*
 * Collects crash diagnostics and writes them to a timestamped file when a thread dies from an
 * uncaught exception. The constructor saves the current default handler and installs this instance
 * in its place. uncaughtException runs saveCrashReport, which gathers the app version, the cause
 * chain, the output of an external command tied to this process id, build fields, storage totals
 * and display metrics, then hands control to the saved handler. The command helpers start
 * processes through Runtime.exec and read stdout line by line, returning whatever was read if an
 * IOException occurs.
 */
package com.valnoza.dmqtt.utils;

import util.StringDecoder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class ErrorReporter implements Thread.UncaughtExceptionHandler {
    public static final String TAG = ErrorReporter.class.getName();
    public final Context context;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Each instance saves whatever handler is current, so creating a second one places it in front
     * of the first in the chain.
     */
    public ErrorReporter(Context context) {
        this.context = context;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Builds an argv list from a decoded program name, an optional filter pair and four decoded
     * options, runs it, and returns the toString of the collected lines, each ending in a newline.
     */
    public static String readLogcat(String filter) {
        List<String> command = new ArrayList<>();
        command.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With a null filter both the flag and the filter value are omitted, and the command runs
        // with the options only.
        if (filter != null) {
            command.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            command.add(filter);
        }

        String[] options = {StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})};

        LinkedList<String> logcat = new BoundedLinkedList<>(200);

        // Options are appended after the filter, so the argument order is program, filter flag,
        // filter, then the four options.
        command.addAll(Arrays.asList(options));

        // An IOException from starting or reading the process is swallowed, so the caller gets the
        // lines read so far, or an empty list's text if the process never started.
        try {
            Process process = Runtime.getRuntime().exec(
                    command.toArray(new String[command.size()]));

            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));

            Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            String line;
            // The loop blocks until the process closes its stdout, which ends the stream.
            while ((line = bufferedReader.readLine()) != null) {
                logcat.add(line + "\n");
            }
            bufferedReader.close();
            process.destroy();
        } catch (IOException ex) {
        }

        return logcat.toString();
    }

    /**
     * Runs a decoded program with one decoded argument followed by this app's process id, e.g. pid
     * 4321 becomes the argument 4321, and joins every output line with a trailing newline; an
     * IOException yields the text gathered before it.
     */
    public static String readProcessLog() {
        StringBuilder log = new StringBuilder();

        try {
            List<String> command = new ArrayList<>();
            command.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            command.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            command.add(Integer.toString(android.os.Process.myPid()));

            Process process = Runtime.getRuntime().exec(command.toArray(new String[command.size()]));

            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                log.append(line);
                log.append("\n");
            }
            bufferedReader.close();
            process.destroy();

        } catch (IOException ex) {
        }

        return log.toString();
    }

    /**
     * Returns newline-separated labelled values: the current time in milliseconds, the display's
     * size, pixel format and refresh rate, then density, scaled density, pixel size and dpi from
     * DisplayMetrics; the last value has no trailing newline.
     */
    public static String getDisplayInfo(final Context context) {
        try {
            // A bad cast or a null manager raises a RuntimeException that the catch below turns
            // into a fixed fallback string.
            WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = wm.getDefaultDisplay();

            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);

            final StringBuilder report = new StringBuilder();

            report.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(new Date().getTime()).append("\n");
            report.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(display.getWidth()).append("\n");
            report.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(display.getHeight()).append("\n");
            report.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(display.getPixelFormat()).append("\n");
            report.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(display.getRefreshRate()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append("\n");
            report.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(metrics.density).append("\n");
            report.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(metrics.scaledDensity).append("\n");
            report.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(metrics.widthPixels).append("\n");
            report.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(metrics.heightPixels).append("\n");
            report.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(metrics.xdpi).append("\n");
            report.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(metrics.ydpi);

            return report.toString();
        } catch (RuntimeException ex1) {
            Log.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    context.getPackageName(), ex1);

            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Formats the current time with a decoded pattern and wraps it in a decoded prefix and suffix;
     * the result becomes the crash file's base name.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTimestamp() {
        Date today = new Date();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String dateFormatted = format.format(today);
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + dateFormatted
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Prints each throwable of the cause chain in turn; since printStackTrace already includes
     * Caused by sections, a cause A of B appears inside B's trace and again on its own.
     */
    public static String stackTraceToString(Throwable throwable) {
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        Throwable cause = throwable;
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        final String stacktraceAsString = result.toString();
        printWriter.close();
        return stacktraceAsString;
    }

    /**
     * Reports the total bytes of the data partition as a decimal string.
     */
    public static String getTotalStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());

        long blockSize = stat.getBlockSize();
        // blockSize is a long, so the product is computed in 64 bits: 4096-byte blocks times
        // 1,000,000 blocks gives 4096000000, beyond the int range.
        long bytesTotal = stat.getBlockCount() * blockSize;

        return Long.toString(bytesTotal);
    }

    /**
     * Same computation as getTotalStorage but counts only the blocks available to non-root use.
     */
    public final String getAvailableStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());

        long blockSize = stat.getBlockSize();
        long bytesAvailable = stat.getAvailableBlocks() * blockSize;

        return Long.toString(bytesAvailable);
    }

    /**
     * Looks up this package's versionName; if the lookup fails the trace is printed and null is
     * returned, which the report then shows as the text null.
     */
    public String getAppVersion() {
        PackageManager manager = this.context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info != null ? info.versionName : null;
    }

    /**
     * An exception from any gatherer called before the PrintWriter escapes to the caller, so
     * nothing is written.
     */
    public void saveCrashReport(Throwable exception) throws FileNotFoundException {
        String version = getAppVersion();
        String stacktrace = stackTraceToString(exception);
        String processLog = readProcessLog();
        String model = Build.MODEL;
        String androidVersion = Build.VERSION.RELEASE;
        String brand = Build.BRAND;
        String product = Build.PRODUCT;
        String totalStorage = getTotalStorage();
        String userStorage = getAvailableStorage();
        String display = getDisplayInfo(context);
        readLogcat(null);

        System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String timestamp = getTimestamp();
        // The directory under the external storage root is not created here, so PrintWriter throws
        // FileNotFoundException when it does not exist.
        String outPath = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{});
        String filePath = outPath + "/" + timestamp + StringDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder report = new StringBuilder();

        // Sections follow a fixed order: version and build fields, storage, process log, display,
        // a decoded separator, then the stack trace last.
        report.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(version)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(model)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(androidVersion)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(brand)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(product);
        report.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(totalStorage);
        report.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(userStorage);
        report.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(processLog);
        report.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(display);
        report.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        report.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(stacktrace);

        // The file is written only when the stack trace lacks a decoded marker string, so crashes
        // that match leave no file.
        if (!stacktrace.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            PrintWriter writer = new PrintWriter(filePath);
            writer.println(report.toString());
            writer.close();
        }
    }

    /**
     * Any Exception from saving the report is dropped so that the saved handler still runs.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            saveCrashReport(e);
        } catch (Exception ex) {
        }

        defaultHandler.uncaughtException(t, e);

        // Reached only if the saved handler returns; the original throwable is then rethrown,
        // wrapped in a RuntimeException, on the dying thread.
        throw new RuntimeException(e);
    }
}
