package annotations.nullness;

import java.lang.annotation.Annotation;

import javax.annotation.meta.When;

import app.qualifiers.NullCheck;

/**
 * Checks values against a qualifier annotation.
 *
 * @param <A> the qualifier annotation type
 */
public interface QualifierChecker<A extends Annotation> {

    /**
     * Checks the value against the given qualifier instance.
     *
     * @param qualifier the qualifier instance
     * @param value the value
     */
    @NullCheck
    When check(@NullCheck A qualifier, Object value);
}
