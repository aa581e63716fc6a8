package unnamed;

public final class ExceptionRethrower implements PairConsumer {
  public static final ExceptionRethrower INSTANCE = new ExceptionRethrower();

  // Sets up the type binding when the class loads.
  static {
    Class<TargetType> type = TargetType.class;
    Reflect.apply(Reflect.bind(TargetType.class, Reflect.withFlag(Reflect.bind(type, new TypeArgument(1)), 2)));
  }

  @Override
  public final void rethrow(Object screen, Object defaultLang) {
    throw Reflect.wrap(screen);
  }
}
