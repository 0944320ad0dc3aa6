/*
 * Protobuf-lite message holding a database name and an opaque transaction payload as bytes. The
 * protobuf runtime drives it through dynamicMethod, which creates instances and builders,
 * describes the fields and supplies the parser. One default instance is built and registered
 * during class initialisation and shared by the parser and every Builder.
 */
package app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TransactionRecord extends GeneratedMessageLite<TransactionRecord,
  TransactionRecord.Builder> implements MessageLiteOrBuilder { private
  TransactionRecord() {
    // Fields start at proto3 defaults, so an unset message reads as empty rather than null.
    database_ = ""; transaction_ =
    ByteString.EMPTY; }
  public static final int DATABASE_FIELD_NUMBER = 1;
  private String database_;
  public static final int TRANSACTION_FIELD_NUMBER = 2;
  private ByteString transaction_;

  public static TransactionRecord getDefaultInstance() {
    return DEFAULT_INSTANCE; }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object first, Object
    second) { Object[] objects; switch(method) {
    // The names listed for BUILD_MESSAGE_INFO must match the private field names, because the
    // runtime looks the fields up by those names.
    case NEW_MUTABLE_INSTANCE : return new TransactionRecord(); case
      NEW_BUILDER : return new Builder(); case BUILD_MESSAGE_INFO : objects =
      new Object[] {"database_", "transaction_"}; return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
      "", objects); case GET_DEFAULT_INSTANCE : return DEFAULT_INSTANCE; case
      GET_PARSER : Parser<TransactionRecord> parser = PARSER; if (parser ==
      null) synchronized(TransactionRecord.class) { parser = PARSER;
      // The recheck under the class lock stops two threads that both saw null from creating
      // separate parsers, and the volatile PARSER makes the stored parser visible to other
      // threads.
      if (parser == null) { parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE); PARSER
      = parser; }
      } return parser; case GET_MEMOIZED_IS_INITIALIZED : return
      Byte.valueOf((byte) 1); case SET_MEMOIZED_IS_INITIALIZED : return null;
    }
    throw new UnsupportedOperationException(); }

  static {
    TransactionRecord defaultInstance;
    defaultInstance = new TransactionRecord();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(TransactionRecord.class, defaultInstance);
  }

  private static volatile Parser<TransactionRecord> PARSER;
  private static final TransactionRecord DEFAULT_INSTANCE;

  public static final class Builder extends GeneratedMessageLite.Builder<TransactionRecord, Builder> implements
    MessageLiteOrBuilder {
    private Builder() {
      super(TransactionRecord.DEFAULT_INSTANCE); }
  }
}
