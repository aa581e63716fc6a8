/*
 * Empty abstract base type, declaring no members or behaviour of its own.
 */
package unnamed;

public abstract class AppComponentBase {
}
