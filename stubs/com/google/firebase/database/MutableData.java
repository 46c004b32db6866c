// Stand-in for Firebase's MutableData (not served here): the value a transaction reads and sets.
package com.google.firebase.database;

public class MutableData {

    Object value;

    MutableData(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        return DataSnapshot.toClass(value, valueType);
    }

    public void setValue(Object newValue) {
        value = DataSnapshot.toTree(newValue);
    }
}
