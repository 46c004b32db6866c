/*
 * A CardView that passes its width measure spec as the height spec too, so it always lays out as a
 * square sized by the width its parent offers.
 */
package net.selvovex.fifaworldcup2018;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

public class SquareCardView extends CardView {

	public SquareCardView(Context context) {
		super(context);
	}

	public SquareCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareCardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
