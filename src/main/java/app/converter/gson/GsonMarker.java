package app.converter.gson;

/**
 * An interface with no members; its only content is the annotation on it.
 */
@ft.a_2
interface GsonMarker {
}
