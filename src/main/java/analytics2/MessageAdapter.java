/*
 * Decodes, sizes and encodes thirteen message shapes in one FieldType subclass, with typeIndex
 * picking the shape: 0 TrackingEvent, 1 ErrorHandler, 2 a bare EventKind, 3 ResponseStreamMapper,
 * 4 KeyValue, 5 PurchaseInfo, 6 Receipt, 7 ErrorLevel, 8 ReceiptBatch, 9 DeviceInfo, 10
 * ErrorCause, 11 AppInfo, and any other index InfoSet. readFrom reads tagged fields inside a
 * pushed limit, re-encodes unrecognised ones into a buffer that becomes the message's
 * EventContext, checks required fields and builds the object. sizeNoTag and writeNoTag visit the
 * same fields, skip null optionals and emit the preserved unknown bytes last, so their results
 * must agree. Nested messages and lists go through other types' ADAPTER.
 */
package analytics2;

import java.io.IOException;
import java.util.List;
import ui.widget.DelegateWrapper;

// One adapter class serving several message types; typeIndex selects the message.
public final class MessageAdapter extends FieldType {
  /**
   * Selects which message shape readFrom, sizeNoTag and writeNoTag handle. It is final and set
   * once, so an instance always serves the same shape. Values 0 to 11 each have their own case,
   * and every other value, including negatives, falls to the InfoSet default.
   */
  public final int typeIndex;

  /**
   * protoType and wireType go unchanged to FieldType, and typeIndex is only stored for the
   * switches. sizeNoTag and writeNoTag cast their argument to the class for the index, so passing
   * a value of another class raises ClassCastException.
   */
  public MessageAdapter(int protoType, int typeIndex, Class wireType) {
    super(protoType, wireType);
    this.typeIndex = typeIndex;
  }

