/*
 * Builds a TopLevelMessage through four setters, each calling copyOnWrite and then passing the
 * builder's own message copy to the matching TopLevelMessage static setter, so earlier built
 * messages are not altered.
 */
package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;

public final class TopLevelBuilder extends com.google.protobuf.GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
  /**
   * Pass a TopLevelMessage; every setter casts instance to that type.
   */
  public TopLevelBuilder(com.google.protobuf.GeneratedMessageLite instance) {
    super(instance);
  }

  public final void setName(String value) {
    copyOnWrite();
    TopLevelMessage.setName(
      (TopLevelMessage) instance, value);
  }

  public final void setFieldMessage(FieldMessage value) {
    copyOnWrite();
    TopLevelMessage.setFieldMessage(
      (TopLevelMessage) instance, value);
  }

  public final void setOptions(ReportTodayViewHolder value) {
    copyOnWrite();
    TopLevelMessage.setOptions(
      (TopLevelMessage) instance, value);
  }

  public final void setSettings(InterstitialConfig value) {
    copyOnWrite();
    TopLevelMessage.setSettings(
      (TopLevelMessage) instance, value);
  }
  
}
