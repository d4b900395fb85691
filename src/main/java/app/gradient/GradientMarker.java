/*
 * Empty marker interface, restricted to use within the same library.
 */
package app.gradient;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface GradientMarker {
}
