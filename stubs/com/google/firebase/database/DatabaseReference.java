// Stand-in for Firebase's DatabaseReference (not served here): names one node of the in-memory
// tree by its path. Callbacks come on the main thread after the call returns, as the service's do.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {

    private final Map<String, Object> root;
    private final String[] path;

    DatabaseReference(Map<String, Object> root, String path) {
        this.root = root;
        this.path = path.split("/");
    }

    public DatabaseReference child(String key) {
        return new DatabaseReference(root, String.join("/", path) + "/" + key);
    }

    public void runTransaction(final Transaction.Handler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The handler runs exactly once and always commits with no error; Firebase may
                // call doTransaction several times and reports an abort as not committed.
                Transaction.Result result = handler.doTransaction(new MutableData(read()));
                write(result.data.value);
                handler.onComplete(null, true, snapshot());
            }
        });
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot());
            }
        });
    }

    private DataSnapshot snapshot() {
        return new DataSnapshot(path[path.length - 1], read());
    }

    private Object read() {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private void write(Object value) {
        Map<String, Object> parent = root;
        for (int i = 0; i < path.length - 1; i++) {
            Object next = parent.get(path[i]);
            if (!(next instanceof Map)) {
                next = new TreeMap<String, Object>();
                parent.put(path[i], next);
            }
            parent = (Map<String, Object>) next;
        }
        parent.put(path[path.length - 1], value);
    }
}
