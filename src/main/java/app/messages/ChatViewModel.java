package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * A chat entry message, the element of FieldListMessage's list and the field of FieldMessage and PairMessage; it declares no fields of its own.
 */
public final class ChatViewModel extends com.google.protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {

  public static ChatViewModel getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ChatViewModel();
      }
      case NEW_BUILDER: {
        return new Builder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {

          };
          String info =
              "\u0000\u0000";
          return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (ChatViewModel.class) {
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

  /** Builds a ChatViewModel; it has no fields to set. */
  public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder
      implements MessageLiteOrBuilder {
    public Builder(ChatViewModel defaultInstance) {
      super(defaultInstance);
    }
  }

  private static final ChatViewModel DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ChatViewModel();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ChatViewModel.class, DEFAULT_INSTANCE);
  }

  private static volatile com.google.protobuf.Parser PARSER;
}
