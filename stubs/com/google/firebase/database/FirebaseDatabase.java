// Stand-in for the Firebase Realtime Database client: the database is a JSON export file.
package com.google.firebase.database;

public class FirebaseDatabase {
    /**
     * Returns a new object each call, where Firebase's instance is shared.
     */
    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
