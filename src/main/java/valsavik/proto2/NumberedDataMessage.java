/*
 * Defines a protobuf-lite message with two fields, an int number as field 1 and a ByteString data
 * as field 2, and isInitialized requires both. bitField0 tracks whether each field is present,
 * with bit 0x1 for number and 0x2 for data. Parsing, the Builder setters, buildPartial,
 * getSerializedSize and writeTo all read or set these bits. A message is parsed from a
 * CodedInputStream through PARSER or assembled with the nested Builder, whose build rejects a
 * message that lacks either field. Fields on the wire that match neither tag are kept in
 * unknownFields and written back after the known fields.
 */
package valsavik.proto2;

import java.io.IOException;

import valsavik.protobuf.AbstractMessageLite;
import valsavik.protobuf.AbstractParser;
import valsavik.protobuf.ByteString;
import valsavik.protobuf.CodedInputStream;
import valsavik.protobuf.ExtensionRegistryLite;
import valsavik.protobuf.GeneratedMessageLite;
import valsavik.protobuf.MessageLiteOrBuilder;
import valsavik.protobuf.Parser;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class NumberedDataMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Delegates to the marker constructor, and Builder.mergeFrom(CodedInputStream) reaches the
     * parsing code through this parser.
     */
    public static Parser<NumberedDataMessage> PARSER = new AbstractParser<NumberedDataMessage>() {
        @Override
        public NumberedDataMessage a(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new NumberedDataMessage(input, extensionRegistry, null);
        }
    };

    public static final NumberedDataMessage DEFAULT_INSTANCE;

    static {
        // Built with the no-init constructor; initFields then gives number 0 and data
        // ByteString.a, with no presence bits set.
        DEFAULT_INSTANCE = new NumberedDataMessage(true);
        DEFAULT_INSTANCE.initFields();
    }

    public int bitField0;

    /**
     * This field is final, so every constructor assigns it exactly once, and the parsing
     * constructor does so in a finally block.
     */
    public final ByteString unknownFields;

    public int number;

    public ByteString data;

    /**
     * Caches the result of isInitialized: -1 means not yet computed, 0 means false and 1 means
     * true.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * Caches the result of getSerializedSize, where -1 means not yet computed.
     */
    public int memoizedSerializedSize = -1;

    public NumberedDataMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public NumberedDataMessage(GeneratedMessageLite.Builder builder, ConstructorMarker marker) {
        this(builder);
    }

    public NumberedDataMessage(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.unknownFields = builder.n();
    }

    public NumberedDataMessage(boolean noInit) {
        this.unknownFields = ByteString.a;
    }

    public boolean hasNumber() {
        return (bitField0 & 0x00000001) == 0x00000001;
    }

    public ByteString getData() {
        return data;
    }

    public NumberedDataMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        ByteString.Output unknownFieldsOutput = ByteString.t();
        CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.J(unknownFieldsOutput, 1);

        try {
            boolean done = false;
            while (!done) {
                int tag = input.K();
                switch (tag) {
                    // A tag of 0 ends the loop.
                    case 0:
                        done = true;
                        break;
                    // Although listed first, default is taken only for tags other than 0, 8 and
                    // 18, and parsing stops when q returns false.
                    default:
                        if (!q(input, unknownFieldsCodedOutput,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    // Tag 8 is field 1 with wire type 0, a varint (1 << 3 | 0); a repeated
                    // occurrence overwrites the earlier number.
                    case 8:
                        bitField0 |= 0x00000001;
                        number = input.s();
                        break;
                    // Tag 18 is field 2 with wire type 2, length-delimited (2 << 3 | 2); a
                    // repeated occurrence overwrites the earlier data.
                    case 18:
                        bitField0 |= 0x00000002;
                        data = input.l();
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.i(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).i(this);
        } finally {
            // Runs whether parsing succeeded or threw. The nested try drops any IOException from
            // I(), so unknownFields is still assigned.
            try {
                unknownFieldsCodedOutput.I();
            } catch (IOException e) {
            } finally {
                unknownFields = unknownFieldsOutput.m();
            }
            n();
        }
    }

    @Override
    public Parser<NumberedDataMessage> getParserForType() {
        return PARSER;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<
            NumberedDataMessage, Builder>
            implements
            MessageLiteOrBuilder {
        public Builder() {
            maybeForceBuilderInitialization();
        }

        public static Builder create() {
            return newInstance();
        }

        public static Builder newInstance() {
            return new Builder();
        }

        private void maybeForceBuilderInitialization() {
        }

        public int bitField0;

        public int number;

        public ByteString data = ByteString.a;

        /**
         * Null is rejected before the presence bit is set, so a failed call leaves the builder
         * unchanged.
         */
        public Builder setData(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0 |= 0x00000002;
            data = value;

            return this;
        }

        public Builder setNumber(int value) {
            bitField0 |= 0x00000001;
            number = value;

            return this;
        }

        @Override
        public NumberedDataMessage build() {
            // build throws when either presence bit is missing, whereas buildPartial returns the
            // message regardless.
            NumberedDataMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessageLite.Builder.l(result);
            }
            return result;
        }

        public NumberedDataMessage buildPartial() {
            NumberedDataMessage result = new NumberedDataMessage(this, null);
            // Field values are copied whether or not they were set, and only the copied bits
            // decide hasNumber and hasData. Example: after setNumber(5) alone, bitField0 is 0x1,
            // so the result has number 5 and data ByteString.a and fails isInitialized.
            int from_bitField0_ = bitField0;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                to_bitField0_ |= 0x00000001;
            }

            result.number = number;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                to_bitField0_ |= 0x00000002;
            }

            result.data = data;
            result.bitField0 = to_bitField0_;

            return result;
        }

        @Override
        public Builder clone() {
            // Goes through buildPartial and mergeFrom, so both the values and the presence bits
            // carry over to the copy.
            return newInstance().mergeFrom(buildPartial());
        }

        @Override
        public Builder mergeFrom(CodedInputStream input,
                                 ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            NumberedDataMessage parsedMessage = null;
            try {
                // If parsing throws, the value taken from e.a() is still merged in the finally
                // block before the exception propagates.
                parsedMessage = PARSER.a(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (NumberedDataMessage) e.a();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }

            return this;
        }

        @Override
        public Builder mergeFrom(NumberedDataMessage other) {
            // Only the shared default instance is skipped by identity, so a distinct empty message
            // still goes through the presence checks below.
            if (other == NumberedDataMessage.getDefaultInstance()) {
                return this;
            }

            // Only fields present in other overwrite this builder. Example: a builder with number
            // 3, merged with a message holding number 7 and no data, ends with number 7 and keeps
            // its own data.
            if (other.hasNumber()) {
                setNumber(other.getNumber());
            }

            if (other.hasData()) {
                setData(other.getData());
            }

            p(n().c(NumberedDataMessage.getUnknownFields(other)));

            return this;
        }
    }

    public static NumberedDataMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return Builder.create();
    }

    public static Builder newBuilderFrom(NumberedDataMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    private void initFields() {
        number = 0;
        data = ByteString.a;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // Both fields are required. A failed check is cached as 0, so later calls return at once.
        if (!hasNumber()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasData()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Only fields that are present count, and the size of unknownFields is added to them. The
        // total is cached, so later calls return the stored value.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.o(1, number);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.d(2, data);
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        return newBuilderFrom(this);
    }

    public static ByteString getUnknownFields(NumberedDataMessage p) {
        return p.unknownFields;
    }

    /**
     * Assigns the field directly and leaves bitField0 unchanged, like setData below, so presence
     * must be set separately through setBitField0.
     */
    public static int setNumber(NumberedDataMessage p, int number) {
        return p.number = number;
    }

    public static ByteString setData(NumberedDataMessage p, ByteString data) {
        return p.data = data;
    }

    public static int setBitField0(NumberedDataMessage p, int bitField0) {
        return p.bitField0 = bitField0;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Called to fill memoizedSerializedSize; the returned size is not used here.
        getSerializedSize();
        // Fields are written in field-number order and only when present, followed by the saved
        // unknown fields.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.a0(1, number);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.O(2, data);
        }
        output.i0(unknownFields);
    }

    public int getNumber() {
        return number;
    }

    public boolean hasData() {
        return (bitField0 & 0x00000002) == 0x00000002;
    }
}
