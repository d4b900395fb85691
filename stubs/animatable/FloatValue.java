// Stand-in for a Lottie animated value under the app's renamed package: Lottie's own AnimatableFloatValue.
package animatable;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class FloatValue extends AnimatableFloatValue {
    public FloatValue(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }
}
