package app.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

import annotations.nullness.QualifierApplicability;

/**
 * Qualifier carrying a {@link When} value, {@link When#ALWAYS} by default.
 */
@QualifierApplicability
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NullnessQualifier {

    When when() default When.ALWAYS;

}
