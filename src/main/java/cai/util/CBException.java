/*
 * Throwable that keeps its reason text both as message and in a field.
 */
package cai.util;

class CBException extends Throwable{
   private String reason = "";
   public CBException(String reason){
       super(reason);
       this.reason =reason;
   }

   public String getReason(){
       return reason;
   }
}
