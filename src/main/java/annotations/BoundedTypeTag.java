package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import vs.e_2;
import vs.f0;
import vs.g0_2;
import vs.i0_2;

/**
 * Runtime retention lets reflection see this tag on type uses and type parameters.
 */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME) @Documented
@e_2(i0_2.LOWER_BOUND)
@f0(TypeUseTag.class)
@g0_2({i0_2.EXPLICIT_LOWER_BOUND, i0_2.EXPLICIT_UPPER_BOUND})
public @interface BoundedTypeTag {
}
