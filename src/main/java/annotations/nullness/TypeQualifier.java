/*
 * Documented, runtime-retained marker annotation with no elements; it declares no @Target, so its
 * placement is not restricted.
 */
package annotations.nullness;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeQualifier {
}
