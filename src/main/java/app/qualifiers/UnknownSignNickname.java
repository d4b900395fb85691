package app.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

import annotations.nullness.QualifierDefault;

/**
 * Nickname for {@link Nonnegative} with {@link When#UNKNOWN}.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Nonnegative(when = When.UNKNOWN)
@QualifierDefault
public @interface UnknownSignNickname {
}
