package app.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

import annotations.nullness.QualifierApplicability;
import annotations.nullness.QualifierChecker;

/**
 * Qualifier whose checker rejects {@code null} values.
 */
@QualifierApplicability
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NullCheck {

    When when() default When.ALWAYS;


    class NullCheckValidator implements QualifierChecker<NullCheck> {
        @Override
        public When check(NullCheck qualifier, Object o) {
            if (o == null) {
                return When.NEVER;
            }

            return When.ALWAYS;
        }
    }
}
