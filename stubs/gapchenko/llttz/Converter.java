// Stand-in for llttz's Converter: finds the time zone of a point with us.dustinj.timezonemap,
// reading only a small box of the map around the point.
package gapchenko.llttz;

import java.util.TimeZone;

import us.dustinj.timezonemap.TimeZoneMap;

public class Converter {
    private Converter() {
    }

    public static Converter getInstance(Class<?> storeClass) {
        return new Converter();
    }

    public TimeZone getTimeZone(double lat, double lon) {
        TimeZoneMap map = TimeZoneMap.forRegion(Math.max(lat - 0.1, -90), Math.max(lon - 0.1, -180),
                Math.min(lat + 0.1, 90), Math.min(lon + 0.1, 180));
        return TimeZone.getTimeZone(map.getOverlappingTimeZone(lat, lon).getZoneId());
    }
}
