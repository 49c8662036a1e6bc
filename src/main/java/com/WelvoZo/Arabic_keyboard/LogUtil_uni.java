package com.WelvoZo.Arabic_keyboard;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtil_uni {
    /**
     * E must not be null, because getStackTrace calls a method on it.
     */
    public static void LogError(String A, String M, Exception E) {
        // Both methods log at debug level under the shared tag prefix plus A.
        Log.d("pakplagetypelog_" + A, M + ": " + getStackTrace(E));
    }

    public static void LogMessage(String A, String M) {
        Log.d("pakplagetypelog_" + A, M);
    }

    private static String getStackTrace(final Throwable throwable) {
        final StringWriter sw = new StringWriter();
        // Autoflush makes the trace reach sw before the buffer is read.
        final PrintWriter pw = new PrintWriter(sw, true);
        throwable.printStackTrace(pw);
        return sw.getBuffer().toString();
    }
}
