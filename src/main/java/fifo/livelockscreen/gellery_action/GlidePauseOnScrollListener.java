/*
 * Gives the gallery picker's scroll listener its pause and resume actions, both applied to all
 * Glide requests tied to the given context. The base class, set up with the two flags, decides
 * when to call them.
 */
package fifo.livelockscreen.gellery_action;

import android.content.Context;

import com.bumptech.glide.Glide;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

/**
 * Pauses Glide's thumbnail loads while the picker grid scrolls or flings, as it is told, and
 * resumes them when it rests.
 */
public class GlidePauseOnScrollListener extends PauseOnScrollListener {

    public GlidePauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void resume(Context context) {
        Glide.with(context).resumeRequests();
    }

    @Override
    public void pause(Context context) {
        Glide.with(context).pauseRequests();
    }
}
