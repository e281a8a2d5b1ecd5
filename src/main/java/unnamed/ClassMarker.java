package unnamed;

/**
 * Marks the small helper classes of this package; it carries no behaviour.
 */
@interface ClassMarker {
}
