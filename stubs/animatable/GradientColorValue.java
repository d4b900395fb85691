// Stand-in for a Lottie animated value under the app's renamed package: Lottie's own AnimatableGradientColorValue.
package animatable;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class GradientColorValue extends AnimatableGradientColorValue {
    public GradientColorValue(List<Keyframe<GradientColor>> keyframes) {
        super(keyframes);
    }
}
