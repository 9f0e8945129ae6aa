package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * A field value (field 1, a ChatViewModel) paired with an entry (field 2, an EntryMessage). Built by PairBuilder.
 */
public final class PairMessage extends com.google.protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
  private int bitField0_;
  public static final int FIELD_VALUE_FIELD_NUMBER = 1;
  private ChatViewModel fieldValue_;
  public static final int ENTRY_FIELD_NUMBER = 2;
  private EntryMessage entry_;

  public static PairMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void setFieldValue(PairMessage message, ChatViewModel value) {
    value.getClass();
    message.fieldValue_ = value;
    message.bitField0_ |= 1;
  }

  public static void setEntry(PairMessage message, EntryMessage value) {
    value.getClass();
    message.entry_ = value;
    message.bitField0_ |= 2;
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PairMessage();
      }
      case NEW_BUILDER: {
        return new PairBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "fieldValue_",
            "entry_",
          };
          String info =
              "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001";
          return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (PairMessage.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static final PairMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new PairMessage();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      PairMessage.class, DEFAULT_INSTANCE);
  }

  private static volatile com.google.protobuf.Parser PARSER;
}
