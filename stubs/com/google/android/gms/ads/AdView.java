// Stand-in for Google Mobile Ads' banner AdView (not served here): a plain grey bar marked "Ad"
// that layouts can hold; loadAd fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import net.selvovex.fifaworldcup2018.R;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
    }

    public void loadAd(AdRequest adRequest) {
        setText(R.string.ad);
    }
}
