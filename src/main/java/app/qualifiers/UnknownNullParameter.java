package app.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import annotations.nullness.TypeTargets;

/**
 * Applies {@link UnknownNullnessNickname} to parameters.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@TypeTargets(ElementType.PARAMETER)
@UnknownNullnessNickname
public @interface UnknownNullParameter {
}
