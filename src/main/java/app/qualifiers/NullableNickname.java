package app.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

import annotations.nullness.QualifierDefault;

/**
 * Nickname for {@link NullnessQualifier} with {@link When#MAYBE}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Documented
@NullnessQualifier(when = When.MAYBE)
@QualifierDefault
public @interface NullableNickname {
}
