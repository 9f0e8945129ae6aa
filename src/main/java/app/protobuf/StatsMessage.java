package app.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * An average (field 1) and a target (field 2), both doubles. Built by StatsBuilder.
 */
public final class StatsMessage extends com.google.protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
  public static final int AVERAGE_FIELD_NUMBER = 1;
  private double average_;
  public static final int TARGET_FIELD_NUMBER = 2;
  private double target_;

  public static StatsMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void setAverage(StatsMessage message, double value) {
    message.average_ = value;
  }

  public static void setTarget(StatsMessage message, double value) {
    message.target_ = value;
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new StatsMessage();
      }
      case NEW_BUILDER: {
        return new StatsBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "average_",
            "target_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0000\u0002\u0000";
          return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (StatsMessage.class) {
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

  private static final StatsMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new StatsMessage();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      StatsMessage.class, DEFAULT_INSTANCE);
  }

  private static volatile com.google.protobuf.Parser PARSER;
}
