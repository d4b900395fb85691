// Stand-in for Lottie's composition drawable under the app's renamed package: Lottie's own LottieDrawable.
package drawable;

import com.airbnb.lottie.LottieDrawable;

public class CompositionDrawable extends LottieDrawable {
}
