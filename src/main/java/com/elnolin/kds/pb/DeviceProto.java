/*
 * Holds one device record (five text fields, a signed 64-bit number and a list of strings) as an
 * immutable protocol buffer lite message, with a Builder for changes and static methods that read
 * it from bytes, streams or ByteStrings. Code that only reads uses the DeviceOrBuilder getters,
 * which both Device and Builder implement. Writes go through Builder, which copies its wrapped
 * Device before each change and then calls that copy's private setters. Parsing fills a fresh
 * instance tag by tag inside dynamicMethod, and writeTo and getSerializedSize turn an instance
 * back into bytes. An empty string or a zero number counts as unset and is never written.
 */
package com.elnolin.kds.pb;

public final class DeviceProto {
  /**
   * Only the nested types are meant to be used; the private constructor keeps the outer class from
   * being instantiated.
   */
  private DeviceProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by Device and Device.Builder, so code that only reads can accept either.
   * Each string field has a String getter and a ByteString getter that returns the same text as
   * UTF-8 bytes.
   */
  public interface DeviceOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string macs = 1;</code>
     */
    String getMacs();
    /**
     * <code>string macs = 1;</code>
     */
    com.google.protobuf.ByteString
        getMacsBytes();

    /**
     * <code>string uuid = 2;</code>
     */
    String getUuid();
    /**
     * <code>string uuid = 2;</code>
     */
    com.google.protobuf.ByteString
        getUuidBytes();

    /**
     * <pre>
     * android id
     * </pre>
     *
     * <code>string androidId = 3;</code>
     */
    String getAndroidId();
    /**
     * <pre>
     * android id
     * </pre>
     *
     * <code>string androidId = 3;</code>
     */
    com.google.protobuf.ByteString
        getAndroidIdBytes();

    /**
     * <pre>
     * 设备名称
     * </pre>
     *
     * <code>string deviceName = 4;</code>
     */
    String getDeviceName();
    /**
     * <pre>
     * 设备名称
     * </pre>
     *
     * <code>string deviceName = 4;</code>
     */
    com.google.protobuf.ByteString
        getDeviceNameBytes();

    /**
     * <pre>
     * 设备ip
     * </pre>
     *
     * <code>string ip = 6;</code>
     */
    String getIp();
    /**
     * <pre>
     * 设备ip
     * </pre>
     *
     * <code>string ip = 6;</code>
     */
    com.google.protobuf.ByteString
        getIpBytes();

    /**
     * <code>int64 timeStamp = 7;</code>
     */
    long getTimeStamp();

