/*
 * Read access to the values list, shared by the message and its builder.
 */
package app.proto;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Value;

import java.util.List;

public interface ValueListOrBuilder extends MessageLiteOrBuilder {
  List<Value> getValuesList();
}
