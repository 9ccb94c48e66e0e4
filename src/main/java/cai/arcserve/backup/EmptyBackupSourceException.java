/*
 * Checked exception that adds no state beyond Exception's optional message.
 */
package cai.arcserve.backup;

class EmptyBackupSourceException extends Exception {

   EmptyBackupSourceException() {
   }

   EmptyBackupSourceException(String message) {
      super(message);
   }
}
