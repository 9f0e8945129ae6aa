package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * The options of a TopLevelMessage; it declares no fields of its own.
 */
public final class ReportTodayViewHolder extends com.google.protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {

  public static ReportTodayViewHolder getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ReportTodayViewHolder();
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
          synchronized (ReportTodayViewHolder.class) {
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

  /** Builds a ReportTodayViewHolder; it has no fields to set. */
  public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder
      implements MessageLiteOrBuilder {
    public Builder(ReportTodayViewHolder defaultInstance) {
      super(defaultInstance);
    }
  }

  private static final ReportTodayViewHolder DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ReportTodayViewHolder();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ReportTodayViewHolder.class, DEFAULT_INSTANCE);
  }

  private static volatile com.google.protobuf.Parser PARSER;
}
