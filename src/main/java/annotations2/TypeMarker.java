/*
 * Declares the top qualifier of its hierarchy, applied wherever no other qualifier from it is
 * written.
 */
package annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf({})
public @DefaultQualifierInHierarchy @interface TypeMarker {

  // Optional string arguments, empty unless given at the use site.
  String[] value() default {};
}
