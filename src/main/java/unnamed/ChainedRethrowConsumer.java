/*
 * An encoder whose encode call always throws the exception that DescriptorUtils.unsupported builds
 * for the value. Loading the class also builds a two-level descriptor chain tagged 1 and 2.
 */
package unnamed;

public final class ChainedRethrowConsumer implements ValueEncoder {
  public static final ChainedRethrowConsumer INSTANCE = new ChainedRethrowConsumer();

  // Builds the field descriptor chain; the result is not kept
  static {
    DescriptorUtils.build(
        DescriptorUtils.annotate(
            ClassHolder.class,
            DescriptorUtils.withTag(DescriptorUtils.annotate(ClassHolder.class, new IntHolder(1)), 2)));
  }

  @Override
  public final void encode(Object value, Object context) {
    throw DescriptorUtils.unsupported(value);
  }
}
