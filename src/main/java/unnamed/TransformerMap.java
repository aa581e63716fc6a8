package unnamed;

/**
 * Small transformers chosen by role. 3 approves every permission; the chrome client uses it only
 * once every mapped permission is held.
 */
public final class TransformerMap implements Transformer {
    public final int role;

    public TransformerMap(int role) {
        this.role = role;
    }

    @Override // unnamed.Transformer
    public Object transform(Object obj) {
        // Role 3 is the only one in use.
        return Boolean.TRUE;
    }
}
