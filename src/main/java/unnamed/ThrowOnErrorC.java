/*
 * Singleton PairConsumer whose accept ignores its second argument and throws the first after
 * converting it with toRuntimeException; loading the class registers a binding.
 */
package unnamed;

public final class ThrowOnErrorC implements PairConsumer {
    public static final ThrowOnErrorC INSTANCE = new ThrowOnErrorC();

    static {
        Class<ClassHolder> holderClass = ClassHolder.class;
        Class<ClassHolder> holderClass2 = ClassHolder.class;
        // The registered value nests three bindClass calls on ClassHolder, with bindCount 2 and 3
        // between them, around IntHolder(1).
        SupportFunctions.register(SupportFunctions.bindClass(ClassHolder.class,
                SupportFunctions.bindCount(SupportFunctions.bindClass(holderClass2,
                        SupportFunctions.bindCount(SupportFunctions.bindClass(holderClass, new IntHolder(1)), 2)), 3)));
    }

    @Override // unnamed.PairConsumer
    public final void accept(Object value, Object other) {
        throw SupportFunctions.toRuntimeException(value);
    }
}
