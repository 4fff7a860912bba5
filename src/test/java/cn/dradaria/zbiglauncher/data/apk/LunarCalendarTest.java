/*
 * Checks LunarCalendar.getLunarText against known lunar dates, including leap months (marked with
 * 闰), and against the ends of its date range, outside which it returns null.
 */
package cn.dradaria.zbiglauncher.data.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.format.Time;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LunarCalendarTest {
    private static String lunar(int year, int month, int day) {
        Time time = new Time();
        // Time counts months from 0, so the calendar month is lowered by one.
        time.set(day, month - 1, year);
        return new LunarCalendar(RuntimeEnvironment.getApplication(), time).getLunarText();
    }

    @Test
    public void givesTheLunarDateOfADay() {
        assertEquals("十一月十一", lunar(1901, 1, 1));
        assertEquals("一月初一", lunar(2024, 2, 10));
        assertEquals("闰四月十四", lunar(2020, 6, 5));
        assertEquals("闰十一月初一", lunar(2033, 12, 22));
        assertEquals("十二月初一", lunar(2100, 12, 31));
    }

    @Test
    public void daysOutsideItsTableHaveNone() {
        // 1901-01-01 and 2100-12-31 are the first and last days with a result; the day before the
        // first and the day after the last both give null.
        assertNull(lunar(1900, 12, 31));
        assertNull(lunar(2101, 1, 1));
    }
}
