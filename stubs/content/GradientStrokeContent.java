// Stand-in for Lottie's gradient stroke content under the app's renamed package: a renderer, so it keeps its model
// and draws nothing.
package content;

import java.util.List;

import app.gradient.GradientStroke;
import drawable.CompositionDrawable;
import layer.Layer;

public class GradientStrokeContent implements Content {
    private final GradientStroke model;

    public GradientStrokeContent(CompositionDrawable drawable, Layer layer, GradientStroke model) {
        this.model = model;
    }

    @Override
    public String getName() {
        return model.getName();
    }

    @Override
    public void setContents(List<com.airbnb.lottie.animation.content.Content> contentsBefore,
            List<com.airbnb.lottie.animation.content.Content> contentsAfter) {
    }
}
