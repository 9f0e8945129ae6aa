/*
 * Creates a protobuf builder seeded with the default message its kind selects and records that
 * kind; an unknown kind throws before the builder exists.
 */
package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * One builder class for several messages, chosen by kind: 13 builds a FieldListMessage.
 */
public final class SharedBuilder extends com.google.protobuf.GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
  public final int kind;

  public SharedBuilder(int kind) {
    super(defaultInstanceFor(kind));
    this.kind = kind;
  }

  /**
   * Static because it runs inside the super call, before any field is set; kind 7, for example,
   * throws "Unknown message kind 7".
   */
  private static com.google.protobuf.GeneratedMessageLite defaultInstanceFor(int kind) {
    switch (kind) {
      case 13:
        return FieldListMessage.getDefaultInstance();
      default:
        throw new IllegalArgumentException("Unknown message kind " + kind);
    }
  }
}
