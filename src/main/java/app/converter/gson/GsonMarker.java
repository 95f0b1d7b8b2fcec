package app.converter.gson;

/**
 * An interface with no members; its only content is the annotation on it.
 */
@retrofit2.internal.EverythingIsNonNull
interface GsonMarker {
}
