/*
 * Builds a PairMessage: each setter calls copyOnWrite, then hands the builder's own copy to the
 * matching PairMessage static setter.
 */
package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;

public final class PairBuilder extends com.google.protobuf.GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
  /**
   * The instance must be a PairMessage, or each setter's cast throws ClassCastException.
   */
  public PairBuilder(com.google.protobuf.GeneratedMessageLite instance) {
    super(instance);
  }

  public final void setFieldValue(ChatViewModel value) {
    copyOnWrite();
    PairMessage.setFieldValue(
      (PairMessage) instance, value);
  }

  public final void setEntry(EntryMessage value) {
    copyOnWrite();
    PairMessage.setEntry(
      (PairMessage) instance, value);
  }
  
}
