package app.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

import annotations.nullness.QualifierApplicability;
import annotations.nullness.QualifierChecker;

/**
 * Qualifier for numbers that are greater than or equal to zero.
 */
@Retention(RetentionPolicy.RUNTIME)
@Documented
@QualifierApplicability(applicableTo = Number.class)
public @interface Nonnegative {
    When when() default When.ALWAYS;

    /**
     * Returns {@link When#NEVER} for non-numbers and negative numbers, {@link When#ALWAYS} otherwise.
     */
    class NonnegativeChecker implements QualifierChecker<Nonnegative> {
        @Override
        public When check(Nonnegative qualifier, Object o) {
            if (!(o instanceof Number)) {
                return When.NEVER;
            }

            Number n = (Number) o;
            boolean isNonneg = n instanceof Long ? n.longValue() >= 0 :
                    n instanceof Double ? !(n.doubleValue() < 0.0) :
                    n instanceof Float ? !(n.floatValue() < 0.0f) :
                            n.intValue() >= 0;
            return isNonneg ? When.ALWAYS : When.NEVER;
        }
    }

}
