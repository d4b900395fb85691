// Stand-in for a PictureSelector style holder, under the app's renamed package (the library isn't served):
// keeps what the app sets; the system picker that the stand-in opens draws itself. Called members only.
package style;

public class AlbumStyleConfig {
    public boolean albumEnabled;
    public boolean showAlbumArrow;
    public int albumBackground;
    public int arrowDrawable;
    public int backDrawable;

    public void setAlbumEnabled(boolean albumEnabled) {
        this.albumEnabled = albumEnabled;
    }

    public void setShowAlbumArrow(boolean showAlbumArrow) {
        this.showAlbumArrow = showAlbumArrow;
    }

    public void setAlbumBackground(int albumBackground) {
        this.albumBackground = albumBackground;
    }

    public void setArrowDrawable(int arrowDrawable) {
        this.arrowDrawable = arrowDrawable;
    }

    public void setBackDrawable(int backDrawable) {
        this.backDrawable = backDrawable;
    }
}
