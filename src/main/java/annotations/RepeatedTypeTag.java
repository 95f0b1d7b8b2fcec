package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import vs.f0;
import vs.h_2;

/**
 * Runtime-retained, and valid on type uses and type parameters like the other tags.
 */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME) @Documented
@h_2
@f0({})
public @interface RepeatedTypeTag {
}
