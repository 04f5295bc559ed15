// Stand-in for llttz's TimeZoneListStore: only names the store; the lookup is done by Converter.
package gapchenko.llttz.stores;

public class TimeZoneListStore {
}
