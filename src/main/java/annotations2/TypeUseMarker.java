/*
 * Declares the polymorphic qualifier of the TypeMarker hierarchy; lacking a Retention annotation,
 * it is kept in class files only and is not visible through reflection.
 */
package annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PolymorphicQualifier;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@PolymorphicQualifier(TypeMarker.class)
public @interface TypeUseMarker {
}
