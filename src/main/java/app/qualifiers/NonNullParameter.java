package app.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import annotations.nullness.TypeTargets;

/**
 * Applies {@link NullCheck} to parameters.
 */
@Retention(RetentionPolicy.RUNTIME)
@Documented
@TypeTargets(ElementType.PARAMETER)
@NullCheck
public @interface NonNullParameter {
}
