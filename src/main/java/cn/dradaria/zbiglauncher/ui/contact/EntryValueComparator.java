/*
 * Expects Map.Entry arguments with Integer values; any other type fails the casts with
 * ClassCastException.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import java.util.Comparator;
import java.util.Map;

// Orders map entries by their Integer value, largest first.
final class EntryValueComparator implements Comparator {
    EntryValueComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        Map.Entry firstEntry = (Map.Entry) first;
        // The result is second minus first: comparing an entry valued 5 with one valued 2 gives 2
        // - 5 = -3, so the 5 entry sorts first.
        return ((Integer) ((Map.Entry) second).getValue()).intValue() - ((Integer) firstEntry.getValue()).intValue();
    }
}
