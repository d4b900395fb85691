// Stand-in for a PictureSelector style holder, under the app's renamed package (the library isn't served):
// keeps what the app sets; the system picker that the stand-in opens draws itself. Called members only.
package style;

public class PictureStyleConfig {
    public AlbumStyleConfig albumStyle;
    public PreviewStyleConfig previewStyle;
    public StyleTitleConfig titleStyle;
    public AnimationConfig animationConfig;

    public void setAlbumStyle(AlbumStyleConfig albumStyle) {
        this.albumStyle = albumStyle;
    }

    public void setPreviewStyle(PreviewStyleConfig previewStyle) {
        this.previewStyle = previewStyle;
    }

    public void setTitleStyle(StyleTitleConfig titleStyle) {
        this.titleStyle = titleStyle;
    }

    public void setAnimationConfig(AnimationConfig animationConfig) {
        this.animationConfig = animationConfig;
    }
}
