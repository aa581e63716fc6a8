/*
 * Singleton pair consumer that turns its first value into a runtime exception and throws it.
 */
package unnamed;

public final class ExceptionRethrower implements PairConsumer {
  public static final ExceptionRethrower INSTANCE = new ExceptionRethrower();

  // Sets up the type binding when the class loads.
  static {
    Class<ClassHolder> type = ClassHolder.class;
    SupportFunctions.register(SupportFunctions.bindClass(ClassHolder.class, SupportFunctions.bindCount(SupportFunctions.bindClass(type, new IntHolder(1)), 2)));
  }

  @Override
  public final void accept(Object value, Object other) {
    // The second argument is ignored; whatever toRuntimeException returns is thrown, so accept
    // never returns normally.
    throw SupportFunctions.toRuntimeException(value);
  }
}
