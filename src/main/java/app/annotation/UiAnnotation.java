package app.annotation;

/**
 * A marker the code puts on overridden methods and their parameters; it carries nothing.
 */
public @interface UiAnnotation {
}
