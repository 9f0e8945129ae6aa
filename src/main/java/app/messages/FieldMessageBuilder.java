package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Builds a FieldMessage from its default instance.
 */
public final class FieldMessageBuilder extends com.google.protobuf.GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
  public FieldMessageBuilder(com.google.protobuf.GeneratedMessageLite instance) {
    super(instance);
  }
}
