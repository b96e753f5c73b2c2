/*
 * An abstract xSocket INonBlockingConnection in which every inherited interface method is a no-op
 * that returns zero, false, null or an empty array, so a subclass only has to supply
 * write(Object). It lets an in-process handler sit in the message manager's connection map beside
 * real socket connections. Because isOpen reports false, KdsMessageManager checks for
 * LocalMessageServerHandler before it looks at isOpen. Otherwise such a connection would be
 * treated as closed and its messages dropped.
 */
package com.elnolin.kds.lib.core.offline.base.tcp;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.xsocket.connection.IConnection;
import org.xsocket.connection.IHandler;
import org.xsocket.connection.INonBlockingConnection;
import org.xsocket.connection.IWriteCompletionHandler;

/**
 * Read and write marks are never recorded, so mark, remove and reset calls have no effect on any
 * data.
 */
public abstract class BaseMessageServerHandler implements INonBlockingConnection {
    @Override
    public void markReadPosition() {

    }

    @Override
    public void removeReadMark() {

    }

    /**
     * Returns false, meaning there is no mark to return to, even right after markReadPosition.
     */
    @Override
    public boolean resetToReadMark() {
        return false;
    }

    @Override
    public void markWritePosition() {

    }

    @Override
    public void removeWriteMark() {

    }

    @Override
    public boolean resetToWriteMark() {
        return false;
    }

    /**
     * Local and remote ports are reported as 0 and addresses as null, so code that logs or
     * compares endpoints must handle a null InetAddress.
     */
    @Override
    public int getLocalPort() {
        return 0;
    }

    @Override
    public InetAddress getLocalAddress() {
        return null;
    }

    @Override
    public int getRemotePort() {
        return 0;
    }

    @Override
    public InetAddress getRemoteAddress() {
        return null;
    }

    /**
     * Always false. KdsMessageManager.isOnline and MessageWorker.isConnect accept a
     * LocalMessageServerHandler despite this.
     */
    @Override
    public boolean isOpen() {
        return false;
    }

    /**
     * Every non-callback write overload discards its data and returns 0 bytes written. The manager
     * never sends text to the local handler through this path; it calls write(Object) instead.
     */
    @Override
    public int write(String data) throws IOException, BufferOverflowException {
        return 0;
    }

    @Override
    public int write(String data, String encoding) throws IOException, BufferOverflowException {
        return 0;
    }

    @Override
    public int write(byte value) throws IOException, BufferOverflowException {
        return 0;
    }

    @Override
    public int write(short value) throws IOException, BufferOverflowException {
        return 0;
    }

    @Override
    public int write(int value) throws IOException, BufferOverflowException {
        return 0;
    }

    @Override
    public int write(long value) throws IOException, BufferOverflowException {
        return 0;
    }

    @Override
    public int write(double value) throws IOException, BufferOverflowException {
        return 0;
    }

    /**
     * Buffer contents and position are left untouched, because nothing is consumed.
     */
    @Override
    public int write(ByteBuffer buffer) throws IOException {
        return 0;
    }

    @Override
    public long write(ByteBuffer[] buffers) throws IOException {
        return 0;
    }

    @Override
    public long write(ByteBuffer[] buffers, int offset, int length) throws IOException {
        return 0;
    }

    @Override
    public long write(List<ByteBuffer> buffers) throws IOException, BufferOverflowException {
        return 0;
    }

    @Override
    public int write(byte... bytes) throws IOException, BufferOverflowException {
        return 0;
    }

    @Override
    public int write(byte[] bytes, int offset, int length) throws IOException, BufferOverflowException {
        return 0;
    }

    /**
     * The completion handler passed to any callback-style write is never invoked, so no success or
     * failure callback arrives.
     */
    @Override
    public void write(String data, String encoding, IWriteCompletionHandler completionHandler) throws IOException {

    }

    @Override
    public void write(ByteBuffer buffer, IWriteCompletionHandler completionHandler) throws IOException {

    }

    @Override
    public void write(ByteBuffer[] buffers, IWriteCompletionHandler completionHandler) throws IOException {

    }

    @Override
    public void write(ByteBuffer[] buffers, int offset, int length, IWriteCompletionHandler completionHandler) throws IOException {

    }

    @Override
    public void write(List<ByteBuffer> buffers, IWriteCompletionHandler completionHandler) throws IOException {

    }

    @Override
    public void write(byte[] bytes, IWriteCompletionHandler completionHandler) throws IOException {

    }

