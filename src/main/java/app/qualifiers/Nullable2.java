package app.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

import annotations.nullness.QualifierDefault;

/**
 * Nickname for {@link NullCheck} with {@link When#MAYBE}.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@NullCheck(when = When.MAYBE)
@QualifierDefault
public @interface Nullable2 {
}
