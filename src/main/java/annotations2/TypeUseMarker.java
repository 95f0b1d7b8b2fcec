package annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import vs.w;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@w(TypeMarker.class)
public @interface TypeUseMarker {
}
