/*
 * Drives a Mifare card through a Reader by building fixed-layout command frames, sending them with
 * Reader.dataExchange and checking the reply. Each card operation first requires an open Reader.
 * Each frame is the byte 2, a two-byte length, a payload beginning with 0xc1 and a command byte, a
 * check byte from Tool.bcc over the payload, and a closing 3. Replies are read the same way: bytes
 * 3 and 4 form a status that must be zero, and any data starts at byte 6. All device state lives
 * in the shared Reader; this class keeps no card state of its own.
 */
package com.mw.reader;

public class MifareCard {

    /**Mifare 密钥类型*/
    public enum KeyType {
        /**
         * The ordinal is sent as the key-type byte, so KEY_A goes out as 0 and KEY_B as 1;
         * reordering these constants changes what the device receives.
         */
        KEY_A,
        KEY_B
    }

    /**开卡模式，按序号发送给设备*/
    public enum OpenMode {
        /**
         * The ordinal is the mode byte in openCard's frame: STD sends 0 and ALL sends 1, so the
         * order of these constants is part of the wire format.
         */
        STD,
        ALL
    }
    /**设备*/
    private Reader m_reader;
    /**最大块索引(S70卡为255)*/
    private static int MIFARE_BLOCK_INDEX_MAX = 255;
    /**Mifare块长度*/
    private static int MIFARE_BLOCK_LENGHT = 16;
    /**Mifare密钥长度限制*/
    private static int MIFARE_KEY_LENGTH = 6;
    /**Mifare最大扇区号*/
    private static int MIFARE_SECTOR_MAX = 39;

    /**
     * 构造函数
     * @param reader 传入的reader设备
     */
    public MifareCard(Reader reader) {
        // The reader is not checked here; a null reader makes each operation fail later with the
        // not-open exception.
        m_reader = reader;
    }

    /**
     * 重置天线
     * @throws ReaderException
     */
    public void rfReset() throws ReaderException {
        //所有Mifare卡的通用操作,需已经打开设备
        if (m_reader == null || !m_reader.isOpen()) {
            throw new ReaderException("设备未打开");
        }
        // Frame: 2, length 0x0003, payload {0xc1, 0x4e, 0}, a check-byte placeholder at index 6,
        // then the closing 3. The length byte cmds[2] sizes the check input, so Tool.bcc covers
        // indexes 3 to 5.
        byte[] cmds = new byte[] {2,0,3,(byte)0xc1,0x4e,0,0,3};
        byte[] bcc_buf=new byte[cmds[2]];
        System.arraycopy(cmds, 3, bcc_buf, 0, bcc_buf.length);
        cmds[6]=Tool.bcc(bcc_buf);
        byte[] result = m_reader.dataExchange(cmds, m_reader.getM_timeouts());
        if(result == null)
            throw new ReaderException("通讯失败");
        else
        {
            // Bytes 3 and 4 of the reply are a big-endian status, and anything but zero is a reset
            // failure; a null reply means the exchange itself failed.
            if(result[3]*256+result[4]!=0)
                throw new ReaderException("射频复位失败");
        }
    }

    /**
     * 寻卡
     * @param openMode
     * @return 成功返回卡ID
     * @throws ReaderException
     */
    public String openCard(OpenMode openMode) throws ReaderException {
        //所有Mifare卡的通用操作,需已经打开设备
        if (m_reader == null || !m_reader.isOpen()) {
            throw new ReaderException("设备未打开");
        }

        // Same shape as rfReset with one more payload byte: length 4 covers {0xc1, 0x40, 0, mode},
        // and the check byte goes to index 7.
        byte[] cmds = new byte[] {2,0,4,(byte)0xc1,0x40,0,(byte)openMode.ordinal(),0,3};
        byte[] bcc_buf=new byte[cmds[2]];
        System.arraycopy(cmds, 3, bcc_buf, 0, bcc_buf.length);
        cmds[7]=Tool.bcc(bcc_buf);
        byte[] result = m_reader.dataExchange(cmds, m_reader.getM_timeouts());

        if(result == null)
            throw new ReaderException("通讯失败");
        else
        {
            if(result[3]*256+result[4]==0)
            {
                // The reply length field counts three bytes that are not ID data, so the ID runs
                // from index 6 for length minus 3 bytes; a length field of 7 yields result[6..9],
                // returned as an 8-character hex string.
                byte[] resultData=new byte[result[1] * 256 + result[2] - 3];
                for(int i=0;i<resultData.length;i++){
                    resultData[i]=result[i + 6];
                }
                return Tool.bytesToHexString(resultData);
            }
            else
                throw new ReaderException("打开卡片失败");
        }
    }

