package unnamed;

/**
 * A passed location settings check. Its caller only needs to know that it passed.
 */
public final class SettingsResponse {
}
