package unnamed;

/**
 * Encoder that accepts no value: encode always throws. Its static block builds a three-level chain
 * tagged 2 and 3.
 */
public final class MidChainedRethrowConsumer implements ValueEncoder {
  public static final MidChainedRethrowConsumer INSTANCE = new MidChainedRethrowConsumer();

  // Builds the field descriptor chain; the result is not kept
  static {
    DescriptorUtils.build(
        DescriptorUtils.annotate(
            ClassHolder.class,
            DescriptorUtils.withTag(
                DescriptorUtils.annotate(
                    ClassHolder.class,
                    DescriptorUtils.withTag(DescriptorUtils.annotate(ClassHolder.class, new IntHolder(1)), 2)),
                3)));
  }

  @Override
  public final void encode(Object value, Object context) {
    throw DescriptorUtils.unsupported(value);
  }
}
