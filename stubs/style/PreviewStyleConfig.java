// Stand-in for a PictureSelector style holder, under the app's renamed package (the library isn't served):
// keeps what the app sets; the system picker that the stand-in opens draws itself. Called members only.
package style;

public class PreviewStyleConfig {
    public int barColor;
    public int previewText;
    public int textColor;
    public int textSize;
    public boolean deleteVisible;
    public int previewNumText;
    public int numTextColor;

    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }

    public void setPreviewText(int previewText) {
        this.previewText = previewText;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setDeleteVisible(boolean deleteVisible) {
        this.deleteVisible = deleteVisible;
    }

    public void setPreviewNumText(int previewNumText) {
        this.previewNumText = previewNumText;
    }

    public void setNumTextColor(int numTextColor) {
        this.numTextColor = numTextColor;
    }
}
