package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;

public final class FieldListMessage extends com.google.protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
  public static final int FIELDS_FIELD_NUMBER = 2;
  private com.google.protobuf.Internal.ProtobufList fields_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
  public static FieldListMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new FieldListMessage();
      }
      case NEW_BUILDER: {
        return new SharedBuilder(13);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "fields_",
            app.messages.ChatViewModel.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0002\u0002\u0001\u0000\u0001\u0000\u0002\u001b";
          return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
    
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (FieldListMessage.class) {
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
  private static final FieldListMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new FieldListMessage();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      FieldListMessage.class, DEFAULT_INSTANCE);
  }


  private static volatile com.google.protobuf.Parser PARSER;

}