  /**
   * Decodes one value of the selected shape from reader. Every message case follows the same
   * steps: push a limit, loop over tags until nextTag returns -1, store each known field, and
   * re-encode each unknown field into a lazily created ActivityTimerBinding. It then pops the
   * limit with the same token, checks required fields, and constructs the object with either
   * EventContext.EMPTY or the captured unknown bytes. Case 2 differs because it reads one bare
   * int32 with no limit or tag loop. The signature declares no checked exception.
   */
  @Override
  public final Object readFrom(ProtoReader reader) {
    switch(this.typeIndex) {
      case 0: {
        // Each field starts as null so that absence can be told apart from a zero or empty value.
        // The required-field check after the loop and the constructor both rely on null meaning
        // the tag never appeared. If a tag appears twice, the later assignment replaces the
        // earlier one, so for scalars and nested messages the last occurrence wins.
        EventKind type0 = null;
        java.lang.String name0 = null;
        java.lang.Long time0 = null;
        java.lang.Long systemTime0 = null;
        java.lang.String instanceId0 = null;
        java.lang.Long elapsedRealtime0 = null;
        java.lang.Long duration0 = null;
        DeviceInfo info0 = null;
        AppInfo app0 = null;
        ErrorLevel user0 = null;
        java.lang.Integer sessionSeq0 = null;
        java.lang.Integer eventSeq0 = null;
        ErrorHandler eventPrev0 = null;
        PurchaseInfo purchase0 = null;
        java.lang.String exception0 = null;
        java.lang.String metaBase0 = null;
        ErrorCause meta0 = null;
        java.lang.String category0 = null;
        java.lang.String p10 = null;
        java.lang.String p20 = null;
        // Repeated field 17 collects into a list created up front, so the TrackingEvent always
        // receives a list and never null. The list is empty when no tag 17 was read, and each
        // occurrence of the tag appends one KeyValue in wire order.
        java.util.List<KeyValue> values0 = Preconditions.newList();
        java.lang.String dimensions0 = null;
        java.lang.Integer count0 = null;
        java.lang.Long firstTime0 = null;
        java.lang.Long lastTime0 = null;
        // The token from pushLimit is handed back to popLimit once the tag loop ends. The two
        // calls bracket every field read for this message, and each message case below repeats the
        // pair with its own token.
        long token0 = reader.pushLimit();

        int tag0;
        // Unknown-field capture is lazy: both locals stay null until the first unrecognised tag or
        // unknown enum code. If they are still null after the loop, the result gets
        // EventContext.EMPTY instead of a new buffer. unknownFieldsEncoder0 holds the buffer whose
        // bytes are kept, and delegateWrapper0 wraps it so the same writeWithTag calls used for
        // normal encoding can write into it.
        ActivityTimerBinding unknownFieldsEncoder0 = null;
        DelegateWrapper delegateWrapper0 = null;
        // The assignment inside the condition stores each tag before dispatch, and the loop ends
        // only when nextTag returns -1. tag0 is the field number that the switch maps to a local.
        // It is also reused as the tag when an unrecognised field is re-encoded.
        for (;(tag0 = reader.nextTag()) != -1;) {
          switch (tag0) {
            // Field 1 is an enum sent as an int32 code. Codes 0 to 3 map to APP, CAMPAIGN, CUSTOM
            // and USAGES, so a code of 2 sets type0 to CUSTOM. Any other code, such as 7, leaves
            // value71 null and raises UnknownEnumException. The catch below keeps that code as an
            // unknown field instead of failing the read. type0 then stays null, so a message whose
            // only type code was unknown still fails the required check after the loop.
            case 1:try {
                int value9 = reader.readInt32();
                EventKind value71;
                switch (value9) {
                  case 0: value71 = EventKind.APP; break;
                  case 1: value71 = EventKind.CAMPAIGN; break;
                  case 2: value71 = EventKind.CUSTOM; break;
                  case 3: value71 = EventKind.USAGES; break;
                  default: value71 = null;
                }
                if (value71 != null) {
                  type0 = value71;
                } else {
                  throw new UnknownEnumException(value9, EventKind.class);
                }
              } catch (UnknownEnumException e) {
                // an unknown enum value is kept as an unknown field
                if (delegateWrapper0 == null) {
                  // The buffer is created only on the first unknown value. The same buffer and
                  // wrapper then collect every later unknown field of this message, in the order
                  // they were read.
                  ActivityTimerBinding into = new ActivityTimerBinding();
                  unknownFieldsEncoder0 = into;
                  delegateWrapper0 = new DelegateWrapper(into, 28);
                }
                try {
                  // The condition is a constant false, so this throw never runs. It only lets the
                  // try block throw IOException as far as the language is concerned, which Java
                  // requires before a catch clause for a checked exception is legal.
                  if (false) {
                    throw (IOException) null;
                  }
                  // The rejected code is written back under the same tag, widened to long, through
                  // the encoding returned for code 1. An unknown code such as 7 under tag 1
                  // therefore ends up in the unknown-field bytes handed to the constructor instead
                  // of being lost.
                  EncodingType.fromCode(1).writeWithTag(delegateWrapper0, tag0, (long)e.value);
                } catch (IOException e2) {
                  // Any IOException from re-encoding becomes an AssertionError, so it surfaces as
                  // an Error rather than a checked exception. Every unknown-field branch in this
                  // method handles the failure the same way.
                  throw new AssertionError();
                }
              }
              break;
            // Java evaluates the readLength argument before calling readString, so the length
            // prefix is consumed first and then passed on as the string length. Fields 2, 12 to
            // 16, 20 and 22 of this message use the same pattern.
            case 2:name0 = reader.input.readString(reader.readLength());
              break;
            // Int64 fields are stored boxed. A field sent with value 0 becomes Long 0 and stays
            // distinct from an absent field, which remains null.
            case 3:time0 = reader.readInt64();
              break;
            case 4:duration0 = reader.readInt64();
              break;
            // Nested messages are decoded by the nested type's ADAPTER from the same reader, and
            // the returned Object is cast to the expected type. A second tag 5 replaces the first
            // DeviceInfo rather than merging with it.
            case 5:info0 = (DeviceInfo) DeviceInfo.ADAPTER.readFrom(reader);
              break;
            case 6:app0 = (AppInfo) AppInfo.ADAPTER.readFrom(reader);
              break;
            case 7:user0 = (ErrorLevel) ErrorLevel.ADAPTER.readFrom(reader);
              break;
            case 8:sessionSeq0 = reader.readInt32();
              break;
            case 9:eventSeq0 = reader.readInt32();
              break;
            case 10:eventPrev0 = (ErrorHandler) ErrorHandler.ADAPTER.readFrom(reader);
              break;
            case 11:purchase0 = (PurchaseInfo) PurchaseInfo.ADAPTER.readFrom(reader);
              break;
            case 12:exception0 = reader.input.readString(reader.readLength());
              break;
            case 13:metaBase0 = reader.input.readString(reader.readLength());
              break;
            case 14:category0 = reader.input.readString(reader.readLength());
              break;
            case 15:p10 = reader.input.readString(reader.readLength());
              break;
            case 16:p20 = reader.input.readString(reader.readLength());
              break;
            // Unlike the scalar tags, tag 17 is repeated: each occurrence decodes one KeyValue and
            // appends it. Three tag-17 entries on the wire give a list of three in arrival order.
            case 17:values0.add((KeyValue) KeyValue.ADAPTER.readFrom(reader));
              break;
            // Cases are matched by field number, so their order in the switch does not matter. The
            // number 18 must stay equal to the tag that sizeNoTag and writeNoTag use for meta.
            case 18:meta0 = (ErrorCause) ErrorCause.ADAPTER.readFrom(reader);
              break;
            case 19:systemTime0 = reader.readInt64();
              break;
            case 20:instanceId0 = reader.input.readString(reader.readLength());
              break;
            case 21:elapsedRealtime0 = reader.readInt64();
              break;
            case 22:dimensions0 = reader.input.readString(reader.readLength());
              break;
            case 23:count0 = reader.readInt32();
              break;
            case 24:firstTime0 = reader.readInt64();
              break;
            case 25:lastTime0 = reader.readInt64();
              break;
            // Any tag without a case lands here. The value is decoded with the encoding for the
            // current type code and written back under the same tag. Its bytes therefore stay in
            // the unknown-field buffer even though no local receives the value.
            default:
              // typeCode is read before readFrom consumes the field. The same code then picks the
              // encoder, so the value is written back in the wire type it arrived in.
              int code9 = reader.typeCode;
              Object value909 = EncodingType.fromCode(code9).readFrom(reader);
              if (delegateWrapper0 == null) {
                ActivityTimerBinding into9 = new ActivityTimerBinding();
                unknownFieldsEncoder0 = into9;
                delegateWrapper0 = new DelegateWrapper(into9, 28);
              }
              try {
                if (false) {
                  throw (IOException) null;
                }
                EncodingType.fromCode(code9).writeWithTag(delegateWrapper0, tag0, value909);
              } catch (IOException e2) {
                throw new AssertionError();
              }
          }
        }
        // The limit is popped after the loop has taken every tag up to -1 and before the
        // required-field check. An exception from that check therefore leaves the reader's limits
        // already balanced.
        reader.popLimit(token0);
        // type, name and time are required. If any is still null, checkRequired receives every
        // required value paired with its field name. For example, when only type is missing the
        // call is (null, "type", "click", "name", 5L, "time").
        if (type0 == null || name0 == null || time0 == null) {
          Preconditions.checkRequired(type0, "type", name0, "name", time0, "time");
          // If checkRequired returns instead of throwing, throw null raises a
          // NullPointerException, so the constructor is never reached with a missing required
          // field. Every case with required fields uses the same two steps.
          throw null;
        }
        // All 25 decoded fields plus the unknown-field context go to the constructor in its own
        // argument order, which is not field-number order; systemTime, tag 19, is the fourth
        // argument. The buffer's bytes are taken through clone().toByteArray() only when something
        // was captured, otherwise EventContext.EMPTY is passed.
        return new TrackingEvent(type0, name0, time0, systemTime0, instanceId0, elapsedRealtime0, duration0, info0, app0, user0, sessionSeq0, eventSeq0, eventPrev0, purchase0, exception0, metaBase0, meta0, category0, p10, p20, values0, dimensions0, count0, firstTime0, lastTime0, unknownFieldsEncoder0 != null ? new EventContext(unknownFieldsEncoder0.clone().toByteArray()) : EventContext.EMPTY);
      }
      // ErrorHandler has an enum type at tag 1, a required name at tag 2 and an optional message
      // at tag 3. The enum handling repeats case 0, including keeping unknown codes as unknown
      // fields under tag 1.
      case 1: {
        EventKind type1 = null;
        java.lang.String name1 = null;
        java.lang.String message1 = null;
        long token1 = reader.pushLimit();

        int tag1;
        ActivityTimerBinding unknownFieldsEncoder1 = null;
        DelegateWrapper delegateWrapper1 = null;
        for (;(tag1 = reader.nextTag()) != -1;) {
          switch (tag1) {
            case 1:
              try {
                int value1;
                value1 = reader.readInt32();
                EventKind value72;
                switch (value1) {
                  case 0: value72 = EventKind.APP; break;
                  case 1: value72 = EventKind.CAMPAIGN; break;
                  case 2: value72 = EventKind.CUSTOM; break;
                  case 3: value72 = EventKind.USAGES; break;
                  default: value72 = null;
                }
                if (value72 != null) {
                  type1 = value72;
                } else {
                  throw new UnknownEnumException(value1, EventKind.class);
                }
              } catch (UnknownEnumException e1) {
                // Whichever runs first, this enum catch or the default branch, creates the buffer,
                // and the other then appends to the same one.
                if (delegateWrapper1 == null) {
                  ActivityTimerBinding into1 = new ActivityTimerBinding();
                  unknownFieldsEncoder1 = into1;
                  delegateWrapper1 = new DelegateWrapper(into1, 28);
                }
                try {
                  if (false) {
                    throw (IOException) null;
                  }
                  EncodingType.fromCode(1).writeWithTag(delegateWrapper1, tag1, (long)e1.value);
                } catch (IOException e) {
                  throw new AssertionError();
                }
              }
              break;
            case 2:name1 = reader.input.readString(reader.readLength());
              break;
            case 3:message1 = reader.input.readString(reader.readLength());
              break;
            default:
              int code1 = reader.typeCode;
              Object value = EncodingType.fromCode(code1).readFrom(reader);
              if (delegateWrapper1 == null) {
                ActivityTimerBinding into1 = new ActivityTimerBinding();
                unknownFieldsEncoder1 = into1;
                delegateWrapper1 = new DelegateWrapper(into1, 28);
              }
              try {
                if (false) {
                  throw (IOException) null;
                }
                EncodingType.fromCode(code1).writeWithTag(delegateWrapper1, tag1, value);
              } catch (IOException e) {
                throw new AssertionError();
              }
          }
        }
        reader.popLimit(token1);
        // Only type and name are required. message may stay null, and sizeNoTag and writeNoTag
        // then leave it out.
        if (type1 == null || name1 == null) {
          Preconditions.checkRequired(type1, "type", name1, "name");
          throw null;
        }
        // Makes the same choice as case 0, written out as an if: EMPTY when nothing unknown was
        // seen, otherwise a context over the captured bytes.
        EventContext unknownFields1;
        if(unknownFieldsEncoder1 == null) {
          unknownFields1 = EventContext.EMPTY;
        }else{
          unknownFields1 = new EventContext(unknownFieldsEncoder1.clone().toByteArray());
        }
        return new ErrorHandler(type1, name1, message1, unknownFields1);
      }
      // The enum shape has no limit and no tag loop: the value is one bare int32 read directly.
      // sizeNoTag and writeNoTag for this index likewise handle the code alone with no tag. The
      // code-to-constant table matches the one used for the type fields above.
      case 2: {
        int value2 = reader.readInt32();
        EventKind value3;
        switch (value2) {
          case 0: value3 = EventKind.APP; break;
          case 1: value3 = EventKind.CAMPAIGN; break;
          case 2: value3 = EventKind.CUSTOM; break;
          case 3: value3 = EventKind.USAGES; break;
          default:
            value3 = null;
        }
        if(value3 != null){
          return value3;
        }else{
          // Unlike the type fields inside messages, an unknown code here is not caught.
          // UnknownEnumException goes to the caller carrying the raw code and the valueClass
          // inherited from FieldType, so a code of 9 returns nothing.
          throw  new UnknownEnumException(value2,valueClass);
        }
      }
      // ResponseStreamMapper has only repeated string field 1 and no required fields. An empty
      // message decodes to an object with an empty names list and EMPTY unknown fields.
      case 3: {
        java.util.List<java.lang.String> names3 = Preconditions.newList();
        long token3 = reader.pushLimit();

        int tag3;
        ActivityTimerBinding unknownFieldsEncoder3 = null;
        DelegateWrapper delegateWrapper3 = null;
        for (;(tag3 = reader.nextTag()) != -1;) {
          switch (tag3) {
            case 1:
              // The length is read into a local first, then a string of that length is appended.
              // Each tag-1 occurrence adds one entry, so duplicate strings are kept as separate
              // entries.
              long length3 = reader.readLength();
              names3.add(reader.input.readString(length3));
              break;
            default:
              int code9 = reader.typeCode;
              Object value93 = EncodingType.fromCode(code9).readFrom(reader);
              if (delegateWrapper3 == null) {
                ActivityTimerBinding into3 = new ActivityTimerBinding();
                unknownFieldsEncoder3 = into3;
                delegateWrapper3 = new DelegateWrapper(into3, 28);
              }
              try {
                if (false) {
                  throw (IOException) null;
                }
                EncodingType.fromCode(code9).writeWithTag(delegateWrapper3, tag3, value93);
              } catch (IOException e3) {
                throw new AssertionError();
              }
          }
        }
        reader.popLimit(token3);
        EventContext unknownFields3;
        if(unknownFieldsEncoder3 == null) {
          unknownFields3 = EventContext.EMPTY;
        }else{
          unknownFields3 = new EventContext(unknownFieldsEncoder3.clone().toByteArray());
        }
        return new ResponseStreamMapper(names3, unknownFields3);
      }
      // KeyValue pairs a string name at tag 1 with an int64 value at tag 2. Both are required and
      // checked after the loop.
      case 4: {
        java.lang.String name4 = null;
        java.lang.Long value4 = null;
        long token4 = reader.pushLimit();

        int tag4;
        ActivityTimerBinding unknownFieldsEncoder4 = null;
        DelegateWrapper delegateWrapper4 = null;
        for (;(tag4 = reader.nextTag()) != -1;) {
          switch (tag4) {
            case 1:
              long length4 = reader.readLength();
              name4 = reader.input.readString(length4);
              break;
            case 2:value4 = reader.readInt64();
              break;
            default:
              int code9 = reader.typeCode;
              Object value94 = EncodingType.fromCode(code9).readFrom(reader);
              if (delegateWrapper4 == null) {
                ActivityTimerBinding into4 = new ActivityTimerBinding();
                unknownFieldsEncoder4 = into4;
                delegateWrapper4 = new DelegateWrapper(into4, 28);
              }
              try {
                if (false) {
                  throw (IOException) null;
                }
                EncodingType.fromCode(code9).writeWithTag(delegateWrapper4, tag4, value94);
              } catch (IOException e4) {
                throw new AssertionError();
              }
          }
        }
        reader.popLimit(token4);
        // A KeyValue missing either field fails even if the other was read. A message holding only
        // tag 2 with value 5 reaches checkRequired as (null, "name", 5L, "value").
        if (name4 == null || value4 == null) {
          Preconditions.checkRequired(name4, "name", value4, "value");
          throw null;
        }
        EventContext unknownFields4;
        if(unknownFieldsEncoder4 == null) {
          unknownFields4 = EventContext.EMPTY;
        }else{
          unknownFields4 = new EventContext(unknownFieldsEncoder4.clone().toByteArray());
        }
        return new KeyValue(name4, value4, unknownFields4);
      }
      // PurchaseInfo has fourteen fields, and only productId at tag 1 is required. Every other
      // local may remain null.
      case 5: {
        java.lang.String productId5 = null;
        java.lang.Integer quantity5 = null;
        java.lang.Double price5 = null;
        java.lang.String currency5 = null;
        java.lang.String orderId5 = null;
        java.lang.String purchaseToken5 = null;
        java.lang.String packageName5 = null;
        java.lang.String signature5 = null;
        java.lang.Integer purchaseState5 = null;
        java.lang.Long purchaseTime5 = null;
        java.lang.String developerPayload5 = null;
        java.lang.String title5 = null;
        java.lang.String description5 = null;
        java.lang.String originalJson5 = null;
        long token5 = reader.pushLimit();

        int tag5;
        ActivityTimerBinding unknownFieldsEncoder5 = null;
        DelegateWrapper delegateWrapper5 = null;
        for (;(tag5 = reader.nextTag()) != -1;) {
          switch (tag5) {
            case 1:productId5 = reader.input.readString(reader.readLength());
              break;
            case 2:quantity5 = reader.readInt32();
              break;
            // The price arrives as 64 fixed bits and is reinterpreted as an IEEE 754 double, not
            // converted numerically. For example, the bit pattern 0x3FF0000000000000 decodes to
            // 1.0.
            case 3:price5 = Double.longBitsToDouble(reader.readFixed64());
              break;
            case 4:currency5 = reader.input.readString(reader.readLength());
              break;
            case 5:orderId5 = reader.input.readString(reader.readLength());
              break;
            case 6:purchaseToken5 = reader.input.readString(reader.readLength());
              break;
            case 7:packageName5 = reader.input.readString(reader.readLength());
              break;
            case 8:signature5 = reader.input.readString(reader.readLength());
              break;
            case 9:purchaseState5 = reader.readInt32();
              break;
            case 10:purchaseTime5 = reader.readInt64();
              break;
            case 11:developerPayload5 = reader.input.readString(reader.readLength());
              break;
            case 12:title5 = reader.input.readString(reader.readLength());
              break;
            case 13:description5 = reader.input.readString(reader.readLength());
              break;
            case 14:originalJson5 = reader.input.readString(reader.readLength());
              break;
            default:
              int code9 = reader.typeCode;
              Object value95 = EncodingType.fromCode(code9).readFrom(reader);
              if (delegateWrapper5 == null) {
                ActivityTimerBinding into5 = new ActivityTimerBinding();
                unknownFieldsEncoder5 = into5;
                delegateWrapper5 = new DelegateWrapper(into5, 28);
              }
              try {
                if (false) {
                  throw (IOException) null;
                }
                EncodingType.fromCode(code9).writeWithTag(delegateWrapper5, tag5, value95);
              } catch (IOException e5) {
                throw new AssertionError();
              }
          }
        }
        reader.popLimit(token5);
        // Only productId is checked. quantity, price and the remaining fields are passed through
        // as null when absent.
        if (productId5 == null) {
          Preconditions.checkRequired(productId5, "productId");
          throw null;
        }
        EventContext unknownFields5;
        if(unknownFieldsEncoder5 == null) {
          unknownFields5 = EventContext.EMPTY;
        }else{
          unknownFields5 = new EventContext(unknownFieldsEncoder5.clone().toByteArray());
        }
        return new PurchaseInfo(productId5, quantity5, price5, currency5, orderId5, purchaseToken5, packageName5, signature5, purchaseState5, purchaseTime5, developerPayload5, title5, description5, originalJson5, unknownFields5);
      }
      // Receipt has a required string id and int64 received, while extra at tag 3 is optional.
      case 6: {
        java.lang.String id6 = null;
        java.lang.Long received6 = null;
        java.lang.Long extra6 = null;
        long token6 = reader.pushLimit();

        int tag6;
        ActivityTimerBinding unknownFieldsEncoder6 = null;
        DelegateWrapper delegateWrapper6 = null;
        for (;(tag6 = reader.nextTag()) != -1;) {
          switch (tag6) {
            case 1:
              long length6 = reader.readLength();
              id6 = reader.input.readString(length6);
              break;
            case 2:received6 = reader.readInt64();
              break;
            case 3:extra6 = reader.readInt64();
              break;
            default:
              int code9 = reader.typeCode;
              Object value96 = EncodingType.fromCode(code9).readFrom(reader);
              if (delegateWrapper6 == null) {
                ActivityTimerBinding into6 = new ActivityTimerBinding();
                unknownFieldsEncoder6 = into6;
                delegateWrapper6 = new DelegateWrapper(into6, 28);
              }
              try {
                if (false) {
                  throw (IOException) null;
                }
                EncodingType.fromCode(code9).writeWithTag(delegateWrapper6, tag6, value96);
              } catch (IOException e6) {
                throw new AssertionError();
              }
          }
        }
        reader.popLimit(token6);
        // Both id and received must have appeared, and extra may stay null without failing the
        // read.
        if (id6 == null || received6 == null) {
          Preconditions.checkRequired(id6, "id", received6, "received");
          throw null;
        }
        EventContext unknownFields6;
        if(unknownFieldsEncoder6 == null) {
          unknownFields6 = EventContext.EMPTY;
        }else{
          unknownFields6 = new EventContext(unknownFieldsEncoder6.clone().toByteArray());
        }
        return new Receipt(id6, received6, extra6, unknownFields6);
      }
      // ErrorLevel has no required fields, so every local, even timestamp at tag 1, may stay null.
      // The two repeated fields, receipts at tag 15 and labels at tag 26, start as empty lists.
      // Field numbers do not follow declaration order; codeId is tag 3 and durationMs is tag 27. A
      // new field must be matched by number in all three methods.
      case 7: {
        java.lang.Long timestamp7 = null;
        java.lang.String name7 = null;
        java.lang.Integer errorCount7 = null;
        java.lang.Integer severity7 = null;
        java.util.List<Receipt> receipts7 = Preconditions.newList();
        java.lang.Integer retries7 = null;
        java.lang.Long sentTime7 = null;
        java.lang.Long recordedTime7 = null;
        java.lang.Long lastSeen7 = null;
        java.lang.Long durationMs7 = null;
        java.lang.String message7 = null;
        java.lang.Integer codeId7 = null;
        java.lang.Double ratio7 = null;
        java.lang.Long startTime7 = null;
        java.lang.Double threshold7 = null;
        java.lang.String source7 = null;
        java.lang.Boolean fatal7 = null;
        java.lang.String stackTrace7 = null;
        java.lang.Integer line7 = null;
        java.lang.Integer column7 = null;
        java.lang.String file7 = null;
        java.lang.String method7 = null;
        java.lang.String thread7 = null;
        java.lang.String process7 = null;
        java.lang.String device7 = null;
        java.util.List<java.lang.String> labels7 = Preconditions.newList();
        java.lang.Boolean handled7 = null;
        long token7 = reader.pushLimit();

        int tag7;
        ActivityTimerBinding unknownFieldsEncoder7 = null;
        DelegateWrapper delegateWrapper7 = null;
        for (;(tag7 = reader.nextTag()) != -1;) {
          switch (tag7) {
            case 1:timestamp7 = reader.readInt64();
              break;
            case 2:name7 = reader.input.readString(reader.readLength());
              break;
            case 3:codeId7 = reader.readInt32();
              break;
            case 4:startTime7 = reader.readInt64();
              break;
            case 5:stackTrace7 = reader.input.readString(reader.readLength());
              break;
            case 6:line7 = reader.readInt32();
              break;
            case 7:column7 = reader.readInt32();
              break;
            case 8:file7 = reader.input.readString(reader.readLength());
              break;
            case 9:method7 = reader.input.readString(reader.readLength());
              break;
            case 10:thread7 = reader.input.readString(reader.readLength());
              break;
            case 11:process7 = reader.input.readString(reader.readLength());
              break;
            case 12:device7 = reader.input.readString(reader.readLength());
              break;
            case 13:errorCount7 = reader.readInt32();
              break;
            case 14:severity7 = reader.readInt32();
              break;
            case 15:receipts7.add((Receipt) Receipt.ADAPTER.readFrom(reader));
              break;
            case 16:retries7 = reader.readInt32();
              break;
            case 17:sentTime7 = reader.readInt64();
              break;
            case 18:recordedTime7 = reader.readInt64();
              break;
            case 19:lastSeen7 = reader.readInt64();
              break;
            case 20:message7 = reader.input.readString(reader.readLength());
              break;
            // Tags 21 and 22 use the same fixed-64-bit reinterpretation as PurchaseInfo's price.
            case 21:ratio7 = Double.longBitsToDouble(reader.readFixed64());
              break;
            case 22:threshold7 = Double.longBitsToDouble(reader.readFixed64());
              break;
            case 23:source7 = reader.input.readString(reader.readLength());
              break;
            // Boolean fields go through the BOOL encoding's readFrom, and the result is cast back
            // to Boolean. fatal (24) and handled (25) stay null when absent, which is distinct
            // from false.
            case 24:fatal7 = (Boolean) BOOL.readFrom(reader);
              break;
            case 25:handled7 = (Boolean) BOOL.readFrom(reader);
              break;
            // Each tag-26 entry appends one label in wire order. Repeated and duplicate labels are
            // all kept.
            case 26:labels7.add(reader.input.readString(reader.readLength()));
              break;
            case 27:durationMs7 = reader.readInt64();
              break;
            default:
              int code9 = reader.typeCode;
              Object value97 = EncodingType.fromCode(code9).readFrom(reader);
              if (delegateWrapper7 == null) {
                ActivityTimerBinding into7 = new ActivityTimerBinding();
                unknownFieldsEncoder7 = into7;
                delegateWrapper7 = new DelegateWrapper(into7, 28);
              }
              try {
                if (false) {
                  throw (IOException) null;
                }
                EncodingType.fromCode(code9).writeWithTag(delegateWrapper7, tag7, value97);
              } catch (IOException e7) {
                throw new AssertionError();
              }
          }
        }
        reader.popLimit(token7);
        EventContext unknownFields7;
        if(unknownFieldsEncoder7 == null) {
          unknownFields7 = EventContext.EMPTY;
        }else{
          unknownFields7 = new EventContext(unknownFieldsEncoder7.clone().toByteArray());
        }
        return new ErrorLevel(timestamp7, name7, errorCount7, severity7, receipts7, retries7, sentTime7, recordedTime7, lastSeen7, durationMs7, message7, codeId7, ratio7, startTime7, threshold7, source7, fatal7, stackTrace7, line7, column7, file7, method7, thread7, process7, device7, labels7, handled7, unknownFields7);
      }
      // ReceiptBatch holds only repeated Receipt messages under tag 1. Each occurrence is decoded
      // by Receipt.ADAPTER and appended, and an empty batch yields an empty list.
      case 8: {
        java.util.List<Receipt> receipts8 = Preconditions.newList();
        long token8 = reader.pushLimit();

        int tag8;
        ActivityTimerBinding unknownFieldsEncoder8 = null;
        DelegateWrapper delegateWrapper8 = null;
        for (;(tag8 = reader.nextTag()) != -1;) {
          switch (tag8) {
            case 1:receipts8.add((Receipt) Receipt.ADAPTER.readFrom(reader));
              break;
            default:
              int code9 = reader.typeCode;
              Object value98 = EncodingType.fromCode(code9).readFrom(reader);
              if (delegateWrapper8 == null) {
                ActivityTimerBinding into8 = new ActivityTimerBinding();
                unknownFieldsEncoder8 = into8;
                delegateWrapper8 = new DelegateWrapper(into8, 28);
              }
              try {
                if (false) {
                  throw (IOException) null;
                }
                EncodingType.fromCode(code9).writeWithTag(delegateWrapper8, tag8, value98);
              } catch (IOException e8) {
                throw new AssertionError();
              }
          }
        }
        reader.popLimit(token8);
        EventContext unknownFields8;
        if(unknownFieldsEncoder8 == null) {
          unknownFields8 = EventContext.EMPTY;
        }else{
          unknownFields8 = new EventContext(unknownFieldsEncoder8.clone().toByteArray());
        }
        return new ReceiptBatch(receipts8, unknownFields8);
      }
      // DeviceInfo has eighteen optional fields: fifteen strings and three int32 values at tags 7
      // to 9. Nothing is required, so a message with no known tags still builds a DeviceInfo whose
      // fields are all null.
      case 9: {
        java.lang.String model9 = null;
        java.lang.String manufacturer9 = null;
        java.lang.String brand9 = null;
        java.lang.String osVersion9 = null;
        java.lang.String locale9 = null;
        java.lang.String timezone9 = null;
        java.lang.Integer screenWidth9 = null;
        java.lang.Integer screenHeight9 = null;
        java.lang.Integer densityDpi9 = null;
        java.lang.String carrier9 = null;
        java.lang.String networkType9 = null;
        java.lang.String deviceId9 = null;
        java.lang.String advertisingId9 = null;
        java.lang.String buildId9 = null;
        java.lang.String bootloader9 = null;
        java.lang.String hardware9 = null;
        java.lang.String product9 = null;
        java.lang.String kernel9 = null;
        long token9 = reader.pushLimit();

        int tag9;
        ActivityTimerBinding unknownFieldsEncoder9 = null;
        DelegateWrapper delegateWrapper9 = null;
        for (;(tag9 = reader.nextTag()) != -1;) {
          switch (tag9) {
            case 1:model9 = reader.input.readString(reader.readLength());
              break;
            case 2:manufacturer9 = reader.input.readString(reader.readLength());
              break;
            case 3:brand9 = reader.input.readString(reader.readLength());
              break;
            case 4:osVersion9 = reader.input.readString(reader.readLength());
              break;
            case 5:locale9 = reader.input.readString(reader.readLength());
              break;
            case 6:timezone9 = reader.input.readString(reader.readLength());
              break;
            case 7:screenWidth9 = reader.readInt32();
              break;
            case 8:screenHeight9 = reader.readInt32();
              break;
            case 9:densityDpi9 = reader.readInt32();
              break;
            case 10:carrier9 = reader.input.readString(reader.readLength());
              break;
            case 11:networkType9 = reader.input.readString(reader.readLength());
              break;
            case 12:deviceId9 = reader.input.readString(reader.readLength());
              break;
            case 13:advertisingId9 = reader.input.readString(reader.readLength());
              break;
            case 14:buildId9 = reader.input.readString(reader.readLength());
              break;
            case 15:bootloader9 = reader.input.readString(reader.readLength());
              break;
            case 16:hardware9 = reader.input.readString(reader.readLength());
              break;
            case 17:product9 = reader.input.readString(reader.readLength());
              break;
            case 18:kernel9 = reader.input.readString(reader.readLength());
              break;
            default:
              int code9 = reader.typeCode;
              Object value99 = EncodingType.fromCode(code9).readFrom(reader);
              if (delegateWrapper9 == null) {
                ActivityTimerBinding into9 = new ActivityTimerBinding();
                unknownFieldsEncoder9 = into9;
                delegateWrapper9 = new DelegateWrapper(into9, 28);
              }
              try {
                if (false) {
                  throw (IOException) null;
                }
                EncodingType.fromCode(code9).writeWithTag(delegateWrapper9, tag9, value99);
              } catch (IOException e9) {
                throw new AssertionError();
              }
          }
        }
        reader.popLimit(token9);
        EventContext unknownFields9;
        if(unknownFieldsEncoder9 == null) {
          unknownFields9 = EventContext.EMPTY;
        }else{
          unknownFields9 = new EventContext(unknownFieldsEncoder9.clone().toByteArray());
        }
        return new DeviceInfo(model9, manufacturer9, brand9, osVersion9, locale9, timezone9, screenWidth9, screenHeight9, densityDpi9, carrier9, networkType9, deviceId9, advertisingId9, buildId9, bootloader9, hardware9, product9, kernel9, unknownFields9);
      }
      // ErrorCause has three optional strings, name, message and stackTrace at tags 1 to 3, plus
      // any unknown fields.
      case 10: {
        java.lang.String name10 = null;
        java.lang.String message10 = null;
        java.lang.String stackTrace10 = null;
        long token10 = reader.pushLimit();

        int tag10;
        ActivityTimerBinding unknownFieldsEncoder10 = null;
        DelegateWrapper delegateWrapper10 = null;
        for (;(tag10 = reader.nextTag()) != -1;) {
          switch (tag10) {
            case 1:name10 = reader.input.readString(reader.readLength());
              break;
            case 2:message10 = reader.input.readString(reader.readLength());
              break;
            case 3:stackTrace10 = reader.input.readString(reader.readLength());
              break;
            default:
              int code9 = reader.typeCode;
              Object value910 = EncodingType.fromCode(code9).readFrom(reader);
              if (delegateWrapper10 == null) {
                ActivityTimerBinding into10 = new ActivityTimerBinding();
                unknownFieldsEncoder10 = into10;
                delegateWrapper10 = new DelegateWrapper(into10, 28);
              }
              try {
                if (false) {
                  throw (IOException) null;
                }
                EncodingType.fromCode(code9).writeWithTag(delegateWrapper10, tag10, value910);
              } catch (IOException e10) {
                throw new AssertionError();
              }
          }
        }
        reader.popLimit(token10);
        EventContext unknownFields10;
        if(unknownFieldsEncoder10 == null) {
          unknownFields10 = EventContext.EMPTY;
        }else{
          unknownFields10 = new EventContext(unknownFieldsEncoder10.clone().toByteArray());
        }
        return new ErrorCause(name10, message10, stackTrace10, unknownFields10);
      }
      // AppInfo reads tags 1, 2, 4 and 5 into fields, and all of them are optional.
      case 11: {
        java.lang.String packageName11 = null;
        java.lang.Integer versionCode11 = null;
        java.lang.String versionName11 = null;
        java.lang.String installer11 = null;
        long token11 = reader.pushLimit();

        int tag11;
        ActivityTimerBinding unknownFieldsEncoder11 = null;
        DelegateWrapper delegateWrapper11 = null;
        for (;(tag11 = reader.nextTag()) != -1;) {
          switch (tag11) {
            case 1:packageName11 = reader.input.readString(reader.readLength());
              break;
            case 2:versionCode11 = reader.readInt32();
              break;
            // Tag 3 is consumed so the reader moves past its bytes, but the string is neither
            // stored nor added to the unknown-field buffer. sizeNoTag and writeNoTag emit no tag 3
            // for this type.
            case 3:reader.input.readString(reader.readLength());
              break;
            case 4:versionName11 = reader.input.readString(reader.readLength());
              break;
            case 5:installer11 = reader.input.readString(reader.readLength());
              break;
            default:
              int code9 = reader.typeCode;
              Object value911 = EncodingType.fromCode(code9).readFrom(reader);
              if (delegateWrapper11 == null) {
                ActivityTimerBinding into11 = new ActivityTimerBinding();
                unknownFieldsEncoder11 = into11;
                delegateWrapper11 = new DelegateWrapper(into11, 28);
              }
              try {
                if (false) {
                  throw (IOException) null;
                }
                EncodingType.fromCode(code9).writeWithTag(delegateWrapper11, tag11, value911);
              } catch (IOException e11) {
                throw new AssertionError();
              }
          }
        }
        reader.popLimit(token11);
        EventContext unknownFields11;
        if(unknownFieldsEncoder11 == null) {
          unknownFields11 = EventContext.EMPTY;
        }else{
          unknownFields11 = new EventContext(unknownFieldsEncoder11.clone().toByteArray());
        }
        return new AppInfo(packageName11, versionCode11, versionName11, installer11, unknownFields11);
      }
      // Every typeIndex outside 0 to 11 decodes an InfoSet holding an optional DeviceInfo (tag 1),
      // AppInfo (tag 2) and ErrorLevel (tag 3). Each is read by the nested type's ADAPTER.
      default: {
        DeviceInfo info12 = null;
        AppInfo app12 = null;
        ErrorLevel user12 = null;
        long token12 = reader.pushLimit();

        int tag12;
        ActivityTimerBinding unknownFieldsEncoder12 = null;
        DelegateWrapper delegateWrapper12 = null;
        for (;(tag12 = reader.nextTag()) != -1;) {
          switch (tag12) {
            case 1:info12 = (DeviceInfo) DeviceInfo.ADAPTER.readFrom(reader);
              break;
            case 2:app12 = (AppInfo) AppInfo.ADAPTER.readFrom(reader);
              break;
            case 3:user12 = (ErrorLevel) ErrorLevel.ADAPTER.readFrom(reader);
              break;
            default:
              int code9 = reader.typeCode;
              Object value912 = EncodingType.fromCode(code9).readFrom(reader);
              if (delegateWrapper12 == null) {
                ActivityTimerBinding into12 = new ActivityTimerBinding();
                unknownFieldsEncoder12 = into12;
                delegateWrapper12 = new DelegateWrapper(into12, 28);
              }
              try {
                if (false) {
                  throw (IOException) null;
                }
                EncodingType.fromCode(code9).writeWithTag(delegateWrapper12, tag12, value912);
              } catch (IOException e12) {
                throw new AssertionError();
              }
          }
        }
        reader.popLimit(token12);
        EventContext unknownFields12;
        if(unknownFieldsEncoder12 == null) {
          unknownFields12 = EventContext.EMPTY;
        }else{
          unknownFields12 = new EventContext(unknownFieldsEncoder12.clone().toByteArray());
        }
        return new InfoSet(info12, app12, user12, unknownFields12);
      }
    }
  }

