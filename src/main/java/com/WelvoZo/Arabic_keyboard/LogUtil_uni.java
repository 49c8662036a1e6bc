package com.WelvoZo.Arabic_keyboard;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtil_uni {
    /**
     * e must not be null, because getStackTrace calls a method on it.
     */
    public static void LogError(String tag, String message, Exception e) {
        // Both methods log at debug level under the shared tag prefix plus tag.
        Log.d("pakplagetypelog_" + tag, message + ": " + getStackTrace(e));
    }

    public static void LogMessage(String tag, String message) {
        Log.d("pakplagetypelog_" + tag, message);
    }

    private static String getStackTrace(final Throwable throwable) {
        final StringWriter sw = new StringWriter();
        // Autoflush makes the trace reach sw before the buffer is read.
        final PrintWriter pw = new PrintWriter(sw, true);
        throwable.printStackTrace(pw);
        return sw.getBuffer().toString();
    }
}
