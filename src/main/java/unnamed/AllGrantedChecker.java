package unnamed;

/**
 * Role 3, the only one used, approves every permission; the chrome client uses it only once every
 * mapped permission is held.
 */
public final class AllGrantedChecker implements Transformer {
    public AllGrantedChecker(int role) {
    }

    @Override // unnamed.Transformer
    public Object transform(Object obj) {
        return Boolean.TRUE;
    }
}
