/*
 * Acts only on scroll state changes, not on each scroll step. Each change looks up Picasso for the
 * grid's context and pauses or resumes every request tagged PhotoSourceOptions.TAG.
 */
package filters.Musically.effect2.gallery;

import android.widget.AbsListView;

import com.squareup.picasso.Picasso;

/**
 * The gallery picker grid's scroll listener: it pauses the thumbnail loading of PhotoSourceOptions
 * while the grid scrolls or flings, as asked, and resumes it otherwise.
 */
public class FilterOptions implements AbsListView.OnScrollListener {

    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;

    public FilterOptions(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Picasso picasso = Picasso.with(view.getContext());
        // && binds tighter than ||, so this pauses on a touch scroll when pauseOnScroll is set, or
        // on a fling when pauseOnFling is set. Idle always resumes, as does a touch scroll while
        // pauseOnScroll is false.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL && pauseOnScroll || scrollState == SCROLL_STATE_FLING && pauseOnFling) {
            picasso.pauseTag(PhotoSourceOptions.TAG);
        } else {
            picasso.resumeTag(PhotoSourceOptions.TAG);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
