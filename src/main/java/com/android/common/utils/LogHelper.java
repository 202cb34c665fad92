/*
 * Wraps android.util.Log behind a console switch and mirrors some messages into a FileLog built
 * once at class load. Console methods return Log's result, or 99 while disabled; the file path
 * ignores that switch, so efile, dfile and the three-argument e still write to file.
 */
package com.android.common.utils;

import android.util.Log;

import java.io.IOException;

public class LogHelper {

    /**
     * Console switch shared by every level method, changed only through setLogEnable.
     */
    private static boolean enableDefaultLog = true;
    private static boolean enableFileLog = true;
    /**
     * Stays null if FileLog construction throws, and the file methods then skip writing.
     */
    private static FileLog logToFile;

    final private static int RETURN_NOLOG = 99;

    static {
        // Failures are logged and caught here so that a FileLog problem does not stop class
        // loading.
        try {
            if (enableFileLog)
                logToFile = new FileLog();
        } catch (RuntimeException e) {
            Log.e("LogHelper", e.toString());
        } catch (IOException e) {
            Log.e("LogHelper", e.toString());
        }
    }

    public static void setLogEnable(boolean enable) {
        enableDefaultLog = enable;
    }

    public static int d(String tag, String msg, Throwable tr) {
        String m = msg == null ? "" : msg;
        return enableDefaultLog == true ? Log.d(tag, m, tr) : RETURN_NOLOG;
    }

    public static int d(String tag, String msg) {
        String m = msg == null ? "" : msg;
        return enableDefaultLog == true ? Log.d(tag, m) : RETURN_NOLOG;
    }

    public static int e(String tag, String msg) {
        String m = msg == null ? "" : msg ;
        // Only this overload prefixes the process id, giving for example "Pid = 1234,msg"; it does
        // not write to the file.
        return enableDefaultLog == true ? Log.e(tag, "Pid = " + android.os.Process.myPid() + "," + m) : RETURN_NOLOG;
    }

    public static int e(String tag, String msg, Throwable tr) {
        String m = msg == null ? "" : msg;
        efile(tag, m);
        return enableDefaultLog == true ? Log.e(tag, m, tr) : RETURN_NOLOG;
    }

    public static int i(String tag, String msg, Throwable tr) {
        String m = msg == null ? "" : msg;
        return enableDefaultLog == true ? Log.i(tag, m, tr) : RETURN_NOLOG;
    }

    public static int i(String tag, String msg) {
        String m = msg == null ? "" : msg;
        return enableDefaultLog == true ? Log.i(tag, m) : RETURN_NOLOG;
    }

    /**
     * Unlike d, e and i, the v and w variants pass msg through without replacing null.
     */
    public static int v(String tag, String msg, Throwable tr) {
        return enableDefaultLog == true ? Log.v(tag, msg, tr) : RETURN_NOLOG;
    }

    public static int v(String tag, String msg) {
        return enableDefaultLog == true ? Log.v(tag, msg) : RETURN_NOLOG;
    }

    public static int w(String tag, String msg) {
        return enableDefaultLog == true ? Log.w(tag, msg) : RETURN_NOLOG;
    }

    public static int w(String tag, Throwable tr) {
        return enableDefaultLog == true ? Log.w(tag, tr) : RETURN_NOLOG;
    }

    public static int w(String tag, String msg, Throwable tr) {
        return enableDefaultLog == true ? Log.w(tag, msg, tr) : RETURN_NOLOG;
    }

    public static void efile(String tag, String msg)
    {
        if (logToFile != null && enableFileLog)
        {
            logToFile.writeFileLog(Log.ERROR, tag, msg) ;
        }
    }

    /**
     * Console output goes through d, so it obeys the switch and turns a null msg into "".
     */
    public static void dfile(String tag, String msg)
    {
        d(tag,msg) ;
        if (logToFile != null && enableFileLog)
        {
            logToFile.writeFileLog(Log.DEBUG, tag, msg) ;
        }
    }

}