    @Override
    public void write(byte[] bytes, int offset, int length, IWriteCompletionHandler completionHandler) throws IOException {

    }

    /**
     * Transfers read nothing from the source channel and report 0 bytes moved.
     */
    @Override
    public long transferFrom(ReadableByteChannel src) throws IOException, BufferOverflowException {
        return 0;
    }

    @Override
    public long transferFrom(ReadableByteChannel src, int maxBytes) throws IOException, BufferOverflowException {
        return 0;
    }

    @Override
    public long transferFrom(FileChannel src) throws IOException, BufferOverflowException {
        return 0;
    }

    @Override
    public long transferTo(WritableByteChannel target, int maxBytes) throws IOException {
        return 0;
    }

    /**
     * Unread data is not kept; a later read will not return it.
     */
    @Override
    public void unread(String data) throws IOException {

    }

    @Override
    public void unread(byte[] byteArray) throws IOException {

    }

    @Override
    public void unread(ByteBuffer buffer) throws IOException {

    }

    @Override
    public void unread(ByteBuffer[] buffers) throws IOException {

    }

    /**
     * Reads fill nothing and return 0, and available also reports 0. A caller polling for input
     * will never see any bytes.
     */
    @Override
    public int read(ByteBuffer buffer) throws IOException {
        return 0;
    }

    @Override
    public int available() throws IOException {
        return 0;
    }

    /**
     * Typed reads return 0 instead of throwing BufferUnderflowException, so an empty stream cannot
     * be told apart from a real zero value.
     */
    @Override
    public byte readByte() throws IOException {
        return 0;
    }

    @Override
    public double readDouble() throws IOException {
        return 0;
    }

    @Override
    public int readInt() throws IOException {
        return 0;
    }

    @Override
    public long readLong() throws IOException {
        return 0;
    }

    @Override
    public short readShort() throws IOException {
        return 0;
    }

    /**
     * String reads return null rather than an empty string, so callers must null-check before
     * using the result.
     */
    @Override
    public String readStringByDelimiter(String delimiter) throws IOException {
        return null;
    }

    @Override
    public String readStringByLength(int length) throws IOException, BufferUnderflowException {
        return null;
    }

    @Override
    public String readStringByLength(int length, String encoding) throws IOException, BufferUnderflowException {
        return null;
    }

    @Override
    public String readStringByDelimiter(String delimiter, String encoding) throws IOException, BufferUnderflowException {
        return null;
    }

    @Override
    public String readStringByDelimiter(String delimiter, int maxLength) throws IOException {
        return null;
    }

    @Override
    public String readStringByDelimiter(String delimiter, String encoding, int maxLength) throws IOException, BufferUnderflowException {
        return null;
    }

    /**
     * Byte and ByteBuffer reads return a fresh zero-length array on each call, never null.
     */
    @Override
    public byte[] readBytesByDelimiter(String delimiter) throws IOException {
        return new byte[0];
    }

    @Override
    public byte[] readBytesByLength(int length) throws IOException {
        return new byte[0];
    }

    @Override
    public byte[] readBytesByDelimiter(String delimiter, String encoding) throws IOException, BufferUnderflowException {
        return new byte[0];
    }

    @Override
    public byte[] readBytesByDelimiter(String delimiter, int maxLength) throws IOException {
        return new byte[0];
    }

    @Override
    public byte[] readBytesByDelimiter(String delimiter, String encoding, int maxLength) throws IOException, BufferUnderflowException {
        return new byte[0];
    }

    @Override
    public ByteBuffer[] readByteBufferByDelimiter(String delimiter) throws IOException {
        return new ByteBuffer[0];
    }

    @Override
    public ByteBuffer[] readByteBufferByLength(int length) throws IOException {
        return new ByteBuffer[0];
    }

    @Override
    public ByteBuffer[] readByteBufferByDelimiter(String delimiter, String encoding) throws IOException, BufferUnderflowException {
        return new ByteBuffer[0];
    }

    @Override
    public ByteBuffer[] readByteBufferByDelimiter(String delimiter, int maxLength) throws IOException {
        return new ByteBuffer[0];
    }

    @Override
    public ByteBuffer[] readByteBufferByDelimiter(String delimiter, String encoding, int maxLength) throws IOException, BufferUnderflowException {
        return new ByteBuffer[0];
    }

    /**
     * Returns 0, which a caller would read as the delimiter being found at the first position.
     */
    @Override
    public int indexOf(String delimiter, String encoding) throws IOException {
        return 0;
    }

