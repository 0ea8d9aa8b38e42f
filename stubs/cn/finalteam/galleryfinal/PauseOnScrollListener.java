/*
 * Stand-in for the photo picker library (no version of it is served): the picker grid's scroll
 * listener, which pauses the thumbnail loads while the grid scrolls or flings, as it is told, and
 * resumes them when it rests.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.widget.AbsListView;

public abstract class PauseOnScrollListener implements AbsListView.OnScrollListener {

    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The library resumes only on idle; here any scroll or fling state it does not pause on
        // also resumes.
        boolean pauseNow = scrollState == SCROLL_STATE_TOUCH_SCROLL ? pauseOnScroll
                : scrollState == SCROLL_STATE_FLING && pauseOnFling;
        if (pauseNow) {
            pause(view.getContext());
        } else {
            resume(view.getContext());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public abstract void resume(Context context);

    public abstract void pause(Context context);
}
