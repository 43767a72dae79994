/*
 * The location that srss hands to the sunrise/sunset calculator: the calculator's own Location,
 * built from latitude and longitude strings.
 */
package altevex;

import com.luckycatlabs.sunrisesunset.dto.Location;

public class LocationSRSS extends Location {

    public LocationSRSS(String latitude, String longitude) {
        super(latitude, longitude);
    }
}
