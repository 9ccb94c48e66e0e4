package PridaRix.utils;

import java.io.IOException;

/**
 * 
 * Logging FileInputStream or FileOutputStream exception.
 * 
 */
class FileReadException extends IOException {
  /**
   * Carries only a message; LogFile throws it when a read fails.
   */
  public FileReadException(String message) {
    super(message);
  }
}
