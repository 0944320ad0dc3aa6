/*
 * Protobuf-lite message wrapping a repeated list of google.protobuf.Value entries. The message
 * does the raw list edits in private methods, and its Builder calls copyOnWrite before delegating
 * to them, so an already built message is not altered. Reads go straight to the underlying list,
 * and one shared default instance serves the parser and new builders.
 */
package app.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import com.google.protobuf.Value;

import java.util.Collections;
import java.util.List;

public final class ValueList extends GeneratedMessageLite<ValueList, ValueList.Builder>
  implements ValueListOrBuilder { private ValueList() {
    // Starts as the library's empty list, which is not modifiable, so the first write goes through
    // ensureValuesIsMutable.
    values_ = emptyProtobufList(); }
  public static final int VALUES_FIELD_NUMBER = 1;
  private Internal.ProtobufList<Value> values_;

  /**
   * On the first write to a frozen list this swaps in a mutable copy, so edits never reach a list
   * another message may still hold.
   */
  private void ensureValuesIsMutable() { Internal.ProtobufList<Value> list = values_; if (list.isModifiable())
    return;
    values_ = GeneratedMessageLite.mutableCopy(list); }

  private void addAllValues(Iterable<? extends Value> values) {
    ensureValuesIsMutable(); AbstractMessageLite.addAll(values, values_); }

  private void addValues(Value values) {
    // getClass() throws NullPointerException for a null value before anything is added.
    values.getClass(); ensureValuesIsMutable(); values_.add(values); }

  private void removeValues(int index){
    ensureValuesIsMutable(); values_.remove(index); }

  public Value getValues(int index) {
    return values_.get(index); }

  public int getValuesCount() {
    return values_.size(); }

  @Override
  public List<Value> getValuesList() {
    // Returns the internal list itself; the Builder wraps it as unmodifiable before handing it
    // out.
    return values_; }

  public static ValueList getDefaultInstance() {
    return DEFAULT_INSTANCE; }

  public static Builder newBuilder()
  { return ((Builder)(DEFAULT_INSTANCE
    .createBuilder())); }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object first, Object
    second) { Object[] objects; switch(method) {
    // Value.class follows the field name so the runtime knows the element type of the repeated
    // field.
    case NEW_MUTABLE_INSTANCE : return new ValueList(); case
      NEW_BUILDER : return new Builder(); case BUILD_MESSAGE_INFO : objects =
      new Object[] {"values_", Value.class}; return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
      "", objects); case GET_DEFAULT_INSTANCE : return DEFAULT_INSTANCE; case
      GET_PARSER : Parser<ValueList> parser = PARSER; if (parser ==
      null) synchronized(ValueList.class) { parser = PARSER;
      if (parser == null) { parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE); PARSER
      = parser; }
      } return parser; case GET_MEMOIZED_IS_INITIALIZED : return
      Byte.valueOf((byte) 1); case SET_MEMOIZED_IS_INITIALIZED : return null;
    }
    throw new UnsupportedOperationException(); }

  static {
    ValueList defaultInstance;
    defaultInstance = new ValueList();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(ValueList.class, defaultInstance);
  }

  private static volatile Parser<ValueList> PARSER;
  private static final ValueList DEFAULT_INSTANCE;

  public static final class Builder extends GeneratedMessageLite.Builder<ValueList, Builder> implements ValueListOrBuilder {
    private Builder() {
      super(ValueList.DEFAULT_INSTANCE); }
    @Override
    public List<Value> getValuesList() {
      return Collections.unmodifiableList(((ValueList)instance).getValuesList()); }

    public int getValuesCount(){
     return ((ValueList)instance).getValuesCount(); }

    public Value getValues(int index){
      return ((ValueList)instance).getValues(index); }

    public Builder addValues(Value value){
      // copyOnWrite gives this builder its own copy of the message before the private mutator
      // runs, keeping earlier built messages unchanged.
      copyOnWrite(); ((ValueList)instance).addValues(value); return this; }

    public Builder addAllValues(Iterable<? extends Value> values) {
      copyOnWrite(); ((ValueList)instance).addAllValues(values);
      return this; }

    public Builder removeValues(int index) {
      copyOnWrite(); ((ValueList)instance).removeValues(index);
      return this; }
  }
}
