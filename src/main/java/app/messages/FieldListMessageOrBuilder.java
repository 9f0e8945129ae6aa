/*
 * Declares no members of its own beyond those of MessageLiteOrBuilder.
 */
package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FieldListMessageOrBuilder extends
    MessageLiteOrBuilder {
}
