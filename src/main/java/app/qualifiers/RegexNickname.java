package app.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.annotation.meta.When;

import annotations.nullness.QualifierChecker;
import annotations.nullness.QualifierDefault;

/**
 * Nickname for {@link RegexQualifier}; its checker accepts strings that compile as a {@link Pattern}.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@RegexQualifier("RegEx")
@QualifierDefault
public @interface RegexNickname {

    When when() default When.ALWAYS;

    class RegexNicknameValidator implements QualifierChecker<RegexNickname> {
        @Override
        public When check(RegexNickname qualifier, Object o) {
            if (!(o instanceof String)) {
                return When.NEVER;
            }

            try {
                Pattern.compile((String) o);
            } catch (PatternSyntaxException pex) {
                return When.NEVER;
            }

            return When.ALWAYS;
        }
    }

}
