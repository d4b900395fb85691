package app.gradient;

import content.Content;
import drawable.CompositionDrawable;
import layer.Layer;

/** A shape model of an animation that makes the content drawn for it on a layer. */
public interface ContentModel {
    Content createContent(CompositionDrawable drawable, Layer layer);
}
