// Stand-in for the Firebase Realtime Database client: a node.
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns the org.json value as stored, so an object node comes back as a JSONObject, where
     * Firebase gives a Map.
     */
    public Object getValue() {
        return node;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof JSONObject) {
            for (Iterator<String> it = ((JSONObject) node).keys(); it.hasNext(); ) {
                String name = it.next();
                children.add(new DataSnapshot(name, ((JSONObject) node).opt(name)));
            }
        }
        children.sort((a, b) -> compareKeys(a.key, b.key));
        return children;
    }

    // Keys that are 32-bit integers come first, in numeric order; the others follow as strings.
    private static int compareKeys(String a, String b) {
        boolean x = isInt(a), y = isInt(b);
        return x && y ? Long.compare(Long.parseLong(a), Long.parseLong(b)) : x != y ? (x ? -1 : 1) : a.compareTo(b);
    }

    private static boolean isInt(String key) {
        return key.matches("0|-?[1-9]\\d{0,9}") && Long.parseLong(key) == (int) Long.parseLong(key);
    }
}
