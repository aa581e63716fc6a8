/*
 * An encoder that throws for every value passed to encode, like its two- and three-level
 * counterparts. Its static block builds a five-level descriptor chain: the innermost level holds
 * the value 1, and each outer level wraps the previous one under tags 2 through 5.
 */
package unnamed;

public final class DeepChainedRethrowConsumer implements ValueEncoder {
  public static final DeepChainedRethrowConsumer INSTANCE = new DeepChainedRethrowConsumer();

  // Builds the field descriptor chain; the result is not kept
  static {
    DescriptorUtils.build(
        DescriptorUtils.annotate(
            ClassHolder.class,
            DescriptorUtils.withTag(
                DescriptorUtils.annotate(
                    ClassHolder.class,
                    DescriptorUtils.withTag(
                        DescriptorUtils.annotate(
                            ClassHolder.class,
                            DescriptorUtils.withTag(
                                DescriptorUtils.annotate(
                                    ClassHolder.class,
                                    DescriptorUtils.withTag(
                                        DescriptorUtils.annotate(ClassHolder.class, new IntHolder(1)), 2)),
                                3)),
                        4)),
                5)));
  }

  @Override
  public final void encode(Object value, Object context) {
    // Never returns normally, so any caller that routes a value here gets the exception built for
    // that value.
    throw DescriptorUtils.unsupported(value);
  }
}
