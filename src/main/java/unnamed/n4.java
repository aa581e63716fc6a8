package unnamed;

public final class n4 {
}
