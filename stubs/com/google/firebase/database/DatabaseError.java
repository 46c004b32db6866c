// Stand-in for Firebase's DatabaseError (not served here): the in-memory tree raises no errors,
// so this is only the type that the callbacks name.
package com.google.firebase.database;

public class DatabaseError {
}