  /**
   * Returns the encoded length of value without a tag or length prefix of its own. The result is
   * the sum of sizeWithTag for each field that writeNoTag will write, plus the unknown-field
   * bytes. It must count exactly the fields and tags writeNoTag writes, otherwise the size
   * reported here disagrees with the bytes actually produced.
   */
  @Override
  public final int sizeNoTag(Object value) {
    switch (this.typeIndex) {
      case 0: {
        TrackingEvent value16 = (TrackingEvent) value;
        EventKind value366 = value16.type;
        // The required fields type, name and time are sized without a null check, mirroring
        // writeNoTag, which writes them unconditionally. The running total starts from the type
        // field.
        int size16 = EventKind.lookup.sizeWithTag(1, value366);
        String value406 = value16.name;
        size16 += STRING.sizeWithTag(2, value406);
        Long value426 = value16.time;
        size16 += INT64.sizeWithTag(3, value426);
        Long value3116 = value16.systemTime;
        // Each optional field adds its tagged size only when non-null. With the usual varint
        // encoding, a systemTime of 100 adds 3 bytes: two for the key of field 19, whose key no
        // longer fits one byte once the field number passes 15, and one for the value.
        if (value3116 != null)
          size16 += INT64.sizeWithTag(19, value3116);
        String value3216 = value16.instanceId;
        if (value3216 != null)
          size16 += STRING.sizeWithTag(20, value3216);
        Long value3316 = value16.elapsedRealtime;
        if (value3316 != null)
          size16 += INT64.sizeWithTag(21, value3316);
        Long value3416 = value16.duration;
        if (value3416 != null)
          size16 += INT64.sizeWithTag(4, value3416);
        DeviceInfo value446 = value16.info;
        if (value446 != null)
          size16 += DeviceInfo.ADAPTER.sizeWithTag(5, value446);
        AppInfo value476 = value16.app;
        if (value476 != null)
          size16 += AppInfo.ADAPTER.sizeWithTag(6, value476);
        ErrorLevel value466 = value16.user;
        if (value466 != null)
          size16 += ErrorLevel.ADAPTER.sizeWithTag(7, value466);
        Integer value526 = value16.sessionSeq;
        if (value526 != null)
          size16 += INT32.sizeWithTag(8, value526);
        Integer value546 = value16.eventSeq;
        if (value546 != null)
          size16 += INT32.sizeWithTag(9, value546);
        ErrorHandler value566 = value16.eventPrev;
        if (value566 != null)
          size16 += ErrorHandler.ADAPTER.sizeWithTag(10, value566);
        PurchaseInfo value586 = value16.purchase;
        if (value586 != null)
          size16 += PurchaseInfo.ADAPTER.sizeWithTag(11, value586);
        String value606 = value16.exception;
        if (value606 != null)
          size16 += STRING.sizeWithTag(12, value606);
        String value626 = value16.metaBase;
        if (value626 != null)
          size16 += STRING.sizeWithTag(13, value626);
        ErrorCause value646 = value16.meta;
        if (value646 != null)
          size16 += ErrorCause.ADAPTER.sizeWithTag(18, value646);
        String value666 = value16.category;
        if (value666 != null)
          size16 += STRING.sizeWithTag(14, value666);
        String value686 = value16.p1;
        if (value686 != null)
          size16 += STRING.sizeWithTag(15, value686);
        String value706 = value16.p2;
        if (value706 != null)
          size16 += STRING.sizeWithTag(16, value706);
        List<KeyValue> value726 = value16.values;
        // The whole values list goes to the adapter returned by getCache() under tag 17, with no
        // null check. Lists built by readFrom start empty and are never null.
        size16 += KeyValue.ADAPTER.getCache().sizeWithTag(17, value726);
        String value746 = value16.dimensions;
        if (value746 != null)
          size16 += STRING.sizeWithTag(22, value746);
        Integer value766 = value16.count;
        if (value766 != null)
          size16 += INT32.sizeWithTag(23, value766);
        Long value786 = value16.firstTime;
        if (value786 != null)
          size16 += INT64.sizeWithTag(24, value786);
        Long value806 = value16.lastTime;
        if (value806 != null)
          size16 += INT64.sizeWithTag(25, value806);
        // The preserved unknown-field bytes are added by their serializedSize. This matches
        // writeNoTag, which appends them after all known fields.
        EventContext unknownFields16 = value16.getUnknownFields();
        int size3 = size16;
        size3 += unknownFields16.serializedSize();
        return size3;
      }
      // ErrorHandler counts the required type and name unconditionally, message only when set, and
      // then the unknown fields.
      case 1: {
        ErrorHandler value161 = (ErrorHandler) value;
        EventKind value361 = value161.type;
        int size161 = EventKind.lookup.sizeWithTag(1, value361);
        String value401 = value161.name;
        size161 += STRING.sizeWithTag(2, value401);
        String value421 = value161.message;
        if (value421 != null)
          size161 += STRING.sizeWithTag(3, value421);
        EventContext unknownFields161 = value161.getUnknownFields();
        int size32 = size161;
        size32 += unknownFields161.serializedSize();
        return size32;
      }
      // The bare enum is sized as just the varint of its code with no tag, matching writeNoTag's
      // writeVarint32. Under the usual varint encoding, every current code from 0 to 3 takes one
      // byte.
      case 2: {
        EventKind value2 = (EventKind) value;
        return DelegateWrapper.varint32Size(value2.code);
      }
      // The whole names list is sized by the string list adapter from getCache() under tag 1, and
      // then the unknown fields are added.
      case 3: {
        ResponseStreamMapper value3 = (ResponseStreamMapper) value;
        List<String> value362 = value3.names;
        int size3 = STRING.getCache().sizeWithTag(1, value362);
        EventContext unknownFields3 = value3.getUnknownFields();
        int size33 = size3;
        size33 += unknownFields3.serializedSize();
        return size33;
      }
      // Worked example under the usual encoding: name "ab" and value 5 give 4 bytes for tag 1
      // (key, length, two characters) plus 2 for tag 2 (key and a one-byte varint). That is 6
      // bytes before any unknown fields.
      case 4: {
        KeyValue value4 = (KeyValue) value;
        String value364 = value4.name;
        int size4 = STRING.sizeWithTag(1, value364);
        Long value424 = value4.value;
        size4 += INT64.sizeWithTag(2, value424);
        EventContext unknownFields4 = value4.getUnknownFields();
        int size34 = size4;
        size34 += unknownFields4.serializedSize();
        return size34;
      }
      // productId is sized unconditionally as the required field, then each of the thirteen
      // optional fields only when non-null. price is sized as a double under tag 3.
      case 5: {
        PurchaseInfo value5 = (PurchaseInfo) value;
        String value365 = value5.productId;
        int size5 = STRING.sizeWithTag(1, value365);
        Integer value525 = value5.quantity;
        if (value525 != null)
          size5 += INT32.sizeWithTag(2, value525);
        Double value545 = value5.price;
        if (value545 != null)
          size5 += DOUBLE.sizeWithTag(3, value545);
        String value565 = value5.currency;
        if (value565 != null)
          size5 += STRING.sizeWithTag(4, value565);
        String value585 = value5.orderId;
        if (value585 != null)
          size5 += STRING.sizeWithTag(5, value585);
        String value605 = value5.purchaseToken;
        if (value605 != null)
          size5 += STRING.sizeWithTag(6, value605);
        String value625 = value5.packageName;
        if (value625 != null)
          size5 += STRING.sizeWithTag(7, value625);
        String value645 = value5.signature;
        if (value645 != null)
          size5 += STRING.sizeWithTag(8, value645);
        Integer value665 = value5.purchaseState;
        if (value665 != null)
          size5 += INT32.sizeWithTag(9, value665);
        Long value685 = value5.purchaseTime;
        if (value685 != null)
          size5 += INT64.sizeWithTag(10, value685);
        String value705 = value5.developerPayload;
        if (value705 != null)
          size5 += STRING.sizeWithTag(11, value705);
        String value725 = value5.title;
        if (value725 != null)
          size5 += STRING.sizeWithTag(12, value725);
        String value745 = value5.description;
        if (value745 != null)
          size5 += STRING.sizeWithTag(13, value745);
        String value765 = value5.originalJson;
        if (value765 != null)
          size5 += STRING.sizeWithTag(14, value765);
        EventContext unknownFields5 = value5.getUnknownFields();
        int size35 = size5;
        size35 += unknownFields5.serializedSize();
        return size35;
      }
      // Receipt always counts id and received, and counts extra only when set.
      case 6: {
        Receipt value6 = (Receipt) value;
        String value366 = value6.id;
        int size6 = STRING.sizeWithTag(1, value366);
        Long value426 = value6.received;
        size6 += INT64.sizeWithTag(2, value426);
        Long value466 = value6.extra;
        if (value466 != null)
          size6 += INT64.sizeWithTag(3, value466);
        EventContext unknownFields6 = value6.getUnknownFields();
        int size36 = size6;
        size36 += unknownFields6.serializedSize();
        return size36;
      }
      // ErrorLevel sizes fields in a fixed sequence that is not field-number order. Order does not
      // change the sum, but the set of fields and their tags must match writeNoTag and readFrom.
      case 7: {
        ErrorLevel value7 = (ErrorLevel) value;
        Long value367 = value7.timestamp;
        // timestamp is optional, so the running total starts at 0 when it is null instead of
        // calling sizeWithTag with null.
        int size7 = value367 != null ? INT64.sizeWithTag(1, value367) : 0;
        String value407 = value7.name;
        if (value407 != null)
          size7 += STRING.sizeWithTag(2, value407);
        Integer value527 = value7.errorCount;
        if (value527 != null)
          size7 += INT32.sizeWithTag(13, value527);
        Integer value547 = value7.severity;
        if (value547 != null)
          size7 += INT32.sizeWithTag(14, value547);
        List<Receipt> value567 = value7.receipts;
        // receipts at tag 15 is sized as a whole list by the Receipt adapter from getCache(),
        // without a null check.
        size7 += Receipt.ADAPTER.getCache().sizeWithTag(15, value567);
        Integer value587 = value7.retries;
        if (value587 != null)
          size7 += INT32.sizeWithTag(16, value587);
        Long value607 = value7.sentTime;
        if (value607 != null)
          size7 += INT64.sizeWithTag(17, value607);
        Long value627 = value7.recordedTime;
        if (value627 != null)
          size7 += INT64.sizeWithTag(18, value627);
        Long value647 = value7.durationMs;
        if (value647 != null)
          size7 += INT64.sizeWithTag(27, value647);
        Long value667 = value7.lastSeen;
        if (value667 != null)
          size7 += INT64.sizeWithTag(19, value667);
        String value687 = value7.message;
        if (value687 != null)
          size7 += STRING.sizeWithTag(20, value687);
        Integer value707 = value7.codeId;
        if (value707 != null)
          size7 += INT32.sizeWithTag(3, value707);
        Double value727 = value7.ratio;
        if (value727 != null)
          size7 += DOUBLE.sizeWithTag(21, value727);
        Long value747 = value7.startTime;
        if (value747 != null)
          size7 += INT64.sizeWithTag(4, value747);
        Double value767 = value7.threshold;
        if (value767 != null)
          size7 += DOUBLE.sizeWithTag(22, value767);
        String value787 = value7.source;
        if (value787 != null)
          size7 += STRING.sizeWithTag(23, value787);
        Boolean value807 = value7.fatal;
        if (value807 != null)
          size7 += BOOL.sizeWithTag(24, value807);
        String value827 = value7.stackTrace;
        if (value827 != null)
          size7 += STRING.sizeWithTag(5, value827);
        Integer value847 = value7.line;
        if (value847 != null)
          size7 += INT32.sizeWithTag(6, value847);
        Integer value867 = value7.column;
        if (value867 != null)
          size7 += INT32.sizeWithTag(7, value867);
        String value887 = value7.file;
        if (value887 != null)
          size7 += STRING.sizeWithTag(8, value887);
        String value907 = value7.method;
        if (value907 != null)
          size7 += STRING.sizeWithTag(9, value907);
        String value927 = value7.thread;
        if (value927 != null)
          size7 += STRING.sizeWithTag(10, value927);
        String value947 = value7.process;
        if (value947 != null)
          size7 += STRING.sizeWithTag(11, value947);
        String value967 = value7.device;
        if (value967 != null)
          size7 += STRING.sizeWithTag(12, value967);
        List<String> value987 = value7.labels;
        // labels goes through the string list adapter under tag 26, again as a whole list.
        size7 += STRING.getCache().sizeWithTag(26, value987);
        Boolean value1007 = value7.handled;
        if (value1007 != null)
          size7 += BOOL.sizeWithTag(25, value1007);
        EventContext unknownFields7 = value7.getUnknownFields();
        int size37 = size7;
        size37 += unknownFields7.serializedSize();
        return size37;
      }
      // The ReceiptBatch size is its receipts list under tag 1 plus the unknown fields.
      case 8: {
        ReceiptBatch value8 = (ReceiptBatch) value;
        List<Receipt> value368 = value8.receipts;
        int size8 = Receipt.ADAPTER.getCache().sizeWithTag(1, value368);
        EventContext unknownFields8 = value8.getUnknownFields();
        int size38 = size8;
        size38 += unknownFields8.serializedSize();
        return size38;
      }
      // DeviceInfo has no required fields, so model at tag 1 starts the total at 0 when null, and
      // every later field is conditional.
      case 9: {
        DeviceInfo value9 = (DeviceInfo) value;
        String value369 = value9.model;
        int size9 = value369 != null ? STRING.sizeWithTag(1, value369) : 0;
        String value409 = value9.manufacturer;
        if (value409 != null)
          size9 += STRING.sizeWithTag(2, value409);
        String value429 = value9.brand;
        if (value429 != null)
          size9 += STRING.sizeWithTag(3, value429);
        String value449 = value9.osVersion;
        if (value449 != null)
          size9 += STRING.sizeWithTag(4, value449);
        String value469 = value9.locale;
        if (value469 != null)
          size9 += STRING.sizeWithTag(5, value469);
        String value489 = value9.timezone;
        if (value489 != null)
          size9 += STRING.sizeWithTag(6, value489);
        Integer value509 = value9.screenWidth;
        if (value509 != null)
          size9 += INT32.sizeWithTag(7, value509);
        Integer value529 = value9.screenHeight;
        if (value529 != null)
          size9 += INT32.sizeWithTag(8, value529);
        Integer value549 = value9.densityDpi;
        if (value549 != null)
          size9 += INT32.sizeWithTag(9, value549);
        String value569 = value9.carrier;
        if (value569 != null)
          size9 += STRING.sizeWithTag(10, value569);
        String value589 = value9.networkType;
        if (value589 != null)
          size9 += STRING.sizeWithTag(11, value589);
        String value609 = value9.deviceId;
        if (value609 != null)
          size9 += STRING.sizeWithTag(12, value609);
        String value629 = value9.advertisingId;
        if (value629 != null)
          size9 += STRING.sizeWithTag(13, value629);
        String value649 = value9.buildId;
        if (value649 != null)
          size9 += STRING.sizeWithTag(14, value649);
        String value669 = value9.bootloader;
        if (value669 != null)
          size9 += STRING.sizeWithTag(15, value669);
        String value689 = value9.hardware;
        if (value689 != null)
          size9 += STRING.sizeWithTag(16, value689);
        String value709 = value9.product;
        if (value709 != null)
          size9 += STRING.sizeWithTag(17, value709);
        String value729 = value9.kernel;
        if (value729 != null)
          size9 += STRING.sizeWithTag(18, value729);
        EventContext unknownFields9 = value9.getUnknownFields();
        int size39 = size9;
        size39 += unknownFields9.serializedSize();
        return size39;
      }
      // ErrorCause follows the same all-optional pattern over tags 1 to 3, starting from 0 when
      // name is null.
      case 10: {
        ErrorCause value10 = (ErrorCause) value;
        String value3610 = value10.name;
        int size10 = value3610 != null ? STRING.sizeWithTag(1, value3610) : 0;
        String value4010 = value10.message;
        if (value4010 != null)
          size10 += STRING.sizeWithTag(2, value4010);
        String value4110 = value10.stackTrace;
        if (value4110 != null)
          size10 += STRING.sizeWithTag(3, value4110);
        EventContext unknownFields10 = value10.getUnknownFields();
        int size310 = size10;
        size310 += unknownFields10.serializedSize();
        return size310;
      }
      // AppInfo sizes tags 1, 2, 4 and 5. There is no term for tag 3, matching writeNoTag.
      case 11: {
        AppInfo value11 = (AppInfo) value;
        String value3611 = value11.packageName;
        int size11 = value3611 != null ? STRING.sizeWithTag(1, value3611) : 0;
        Integer value5011 = value11.versionCode;
        if (value5011 != null)
          size11 += INT32.sizeWithTag(2, value5011);
        String value4111 = value11.versionName;
        if (value4111 != null)
          size11 += STRING.sizeWithTag(4, value4111);
        String value4211 = value11.installer;
        if (value4211 != null)
          size11 += STRING.sizeWithTag(5, value4211);
        EventContext unknownFields11 = value11.getUnknownFields();
        int size311 = size11;
        size311 += unknownFields11.serializedSize();
        return size311;
      }
      // An InfoSet's size is the sum of each present nested message's tagged size from its
      // ADAPTER, plus the unknown fields. It is just the unknown fields when all three are null.
      default: {
        InfoSet value12 = (InfoSet) value;
        DeviceInfo value3612 = value12.info;
        int size12 = value3612 != null ? DeviceInfo.ADAPTER.sizeWithTag(1, value3612) : 0;
        AppInfo value4012 = value12.app;
        if (value4012 != null)
          size12 += AppInfo.ADAPTER.sizeWithTag(2, value4012);
        ErrorLevel value4112 = value12.user;
        if (value4112 != null)
          size12 += ErrorLevel.ADAPTER.sizeWithTag(3, value4112);
        EventContext unknownFields12 = value12.getUnknownFields();
        int size312 = size12;
        size312 += unknownFields12.serializedSize();
        return size312;
      }
    }
  }

