/*
 * Singleton PairConsumer whose accept ignores its second argument and throws the first after
 * converting it with toRuntimeException; loading the class registers a binding.
 */
package unnamed;

public final class ThrowOnErrorA implements PairConsumer {
    public static final ThrowOnErrorA INSTANCE = new ThrowOnErrorA();

    static {
        SupportFunctions.register(SupportFunctions.bindClass(ClassHolder.class, new IntHolder(1)));
    }

    @Override // unnamed.PairConsumer
    public final void accept(Object value, Object other) {
        throw SupportFunctions.toRuntimeException(value);
    }
}
