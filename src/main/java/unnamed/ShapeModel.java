package unnamed;

/**
 * A shape whose float values (such as a corner size) properties read or write.
 */
public final class ShapeModel {
}
