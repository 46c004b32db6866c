/*
 * Reads and updates per-country counters in Firebase Realtime Database, under one top-level node
 * per game named by the key constants. onGameWin adds a score to the node of the country stored in
 * shared preferences, using a transaction. fetchGameResults reads a game's node once and turns
 * each child into a CountryFirebaseItem. Both report back only through Callback.
 */
package net.selvovex.fifaworldcup2018.firebase;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import net.selvovex.fifaworldcup2018.utils.RSharedPrefs;

public class RFirebaseManager {


    /**
     * Result hook for both operations; onGameWin passes null to onSuccess because it has no value
     * to return.
     */
    public interface Callback<T> {
        void onSuccess(T t);
        void onError();
    }


    public static final String BALL_GAME = "ballgame";
    public static final String TRUE_FALSE_GAME = "truefalse";
    public static final String QUIZZ_GAME = "quizzgame";


    public static void onGameWin(final int gameWin, String child, final Callback callback) {

        DatabaseReference firebase = FirebaseDatabase.getInstance().getReference(child);

        String country = RSharedPrefs.getInstance().getString("country_selected");

        DatabaseReference countryFirebase = firebase.child(country);


            // A transaction adds concurrent wins from many clients together, where a plain set
            // could overwrite one of them.
            countryFirebase.runTransaction(new Transaction.Handler() {
                @NonNull
                @Override
                public Transaction.Result doTransaction(@NonNull MutableData mutableData) {

                    // doTransaction may run more than once and may start with no value. A missing
                    // node reads as null and counts from zero, so a first win of 12 stores count
                    // 12.
                    CounterItem con = mutableData.getValue(CounterItem.class);
                    if (con == null) {
                        con = new CounterItem();
                    }

                    con.count = con.count + gameWin;

                    mutableData.setValue(con);
                    return Transaction.success(mutableData);
                }

                @Override
                public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {
                    // Success is reported only when the transaction has no error; the committed
                    // flag and the snapshot are ignored.
                    if (databaseError == null) {
                        callback.onSuccess(null);
                    } else {
                        callback.onError();
                    }

                }
            });
    }

    public static void fetchGameResults(String game, final Callback<ArrayList<CountryFirebaseItem>> callback) {


        DatabaseReference firebase = FirebaseDatabase.getInstance().getReference(game);

        firebase.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Any exception while mapping a child, such as a value that does not read as
                // CountClass, ends in onError instead of a partial list.
                try {


                ArrayList<CountryFirebaseItem> list = new ArrayList<>();
                // The list follows the snapshot's child order, keyed by country, and is not sorted
                // here.
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    CountryFirebaseItem item = new CountryFirebaseItem(ds.getKey(), ds.getValue(CountClass.class).count);
                    list.add(item);
                }

                callback.onSuccess(list);

                } catch (Throwable t) {
                    callback.onError();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                callback.onError();
            }
        });


    }



}
