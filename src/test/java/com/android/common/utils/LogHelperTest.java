/*
 * Checks the static LogHelper against Robolectric's external storage and log capture. File-logging
 * calls append to log/log.txt whether or not logcat output is on, and error output to logcat
 * carries the process id.
 */
package com.android.common.utils;

import android.os.Environment;
import android.os.Process;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogHelperTest {

    /**
     * The enable flag is static, so it is switched back on after each test.
     */
    @After
    public void enableLog() {
        LogHelper.setLogEnable(true);
    }

    @Test
    public void fileLinesAreAppendedWhileLogcatIsOff() throws Exception {
        LogHelper.efile("Lens", "efile line");
        LogHelper.dfile("Lens", "dfile line");
        LogHelper.setLogEnable(false);
        // The test expects 99 from d and e while logging is off.
        assertEquals(99, LogHelper.d("Lens", "off"));
        assertEquals(99, LogHelper.e("Lens", "traced line", new RuntimeException()));

        File log = new File(Environment.getExternalStorageDirectory(), "log/log.txt");
        List<String> lines = Files.readAllLines(log.toPath());
        // The d call adds no line, while e with a throwable still writes to the file, giving three
        // lines in call order.
        assertEquals(3, lines.size());
        assertTrue(lines.get(0).endsWith(" E/Lens: efile line"));
        assertTrue(lines.get(1).endsWith(" D/Lens: dfile line"));
        assertTrue(lines.get(2).endsWith(" E/Lens: traced line"));
    }

    @Test
    public void errorLogStartsWithThePid() {
        LogHelper.e("Lens", "message");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Lens");
        // Reads the latest entry for the tag; the message gains a "Pid = <pid>," prefix.
        assertEquals("Pid = " + Process.myPid() + ",message", logs.get(logs.size() - 1).msg);
    }
}
