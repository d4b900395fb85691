// Stand-in for the video list player's event listener (part of the ListPlayerView stand-in).
package player;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public interface PlayerEventListener {

    void onNetStatus(@NonNull RecyclerView.ViewHolder holder, @NonNull PlayInfo info, @Nullable Bundle localExtras);

    void onPlayEvent(@NonNull RecyclerView.ViewHolder holder, @NonNull PlayInfo info, int state, @Nullable Bundle localExtras);
}
