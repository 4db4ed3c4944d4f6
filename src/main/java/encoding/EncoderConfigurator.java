package encoding;

/**
 * Registers encoders on an {@link EncoderRegistry}.
 */
public interface EncoderConfigurator {
  /** See {@link EncoderRegistry#registerEncoder}. */
  void configure(EncoderRegistry registry);
}
