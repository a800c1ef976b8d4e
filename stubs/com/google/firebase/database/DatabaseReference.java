// Stand-in for the Firebase Realtime Database client: reads a node of the JSON file for a listener.
package com.google.firebase.database;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Reads the file and answers once, before returning. Firebase answers asynchronously and again
     * on every later change.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        String[] names = path.split("/");
        Object node;
        try {
            node = new JSONObject(Files.readString(Paths.get(System.getProperty("firebase.database", "stubs/firebase-database.json"))));
            for (String name : names) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(name) : null;
            }
        } catch (Exception e) {
            listener.onCancelled(new DatabaseError());
            return listener;
        }
        listener.onDataChange(new DataSnapshot(names[names.length - 1], node));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
    }
}
