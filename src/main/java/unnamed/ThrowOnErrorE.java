/*
 * Singleton PairConsumer whose accept ignores its second argument and throws the first after
 * converting it with toRuntimeException; loading the class registers a binding.
 */
package unnamed;

public final class ThrowOnErrorE implements PairConsumer {
    public static final ThrowOnErrorE INSTANCE = new ThrowOnErrorE();

    static {
        Class<ClassHolder> holderClass = ClassHolder.class;
        // Here the binding nests two bindClass calls on ClassHolder with bindCount 2 between them.
        SupportFunctions.register(SupportFunctions.bindClass(ClassHolder.class,
                SupportFunctions.bindCount(SupportFunctions.bindClass(holderClass, new IntHolder(1)), 2)));
    }

    @Override // unnamed.PairConsumer
    public final void accept(Object value, Object other) {
        throw SupportFunctions.toRuntimeException(value);
    }
}