    /**
     * Mifare卡 验证密钥
     * @param type 使用keyA验证还是keyB认证
     * @param blockIndex 块的编号，S50卡0~63，S70卡0~255
     * @param key6Byte 6字节的密钥
     * @throws ReaderException
     */
    public void authenticate(KeyType type, int blockIndex, byte[] key6Byte) throws ReaderException {
        //所有Mifare卡的通用操作,需已经打开设备
        if (m_reader == null || !m_reader.isOpen()) {
            throw new ReaderException("设备未打开");
        }

        // This limit is the S70 maximum and applies to every card, so an S50 index from 64 to 255
        // passes and is sent to the device.
        if (blockIndex > MIFARE_BLOCK_INDEX_MAX) {
            throw new ReaderException("参数错误:块号不合法，S50卡最大为63，S70卡最大为255");
        }

        if (key6Byte == null) {
            throw new ReaderException("参数错误:密钥为空");
        }

        if (key6Byte.length != MIFARE_KEY_LENGTH) {
            throw new ReaderException("参数错误:密钥长度错我，请输入6字节的密钥");
        }

        // For a 6-byte key the frame is 16 bytes: header at 0 to 2, {0xc1, 0x5f, 0, key type,
        // block} at 3 to 7, key at 8 to 13, check byte at 14, closing 3 at 15.
        byte[] cmds = new byte[key6Byte.length + 8+2];
        cmds[0] = 0x02;
        cmds[1] = 0x00;
        // Length 11 is the 6 key bytes plus the 5 payload bytes before them, so the check byte
        // covers indexes 3 through 13.
        cmds[2] = (byte)(key6Byte.length+2 + 3);
        cmds[3] = (byte)0xc1;
        cmds[4] = 0x5f;
        cmds[5] = 0;
        cmds[6] = (byte)type.ordinal();
        cmds[7] = (byte)blockIndex;

        for(int i = 0;i < key6Byte.length;i++)
            cmds[8 + i] = key6Byte[i];
        // Placeholder for the check byte, overwritten once Tool.bcc has run over the payload.
        cmds[key6Byte.length + 8] = 0;
        cmds[key6Byte.length + 9] = 0x03;

        byte[] bcc_buf=new byte[cmds[2]];
        System.arraycopy(cmds, 3, bcc_buf, 0, bcc_buf.length);
        cmds[key6Byte.length + 8]=Tool.bcc(bcc_buf);

        byte[] result = m_reader.dataExchange(cmds, m_reader.getM_timeouts());
        if(result == null)
            throw new ReaderException("通讯失败");
        else
        {
            // A nonzero status means the device rejected the authentication.
            if(result[3]*256+result[4]!=0)
                throw new ReaderException("认证密码失败");
        }
    }

    /**
     * Mifare卡 验证密钥
     * @param type 使用keyA验证还是keyB认证
     * @param blockIndex 块的编号，S50卡0~63，S70卡0~255
     * @param keyHex 16进制字符串的12个字符，例如：FFFFFFFFFFFF
     * @throws ReaderException
     */
    public void authenticate(KeyType type, int blockIndex, String keyHex)
            throws ReaderException {

        // Null is rejected before conversion; whatever Tool.hexStringToBytes returns then goes
        // through the byte-array overload's null and 6-byte length checks, so per the doc 12 hex
        // digits such as FFFFFFFFFFFF are expected.
        if (keyHex == null) {
            throw new ReaderException("参数错误:密钥为空");
        }

        authenticate(type, blockIndex, Tool.hexStringToBytes(keyHex));

    }

