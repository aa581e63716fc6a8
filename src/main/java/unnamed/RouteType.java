package unnamed;

/**
 * Kind of route named by RouteAnnotation; the code names no route kind.
 */
public enum RouteType {
}
