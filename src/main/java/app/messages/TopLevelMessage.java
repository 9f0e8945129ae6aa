package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * A name (field 1) with a FieldMessage (2), options (3, a ReportTodayViewHolder) and settings (4, an InterstitialConfig). Built by TopLevelBuilder.
 */
public final class TopLevelMessage extends com.google.protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
  private int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  private String name_ = "";
  public static final int FIELD_MESSAGE_FIELD_NUMBER = 2;
  private FieldMessage fieldMessage_;
  public static final int OPTIONS_FIELD_NUMBER = 3;
  private ReportTodayViewHolder options_;
  public static final int SETTINGS_FIELD_NUMBER = 4;
  private InterstitialConfig settings_;

  public static TopLevelMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void setName(TopLevelMessage message, String value) {
    value.getClass();
    message.name_ = value;
  }

  public static void setFieldMessage(TopLevelMessage message, FieldMessage value) {
    value.getClass();
    message.fieldMessage_ = value;
    message.bitField0_ |= 1;
  }

  public static void setOptions(TopLevelMessage message, ReportTodayViewHolder value) {
    value.getClass();
    message.options_ = value;
    message.bitField0_ |= 2;
  }

  public static void setSettings(TopLevelMessage message, InterstitialConfig value) {
    value.getClass();
    message.settings_ = value;
    message.bitField0_ |= 4;
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TopLevelMessage();
      }
      case NEW_BUILDER: {
        return new TopLevelBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "name_",
            "fieldMessage_",
            "options_",
            "settings_",
          };
          String info =
              "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u1009\u0000\u0003\u1009\u0001\u0004\u1009\u0002";
          return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (TopLevelMessage.class) {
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

  private static final TopLevelMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new TopLevelMessage();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      TopLevelMessage.class, DEFAULT_INSTANCE);
  }

  private static volatile com.google.protobuf.Parser PARSER;
}