    /**
     * <code>repeated string appInfos = 8;</code>
     */
    java.util.List<String>
        getAppInfosList();
    /**
     * <code>repeated string appInfos = 8;</code>
     */
    int getAppInfosCount();
    /**
     * <code>repeated string appInfos = 8;</code>
     */
    String getAppInfos(int index);
    /**
     * <code>repeated string appInfos = 8;</code>
     */
    com.google.protobuf.ByteString
        getAppInfosBytes(int index);
  }
  /**
   * Once a Device is handed out, its fields are reached only through public getters, because every
   * setter is private and is called from Builder on a copy. MAKE_IMMUTABLE freezes the one mutable
   * part, the appInfos list.
   */
  public  static final class Device extends
      com.google.protobuf.GeneratedMessageLite<
          Device, Device.Builder> implements
      DeviceOrBuilder {
    /**
     * Starts every string at "" and the list at the shared empty list, so no getter returns null
     * and an untouched message serializes to zero bytes.
     */
    private Device() {
      macs_ = "";
      uuid_ = "";
      androidId_ = "";
      deviceName_ = "";
      ip_ = "";
      appInfos_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    }
    private int bitField0_;
    /**
     * Number carried in each wire tag for this field; for a length-delimited string the tag byte
     * is (1 << 3) | 2 = 10, which is the case MERGE_FROM_STREAM matches.
     */
    public static final int MACS_FIELD_NUMBER = 1;
    private String macs_;
    /**
     * <code>string macs = 1;</code>
     */
    public String getMacs() {
      return macs_;
    }
    /**
     * <code>string macs = 1;</code>
     */
    public com.google.protobuf.ByteString
        getMacsBytes() {
      // Encodes the String on every call, so each call builds a new ByteString; a caller that
      // needs the bytes several times should keep the result.
      return com.google.protobuf.ByteString.copyFromUtf8(macs_);
    }
    /**
     * <code>string macs = 1;</code>
     */
    private void setMacs(
        String value) {
      // Null is rejected because the unset value is "", not null, and writeTo and
      // getSerializedSize test the field with isEmpty.
      if (value == null) {
    throw new NullPointerException();
  }
  
      macs_ = value;
    }
    /**
     * <code>string macs = 1;</code>
     */
    private void clearMacs() {
      
      // Resets the field to the default instance's value, which the constructor set to "", so the
      // field drops out of serialization.
      macs_ = getDefaultInstance().getMacs();
    }
    /**
     * <code>string macs = 1;</code>
     */
    private void setMacsBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Rejects bytes that are not valid UTF-8 before storing them as text, which matches the
      // readStringRequireUtf8 check the parser applies to the same field.
      checkByteStringIsUtf8(value);
      macs_ = value.toStringUtf8();
      
    }

    /**
     * Tag byte on the wire is (2 << 3) | 2 = 18.
     */
    public static final int UUID_FIELD_NUMBER = 2;
    private String uuid_;
    /**
     * <code>string uuid = 2;</code>
     */
    public String getUuid() {
      return uuid_;
    }
    /**
     * <code>string uuid = 2;</code>
     */
    public com.google.protobuf.ByteString
        getUuidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(uuid_);
    }
    /**
     * <code>string uuid = 2;</code>
     */
    private void setUuid(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      uuid_ = value;
    }
    /**
     * <code>string uuid = 2;</code>
     */
    private void clearUuid() {
      
      uuid_ = getDefaultInstance().getUuid();
    }
    /**
     * <code>string uuid = 2;</code>
     */
    private void setUuidBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      uuid_ = value.toStringUtf8();
      
    }

    /**
     * Tag byte on the wire is (3 << 3) | 2 = 26.
     */
    public static final int ANDROIDID_FIELD_NUMBER = 3;
    private String androidId_;
    /**
     * <pre>
     * android id
     * </pre>
     *
     * <code>string androidId = 3;</code>
     */
    public String getAndroidId() {
      return androidId_;
    }
    /**
     * <pre>
     * android id
     * </pre>
     *
     * <code>string androidId = 3;</code>
     */
    public com.google.protobuf.ByteString
        getAndroidIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(androidId_);
    }
    /**
     * <pre>
     * android id
     * </pre>
     *
     * <code>string androidId = 3;</code>
     */
    private void setAndroidId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      androidId_ = value;
    }
    /**
     * <pre>
     * android id
     * </pre>
     *
     * <code>string androidId = 3;</code>
     */
    private void clearAndroidId() {
      
      androidId_ = getDefaultInstance().getAndroidId();
    }
    /**
     * <pre>
     * android id
     * </pre>
     *
     * <code>string androidId = 3;</code>
     */
    private void setAndroidIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      androidId_ = value.toStringUtf8();
      
    }

    /**
     * Tag byte on the wire is (4 << 3) | 2 = 34.
     */
    public static final int DEVICENAME_FIELD_NUMBER = 4;
    private String deviceName_;
    /**
     * <pre>
     * 设备名称
     * </pre>
     *
     * <code>string deviceName = 4;</code>
     */
    public String getDeviceName() {
      return deviceName_;
    }
    /**
     * <pre>
     * 设备名称
     * </pre>
     *
     * <code>string deviceName = 4;</code>
     */
    public com.google.protobuf.ByteString
        getDeviceNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(deviceName_);
    }
    /**
     * <pre>
     * 设备名称
     * </pre>
     *
     * <code>string deviceName = 4;</code>
     */
    private void setDeviceName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      deviceName_ = value;
    }
    /**
     * <pre>
     * 设备名称
     * </pre>
     *
     * <code>string deviceName = 4;</code>
     */
    private void clearDeviceName() {
      
      deviceName_ = getDefaultInstance().getDeviceName();
    }
    /**
     * <pre>
     * 设备名称
     * </pre>
     *
     * <code>string deviceName = 4;</code>
     */
    private void setDeviceNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      deviceName_ = value.toStringUtf8();
      
    }

    /**
     * Tag byte on the wire is (6 << 3) | 2 = 50.
     */
    public static final int IP_FIELD_NUMBER = 6;
    private String ip_;
    /**
     * <pre>
     * 设备ip
     * </pre>
     *
     * <code>string ip = 6;</code>
     */
    public String getIp() {
      return ip_;
    }
    /**
     * <pre>
     * 设备ip
     * </pre>
     *
     * <code>string ip = 6;</code>
     */
    public com.google.protobuf.ByteString
        getIpBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(ip_);
    }
    /**
     * <pre>
     * 设备ip
     * </pre>
     *
     * <code>string ip = 6;</code>
     */
    private void setIp(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      ip_ = value;
    }
    /**
     * <pre>
     * 设备ip
     * </pre>
     *
     * <code>string ip = 6;</code>
     */
    private void clearIp() {
      
      ip_ = getDefaultInstance().getIp();
    }
    /**
     * <pre>
     * 设备ip
     * </pre>
     *
     * <code>string ip = 6;</code>
     */
    private void setIpBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      ip_ = value.toStringUtf8();
      
    }

    /**
     * Stored as a varint (wire type 0), so the tag byte is (7 << 3) | 0 = 56.
     */
    public static final int TIMESTAMP_FIELD_NUMBER = 7;
    private long timeStamp_;
    /**
     * <code>int64 timeStamp = 7;</code>
     */
    public long getTimeStamp() {
      return timeStamp_;
    }
    /**
     * <code>int64 timeStamp = 7;</code>
     */
    private void setTimeStamp(long value) {
      
      // Any long is accepted, negatives included; setting 0 has the same effect as clearTimeStamp,
      // because writeTo skips a zero value.
      timeStamp_ = value;
    }
    /**
     * <code>int64 timeStamp = 7;</code>
     */
    private void clearTimeStamp() {
      
      timeStamp_ = 0L;
    }

    /**
     * Tag byte is (8 << 3) | 2 = 66. That is under 128 and fits in one varint byte, which is why
     * getSerializedSize counts one tag byte per element.
     */
    public static final int APPINFOS_FIELD_NUMBER = 8;
    /**
     * May hold the library's shared empty list or a list frozen by MAKE_IMMUTABLE, so every write
     * has to go through ensureAppInfosIsMutable or an equal check first.
     */
    private com.google.protobuf.Internal.ProtobufList<String> appInfos_;
    /**
     * <code>repeated string appInfos = 8;</code>
     */
    public java.util.List<String>
        getAppInfosList() {
      // Returns the backing list itself, not a copy. After MAKE_IMMUTABLE it refuses changes, and
      // Builder hands out only an unmodifiable wrapper of it.
      return appInfos_;
    }
    /**
     * <code>repeated string appInfos = 8;</code>
     */
    public int getAppInfosCount() {
      return appInfos_.size();
    }
    /**
     * <code>repeated string appInfos = 8;</code>
     */
    public String getAppInfos(int index) {
      // An index outside 0 to getAppInfosCount() - 1 makes the list throw.
      return appInfos_.get(index);
    }
    /**
     * <code>repeated string appInfos = 8;</code>
     */
    public com.google.protobuf.ByteString
        getAppInfosBytes(int index) {
      // Converts one element to UTF-8 on each call; an element added as text was never checked as
      // bytes, so this returns a fresh ByteString each time.
      return com.google.protobuf.ByteString.copyFromUtf8(
          appInfos_.get(index));
    }
    /**
     * Copies the list into a modifiable one only when the current list refuses changes. The shared
     * empty list and frozen lists held by built messages are therefore never changed in place, and
     * a list already copied is reused without a second copy.
     */
    private void ensureAppInfosIsMutable() {
      if (!appInfos_.isModifiable()) {
        appInfos_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(appInfos_);
       }
    }
    /**
     * <code>repeated string appInfos = 8;</code>
     */
    private void setAppInfos(
        int index, String value) {
      // Null is checked before the list is touched, so a rejected call leaves both the list and
      // its mutability unchanged.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureAppInfosIsMutable();
      appInfos_.set(index, value);
    }
    /**
     * <code>repeated string appInfos = 8;</code>
     */
    private void addAppInfos(
        String value) {
      // Null elements are kept out because writeTo and getSerializedSize read every element
      // without a null check.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureAppInfosIsMutable();
      appInfos_.add(value);
    }
    /**
     * <code>repeated string appInfos = 8;</code>
     */
    private void addAllAppInfos(
        Iterable<String> values) {
      // The list is made modifiable before the library's addAll appends the values in iteration
      // order after any existing elements.
      ensureAppInfosIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, appInfos_);
    }
    /**
     * <code>repeated string appInfos = 8;</code>
     */
    private void clearAppInfos() {
      // Points the field back at the shared empty list instead of clearing it in place, so a list
      // still held by another Device is left as it was.
      appInfos_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    }
    /**
     * <code>repeated string appInfos = 8;</code>
     */
    private void addAppInfosBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // The UTF-8 check runs before ensureAppInfosIsMutable, so invalid bytes leave the list
      // unchanged and uncopied.
      checkByteStringIsUtf8(value);
      ensureAppInfosIsMutable();
      appInfos_.add(value.toStringUtf8());
    }

    /**
     * Writes fields in ascending field number and skips empty strings and a zero timestamp, so an
     * all-default message writes nothing. Every appInfos element is written as its own tag-66
     * record, including empty strings, because that loop has no isEmpty test.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!macs_.isEmpty()) {
        output.writeString(1, getMacs());
      }
      if (!uuid_.isEmpty()) {
        output.writeString(2, getUuid());
      }
      if (!androidId_.isEmpty()) {
        output.writeString(3, getAndroidId());
      }
      if (!deviceName_.isEmpty()) {
        output.writeString(4, getDeviceName());
      }
      if (!ip_.isEmpty()) {
        output.writeString(6, getIp());
      }
      if (timeStamp_ != 0L) {
        output.writeInt64(7, timeStamp_);
      }
      for (int i = 0; i < appInfos_.size(); i++) {
        output.writeString(8, appInfos_.get(i));
      }
    }

    public int getSerializedSize() {
      // Reuses the size cached by an earlier call, where -1 means not yet computed. The cache
      // stays correct only while the fields are unchanged, which holds because the setters are
      // private and Builder changes a copy.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Each guard mirrors the one in writeTo, so the computed size equals the number of bytes
      // writeTo emits.
      if (!macs_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getMacs());
      }
      if (!uuid_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getUuid());
      }
      if (!androidId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getAndroidId());
      }
      if (!deviceName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getDeviceName());
      }
      if (!ip_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, getIp());
      }
      if (timeStamp_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(7, timeStamp_);
      }
      {
        // Example: elements "ab" and "c" cost 1 length byte plus 2 bytes, and 1 length byte plus 1
        // byte, so dataSize is 5. The next line adds 2 tag bytes, for 7 in total.
        int dataSize = 0;
        for (int i = 0; i < appInfos_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeStringSizeNoTag(appInfos_.get(i));
        }
        size += dataSize;
        size += 1 * getAppInfosList().size();
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom overload passes DEFAULT_INSTANCE to the library as the prototype. The
     * library gets a fresh instance through NEW_MUTABLE_INSTANCE, fills it through
     * MERGE_FROM_STREAM, and reports malformed input as InvalidProtocolBufferException.
     */
    public static Device parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Device parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Device parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Device parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Device parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Device parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many message bytes, so several
     * messages can follow one another on one stream.
     */
    public static Device parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Device parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Device parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Device parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts from the frozen default instance; the builder's first copyOnWrite makes the private
      // copy it changes.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Device prototype) {
      // Merges the prototype into a new builder. Its non-empty strings and non-zero timestamp
      // replace the defaults, and its appInfos elements are appended.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Wraps one Device instance and forwards getters to it. Each mutator first calls copyOnWrite
     * and then the instance's private setter, and returns this so calls can be chained.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Device, Builder> implements
        DeviceOrBuilder {
      // Construct using DeviceProto.Device.newBuilder()
      private Builder() {
        // The builder starts out pointing at the frozen default instance, which is why every
        // mutator copies before writing.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string macs = 1;</code>
       */
      public String getMacs() {
        return instance.getMacs();
      }
      /**
       * <code>string macs = 1;</code>
       */
      public com.google.protobuf.ByteString
          getMacsBytes() {
        return instance.getMacsBytes();
      }
      /**
       * <code>string macs = 1;</code>
       */
      public Builder setMacs(
          String value) {
        // copyOnWrite gives the builder its own copy when the current instance may be shared, so a
        // Device already built from this builder keeps its values.
        copyOnWrite();
        instance.setMacs(value);
        return this;
      }
      /**
       * <code>string macs = 1;</code>
       */
      public Builder clearMacs() {
        copyOnWrite();
        instance.clearMacs();
        return this;
      }
      /**
       * <code>string macs = 1;</code>
       */
      public Builder setMacsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMacsBytes(value);
        return this;
      }

      /**
       * <code>string uuid = 2;</code>
       */
      public String getUuid() {
        return instance.getUuid();
      }
      /**
       * <code>string uuid = 2;</code>
       */
      public com.google.protobuf.ByteString
          getUuidBytes() {
        return instance.getUuidBytes();
      }
      /**
       * <code>string uuid = 2;</code>
       */
      public Builder setUuid(
          String value) {
        copyOnWrite();
        instance.setUuid(value);
        return this;
      }
      /**
       * <code>string uuid = 2;</code>
       */
      public Builder clearUuid() {
        copyOnWrite();
        instance.clearUuid();
        return this;
      }
      /**
       * <code>string uuid = 2;</code>
       */
      public Builder setUuidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUuidBytes(value);
        return this;
      }

      /**
       * <pre>
       * android id
       * </pre>
       *
       * <code>string androidId = 3;</code>
       */
      public String getAndroidId() {
        return instance.getAndroidId();
      }
      /**
       * <pre>
       * android id
       * </pre>
       *
       * <code>string androidId = 3;</code>
       */
      public com.google.protobuf.ByteString
          getAndroidIdBytes() {
        return instance.getAndroidIdBytes();
      }
      /**
       * <pre>
       * android id
       * </pre>
       *
       * <code>string androidId = 3;</code>
       */
      public Builder setAndroidId(
          String value) {
        copyOnWrite();
        instance.setAndroidId(value);
        return this;
      }
      /**
       * <pre>
       * android id
       * </pre>
       *
       * <code>string androidId = 3;</code>
       */
      public Builder clearAndroidId() {
        copyOnWrite();
        instance.clearAndroidId();
        return this;
      }
      /**
       * <pre>
       * android id
       * </pre>
       *
       * <code>string androidId = 3;</code>
       */
      public Builder setAndroidIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAndroidIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * 设备名称
       * </pre>
       *
       * <code>string deviceName = 4;</code>
       */
      public String getDeviceName() {
        return instance.getDeviceName();
      }
      /**
       * <pre>
       * 设备名称
       * </pre>
       *
       * <code>string deviceName = 4;</code>
       */
      public com.google.protobuf.ByteString
          getDeviceNameBytes() {
        return instance.getDeviceNameBytes();
      }
      /**
       * <pre>
       * 设备名称
       * </pre>
       *
       * <code>string deviceName = 4;</code>
       */
      public Builder setDeviceName(
          String value) {
        copyOnWrite();
        instance.setDeviceName(value);
        return this;
      }
      /**
       * <pre>
       * 设备名称
       * </pre>
       *
       * <code>string deviceName = 4;</code>
       */
      public Builder clearDeviceName() {
        copyOnWrite();
        instance.clearDeviceName();
        return this;
      }
      /**
       * <pre>
       * 设备名称
       * </pre>
       *
       * <code>string deviceName = 4;</code>
       */
      public Builder setDeviceNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDeviceNameBytes(value);
        return this;
      }

      /**
       * <pre>
       * 设备ip
       * </pre>
       *
       * <code>string ip = 6;</code>
       */
      public String getIp() {
        return instance.getIp();
      }
      /**
       * <pre>
       * 设备ip
       * </pre>
       *
       * <code>string ip = 6;</code>
       */
      public com.google.protobuf.ByteString
          getIpBytes() {
        return instance.getIpBytes();
      }
      /**
       * <pre>
       * 设备ip
       * </pre>
       *
       * <code>string ip = 6;</code>
       */
      public Builder setIp(
          String value) {
        copyOnWrite();
        instance.setIp(value);
        return this;
      }
      /**
       * <pre>
       * 设备ip
       * </pre>
       *
       * <code>string ip = 6;</code>
       */
      public Builder clearIp() {
        copyOnWrite();
        instance.clearIp();
        return this;
      }
      /**
       * <pre>
       * 设备ip
       * </pre>
       *
       * <code>string ip = 6;</code>
       */
      public Builder setIpBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIpBytes(value);
        return this;
      }

      /**
       * <code>int64 timeStamp = 7;</code>
       */
      public long getTimeStamp() {
        return instance.getTimeStamp();
      }
      /**
       * <code>int64 timeStamp = 7;</code>
       */
      public Builder setTimeStamp(long value) {
        copyOnWrite();
        instance.setTimeStamp(value);
        return this;
      }
      /**
       * <code>int64 timeStamp = 7;</code>
       */
      public Builder clearTimeStamp() {
        copyOnWrite();
        instance.clearTimeStamp();
        return this;
      }

      /**
       * <code>repeated string appInfos = 8;</code>
       */
      public java.util.List<String>
          getAppInfosList() {
        // Wrapped as unmodifiable so callers cannot change the list without going through
        // copyOnWrite and the add or set methods.
        return java.util.Collections.unmodifiableList(
            instance.getAppInfosList());
      }
      /**
       * <code>repeated string appInfos = 8;</code>
       */
      public int getAppInfosCount() {
        return instance.getAppInfosCount();
      }
      /**
       * <code>repeated string appInfos = 8;</code>
       */
      public String getAppInfos(int index) {
        return instance.getAppInfos(index);
      }
      /**
       * <code>repeated string appInfos = 8;</code>
       */
      public com.google.protobuf.ByteString
          getAppInfosBytes(int index) {
        return instance.getAppInfosBytes(index);
      }
      /**
       * <code>repeated string appInfos = 8;</code>
       */
      public Builder setAppInfos(
          int index, String value) {
        // The index must already exist in the list; this replaces an element and does not append.
        copyOnWrite();
        instance.setAppInfos(index, value);
        return this;
      }
      /**
       * <code>repeated string appInfos = 8;</code>
       */
      public Builder addAppInfos(
          String value) {
        copyOnWrite();
        instance.addAppInfos(value);
        return this;
      }
      /**
       * <code>repeated string appInfos = 8;</code>
       */
      public Builder addAllAppInfos(
          Iterable<String> values) {
        copyOnWrite();
        instance.addAllAppInfos(values);
        return this;
      }
      /**
       * <code>repeated string appInfos = 8;</code>
       */
      public Builder clearAppInfos() {
        copyOnWrite();
        instance.clearAppInfos();
        return this;
      }
      /**
       * <code>repeated string appInfos = 8;</code>
       */
      public Builder addAppInfosBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addAppInfosBytes(value);
        return this;
      }

    }
    /**
     * Single entry point the library calls to create instances and builders, freeze, merge, parse
     * from a stream, and fetch the default instance or the parser. Any operation not listed throws
     * UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Device();
        }
        case IS_INITIALIZED: {
          // A non-null return tells the library the message is initialized; it returns the default
          // instance whatever the field values are.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only the list needs freezing, because Strings and the long cannot change in place.
          appInfos_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Device other = (Device) arg1;
          // The visitor chooses each field's result from the two values and their "set" flags,
          // where set means non-empty or non-zero. Under merging, a set field in other replaces
          // this one, so merging a Device with macs "x" into one with macs "y" leaves "x", while
          // an empty macs in other keeps "y".
          macs_ = visitor.visitString(!macs_.isEmpty(), macs_,
              !other.macs_.isEmpty(), other.macs_);
          uuid_ = visitor.visitString(!uuid_.isEmpty(), uuid_,
              !other.uuid_.isEmpty(), other.uuid_);
          androidId_ = visitor.visitString(!androidId_.isEmpty(), androidId_,
              !other.androidId_.isEmpty(), other.androidId_);
          deviceName_ = visitor.visitString(!deviceName_.isEmpty(), deviceName_,
              !other.deviceName_.isEmpty(), other.deviceName_);
          ip_ = visitor.visitString(!ip_.isEmpty(), ip_,
              !other.ip_.isEmpty(), other.ip_);
          timeStamp_ = visitor.visitLong(timeStamp_ != 0L, timeStamp_,
              other.timeStamp_ != 0L, other.timeStamp_);
          // Under merging the lists are concatenated, this list's elements first.
          appInfos_= visitor.visitList(appInfos_, other.appInfos_);
          // The bit field is combined only for the merge visitor, since other visitors, such as
          // the library's equality check, must not change this instance.
          if (visitor == MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // readTag returns 0 at the end of the input, which the case below uses to stop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // skipField returns false for an end-group tag, which also ends this message.
                  // Any other unmatched tag is skipped so unknown fields do not stop the parse.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  // A repeated occurrence overwrites the earlier one: two tag-10 records "a" then
                  // "b" leave macs_ as "b". The same holds for every single-valued field below.
                  String s = input.readStringRequireUtf8();

                  macs_ = s;
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();

                  uuid_ = s;
                  break;
                }
                case 26: {
                  String s = input.readStringRequireUtf8();

                  androidId_ = s;
                  break;
                }
                case 34: {
                  String s = input.readStringRequireUtf8();

                  deviceName_ = s;
                  break;
                }
                case 50: {
                  String s = input.readStringRequireUtf8();

                  ip_ = s;
                  break;
                }
                case 56: {

                  // Read as a varint; a negative value takes ten bytes on the wire.
                  timeStamp_ = input.readInt64();
                  break;
                }
                case 66: {
                  String s = input.readStringRequireUtf8();
                  // The list may still be the shared empty list or a frozen one, so it is copied
                  // before the first add, the same check ensureAppInfosIsMutable makes.
                  if (!appInfos_.isModifiable()) {
                    appInfos_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(appInfos_);
                  }
                  appInfos_.add(s);
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so parse errors leave wrapped in
            // RuntimeException with the partly filled message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O errors are turned into InvalidProtocolBufferException first, so callers
            // see one exception type either way.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM has no return of its own, so after its loop ends control falls through
        // to this case. The parsed data stays in the instance being filled, not in the returned
        // value.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile field builds the parser only once, even when
          // several threads ask at the same time.
          if (PARSER == null) {    synchronized (Device.class) {
              if (PARSER == null) {
                // The parser creates each new message from the default instance and then fills it
                // through MERGE_FROM_STREAM.
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final Device DEFAULT_INSTANCE;
    static {
      // Built once when the class loads and frozen at once, so it can be shared by builders, clear
      // methods and parsing without being changed.
      DEFAULT_INSTANCE = new Device();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Device getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Device> PARSER;

    public static com.google.protobuf.Parser<Device> parser() {
      // getParserForType goes through the GET_PARSER case, so this returns the same lazily built
      // parser.
      return DEFAULT_INSTANCE.getParserForType();
    }

  }

}
