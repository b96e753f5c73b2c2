/*
 * Defines the Protol message for the protocol buffers lite runtime. It holds an int32 ver, an enum
 * kind and a byte payload that this code never interprets. Callers change values only through
 * Protol.Builder, whose setters copy the wrapped instance with copyOnWrite before calling the
 * private mutators. writeTo and getSerializedSize both skip fields at their defaults: ver 0, type
 * Search_REQUEST (0) and empty data. Parsing runs in dynamicMethod under MERGE_FROM_STREAM, which
 * reads tags 8, 16 and 26 and skips all others. The frozen DEFAULT_INSTANCE seeds builders and the
 * parser.
 */
package com.elnolin.kds.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class ProtolProto {
    /**
     * Read-side view shared by Protol and its Builder.
     */
    public interface ProtolOrBuilder extends MessageLiteOrBuilder {
        int getVer();

        int getTypeValue();

        ProtolType getType();

        ByteString getData();
    }

    private ProtolProto() {
    }

    /**
     * Wire values of the type field. forNumber never returns UNRECOGNIZED (-1); Protol.getType
     * substitutes it for numbers without a constant.
     */
    public enum ProtolType implements Internal.EnumLite {
        Search_REQUEST(0),
        Search_REPONSE(1),
        NOTIFY(2),
        UNRECOGNIZED(-1);

        public static final int NOTIFY_VALUE = 2;
        public static final int Search_REPONSE_VALUE = 1;
        public static final int Search_REQUEST_VALUE = 0;
        private static final Internal.EnumLiteMap<ProtolType> internalValueMap;
        private final int value;

        static {
            internalValueMap = new Internal.EnumLiteMap<ProtolType>() {
                public ProtolType findValueByNumber(int number) {
                    return ProtolType.forNumber(number);
                }
            };
        }

        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static ProtolType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Any number other than 0, 1 or 2 gives null.
         */
        public static ProtolType forNumber(int value) {
            switch (value) {
                case 0:
                    return Search_REQUEST;
                case 1:
                    return Search_REPONSE;
                case 2:
                    return NOTIFY;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ProtolType> internalGetValueMap() {
            return internalValueMap;
        }

        private ProtolType(int value) {
            this.value = value;
        }
    }

    public static final class Protol extends GeneratedMessageLite<Protol, Protol.Builder> implements ProtolOrBuilder {
        /**
         * Field numbers as written on the wire; the parser's tags are derived from them.
         */
        public static final int DATA_FIELD_NUMBER = 3;
        /**
         * Shared immutable prototype with every field at its default, including data_ as
         * ByteString.EMPTY.
         */
        private static final Protol DEFAULT_INSTANCE = new Protol();
        /**
         * Created lazily under a lock in dynamicMethod for GET_PARSER; volatile so the unlocked
         * read sees a fully constructed parser.
         */
        private static volatile Parser<Protol> PARSER = null;
        public static final int TYPE_FIELD_NUMBER = 2;
        public static final int VER_FIELD_NUMBER = 1;
        /**
         * Never null: the initializer and clearData use an empty ByteString, and setData rejects
         * null.
         */
        private ByteString data_ = ByteString.EMPTY;
        /**
         * Raw enum number; values without a constant are kept and returned by getTypeValue.
         */
        private int type_;
        private int ver_;

        /**
         * Mutable front for Protol. Getters read the wrapped instance directly, and setters copy
         * it first through copyOnWrite.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Protol, Builder> implements ProtolOrBuilder {
            private Builder() {
                super(Protol.DEFAULT_INSTANCE);
            }

            public int getVer() {
                return ((Protol) this.instance).getVer();
            }

            public Builder setVer(int value) {
                copyOnWrite();
                ((Protol) this.instance).setVer(value);
                return this;
            }

            public Builder clearVer() {
                copyOnWrite();
                ((Protol) this.instance).clearVer();
                return this;
            }

            public int getTypeValue() {
                return ((Protol) this.instance).getTypeValue();
            }

            /**
             * Stores any int without checking it against ProtolType.
             */
            public Builder setTypeValue(int value) {
                copyOnWrite();
                ((Protol) this.instance).setTypeValue(value);
                return this;
            }

            public ProtolType getType() {
                return ((Protol) this.instance).getType();
            }

            public Builder setType(ProtolType value) {
                copyOnWrite();
                ((Protol) this.instance).setType(value);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                ((Protol) this.instance).clearType();
                return this;
            }

            public ByteString getData() {
                return ((Protol) this.instance).getData();
            }

            public Builder setData(ByteString value) {
                copyOnWrite();
                ((Protol) this.instance).setData(value);
                return this;
            }

            public Builder clearData() {
                copyOnWrite();
                ((Protol) this.instance).clearData();
                return this;
            }
        }

        private Protol() {
        }

        public int getVer() {
            return this.ver_;
        }

        private void setVer(int value) {
            this.ver_ = value;
        }

        private void clearVer() {
            this.ver_ = 0;
        }

        public int getTypeValue() {
            return this.type_;
        }

        /**
         * Never returns null. A stored number such as 5 gives UNRECOGNIZED, while getTypeValue
         * still returns 5.
         */
        public ProtolType getType() {
            ProtolType result = ProtolType.forNumber(this.type_);
            return result == null ? ProtolType.UNRECOGNIZED : result;
        }

        private void setTypeValue(int value) {
            this.type_ = value;
        }

        /**
         * Rejects null but accepts UNRECOGNIZED, which stores -1.
         */
        private void setType(ProtolType value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.type_ = value.getNumber();
        }

        private void clearType() {
            this.type_ = 0;
        }

        public ByteString getData() {
            return this.data_;
        }

        private void setData(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.data_ = value;
        }

        private void clearData() {
            // Resets to the default instance's payload, which is ByteString.EMPTY.
            this.data_ = getDefaultInstance().getData();
        }

        /**
         * Writes fields in field-number order and skips each one at its default, so a default
         * Protol encodes to zero bytes. A negative ver is written as int32, which takes 10 varint
         * bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.ver_ != 0) {
                output.writeInt32(1, this.ver_);
            }
            if (this.type_ != ProtolType.Search_REQUEST.getNumber()) {
                output.writeEnum(2, this.type_);
            }
            if (!this.data_.isEmpty()) {
                output.writeBytes(3, this.data_);
            }
        }

        /**
         * The result is cached in memoizedSerializedSize, where -1 means not yet computed.
         * Example: ver 1, type NOTIFY (2) and 3 data bytes gives 2 + 2 + (1 tag + 1 length + 3) =
         * 9.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.ver_ != 0) {
                // Starts from 0 because ver is the first field counted.
                size = 0 + CodedOutputStream.computeInt32Size(1, this.ver_);
            }
            if (this.type_ != ProtolType.Search_REQUEST.getNumber()) {
                size += CodedOutputStream.computeEnumSize(2, this.type_);
            }
            if (!this.data_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(3, this.data_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parse overload hands DEFAULT_INSTANCE to the runtime as the prototype; malformed
         * bytes raise InvalidProtocolBufferException.
         */
        public static Protol parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Protol) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Protol parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Protol) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Protol parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Protol) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Protol parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Protol) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Protol parseFrom(InputStream input) throws IOException {
            return (Protol) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Protol parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Protol) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then only that many bytes, so several messages can
         * share one stream.
         */
        public static Protol parseDelimitedFrom(InputStream input) throws IOException {
            return (Protol) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Protol parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Protol) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Protol parseFrom(CodedInputStream input) throws IOException {
            return (Protol) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Protol parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Protol) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the default instance and merges prototype in, giving the builder prototype's
         * field values.
         */
        public static Builder newBuilder(Protol prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Single entry point the lite runtime calls to create instances and builders, merge, parse
         * and fetch the parser. What arg0 and arg1 mean depends on method.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Protol();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    Protol other = (Protol) arg1;
                    // With the merging visitor, nonzero ver and type in other replace this
                    // message's values, and 0 leaves them as they are.
                    this.ver_ = visitor.visitInt(this.ver_ != 0, this.ver_, other.ver_ != 0, other.ver_);
                    this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                    // Emptiness here is tested by comparing references with ByteString.EMPTY, not
                    // with isEmpty as writeTo does.
                    this.data_ = visitor.visitByteString(this.data_ != ByteString.EMPTY, this.data_, other.data_ == ByteString.EMPTY ? false : true, other.data_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    // Loops until tag 0, the end of input, or until skipField reports an end-group
                    // tag.
                    while (!done) {
                        try {
                            int localTag = input.readTag();
                            // Tags are the field number shifted left by 3, ORed with the wire
                            // type: 8 is ver (1<<3|0), 16 is type (2<<3|0), and 26 is data,
                            // length-delimited (3<<3|2).
                            if (localTag == 0) {
                                done = true;
                            } else if (localTag == 8) {
                                this.ver_ = input.readInt32();
                            } else if (localTag == 16) {
                                // Enum numbers with no matching constant are stored as read.
                                this.type_ = input.readEnum();
                            } else if (localTag != 26) {
                                if (!input.skipField(localTag)) {
                                    done = true;
                                }
                            } else {
                                // A later copy of field 3 in the same input replaces an earlier
                                // one.
                                this.data_ = input.readBytes();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // The first check avoids the lock once PARSER is set; the second, under the
                    // lock, stops two threads from each creating a parser.
                    if (PARSER == null) {
                        synchronized (Protol.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached after MERGE_FROM_STREAM and for GET_DEFAULT_INSTANCE.
            return DEFAULT_INSTANCE;
        }

        public static Protol getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Protol> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            // Runs after DEFAULT_INSTANCE is assigned above, freezing the shared prototype.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * The schema defines no extensions, so nothing is registered.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
