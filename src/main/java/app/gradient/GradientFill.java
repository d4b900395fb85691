/*
 * Immutable model of a gradient-filled shape that pairs animatable colour, opacity and point
 * values with a gradient type and a path fill rule. All values are fixed at construction, and
 * createContent turns the model into a GradientFillContent for a given drawable and layer.
 */
package app.gradient;

import android.graphics.Path;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.content.GradientType;

import animatable.FloatValue;
import animatable.GradientColorValue;
import animatable.IntegerValue;
import animatable.PointValue;
import content.Content;
import content.GradientFillContent;
import drawable.CompositionDrawable;
import layer.Layer;

public class GradientFill implements ContentModel {
  private final GradientType gradientType;
  private final Path.FillType fillType;
  private final GradientColorValue colorStops;
  private final IntegerValue opacity;
  private final PointValue startPoint;
  private final PointValue endPoint;
  private final String name;
  /**
   * Highlight length and angle may be null and are stored without checks, so users of their
   * getters must handle null.
   */
  @Nullable private final FloatValue highlightLength;
  @Nullable private final FloatValue highlightAngle;
  private final boolean hidden;

  /**
   * Parameter order differs from field order, with the name first; each argument is stored by
   * reference without checks.
   */
  public GradientFill(String name, GradientType gradientType, Path.FillType fillType,
      GradientColorValue colorStops, IntegerValue opacity,
      PointValue startPoint, PointValue endPoint,
      FloatValue highlightLength, FloatValue highlightAngle, boolean hidden) {
    this.gradientType = gradientType;
    this.fillType = fillType;
    this.colorStops = colorStops;
    this.opacity = opacity;
    this.startPoint = startPoint;
    this.endPoint = endPoint;
    this.name = name;
    this.highlightLength = highlightLength;
    this.highlightAngle = highlightAngle;
    this.hidden = hidden;
  }

  public String getName() {
    return name;
  }

  public GradientColorValue getColorStops() {
    return colorStops;
  }

  public IntegerValue getOpacity() {
    return opacity;
  }

  @Nullable
  public FloatValue getHighlightAngle() {
    return highlightAngle;
  }

  /**
   * Each call builds a new GradientFillContent bound to this model; nothing is cached here.
   */
  @Override
  public Content createContent(CompositionDrawable drawable,
      Layer layer) {
    return new GradientFillContent(drawable, layer, this);
  }

  public PointValue getStartPoint() {
    return startPoint;
  }

  public Path.FillType getFillType() {
    return fillType;
  }

  public PointValue getEndPoint() {
    return endPoint;
  }

  @Nullable
  public FloatValue getHighlightLength() {
    return highlightLength;
  }

  public boolean isHidden() {
    return hidden;
  }

  public GradientType getGradientType() {
    return gradientType;
  }
}
