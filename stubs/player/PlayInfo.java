// Stand-in for the video list player's play item (part of the ListPlayerView stand-in): the clip and its page.
package player;

public class PlayInfo {
    public final String url;
    public final int position;

    public PlayInfo(String url, int position) {
        this.url = url;
        this.position = position;
    }
}
