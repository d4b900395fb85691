package app.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

import annotations.nullness.QualifierDefault;

/**
 * Nickname for {@link NullCheck} with {@link When#UNKNOWN}.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@NullCheck(when = When.UNKNOWN)
@QualifierDefault
public @interface UnknownNullnessNickname {
}
