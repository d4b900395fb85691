package app.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.regex.Pattern;

import javax.annotation.meta.When;

import annotations.nullness.QualifierApplicability;
import annotations.nullness.QualifierChecker;

/**
 * Qualifier for strings that fully match a regular expression.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@QualifierApplicability(applicableTo = String.class)
public @interface MatchesPattern {

    /**
     * Flags passed to {@link Pattern#compile(String, int)}.
     */
    int flags() default 0;

    /**
     * The regular expression the value must match.
     */
    @RegexNickname
    String value();

    class MatchesPatternValidator implements QualifierChecker<MatchesPattern> {
        @Override
        public When check(MatchesPattern modifier, Object o) {
            Pattern patt = Pattern.compile(modifier.value(), modifier.flags());
            return patt
                    .matcher((String) o)
                    .matches() ? When.ALWAYS : When.NEVER;
        }
    }
}
