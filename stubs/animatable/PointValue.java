// Stand-in for a Lottie animated value under the app's renamed package: Lottie's own AnimatablePointValue.
package animatable;

import android.graphics.PointF;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class PointValue extends AnimatablePointValue {
    public PointValue(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }
}
