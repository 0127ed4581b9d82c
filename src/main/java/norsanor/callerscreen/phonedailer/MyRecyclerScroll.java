/*
 * Calls hide after downward scrolling past 25 pixels and show after upward scrolling past 25,
 * firing once per direction change.
 */
package norsanor.callerscreen.phonedailer;

import android.support.v7.widget.RecyclerView;

public abstract class MyRecyclerScroll extends RecyclerView.OnScrollListener {
private static final float MINIMUM = 25;

int scrollDist = 0;
private boolean isVisible = true;

@Override
public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The limit is checked before this call's dy is added, so with steps of 10, hide fires on
        // the fourth call, when scrollDist is 30.
        if (isVisible && scrollDist > MINIMUM) {
        hide();
        scrollDist = 0;
        isVisible = false;
        } else if (!isVisible && scrollDist < -MINIMUM) {
        show();
        scrollDist = 0;
        isVisible = true;
        }

        if ((isVisible && dy > 0) || (!isVisible && dy < 0)) {
        scrollDist += dy;
        }
        }

public abstract void hide();

public abstract void show();
}
