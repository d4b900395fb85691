// Stand-in for a PictureSelector style holder, under the app's renamed package (the library isn't served):
// keeps what the app sets; the system picker that the stand-in opens draws itself. Called members only.
package style;

public class AnimationConfig {
    public int enterAnim;
    public int exitAnim;

    public void setEnterAnim(int enterAnim) {
        this.enterAnim = enterAnim;
    }

    public void setExitAnim(int exitAnim) {
        this.exitAnim = exitAnim;
    }
}
