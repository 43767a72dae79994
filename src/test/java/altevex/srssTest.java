/*
 * Checks the static srss lookup: sun times come back as two strings, and getCoords exposes state
 * from the latest lookup, which an unknown zip leaves unchanged. tzFromOffset builds a zone whose
 * daylight saving follows its second argument. unknownZipKeepsTheEarlierCoords makes its own known
 * lookup first, so it does not depend on test order.
 */
package altevex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

/** Sun times for the zip codes in the project's zips.txt. */
public class srssTest {

    /**
     * A fixed noon built in the default time zone, so the expected times do not depend on the day
     * the tests run.
     */
    private static final Date SOLSTICE = new GregorianCalendar(2026, Calendar.JUNE, 21, 12, 0).getTime();

    @Test
    public void sunTimesForAZipInTheFile() {
        assertArrayEquals(new String[]{"05:11", "21:11"}, srss.SunRiseFromZip("98101", SOLSTICE));
        assertArrayEquals(new String[]{"47.611200", "-122.334800", "-8", "1"}, srss.getCoords());
    }

    @Test
    public void unknownZipKeepsTheEarlierCoords() {
        String[] seattle = srss.SunRiseFromZip("98101", SOLSTICE);
        assertArrayEquals(seattle, srss.SunRiseFromZip("99999", SOLSTICE));
        assertEquals("47.611200", srss.getCoords()[0]);
    }

    @Test
    public void zoneFollowsTheDstFlag() {
        TimeZone dst = TimeZone.getTimeZone(srss.tzFromOffset("-5", "1"));
        TimeZone noDst = TimeZone.getTimeZone(srss.tzFromOffset("-5", "0"));
        assertTrue(dst.useDaylightTime());
        assertFalse(noDst.useDaylightTime());
        assertEquals(-5 * 3600000, dst.getRawOffset());
        assertEquals(-5 * 3600000, noDst.getRawOffset());
    }
}