  /**
   * Writes value's fields to writer without a tag or length for value itself. Each case writes
   * required fields unconditionally, optional fields only when non-null, and repeated fields as
   * whole lists. It finishes by writing the unknown-field bytes straight to writer.delegate.
   * Fields and tags here must stay in step with sizeNoTag and readFrom.
   */
  @Override
  public final void writeNoTag(DelegateWrapper writer, Object value) {
    switch (this.typeIndex) {
      case 0: {
        TrackingEvent value16 = (TrackingEvent) value;
        // The required type, name and time are written first, as tags 1, 2 and 3, without null
        // checks.
        EventKind.lookup.writeWithTag(writer, 1, value16.type);
        STRING.writeWithTag(writer, 2, value16.name);
        INT64.writeWithTag(writer, 3, value16.time);
        // The optional fields follow in a fixed sequence that puts tags 19 to 21 before tag 4. The
        // output is not sorted by field number, and readFrom accepts tags in any order because it
        // dispatches inside the loop.
        Long value319 = value16.systemTime;
        if (value319 != null)
          INT64.writeWithTag(writer, 19, value319);
        String value329 = value16.instanceId;
        if (value329 != null)
          STRING.writeWithTag(writer, 20, value329);
        Long value339 = value16.elapsedRealtime;
        if (value339 != null)
          INT64.writeWithTag(writer, 21, value339);
        Long value349 = value16.duration;
        if (value349 != null)
          INT64.writeWithTag(writer, 4, value349);
        DeviceInfo value359 = value16.info;
        if (value359 != null)
          DeviceInfo.ADAPTER.writeWithTag(writer, 5, value359);
        AppInfo value369 = value16.app;
        if (value369 != null)
          AppInfo.ADAPTER.writeWithTag(writer, 6, value369);
        ErrorLevel value379 = value16.user;
        if (value379 != null)
          ErrorLevel.ADAPTER.writeWithTag(writer, 7, value379);
        Integer value389 = value16.sessionSeq;
        if (value389 != null)
          INT32.writeWithTag(writer, 8, value389);
        Integer value399 = value16.eventSeq;
        if (value399 != null)
          INT32.writeWithTag(writer, 9, value399);
        ErrorHandler value409 = value16.eventPrev;
        if (value409 != null)
          ErrorHandler.ADAPTER.writeWithTag(writer, 10, value409);
        PurchaseInfo value419 = value16.purchase;
        if (value419 != null)
          PurchaseInfo.ADAPTER.writeWithTag(writer, 11, value419);
        String value429 = value16.exception;
        if (value429 != null)
          STRING.writeWithTag(writer, 12, value429);
        String value439 = value16.metaBase;
        if (value439 != null)
          STRING.writeWithTag(writer, 13, value439);
        ErrorCause value449 = value16.meta;
        if (value449 != null)
          ErrorCause.ADAPTER.writeWithTag(writer, 18, value449);
        String value459 = value16.category;
        if (value459 != null)
          STRING.writeWithTag(writer, 14, value459);
        String value469 = value16.p1;
        if (value469 != null)
          STRING.writeWithTag(writer, 15, value469);
        String value479 = value16.p2;
        if (value479 != null)
          STRING.writeWithTag(writer, 16, value479);
        // values is written as a list under tag 17 through the KeyValue list adapter from
        // getCache(). The call is made even when the list is empty.
        KeyValue.ADAPTER.getCache().writeWithTag(writer, 17, value16.values);
        String value489 = value16.dimensions;
        if (value489 != null)
          STRING.writeWithTag(writer, 22, value489);
        Integer value499 = value16.count;
        if (value499 != null)
          INT32.writeWithTag(writer, 23, value499);
        Long value509 = value16.firstTime;
        if (value509 != null)
          INT64.writeWithTag(writer, 24, value509);
        Long value519 = value16.lastTime;
        if (value519 != null)
          INT64.writeWithTag(writer, 25, value519);
        // The unknown-field bytes are written last, directly to the delegate cast to ByteSink
        // rather than through a tag, because readFrom captured them already tagged. The cast
        // raises ClassCastException if writer.delegate is not a ByteSink.
        EventContext unknownFields16 = value16.getUnknownFields();
        ((ByteSink) writer.delegate).write(unknownFields16);
        return;
      }
      case 1: {
        ErrorHandler value161 = (ErrorHandler) value;
        EventKind.lookup.writeWithTag(writer, 1, value161.type);
        STRING.writeWithTag(writer, 2, value161.name);
        String value311 = value161.message;
        if (value311 != null)
          STRING.writeWithTag(writer, 3, value311);
        EventContext unknownFields161 = value161.getUnknownFields();
        ((ByteSink) writer.delegate).write(unknownFields161);
        return;
      }
      // The bare enum writes only its code as a varint32 with no tag. This is the counterpart of
      // case 2 in readFrom and sizeNoTag.
      case 2: {
        EventKind value2 = (EventKind) value;
        writer.writeVarint32(value2.code);
        return;
      }
      case 3: {
        ResponseStreamMapper value3 = (ResponseStreamMapper) value;
        STRING.getCache().writeWithTag(writer, 1, value3.names);
        EventContext unknownFields3 = value3.getUnknownFields();
        ((ByteSink) writer.delegate).write(unknownFields3);
        return;
      }
      case 4: {
        KeyValue value4 = (KeyValue) value;
        // Both KeyValue fields are required, so name and then value are written without null
        // checks.
        STRING.writeWithTag(writer, 1, value4.name);
        INT64.writeWithTag(writer, 2, value4.value);
        EventContext unknownFields4 = value4.getUnknownFields();
        ((ByteSink) writer.delegate).write(unknownFields4);
        return;
      }
      case 5: {
        PurchaseInfo value5 = (PurchaseInfo) value;
        // productId is required and written without a null check. The remaining PurchaseInfo
        // fields follow in tag order 2 to 14, each only when set.
        STRING.writeWithTag(writer, 1, value5.productId);
        Integer value51 = value5.quantity;
        if (value51 != null)
          INT32.writeWithTag(writer, 2, value51);
        Double value52 = value5.price;
        if (value52 != null)
          DOUBLE.writeWithTag(writer, 3, value52);
        String value53 = value5.currency;
        if (value53 != null)
          STRING.writeWithTag(writer, 4, value53);
        String value54 = value5.orderId;
        if (value54 != null)
          STRING.writeWithTag(writer, 5, value54);
        String value55 = value5.purchaseToken;
        if (value55 != null)
          STRING.writeWithTag(writer, 6, value55);
        String value56 = value5.packageName;
        if (value56 != null)
          STRING.writeWithTag(writer, 7, value56);
        String value57 = value5.signature;
        if (value57 != null)
          STRING.writeWithTag(writer, 8, value57);
        Integer value58 = value5.purchaseState;
        if (value58 != null)
          INT32.writeWithTag(writer, 9, value58);
        Long value59 = value5.purchaseTime;
        if (value59 != null)
          INT64.writeWithTag(writer, 10, value59);
        String value510 = value5.developerPayload;
        if (value510 != null)
          STRING.writeWithTag(writer, 11, value510);
        String value511 = value5.title;
        if (value511 != null)
          STRING.writeWithTag(writer, 12, value511);
        String value512 = value5.description;
        if (value512 != null)
          STRING.writeWithTag(writer, 13, value512);
        String value513 = value5.originalJson;
        if (value513 != null)
          STRING.writeWithTag(writer, 14, value513);
        EventContext unknownFields5 = value5.getUnknownFields();
        ((ByteSink) writer.delegate).write(unknownFields5);
        return;
      }
      case 6: {
        Receipt value6 = (Receipt) value;
        // id and received are written without null checks, matching their required status in
        // readFrom.
        STRING.writeWithTag(writer, 1, value6.id);
        INT64.writeWithTag(writer, 2, value6.received);
        Long value63 = value6.extra;
        if (value63 != null)
          INT64.writeWithTag(writer, 3, value63);
        EventContext unknownFields6 = value6.getUnknownFields();
        ((ByteSink) writer.delegate).write(unknownFields6);
        return;
      }
      // ErrorLevel writes everything conditionally except its two lists. The order mixes tags: 1,
      // 2, 13, 14, 15, 16, 17, 18, 27, 19, 20, 3, 21, 4, 22, then 23, 24, 5 to 12, 26 and 25.
      case 7: {
        ErrorLevel value7 = (ErrorLevel) value;
        Long value1115 = value7.timestamp;
        if (value1115 != null)
          INT64.writeWithTag(writer, 1, value1115);
        String value1516 = value7.name;
        if (value1516 != null)
          STRING.writeWithTag(writer, 2, value1516);
        Integer value1117 = value7.errorCount;
        if (value1117 != null)
          INT32.writeWithTag(writer, 13, value1117);
        Integer value1118 = value7.severity;
        if (value1118 != null)
          INT32.writeWithTag(writer, 14, value1118);
        Receipt.ADAPTER.getCache().writeWithTag(writer, 15, value7.receipts);
        Integer value1121 = value7.retries;
        if (value1121 != null)
          INT32.writeWithTag(writer, 16, value1121);
        Long value1122 = value7.sentTime;
        if (value1122 != null)
          INT64.writeWithTag(writer, 17, value1122);
        Long value1123 = value7.recordedTime;
        if (value1123 != null)
          INT64.writeWithTag(writer, 18, value1123);
        // durationMs under tag 27 sits between tags 18 and 19, the same position as in sizeNoTag.
        // Moving it would change the byte order of the output but not its size.
        Long value1127 = value7.durationMs;
        if (value1127 != null)
          INT64.writeWithTag(writer, 27, value1127);
        Long value1124 = value7.lastSeen;
        if (value1124 != null)
          INT64.writeWithTag(writer, 19, value1124);
        String value1125 = value7.message;
        if (value1125 != null)
          STRING.writeWithTag(writer, 20, value1125);
        Integer value1120 = value7.codeId;
        if (value1120 != null)
          INT32.writeWithTag(writer, 3, value1120);
        Double value1126 = value7.ratio;
        if (value1126 != null)
          DOUBLE.writeWithTag(writer, 21, value1126);
        Long value1119 = value7.startTime;
        if (value1119 != null)
          INT64.writeWithTag(writer, 4, value1119);
        Double value11210 = value7.threshold;
        if (value11210 != null)
          DOUBLE.writeWithTag(writer, 22, value11210);
        String value11211 = value7.source;
        if (value11211 != null)
          STRING.writeWithTag(writer, 23, value11211);
        Boolean value11212 = value7.fatal;
        if (value11212 != null)
          BOOL.writeWithTag(writer, 24, value11212);
        String value11213 = value7.stackTrace;
        if (value11213 != null)
          STRING.writeWithTag(writer, 5, value11213);
        Integer value11214 = value7.line;
        if (value11214 != null)
          INT32.writeWithTag(writer, 6, value11214);
        Integer value11215 = value7.column;
        if (value11215 != null)
          INT32.writeWithTag(writer, 7, value11215);
        String value11216 = value7.file;
        if (value11216 != null)
          STRING.writeWithTag(writer, 8, value11216);
        String value11217 = value7.method;
        if (value11217 != null)
          STRING.writeWithTag(writer, 9, value11217);
        String value11218 = value7.thread;
        if (value11218 != null)
          STRING.writeWithTag(writer, 10, value11218);
        String value11219 = value7.process;
        if (value11219 != null)
          STRING.writeWithTag(writer, 11, value11219);
        String value11220 = value7.device;
        if (value11220 != null)
          STRING.writeWithTag(writer, 12, value11220);
        // labels is written as a whole list under tag 26, before handled at tag 25.
        STRING.getCache().writeWithTag(writer, 26, value7.labels);
        Boolean value11221 = value7.handled;
        if (value11221 != null)
          BOOL.writeWithTag(writer, 25, value11221);
        EventContext unknownFields7 = value7.getUnknownFields();
        ((ByteSink) writer.delegate).write(unknownFields7);
        return;
      }
      // ReceiptBatch writes its receipts list under tag 1, then the unknown fields.
      case 8: {
        ReceiptBatch value8 = (ReceiptBatch) value;
        Receipt.ADAPTER.getCache().writeWithTag(writer, 1, value8.receipts);
        EventContext unknownFields8 = value8.getUnknownFields();
        ((ByteSink) writer.delegate).write(unknownFields8);
        return;
      }
      // DeviceInfo writes each of its eighteen optional fields in tag order 1 to 18, each only
      // when present.
      case 9: {
        DeviceInfo value9 = (DeviceInfo) value;
        String value63 = value9.model;
        if (value63 != null)
          STRING.writeWithTag(writer, 1, value63);
        String value66 = value9.manufacturer;
        if (value66 != null)
          STRING.writeWithTag(writer, 2, value66);
        String value65 = value9.brand;
        if (value65 != null)
          STRING.writeWithTag(writer, 3, value65);
        String value64 = value9.osVersion;
        if (value64 != null)
          STRING.writeWithTag(writer, 4, value64);
        String value67 = value9.locale;
        if (value67 != null)
          STRING.writeWithTag(writer, 5, value67);
        String value68 = value9.timezone;
        if (value68 != null)
          STRING.writeWithTag(writer, 6, value68);
        Integer value611 = value9.screenWidth;
        if (value611 != null)
          INT32.writeWithTag(writer, 7, value611);
        Integer value612 = value9.screenHeight;
        if (value612 != null)
          INT32.writeWithTag(writer, 8, value612);
        Integer value613 = value9.densityDpi;
        if (value613 != null)
          INT32.writeWithTag(writer, 9, value613);
        String value614 = value9.carrier;
        if (value614 != null)
          STRING.writeWithTag(writer, 10, value614);
        String value615 = value9.networkType;
        if (value615 != null)
          STRING.writeWithTag(writer, 11, value615);
        String value616 = value9.deviceId;
        if (value616 != null)
          STRING.writeWithTag(writer, 12, value616);
        String value617 = value9.advertisingId;
        if (value617 != null)
          STRING.writeWithTag(writer, 13, value617);
        String value618 = value9.buildId;
        if (value618 != null)
          STRING.writeWithTag(writer, 14, value618);
        String value619 = value9.bootloader;
        if (value619 != null)
          STRING.writeWithTag(writer, 15, value619);
        String value620 = value9.hardware;
        if (value620 != null)
          STRING.writeWithTag(writer, 16, value620);
        String value621 = value9.product;
        if (value621 != null)
          STRING.writeWithTag(writer, 17, value621);
        String value622 = value9.kernel;
        if (value622 != null)
          STRING.writeWithTag(writer, 18, value622);
        EventContext unknownFields9 = value9.getUnknownFields();
        ((ByteSink) writer.delegate).write(unknownFields9);
        return;
      }
      case 10: {
        ErrorCause value10 = (ErrorCause) value;
        String value623 = value10.name;
        if (value623 != null)
          STRING.writeWithTag(writer, 1, value623);
        String value624 = value10.message;
        if (value624 != null)
          STRING.writeWithTag(writer, 2, value624);
        String value625 = value10.stackTrace;
        if (value625 != null)
          STRING.writeWithTag(writer, 3, value625);
        EventContext unknownFields10 = value10.getUnknownFields();
        ((ByteSink) writer.delegate).write(unknownFields10);
        return;
      }
      // AppInfo writes only tags 1, 2, 4 and 5, each when non-null, so no tag 3 is ever produced.
      case 11: {
        AppInfo value11 = (AppInfo) value;
        String value626 = value11.packageName;
        if (value626 != null)
          STRING.writeWithTag(writer, 1, value626);
        Integer value627 = value11.versionCode;
        if (value627 != null)
          INT32.writeWithTag(writer, 2, value627);
        String value628 = value11.versionName;
        if (value628 != null)
          STRING.writeWithTag(writer, 4, value628);
        String value629 = value11.installer;
        if (value629 != null)
          STRING.writeWithTag(writer, 5, value629);
        EventContext unknownFields11 = value11.getUnknownFields();
        ((ByteSink) writer.delegate).write(unknownFields11);
        return;
      }
      // InfoSet writes its three nested messages through their ADAPTERs under tags 1 to 3, each
      // only when present, then its unknown bytes.
      default: {
        InfoSet value12 = (InfoSet) value;
        DeviceInfo value630 = value12.info;
        if (value630 != null)
          DeviceInfo.ADAPTER.writeWithTag(writer, 1, value630);
        AppInfo value631 = value12.app;
        if (value631 != null)
          AppInfo.ADAPTER.writeWithTag(writer, 2, value631);
        ErrorLevel value632 = value12.user;
        if (value632 != null)
          ErrorLevel.ADAPTER.writeWithTag(writer, 3, value632);
        EventContext unknownFields12 = value12.getUnknownFields();
        ((ByteSink) writer.delegate).write(unknownFields12);
        return;
      }
    }
  }
}
