// Stand-in for the Firebase Realtime Database client: a failed read.
package com.google.firebase.database;

/**
 * Has no code or message, unlike Firebase's DatabaseError.
 */
public class DatabaseError {
}
