/*
 * Serializable map of registers keyed by their timestamp, with lookups that find the newest
 * entries.
 */
package com.brivemex.common.tracking;

import com.brivemex.common.tracking.model.Register;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RegisterMap implements Serializable{

    private Map<Long, Register> map;

    public RegisterMap() {
        map = new HashMap<>();
    }

    public void addRegister(long timestamp, Register register) {
        map.put(timestamp, register);
    }

    public void removeRegister(long timestamp) {
        map.remove(timestamp);
    }

    public Register getRegister(long timestamp) {
        return map.get(timestamp);
    }

    /**
     * The largest key wins, so keys {100, 250} give the register at 250; an empty map looks up -1
     * and returns null.
     */
    public Register getMostRecentRegister() {

        long timestamp = -1;
        for (long key:map.keySet()) {
            timestamp = Math.max(timestamp, key);
        }

        return map.get(timestamp);
    }

    /**
     * Keys are sorted newest first by negating compareTo, so position 0 is the most recent. With
     * keys {100, 250, 175}, position 1 gives 175, and any position outside the list, negative
     * included, gives null.
     */
    public Register getRecentRegister(int position) {

        List<Long> list = new ArrayList(map.keySet());
        Collections.sort(list, new Comparator<Long>() {
            @Override
            public int compare(Long o1, Long o2) {
                return o1.compareTo(o2) * -1;
            }
        });

        try {
            long key = list.get(position);
            return map.get(key);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }

    }

    /**
     * Live view of the map's keys: removing a key from it removes that entry.
     */
    public Set<Long> getKeys() {
        return map.keySet();
    }
}
