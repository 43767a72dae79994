/*
 * Works out the official sunrise and sunset times for a zip code and date. The zip is looked up in
 * a "||"-separated zips.txt file in the working directory, and the result is cached in the shared
 * static fields. A Java time zone ID is then chosen from the stored GMT offset and DST flag, and
 * the location and zone are handed to the calculator.
 */
package altevex;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;

public class srss {

    public static String current_zipcode = "00000";
    /**
     * Holds latitude, longitude, the GMT offset in whole hours and the DST flag, all as strings;
     * these are the values used until a zip match overwrites the same array in place.
     */
    public static String[] coords = new String[]{"40.952049", "-72.834774", "-5", "1"};

    public static String[] getCoords() {
        return coords;
    }

    /**
     * Compares the first field of each line exactly with z; if no line matches, or the read fails
     * or a matching line has fewer than five fields, the error is printed and the earlier coords
     * are kept.
     */
    private static String[] LatLonFromZip(String z) {
        try (FileInputStream fstream = new FileInputStream("zips.txt")) {
            // Get the object of DataInputStream
            DataInputStream in = new DataInputStream(fstream);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String strLine;
            //Read File Line By Line
            while ((strLine = br.readLine()) != null) {
                // zip || latitude || longitude || GMT offset || DST
                String[] tokens = strLine.split("\\|\\|");
                if (tokens[0].compareTo(z) == 0) {
                    in.close();
                    coords[3] = tokens[4];
                    coords[0] = tokens[1];
                    coords[1] = tokens[2];
                    coords[2] = tokens[3];
                    return coords;  // done!
                } // zip mached?
            }
            in.close();
        } catch (Exception e) {   //Catch exception if any
            System.err.println("Error: " + e.getMessage());
        }
        return coords;
    } // latlonFromZip

    /**
     * An offset of "-5" becomes -18000000 ms; every ID but the last is checked for DST use
     * matching the flag, where any flag other than "0" means DST, and the last ID is returned if
     * none matches.
     */
    public static String tzFromOffset(String offset_s, String use_dst_s) {

        Integer offset = Integer.parseInt(offset_s);

        final String[] TimeZoneIds = TimeZone.getAvailableIDs(offset * 60 * 60 * 1000);

        for (Integer i = 0; i < TimeZoneIds.length - 1; i++) {
            if (use_dst_s.equals("0")) {
                //no dst
                if (TimeZone.getTimeZone(TimeZoneIds[i]).useDaylightTime() == false) {
                    return TimeZoneIds[i];
                }
            } else {
                // use dst
                if (TimeZone.getTimeZone(TimeZoneIds[i]).useDaylightTime()) {
                    return TimeZoneIds[i];
                }
            }
        }

        // last resort
        return TimeZoneIds[TimeZoneIds.length - 1];
    }

    /**
     * The file is read only when z differs from the cached zip, which is updated even when no
     * match was found.
     */
    public static String[] SunRiseFromZip(String z, Date d) {
        String[] results = new String[]{"00:00", "00:00"};

        // check for zip change here
        if (!z.equals(current_zipcode)) {
            coords = LatLonFromZip(z);
            current_zipcode = z; // update last zip used check.
        }

        // The location will be passed into the constructor as latitude, longitude
        Location location = new Location(coords[0], coords[1]);

        // The time zone will be passed into the constructor as a string id
        String completeTZ = tzFromOffset(coords[2], coords[3]);

        // You create the calculator, passing in the location and timezone
        SunriseSunsetCalculator calculator = new SunriseSunsetCalculator(location, completeTZ);

        // Calendar.getInstance uses the default time zone, so that zone decides which calendar day
        // d falls on.
        Calendar date = Calendar.getInstance();
        date.setTime(d);

        results[0] = calculator.getOfficialSunriseForDate(date);
        results[1] = calculator.getOfficialSunsetForDate(date);


        return results;
    }


}
