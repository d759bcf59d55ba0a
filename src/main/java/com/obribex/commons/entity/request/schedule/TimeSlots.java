package com.obribex.commons.entity.request.schedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The time slots of a schedule day. The old kind numbers the 24 hours of the day from
 * TIME_SLOT_OFFSET (slot 1 is 00:00-01:00, up to 24); the new kind numbers its 48 half hours
 * after them (slot 25 is 00:00-00:30, up to 72).
 */
public class TimeSlots {

    public static final int TIME_SLOT_OFFSET = 1;

    /**
     * Labels of the old slots, by slot - TIME_SLOT_OFFSET.
     */
    public static final List<String> sTimeSlots;
    /**
     * Label of each old slot.
     */
    public static final Map<Integer, String> sTimeSloteMap;
    /**
     * Labels of the new slots, in order.
     */
    public static final List<String> sTimeNewSlots;
    /**
     * The new slot numbers, in order.
     */
    public static final List<Integer> sTimeNewSlotsOffset;
    /**
     * Label of each new slot.
     */
    public static final Map<Integer, String> sTimeNewSlotsMap;

    static {
        List<String> slots = new ArrayList<>();
        Map<Integer, String> slotMap = new LinkedHashMap<>();
        for (int hour = 0; hour < 24; hour++) {
            String label = label(hour * 60, (hour + 1) * 60);
            slots.add(label);
            slotMap.put(TIME_SLOT_OFFSET + hour, label);
        }
        List<String> newSlots = new ArrayList<>();
        List<Integer> newOffsets = new ArrayList<>();
        Map<Integer, String> newSlotMap = new LinkedHashMap<>();
        int first = TIME_SLOT_OFFSET + slots.size();
        for (int half = 0; half < 48; half++) {
            String label = label(half * 30, (half + 1) * 30);
            newSlots.add(label);
            newOffsets.add(first + half);
            newSlotMap.put(first + half, label);
        }
        sTimeSlots = Collections.unmodifiableList(slots);
        sTimeSloteMap = Collections.unmodifiableMap(slotMap);
        sTimeNewSlots = Collections.unmodifiableList(newSlots);
        sTimeNewSlotsOffset = Collections.unmodifiableList(newOffsets);
        sTimeNewSlotsMap = Collections.unmodifiableMap(newSlotMap);
    }

    private static String label(int fromMinute, int toMinute) {
        return String.format(Locale.US, "%02d:%02d-%02d:%02d", fromMinute / 60, fromMinute % 60, toMinute / 60, toMinute % 60);
    }
}
