package app.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

import annotations.nullness.QualifierApplicability;

/**
 * Qualifier for character sequences, tagged with a name.
 */
@QualifierApplicability(applicableTo = CharSequence.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface RegexQualifier {
    String value();
    When when() default When.ALWAYS;
}
