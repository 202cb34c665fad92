/*
 * Unit-tests string and time helpers with the default time zone fixed at GMT+8. ISO UTC strings
 * are built with a local formatter, so expected local times and "how long ago" texts are fixed
 * numbers.
 */
package com.android.common.utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HelpersTest {

    private TimeZone savedZone;

    /**
     * The default zone is JVM-wide, so it is set before each test and restored after it to avoid
     * leaking into other tests.
     */
    @Before
    public void useChinaTime() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    /**
     * Produces the "yyyy-MM-ddTHH:mm:ssZ" UTC form the helpers parse.
     */
    private static String utc(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    @Test
    public void jsonStringMapsNullAndEmptyToEmpty() {
        assertEquals("", JSONParseUtils.getJSONString(null));
        assertEquals("", JSONParseUtils.getJSONString(""));
        // Both cases of the word null come back empty, the same as null and "".
        assertEquals("", JSONParseUtils.getJSONString("NULL"));
        assertEquals("", JSONParseUtils.getJSONString("null"));
        assertEquals("lens", JSONParseUtils.getJSONString("lens"));
    }

    @Test
    public void standardTimeIsLocalOrEmpty() {
        // 08:00 UTC is 16:00 in GMT+8.
        assertEquals("2024-03-01 16:00", TimeUtils.getStandardTime("2024-03-01T08:00:00Z"));
        // Input missing the T and Z form is not parsed and yields an empty string.
        assertEquals("", TimeUtils.getStandardTime("2024-03-01 08:00"));
    }

    @Test
    public void formattedTimeTellsHowLongAgo() throws InterruptedException {
        // Times pass through whole minutes: stay clear of a minute's edges for the seconds case.
        while (System.currentTimeMillis() / 1000 % 60 < 2 || System.currentTimeMillis() / 1000 % 60 > 50) {
            Thread.sleep(500);
        }
        long now = System.currentTimeMillis();
        long second = 1000, minute = 60 * second, hour = 60 * minute, day = 24 * hour;
        assertTrue(TimeUtils.getFormattedTime(utc(now - now % minute)).matches("\\d+秒前"));
        // The minute shown rounds up: the seconds dropped by the format still count.
        assertEquals("11分钟前", TimeUtils.getFormattedTime(utc(now - 10 * minute)));
        // Counts are whole units: 3 h 30 min shows 3 hours.
        assertEquals("3小时前", TimeUtils.getFormattedTime(utc(now - 3 * hour - 30 * minute)));
        assertEquals("3天前", TimeUtils.getFormattedTime(utc(now - 3 * day - hour)));
        assertEquals("2月前", TimeUtils.getFormattedTime(utc(now - 70 * day)));
        assertEquals("2年前", TimeUtils.getFormattedTime(utc(now - 800 * day)));
        String future = utc(now + 2 * day);
        // For a time in the future, the relative text falls back to the plain local time.
        assertEquals(TimeUtils.getStandardTime(future), TimeUtils.getFormattedTime(future));
    }
}