    /**
     * Mifare卡 读
     * @param blockIndex 块索引
     * @return 返回读取到的数据
     * @throws ReaderException
     */
    public byte[] read(int blockIndex) throws ReaderException {
        //所有Mifare卡的通用操作,需已经打开设备
        if (m_reader == null || !m_reader.isOpen()) {
            throw new ReaderException("设备未打开");
        }

        if (blockIndex > MIFARE_BLOCK_INDEX_MAX) {
            throw new ReaderException("参数错误:块号不合法，S50卡最大为63，S70卡最大为255");
        }

        // The block index is the last payload byte: length 4 covers {0xc1, 0x46, 0, block}, and
        // the check byte lands at index 7.
        byte[] cmds = new byte[] {2,0,4,(byte)0xc1,0x46,0,(byte)blockIndex,0,3};
        byte[] bcc_buf=new byte[cmds[2]];
        System.arraycopy(cmds, 3, bcc_buf, 0, bcc_buf.length);
        cmds[7]=Tool.bcc(bcc_buf);
        byte[] result = m_reader.dataExchange(cmds, m_reader.getM_timeouts());
        if(result == null)
            throw new ReaderException("通讯失败");
        else
        {
            if(result[3]*256+result[4]==0)
            {
                // Data is taken as in openCard: length field minus 3 bytes from index 6, so a
                // 16-byte block arrives with a length field of 19.
                byte[] resultData=new byte[result[1] * 256 + result[2] - 3];
                for(int i=0;i<resultData.length;i++){
                    resultData[i]=result[i + 6];
                }
                return resultData;
            }
            else
                throw new ReaderException("读数据失败");
        }

    }

    /**
     * Mifare卡写
     * @param blockIndex 块索引
     * @param writeData16Bytes 要写入的数据，必须是16个字节
     * @throws ReaderException
     */
    public void write(int blockIndex, byte[] writeData16Bytes)
            throws ReaderException {
        //所有Mifare卡的通用操作,需已经打开设备
        if (m_reader == null || !m_reader.isOpen()) {
            throw new ReaderException("设备未打开");
        }

        if (blockIndex > MIFARE_BLOCK_INDEX_MAX) {
            throw new ReaderException("参数错误:块号不合法，S50卡最大为63，S70卡最大为255");
        }

        if (writeData16Bytes == null) {
            throw new ReaderException("参数错误:无数据");
        }

        if (writeData16Bytes.length != MIFARE_BLOCK_LENGHT) {
            throw new ReaderException("参数错误:块长度不合法，Mifare卡块长度为16字节大小");
        }

        // A 25-byte frame for 16 data bytes: header at 0 to 2, {0xc1, 0x47, 0, block} at 3 to 6,
        // data at 7 to 22, check byte at 23, closing 3 at 24.
        byte[] cmds = new byte[writeData16Bytes.length+8+1];
        cmds[0] = 0x02;
        cmds[1] = 0x00;
        // Length 20 is the 16 data bytes plus the 4 payload bytes before them, so the check byte
        // covers indexes 3 through 22.
        cmds[2] = (byte)(writeData16Bytes.length+1 + 3);
        cmds[3] = (byte)0xc1;
        cmds[4] = 0x47;
        cmds[5] = 0;
        cmds[6] = (byte)blockIndex;

        for(int i = 0;i < writeData16Bytes.length;i++)
            cmds[7 + i] = writeData16Bytes[i];
        cmds[writeData16Bytes.length + 7] = 0;
        cmds[writeData16Bytes.length + 8] = 0x03;

        byte[] bcc_buf=new byte[cmds[2]];
        System.arraycopy(cmds, 3, bcc_buf, 0, bcc_buf.length);
        cmds[writeData16Bytes.length + 7]=Tool.bcc(bcc_buf);
        byte[] result = m_reader.dataExchange(cmds, m_reader.getM_timeouts());
        if(result == null)
            throw new ReaderException("通讯失败");
        else
        {
            // Only a zero status counts as written; the empty branch is the success path.
            if(result[3]*256+result[4]==0)
            {
            }
            else
                throw new ReaderException("写数据失败");
        }

    }

