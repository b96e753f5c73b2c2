package com.ralsalor.usbtoserial;

/**
 * A serial port (native or USB-to-serial) a device talks through.
 */
public interface ISerialPort {
}
