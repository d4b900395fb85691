// Stand-in for Lottie's gradient fill content under the app's renamed package: a renderer, so it draws nothing.
package content;

import app.gradient.GradientFill;
import drawable.CompositionDrawable;
import layer.Layer;

public class GradientFillContent extends ModelContent {
    public GradientFillContent(CompositionDrawable drawable, Layer layer, GradientFill model) {
        super(model.getName());
    }
}
