// Stand-in for a Lottie animated value under the app's renamed package: Lottie's own AnimatableIntegerValue.
package animatable;

import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class IntegerValue extends AnimatableIntegerValue {
    public IntegerValue(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }
}
