/*
 * Paints the adapter's section keys as gray, centered text spaced evenly over the list's full
 * height, after the rows are drawn, so the column sits on top of them.
 */
package norsanor.callerscreen.phonedailer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

import java.util.HashMap;

/**
 * Draws the section letters of the list's FastScrollRecyclerViewInterface adapter in a column
 * down the right edge, over the rows.
 */
public class FastScrollRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    private final Context mContext;

    public FastScrollRecyclerViewItemDecoration(Context context) {
        mContext = context;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // The list's adapter must implement FastScrollRecyclerViewInterface, or this cast throws
        // on every draw.
        HashMap<String, Integer> mapIndex = ((FastScrollRecyclerViewInterface) parent.getAdapter()).getMapIndex();
        if (mapIndex == null || mapIndex.isEmpty()) {
            return;
        }
        float density = mContext.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        float x = parent.getWidth() - 12 * density;
        // Each key gets an equal band and is drawn at its middle: a 600 px list with three keys
        // gives step 200 and baselines at 100, 300 and 500; at density 2 the text is 24 px,
        // centered 24 px in from the right.
        float step = (float) parent.getHeight() / mapIndex.size();
        float y = step / 2;
        for (String section : mapIndex.keySet()) {
            canvas.drawText(section, x, y, paint);
            y += step;
        }
    }
}
