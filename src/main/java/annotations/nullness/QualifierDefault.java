/*
 * Documented meta-annotation for annotation types, with default class retention, so reflection
 * cannot see it.
 */
package annotations.nullness;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.ANNOTATION_TYPE})
public @interface QualifierDefault {
}
