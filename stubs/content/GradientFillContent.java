// Stand-in for Lottie's gradient fill content under the app's renamed package: a renderer, so it keeps its model
// and draws nothing.
package content;

import java.util.List;

import app.gradient.GradientFill;
import drawable.CompositionDrawable;
import layer.Layer;

public class GradientFillContent implements Content {
    private final GradientFill model;

    public GradientFillContent(CompositionDrawable drawable, Layer layer, GradientFill model) {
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
