// Stand-in for a video list player: a renderer, so a plain vertical pager of the adapter's pages that plays no
// video. It keeps the clip list and the current page, turns pages (setCurrent, or a swipe that settles on a page),
// tells the pager listener of each turn and the event listener when a page's clip starts; pause and resume have no
// clip to act on.
package plib.core.video_player.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import player.PlayInfo;
import player.PlayerEventListener;

public class ListPlayerView extends FrameLayout {
    /** The event of a clip that starts playing. */
    public static final int PLAY_BEGIN = 2004;

    public interface PagerListener {
        void onPageSelected(RecyclerView.ViewHolder holder, int position, int old);
    }

    private final RecyclerView pager;
    private final LinearLayoutManager layoutManager;
    private final List<String> urls = new ArrayList<>();
    private PlayerEventListener eventListener;
    private PagerListener pagerListener;
    private int current = -1;

    public ListPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        pager.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && position != RecyclerView.NO_POSITION && position != current) {
                    select(position);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setup(RecyclerView.Adapter<?> adapter, PlayerEventListener listener) {
        pager.setAdapter(adapter);
        eventListener = listener;
    }

    public void setPagerListener(PagerListener listener) {
        pagerListener = listener;
    }

    public void addUrls(List<String> list) {
        urls.addAll(list);
    }

    public int getCurrent() {
        return current;
    }

    /** Turns to the page and plays its clip; a page past the clip list is not there. */
    public void setCurrent(int position) {
        if (position < 0 || position >= urls.size()) {
            return;
        }
        pager.scrollToPosition(position);
        select(position);
    }

    private void select(int position) {
        int old = current;
        current = position;
        RecyclerView.ViewHolder holder = pager.findViewHolderForAdapterPosition(position);
        if (pagerListener != null) {
            pagerListener.onPageSelected(holder, position, old);
        }
        if (eventListener != null) {
            eventListener.onPlayEvent(holder, new PlayInfo(urls.get(position), position), PLAY_BEGIN, new Bundle());
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void release() {
        urls.clear();
        current = -1;
    }
}
