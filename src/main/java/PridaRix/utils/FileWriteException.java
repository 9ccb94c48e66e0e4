package PridaRix.utils;

import java.io.IOException;

/**
 * 
 * Logging FileInputStream or FileOutputStream exception.
 * 
 */
class FileWriteException extends IOException {
  /**
   * Carries only a message; LogFile throws it when a write fails.
   */
  public FileWriteException(String message) {
    super(message);
  }
}
