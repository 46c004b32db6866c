// Stand-in for the Firebase Realtime Database client (not served here; the online scores database
// is a game's server and is not rebuilt): one in-memory tree per process, shared by every
// getInstance(), that loses its data when the process ends.
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new TreeMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(root, path);
    }
}
