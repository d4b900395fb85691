// Stand-in for Lottie's drawn content of one shape model (part of the renamed Lottie shapes): a renderer, so it
// keeps its model's name and draws nothing.
package content;

import java.util.List;

public abstract class ModelContent implements Content {
    private final String name;

    protected ModelContent(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setContents(List<com.airbnb.lottie.animation.content.Content> contentsBefore,
            List<com.airbnb.lottie.animation.content.Content> contentsAfter) {
    }
}
