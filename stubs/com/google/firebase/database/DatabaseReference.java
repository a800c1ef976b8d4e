// Stand-in for the Firebase Realtime Database client: reads the node at its path from the JSON
// file (the sample stubs/firebase-database.json when "firebase.database" is unset) for a listener.
package com.google.firebase.database;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        String[] names = path.split("/");
        Object node;
        try {
            byte[] file = Files.readAllBytes(Paths.get(System.getProperty("firebase.database", "stubs/firebase-database.json")));
            node = new JSONObject(new String(file, StandardCharsets.UTF_8));
            for (String name : names) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(name) : null;
            }
        } catch (Exception e) {
            listener.onCancelled(new DatabaseError(e.toString()));
            return listener;
        }
        listener.onDataChange(new DataSnapshot(names[names.length - 1], node));
        return listener;
    }
}