    /**
     * Mifare卡初始化值
     * @param blockBaseIndex 块索引
     * @param intValue 要写入的整数
     * @throws ReaderException
     */
    public void initValue(int blockBaseIndex, int intValue) throws ReaderException {
        //所有Mifare卡的通用操作,需已经打开设备
        if (m_reader == null || !m_reader.isOpen()) {
            throw new ReaderException("设备未打开");
        }

        if (blockBaseIndex > MIFARE_BLOCK_INDEX_MAX) {
            throw new ReaderException("参数错误:块号不合法，S50卡最大为63，S70卡最大为255");
        }

        byte[] data4Bytes = Tool.intToByteArray(intValue);
        byte[] data16Byte = new byte[16];
        for (int i = 0; i < 4; i++)
        {
            data16Byte[0 + i] = data4Bytes[i];     //块的前四个字节是数值
            data16Byte[4 + i] = (byte)(~data16Byte[0 + i]);  //第4~7字节是数值的反码
            data16Byte[8 + i] = data16Byte[0 + i]; //第8~11字节再存一次数值
        }

        // Bytes 12 to 15 hold the block address, its complement, the address again and the
        // complement again; for block 5 they are 0x05, 0xFA, 0x05, 0xFA.
        data16Byte[12] = (byte)blockBaseIndex;
        data16Byte[13] = (byte)~data16Byte[12];
        data16Byte[14] = data16Byte[12];
        data16Byte[15] = data16Byte[13];
        // Goes through write, so the open-reader and index checks run again, and as for any Mifare
        // write the sector must already be authenticated.
        write(blockBaseIndex, data16Byte);
    }

    /**
     * Mifare卡增值
     * @param blockBaseIndex 块索引
     * @param intValue 要增加的整数
     * @throws ReaderException
     */
    public void incrementValue(int blockBaseIndex, int intValue)
            throws ReaderException {
        //所有Mifare卡的通用操作,需已经打开设备
        if (m_reader == null || !m_reader.isOpen()) {
            throw new ReaderException("设备未打开");
        }

        if (blockBaseIndex > MIFARE_BLOCK_INDEX_MAX) {
            throw new ReaderException("参数错误:块号不合法，S50卡最大为63，S70卡最大为255");
        }

        // Value bytes go into the frame in the order Tool.intToByteArray returns them, the same
        // order initValue stores in the block.
        byte[] cmdData4Bytes = Tool.intToByteArray(intValue);

        // A fixed 13-byte frame: length 8 covers {0xc1, 0x48, 0, block} plus 4 value bytes at 7 to
        // 10, with the check byte at 11 and the closing 3 at 12.
        byte[] cmds = new byte[13];
        cmds[0] = 0x02;
        cmds[1] = 0x00;
        cmds[2] = 0x08;
        cmds[3] = (byte)0xc1;
        cmds[4] = 0x48;
        cmds[5] = 0x00;
        cmds[6] = (byte)blockBaseIndex;
        for(int i = 0;i < 4;i++)
            cmds[7 + i] = cmdData4Bytes[i];
        cmds[11] = 0;
        cmds[12] = 0x03;

        byte[] bcc_buf=new byte[cmds[2]];
        System.arraycopy(cmds, 3, bcc_buf, 0, bcc_buf.length);
        cmds[11]=Tool.bcc(bcc_buf);
        byte[] result= m_reader.dataExchange(cmds, m_reader.getM_timeouts());
        if(result == null)
            throw new ReaderException("通讯失败");
        else
        {
            if(result[3]*256+result[4]==0)
            {
            }
            else
                throw new ReaderException("增值失败");
        }
    }

