// Stand-in for Lottie's gradient stroke content under the app's renamed package: a renderer, so it draws nothing.
package content;

import app.gradient.GradientStroke;
import drawable.CompositionDrawable;
import layer.Layer;

public class GradientStrokeContent extends ModelContent {
    public GradientStrokeContent(CompositionDrawable drawable, Layer layer, GradientStroke model) {
        super(model.getName());
    }
}
