/*
 * Defines the Notify message for the protocol buffers lite runtime: an enum saying what kind of
 * notification it is and an optional nested Device message. Callers change values only through
 * Notify.Builder. Each builder setter calls copyOnWrite and then one of the private mutators on
 * the wrapped instance, so writes land on a private copy and never on a shared object. writeTo and
 * getSerializedSize apply the same skip rules, dropping a type equal to ONLINE (0) and an absent
 * device. Parsing runs in dynamicMethod under MERGE_FROM_STREAM, which fills the fields tag by
 * tag. DEFAULT_INSTANCE is frozen when the class loads, and both the parser and every new builder
 * start from it.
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

public final class NotityProto {
    /**
     * Read-side view shared by Notify and its Builder, so the same calls read either one.
     */
    public interface NotifyOrBuilder extends MessageLiteOrBuilder {
        int getTypeValue();

        NotifyType getType();

        boolean hasDevice();

        DeviceProto.Device getDevice();
    }

    private NotityProto() {
    }

    /**
     * Wire values of the type field. forNumber never returns UNRECOGNIZED (-1). Notify.getType
     * substitutes it when the stored number has no constant, and the raw number stays available
     * from getTypeValue.
     */
    public enum NotifyType implements Internal.EnumLite {
        ONLINE(0),
        OFFLINE(1),
        MODECHANGED(2),
        ONLINE_REPONSE(3),
        UNRECOGNIZED(-1);

        public static final int MODECHANGED_VALUE = 2;
        public static final int OFFLINE_VALUE = 1;
        public static final int ONLINE_REPONSE_VALUE = 3;
        public static final int ONLINE_VALUE = 0;
        /**
         * Lookup object handed to the runtime so it can map wire numbers to constants; it only
         * delegates to forNumber.
         */
        private static final Internal.EnumLiteMap<NotifyType> internalValueMap;
        private final int value;

        static {
            internalValueMap = new Internal.EnumLiteMap<NotifyType>() {
                public NotifyType findValueByNumber(int number) {
                    return NotifyType.forNumber(number);
                }
            };
        }

        /**
         * For UNRECOGNIZED this returns -1, a number that forNumber does not map back to any
         * constant.
         */
        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static NotifyType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps a wire number to its constant. Any number outside 0..3, including -1, gives null,
         * so callers that need a non-null value should use Notify.getType.
         */
        public static NotifyType forNumber(int value) {
            switch (value) {
                case 0:
                    return ONLINE;
                case 1:
                    return OFFLINE;
                case 2:
                    return MODECHANGED;
                case 3:
                    return ONLINE_REPONSE;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<NotifyType> internalGetValueMap() {
            return internalValueMap;
        }

        private NotifyType(int value) {
            this.value = value;
        }
    }

    public static final class Notify extends GeneratedMessageLite<Notify, Notify.Builder> implements NotifyOrBuilder {
        /**
         * Field numbers as written on the wire; encoded data depends on them, so they must not
         * change.
         */
        public static final int DEVICE_FIELD_NUMBER = 2;
        /**
         * Shared empty instance, made immutable in the static block at the end of the class.
         * Builders start from it and the parse methods use it as the prototype.
         */
        private static final Notify DEFAULT_INSTANCE = new Notify();
        /**
         * Created lazily under a lock in dynamicMethod for GET_PARSER. It is volatile so the
         * unlocked read in the double check sees a fully constructed parser.
         */
        private static volatile Parser<Notify> PARSER = null;
        public static final int TYPE_FIELD_NUMBER = 1;
        /**
         * Null means the device field is absent. hasDevice tests exactly this, and getDevice hides
         * it behind the Device default instance.
         */
        private DeviceProto.Device device_;
        /**
         * Raw enum number, kept even when no NotifyType constant matches it. 0 (ONLINE) is the
         * default and is never written.
         */
        private int type_;

        /**
         * Mutable front for Notify. Getters read the wrapped instance directly, and setters copy
         * it first through copyOnWrite.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Notify, Builder> implements NotifyOrBuilder {
            private Builder() {
                super(Notify.DEFAULT_INSTANCE);
            }

            public int getTypeValue() {
                return ((Notify) this.instance).getTypeValue();
            }

            /**
             * Stores any int without checking it against NotifyType, unlike setType.
             */
            public Builder setTypeValue(int value) {
                copyOnWrite();
                ((Notify) this.instance).setTypeValue(value);
                return this;
            }

            public NotifyType getType() {
                return ((Notify) this.instance).getType();
            }

            public Builder setType(NotifyType value) {
                copyOnWrite();
                ((Notify) this.instance).setType(value);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                ((Notify) this.instance).clearType();
                return this;
            }

            public boolean hasDevice() {
                return ((Notify) this.instance).hasDevice();
            }

            public DeviceProto.Device getDevice() {
                return ((Notify) this.instance).getDevice();
            }

            public Builder setDevice(DeviceProto.Device value) {
                copyOnWrite();
                ((Notify) this.instance).setDevice(value);
                return this;
            }

            /**
             * Builds the supplied builder at call time, so later changes to that builder do not
             * reach this message.
             */
            public Builder setDevice(DeviceProto.Device.Builder builderForValue) {
                copyOnWrite();
                ((Notify) this.instance).setDevice(builderForValue);
                return this;
            }

            /**
             * Merges into the existing device field by field rather than replacing it; see
             * Notify.mergeDevice.
             */
            public Builder mergeDevice(DeviceProto.Device value) {
                copyOnWrite();
                ((Notify) this.instance).mergeDevice(value);
                return this;
            }

            public Builder clearDevice() {
                copyOnWrite();
                ((Notify) this.instance).clearDevice();
                return this;
            }
        }

        private Notify() {
        }

        public int getTypeValue() {
            return this.type_;
        }

        /**
         * Never returns null. A stored number such as 7 gives UNRECOGNIZED, while getTypeValue
         * still returns 7.
         */
        public NotifyType getType() {
            NotifyType result = NotifyType.forNumber(this.type_);
            return result == null ? NotifyType.UNRECOGNIZED : result;
        }

        private void setTypeValue(int value) {
            this.type_ = value;
        }

        /**
         * Rejects null but accepts UNRECOGNIZED, which stores -1.
         */
        private void setType(NotifyType value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.type_ = value.getNumber();
        }

        /**
         * 0 is ONLINE, the default, so a cleared type produces no bytes on the wire.
         */
        private void clearType() {
            this.type_ = 0;
        }

        public boolean hasDevice() {
            return this.device_ != null;
        }

        /**
         * Returns the Device default instance instead of null when the field is absent. Use
         * hasDevice to tell an absent device from an empty one.
         */
        public DeviceProto.Device getDevice() {
            return this.device_ == null ? DeviceProto.Device.getDefaultInstance() : this.device_;
        }

        private void setDevice(DeviceProto.Device value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.device_ = value;
        }

        private void setDevice(DeviceProto.Device.Builder builderForValue) {
            this.device_ = (DeviceProto.Device) builderForValue.build();
        }

        /**
         * With no device, or only the shared default, the value is taken as is. Otherwise a
         * builder seeded with the current device merges value in: fields set in value win and
         * fields left unset in value are kept. buildPartial skips the initialization check.
         */
        private void mergeDevice(DeviceProto.Device value) {
            if (this.device_ == null || this.device_ == DeviceProto.Device.getDefaultInstance()) {
                this.device_ = value;
            } else {
                this.device_ = (DeviceProto.Device) ((DeviceProto.Device.Builder) DeviceProto.Device.newBuilder(this.device_).mergeFrom(value)).buildPartial();
            }
        }

        private void clearDevice() {
            this.device_ = null;
        }

        /**
         * Writes fields in field-number order. A type of 0 with no device writes nothing, so a
         * default Notify encodes to zero bytes. The conditions here must stay identical to those
         * in getSerializedSize.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.type_ != NotifyType.ONLINE.getNumber()) {
                output.writeEnum(1, this.type_);
            }
            if (this.device_ != null) {
                output.writeMessage(2, getDevice());
            }
        }

        /**
         * The result is cached in memoizedSerializedSize, where -1 means not yet computed.
         * Example: type OFFLINE (1) with no device gives 2, one tag byte plus one varint byte.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.type_ != NotifyType.ONLINE.getNumber()) {
                size = 0 + CodedOutputStream.computeEnumSize(1, this.type_);
            }
            if (this.device_ != null) {
                size += CodedOutputStream.computeMessageSize(2, getDevice());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parse overload hands DEFAULT_INSTANCE to the runtime as the prototype. Malformed
         * bytes raise InvalidProtocolBufferException.
         */
        public static Notify parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Notify) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Notify parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Notify) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Notify parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Notify) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Notify parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Notify) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Notify parseFrom(InputStream input) throws IOException {
            return (Notify) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Notify parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Notify) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then only that many bytes, so several messages
         * can follow one another on one stream.
         */
        public static Notify parseDelimitedFrom(InputStream input) throws IOException {
            return (Notify) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Notify parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Notify) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Notify parseFrom(CodedInputStream input) throws IOException {
            return (Notify) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Notify parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Notify) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the default instance and merges prototype in, so the builder begins with
         * prototype's field values.
         */
        public static Builder newBuilder(Notify prototype) {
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
                    return new Notify();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    Notify other = (Notify) arg1;
                    // With the merging visitor, a nonzero type in other replaces this one, and 0
                    // in other leaves this one as it is.
                    this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                    this.device_ = visitor.visitMessage(this.device_, other.device_);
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
                            if (localTag == 0) {
                                done = true;
                            } else {
                                DeviceProto.Device.Builder subBuilder;
                                // A tag is the field number shifted left by 3, ORed with the wire
                                // type. So 8 is field 1 as a varint (1<<3|0), and 18 is field 2
                                // length-delimited (2<<3|2).
                                if (localTag == 8) {
                                    // Enum numbers with no matching constant are stored as read,
                                    // not rejected.
                                    this.type_ = input.readEnum();
                                } else if (localTag == 18) {
                                    subBuilder = null;
                                    // If field 2 appears more than once in the input, each later
                                    // copy is merged into the earlier one instead of replacing it.
                                    if (this.device_ != null) {
                                        subBuilder = this.device_.toBuilder();
                                    }
                                    this.device_ = (DeviceProto.Device) input.readMessage(DeviceProto.Device.parser(), extensionRegistryLite);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.device_);
                                        this.device_ = (DeviceProto.Device) subBuilder.buildPartial();
                                    }
                                } else if (!input.skipField(localTag)) {
                                    done = true;
                                }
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
                    // The first check avoids the lock once PARSER is set. The second check, under
                    // the lock, stops two threads from each creating a parser.
                    if (PARSER == null) {
                        synchronized (Notify.class) {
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

        public static Notify getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Notify> parser() {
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