    /**
     * Mifare卡减值
     * @param blockBaseIndex 块索引
     * @param intValue 要减少的值
     * @throws ReaderException
     */
    public void decrementValue(int blockBaseIndex, int intValue)
            throws ReaderException {

        //所有Mifare卡的通用操作,需已经打开设备
        if (m_reader == null || !m_reader.isOpen()) {
            throw new ReaderException("设备未打开");
        }

        if (blockBaseIndex > MIFARE_BLOCK_INDEX_MAX) {
            throw new ReaderException("参数错误:块号不合法，S50卡最大为63，S70卡最大为255");
        }

        // The frame matches incrementValue except for command byte 0x49; the amount is sent as
        // given, not negated.
        byte[] cmdData4Bytes = Tool.intToByteArray(intValue);
        byte[] cmds = new byte[13];
        cmds[0] = 0x02;
        cmds[1] = 0x00;
        cmds[2] = 0x08;
        cmds[3] = (byte)0xc1;
        cmds[4] = 0x49;
        cmds[5] = 0x00;
        cmds[6] = (byte)blockBaseIndex;
        for(int i = 0;i < 4;i++)
            cmds[7 + i] = cmdData4Bytes[i];
        cmds[11] = 0;
        cmds[12] = 0x03;

        byte[] bcc_buf=new byte[cmds[2]];
        System.arraycopy(cmds, 3, bcc_buf, 0, bcc_buf.length);
        cmds[11]=Tool.bcc(bcc_buf);
        byte[] result = m_reader.dataExchange(cmds, m_reader.getM_timeouts());
        if(result == null)
            throw new ReaderException("通讯失败");
        else
        {
            if(result[3]*256+result[4]==0)
            {
            }
            else
                throw new ReaderException("减值失败");
        }
    }

    /**
     * Mifare卡恢复值
     * @param blockBaseIndex 块索引
     * @throws ReaderException
     */
    public void restore(int blockBaseIndex) throws ReaderException {
        //所有Mifare卡的通用操作,需已经打开设备
        if (m_reader == null || !m_reader.isOpen()) {
            throw new ReaderException("设备未打开");
        }

        if (blockBaseIndex > MIFARE_BLOCK_INDEX_MAX) {
            throw new ReaderException("参数错误:块号不合法，S50卡最大为63，S70卡最大为255");
        }


        // On Mifare Classic cards, restore, increment and decrement act on the card's internal
        // value register, and the result reaches a block only when transfer is called afterwards.
        byte[] cmds = new byte[] {2,0,4,(byte)0xc1,0x4a,0,(byte)blockBaseIndex,0,3};
        byte[] bcc_buf=new byte[cmds[2]];
        System.arraycopy(cmds, 3, bcc_buf, 0, bcc_buf.length);
        cmds[7]=Tool.bcc(bcc_buf);
        byte[] result= m_reader.dataExchange(cmds, m_reader.getM_timeouts());
        if(result == null)
            throw new ReaderException("通讯失败");
        else
        {
            if(result[3]*256+result[4]==0)
            {
            }
            else
                throw new ReaderException("寄存值失败");
        }
    }

    /**
     * Mifare卡转存值
     * @param blockBaseIndex 块索引
     * @throws ReaderException
     */
    public void transfer(int blockBaseIndex) throws ReaderException {
        //所有Mifare卡的通用操作,需已经打开设备
        if (m_reader == null || !m_reader.isOpen()) {
            throw new ReaderException("设备未打开");
        }

        if (blockBaseIndex > MIFARE_BLOCK_INDEX_MAX) {
            throw new ReaderException("参数错误:块号不合法，S50卡最大为63，S70卡最大为255");
        }


        // Same 9-byte frame as restore with command 0x4b; here the block index names the block
        // that receives the register.
        byte[] cmds = new byte[] {2,0,4,(byte)0xc1,0x4b,0,(byte)blockBaseIndex,0,3};
        byte[] bcc_buf=new byte[cmds[2]];
        System.arraycopy(cmds, 3, bcc_buf, 0, bcc_buf.length);
        cmds[7]=Tool.bcc(bcc_buf);
        byte[] result = m_reader.dataExchange(cmds, m_reader.getM_timeouts());
        if(result == null)
            throw new ReaderException("通讯失败");
        else
        {
            if(result[3]*256+result[4]==0)
            {
            }
            else
                throw new ReaderException("转存值失败");
        }
    }

    public static void main(String[] args) {
    }
}
