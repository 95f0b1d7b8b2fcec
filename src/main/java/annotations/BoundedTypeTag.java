/*
 * Checker Framework qualifier for type uses and type parameters, kept at runtime. It sits below
 * TypeUseTag in the qualifier hierarchy and is the default on lower bounds, and @TargetLocations
 * limits explicit use to explicit lower and upper bounds.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.TypeUseLocation;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME) @Documented
@DefaultFor(TypeUseLocation.LOWER_BOUND)
@SubtypeOf(TypeUseTag.class)
@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
public @interface BoundedTypeTag {
}
