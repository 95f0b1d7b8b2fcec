package annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import vs.f0;
import vs.g0_2;
import vs.i0_2;

/**
 * Retained at runtime and allowed on type uses and type parameters. It declares no members.
 */
@Retention(RetentionPolicy.RUNTIME)
@g0_2({i0_2.EXPLICIT_LOWER_BOUND, i0_2.EXPLICIT_UPPER_BOUND})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@f0(TypeMarker.class)
public @interface ExplicitBoundsMarker {
}
