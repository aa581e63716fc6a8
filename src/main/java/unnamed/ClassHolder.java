package unnamed;

/**
 * Marker type named in type bindings and descriptor chains.
 */
public final class ClassHolder {
}
