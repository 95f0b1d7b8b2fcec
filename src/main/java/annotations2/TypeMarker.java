package annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import vs.f0;
import vs.h_2;

/**
 * Kept at runtime so reflection can read it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@f0({})
public @h_2 @interface TypeMarker {

  // Empty unless values are given.
  String[] value() default {};
}
