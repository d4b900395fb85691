/*
 * Immutable model of a gradient stroke holding a name, start and end values, colour stops and a
 * hidden flag, which builds a GradientStrokeContent from itself.
 */
package app.gradient;

import androidx.annotation.Nullable;

import animatable.ColorStopsValue;
import animatable.FloatValue;
import content.Content;
import content.GradientStrokeContent;
import drawable.CompositionDrawable;
import layer.Layer;

public class GradientStroke implements ContentModel {
  private final String name;
  /**
   * Start and end are FloatValue here, whereas GradientFill uses PointValue for its points.
   */
  private final FloatValue startPoint;
  private final FloatValue endPoint;
  private final ColorStopsValue colorStops;
  private final boolean hidden;

  public GradientStroke(String name, FloatValue startPoint, FloatValue endPoint,
      ColorStopsValue colorStops, boolean hidden) {
    this.name = name;
    this.startPoint = startPoint;
    this.endPoint = endPoint;
    this.colorStops = colorStops;
    this.hidden = hidden;
  }

  public FloatValue getEndPoint() {
    return endPoint;
  }

  public boolean isHidden() {
    return hidden;
  }

  /**
   * Marked Nullable, but this body always returns a new content object bound to this model.
   */
  @Nullable
  @Override
  public Content createContent(CompositionDrawable drawable,
      Layer layer) {
    return new GradientStrokeContent(drawable, layer, this);
  }

  public String getName() {
    return name;
  }

  public FloatValue getStartPoint() {
    return startPoint;
  }

  public ColorStopsValue getColorStops() {
    return colorStops;
  }
}
