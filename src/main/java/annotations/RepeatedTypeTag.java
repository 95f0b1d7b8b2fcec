/*
 * Checker Framework qualifier at the top of this hierarchy: @SubtypeOf({}) gives it no supertype,
 * and @DefaultQualifierInHierarchy makes it the default wherever no other qualifier applies.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME) @Documented
@DefaultQualifierInHierarchy
@SubtypeOf({})
public @interface RepeatedTypeTag {
}