    @Override
    public int indexOf(String delimiter) throws IOException {
        return 0;
    }

    @Override
    public int getReadBufferVersion() throws IOException {
        return 0;
    }

    /**
     * Reports client side, not secure, and secure mode cannot be activated; the activate and
     * deactivate calls do nothing.
     */
    @Override
    public boolean isServerSide() {
        return false;
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public boolean isSecuredModeActivateable() {
        return false;
    }

    @Override
    public void activateSecuredMode() throws IOException {

    }

    @Override
    public void deactivateSecuredMode() throws IOException {

    }

    /**
     * Nothing is buffered, so flush has nothing to send.
     */
    @Override
    public void flush() throws IOException {

    }

    /**
     * close does not remove this object from KdsMessageManager's connection map. The handler stays
     * registered and counts as online.
     */
    @Override
    public void close() throws IOException {

    }

    /**
     * No data is ever pending, since writes are discarded.
     */
    @Override
    public int getPendingWriteDataSize() {
        return 0;
    }

    /**
     * getId returns null, so this connection has no identifier to use as a key or in logs.
     */
    @Override
    public String getId() {
        return null;
    }

    /**
     * The encoding setter is ignored and the getter returns null.
     */
    @Override
    public String getEncoding() {
        return null;
    }

    @Override
    public void setEncoding(String encoding) {

    }

    /**
     * The transfer rate is not stored; the getter reports 0.
     */
    @Override
    public void setWriteTransferRate(int bytesPerSecond) throws IOException {

    }

    @Override
    public int getWriteTransferRate() throws IOException {
        return 0;
    }

    /**
     * Suspend and resume do nothing, and isReceivingSuspended always reports false.
     */
    @Override
    public void suspendReceiving() throws IOException {

    }

    @Override
    public void resumeReceiving() throws IOException {

    }

    /**
     * Connection and idle timeouts are reported as 0, and the setters discard their values. The
     * remaining-time getters also return 0.
     */
    @Override
    public long getConnectionTimeoutMillis() {
        return 0;
    }

    @Override
    public void setConnectionTimeoutMillis(long timeoutMillis) {

    }

    /**
     * getFlushmode returns null rather than a FlushMode constant, and setFlushmode and
     * setAutoflush are ignored.
     */
    @Override
    public IConnection.FlushMode getFlushmode() {
        return null;
    }

    @Override
    public long getIdleTimeoutMillis() {
        return 0;
    }

    @Override
    public void setIdleTimeoutMillis(long millis) {

    }

    @Override
    public long getRemainingMillisToIdleTimeout() {
        return 0;
    }

    @Override
    public long getRemainingMillisToConnectionTimeout() {
        return 0;
    }

    @Override
    public void setFlushmode(IConnection.FlushMode flushmode) {

    }

    @Override
    public boolean isAutoflush() {
        return false;
    }

    @Override
    public void setAutoflush(boolean isAutoflush) {

    }

    /**
     * The read-buffer threshold is reported as 0 and any size passed in is ignored.
     */
    @Override
    public int getMaxReadBufferThreshold() {
        return 0;
    }

    @Override
    public void setMaxReadBufferThreshold(int size) {

    }

    /**
     * No executor is kept; getWorkerpool returns null.
     */
    @Override
    public void setWorkerpool(Executor executor) {

    }

    @Override
    public Executor getWorkerpool() {
        return null;
    }

    /**
     * Options are neither stored nor listed; getOptions returns null rather than an empty map.
     */
    @Override
    public Object getOption(String name) throws IOException {
        return null;
    }

    @Override
    public void setOption(String name, Object value) throws IOException {

    }

    @Override
    public Map<String, Class> getOptions() {
        return null;
    }

    @Override
    public boolean isReceivingSuspended() {
        return false;
    }

    /**
     * A handler set here is dropped and getHandler returns null, so no xSocket callbacks reach
     * this object.
     */
    @Override
    public void setHandler(IHandler handler) throws IOException {

    }

    @Override
    public IHandler getHandler() {
        return null;
    }

    /**
     * The attachment is not retained; getAttachment always returns null.
     */
    @Override
    public void setAttachment(Object obj) {

    }

    @Override
    public Object getAttachment() {
        return null;
    }

    /**
     * The only member a subclass must supply. MessageWorker.write calls it with the original
     * KdsPushEvent object rather than the serialized text line.
     */
    public abstract int write(Object value);


}
