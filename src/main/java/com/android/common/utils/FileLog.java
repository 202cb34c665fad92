/*
 * Writes timestamped log lines to a text file in a log folder on external storage. The constructor
 * only makes sure the file exists. Each writeFileLog call reopens it in append mode, so nothing
 * stays open between calls. Both go through logFile, which throws if the folder can neither be
 * found nor created.
 */
package com.android.common.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends one line per call, "time level/tag: msg", to log/log.txt on external storage, creating
 * the folder and the file as needed.
 */
public class FileLog {

    private static final String LEVELS = "VDIWEA";

    public FileLog() throws IOException {
        logFile().createNewFile();
    }

    private static File logFile() throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "log");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return new File(dir, "log.txt");
    }

    /**
     * Synchronized per instance, so lines written from several threads through one FileLog do not
     * interleave.
     */
    public synchronized void writeFileLog(int priority, String tag, String msg) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
        // The letter comes from the priority's offset from Log.VERBOSE: Log.ERROR (6) minus
        // VERBOSE (2) gives index 4, 'E'. The priority must lie between VERBOSE and ASSERT.
        char level = LEVELS.charAt(priority - Log.VERBOSE);
        try (FileWriter writer = new FileWriter(logFile(), true)) {
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e("FileLog", e.toString());
        }
    }
}
