/*
 * Defines two protobuf-lite messages, Search and SearchResponse, that carry the same two fields: a
 * SearchType enum number in field 2 and a nested DeviceProto.Device in field 3. Each message keeps
 * its fields in private slots, which change only during parsing or through the message's Builder
 * after copyOnWrite; built and parsed instances are passed around as immutable values.
 * Serialization goes through writeTo and the cached getSerializedSize, and both must skip the same
 * default values. Parsing goes from the static parseFrom overloads into the MERGE_FROM_STREAM loop
 * of dynamicMethod. SearchType maps the numbers 0 to 6 to constants and reports any other stored
 * number as UNRECOGNIZED without losing the raw value.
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

public final class SearchProto {
    /**
     * Private, so the holder class is never instantiated; every member is static.
     */
    private SearchProto(){}
    /**
     * Wire numbers for the search kind carried in field 2 of both messages. 0 (Search_ALL) is the
     * value both messages treat as unset and leave off the wire.
     */
    public enum SearchType
            implements Internal.EnumLite {
        Search_ALL(0),
        Search_KDS_ALL(1),
        Search_KDS_MASTER(2),
        Search_KDS_CLIENT(3),
        Search_CASH_ALL(4),
        Search_CASH_MASTER(5),
        Search_CASH_CLIENT(6),
        /**
         * Not a wire number. getSearchType returns this constant when the stored int has no match,
         * while getSearchTypeValue still exposes the raw number.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>Search_ALL = 0;</code>
         */
        public static final int Search_ALL_VALUE = 0;
        /**
         * <code>Search_KDS_ALL = 1;</code>
         */
        public static final int Search_KDS_ALL_VALUE = 1;
        /**
         * <code>Search_KDS_MASTER = 2;</code>
         */
        public static final int Search_KDS_MASTER_VALUE = 2;
        /**
         * <code>Search_KDS_CLIENT = 3;</code>
         */
        public static final int Search_KDS_CLIENT_VALUE = 3;
        /**
         * <code>Search_CASH_ALL = 4;</code>
         */
        public static final int Search_CASH_ALL_VALUE = 4;
        /**
         * <code>Search_CASH_MASTER = 5;</code>
         */
        public static final int Search_CASH_MASTER_VALUE = 5;
        /**
         * <code>Search_CASH_CLIENT = 6;</code>
         */
        public static final int Search_CASH_CLIENT_VALUE = 6;


        /**
         * Returns the number given to the constructor, for example 5 for Search_CASH_MASTER; for
         * UNRECOGNIZED it returns -1.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static SearchType valueOf(int value) {
            // Alias with the same null-for-unknown result as forNumber.
            return forNumber(value);
        }

        /**
         * Maps a wire number back to its constant. Any number outside 0..6, including -1, yields
         * null rather than UNRECOGNIZED, so the message getters add that fallback themselves.
         */
        public static SearchType forNumber(int value) {
            switch (value) {
                case 0:
                    return Search_ALL;
                case 1:
                    return Search_KDS_ALL;
                case 2:
                    return Search_KDS_MASTER;
                case 3:
                    return Search_KDS_CLIENT;
                case 4:
                    return Search_CASH_ALL;
                case 5:
                    return Search_CASH_MASTER;
                case 6:
                    return Search_CASH_CLIENT;
                default:
                    return null;
            }
        }

        /**
         * Lookup table for code that resolves SearchType numbers generically; it gives the same
         * results as forNumber.
         */
        public static Internal.EnumLiteMap<SearchType>
            internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * A single stateless instance shared by all callers; its lookup delegates to forNumber, so
         * unknown numbers give null here too.
         */
        private static final Internal.EnumLiteMap<
                SearchType> internalValueMap =
                new Internal.EnumLiteMap<SearchType>() {
                    @Override
                    public SearchType findValueByNumber(int number) {
                        return SearchType.forNumber(number);
                    }
                };


        /**
         * Wire number fixed at construction; it is read back by getNumber and by the setSearchType
         * setters of both messages.
         */
        private final int value;

        private SearchType(int value) {
            this.value = value;
        }


    }
    /**
     * Adds nothing to the registry, because no extensions are declared here.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
    /**
     * Read-only view implemented by both SearchResponse and its Builder, so code can read either
     * one through the same getters.
     */
    public interface SearchResponseOrBuilder extends
            // @@protoc_insertion_point(interface_extends:SearchResponse)
            MessageLiteOrBuilder {

        /**
         * <code>.SearchType searchType = 2;</code>
         */
        int getSearchTypeValue();
        /**
         * <code>.SearchType searchType = 2;</code>
         */
        SearchProto.SearchType getSearchType();

        /**
         * <code>.Device device = 3;</code>
         */
        boolean hasDevice();
        /**
         * <code>.Device device = 3;</code>
         */
        DeviceProto.Device getDevice();
    }
    /**
     * Protobuf type {@code SearchResponse}
     */
    public  static final class SearchResponse extends
            GeneratedMessageLite<
                    SearchResponse, SearchResponse.Builder> implements
            // @@protoc_insertion_point(message_implements:SearchResponse)
            SearchResponseOrBuilder {
        /**
         * Private: instances come from DEFAULT_INSTANCE, from NEW_MUTABLE_INSTANCE in
         * dynamicMethod, or from a Builder. The fields start as searchType_ 0 and device_ null,
         * which is the same as an empty message.
         */
        private SearchResponse() {
        }
        /**
         * Field number 2 with varint wire type 0 gives the tag (2 << 3) | 0 = 16 that
         * MERGE_FROM_STREAM matches.
         */
        public static final int SEARCHTYPE_FIELD_NUMBER = 2;
        /**
         * Holds the raw enum number rather than the constant, so numbers unknown to SearchType
         * survive parsing and re-serialization. 0 means Search_ALL and is also the unset state.
         */
        private int searchType_;
        /**
         * <code>.SearchType searchType = 2;</code>
         */
        @Override
        public int getSearchTypeValue() {
            return searchType_;
        }
        /**
         * <code>.SearchType searchType = 2;</code>
         */
        @Override
        public SearchProto.SearchType getSearchType() {
            // Converts the stored number. For example, a stored 9 makes forNumber return null, so
            // the result is UNRECOGNIZED, while getSearchTypeValue still returns 9.
            SearchProto.SearchType result = SearchProto.SearchType.forNumber(searchType_);
            return result == null ? SearchProto.SearchType.UNRECOGNIZED : result;
        }
        /**
         * <code>.SearchType searchType = 2;</code>
         */
        private void setSearchTypeValue(int value) {
            // Stores any int without a range check; this is how out-of-range numbers get in.
            searchType_ = value;
        }
        /**
         * <code>.SearchType searchType = 2;</code>
         */
        private void setSearchType(SearchProto.SearchType value) {
            // A null constant is rejected before anything is stored, so the field keeps its old
            // value.
            if (value == null) {
                throw new NullPointerException();
            }

            // Stores only the number; the constant is looked up again on each getSearchType call.
            searchType_ = value.getNumber();

        }
        /**
         * <code>.SearchType searchType = 2;</code>
         */
        private void clearSearchType() {

            // Resetting to 0 makes the field equal Search_ALL, which writeTo and getSerializedSize
            // then leave out.
            searchType_ = 0;
        }

        /**
         * Field 3 with length-delimited wire type 2 gives the tag (3 << 3) | 2 = 26.
         */
        public static final int DEVICE_FIELD_NUMBER = 3;
        /**
         * Null means the device is absent. hasDevice tests exactly this, and writeTo skips the
         * field while it is null.
         */
        private DeviceProto.Device device_;
        /**
         * <code>.Device device = 3;</code>
         */
        @Override
        public boolean hasDevice() {
            return device_ != null;
        }
        /**
         * <code>.Device device = 3;</code>
         */
        @Override
        public DeviceProto.Device getDevice() {
            // Never returns null: an absent device reads as the shared default Device, so use
            // hasDevice to tell an absent device from an empty one.
            return device_ == null ? DeviceProto.Device.getDefaultInstance() : device_;
        }
        /**
         * <code>.Device device = 3;</code>
         */
        private void setDevice(DeviceProto.Device value) {
            // Null is refused here; clearDevice is the way to make the field absent.
            if (value == null) {
                throw new NullPointerException();
            }
            device_ = value;

        }
        /**
         * <code>.Device device = 3;</code>
         */
        private void setDevice(
                DeviceProto.Device.Builder builderForValue) {
            // build() is called on the given builder, so the stored message is a snapshot and
            // later changes to that builder do not reach this field.
            device_ = builderForValue.build();

        }
        /**
         * <code>.Device device = 3;</code>
         */
        private void mergeDevice(DeviceProto.Device value) {
            // Merges field by field only when a non-default device is already present. Otherwise
            // the incoming value replaces it, because merging into nothing or into the empty
            // default would give the same content.
            if (device_ != null &&
                    device_ != DeviceProto.Device.getDefaultInstance()) {
                // buildPartial returns the merged message without the initialization check that
                // build would perform.
                device_ =
                        DeviceProto.Device.newBuilder(device_).mergeFrom(value).buildPartial();
            } else {
                device_ = value;
            }

        }
        /**
         * <code>.Device device = 3;</code>
         */
        private void clearDevice() {
            // After this, hasDevice is false and getDevice returns the default Device again.
            device_ = null;

        }

        /**
         * Writes the fields in ascending field-number order and skips each one that holds its
         * default, so an all-default message serializes to zero bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {


            // Search_ALL has number 0, so only non-zero enum values are written.
            if (searchType_ != SearchProto.SearchType.Search_ALL.getNumber()) {
                output.writeEnum(2, searchType_);
            }
            // Tests the raw field rather than getDevice(), which never returns null. A device that
            // is set but empty is still written, as tag 26 followed by length 0.
            if (device_ != null) {
                output.writeMessage(3, getDevice());
            }
        }

        /**
         * Caches the size in memoizedSerializedSize, where -1 means not yet computed. The
         * conditions here must match writeTo exactly, or length prefixes built from this size
         * would disagree with the bytes actually written.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;

            if (searchType_ != SearchProto.SearchType.Search_ALL.getNumber()) {
                // Example: searchType_ = 3 costs one byte for tag 16 plus one varint byte for 3,
                // which is 2 bytes. A value of 200 needs two varint bytes, giving 3.
                size += CodedOutputStream
                        .computeEnumSize(2, searchType_);
            }
            if (device_ != null) {
                // Adds the tag byte, the varint length prefix and the nested Device's own
                // serialized size.
                size += CodedOutputStream
                        .computeMessageSize(3, getDevice());
            }
            // Stored so that later calls return at once; the cached value reflects the fields as
            // they are at this moment.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload hands DEFAULT_INSTANCE to the inherited static parser as the
         * prototype. The parser creates a fresh instance and fills it through MERGE_FROM_STREAM;
         * malformed input surfaces as InvalidProtocolBufferException.
         */
        public static SearchResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static SearchResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static SearchResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static SearchResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Stream variants read to the end of the stream, so the stream must hold exactly one
         * message; use parseDelimitedFrom when several messages are written back to back.
         */
        public static SearchResponse parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static SearchResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first and then only that many bytes, which allows several
         * messages in one stream.
         */
        public static SearchResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static SearchResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Takes an already positioned CodedInputStream, so a caller can read this message from
         * part of a larger input.
         */
        public static SearchResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static SearchResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the empty default: searchType 0 and no device.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(SearchResponse prototype) {
            // Copies the prototype's non-default fields into a builder based on the empty default,
            // using the VISIT merge in dynamicMethod.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code SearchResponse}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        SearchResponse, Builder> implements
                // @@protoc_insertion_point(builder_implements:SearchResponse)
                SearchResponseOrBuilder {
            // Construct using com.elnolin.kds.pb.SearchProto.SearchResponse.newBuilder()
            private Builder() {
                // Wraps DEFAULT_INSTANCE; the first mutating call replaces it with a private copy,
                // so the shared default is never changed.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>.SearchType searchType = 2;</code>
             */
            @Override
            public int getSearchTypeValue() {
                // Getters read the builder's current instance directly and make no copy.
                return instance.getSearchTypeValue();
            }
            /**
             * <code>.SearchType searchType = 2;</code>
             */
            public Builder setSearchTypeValue(int value) {
                // copyOnWrite must run first: if the current instance was already returned by
                // build() or is still the default, it is swapped for a private copy before the
                // write.
                copyOnWrite();
                instance.setSearchTypeValue(value);
                return this;
            }
            /**
             * <code>.SearchType searchType = 2;</code>
             */
            @Override
            public SearchProto.SearchType getSearchType() {
                return instance.getSearchType();
            }
            /**
             * <code>.SearchType searchType = 2;</code>
             */
            public Builder setSearchType(SearchProto.SearchType value) {
                copyOnWrite();
                // A null value throws NullPointerException from the message setter. Because
                // copyOnWrite has already run, the builder may by then hold a fresh copy with
                // unchanged values.
                instance.setSearchType(value);
                return this;
            }
            /**
             * <code>.SearchType searchType = 2;</code>
             */
            public Builder clearSearchType() {
                copyOnWrite();
                instance.clearSearchType();
                // Returns this so calls can be chained.
                return this;
            }

            /**
             * <code>.Device device = 3;</code>
             */
            @Override
            public boolean hasDevice() {
                return instance.hasDevice();
            }
            /**
             * <code>.Device device = 3;</code>
             */
            @Override
            public DeviceProto.Device getDevice() {
                return instance.getDevice();
            }
            /**
             * <code>.Device device = 3;</code>
             */
            public Builder setDevice(DeviceProto.Device value) {
                copyOnWrite();
                instance.setDevice(value);
                return this;
            }
            /**
             * <code>.Device device = 3;</code>
             */
            public Builder setDevice(
                    DeviceProto.Device.Builder builderForValue) {
                copyOnWrite();
                // The nested builder is built at this moment; changes made to it later are not
                // seen here.
                instance.setDevice(builderForValue);
                return this;
            }
            /**
             * <code>.Device device = 3;</code>
             */
            public Builder mergeDevice(DeviceProto.Device value) {
                copyOnWrite();
                // Follows mergeDevice's rule: it merges into a present, non-default device and
                // otherwise replaces it.
                instance.mergeDevice(value);
                return this;
            }
            /**
             * <code>.Device device = 3;</code>
             */
            public Builder clearDevice() {
                copyOnWrite();
                instance.clearDevice();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:SearchResponse)
        }
        /**
         * Single entry point through which the GeneratedMessageLite base class creates, merges,
         * parses and finds the parser for this type. arg0 and arg1 mean different things in each
         * case.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SearchResponse();
                }
                // A non-null result reports the message as initialized; there are no required
                // fields, so every instance passes.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Nothing to freeze: the fields hold an int and a Device message, and there are no
                // collections to lock.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // The visitor is either the base class's merge visitor or an equality visitor;
                    // arg1 is the message being merged in or compared against.
                    Visitor visitor = (Visitor) arg0;
                    SearchResponse other = (SearchResponse) arg1;
                    // The boolean flags treat 0 as unset, so when merging, a non-zero
                    // other.searchType_ overwrites this one and a zero leaves it alone. For
                    // example, merging 4 into 2 gives 4, and merging 0 into 2 keeps 2.
                    searchType_ = visitor.visitInt(searchType_ != 0, searchType_, other.searchType_ != 0, other.searchType_);
                    // When merging, a present other device is merged into this one field by field,
                    // or taken as it is if this one is null.
                    device_ = (DeviceProto.Device) visitor.visitMessage(device_, other.device_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // Reads tags until the end of input (tag 0) or an end-group tag. Repeated
                    // occurrences of a field combine instead of failing.
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unknown fields are skipped and not kept. skipField returns
                                    // false on an end-group tag, which ends this message.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 16: {
                                    // Stored without checking against SearchType, so an unknown
                                    // number is kept and later reported as UNRECOGNIZED. If the
                                    // field appears twice, the last value wins.
                                    int rawValue = input.readEnum();

                                    searchType_ = rawValue;
                                    break;
                                }
                                case 26: {
                                    // If a device was already read, the new one is merged into it,
                                    // so two separate occurrences of field 3 combine rather than
                                    // replace each other.
                                    DeviceProto.Device.Builder subBuilder = null;
                                    if (device_ != null) {
                                        subBuilder = device_.toBuilder();
                                    }
                                    device_ = input.readMessage(DeviceProto.Device.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(device_);
                                        device_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partly filled message to the exception and wraps it in
                            // RuntimeException for the base class's parse methods to unwrap.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O errors are turned into InvalidProtocolBufferException with
                            // the same message before they are wrapped.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // MERGE_FROM_STREAM has no return of its own. After its loop ends, control falls
                // into this case and returns DEFAULT_INSTANCE, which the fallthrough suppression
                // above covers.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the volatile PARSER lets the unlocked first check
                    // see a fully built parser, and the lock makes sure only one parser is
                    // created.
                    if (PARSER == null) {
                        synchronized (SearchResponse.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<SearchResponse>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default: {
                    // Any operation not listed is refused.
                    throw new UnsupportedOperationException();
                }
            }
        }


        // @@protoc_insertion_point(class_scope:SearchResponse)
        private static final SearchResponse DEFAULT_INSTANCE;
        static {
            // Created when the class loads and made immutable, so every builder, every parser and
            // each getDefaultInstance caller can share it.
            DEFAULT_INSTANCE = new SearchResponse();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static SearchResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Created lazily on the first GET_PARSER request.
         */
        private static volatile Parser<SearchResponse> PARSER;

        public static Parser<SearchResponse> parser() {
            // Goes through GET_PARSER in dynamicMethod, which creates the parser on first use.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    /**
     * Read-only view implemented by Search and its Builder. It declares the same getters as
     * SearchResponseOrBuilder, but the two types are unrelated, so one cannot be passed where the
     * other is expected.
     */
    public interface SearchOrBuilder extends
            // @@protoc_insertion_point(interface_extends:Search)
            MessageLiteOrBuilder {

        /**
         * <code>.SearchType searchType = 2;</code>
         */
        int getSearchTypeValue();
        /**
         * <code>.SearchType searchType = 2;</code>
         */
        SearchProto.SearchType getSearchType();

        /**
         * <code>.Device device = 3;</code>
         */
        boolean hasDevice();
        /**
         * <code>.Device device = 3;</code>
         */
        DeviceProto.Device getDevice();
    }
    /**
     * Protobuf type {@code Search}
     */
    public  static final class Search extends
            GeneratedMessageLite<
                    Search, Search.Builder> implements
            // @@protoc_insertion_point(message_implements:Search)
            SearchOrBuilder {
        /**
         * Starts with searchType_ 0 and device_ null, the same as an empty message. The field
         * numbers and types match SearchResponse, so bytes written by one parse as the other.
         */
        private Search() {
        }
        /**
         * Tag 16 in MERGE_FROM_STREAM is this number shifted left by three bits, combined with
         * varint wire type 0.
         */
        public static final int SEARCHTYPE_FIELD_NUMBER = 2;
        private int searchType_;
        /**
         * <code>.SearchType searchType = 2;</code>
         */
        @Override
        public int getSearchTypeValue() {
            return searchType_;
        }
        /**
         * <code>.SearchType searchType = 2;</code>
         */
        @Override
        public SearchType getSearchType() {
            // Unknown stored numbers such as 7 map to UNRECOGNIZED here; the raw 7 is still
            // available from getSearchTypeValue.
            SearchType result = SearchType.forNumber(searchType_);
            return result == null ? SearchType.UNRECOGNIZED : result;
        }
        /**
         * <code>.SearchType searchType = 2;</code>
         */
        private void setSearchTypeValue(int value) {
            // No range check: any int, negative ones included, is stored and later written as it
            // is.
            searchType_ = value;
        }
        /**
         * <code>.SearchType searchType = 2;</code>
         */
        private void setSearchType(SearchType value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Unlike the raw setter, this goes through getNumber, so only numbers carried by a
            // constant are stored.
            searchType_ = value.getNumber();

        }
        /**
         * <code>.SearchType searchType = 2;</code>
         */
        private void clearSearchType() {

            // 0 is Search_ALL, which is also what an unset field reads as.
            searchType_ = 0;
        }

        public static final int DEVICE_FIELD_NUMBER = 3;
        /**
         * Null encodes absence; hasDevice checks this field directly.
         */
        private DeviceProto.Device device_;
        /**
         * <code>.Device device = 3;</code>
         */
        @Override
        public boolean hasDevice() {
            return device_ != null;
        }
        /**
         * <code>.Device device = 3;</code>
         */
        @Override
        public DeviceProto.Device getDevice() {
            // Falls back to the shared default Device when the field is absent, so the result is
            // never null.
            return device_ == null ? DeviceProto.Device.getDefaultInstance() : device_;
        }
        /**
         * <code>.Device device = 3;</code>
         */
        private void setDevice(DeviceProto.Device value) {
            if (value == null) {
                throw new NullPointerException();
            }
            device_ = value;

        }
        /**
         * <code>.Device device = 3;</code>
         */
        private void setDevice(
                DeviceProto.Device.Builder builderForValue) {
            // Stores the result of the builder's build(), a snapshot of its state at this call.
            device_ = builderForValue.build();

        }
        /**
         * <code>.Device device = 3;</code>
         */
        private void mergeDevice(DeviceProto.Device value) {
            // Merges field by field only when a real device exists; a null or default device is
            // simply replaced by value.
            if (device_ != null &&
                    device_ != DeviceProto.Device.getDefaultInstance()) {
                device_ =
                        DeviceProto.Device.newBuilder(device_).mergeFrom(value).buildPartial();
            } else {
                device_ = value;
            }

        }
        /**
         * <code>.Device device = 3;</code>
         */
        private void clearDevice() {
            // Makes the device absent again, so it is left out of the next serialization.
            device_ = null;

        }

        /**
         * Skips default fields, so a Search with searchType 0 and no device writes no bytes at
         * all.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {


            if (searchType_ != SearchType.Search_ALL.getNumber()) {
                // For Search_CASH_CLIENT this writes the two bytes 16 and 6.
                output.writeEnum(2, searchType_);
            }
            if (device_ != null) {
                // writeMessage writes tag 26, then the Device's size as a varint, then the
                // Device's bytes.
                output.writeMessage(3, getDevice());
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 marks the size as not yet computed; once set, the cached size is returned without
            // checking the fields again.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;

            if (searchType_ != SearchType.Search_ALL.getNumber()) {
                // A negative value, for example -1, is sign-extended and costs 10 varint bytes
                // plus 1 tag byte.
                size += CodedOutputStream
                        .computeEnumSize(2, searchType_);
            }
            if (device_ != null) {
                // Counts the tag, the length prefix and the nested Device's bytes, matching what
                // writeMessage emits.
                size += CodedOutputStream
                        .computeMessageSize(3, getDevice());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a complete serialized Search; fields missing from the input keep their defaults.
         */
        public static Search parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Search parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Search parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Search parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Search parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static Search parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * For length-prefixed input: reads the varint length first, then exactly that many bytes.
         */
        public static Search parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Search parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Search parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static Search parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * A fresh builder over the immutable default; nothing is copied until the first setter
         * runs.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(Search prototype) {
            // Same as starting empty and merging prototype, so a zero searchType and an absent
            // device in prototype add nothing.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code Search}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Search, Builder> implements
                // @@protoc_insertion_point(builder_implements:Search)
                SearchOrBuilder {
            // Construct using com.elnolin.kds.pb.SearchProto.Search.newBuilder()
            private Builder() {
                // Starts out pointing at DEFAULT_INSTANCE; copyOnWrite in each setter replaces it
                // with a private instance.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>.SearchType searchType = 2;</code>
             */
            @Override
            public int getSearchTypeValue() {
                return instance.getSearchTypeValue();
            }
            /**
             * <code>.SearchType searchType = 2;</code>
             */
            public Builder setSearchTypeValue(int value) {
                // copyOnWrite comes before the write so that messages already handed out by
                // build() stay unchanged.
                copyOnWrite();
                instance.setSearchTypeValue(value);
                return this;
            }
            /**
             * <code>.SearchType searchType = 2;</code>
             */
            @Override
            public SearchType getSearchType() {
                return instance.getSearchType();
            }
            /**
             * <code>.SearchType searchType = 2;</code>
             */
            public Builder setSearchType(SearchType value) {
                copyOnWrite();
                // Rejects null with the NullPointerException thrown by the message's own setter.
                instance.setSearchType(value);
                return this;
            }
            /**
             * <code>.SearchType searchType = 2;</code>
             */
            public Builder clearSearchType() {
                copyOnWrite();
                instance.clearSearchType();
                return this;
            }

            /**
             * <code>.Device device = 3;</code>
             */
            @Override
            public boolean hasDevice() {
                return instance.hasDevice();
            }
            /**
             * <code>.Device device = 3;</code>
             */
            @Override
            public DeviceProto.Device getDevice() {
                return instance.getDevice();
            }
            /**
             * <code>.Device device = 3;</code>
             */
            public Builder setDevice(DeviceProto.Device value) {
                copyOnWrite();
                instance.setDevice(value);
                return this;
            }
            /**
             * <code>.Device device = 3;</code>
             */
            public Builder setDevice(
                    DeviceProto.Device.Builder builderForValue) {
                copyOnWrite();
                instance.setDevice(builderForValue);
                return this;
            }
            /**
             * <code>.Device device = 3;</code>
             */
            public Builder mergeDevice(DeviceProto.Device value) {
                copyOnWrite();
                // Merges into a present, non-default device, and otherwise replaces it.
                instance.mergeDevice(value);
                return this;
            }
            /**
             * <code>.Device device = 3;</code>
             */
            public Builder clearDevice() {
                copyOnWrite();
                // Returns this so calls can be chained.
                instance.clearDevice();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:Search)
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Dispatch point the base class calls for each operation it cannot perform generically
            // for this type.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Search();
                }
                case IS_INITIALIZED: {
                    // There are no required fields, so a non-null answer marks every instance as
                    // initialized.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Search other = (Search) arg1;
                    // Zero counts as unset: the other message's value is taken only when it is
                    // non-zero.
                    searchType_ = visitor.visitInt(searchType_ != 0, searchType_, other.searchType_ != 0, other.searchType_);
                    device_ = (DeviceProto.Device) visitor.visitMessage(device_, other.device_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Loops until tag 0 marks the end of input or skipField reports an end-group
                    // tag.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 16: {
                                    int rawValue = input.readEnum();

                                    // The raw number is kept even if SearchType has no matching
                                    // constant.
                                    searchType_ = rawValue;
                                    break;
                                }
                                case 26: {
                                    // A second occurrence of field 3 is merged into the device
                                    // read earlier instead of replacing it.
                                    DeviceProto.Device.Builder subBuilder = null;
                                    if (device_ != null) {
                                        subBuilder = device_.toBuilder();
                                    }
                                    device_ = input.readMessage(DeviceProto.Device.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(device_);
                                        device_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partial message travels with the exception, so a caller can
                            // inspect what had been read.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Also reached by falling through from MERGE_FROM_STREAM once its loop ends.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // The volatile PARSER and the lock together make sure only one parser is
                    // created and that it is published fully built.
                    if (PARSER == null) {
                        synchronized (Search.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<Search>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }


        // @@protoc_insertion_point(class_scope:Search)
        private static final Search DEFAULT_INSTANCE;
        static {
            // Shared empty message, made immutable; builders and the parser start from it.
            DEFAULT_INSTANCE = new Search();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Search getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Set once, on the first GET_PARSER request.
         */
        private static volatile Parser<Search> PARSER;

        /**
         * Returns the lazily created parser for reading Search messages.
         */
        public static Parser<Search> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


}
