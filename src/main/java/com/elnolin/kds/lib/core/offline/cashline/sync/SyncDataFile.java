/*
 * Holds one downloaded block of sync data with its file version and data index. The response
 * constructor takes the body, then checks it against the Inflated-Length and File-Version headers,
 * throwing when a header is missing or the length disagrees; the byte constructor only stores its
 * arguments. The line count is computed on first request and cached.
 */
package com.elnolin.kds.lib.core.offline.cashline.sync;

import alib.except.DataTransmissionException;

import com.ralsalor.mobile.network.ResponseModel;

import java.util.MissingFormatArgumentException;

/**
 * 数据中心返回给客户端的数据封装为一个SyncDataFile类对象，类中包含有版本信息，请求数据的索引值
 * 以及数据流。
 * 获取数据流之后，可调用toString方法以获得可用数据。
 */

public class SyncDataFile {

    private byte[] _data;
    /**
     * -1 means not yet counted; getLineCount fills it once and reuses it.
     */
    private int _lineCount = -1;
    private String _fileVersion;
    private int _dataIndex;


    public SyncDataFile(int dataIndex, String fileVersion, byte[] data) {
        init(dataIndex, fileVersion, data);
    }

    public SyncDataFile(int dataIndex, String fileVersion, ResponseModel response) throws IllegalArgumentException, DataTransmissionException {
        byte[] bytes = null;

        try {
            // A missing or non-byte body is kept as null data rather than failing here; the length
            // check below decides whether that is acceptable.
            bytes = (byte[]) response.data();
            init(dataIndex, fileVersion, bytes);
        } catch (NullPointerException e) {
            init(dataIndex, fileVersion, null);
        } catch (Exception e) {
            init(dataIndex, fileVersion, null);
        }

        String s = response.header("Inflated-Length");
        if (s == null)
            throw new MissingFormatArgumentException("SyncDataFile - SyncDataFile(int, String, Response) | No 'Inflated-Length' header found.");

        // A header that is not a whole number makes parseInt throw NumberFormatException.
        int infLength = Integer.parseInt(s);

        // Null data passes only when the header says 0; otherwise the body length must equal it
        // exactly, e.g. a header of 120 with 120 bytes passes.
        if (infLength != 0 && _data == null)
            throw new DataTransmissionException("SyncDataFile - SyncDataFile(int, String, Response) | Received data length does not match actual data length.");

        if (_data != null && infLength != _data.length)
            throw new DataTransmissionException("SyncDataFile - SyncDataFile(int, String, Response) | Received data length does not match actual data length.");

        _fileVersion = response.header("File-Version");

        if (_fileVersion == null)
            throw new MissingFormatArgumentException("SyncDataFile - SyncDataFile(int, String, Response) | No 'File-Version' header found.");


        // When the server's version differs from the requested one, the index is reset to 0
        // instead of keeping the requested index.
        if (!_fileVersion.equals(fileVersion))
            _dataIndex = 0;
        else
            _dataIndex = dataIndex;
    }

    private void init(int dataIndex, String fileVersion, byte[] data) {
        if (fileVersion == null)
            throw new IllegalArgumentException("SyncDataFile - SyncDataFile(int, String, byte[]) | 'version' cannot be null.");

        _fileVersion = fileVersion;
        _data = data;
        _dataIndex = dataIndex;
    }

    public final String getVersion() {
        return _fileVersion;
    }

    public final byte[] getData() {
        return _data;
    }

    public int getIndex() {
        return _dataIndex;
    }

    public int getLineCount() {
        if (_lineCount < 0)
            calculateLineCount();

        return _lineCount;
    }

    @Override
    public String toString() {
        if (_data == null)
            return "";

        // Decodes with the platform default charset, not explicitly UTF-8.
        return new String(_data);
    }

    private int calculateLineCount() {
        _lineCount = 0;

        if (_data == null)
            return 0;

        String str = new String(_data);
        int index = str.indexOf('\n');

        // Counts newline characters: for "a\nb\n" the first is at 1, the search from 2 finds 3,
        // the search from 4 finds none, giving 2.
        while (index > 0) {
            index++;
            index = str.indexOf('\n', index);
            _lineCount++;
        }

        return _lineCount;
    }
}
